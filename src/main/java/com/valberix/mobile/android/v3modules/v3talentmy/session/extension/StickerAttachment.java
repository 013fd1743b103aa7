/*
 * Carries a sticker in a message as a catalog and a chartlet name, written out as JSON under the
 * two keys. StickerAttachParser reads the same keys back, so a change to either name must be made
 * in both places.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴图消息的附件: the sticker's catalog and its name in the catalog.
 */
public class StickerAttachment implements MsgAttachment {

	/**
	 * Package-visible so the parser reads the same key names that toJson writes.
	 */
	static final String KEY_CATALOG = "catalog";
	static final String KEY_CHARTLET = "chartlet";
	private final String catalog;
	private final String chartlet;

	public StickerAttachment(String catalog, String chartlet) {
		this.catalog = catalog;
		this.chartlet = chartlet;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getChartlet() {
		return chartlet;
	}

	@Override
	public String toJson(boolean send) {
		try {
			return new JSONObject().put(KEY_CATALOG, catalog).put(KEY_CHARTLET, chartlet).toString();
		} catch (JSONException e) {
			// Rethrown unchecked, so callers need no handler.
			throw new IllegalStateException(e);
		}
	}
}
