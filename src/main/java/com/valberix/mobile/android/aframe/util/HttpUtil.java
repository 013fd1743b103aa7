package com.valberix.mobile.android.aframe.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form body to a URL and returns the response body, or null when the request fails. The
 * setting {@link #BASE_ADDRESS_KEY} (a system property), when set, replaces each URL's scheme,
 * host and port; path and body are kept.
 */
public class HttpUtil {

	public static final String BASE_ADDRESS_KEY = "app.http.baseAddress";
	private static final int TIMEOUT_MILLIS = 15000;

	public static String post(String url, String params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write((params == null ? "" : params).getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return read(connection.getInputStream());
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** The URL with the base address in place of its scheme, host and port, when one is set. */
	public static String resolve(String url) {
		String base = System.getProperty(BASE_ADDRESS_KEY);
		if (StringUtils.isEmpty(base) || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		int pathStart = start < 0 ? 0 : url.indexOf('/', start + 3);
		String path = pathStart < 0 ? "" : url.substring(pathStart);
		return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
	}

	static String read(InputStream in) throws java.io.IOException {
		return new String(readBytes(in), "UTF-8");
	}

	/** All the bytes of the stream, which is closed after. */
	static byte[] readBytes(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
