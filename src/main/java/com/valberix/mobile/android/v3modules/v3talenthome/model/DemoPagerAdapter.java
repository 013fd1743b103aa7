/*
 * Builds one demo item fragment per drawable in a list and gives each its drawable, its page index
 * and the adapter's callback. Callers fill the list and the callback through the two setters.
 * getCount reports zero until a list is set, so the pager requests no pages before then.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterviewerDemoItemFragment;

import java.util.List;

/**
 * 
 * PagerAdapter 类
 * 
 */
public class DemoPagerAdapter extends FragmentStatePagerAdapter {
	private List<Drawable> drawables;

	private ActionCallback callBack;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param fm
	 *            FragmentManager
	 */
	public DemoPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * 返回的item
	 * 
	 * @param position
	 *            位置
	 * @return fragment
	 */
	@Override
	public Fragment getItem(int position) {
		// The page index selects the drawable and is also passed to the fragment. Each new
		// fragment gets the callback held in the field when this runs.
		TalentVideoInterviewerDemoItemFragment fragment = (TalentVideoInterviewerDemoItemFragment) TalentVideoInterviewerDemoItemFragment
				.newInstance(drawables.get(position), position);
		fragment.setOnActCallBack(callBack);
		return fragment;
	}

	/**
	 * 
	 * 返回item的个数
	 * 
	 * @return count
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is never reached while drawables is unset.
		return drawables == null ? 0 : drawables.size();
	}

	/**
	 * 
	 * 设置背景图片
	 * 
	 * @param drawables
	 *            list
	 */
	public void setDrawables(List<Drawable> drawables) {
		// Only the reference is stored, and the pager is not notified from here.
		this.drawables = drawables;
	}

	/**
	 * 
	 * 设置回调
	 * 
	 * @param callBack
	 *            回调
	 */
	public void setCallBack(ActionCallback callBack) {
		this.callBack = callBack;
	}
}
