/*
 * Part of the stand-in backend (stubs/): live casts and their previews, the users' cast orders
 * (their own casts), follows of previews, and publishing a preview. A cast record (list "casts")
 * holds castId, the creator's userId, castTitle, castIntro, coverPic, pubTime, status ("1" once it
 * started), auditStatus ("0" in review, "1" passed, "2" refused), its IM group nimTid, and, once
 * started, liveType ("0" live, "1" recorded, "2" over), online, roomId, rtmpPullUrl and playbackUrl.
 * Rows sent out add the creator (userName, headPic, castLabel, nimAccid, webcastType, entpId), the
 * names the lists read (webcastId, webcastTitle, webcastCover, vsCastCover, teamId,
 * deAuditStatus), status "2" for a preview whose time has passed, and isFollow, which the app
 * reads as "0" when the user follows the cast and "1" when not.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class CastEndpoints {

	private static final String PATH = "/mobile/mod205/castView/";
	private static final String[] AUDIT = {"审核中", "审核通过", "审核未通过"};

	private CastEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register(PATH + "liveList.do", request -> page(server, request,
				cast -> "1".equals(cast.optString("status")),
				Comparator.comparing((JSONObject row) -> row.optString("liveType")).thenComparing(row -> row.optString("castId"))));
		server.register(PATH + "foreshowList.do", request -> page(server, request,
				cast -> !"1".equals(cast.optString("status")) && "1".equals(cast.optString("auditStatus")),
				Comparator.comparing((JSONObject row) -> row.optString("status")).thenComparing(row -> row.optString("pubTime"))));
		server.register(PATH + "myCastOrders.do", request -> request.user == null ? StandInServer.fail("请先登录")
				: page(server, request, cast -> cast.optString("userId").equals(request.userId()),
						Comparator.comparing((JSONObject row) -> row.optString("pubTime")).reversed()));
		server.register(PATH + "follow.do", request -> {
			JSONObject cast = server.find("casts", "castId", request.param("castId"));
			if (request.user == null || cast == null) {
				return StandInServer.fail(request.user == null ? "请先登录" : "直播不存在");
			}
			if (!follows(server, request.userId(), cast.optString("castId"))) {
				server.list("castFollows").put(new JSONObject().put("userId", request.userId()).put("castId", cast.optString("castId")));
			}
			return StandInServer.ok(null);
		});
		server.register(PATH + "unfollow.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONArray follows = server.list("castFollows");
			for (int i = follows.length() - 1; i >= 0; i--) {
				JSONObject follow = follows.getJSONObject(i);
				if (follow.optString("userId").equals(request.userId()) && follow.optString("castId").equals(request.param("castId"))) {
					follows.remove(i);
				}
			}
			return StandInServer.ok(null);
		});
		server.register(PATH + "deleteCastOrder.do", request -> {
			JSONObject cast = server.find("casts", "castId", request.param("castId"));
			if (request.user == null || cast == null || !cast.optString("userId").equals(request.userId())) {
				return StandInServer.fail("预约不存在");
			}
			if ("1".equals(cast.optString("status"))) {
				return StandInServer.fail("直播已开始,不能删除");
			}
			server.remove("casts", "castId", cast.optString("castId"));
			server.remove("castFollows", "castId", cast.optString("castId"));
			return StandInServer.ok(null);
		});
		server.register(PATH + "hrPublish.do", request -> publish(server, request, "1"));
		server.register(PATH + "talPublish.do", request -> publish(server, request, "0"));
	}

	/** A preview of the user's, of the user type the path serves; it waits for review. */
	private static JSONObject publish(StandInServer server, StandInServer.Request request, String userType) throws JSONException {
		if (request.user == null || !userType.equals(request.user.optString("userType"))) {
			return StandInServer.fail(request.user == null ? "请先登录" : "用户类型不符");
		}
		String title = request.param("castTitle");
		String time = request.param("pubTime");
		if (title == null || title.trim().isEmpty()) {
			return StandInServer.fail("请填写直播主题");
		}
		if (time == null || parse(time) == null) {
			return StandInServer.fail("请按 yyyy-MM-dd HH:mm 填写直播时间");
		}
		String castId = server.newId("c");
		server.list("casts").put(new JSONObject().put("castId", castId).put("userId", request.userId())
				.put("castTitle", title.trim()).put("castIntro", request.param("castIntro") == null ? "" : request.param("castIntro"))
				.put("coverPic", "").put("pubTime", time).put("status", "0").put("auditStatus", "0")
				.put("nimTid", server.newId("t")).put("liveType", "").put("online", "0").put("roomId", server.newId("r"))
				.put("rtmpPullUrl", "").put("playbackUrl", ""));
		return StandInServer.ok(castId);
	}

	/** The page that pageNow and pagePerRow name, of the casts that pass, as rows in this order. */
	private static JSONObject page(StandInServer server, StandInServer.Request request, Predicate<JSONObject> filter,
			Comparator<JSONObject> order) throws JSONException {
		JSONArray casts = server.list("casts");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < casts.length(); i++) {
			if (filter.test(casts.getJSONObject(i))) {
				rows.add(row(server, casts.getJSONObject(i), request.userId()));
			}
		}
		rows.sort(order);
		int pageNow = Math.max(1, Integer.parseInt(request.params.getOrDefault("pageNow", "1")));
		int perRow = Math.max(1, Integer.parseInt(request.params.getOrDefault("pagePerRow", "10")));
		JSONArray list = new JSONArray();
		for (int i = (pageNow - 1) * perRow; i < Math.min(rows.size(), pageNow * perRow); i++) {
			list.put(rows.get(i));
		}
		return StandInServer.ok(new JSONObject().put("list", list).put("total", rows.size()));
	}

	private static JSONObject row(StandInServer server, JSONObject cast, String userId) throws JSONException {
		JSONObject row = new JSONObject(cast.toString());
		JSONObject creator = server.user(cast.optString("userId"));
		JSONObject entp = server.find("entps", "hrUserId", cast.optString("userId"));
		JSONObject resume = server.find("resumes", "userId", cast.optString("userId"));
		Date time = parse(cast.optString("pubTime"));
		boolean over = !"1".equals(cast.optString("status")) && time != null && time.before(new Date());
		int audit = Integer.parseInt(cast.optString("auditStatus", "0"));
		return row.put("userName", creator == null ? "" : creator.optString("userName"))
				.put("headPic", creator == null ? "" : creator.optString("headPic"))
				.put("nimAccid", creator == null ? "" : creator.optString("yxAccount"))
				.put("webcastType", creator == null ? "" : creator.optString("userType"))
				.put("entpId", entp == null ? "" : entp.optString("entpId"))
				.put("castLabel", entp != null ? entp.optString("entpName") : resume != null ? "求职：" + resume.optString("hopePost") : "")
				.put("webcastId", cast.optString("castId")).put("webcastTitle", cast.optString("castTitle"))
				.put("webcastCover", cast.optString("coverPic")).put("vsCastCover", cast.optString("coverPic"))
				.put("teamId", cast.optString("nimTid")).put("deAuditStatus", AUDIT[audit])
				.put("status", over ? "2" : cast.optString("status"))
				.put("isFollow", follows(server, userId, cast.optString("castId")) ? "0" : "1");
	}

	private static boolean follows(StandInServer server, String userId, String castId) {
		JSONArray follows = server.list("castFollows");
		for (int i = 0; i < follows.length(); i++) {
			JSONObject follow = follows.optJSONObject(i);
			if (follow.optString("userId").equals(userId) && follow.optString("castId").equals(castId)) {
				return true;
			}
		}
		return false;
	}

	private static Date parse(String time) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			format.setLenient(false);
			return format.parse(time);
		} catch (java.text.ParseException e) {
			return null;
		}
	}
}
