/*
 * Robolectric tests of the talent account's "我的" area. The areas covered are the application list
 * with its status filter, deleting an application by swipe, and certificate uploads from the
 * camera or the album. setUp logs in talent1 and opens "我的", so every test starts from there. The
 * camera and album intents leave the app, so the driver catches them with outside() and replies
 * with answerOutside. The tests then check toasts, the certificate grid through the grid helper,
 * and the server's upload parameters and proveBooks list.
 */
package com.valberix.mobile.android.v2modules.v2talmy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentInterviewNotificationActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewInfoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalentMyTest {

	/**
	 * Upload path whose recorded parameters carry fileType and the base64 imageFile.
	 */
	private static final String UPLOAD = "/mobile/mod200/upload/imageUpload.do";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
		driver.login("talent1", "talent1pass");
		driver.click("我的");
	}

	private DataAdapter grid() {
		// Reads the certificate grid's adapter; it only works while the certificate screen is the
		// current activity.
		return (DataAdapter) ((GridView) driver.current().findViewById(R.id.pull_refresh_gird)).getAdapter();
	}

	/** Takes a photo with the camera for the certificate screen's upload. */
	private void takePhoto() throws Exception {
		// A 300x300 image is written as image.jpg before the camera intent, so a file exists at
		// that path when the camera result comes back with null data.
		File photo = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		photo.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
		driver.click("上传");
		driver.click("拍照");
		// outside() returns the intent the app sent out of itself; it must be an image capture
		// request.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, driver.outside().getAction());
		driver.answerOutside(Activity.RESULT_OK, null);
	}

	@Test
	public void applicationsAreFilteredAndOpenTheirNoticeOrPost() {
		driver.click("我的投递");
		// (?s) lets .* cross newlines; each post title must be followed by its status, in this
		// order.
		assertTrue(driver.visibleTexts().matches("(?s).*产品经理\n已投递\n.*Java开发工程师\n面试通知\n.*测试实习生\n不合适\n.*"));
		driver.click("筛选");
		driver.click("面试通知");
		// Choosing the "面试通知" filter sends recruitFlowStatus "3", and the reloaded list no longer
		// shows "产品经理".
		assertEquals("3", driver.server().lastParams("/mobile/mod205/recruit/listMyRecruit.do").get("recruitFlowStatus"));
		assertFalse(driver.visibleTexts().contains("产品经理"));
		assertTrue(driver.click("Java开发工程师") instanceof TalentInterviewNotificationActivity);
		assertTrue(driver.visibleTexts().contains("2026-12-20 14:00\n面试地点\n北京市海淀区中关村大街1号\n联系人\n王经理\n"));
		assertTrue(driver.click("进入视频面试") instanceof TalentVideoInterviewInfoActivity);
		// Two backs leave the video interview page and the notice page, returning to the filtered
		// list.
		driver.back();
		driver.back();
		driver.click("筛选");
		driver.click("全部");
		assertTrue(driver.click("产品经理") instanceof HrPostDetailActivity);
		assertTrue(driver.visibleTexts().contains("负责企业产品的规划与迭代。"));
		// A post opened from the talent side must not offer "编辑职位".
		assertFalse(driver.visibleTexts().contains("编辑职位"));
	}

	@Test
	public void aSwipedApplicationIsDeleted() {
		driver.click("我的投递");
		driver.swipe("测试实习生");
		driver.click("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The swiped row is rc102; its server record must be gone, not just hidden.
		assertNull(driver.server().find("recruits", "recruitId", "rc102"));
		assertFalse(driver.visibleTexts().contains("测试实习生"));
	}

	@Test
	public void aPhotoIsUploadedAsACertificateAndServedBack() throws Exception {
		driver.click("我的证书");
		// The seeded account starts with 2 certificates, so one successful upload makes 3.
		assertEquals(2, grid().getCount());
		takePhoto();
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid().getCount());
		Map<String, String> sent = driver.server().lastParams(UPLOAD);
		// The request sent fileType "12", and the new third proveBooks entry (index 2) belongs to
		// resume r200.
		assertEquals(Arrays.asList("12", "r200"), Arrays.asList(sent.get("fileType"), driver.server().list("proveBooks")
				.getJSONObject(2).getString("resumeId")));
		// The new item's imageUrl is resolved to a full URL and fetched; its bytes must equal the
		// base64-decoded imageFile that was sent, so the server returns exactly what was uploaded.
		InputStream served = new URL(HttpUtil.resolve((String) ((Map<?, ?>) grid().getItem(2)).get("imageUrl"))).openStream();
		assertArrayEquals(Base64.getDecoder().decode(sent.get("imageFile")), served.readAllBytes());
	}

	@Test
	public void aSmallAlbumPictureIsUploadedAsItIs() throws Exception {
		driver.click("我的证书");
		final File picture = new File(Environment.getExternalStorageDirectory(), "album.png");
		picture.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", picture);
		Uri uri = Uri.parse("content://album.test/images/3");
		// The cursor reports a first row and answers every column with the picture's path, so a
		// query on this uri resolves to the 60x60 file.
		shadowOf(driver.current().getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				return 0;
			}

			@Override
			public String getString(int column) {
				return picture.getPath();
			}

			@Override
			public void close() {
			}
		});
		driver.click("上传");
		driver.click("从手机相册选择");
		assertEquals(Intent.ACTION_PICK, driver.outside().getAction());
		// The pick result carries the uri the cursor was registered for.
		driver.answerOutside(Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid().getCount());
	}

	@Test
	public void anUploadTheServerRefusesIsToldAndNotKept() throws Exception {
		driver.click("我的证书");
		// Ending the session on the server for the current token makes the upload fail; the error
		// toast shows, and proveBooks stays at 2.
		driver.server().logout(BaseApplication.token);
		takePhoto();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(2, driver.server().list("proveBooks").length());
	}

	@Test
	public void theEleventhCertificateIsRefused() throws Exception {
		// Eight records added to the 2 seeded ones make 10, the limit named in the toast; "上传" is
		// then refused and no source menu with "拍照" opens.
		for (int i = 0; i < 8; i++) {
			driver.server().list("proveBooks").put(new JSONObject().put("id", "pb" + i).put("resumeId", "r200").put("image", "AA=="));
		}
		driver.click("我的证书");
		driver.click("上传");
		assertEquals("证书作品只能上传10张", ShadowToast.getTextOfLatestToast());
		assertFalse(driver.visibleTexts().contains("拍照"));
	}
}
