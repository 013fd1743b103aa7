/*
 * Part of the stand-in backend (stubs/): the talent's home and growth pages. The job feed (the
 * active posts that match the talent's expectation, and the other ones as recommended posts, newest
 * first; with a keyword, those whose post or company name holds it), the expectation, recommended
 * videos, the talent's video interviews, and the growth page's camps, knowledge articles and campus
 * fairs.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class TalentHomeEndpoints {

	private static final String ROOT = "/mobile/mod205/";
	/** The video address that stands for "no video of its own": the job feed hides its video mark. */
	static final String NO_VIDEO = "http://video.example/media/37175/2/u37175c2v138782/u37175c2v138782vs.mp4";
	private static final String[] EXPECT_FIELDS = {"jobNature", "postCatgCode", "expectCity", "expectSalary"};
	private static final String[] STATE_NAMES = {"待面试", "已过期", "已删除", "已提交"};

	private TalentHomeEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register(ROOT + "expect/getMyExpect.do", r -> {
			JSONObject expect = server.find("expects", "userId", r.userId());
			if (r.user == null || expect == null) {
				return r.user == null ? StandInServer.fail("请先登录") : StandInServer.ok(new JSONObject());
			}
			return StandInServer.ok(new JSONObject(expect.toString()).put("s_jobNature", server.name("G", expect.optString("jobNature")))
					.put("post", server.name("L", expect.optString("postCatgCode")))
					.put("s_expectCity", server.name("K", expect.optString("expectCity")))
					.put("s_expectSalary", server.name("B", expect.optString("expectSalary"))));
		});
		server.register(ROOT + "expect/editMyExpect.do", r -> {
			if (r.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject expect = server.find("expects", "userId", r.userId());
			if (expect == null) {
				expect = new JSONObject().put("id", server.newId("x")).put("userId", r.userId());
				server.list("expects").put(expect);
			}
			for (String field : EXPECT_FIELDS) {
				expect.put(field, r.param(field) == null ? expect.optString(field) : r.param(field));
			}
			return StandInServer.ok(null);
		});
		server.register(ROOT + "search/post/listExpectPost.do", r -> feed(server, r, true));
		server.register(ROOT + "search/post/listRecomPost.do", r -> feed(server, r, false));
		server.register(ROOT + "recom/getRecomVideoList.do", r -> {
			JSONArray videos = new JSONArray();
			for (JSONObject video : records(server, "recomVideos")) {
				if (video.optString("userType").equals(r.param("userType"))) {
					videos.put(new JSONObject().put("id", video.optString("id")).put("videoOrder", video.optString("videoOrder"))
							.put("s_videoCoverUrl", video.optString("videoCoverUrl")).put("s_videoUrl", video.optString("videoUrl")));
				}
			}
			return StandInServer.ok(videos);
		});
		server.register(ROOT + "recruit/getVideoIviewListC.do", r -> {
			if (r.user == null) {
				return StandInServer.fail("请先登录");
			}
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject interview : records(server, "videoIviews")) {
				if (interview.optString("talUserId").equals(r.userId())) {
					mine.add(interview(server, interview));
				}
			}
			return page(r, mine);
		});
		server.register(ROOT + "recruit/videoIviewDetailC.do", r -> {
			JSONObject interview = mine(server, r);
			return interview == null ? StandInServer.fail("面试不存在") : StandInServer.ok(interview(server, interview));
		});
		server.register(ROOT + "recruit/submitVideoIviewC.do", r -> {
			JSONObject interview = mine(server, r);
			if (interview == null) {
				return StandInServer.fail("面试不存在");
			}
			String state = state(interview);
			if (!"0".equals(state)) {
				return StandInServer.fail("面试" + STATE_NAMES[Integer.parseInt(state)]);
			}
			for (int i = 1; i <= 3; i++) {
				if (interview.optString("aswVideoPath" + i).isEmpty()) {
					return StandInServer.fail("请先回答全部问题");
				}
			}
			interview.put("state", "3");
			return StandInServer.ok(null);
		});
		server.register(ROOT + "grow/getEliteHome.do", r -> {
			JSONArray rollInfo = new JSONArray();
			for (JSONObject camp : records(server, "eliteCamps")) {
				rollInfo.put("《" + camp.optString("title") + "》已有" + camp.optString("enrolled") + "人报名");
			}
			return StandInServer.ok(new JSONObject().put("rollInfo", rollInfo).put("location", server.data().optString("eliteReview")));
		});
		server.register(ROOT + "grow/listEliteCamp.do", r -> page(r, records(server, "eliteCamps")));
		server.register(ROOT + "grow/listKnowledge.do", r -> page(r, records(server, "knowledges")));
		server.register(ROOT + "grow/listCampusFair.do", r -> page(r, records(server, "campusFairs")));
		server.register(ROOT + "grow/getEliteCampDetail.do", r -> found(server.find("eliteCamps", "activityId", r.param("activityId"))));
		server.register(ROOT + "grow/getCampusFairDetail.do", r -> found(server.find("campusFairs", "fairId", r.param("fairId"))));
	}

	/** The posts that match the user's expectation (or, for recommended posts, the others), a page. */
	private static JSONObject feed(StandInServer server, StandInServer.Request r, boolean matching) throws JSONException {
		if (r.user == null) {
			return StandInServer.fail("请先登录");
		}
		JSONObject expect = server.find("expects", "userId", r.userId());
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (JSONObject post : records(server, "posts")) {
			if ("1".equals(post.optString("status")) && matches(expect == null ? new JSONObject() : expect, post) == matching) {
				posts.add(post);
			}
		}
		posts.sort((a, b) -> b.optString("pubTime").compareTo(a.optString("pubTime")));
		List<JSONObject> items = new ArrayList<JSONObject>();
		String keyword = r.param("keyword") == null ? "" : r.param("keyword");
		for (JSONObject post : posts) {
			JSONObject entp = server.find("entps", "entpId", post.optString("entpId"));
			entp = entp == null ? new JSONObject() : entp;
			if (!(post.optString("postName") + " " + entp.optString("entpName")).contains(keyword)) {
				continue;
			}
			items.add(new JSONObject().put("postId", post.optString("postId")).put("postName", post.optString("postName"))
					.put("postSalary", server.name("B", post.optString("postSalary")))
					.put("reqAcademic", server.name("C", post.optString("eduReq")))
					.put("workExperience", server.name("D", post.optString("workYears")))
					.put("natureWork", server.name("G", post.optString("natureWork")))
					.put("cityName", server.name("K", post.optString("workCity")))
					.put("fmtPubTime", post.optString("pubTime").length() < 10 ? "" : post.optString("pubTime").substring(5, 10))
					.put("hrId", post.optString("hrUserId")).put("entpId", entp.optString("entpId"))
					.put("entpName", entp.optString("entpName")).put("entpLogo", entp.optString("entpLogo"))
					.put("entpWeal", server.name("J", entp.optString("entpWeal")))
					.put("entpNature", server.name("H", entp.optString("entpNature")))
					.put("entpScope", server.name("I", entp.optString("entpScope")))
					.put("videoPath", entp.optString("entpVideo").isEmpty() ? NO_VIDEO : entp.optString("entpVideo")));
		}
		return page(r, items);
	}

	/** Each field of the expectation that is set holds for the post; the salary is at least the one expected, or negotiable. */
	static boolean matches(JSONObject expect, JSONObject post) {
		String salary = post.optString("postSalary");
		return same(expect.optString("expectCity"), post.optString("workCity")) && same(expect.optString("jobNature"), post.optString("natureWork"))
				&& ("01".equals(salary) || salary.compareTo(expect.optString("expectSalary")) >= 0);
	}

	private static boolean same(String expected, String value) {
		return expected.isEmpty() || expected.equals(value);
	}

	/** An interview as the talent sees it: with its post, company, state as of now, and the server's time. */
	static JSONObject interview(StandInServer server, JSONObject interview) throws JSONException {
		JSONObject post = server.find("posts", "postId", interview.optString("postId"));
		post = post == null ? new JSONObject() : post;
		JSONObject entp = server.find("entps", "entpId", post.optString("entpId"));
		String state = state(interview);
		return new JSONObject(interview.toString()).put("state", state).put("s_state", STATE_NAMES[Integer.parseInt(state)])
				.put("postName", post.optString("postName")).put("hrUserId", post.optString("hrUserId"))
				.put("entpId", post.optString("entpId")).put("entpName", entp == null ? "" : entp.optString("entpName"))
				.put("s_iview_end_time", interview.optString("iviewEndTime") + " 截止").put("serviceCurrTime", now());
	}

	/** A waiting interview whose end has passed is expired. */
	private static String state(JSONObject interview) {
		String state = interview.optString("state", "0");
		return "0".equals(state) && interview.optString("iviewEndTime").compareTo(now()) < 0 ? "1" : state;
	}

	private static JSONObject mine(StandInServer server, StandInServer.Request r) {
		JSONObject interview = server.find("videoIviews", "id", r.param("id"));
		return r.user == null || interview == null || !interview.optString("talUserId").equals(r.userId()) ? null : interview;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static List<JSONObject> records(StandInServer server, String name) {
		List<JSONObject> records = new ArrayList<JSONObject>();
		JSONArray list = server.list(name);
		for (int i = 0; i < list.length(); i++) {
			records.add(list.optJSONObject(i));
		}
		return records;
	}

	private static JSONObject found(JSONObject record) throws JSONException {
		return record == null ? StandInServer.fail("内容不存在") : StandInServer.ok(record);
	}

	/** The page pageNow of pagePerRow items (all of them for -1), in content.list. */
	static JSONObject page(StandInServer.Request r, List<JSONObject> items) throws JSONException {
		int perRow = Integer.parseInt(r.param("pagePerRow") == null ? "10" : r.param("pagePerRow"));
		perRow = perRow < 0 ? items.size() : perRow;
		int from = (Integer.parseInt(r.param("pageNow") == null ? "1" : r.param("pageNow")) - 1) * perRow;
		JSONArray list = new JSONArray();
		for (int i = Math.max(0, from); i < Math.min(items.size(), from + perRow); i++) {
			list.put(items.get(i));
		}
		return StandInServer.ok(new JSONObject().put("list", list));
	}
}
