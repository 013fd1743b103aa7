/*
 * Part of the stand-in backend (stubs/): the review states of a user's certificate and video
 * (data file stubs/data/push.json, list "authSettings"; none held reads as 0), and the logout that
 * ends the session its token names.
 */
package standin;

import org.json.JSONObject;

final class PushEndpoints {

	private PushEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register("/mobile/mod200/auth/talAuthSet.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("请先登录");
			}
			JSONObject held = server.find("authSettings", "userId", request.userId());
			return StandInServer.ok(new JSONObject().put("entpCertPsSt", held == null ? 0 : held.optInt("entpCertPsSt"))
					.put("entpVdPsSt", held == null ? 0 : held.optInt("entpVdPsSt")));
		});
		server.register("/mobile/mod200/user/logout.do", request -> {
			if (request.user == null) {
				return StandInServer.fail("未登录");
			}
			server.logout(request.param("token"));
			return StandInServer.ok(null);
		});
	}
}
