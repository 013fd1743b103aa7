/*
 * Checks the My credit screen: the grade text, and which of its four proof-image slots show an
 * image for the chosen credit code. emptySlots reads the slots as a four-character mask, the form
 * every slot assertion compares against. One test deletes an image, and one opens an account with
 * no credit file.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.yizijob.mobile.android.R;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditTest {

	private static final int[] SLOTS = {R.id.Image_id1, R.id.Image_id2, R.id.Image_id3, R.id.Image_id4};
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	private void openMyCredit(String account) {
		driver.login(account, account + "pass");
		driver.click("我的");
		driver.click("我的信用");
	}

	private ImageView slot(int index) {
		return (ImageView) driver.current().findViewById(SLOTS[index]);
	}

	/** The slots that show the empty-slot picture, as 0 and 1. */
	private String emptySlots() {
		StringBuilder empty = new StringBuilder();
		for (int i = 0; i < SLOTS.length; i++) {
			// A slot counts as empty only when its drawable came from the placeholder resource; a
			// null drawable gives '0', as a filled slot does.
			boolean placeholder = slot(i).getDrawable() != null && shadowOf(slot(i).getDrawable()).getCreatedFromResId() == R.drawable.imageindex;
			empty.append(placeholder ? '1' : '0');
		}
		return empty.toString();
	}

	@Test
	public void myCreditShowsTheGradeAndTheProofImagesOfEachCode() {
		openMyCredit("talent1");
		String texts = driver.visibleTexts();
		assertTrue(texts.contains("信用良好\n评估时间:2031-02-20"));
		// 0011 means the first two slots hold images and the last two the placeholder.
		assertEquals("0011", emptySlots());
		driver.click("学历证明");
		// Tapping a proof type fetches its images by code; this one has a single image, so the
		// mask becomes 0111.
		assertEquals("02", driver.server().lastParams("/mobile/mob205/creditFile/getCreditFile.do").get("creditCode"));
		assertEquals("0111", emptySlots());
	}

	@Test
	public void aDeletedImageLeavesItsSlotEmpty() {
		openMyCredit("talent1");
		slot(1).performClick();
		driver.click("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(driver.server().find("creditImages", "imgId", "ci101"));
		// Only slot 0 keeps an image once slot 1's is gone.
		assertEquals("0111", emptySlots());
	}

	@Test
	public void anEmptyCreditFileShowsNoCreditAndFourEmptySlots() {
		openMyCredit("talent2");
		assertTrue(driver.visibleTexts().contains("暂无信用"));
		assertEquals("1111", emptySlots());
		slot(0).performClick();
		driver.follow();
		// An empty slot offers no delete action.
		assertNull(driver.find("删除"));
	}
}
