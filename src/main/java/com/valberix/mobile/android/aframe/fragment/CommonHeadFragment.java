/*
 * Keeps the head's visibilities, texts and text sizes in three ordered maps and replays all of
 * them onto the inflated head whenever one changes, so the setters work before or after the view
 * exists. initWidget records the root, wires the known buttons to onClick and does the first
 * replay. onClick then turns each button id into one call on the head listener.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.listener.HeadOperateListener;

import java.util.LinkedHashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The frame's head: back, title and the action buttons, all hidden until shown. What is set before
 * the view exists is kept and applied when it is built. A click goes to the head listener.
 */
public class CommonHeadFragment extends BaseFrameFragment {

	/**
	 * The ids wired to onClick; an id that a layout lacks is skipped, so heads with other layouts
	 * can reuse this class.
	 */
	private static final int[] BUTTON_IDS = {R.id.icon_back, R.id.icon_search, R.id.icon_share, R.id.icon_add,
			R.id.icon_save, R.id.icon_edit, R.id.icon_user, R.id.right_text_btn, R.id.right_icon_btn};

	/**
	 * Separate from the parent's private map; the overriding setVisibility below writes only here.
	 * Insertion order is the replay order, and a later put for the same id replaces the value in
	 * place.
	 */
	private final Map<Integer, Integer> visibilities = new LinkedHashMap<Integer, Integer>();
	private final Map<Integer, CharSequence> texts = new LinkedHashMap<Integer, CharSequence>();
	private final Map<Integer, Integer> textSizes = new LinkedHashMap<Integer, Integer>();
	/**
	 * Starts as the default listener, so clicks before setOnActHeadOperateListener still reach
	 * one.
	 */
	private HeadOperateListener listener = new DefaultHeadOperateListener();
	private View headView;

	@Override
	protected int getLayout() {
		return R.layout.common_head;
	}

	@Override
	protected void initWidget(View view) {
		// Set before apply, which does nothing while headView is null.
		headView = view;
		for (int id : BUTTON_IDS) {
			View button = view.findViewById(id);
			if (button != null) {
				button.setOnClickListener(this);
			}
		}
		apply();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.icon_back) {
			// Only the back button passes the host activity along, so the listener can close it.
			listener.onCloseActivity(mFrameActivity, v);
		} else if (id == R.id.icon_search) {
			listener.onSearch(v);
		} else if (id == R.id.icon_share) {
			listener.onShare(v);
		} else if (id == R.id.icon_add) {
			listener.onAdd(v);
		} else if (id == R.id.icon_save) {
			listener.onSave(v);
		} else if (id == R.id.icon_edit) {
			listener.onEdit(v);
		} else if (id == R.id.icon_user) {
			listener.onUserIconClick(v);
		} else if (id == R.id.right_text_btn) {
			listener.onRightTextClick(v);
		} else if (id == R.id.right_icon_btn) {
			listener.onRightIconClick(v);
		}
	}

	/** Closes the soft keyboard. */
	protected void hideSoftInput() {
		View focus = mFrameActivity.getCurrentFocus();
		// With no focused view there is no window token to hide from, so nothing is done.
		if (focus != null) {
			((InputMethodManager) mFrameActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void setOnActHeadOperateListener(HeadOperateListener listener) {
		this.listener = listener;
	}

	public void setVisibility(int id, int visibility) {
		visibilities.put(id, visibility);
		apply();
	}

	/** Hides every view of the head again. */
	public void resetVisibility() {
		// Clearing the map stops later apply calls from showing the views again; stored texts and
		// sizes stay. Only direct children of the root are reset: the title becomes INVISIBLE and
		// keeps its room, and every other child becomes GONE.
		visibilities.clear();
		if (headView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) headView;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				child.setVisibility(child.getId() == R.id.tv_common_title ? View.INVISIBLE : View.GONE);
			}
		}
	}

	public void setTitle(String title) {
		setText(R.id.tv_common_title, title);
	}

	public void setText(int id, CharSequence text) {
		texts.put(id, text);
		apply();
	}

	public void setTextSize(int id, int sizeSp) {
		textSizes.put(id, sizeSp);
		apply();
	}

	/**
	 * Replays every stored value, not just the newest: visibilities, then texts, then sizes. Ids
	 * absent from the layout, and texts or sizes aimed at views that are not TextViews, are
	 * skipped. For example, setTitle before the view exists only stores the text, and the call
	 * from initWidget shows it.
	 */
	private void apply() {
		if (headView == null) {
			return;
		}
		for (Map.Entry<Integer, Integer> e : visibilities.entrySet()) {
			View view = headView.findViewById(e.getKey());
			if (view != null) {
				view.setVisibility(e.getValue());
			}
		}
		for (Map.Entry<Integer, CharSequence> e : texts.entrySet()) {
			View view = headView.findViewById(e.getKey());
			if (view instanceof TextView) {
				((TextView) view).setText(e.getValue());
			}
		}
		for (Map.Entry<Integer, Integer> e : textSizes.entrySet()) {
			View view = headView.findViewById(e.getKey());
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, e.getValue());
			}
		}
	}
}
