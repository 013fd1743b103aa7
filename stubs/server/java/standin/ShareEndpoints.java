/*
 * Part of the stand-in backend (stubs/): the share texts of posts, companies, users, casts and the
 * app itself, built from the records it holds.
 */
package standin;

import org.json.JSONObject;

final class ShareEndpoints {

	static final String SHARE_PAGE = "http://app.service.example/share/";

	private ShareEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register("/mobile/mod200/share/fetchShareInfo.do", request -> {
			String type = request.param("shareType");
			JSONObject record;
			switch (type == null ? "" : type) {
			case "01":
				record = server.find("posts", "postId", request.param("postId"));
				if (record == null) {
					break;
				}
				JSONObject entp = server.find("entps", "entpId", record.optString("entpId"));
				String entpName = entp == null ? "" : entp.optString("entpName");
				return share(record.optString("postName") + " - " + entpName,
						server.name("B", record.optString("postSalary")) + " " + server.name("K", record.optString("workCity")),
						entp == null ? "" : entp.optString("entpLogo"), "post/" + record.optString("postId"));
			case "08":
				record = server.find("entps", "entpId", request.param("entpId"));
				if (record == null) {
					break;
				}
				return share(record.optString("entpName"), record.optString("entpIntro"), record.optString("entpLogo"),
						"entp/" + record.optString("entpId"));
			case "02":
				record = server.user(request.param("uid"));
				if (record == null) {
					break;
				}
				return share(record.optString("userName") + "的简历", "来看看我的简历", record.optString("headPic"),
						"user/" + record.optString("userId"));
			case "12":
				record = server.find("casts", "castId", request.param("webcastId"));
				if (record == null) {
					break;
				}
				return share(record.optString("castTitle"), record.optString("castIntro"), record.optString("coverPic"),
						"cast/" + record.optString("castId"));
			case "03":
				return share("人才招聘", "找工作、招人才，就在这里", "", "app");
			default:
				return StandInServer.fail("不支持的分享类型");
			}
			return StandInServer.fail("分享内容不存在");
		});
	}

	private static JSONObject share(String title, String summary, String pic, String path) throws org.json.JSONException {
		return StandInServer.ok(new JSONObject().put("title", title).put("summary", summary).put("pic", pic).put("url", SHARE_PAGE + path));
	}
}
