/*
 * Robolectric tests of an HR's post and company screens: listing the HR's own posts, adding and
 * editing a post through pickers, sharing a post, editing the company and uploading its video.
 * setUp logs in as hr1 and opens the 我的 tab, so every test starts there. The pickers show labels
 * while the server keeps codes, so after each save the record is read back and its codes compared
 * in a single joined string.
 */
package com.valberix.mobile.android.modules.hpost;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valberix.mobile.android.modules.hpost.activity.HrEntpEditActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpPostActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrPostAddActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

	/**
	 * Endpoints whose hit counts show that an unfinished form is never sent.
	 */
	private static final String ADD = "/mobile/mod106/post/addHrPost.do";
	private static final String EDIT_ENTP = "/mobile/mod106/entp/editHrEntp.do";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
		driver.login("hr1", "hr1pass");
		driver.click("我的");
	}

	private JSONObject record(String list, String field, String value) {
		return driver.server().find(list, field, value);
	}

	/**
	 * Clicks a form row, then each option in turn, such as an industry then its class, or several
	 * perks then 保存.
	 */
	private void pick(String row, String... options) {
		driver.click(row);
		for (String option : options) {
			driver.click(option);
		}
	}

	@Test
	public void postManagementListsTheHrsOwnPostsAndOpensOne() {
		assertTrue(driver.click("职位管理") instanceof HrEntpPostActivity);
		String list = driver.visibleTexts();
		assertTrue(list.contains("Java开发工程师") && list.contains("测试实习生"));
		// 课程顾问 belongs to another HR and must not be listed.
		assertFalse(list.contains("课程顾问"));
		assertTrue(driver.click("产品经理") instanceof HrPostDetailActivity);
		String detail = driver.visibleTexts();
		assertTrue(detail.contains("12000以上") && detail.contains("星河科技有限公司") && detail.contains("互联网运营"));
	}

	@Test
	public void anAddedPostIsSavedWithThePickedCodesAndListed() throws Exception {
		driver.click("职位管理");
		assertTrue(driver.click("添加") instanceof HrPostAddActivity);
		driver.type("et_post_name", "安卓工程师");
		driver.type("et_recruit_num", "2");
		pick("职位薪水", "8000-12000");
		pick("学历要求", "本科");
		pick("工作经验", "3-5年");
		pick("职位行业", "互联网/IT", "软件开发");
		pick("工作性质", "全职");
		driver.click("工作地点");
		driver.type("et_address", "上海市浦东新区世纪大道8号");
		driver.click("完成");
		String form = driver.visibleTexts();
		assertTrue(form.contains("8000-12000") && form.contains("软件开发") && form.contains("上海市浦东新区世纪大道8号"));
		assertTrue(driver.click("保存") instanceof HrEntpPostActivity);
		assertTrue(driver.visibleTexts().contains("安卓工程师"));
		JSONObject post = record("posts", "postName", "安卓工程师");
		// Saved codes in order: salary 06, education 04, experience 04, industry 01 with class
		// 0101, nature 01, city 021 taken from the address, and 2 recruits; the user and company
		// ids come from the login.
		assertEquals("u100 e100 06 04 04 01 0101 01 021 2", post.getString("hrUserId") + " " + post.getString("entpId") + " "
				+ post.getString("postSalary") + " " + post.getString("eduReq") + " " + post.getString("workYears") + " "
				+ post.getString("industry") + " " + post.getString("industryClass") + " " + post.getString("natureWork") + " "
				+ post.getString("workCity") + " " + post.getString("recruitNum"));
	}

	@Test
	public void aPickerLeftWithoutAPickKeepsTheFormAndAnUnfinishedFormIsNotSent() {
		driver.launch(HrPostAddActivity.class);
		pick("职位薪水", "8000-12000");
		// Reopening a picker and backing out keeps the salary already picked.
		driver.click("职位薪水");
		assertTrue(driver.back() instanceof HrPostAddActivity);
		assertTrue(driver.visibleTexts().contains("8000-12000"));
		// Picking only an industry leaves its class screen open; backing out twice drops the
		// half-made pick.
		pick("职位行业", "金融");
		assertTrue(driver.back() instanceof PostIndustyActivity);
		driver.back();
		assertFalse(driver.visibleTexts().contains("金融"));
		driver.type("et_post_name", "柜员");
		// A form holding only a name toasts and sends nothing.
		driver.click("保存");
		assertEquals("请完善职位信息", ShadowToast.getTextOfLatestToast());
		assertEquals(0, driver.server().hits(ADD));
	}

	@Test
	public void sharingAPostHandsItsShareTextToThePhone() {
		driver.click("职位管理");
		driver.click("Java开发工程师");
		driver.click("分享");
		// Sharing goes to the system chooser, whose wrapped intent carries the title and a share
		// link in its text.
		Intent chooser = driver.outside();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Java开发工程师 - 星河科技有限公司") && text.contains("/share/post/p100"));
	}

	@Test
	public void anEditedPostIsSavedAndItsResultClosesTheDetail() throws Exception {
		driver.click("职位管理");
		driver.click("Java开发工程师");
		driver.click("编辑职位");
		assertTrue(driver.visibleTexts().contains("8000-12000"));
		driver.type("et_post_name", "高级Java工程师");
		pick("职位薪水", "12000以上");
		assertTrue(driver.click("保存") instanceof HrEntpPostActivity);
		assertTrue(driver.visibleTexts().contains("高级Java工程师"));
		JSONObject post = record("posts", "postId", "p100");
		// The new salary is stored as 07, while education and class keep their earlier codes.
		assertEquals("高级Java工程师 07 04 0101", post.getString("postName") + " " + post.getString("postSalary") + " "
				+ post.getString("eduReq") + " " + post.getString("industryClass"));
	}

	@Test
	public void theCompanyIsEditedThroughItsPickers() throws Exception {
		assertTrue(driver.click("企业信息") instanceof HrEntpEditActivity);
		assertTrue(driver.visibleTexts().contains("民营企业"));
		pick("企业性质", "外资企业");
		pick("企业规模", "500-999人");
		// After the clicks, 五险一金 is gone and 年终奖 is among the perks shown.
		pick("企业亮点", "五险一金", "年终奖", "保存");
		assertTrue(driver.visibleTexts().contains("带薪年假,年终奖,弹性工作"));
		driver.type("et_entp_name", "");
		driver.click("保存");
		assertEquals("请填写企业名称", ShadowToast.getTextOfLatestToast());
		assertEquals(0, driver.server().hits(EDIT_ENTP));
		driver.type("et_entp_name", "星河云科技有限公司");
		assertTrue(driver.click("保存") instanceof HrLoginedHomeActivity);
		JSONObject entp = record("entps", "hrUserId", "u100");
		// Nature and scale are stored as 03 and 04, and the three perks as the comma-joined codes
		// 02,04,05.
		assertEquals("星河云科技有限公司 03 04 02,04,05", entp.getString("entpName") + " " + entp.getString("entpNature") + " "
				+ entp.getString("entpScope") + " " + entp.getString("entpWeal"));
	}

	@Test
	public void theCompanyVideoIsPickedFromTheMediaStoreAndUploaded() throws Exception {
		driver.click("企业信息");
		driver.click("企业视频");
		assertTrue(driver.visibleTexts().contains("暂无视频"));
		driver.click("上传");
		Intent picker = driver.outside();
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// The upload picks a video from the media store; the test answers with a content URI whose
		// bytes it registers on the resolver.
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picker.getData());
		Uri video = Uri.parse("content://media/external/video/media/7");
		byte[] bytes = "a company video".getBytes("UTF-8");
		shadowOf(driver.current().getContentResolver()).registerInputStream(video, new ByteArrayInputStream(bytes));
		driver.answerOutside(Activity.RESULT_OK, new Intent().setData(video));
		assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.visibleTexts().contains("点击播放"));
		String url = record("entps", "hrUserId", "u100").getString("entpVideo");
		// The stored size equals the registered byte count, so the whole stream was uploaded.
		assertEquals(bytes.length, record("videos", "url", url).getInt("size"));
		driver.back();
		assertTrue(driver.visibleTexts().contains("已上传"));
		driver.click("保存");
		// Saving the company keeps the video address the upload stored.
		assertEquals(url, record("entps", "hrUserId", "u100").getString("entpVideo"));
	}
}
