/*
 * Stand-in for the app's backend servers (not the real service): a small HTTP server on a loopback
 * port that answers the endpoints the app calls from data it holds in memory, loaded from
 * stubs/data/server-data.json and the other data files beside it, and changed by the app's own calls. Every host the app names is
 * served by this one server: HttpUtil's base-address setting points the app at it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

	/** One endpoint: answers a request with the JSON its caller parses, or with a file's bytes. */
	public interface Endpoint {
		Object answer(Request request) throws JSONException;
	}

	/** A request: its path, its form parameters and the user its token names (null if none). */
	public static class Request {
		public final String path;
		public final Map<String, String> params;
		public final JSONObject user;

		Request(String path, Map<String, String> params, JSONObject user) {
			this.path = path;
			this.params = params;
			this.user = user;
		}

		public String param(String name) {
			return params.get(name);
		}

		public String userId() {
			return user == null ? null : user.optString("userId");
		}
	}

	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private final Map<String, Endpoint> ownEndpoints = new LinkedHashMap<String, Endpoint>();
	private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<String, AtomicInteger>();
	private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<String, Map<String, String>>();
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private JSONObject data;
	private JSONObject names;
	private int lastId;

	private StandInServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		reset();
		Endpoints.registerAll(this);
		ownEndpoints.putAll(endpoints);
	}

	/** Starts the server on a free loopback port. */
	public static StandInServer start() throws IOException {
		StandInServer server = new StandInServer();
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public String baseAddress() {
		InetSocketAddress address = http.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
	}

	/**
	 * Loads the data file again, forgetting every change, login and count, and serves its own
	 * endpoints again in place of those a test registered.
	 */
	public synchronized void reset() {
		endpoints.keySet().retainAll(ownEndpoints.keySet());
		endpoints.putAll(ownEndpoints);
		try {
			File main = new File(System.getProperty("standin.data", "stubs/data/server-data.json"));
			data = new JSONObject(new String(Files.readAllBytes(main.toPath()), StandardCharsets.UTF_8));
			File[] more = main.getParentFile().listFiles();
			java.util.Arrays.sort(more);
			for (File file : more) {
				if (file.getName().endsWith(".json") && !file.equals(main)) {
					merge(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
				}
			}
			String dictionary = System.getProperty("standin.names", "src/main/res/raw/local_cache.json");
			names = new JSONObject(new String(Files.readAllBytes(new File(dictionary).toPath()), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("stand-in data not loaded", e);
		}
		sessions.clear();
		hits.clear();
		lastParams.clear();
		lastId = 0;
		CastEndpoints.openRooms(this);
	}

	/** Adds a data file's lists to the data: records to the lists of the same name. */
	private void merge(JSONObject more) throws JSONException {
		for (java.util.Iterator<String> keys = more.keys(); keys.hasNext();) {
			String key = keys.next();
			JSONArray records = more.optJSONArray(key);
			if (records == null) {
				data.put(key, more.get(key));
			} else {
				for (int i = 0; i < records.length(); i++) {
					list(key).put(records.get(i));
				}
			}
		}
	}

	public void register(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** How many requests came for a path. */
	public int hits(String path) {
		AtomicInteger count = hits.get(path);
		return count == null ? 0 : count.get();
	}

	/** The parameters of the last request for a path, as the server read them; null if none came. */
	public Map<String, String> lastParams(String path) {
		return lastParams.get(path);
	}

	/** The data held, to read and change; callers synchronize on the server. */
	public JSONObject data() {
		return data;
	}

	/** Starts a session for a user and gives its token. */
	public String login(JSONObject user) {
		String token = UUID.randomUUID().toString();
		sessions.put(token, user.optString("userId"));
		return token;
	}

	public void logout(String token) {
		if (token != null) {
			sessions.remove(token);
		}
	}

	public JSONObject user(String userId) {
		return find("users", "userId", userId);
	}

	/** A list of the data, made empty when it has none yet. */
	public JSONArray list(String name) {
		JSONArray list = data.optJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			try {
				data.put(name, list);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return list;
	}

	/** The first record of a list whose field has this value; null if none. */
	public JSONObject find(String list, String field, String value) {
		JSONArray records = list(list);
		for (int i = 0; i < records.length(); i++) {
			if (records.optJSONObject(i).optString(field).equals(value)) {
				return records.optJSONObject(i);
			}
		}
		return null;
	}

	/** Removes the records of a list whose field has this value; true when one went. */
	public boolean remove(String list, String field, String value) {
		JSONArray records = list(list);
		boolean removed = false;
		for (int i = records.length() - 1; i >= 0; i--) {
			if (records.optJSONObject(i).optString(field).equals(value)) {
				records.remove(i);
				removed = true;
			}
		}
		return removed;
	}

	/** A new id with this prefix. */
	public synchronized String newId(String prefix) {
		return prefix + (9000 + ++lastId);
	}

	/**
	 * The name of a code in one of the app's option lists (B salary, C education, D experience, E
	 * industry, G work type, H company type, I company size, J benefits, K city, L post
	 * category); the same dictionary the app ships. Codes split by commas give names split by
	 * commas.
	 */
	public String name(String list, String codes) {
		JSONObject options = names.optJSONObject(list);
		StringBuilder text = new StringBuilder();
		for (String code : codes == null ? new String[0] : codes.split(",")) {
			if (options != null && options.has(code)) {
				text.append(text.length() > 0 ? "," : "").append(options.optString(code));
			}
		}
		return text.toString();
	}

	/** One of the app's option lists (see name), code to name; F maps an industry to its classes. */
	public JSONObject options(String list) {
		return names.optJSONObject(list);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(read(exchange.getRequestBody())));
		lastParams.put(path, params);
		Endpoint endpoint = endpoints.get(path);
		int status = 200;
		Object body;
		if (endpoint == null) {
			status = 404;
			body = "{\"success\":false,\"msg\":\"no such endpoint\"}";
		} else {
			String token = params.containsKey("token") ? params.get("token") : params.get("sessionId");
			String userId = token == null ? null : sessions.get(token);
			try {
				synchronized (this) {
					body = endpoint.answer(new Request(path, params, userId == null ? null : user(userId)));
				}
			} catch (JSONException | RuntimeException e) {
				status = 500;
				body = "{\"success\":false,\"msg\":\"" + e + "\"}";
			}
		}
		byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	/** A successful answer with its content. */
	public static JSONObject ok(Object content) throws JSONException {
		JSONObject answer = new JSONObject().put("success", true);
		return content == null ? answer : answer.put("content", content);
	}

	/** A refusal with its message. */
	public static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("success", false).put("msg", msg);
	}
}
