/*
 * Part of the stand-in backend (stubs/): live casts and their previews, the users' cast orders
 * (their own casts), follows of previews, and publishing a preview. A cast record (list "casts")
 * holds castId, the creator's userId, castTitle, castIntro, coverPic, pubTime, status ("1" once it
 * started), auditStatus ("0" in review, "1" passed, "2" refused), its IM group nimTid, and, once
 * started, liveType ("0" live, "1" recorded, "2" over), online, roomId, rtmpPullUrl and playbackUrl.
 * Rows sent out add the creator (userName, headPic, castLabel, nimAccid, webcastType, entpId), the
 * names the lists read (webcastId, webcastTitle, webcastCover, vsCastCover, teamId,
 * deAuditStatus), status "2" for a preview whose time has passed, and isFollow, which the app
 * reads as "0" when the user follows the cast and "1" when not, and pert, the match of the user and
 * the creator (the share of the HR user's published posts named as the talent's hoped post).
 * Starting a cast (a talent needs an invite code of list "castInviteCodes") makes a live cast and
 * opens its chat room with the IM service (the stand-in's server side); reporting its room ends
 * it (liveType "2") and closes the room. The creator keeps the cast's hearts (approveCount) and its
 * order level among the live casts (orderLevel, the highest first). The live casts' rooms open
 * afresh whenever the data is loaded.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.nimlib.sdk.chatroom.ChatRoomServiceStandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class CastEndpoints {

	private static final String PATH = "/mobile/mod205/castView/";
	private static final String[] AUDIT = {"审核中", "审核通过", "审核未通过"};

	private CastEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register(PATH + "liveList.do", request -> page(server, request,
				cast -> "1".equals(cast.optString("status")),
				Comparator.comparing((JSONObject row) -> row.optString("orderLevel", "lev0"), Comparator.reverseOrder())
						.thenComparing(row -> row.optString("liveType")).thenComparing(row -> row.optString("castId"))));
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
		server.register(PATH + "startCast.do", request -> startCast(server, request));
		server.register(PATH + "castShareInfo.do", request -> {
			JSONObject cast = null;
			for (int i = 0; i < server.list("casts").length(); i++) {
				JSONObject one = server.list("casts").getJSONObject(i);
				cast = one.optString("userId").equals(request.param("userId")) && "0".equals(one.optString("liveType")) ? one : cast;
			}
			if (cast == null) {
				return StandInServer.fail("直播不存在");
			}
			String title = request.param("roomName");
			return StandInServer.ok(new JSONObject().put("title", title == null || title.isEmpty() ? cast.optString("castTitle") : title)
					.put("summary", ("1".equals(request.param("userType")) ? "招人直播 " : "求职直播 ") + cast.optString("castIntro"))
					.put("pic", cast.optString("coverPic")).put("url", ShareEndpoints.SHARE_PAGE + "cast/" + cast.optString("castId")));
		});
		server.register(PATH + "reportCastRoom.do", request -> {
			JSONObject cast = ownCast(server, request);
			if (cast != null) {
				cast.put("liveType", "2").put("online", "0");
				ChatRoomServiceStandIn.closeRoom(cast.optString("roomId"));
			}
			return cast == null ? StandInServer.fail("直播不存在") : StandInServer.ok(null);
		});
		server.register(PATH + "submitApproveCount.do", request -> {
			JSONObject cast = ownCast(server, request);
			return cast == null ? StandInServer.fail("直播不存在") : StandInServer.ok(cast.put("approveCount", request.param("approveCount")));
		});
		server.register(PATH + "setOrderLevel.do", request -> {
			JSONObject cast = ownCast(server, request);
			if (cast == null || !request.params.getOrDefault("orderLevel", "").matches("lev[0-2]")) {
				return StandInServer.fail(cast == null ? "直播不存在" : "设置失败");
			}
			cast.put("orderLevel", request.param("orderLevel"));
			return StandInServer.ok(null).put("msg", "设置成功");
		});
		server.register("/mobile/mod106/post/listUserPost.do", request -> {
			JSONArray posts = server.list("posts");
			JSONArray published = new JSONArray();
			for (int i = 0; i < posts.length(); i++) {
				JSONObject post = posts.getJSONObject(i);
				if (post.optString("hrUserId").equals(request.param("userId")) && "1".equals(post.optString("status"))) {
					published.put(PostEndpoints.namedPost(server, post));
				}
			}
			return request.user == null ? StandInServer.fail("请先登录") : StandInServer.ok(published);
		});
	}

	/** A live cast of the user's, with its room open. */
	private static JSONObject startCast(StandInServer server, StandInServer.Request request) throws JSONException {
		String title = request.param("castTitle");
		String code = request.params.getOrDefault("inviteCode", "").trim();
		if (request.user == null || title == null || title.trim().isEmpty()) {
			return StandInServer.fail(request.user == null ? "请先登录" : "请填写直播标题");
		}
		if ("0".equals(request.user.optString("userType"))) {
			JSONObject invite = server.find("castInviteCodes", "inviteCode", code);
			if (code.isEmpty() || invite == null || !invite.optString("userId").equals(request.userId())) {
				return StandInServer.fail(code.isEmpty() ? "请输入邀请码" : "邀请码无效");
			}
		}
		String roomId = server.newId("r");
		JSONObject cast = new JSONObject().put("castId", server.newId("c")).put("userId", request.userId()).put("castTitle", title.trim())
				.put("castIntro", "").put("coverPic", "").put("pubTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()))
				.put("status", "1").put("auditStatus", "1").put("nimTid", server.newId("t")).put("liveType", "0").put("online", "0")
				.put("roomId", roomId).put("rtmpPullUrl", "rtmp://live.service.example/cast/" + roomId).put("playbackUrl", "");
		server.list("casts").put(cast);
		openRoom(server, cast);
		return StandInServer.ok(new JSONObject().put("castId", cast.optString("castId")).put("roomId", roomId));
	}

	/** Opens the rooms of the live casts, empty. */
	static void openRooms(StandInServer server) {
		JSONArray casts = server.list("casts");
		for (int i = 0; i < casts.length(); i++) {
			if ("1".equals(casts.optJSONObject(i).optString("status")) && "0".equals(casts.optJSONObject(i).optString("liveType"))) {
				openRoom(server, casts.optJSONObject(i));
			}
		}
	}

	/** The cast's room, with its creator as the app enters a room (userType, userId, names, isAPP). */
	private static void openRoom(StandInServer server, JSONObject cast) {
		JSONObject creator = server.user(cast.optString("userId"));
		Map<String, Object> extension = new HashMap<String, Object>();
		extension.put("userType", Integer.valueOf(creator.optString("userType")));
		extension.put("userId", creator.optString("userId"));
		extension.put("yzUserNickName", creator.optString("userName"));
		extension.put("yxUserId", creator.optString("yxAccount"));
		extension.put("isAPP", "1");
		ChatRoomServiceStandIn.openRoom(cast.optString("roomId"), creator.optString("yxAccount"), creator.optString("userName"),
				creator.optString("headPic"), extension);
	}

	private static JSONObject ownCast(StandInServer server, StandInServer.Request request) {
		JSONObject cast = server.find("casts", "castId", request.param("castId"));
		return cast != null && request.user != null && cast.optString("userId").equals(request.userId()) ? cast : null;
	}

	/** The share in percent of the HR user's published posts named as the talent's hoped post; 0 for two of a kind. */
	private static int pert(StandInServer server, String userId, String creatorId) {
		JSONObject user = server.user(userId);
		JSONObject creator = server.user(creatorId);
		if (user == null || creator == null || user.optString("userType").equals(creator.optString("userType"))) {
			return 0;
		}
		boolean hr = "1".equals(user.optString("userType"));
		JSONObject resume = server.find("resumes", "userId", hr ? creatorId : userId);
		JSONArray posts = server.list("posts");
		int all = 0;
		int matched = 0;
		for (int i = 0; i < posts.length(); i++) {
			JSONObject post = posts.optJSONObject(i);
			if (post.optString("hrUserId").equals(hr ? userId : creatorId) && "1".equals(post.optString("status"))) {
				all++;
				matched += resume != null && post.optString("postName").equals(resume.optString("hopePost")) ? 1 : 0;
			}
		}
		return all == 0 ? 0 : matched * 100 / all;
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
				.put("isFollow", follows(server, userId, cast.optString("castId")) ? "0" : "1")
				.put("pert", pert(server, userId, cast.optString("userId")));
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
