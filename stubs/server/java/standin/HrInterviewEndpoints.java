/*
 * Part of the stand-in backend (stubs/): the HR's video interviews and resume lists. The
 * interviews are the talents' ones (videoIviews) on the HR's posts: the submitted ones the HR has
 * not decided on yet are to be watched, the decided ones are the history. Resumes fit the post the
 * HR has chosen (customPosts) as a post fits a talent's expectation; the others are recommended.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class HrInterviewEndpoints {

	private static final String ROOT = "/mobile/mod205/";

	private HrInterviewEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register(ROOT + "recruit/videoIviewListB.do", r -> {
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject post : TalentHomeEndpoints.records(server, "posts")) {
				int count = interviews(server, r, post.optString("postId"), false).size();
				if (count > 0) {
					posts.add(new JSONObject().put("id", post.optString("postId")).put("postId", post.optString("postId"))
							.put("postName", post.optString("postName")).put("procVideoSum", String.valueOf(count)));
				}
			}
			return r.user == null ? StandInServer.fail("请先登录") : TalentHomeEndpoints.page(r, posts);
		});
		server.register(ROOT + "recruit/getVideoIviewCountB.do", r -> r.user == null ? StandInServer.fail("请先登录")
				: StandInServer.ok(String.valueOf(interviews(server, r, null, false).size())));
		server.register(ROOT + "recruit/videoIviewByPostB.do", r -> r.user == null ? StandInServer.fail("请先登录")
				: TalentHomeEndpoints.page(r, interviews(server, r, r.param("postId"), false)));
		server.register(ROOT + "recruit/historyVideoIviewB.do", r -> r.user == null ? StandInServer.fail("请先登录")
				: TalentHomeEndpoints.page(r, interviews(server, r, null, true)));
		server.register(ROOT + "hrRecruit/markNO4VIview.do", r -> {
			for (JSONObject interview : interviews(server, r, null, false)) {
				if (interview.optString("recruitId").equals(r.param("recruitId")) && interview.optString("talResumeId").equals(r.param("resumeid"))) {
					server.find("videoIviews", "id", r.param("recruitId")).put("hrHandleState", "2");
					return StandInServer.ok(null);
				}
			}
			return StandInServer.fail("面试不存在或已处理");
		});
		server.register(ROOT + "post/setPostCustom.do", r -> {
			JSONObject post = server.find("posts", "postId", r.param("postId"));
			if (r.user == null || post == null || !post.optString("hrUserId").equals(r.userId())) {
				return StandInServer.fail("职位不存在");
			}
			server.remove("customPosts", "hrUserId", r.userId());
			server.list("customPosts").put(new JSONObject().put("hrUserId", r.userId()).put("postId", post.optString("postId")));
			return StandInServer.ok(null);
		});
		server.register(ROOT + "post/getCustomPost.do", r -> {
			JSONObject post = customPost(server, r);
			return post == null ? StandInServer.fail("未选择职位") : StandInServer.ok(new JSONObject().put("id", post.optString("postId"))
					.put("postName", post.optString("postName")).put("postCity", server.name("K", post.optString("workCity")))
					.put("postSalary", server.name("B", post.optString("postSalary"))).put("postWorktype", server.name("G", post.optString("natureWork")))
					.put("reqAcademic", server.name("C", post.optString("eduReq"))).put("reqJobExp", server.name("D", post.optString("workYears"))));
		});
		server.register(ROOT + "search/resume/listExpectResume.do", r -> resumes(server, r, true));
		server.register(ROOT + "search/resume/listRecomResume.do", r -> resumes(server, r, false));
	}

	/** The HR's submitted interviews (of one post, or of all for null), decided or not, as the HR sees them. */
	private static List<JSONObject> interviews(StandInServer server, StandInServer.Request r, String postId, boolean decided) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject interview : TalentHomeEndpoints.records(server, "videoIviews")) {
			JSONObject post = server.find("posts", "postId", interview.optString("postId"));
			JSONObject resume = server.find("resumes", "userId", interview.optString("talUserId"));
			if (post != null && resume != null && post.optString("hrUserId").equals(r.userId()) && (postId == null || postId.equals(post.optString("postId")))
					&& "3".equals(interview.optString("state")) && interview.optString("hrHandleState").isEmpty() != decided) {
				int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(resume.optString("birthYear"));
				list.add(TalentHomeEndpoints.interview(server, interview).put("recruitId", interview.optString("id"))
						.put("talResumeId", resume.optString("resumeId")).put("resume", new JSONObject().put("userName", resume.optString("userName"))
								.put("s_userSex", "1".equals(resume.optString("userSex")) ? "女" : "男").put("userAge", String.valueOf(age))
								.put("schoolName", resume.optString("school")).put("post", resume.optString("hopePost"))
								.put("s_eduBackground", server.name("C", resume.optString("highestEdu")))
								.put("s_workYear", server.name("D", resume.optString("workYears")))));
			}
		}
		return list;
	}

	private static JSONObject customPost(StandInServer server, StandInServer.Request r) {
		JSONObject custom = r.user == null ? null : server.find("customPosts", "hrUserId", r.userId());
		return custom == null ? null : server.find("posts", "postId", custom.optString("postId"));
	}

	/** A page of the resumes that fit the HR's chosen post (none without one), or of the others; latest first. */
	private static JSONObject resumes(StandInServer server, StandInServer.Request r, boolean fitting) throws JSONException {
		if (r.user == null) {
			return StandInServer.fail("请先登录");
		}
		JSONObject post = customPost(server, r);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject resume : TalentHomeEndpoints.records(server, "resumes")) {
			JSONObject expect = new JSONObject().put("expectCity", resume.optString("hopeCity")).put("jobNature", resume.optString("natureWork"))
					.put("expectSalary", resume.optString("hopeSalary"));
			if ((post != null && TalentHomeEndpoints.matches(expect, post)) == fitting) {
				String updated = resume.optString("updateTime");
				rows.add(new JSONObject(resume.toString()).put("talId", resume.optString("userId")).put("highestSchool", resume.optString("school"))
						.put("belongProfn", resume.optString("major")).put("talLocation", resume.optString("expectWorkAddress"))
						.put("hopeSalary", server.name("B", resume.optString("hopeSalary"))).put("hopeCityName", server.name("K", resume.optString("hopeCity")))
						.put("highestEdu", server.name("C", resume.optString("highestEdu"))).put("workExperience", server.name("D", resume.optString("workYears")))
						.put("workNature", server.name("G", resume.optString("natureWork"))).put("isHasVideo", resume.optString("videoPath").isEmpty() ? "0" : "1")
						.put("fmtPubTime", updated.length() < 10 ? "" : updated.substring(5, 10)).put("talTag", new JSONArray()));
			}
		}
		rows.sort((a, b) -> b.optString("updateTime").compareTo(a.optString("updateTime")));
		return TalentHomeEndpoints.page(r, rows);
	}
}
