/*
 * Shows the v3_hr_face_cast_finish layout as a static screen; initWidget binds no views or
 * listeners.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import live.yizijob.mobile.android.R;

/**
 * 类描述: HR面对面直播完成
 */
public class HrFaceCastFinishFragment extends BaseFrameFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_face_cast_finish;
    }

    @Override
    protected void initWidget(View parentView) {

    }
}
