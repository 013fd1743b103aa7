/*
 * Part of the stand-in backend (stubs/): an HR user finding talents (data file stubs/data/talents.json
 * and the shared "resumes"): the find-talent entries of a module ("navs"), the talent search with its
 * history, talents near a point, a resume's detail, the HR's marks on a talent's chance, and the
 * talent's own resume edit, import from the web ("webResumes", resumes on other sites by address)
 * and attachments ("accessories").
 */
package standin;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class TalentsEndpoints {

	private static final String SEARCH = "/mobile/mod104/search/";
	private static final String RESUME = "/mobile/mod104/resume/";
	/** A mark on a chance: its path, the state it puts, its message. */
	private static final String[][] MARKS = {{"markSuitable.do", "2", "已标记为合适"}, {"markFirstSelect.do", "1", "已初选"},
			{"markEntered.do", "3", "已标记为已入职"}, {"markMisFit.do", "5", "已标记为不合适"}};
	private static final String[] EDITABLE = {"userName", "userMobile", "nowPosition", "hopePost", "expectWorkAddress"};

	private TalentsEndpoints() {
	}

	static void register(final StandInServer server) {
		server.register("/mobile/mod200/module/moduleNavList.do", request -> StandInServer.ok(new JSONObject()
				.put("list", new JSONArray(CircleEndpoints.records(server, "navs", "moduleKey", request.param("moduleKey"))))));
		server.register(SEARCH + "resumeList.do", request -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject resume : resumes(server)) {
				if (matches(request, "hopeCity", resume.optString("hopeCity")) && matches(request, "postCatg", resume.optString("postCatg"))
						&& matches(request, "cityName", server.name("K", resume.optString("hopeCity"))) && hasText(request, resume)) {
					found.add(resume);
				}
			}
			found.sort((a, b) -> b.optString("updateTime").compareTo(a.optString("updateTime")));
			JSONArray result = new JSONArray();
			for (JSONObject resume : TalentMngEndpoints.page(request, found)) {
				result.put(new JSONObject().put("head_pic_url", resume.optString("headPic")).put("videoCover", resume.optString("videoCover"))
						.put("user_sex", resume.optString("userSex")).put("user_id", resume.optString("userId"))
						.put("resume_id", resume.optString("resumeId")).put("user_name", resume.optString("userName"))
						.put("hope_salary", server.name("B", resume.optString("hopeSalary"))).put("resume_name", resume.optString("hopePost"))
						.put("hope_working_city", server.name("K", resume.optString("hopeCity"))));
			}
			return request.user == null ? StandInServer.fail("请先登录") : StandInServer.ok(new JSONObject().put("list", new JSONObject().put("result", result)));
		});
		server.register(SEARCH + "searchHistory.do", request -> {
			List<JSONObject> history = CircleEndpoints.records(server, "searchHistory", "userId", request.userId());
			history.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
			return request.user == null ? StandInServer.fail("请先登录") : StandInServer.ok(new JSONObject().put("list", new JSONArray(history)));
		});
		server.register(SEARCH + "saveSearchHistory.do", request -> {
			if (request.user == null || CircleEndpoints.isEmpty(request.param("searchText"))) {
				return StandInServer.fail(request.user == null ? "请先登录" : "请输入搜索内容");
			}
			server.list("searchHistory").remove(indexOf(server.list("searchHistory"), request));
			server.list("searchHistory").put(new JSONObject().put("userId", request.userId()).put("searchText", request.param("searchText"))
					.put("time", CircleEndpoints.now()));
			return StandInServer.ok(null);
		});
		server.register(SEARCH + "nearbyResumeList.do", request -> nearby(server, request));
		server.register(RESUME + "resumeDetail.do", request -> detail(server, request));
		for (final String[] mark : MARKS) {
			server.register("/mobile/mod104/hr/" + mark[0], request -> {
				JSONObject chance = TalentMngEndpoints.ownChance(server, request, request.param("chanceId"));
				if (chance == null) {
					return StandInServer.fail("该人才不存在");
				}
				chance.put("state", mark[1]).put("time", CircleEndpoints.now());
				return StandInServer.ok(null).put("msg", mark[2]);
			});
		}
		server.register(RESUME + "editResume.do", request -> {
			JSONObject resume = ownResume(server, request);
			if (resume == null) {
				return StandInServer.fail("只能修改自己的简历");
			}
			for (String field : EDITABLE) {
				resume.put(field, request.param(field));
			}
			request.user.put("userName", request.param("userName")).put("userMobile", request.param("userMobile"));
			resume.put("updateTime", CircleEndpoints.now());
			return StandInServer.ok(null);
		});
		server.register(RESUME + "importResume.do", request -> {
			JSONObject web = server.find("webResumes", "url", request.param("url"));
			JSONObject resume = request.user == null ? null : server.find("resumes", "userId", request.userId());
			if (web == null || resume == null) {
				return StandInServer.fail(resume == null ? "请先登录" : "未找到该网址的简历");
			}
			for (String field : EDITABLE) {
				if (web.has(field)) {
					resume.put(field, web.optString(field));
				}
			}
			resume.put("updateTime", CircleEndpoints.now());
			return StandInServer.ok(null);
		});
		server.register(RESUME + "resumeAccessoryList.do", request -> accessories(server, request));
		server.register(RESUME + "addResumeAccessory.do", request -> {
			if (ownResume(server, request) == null || CircleEndpoints.isEmpty(request.param("accName"))
					|| CircleEndpoints.isEmpty(request.param("accUrl"))) {
				return StandInServer.fail(ownResume(server, request) == null ? "只能修改自己的简历" : "请填写附件名称和地址");
			}
			server.list("accessories").put(new JSONObject().put("accessoryId", server.newId("a")).put("resumeId", request.param("resumeId"))
					.put("accName", request.param("accName")).put("accUrl", request.param("accUrl")));
			return accessories(server, request);
		});
	}

	private static List<JSONObject> resumes(StandInServer server) {
		List<JSONObject> resumes = new ArrayList<JSONObject>();
		for (int i = 0; i < server.list("resumes").length(); i++) {
			resumes.add(server.list("resumes").optJSONObject(i));
		}
		return resumes;
	}

	/** True when the request leaves the field open or asks for this value. */
	private static boolean matches(StandInServer.Request request, String param, String value) {
		return CircleEndpoints.isEmpty(request.param(param)) || request.param(param).equals(value);
	}

	/** True when the searched text (searchText) is in the resume's post, name, position or major. */
	private static boolean hasText(StandInServer.Request request, JSONObject resume) {
		String text = request.param("searchText");
		return CircleEndpoints.isEmpty(text) || (resume.optString("hopePost") + resume.optString("userName") + resume.optString("nowPosition")
				+ resume.optString("major")).toLowerCase().contains(text.trim().toLowerCase());
	}

	private static int indexOf(JSONArray history, StandInServer.Request request) {
		for (int i = 0; i < history.length(); i++) {
			JSONObject search = history.optJSONObject(i);
			if (search.optString("userId").equals(request.userId()) && search.optString("searchText").equals(request.param("searchText"))) {
				return i;
			}
		}
		return -1;
	}

	/** A page of the talents within distance km of location ("lng,lat") whose post has searchText, nearest first. */
	private static JSONObject nearby(StandInServer server, StandInServer.Request request) throws JSONException {
		String[] location = request.param("location") == null ? new String[0] : request.param("location").split(",");
		if (request.user == null || location.length != 2) {
			return StandInServer.fail(request.user == null ? "请先登录" : "请选择位置");
		}
		LatLng center = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
		double radius = Double.parseDouble(request.param("distance")) * 1000;
		String text = CircleEndpoints.isEmpty(request.param("searchText")) ? "" : request.param("searchText").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject resume : resumes(server)) {
			double metres = DistanceUtil.getDistance(center, new LatLng(resume.optDouble("lat"), resume.optDouble("lng")));
			if (metres <= radius && resume.optString("hopePost").contains(text)) {
				found.add(new JSONObject(resume.toString()).put("metres", metres));
			}
		}
		found.sort((a, b) -> Double.compare(a.optDouble("metres"), b.optDouble("metres")));
		List<JSONObject> page = TalentMngEndpoints.page(request, found);
		JSONArray list = new JSONArray();
		for (JSONObject resume : page) {
			list.put(new JSONObject().put("resumeId", resume.optString("resumeId")).put("talId", resume.optString("userId"))
					.put("userName", resume.optString("userName")).put("hopePost", resume.optString("hopePost"))
					.put("workExperience", server.name("D", resume.optString("workYears"))).put("headPic", resume.optString("headPic"))
					.put("distance", String.format("%.1fkm", resume.optDouble("metres") / 1000))
					.put("hopeSalary", server.name("B", resume.optString("hopeSalary"))).put("workplace", resume.optString("expectWorkAddress"))
					.put("location", resume.optString("lng") + "," + resume.optString("lat")));
		}
		boolean hasNext = !page.isEmpty() && page.get(page.size() - 1) != found.get(found.size() - 1);
		return StandInServer.ok(new JSONObject().put("list", list).put("hasNext", hasNext));
	}

	/** The resume of resumeId, or of the talent talId, or of the chance chanceId, as the resume screen shows it. */
	private static JSONObject detail(StandInServer server, StandInServer.Request request) throws JSONException {
		JSONObject chance = TalentMngEndpoints.ownChance(server, request, request.param("chanceId"));
		JSONObject resume = server.find("resumes", "resumeId", request.param("resumeId"));
		if (resume == null) {
			resume = server.find("resumes", "userId", CircleEndpoints.isEmpty(request.param("talId")) ? null : request.param("talId"));
		}
		if (resume == null && chance != null) {
			resume = server.find("resumes", "resumeId", chance.optString("resumeId"));
		}
		if (request.user == null || resume == null) {
			return StandInServer.fail(request.user == null ? "请先登录" : "该简历不存在");
		}
		JSONObject post = chance == null ? null : server.find("posts", "postId", chance.optString("postId"));
		int age = Calendar.getInstance().get(Calendar.YEAR) - resume.optInt("birthYear");
		return StandInServer.ok(new JSONObject().put("resumeId", resume.optString("resumeId")).put("userId", resume.optString("userId"))
				.put("dUserName", resume.optString("userName")).put("dUserSex", "1".equals(resume.optString("userSex")) ? "女" : "男")
				.put("dUserAge", age + "岁").put("dEducation", server.name("C", resume.optString("highestEdu")))
				.put("dJobState", server.name("G", resume.optString("natureWork"))).put("dCurPosition", resume.optString("nowPosition"))
				.put("dWorkExperience", server.name("D", resume.optString("workYears"))).put("dCurEntpName", resume.optString("curEntpName"))
				.put("dExpectPost", resume.optString("hopePost")).put("dExpectSalary", server.name("B", resume.optString("hopeSalary")))
				.put("dExpectWorkAddress", resume.optString("expectWorkAddress")).put("expectCity", server.name("K", resume.optString("hopeCity")))
				.put("dUserMobile", resume.optString("userMobile")).put("dHeadPic", resume.optString("headPic"))
				.put("videoPath", resume.optString("videoPath")).put("videoCover", resume.optString("videoCover"))
				.put("authProcessStatus", request.user.optString("authProcessStatus")).put("sendPost", post == null ? "" : post.optString("postName")));
	}

	/** The resume of resumeId when it is the requesting user's own; else null. */
	private static JSONObject ownResume(StandInServer server, StandInServer.Request request) {
		JSONObject resume = server.find("resumes", "resumeId", request.param("resumeId"));
		return resume != null && request.user != null && resume.optString("userId").equals(request.userId()) ? resume : null;
	}

	private static JSONObject accessories(StandInServer server, StandInServer.Request request) throws JSONException {
		return request.user == null ? StandInServer.fail("请先登录") : StandInServer.ok(new JSONObject()
				.put("list", new JSONArray(CircleEndpoints.records(server, "accessories", "resumeId", request.param("resumeId")))));
	}
}
