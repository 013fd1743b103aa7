/*
 * Part of the stand-in backend (stubs/): an HR user's circles and their members (data file
 * stubs/data/circles.json; a new member is a new user, or an existing one given with its password),
 * and the HR's company verification status.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CircleEndpoints {

	private static final String CIRCLE = "/mobile/user/circle/";
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private CircleEndpoints() {
	}

	public static void register(final StandInServer server) {
		server.register("/mobile/mod106/permis/hrPermisDetail.do", request -> request.user == null ? StandInServer.fail("请先登录")
				: StandInServer.ok(new JSONObject().put("authProcessStatus", request.user.optInt("authProcessStatus"))));
		server.register(CIRCLE + "getHrCircleList.json", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONArray content = new JSONArray();
			for (JSONObject circle : records(server, "circles", "hrUserId", request.userId())) {
				content.put(new JSONObject().put("id", circle.optString("id")).put("hrUserId", circle.optString("hrUserId"))
						.put("circleName", circle.optString("circleName")).put("addTime", millis(circle.optString("addTime")))
						.put("circleCount", records(server, "circleMembers", "circleId", circle.optString("id")).size()));
			}
			return StandInServer.ok(content);
		});
		server.register(CIRCLE + "addCircle.json", request -> {
			if (request.user == null || isEmpty(request.param("circleName"))) {
				return StandInServer.fail(request.user == null ? "请先登录" : "请输入圈子名称");
			}
			server.list("circles").put(new JSONObject().put("id", server.newId("ci")).put("hrUserId", request.userId())
					.put("circleName", request.param("circleName")).put("addTime", now()));
			return StandInServer.ok(null).put("msg", "成功！");
		});
		server.register(CIRCLE + "deleteCircle.json", request -> {
			if (ownCircle(server, request, request.param("id")) == null) {
				return StandInServer.fail("圈子不存在");
			}
			server.remove("circles", "id", request.param("id"));
			server.remove("circleMembers", "circleId", request.param("id"));
			return StandInServer.ok(null);
		});
		server.register(CIRCLE + "getHrCircleUserList.json", request -> {
			if (ownCircle(server, request, request.param("circleId")) == null) {
				return StandInServer.fail("圈子不存在");
			}
			JSONArray content = new JSONArray();
			for (JSONObject member : records(server, "circleMembers", "circleId", request.param("circleId"))) {
				content.put(new JSONObject(member.toString()).put("addTime", millis(member.optString("addTime"))));
			}
			return StandInServer.ok(content);
		});
		server.register(CIRCLE + "addCircleUser.json", request -> {
			String circleId = request.param("circleId");
			String account = request.param("memberUser");
			String password = request.param("userPasswd");
			if (ownCircle(server, request, circleId) == null) {
				return StandInServer.fail("圈子不存在");
			}
			if (isEmpty(account) || isEmpty(password) || isEmpty(request.param("memberUserName"))) {
				return StandInServer.fail("请填写姓名、账号和密码");
			}
			JSONObject user = server.find("users", "account", account);
			if (user != null && !password.equals(user.optString("password"))) {
				return StandInServer.fail("账号已存在");
			}
			if (user == null) {
				user = new JSONObject().put("userId", server.newId("u")).put("account", account).put("password", password)
						.put("userType", "1").put("userName", request.param("memberUserName"));
				server.list("users").put(user);
			}
			for (JSONObject member : records(server, "circleMembers", "circleId", circleId)) {
				if (member.optString("memberUserId").equals(user.optString("userId"))) {
					return StandInServer.fail("该成员已在圈子中");
				}
			}
			server.list("circleMembers").put(new JSONObject().put("id", server.newId("cm")).put("circleId", circleId)
					.put("memberUserId", user.optString("userId")).put("memberUser", account)
					.put("memberUserName", request.param("memberUserName")).put("addTime", now()));
			return StandInServer.ok(null).put("msg", "");
		});
		server.register(CIRCLE + "deleteCircleUser.json", request -> {
			JSONObject member = server.find("circleMembers", "id", request.param("id"));
			if (member == null || ownCircle(server, request, member.optString("circleId")) == null) {
				return StandInServer.fail("成员不存在");
			}
			server.remove("circleMembers", "id", request.param("id"));
			return StandInServer.ok(null);
		});
	}

	/** The circle with this id when it belongs to the user of the request; else null. */
	static JSONObject ownCircle(StandInServer server, StandInServer.Request request, String circleId) {
		JSONObject circle = isEmpty(circleId) ? null : server.find("circles", "id", circleId);
		return circle != null && request.user != null && circle.optString("hrUserId").equals(request.userId()) ? circle : null;
	}

	/** The records of a list whose field has this value. */
	static List<JSONObject> records(StandInServer server, String list, String field, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = server.list(list);
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i).optString(field).equals(value)) {
				found.add(all.optJSONObject(i));
			}
		}
		return found;
	}

	static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	static String now() {
		return new SimpleDateFormat(TIME).format(new Date());
	}

	/** A time of the data ("yyyy-MM-dd HH:mm:ss") in milliseconds; 0 when there is none. */
	static long millis(String time) throws JSONException {
		try {
			return isEmpty(time) ? 0 : new SimpleDateFormat(TIME).parse(time).getTime();
		} catch (ParseException e) {
			throw new JSONException("bad time " + time);
		}
	}
}
