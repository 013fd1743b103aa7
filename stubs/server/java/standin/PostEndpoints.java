/*
 * Part of the stand-in backend (stubs/): an HR's job posts and company, kept in the shared lists
 * "posts" and "entps" (the owner is hrUserId; a talent reads a published post), and the upload of
 * the company video. Answers give each coded value with its name beside it (postSalary,
 * postSalaryName).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class PostEndpoints {

	static final String VIDEO_HOME = "http://video.service.example/media/entp/";
	private static final String[] POST_FIELDS = {"postName", "postSalary", "eduReq", "workYears", "industry", "industryClass",
			"natureWork", "workAddr", "recruitNum", "postDesc"};
	private static final String[] ENTP_FIELDS = {"entpName", "entpNature", "entpScope", "entpIndustry", "entpWeal", "entpAddr",
			"entpIntro", "entpVideo"};
	/** The coded fields and their option lists. */
	private static final String[][] POST_CODES = {{"postSalary", "B"}, {"eduReq", "C"}, {"workYears", "D"}, {"industry", "E"},
			{"natureWork", "G"}, {"workCity", "K"}};
	private static final String[][] ENTP_CODES = {{"entpNature", "H"}, {"entpScope", "I"}, {"entpIndustry", "E"}, {"entpWeal", "J"}};

	private PostEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register("/mobile/mod106/post/listHrPost.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			List<JSONObject> mine = new ArrayList<JSONObject>();
			JSONArray posts = server.list("posts");
			for (int i = 0; i < posts.length(); i++) {
				if (posts.getJSONObject(i).optString("hrUserId").equals(request.userId())) {
					mine.add(posts.getJSONObject(i));
				}
			}
			mine.sort((a, b) -> b.optString("pubTime").compareTo(a.optString("pubTime")));
			int pageSize = number(request.param("pageSize"), 10);
			JSONArray page = new JSONArray();
			for (int i = (Math.max(1, number(request.param("pageNo"), 1)) - 1) * pageSize; i < mine.size() && page.length() < pageSize; i++) {
				page.put(namedPost(server, mine.get(i)));
			}
			return StandInServer.ok(page);
		});
		server.register("/mobile/mod106/post/getHrPost.do", request -> {
			JSONObject post = ownPost(server, request);
			JSONObject published = server.find("posts", "postId", request.param("postId"));
			if (post == null && published != null && "1".equals(published.optString("status")) && request.user != null
					&& "0".equals(request.user.optString("userType"))) {
				post = published;
			}
			return post == null ? StandInServer.fail("职位不存在") : StandInServer.ok(namedPost(server, post));
		});
		server.register("/mobile/mod106/post/addHrPost.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject entp = server.find("entps", "hrUserId", request.userId());
			JSONObject post = new JSONObject().put("postId", server.newId("p")).put("hrUserId", request.userId())
					.put("entpId", entp == null ? "" : entp.optString("entpId")).put("status", "1")
					.put("pubTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			JSONObject refused = savePost(server, request, post);
			if (refused != null) {
				return refused;
			}
			server.list("posts").put(post);
			return StandInServer.ok(post.optString("postId"));
		});
		server.register("/mobile/mod106/post/editHrPost.do", request -> {
			JSONObject post = ownPost(server, request);
			if (post == null) {
				return StandInServer.fail("职位不存在");
			}
			JSONObject changed = new JSONObject(post.toString());
			JSONObject refused = savePost(server, request, changed);
			if (refused != null) {
				return refused;
			}
			for (Iterator<String> keys = changed.keys(); keys.hasNext();) {
				String key = keys.next();
				post.put(key, changed.get(key));
			}
			return StandInServer.ok(post.optString("postId"));
		});
		server.register("/mobile/mod106/entp/getHrEntp.do", request -> {
			// a company by its id, to whoever asks; else the HR's own
			JSONObject entp = request.params.containsKey("entpId") ? server.find("entps", "entpId", request.param("entpId"))
					: request.user == null ? null : server.find("entps", "hrUserId", request.userId());
			return entp == null ? StandInServer.fail("企业信息不存在") : StandInServer.ok(named(server, entp, ENTP_CODES));
		});
		server.register("/mobile/mod106/entp/editHrEntp.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject entp = server.find("entps", "hrUserId", request.userId());
			JSONObject changed = entp == null ? new JSONObject().put("entpId", server.newId("e")).put("hrUserId", request.userId())
					.put("authStatus", "0") : new JSONObject(entp.toString());
			copy(request, changed, ENTP_FIELDS);
			if (changed.optString("entpName").trim().isEmpty()) {
				return StandInServer.fail("请填写企业名称");
			}
			server.remove("entps", "hrUserId", request.userId());
			server.list("entps").put(changed);
			return StandInServer.ok(changed.optString("entpId"));
		});
		server.register("/mobile/mod200/upload/videoUpload.do", request -> {
			JSONObject entp = request.user == null ? null : server.find("entps", "hrUserId", request.userId());
			if (entp == null) {
				return StandInServer.fail("企业信息不存在");
			}
			byte[] video = Base64.getDecoder().decode(request.param("videoFile") == null ? "" : request.param("videoFile"));
			if (video.length == 0) {
				return StandInServer.fail("请选择视频");
			}
			String url = VIDEO_HOME + server.newId("v") + ".mp4";
			server.list("videos").put(new JSONObject().put("url", url).put("hrUserId", request.userId())
					.put("fileName", request.param("fileName")).put("size", video.length));
			entp.put("entpVideo", url);
			return StandInServer.ok(url);
		});
	}

	/** The post the request names, when it belongs to the requesting HR; null otherwise. */
	private static JSONObject ownPost(StandInServer server, StandInServer.Request request) {
		JSONObject post = server.find("posts", "postId", request.param("postId"));
		return post == null || request.user == null || !post.optString("hrUserId").equals(request.userId()) ? null : post;
	}

	/** Takes the request's fields into the post, its city from the work address; a refusal, or null. */
	private static JSONObject savePost(StandInServer server, StandInServer.Request request, JSONObject post) throws JSONException {
		copy(request, post, POST_FIELDS);
		if (post.optString("postName").trim().isEmpty()) {
			return StandInServer.fail("请填写职位名称");
		}
		JSONObject cities = server.options("K");
		for (Iterator<String> codes = cities.keys(); codes.hasNext();) {
			String code = codes.next();
			if (post.optString("workAddr").contains(cities.optString(code))) {
				post.put("workCity", code);
			}
		}
		return null;
	}

	private static void copy(StandInServer.Request request, JSONObject record, String[] fields) throws JSONException {
		for (String field : fields) {
			if (request.params.containsKey(field)) {
				record.put(field, request.param(field).trim());
			}
		}
	}

	static JSONObject namedPost(StandInServer server, JSONObject post) throws JSONException {
		JSONObject classes = server.options("F").optJSONObject(post.optString("industry"));
		JSONObject entp = server.find("entps", "entpId", post.optString("entpId"));
		return named(server, post, POST_CODES).put("industryClassName", classes == null ? "" : classes.optString(post.optString("industryClass")))
				.put("entpName", entp == null ? "" : entp.optString("entpName"));
	}

	private static JSONObject named(StandInServer server, JSONObject record, String[][] codes) throws JSONException {
		JSONObject copy = new JSONObject(record.toString());
		for (String[] code : codes) {
			copy.put(code[0] + "Name", server.name(code[1], record.optString(code[0])));
		}
		return copy;
	}

	private static int number(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
