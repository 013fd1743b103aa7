/*
 * Supplies one map to a single talent video view. Under its only key, video, it stores what
 * PostListModel.loadRecomVideos returns for the argument 1, and that value is bound to
 * iw_talvideo_view. initRepository must create the model before getData runs.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.v3modules.v3talenthome.data.PostListModel;
import com.valberix.mobile.android.v3modules.v3talenthome.model.VideoModel;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class TalentVideoHolder extends VideoModel {
    private PostListModel dataSource;

    public TalentVideoHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        return new String[]{"video"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.iw_talvideo_view};
    }

    @Override
    protected void initRepository(Context context) {
        dataSource = new PostListModel(context);
    }

    @Override
    protected Map<String, Object> getData() {
        // A new map on each call, holding only the one key that getFieldNames lists.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("video", dataSource.loadRecomVideos("1"));
        return map;
    }
}
