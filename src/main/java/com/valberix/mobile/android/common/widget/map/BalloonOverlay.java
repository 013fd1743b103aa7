/*
 * A vertical white panel with the close text on top and the subclass's content layout below it.
 * The data is bound to the content through the subclass's binder during construction. The point
 * supplies the map coordinates, and a marker's title is found by searching the content's text
 * views.
 */
package com.valberix.mobile.android.common.widget.map;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.model.list.ViewDataBinder;

/**
 * A balloon over a point of the map: the subclass's content layout, bound to the data by the
 * subclass's binder, under a "关闭" button that tells the close listener.
 */
public abstract class BalloonOverlay extends LinearLayout {

	/** Told when the balloon's close button is tapped. */
	public interface OnCloseBallonOverlayListener {
		void onClose();
	}

	private final Object data;
	private final GeoPoint point;
	private final View content;
	private OnCloseBallonOverlayListener closeListener;

	/**
	 * The constructor calls getContentLayout and getDataAdapter, so a subclass runs them before
	 * its own constructor body, while fields assigned there are still unset.
	 */
	public BalloonOverlay(Context context, Object data, GeoPoint point) {
		super(context);
		this.data = data;
		this.point = point;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		TextView close = new TextView(context);
		close.setText("关闭");
		close.setPadding(12, 6, 12, 6);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be set after construction; while none is set, a tap does
				// nothing.
				if (closeListener != null) {
					closeListener.onClose();
				}
			}
		});
		addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Inflated with this as parent for its layout params but not attached (false). It is then
		// added explicitly after the close text, which keeps the close button first.
		content = LayoutInflater.from(context).inflate(getContentLayout(), this, false);
		addView(content);
		ViewDataBinder binder = getDataAdapter();
		// Hands the data to the binder and refreshes it, so the content views are filled before
		// the balloon is shown.
		binder.setData(data);
		binder.refresh();
	}

	protected abstract int getContentLayout();

	protected abstract ViewDataBinder getDataAdapter();

	public Object getData() {
		return data;
	}

	public double getLatitude() {
		return point.getLatitude();
	}

	public double getLongitude() {
		return point.getLongitude();
	}

	/** The balloon's first text, the title of its marker. */
	public String getTitle() {
		return firstText(content);
	}

	/**
	 * A depth-first search in child order. A TextView returns its text when non-empty, else null.
	 * A group returns the first non-null result among its children. With an empty view followed by
	 * one reading "Shop", the title is "Shop"; with no text anywhere it is null.
	 */
	private static String firstText(View view) {
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() > 0 ? text.toString() : null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = firstText(((ViewGroup) view).getChildAt(i));
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	public void setOnCloseBallonOverlayListener(OnCloseBallonOverlayListener listener) {
		closeListener = listener;
	}
}
