/*
 * Displays the static v3_talent_face_cast_finish layout after a broadcast ends. initWidget binds
 * nothing, so the screen has no listeners.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import live.yizijob.mobile.android.R;

public class TalentFaceCastFinishFragment extends BaseFrameFragment {

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_face_cast_finish;
    }

    @Override
    protected void initWidget(View view) {

    }
}
