/*
 * Part of the stand-in backend (stubs/): a talent's own records (data file stubs/data/talentmy.json).
 * Applications ("recruits": the talent's application to a shared post, in a state: "1" sent, "2" seen,
 * "3" invited to an interview, with the notice, "4" not fit), certificate images of the talent's
 * resume ("proveBooks": kept with their bytes, served at the address the upload answers with), and
 * the hot words of the post search ("hotWords").
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class TalentRecordEndpoints {

	private static final String ROOT = "/mobile/mod205/";
	private static final String IMAGE = "/mobile/mod200/upload/showImage.do";
	private static final String[] STATE_NAMES = {"", "已投递", "已查看", "面试通知", "不合适"};

	private TalentRecordEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register(ROOT + "recruit/listMyRecruit.do", r -> {
			if (r.user == null) {
				return StandInServer.fail("请先登录");
			}
			String state = r.param("recruitFlowStatus") == null ? "" : r.param("recruitFlowStatus");
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject recruit : CircleEndpoints.records(server, "recruits", "userId", r.userId())) {
				if (state.isEmpty() || state.equals(recruit.optString("recruitFlowStatus"))) {
					mine.add(named(server, recruit));
				}
			}
			mine.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
			return TalentHomeEndpoints.page(r, mine);
		});
		server.register(ROOT + "recruit/delMyRecruit.do", r -> {
			if (own(server, r, r.param("id")) == null) {
				return StandInServer.fail("投递记录不存在");
			}
			server.remove("recruits", "recruitId", r.param("id"));
			return StandInServer.ok(null).put("msg", "删除成功");
		});
		server.register(ROOT + "recruit/getRecruitNotice.do", r -> {
			JSONObject recruit = own(server, r, r.param("recruitId"));
			return recruit == null || !"3".equals(recruit.optString("recruitFlowStatus")) ? StandInServer.fail("面试通知不存在")
					: StandInServer.ok(named(server, recruit));
		});
		server.register(ROOT + "resume/listProveBook.do", r -> {
			JSONObject resume = resume(server, r);
			if (resume == null) {
				return StandInServer.fail(r.user == null ? "请先登录" : "简历不存在");
			}
			JSONArray list = new JSONArray();
			for (JSONObject book : CircleEndpoints.records(server, "proveBooks", "resumeId", resume.optString("resumeId"))) {
				list.put(new JSONObject().put("id", book.optString("id")).put("imageUrl", imageUrl(book)));
			}
			return StandInServer.ok(new JSONObject().put("list", list));
		});
		server.register("/mobile/mod200/upload/imageUpload.do", r -> {
			JSONObject resume = resume(server, r);
			if (resume == null) {
				return StandInServer.fail(r.user == null ? "请先登录" : "简历不存在");
			}
			if (!"12".equals(r.param("fileType"))) {
				return StandInServer.fail("不支持的附件类型");
			}
			String image = r.param("imageFile") == null ? "" : r.param("imageFile");
			if (Base64.getDecoder().decode(image).length == 0) {
				return StandInServer.fail("请选择图片");
			}
			JSONObject book = new JSONObject().put("id", server.newId("pb")).put("resumeId", resume.optString("resumeId")).put("image", image);
			server.list("proveBooks").put(book);
			return StandInServer.ok(imageUrl(book));
		});
		server.register(IMAGE, r -> {
			JSONObject book = server.find("proveBooks", "id", r.param("id"));
			return book == null ? StandInServer.fail("图片不存在") : Base64.getDecoder().decode(book.optString("image"));
		});
		server.register(ROOT + "search/post/listHotWord.do", r -> StandInServer.ok(server.list("hotWords")));
	}

	/** The application with its post's and company's names and its state's name. */
	private static JSONObject named(StandInServer server, JSONObject recruit) throws JSONException {
		JSONObject post = server.find("posts", "postId", recruit.optString("postId"));
		post = post == null ? new JSONObject() : post;
		JSONObject entp = server.find("entps", "entpId", post.optString("entpId"));
		return new JSONObject(recruit.toString()).put("id", recruit.optString("recruitId")).put("postName", post.optString("postName"))
				.put("entpName", entp == null ? "" : entp.optString("entpName"))
				.put("recruitFlowStatusName", STATE_NAMES[Integer.parseInt(recruit.optString("recruitFlowStatus"))]);
	}

	/** The requesting talent's application of this id; null if none. */
	private static JSONObject own(StandInServer server, StandInServer.Request r, String recruitId) {
		JSONObject recruit = server.find("recruits", "recruitId", recruitId);
		return recruit == null || r.user == null || !recruit.optString("userId").equals(r.userId()) ? null : recruit;
	}

	/** The requesting talent's resume; null if none, or if the request names another one. */
	private static JSONObject resume(StandInServer server, StandInServer.Request r) {
		JSONObject resume = r.user == null ? null : server.find("resumes", "userId", r.userId());
		String named = r.param("resumeId");
		return resume == null || !CircleEndpoints.isEmpty(named) && !named.equals(resume.optString("resumeId")) ? null : resume;
	}

	private static String imageUrl(JSONObject book) {
		return "http://app.service.example" + IMAGE + "?id=" + book.optString("id");
	}
}
