/*
 * Part of the stand-in backend (stubs/): login, checked against the users of the data file.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserEndpoints {

	private UserEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register("/mobile/mod200/user/login.do", request -> {
			JSONArray users = server.data().getJSONArray("users");
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				if (user.optString("account").equals(request.param("account"))) {
					if (!user.optString("password").equals(request.param("userPasswd"))) {
						return StandInServer.fail("密码错误");
					}
					String token = server.login(user);
					JSONObject content = new JSONObject(user.toString());
					content.remove("password");
					return StandInServer.ok(content.put("token", token).put("sessionId", token));
				}
			}
			return StandInServer.fail("账号不存在");
		});
	}
}
