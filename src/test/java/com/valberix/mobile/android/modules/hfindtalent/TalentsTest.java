/*
 * Robolectric tests of the talent screens: search by city and keyword with a kept history, the
 * paged list of a talent category, marks set from a resume, sharing, the map and attachments, a
 * talent editing their own resume, and nearby talents on a map. Screens are reached by clicking
 * through as hr1 or talent1, or launched straight with open, which builds the intent from name and
 * value pairs. Results are checked in three places: the visible texts, the latest toast, and the
 * server's records and last request parameters.
 */
package com.valberix.mobile.android.modules.hfindtalent;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.CopyOfTalentDetailActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.Copy_2_of_TalentDetailActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.HrFindTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewNotifyActivity;
import com.valberix.mobile.android.modules.htalentmng.activity.PushTalentActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.EditResumeInfoActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.ResumeAccessoryActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TalentsTest {

	/**
	 * Prefix of the search endpoints; the resume list, history and nearby paths are built from it.
	 */
	private static final String SEARCH = "/mobile/mod104/search/";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	/**
	 * Extras alternate name and value. An Integer value is put as an int extra and any other value
	 * is cast to String, so an odd count or a value of some other type throws.
	 */
	private void open(Class<?> screen, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		driver.launch(intent);
	}

	private boolean shows(String text) {
		return driver.visibleTexts().contains(text);
	}

	/** The rows of the list shown, its head and foot rows aside. */
	private int rows() {
		// The adapter counts a head row and a foot row besides the data, so two are taken off;
		// three talents give getCount 5 and this returns 3.
		return ((ListView) driver.current().findViewById(R.id.lv_pull_refresh)).getAdapter().getCount() - 2;
	}

	private String state(String chanceId) {
		// Reads the state field of a chance on the server; optString gives an empty string when
		// the record has no state.
		return driver.server().find("chances", "chanceId", chanceId).optString("state");
	}

	@Test
	public void talentsAreSearchedByCityAndKeywordWithHistory() {
		driver.login("hr1", "hr1pass");
		assertTrue(driver.click("搜索") instanceof SearchTalentActivity);
		// The empty search screen shows the city, the hint, the button, the refresh row and the
		// history, which already holds one keyword.
		assertTrue(shows("北京\n请输入搜索内容\n搜索\n点击刷新\n产品经理\n"));
		// an empty keyword lists every talent of the city and is not kept
		driver.click("搜索");
		assertEquals(3, rows());
		assertEquals(0, driver.server().hits(SEARCH + "saveSearchHistory.do"));
		driver.type("et_search_view", "Java");
		driver.click("搜索");
		assertTrue(shows("李明\n5000-8000\nJava开发工程师\n北京\n张伟\n"));
		assertFalse(shows("陈静"));
		// Changing the city runs the search again with the keyword kept: the request carries 杭州
		// and Java, and with no match the empty image shows.
		driver.click("城市");
		driver.click("杭州");
		assertEquals("杭州 Java", driver.server().lastParams(SEARCH + "resumeList.do").get("cityName") + " "
				+ driver.server().lastParams(SEARCH + "resumeList.do").get("searchText"));
		assertEquals(View.VISIBLE, driver.current().findViewById(R.id.iv_null_display).getVisibility());
		driver.type("et_search_view", "");
		driver.follow();
		// With the keyword cleared, the history lists Java above 产品经理, the newer keyword first.
		assertTrue(shows("杭州\n请输入搜索内容\n搜索\n点击刷新\nJava\n产品经理\n"));
		// Tapping a history entry searches it in the city now picked.
		driver.click("产品经理");
		assertEquals("杭州 产品经理", driver.server().lastParams(SEARCH + "resumeList.do").get("cityName") + " "
				+ driver.server().lastParams(SEARCH + "resumeList.do").get("searchText"));
	}

	@Test
	public void anEntryListsItsTalentsPageByPage() {
		driver.login("hr1", "hr1pass");
		assertTrue(driver.click("技术人才") instanceof HrFindTalentActivity);
		assertTrue(shows("技术人才\n点击刷新\n王芳\n") && shows("李明\n") && shows("张伟\n"));
		assertFalse(shows("陈静"));
		Map<String, String> first = driver.server().lastParams(SEARCH + "resumeList.do");
		// The first request of this entry asks page 1 of category 01.
		assertEquals("1 01", first.get("pageNow") + " " + first.get("postCatg"));
		((PullRefreshFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.main_container))
				.loadMoreData();
		// Loading more asks for page 2, and the list still counts three rows.
		driver.follow();
		assertEquals(3, rows());
		assertEquals("2", driver.server().lastParams(SEARCH + "resumeList.do").get("pageNow"));
		// With the token dropped on the server, refresh goes back to page 1 and fails with a
		// toast, while the rows already shown still open a resume.
		driver.server().logout(BaseApplication.token);
		driver.click("点击刷新");
		assertEquals("1", driver.server().lastParams(SEARCH + "resumeList.do").get("pageNow"));
		assertEquals("加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		driver.click("李明");
		assertTrue(driver.current() instanceof HrSeeTalentResumeDetailActivity);
	}

	@Test
	public void aTalentOfMyListsIsMarkedFromTheResume() {
		driver.login("hr1", "hr1pass");
		driver.click("人才管理");
		driver.click("面试选人");
		assertTrue(driver.click("陈静") instanceof TalentDetailActivity);
		assertTrue(shows("陈静的简历\n分享\n应聘职位\n产品经理\n陈静\n全职\n"));
		assertTrue(shows("硕士\n") && shows("联系\n合适\n不合适\n面试\n推荐\n"));
		driver.click("合适");
		// Each mark both toasts and changes the chance's state on the server: 合适 sets 2, then 不合适
		// sets 5.
		assertEquals("已标记为合适 2", ShadowToast.getTextOfLatestToast() + " " + state("c102"));
		driver.click("不合适");
		assertEquals("标记为不合适 5", ShadowToast.getTextOfLatestToast() + " " + state("c102"));
		assertTrue(shows("已标为不合适\n"));
		driver.click("联系");
		// Contact asks to confirm with the name and number; confirming hands a tel: intent to the
		// phone.
		assertTrue(shows("陈静\n13900000201\n取消\n确定\n"));
		driver.click("确定");
		assertEquals("tel:13900000201", driver.outside().getDataString());
		assertTrue(driver.click("推荐") instanceof PushTalentActivity);
		driver.back();
		assertTrue(driver.click("面试") instanceof InterviewNotifyActivity);
		// The interview screen gets the chance id and the applied post's name as extras.
		assertEquals("c102 产品经理", driver.current().getIntent().getStringExtra("chanceId") + " "
				+ driver.current().getIntent().getStringExtra("sendPostName"));
	}

	@Test
	public void theMarksAreRefusedForAnotherHrsTalentAndAnUnverifiedCompany() {
		driver.login("hr1", "hr1pass");
		// c110 is another HR's chance; id_talent_op_ruzhi set to VISIBLE shows the 已入职 button, and
		// the refused mark leaves the state at 1.
		open(TalentDetailActivity.class, "chanceId", "c110", "telentId", "u204", "name", "刘洋", "id_talent_op_ruzhi", View.VISIBLE);
		driver.click("已入职");
		assertEquals("该人才不存在 1", ShadowToast.getTextOfLatestToast() + " " + state("c110"));
		BaseApplication.clearUserInfo();
		// hr2's company is unverified, so the same mark is refused with the verification toast,
		// and the video area shows its placeholder.
		driver.login("hr2", "hr2pass");
		open(TalentDetailActivity.class, "chanceId", "c110", "telentId", "u204", "name", "刘洋", "id_talent_op_ruzhi", View.VISIBLE);
		driver.click("已入职");
		assertEquals("亲，请先上传营业执照和企业视频，并且完成审核", ShadowToast.getTextOfLatestToast());
		assertEquals("认证企业可查看视频", ((TextView) driver.find("认证企业可查看视频")).getText());
	}

	@Test
	public void aResumeIsSharedAndShowsItsPlaceAndAttachments() {
		driver.login("hr1", "hr1pass");
		driver.click("技术人才");
		driver.click("李明");
		driver.click("分享");
		driver.click("微信");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The Wechat platform returns the params of each share made; the last entry is the one
		// just sent.
		List<Platform.ShareParams> shares = ShareSDK.getPlatform(driver.current(), Wechat.NAME).getShares();
		Map<String, Object> shared = shares.get(shares.size() - 1);
		assertEquals("李明的简历 来看看我的简历", shared.get("title") + " " + shared.get("text"));
		assertTrue(driver.click("地图") instanceof MapLocationDisplayActivity);
		assertTrue(shows("地址\n北京市海淀区\n"));
		// The address text still shows, though the map finds no place for it and toasts.
		assertEquals("未找到该地址的位置", ShadowToast.getTextOfLatestToast());
		driver.back();
		assertTrue(driver.click("附件") instanceof ResumeAccessoryActivity);
		// For an HR the attachments open without the add button; an attachment opens its link
		// outside the app.
		assertFalse(shows("添加附件"));
		driver.click("作品集");
		assertEquals("http://jobsite.example/works/u200", driver.outside().getDataString());
	}

	@Test
	public void aTalentEditsImportsAndAttachesToTheirResume() {
		driver.login("talent1", "talent1pass");
		driver.click("我的");
		assertTrue(driver.click("我的简历") instanceof TalentDetailActivity);
		assertTrue(shows("李明的简历\n") && shows("编辑附件\n"));
		driver.click("编辑简历");
		assertTrue(driver.click("直接编辑") instanceof EditResumeInfoActivity);
		driver.type("et_resume_name", "李小明");
		driver.type("et_resume_post", "架构师");
		driver.click("保存");
		assertTrue(shows("李小明\n") && shows("架构师\n"));
		// Saving the edited name also renames the logged-in user.
		assertEquals("李小明", BaseApplication.getLoginUser().getUserName());
		driver.click("编辑简历");
		driver.click("导入简历");
		driver.type("et_import_url", "http://jobsite.example/resume/u999");
		driver.click("导入");
		// An import address the server does not know only toasts; a known one fills its fields
		// into the resume.
		assertEquals("未找到该网址的简历", ShadowToast.getTextOfLatestToast());
		driver.type("et_import_url", "http://jobsite.example/resume/u200");
		driver.click("导入");
		assertTrue(shows("移动开发\n") && shows("Android开发工程师\n"));
		driver.click("编辑附件");
		driver.type("et_accessory_name", "证书");
		driver.type("et_accessory_url", "http://jobsite.example/cert/u200");
		driver.click("添加附件");
		assertTrue(shows("作品集\n证书\n"));
	}

	@Test
	public void nearbyTalentsShowOnTheMapAndOpenFromTheirBalloon() {
		driver.login("hr1", "hr1pass");
		driver.click("附近");
		assertTrue(shows("附近人才\n请输入职位名称\n搜索\n陈静\n张伟\n"));
		Map<String, String> asked = driver.server().lastParams(SEARCH + "nearbyResumeList.do");
		// The first nearby request carries the centre, a distance of 10 and page 1.
		assertEquals("116.404,39.915 10 1", asked.get("location") + " " + asked.get("distance") + " " + asked.get("pageNow"));
		driver.click("陈静");
		// Tapping a marker opens a balloon with the name, post and distance; tapping the salary in
		// it opens the resume.
		assertTrue(shows("关闭\n陈静\n产品经理\n4.0km\n"));
		assertTrue(driver.click("8000-12000") instanceof HrSeeTalentResumeDetailActivity);
		assertTrue(shows("陈静的简历\n"));
		driver.back();
		// a drag to the right moves the centre west, and the radius follows the area shown
		View map = driver.current().findViewById(R.id.bmapView);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// Down at x 10, then move and up at x 210, all at y 10: a drag 200 pixels to the
			// right.
			map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 210, 10, 0));
		}
		driver.type("et_map_search", "Java");
		driver.click("搜索");
		asked = driver.server().lastParams(SEARCH + "nearbyResumeList.do");
		// The values depend on the drag, so only the longitude's prefix and a distance above 10
		// are checked.
		assertTrue(asked.get("location").startsWith("116.26") && Integer.parseInt(asked.get("distance")) > 10);
		assertTrue(shows("搜索\n张伟\n李明\n找人才"));
		// The map is part of the HR home, so the current Activity stays HrLoginedHomeActivity.
		assertTrue(driver.current() instanceof HrLoginedHomeActivity);
	}

	@Test
	public void theCopiesOfTheResumeScreenStart() {
		driver.login("hr1", "hr1pass");
		// Both copies of the resume screen open from a resume id alone, with 某某 in the title where
		// the name would be.
		open(CopyOfTalentDetailActivity.class, "resumeId", "r201");
		assertTrue(shows("某某的简历\n") && shows("陈静\n") && shows("初选\n推荐\n"));
		open(Copy_2_of_TalentDetailActivity.class, "resumeId", "r202");
		assertTrue(shows("某某的简历\n") && shows("王芳\n"));
	}
}
