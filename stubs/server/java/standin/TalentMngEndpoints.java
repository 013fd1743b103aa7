/*
 * Part of the stand-in backend (stubs/): an HR user's talents ("chances", data file
 * stubs/data/talentmng.json: a talent's resume for one of the HR's posts, in a state: "1" to pick
 * for an interview, "2" waiting to be invited, "3" entered, "5" not fit, "6" kept in reserve), the
 * lists of them, their removal, interview notices, pushing a talent to the members of the HR's
 * circles, and the HR's own posts.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TalentMngEndpoints {

	private static final String HR = "/mobile/mod104/hr/";

	private TalentMngEndpoints() {
	}

	public static void register(final StandInServer server) {
		server.register(HR + "findBackupTalents.do", request -> list(server, request, "3", "5", "6"));
		server.register(HR + "hrFilterResume.do", request -> list(server, request, "1"));
		server.register(HR + "findWaitRecruitTalents.do", request -> list(server, request, "2"));
		server.register(HR + "removeChance.do", request -> {
			if (ownChance(server, request, request.param("chanceId")) == null) {
				return StandInServer.fail("该人才不存在");
			}
			server.remove("chances", "chanceId", request.param("chanceId"));
			return StandInServer.ok(null);
		});
		server.register("/mobile/hr/interview/addInterview.json", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			for (String field : new String[] {"postName", "iviewPlace", "iviewContacts", "iviewPhone"}) {
				if (CircleEndpoints.isEmpty(request.param(field))) {
					return StandInServer.fail("请填写完整的面试信息");
				}
			}
			JSONObject chance = ownChance(server, request, request.param("chanceId"));
			if (chance == null && !CircleEndpoints.isEmpty(request.param("chanceId"))) {
				return StandInServer.fail("该人才不存在");
			}
			if (chance != null) {
				chance.put("hrInternalState", "2");
			}
			JSONObject interview = new JSONObject(request.params).put("interviewId", server.newId("iv")).put("hrUserId", request.userId());
			interview.remove("token");
			server.list("interviews").put(interview);
			return StandInServer.ok(null);
		});
		server.register(HR + "searchChancePushLeaders.do", request -> push(server, request,
				server.find("resumes", "resumeId", request.param("resumeid")), null));
		server.register(HR + "comeInCircle.do", request -> {
			JSONObject chance = ownChance(server, request, request.param("chanceId"));
			return push(server, request, chance == null ? null : server.find("resumes", "resumeId", chance.optString("resumeId")), chance);
		});
		server.register(HR + "findPostList.do", request -> {
			List<JSONObject> posts = CircleEndpoints.records(server, "posts", "hrUserId", request.userId());
			posts.sort((a, b) -> b.optString("pubTime").compareTo(a.optString("pubTime")));
			JSONArray page = new JSONArray();
			for (JSONObject post : page(request, posts)) {
				JSONObject entp = server.find("entps", "entpId", post.optString("entpId"));
				page.put(new JSONObject(post.toString()).put("postSalary_transed", server.name("B", post.optString("postSalary")))
						.put("entpName", entp == null ? "" : entp.optString("entpName")).put("entpLogo", entp == null ? "" : entp.optString("entpLogo")));
			}
			return request.user == null ? StandInServer.fail("请先登录") : StandInServer.ok(new JSONObject().put("list", page));
		});
	}

	/** A page (pageNow from 1, pagePerRow) of the HR's talents in these states, latest first. */
	private static JSONObject list(StandInServer server, StandInServer.Request request, String... states) throws JSONException {
		if (request.user == null) {
			return StandInServer.fail("请先登录");
		}
		List<JSONObject> chances = new ArrayList<JSONObject>();
		for (JSONObject chance : CircleEndpoints.records(server, "chances", "hrUserId", request.userId())) {
			if (Arrays.asList(states).contains(chance.optString("state"))) {
				chances.add(chance);
			}
		}
		chances.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		JSONArray list = new JSONArray();
		for (JSONObject chance : page(request, chances)) {
			JSONObject resume = server.find("resumes", "resumeId", chance.optString("resumeId"));
			JSONObject post = server.find("posts", "postId", chance.optString("postId"));
			long time = CircleEndpoints.millis(chance.optString("time"));
			list.put(new JSONObject().put("id", chance.optString("chanceId")).put("talHandleState", chance.optString("state"))
					.put("hrInternalState", chance.optString("hrInternalState")).put("chanceSource", chance.optString("chanceSource"))
					.put("recdUserName", chance.optString("recdUserName")).put("recommendLog_transed", chance.optString("recommendLog"))
					.put("belowStatus", "2".equals(chance.optString("hrInternalState")) ? "已通知面试" : "未通知面试")
					.put("createTime", time).put("reserveTime", time).put("postId", chance.optString("postId"))
					.put("postId_transed", chance.optString("postId")).put("postName_transed", post == null ? "" : post.optString("postName"))
					.put("talResumeId", resume.optString("resumeId")).put("talUserId", resume.optString("userId"))
					.put("talPic_transed", resume.optString("headPic")).put("talName_transed", resume.optString("userName"))
					.put("talSex", resume.optString("userSex")).put("talNowPosition_transed", resume.optString("nowPosition"))
					.put("talPost_transed", resume.optString("hopePost")).put("talSalary_transed", server.name("B", resume.optString("hopeSalary")))
					.put("talWorkcity_transed", server.name("K", resume.optString("hopeCity")))
					.put("talWorklife_transed", server.name("D", resume.optString("workYears"))));
		}
		return StandInServer.ok(new JSONObject().put("list", list));
	}

	static List<JSONObject> page(StandInServer.Request request, List<JSONObject> records) {
		int size = Math.max(1, parse(request.param("pagePerRow"), 10));
		int from = Math.max(0, (parse(request.param("pageNow"), 1) - 1) * size);
		return records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()));
	}

	private static int parse(String number, int fallback) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static JSONObject ownChance(StandInServer server, StandInServer.Request request, String chanceId) {
		JSONObject chance = CircleEndpoints.isEmpty(chanceId) ? null : server.find("chances", "chanceId", chanceId);
		return chance != null && request.user != null && chance.optString("hrUserId").equals(request.userId()) ? chance : null;
	}

	/**
	 * Gives the talent to each leader (a member of the HR's circles) as a new talent to pick for an
	 * interview: the resume alone, or with the post of the chance it comes from.
	 */
	private static JSONObject push(StandInServer server, StandInServer.Request request, JSONObject resume, JSONObject chance)
			throws JSONException {
		if (request.user == null || resume == null) {
			return StandInServer.fail(request.user == null ? "请先登录" : "该人才不存在");
		}
		String leaderIds = request.param("leaderIds");
		if (CircleEndpoints.isEmpty(leaderIds)) {
			return StandInServer.fail("请选择推送对象");
		}
		List<String> members = new ArrayList<String>();
		for (JSONObject circle : CircleEndpoints.records(server, "circles", "hrUserId", request.userId())) {
			for (JSONObject member : CircleEndpoints.records(server, "circleMembers", "circleId", circle.optString("id"))) {
				members.add(member.optString("memberUserId"));
			}
		}
		List<String> leaders = Arrays.asList(leaderIds.split(","));
		if (!members.containsAll(leaders)) {
			return StandInServer.fail("推送对象不在您的圈子中");
		}
		for (String leader : leaders) {
			server.list("chances").put(new JSONObject().put("chanceId", server.newId("c")).put("hrUserId", leader)
					.put("resumeId", resume.optString("resumeId")).put("postId", chance == null ? "" : chance.optString("postId"))
					.put("state", "1").put("hrInternalState", "1").put("chanceSource", "推荐")
					.put("recdUserName", request.user.optString("userName"))
					.put("recommendLog", request.user.optString("userName") + "推荐").put("time", CircleEndpoints.now()));
		}
		return StandInServer.ok(null).put("msg", "推送成功");
	}
}
