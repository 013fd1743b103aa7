/*
 * Stand-in for a ShareSDK platform (cn.sharesdk, social sharing and sign-in; not served as a jar
 * and its services can't be had here): a share is recorded and reported done at once, and it
 * leaves the platform signed in (isValid) until removeAccount.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	/** What is shared, by the names of its setters. */
	public static class ShareParams extends HashMap<String, Object> {
		private static final long serialVersionUID = 1L;

		public void setTitle(String title) {
			put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			put("imageUrl", imageUrl);
		}

		public void setSite(String site) {
			put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			put("siteUrl", siteUrl);
		}

		public void setComment(String comment) {
			put("comment", comment);
		}

		public void setUrl(String url) {
			put("url", url);
		}

		public void setShareType(int shareType) {
			put("shareType", shareType);
		}
	}

	private final String name;
	private final List<ShareParams> shares = new ArrayList<ShareParams>();
	private PlatformActionListener listener;
	private boolean valid;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		shares.add(params);
		valid = true;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** The shares made through this platform, oldest first. */
	public List<ShareParams> getShares() {
		return shares;
	}

	public boolean isValid() {
		return valid;
	}

	public void removeAccount() {
		valid = false;
	}
}
