/*
 * Offers a bottom dialog that shares one web page to WeChat or QQ through ShareSDK and reports the
 * outcome with a toast. The caller must call initShareItems, which sets the layout and wires the
 * three buttons, and setShareContent before showAtLocation. onClick dismisses the panel and
 * returns on cancel. Otherwise it builds web-page share parameters from the stored content and
 * starts the share, with this panel as the listener for complete, error and cancel.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import live.yizijob.mobile.android.R;

/**
 * The share panel: the platforms to share a web page to (WeChat, QQ), shown at the bottom; a tap
 * shares the content through ShareSDK and tells how it went.
 */
public class SharePanel extends Dialog implements View.OnClickListener, PlatformActionListener {

	private String url;
	private String title;
	private String text;
	private String imageUrl;

	public SharePanel(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setOutsideTouchable(boolean touchable) {
		setCanceledOnTouchOutside(touchable);
	}

	/** Builds the panel's items. */
	public void initShareItems() {
		setContentView(R.layout.share_panel);
		findViewById(R.id.tv_share_wechat).setOnClickListener(this);
		findViewById(R.id.tv_share_qq).setOnClickListener(this);
		findViewById(R.id.tv_share_cancel).setOnClickListener(this);
	}

	public void setShareContent(String url, String title, String text, String imageUrl) {
		this.url = url;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
	}

	/** Shows the panel at the gravity (Gravity.BOTTOM), moved by x and y. */
	public void showAtLocation(int gravity, int x, int y) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		params.x = x;
		params.y = y;
		// The panel is full width, whatever width the layout itself declares.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.tv_share_cancel) {
			return;
		}
		// Any tapped id other than QQ's chooses WeChat; cancel has already returned by this point.
		Platform platform = ShareSDK.getPlatform(getContext(), v.getId() == R.id.tv_share_qq ? QQ.NAME : Wechat.NAME);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		// The same url goes into both the title link and the page link, so whichever field a
		// platform reads points at the page.
		params.setTitleUrl(url);
		params.setText(text);
		params.setImageUrl(imageUrl);
		params.setUrl(url);
		params.setShareType(Platform.SHARE_WEBPAGE);
		// The listener is set before share so that the result callbacks reach this panel; they
		// toast through the dialog's context even though the panel is already dismissed.
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		ToastUtils.show(getContext(), "分享成功", Toast.LENGTH_SHORT);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		ToastUtils.show(getContext(), "分享失败", Toast.LENGTH_SHORT);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtils.show(getContext(), "分享已取消", Toast.LENGTH_SHORT);
	}
}
