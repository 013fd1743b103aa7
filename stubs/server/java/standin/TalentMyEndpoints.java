/*
 * Part of the stand-in backend (stubs/): a talent's credit grade and credit files with their proof
 * images (data file stubs/data/credit.json), and the company an HR user is certified for (the
 * shared "entps" list).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class TalentMyEndpoints {

	private static final String CREDIT = "/mobile/mob205/creditFile/";

	private TalentMyEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register("/mobile/mod205/entp/hrAuthedEntp.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject entp = server.find("entps", "hrUserId", request.param("userId"));
			if (entp == null || !"2".equals(entp.optString("authStatus"))) {
				return StandInServer.fail("该HR尚未认证企业");
			}
			return StandInServer.ok(new JSONObject().put("entpId", entp.optString("entpId")).put("entpName", entp.optString("entpName")));
		});
		server.register(CREDIT + "getScoreAndGradeAndTime.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject score = server.find("creditScores", "userId", request.userId());
			return StandInServer.ok(score != null ? score : new JSONObject().put("evalScore", "0").put("gradeName", "").put("updateTime", ""));
		});
		server.register(CREDIT + "getCreditFile.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject file = creditFile(server, request.userId(), request.param("creditCode"));
			JSONArray list = new JSONArray();
			JSONArray images = server.list("creditImages");
			for (int i = 0; file != null && i < images.length(); i++) {
				JSONObject image = images.getJSONObject(i);
				if (image.optString("fileId").equals(file.optString("id"))) {
					list.put(new JSONObject(image.toString()).put("id", file.optString("id")));
				}
			}
			return StandInServer.ok(new JSONObject().put("authStatus", file == null ? "" : file.optString("authStatus")).put("list", list));
		});
		server.register(CREDIT + "delete.do", request -> {
			JSONObject file = creditFile(server, request.userId(), request.param("creditCode"));
			JSONObject image = server.find("creditImages", "imgId", request.param("imgId"));
			if (request.user == null || file == null || image == null || !file.optString("id").equals(request.param("id"))
					|| !image.optString("fileId").equals(file.optString("id"))) {
				return StandInServer.fail(request.user == null ? "请先登录" : "图片不存在");
			}
			server.remove("creditImages", "imgId", request.param("imgId"));
			return StandInServer.ok("删除成功");
		});
	}

	/** The user's credit file with this code; null if none. */
	private static JSONObject creditFile(StandInServer server, String userId, String creditCode) {
		JSONArray files = server.list("creditFiles");
		for (int i = 0; i < files.length(); i++) {
			JSONObject file = files.optJSONObject(i);
			if (file.optString("userId").equals(userId) && file.optString("creditCode").equals(creditCode)) {
				return file;
			}
		}
		return null;
	}
}
