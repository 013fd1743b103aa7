/*
 * Binds values from a map onto child views of a root view, pairing data key i with view id i. The
 * constructor runs onInit and then reads the keys and ids from the subclass once. setData turns
 * any object into a map through buildData, and refresh finds each view and hands it its value
 * through a SimpleAdapter.ViewBinder that chooses by view type and value type. Exceptions from the
 * subclass hooks are logged and replaced by empty results, so a failing hook leaves views unbound
 * instead of failing the caller.
 */
package com.valberix.mobile.android.aframe.model.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.aframe.model.entity.ImageData;
import com.valberix.mobile.android.aframe.util.ImageOptionsUtil;
import com.valberix.mobile.android.aframe.widget.multipleTextView.MultipleTextView;
import com.valberix.mobile.android.aframe.widget.video.MyInterViewerVideoPlayer;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;
import com.valberix.mobile.android.aframe.widget.video.VideoWallView;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * View的数据绑定器。
 * 按数据键与视图ID的对应关系，将Map中的数据绑定到对应的View上。
 */
public abstract class ViewDataBinder {

	//源数据。
	private Map<String, Object> dataMap;

	//保存数据以及表示数据的字段名列表。
	private String[] dataKeys;
	//保存与数据对应的UI视图组件列表。
	private int[] viewIds;
	
	/**
	 * Every view id is looked up under this root on each refresh.
	 */
	private View rootView;
	
	/**
	 * Used to resolve Integer data as string resource ids.
	 */
	private Context context;
	
	/**
	 * 设置自动绑定的绑定器。
	 */
	private SimpleAdapter.ViewBinder viewBinder;
	
	/**
	 * Calls onInit, getDataKeys and getViewIds from this constructor, before any subclass field
	 * initializers run, so those hooks must not depend on subclass instance fields.
	 */
	public ViewDataBinder(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		//初始化。
		init(rootView.getContext());
		//设置绑定器。
		setupBinder();
	}
	
	private void setupBinder() {
		//创建值字段列表。
		dataKeys = createKeys();
		//创建视图组件列表。
		viewIds = createViewIds();
		//设置值与视图之间的对应。
		viewBinder = new SimpleAdapter.ViewBinder() {
			
			// Branches are tried in order and the first match wins. EditText is tested before
			// TextView because it is a TextView subclass. A SelectItemText paired with non-Item
			// data falls through to the later checks.
			@SuppressWarnings("unchecked")
			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				//判断不同的View
				if (view instanceof SelectItemText && data instanceof SelectItemText.Item) {
					((SelectItemText) view).setItem((SelectItemText.Item) data);
					return true;
				}
				else if (view instanceof EditText) {
					return bindEditText(view, data);
				}
				else if (view instanceof TextView) {
					return bindTextView(view, data);
				}
				else if (view instanceof ImageView) {
					return bindImageView(view, data);
				}
				else if (view instanceof ValidEditText) {
					return bindValidEditText(view, data);
				}
				else if (view instanceof MultipleTextView) {
					return bindMultipleTextView(view, data);
				}
				else if (view instanceof MyInterViewerVideoPlayer && data instanceof VideoDto) {
					((MyInterViewerVideoPlayer) view).setVideo((VideoDto) data);
					return true;
				}
				else if (view instanceof VideoWallView && data instanceof List) {
					((VideoWallView) view).setVideos((List<Map<String, Object>>) data);
					return true;
				}
				
				// False leaves the view unchanged, and bindViews ignores the result. A null view
				// from findViewById also ends here, since null fails every instanceof check.
				return false;
			}
		};
	}

	/**
	 * 绑定包含多个TextView的视图。
	 */
	private boolean bindMultipleTextView(View view, Object data) {
		boolean isHandled = false;

		MultipleTextView textViews = (MultipleTextView) view;
		// Only an ArrayList is accepted; any other List type returns false and is not shown.
		if (data instanceof ArrayList<?>) {
			@SuppressWarnings("unchecked")
			ArrayList<String> dataList = (ArrayList<String>) data;
			textViews.setTextViews(dataList);
			isHandled = true;
		}
		return isHandled;
	}
	
	/**
	 * 将数据绑定到包含验证组件的TextView上。
	 */
	private boolean bindValidEditText(View view, Object data) {
		boolean isHandled = false;
		
		ValidEditText vet = (ValidEditText) view;
		if (data instanceof String) {
			vet.setText((String) data);
			isHandled = true;
		}
		else if (data instanceof Integer) {
			// An Integer is read as a string resource id; getString throws
			// Resources.NotFoundException for an unknown id.
			String text = context.getResources().getString((Integer) data);
			vet.setText(text);
			isHandled = true;
		}
		
		return isHandled;
	}
	
	/**
	 * 编辑框
	 */
	protected boolean bindEditText(View view, Object data) {
		boolean isHandled = false;
		EditText et = (EditText) view;
		if (data instanceof String) {
			et.setText((String) data);
			isHandled = true;
		}
		else if (data instanceof Integer) {
			String text = context.getResources().getString((Integer) data);
			et.setText(text);
			isHandled = true;
		}
		return isHandled;
	}

	/**
	 * 文本框，根据数据类型分别处理。
	 */
	protected boolean bindTextView(View view, Object data) {
		boolean isHandled = false;
		TextView tv = (TextView) view;
		if (data instanceof String) {
			tv.setText((String) data);
			isHandled = true;
		}
		else if (data instanceof Integer) {
			String text = context.getResources().getString((Integer) data);
			tv.setText(text);
			isHandled = true;
		}
		else if (data instanceof CharSequence) {
			tv.setText((CharSequence) data);
			isHandled = true;
		}
		return isHandled;
	}
	
	/**
	 * 图像框，根据数据类型分别处理。
	 */
	protected boolean bindImageView(View view, Object data) {
		boolean isHandled = false;
		ImageView iv = (ImageView) view;
		if (data instanceof Drawable) {
			iv.setImageDrawable((Drawable) data);
			isHandled = true;
		} else if (data instanceof String) {
			String url = (String) data;
			// Only strings starting with "http" (which includes https) are loaded. Any other
			// string returns false and leaves the image as it was.
			if (url.startsWith("http")) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				DisplayImageOptions option = ImageOptionsUtil.createOptions(R.drawable.stub, R.drawable.stub, R.drawable.stub);
				imageLoader.displayImage(url, iv, option);
				isHandled = true;
			}
		}
		
		// Not an else branch: ImageData is handled on its own, with loading, empty and fail
		// placeholders mapped through ResourceMapper instead of the shared stub.
		if (data instanceof ImageData) {
			ImageData image = (ImageData)data;

			DisplayImageOptions option = ImageOptionsUtil.createOptions(ResourceMapper.getDrawableId(image.getLoadingImage()),
					ResourceMapper.getDrawableId(image.getEmptyImage()), ResourceMapper.getDrawableId(image.getFailImage()));
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(image.getUrl(), iv, option);
			isHandled = true;
		}
		return isHandled;
	}

	private void init(Context context) {
		try {
			onInit(context);
		}
		catch (Exception e) {
			Log.e(getClass().getName(), e.getMessage(), e);
		}
	}

	private Map<String, Object> createDataMap(Object data) {
		Map<String, Object> map = null;
		try {
			map = buildData(data);
		}
		catch (Exception e) {
			Log.e(getClass().getName(), e.getMessage(), e);
			// A failing buildData yields an empty map, so refresh binds null to every view and
			// each view keeps its content.
			map = new HashMap<String, Object>();
		}
		return map;
	}
	
	private String[] createKeys() {
		String[] keys = null;
		try {
			keys = getDataKeys();
		}
		catch (Exception e) {
			Log.e(getClass().getName(), e.getMessage(), e);
			// If only one of keys or ids falls back to empty, the lengths differ and bindViews
			// binds nothing.
			keys = new String[0];
		}
		return keys;
	}
	
	private int[] createViewIds() {
		int[] viewIds = null;
		try {
			viewIds = getViewIds();
		}
		catch (Exception e) {
			Log.e(getClass().getName(), e.getMessage(), e);
			viewIds = new int[0];
		}
		return viewIds;
	}
	
	public void setData(Object data) {
		dataMap = createDataMap(data);
		// buildData may return null, for example in forFields when given null. The empty map keeps
		// bindViews from dereferencing null.
		if (dataMap == null) {
			dataMap = new HashMap<String, Object>();
		}
	}
	
	/**
	 * setData must have run first unless both arrays are empty, since bindViews reads dataMap
	 * without a null check.
	 */
	public void refresh() {
		//执行自动的数据绑定。
		bindViews();
	}

	private void bindViews() {
		// Keys and ids are paired by index, so mismatched lengths skip all binding silently.
		if (dataKeys == null || viewIds == null || dataKeys.length != viewIds.length) {
			return;
		}
		for (int i = 0; i < viewIds.length; i++) {
			View v = rootView.findViewById(viewIds[i]);
			Object value = dataMap.get(dataKeys[i]);
			viewBinder.setViewValue(v, value, "");
		}
	}
	
	/** A binder of a data map to the views of root, by keys and view ids paired by index. */
	public static ViewDataBinder forFields(View root, final String[] keys, final int[] ids) {
		// The given arrays are used as they are. A non-Map argument to setData makes the cast
		// throw ClassCastException, which createDataMap logs, leaving an empty map.
		return new ViewDataBinder(root) {
			@Override
			protected void onInit(Context context) {
			}

			@SuppressWarnings("unchecked")
			@Override
			protected Map<String, Object> buildData(Object data) {
				return (Map<String, Object>) data;
			}

			@Override
			protected String[] getDataKeys() {
				return keys;
			}

			@Override
			protected int[] getViewIds() {
				return ids;
			}
		};
	}

	protected abstract void onInit(Context context);
	
	/**
	 * May throw or return null; setData turns both into an empty map.
	 */
	protected abstract Map<String, Object> buildData(Object data);

	/**
	 * 数据关键字列表。
	 */
	protected abstract String[] getDataKeys();
	
	/**
	 * 视图标识列表。
	 */
	protected abstract int[] getViewIds();
	
}
