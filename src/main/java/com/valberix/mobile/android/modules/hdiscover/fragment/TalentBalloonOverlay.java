/*
 * Map balloon for one talent: it inflates hr_talent_balloon_overlay and fills it through a
 * RecoveryTalentAdapter bound to the balloon itself.
 */
package com.valberix.mobile.android.modules.hdiscover.fragment;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.list.ViewDataBinder;
import com.valberix.mobile.android.common.widget.map.BalloonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.hdiscover.adapter.RecoveryTalentAdapter;

import live.yizijob.mobile.android.R;

public class TalentBalloonOverlay extends BalloonOverlay {

	private RecoveryTalentAdapter adapter;
	
	public TalentBalloonOverlay(Context mContext, Object data, GeoPoint ltPoint) {
		super(mContext, data, ltPoint);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.hr_talent_balloon_overlay;
	}

	@Override
	protected ViewDataBinder getDataAdapter() {
		// Built lazily, so each balloon creates its binder on the first getDataAdapter call and
		// reuses it afterwards.
		if(adapter==null){
			this.adapter = new RecoveryTalentAdapter(this);
		}
		return adapter;
	}

}
