/*
 * Tests the personal-information screen: the profile fields as served, the nickname dialog, the
 * wheel pickers for sex, age group and province, and an avatar taken from the camera or the album.
 * The rename and choose helpers drive the dialog and the picker popup. Results are checked both on
 * screen and in the fake server's user 1 record. The avatar test keeps its own MainActivity
 * controller so the side menu can be resumed and read again after the profile closes.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.Personal_informationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

public class PersonalInfoTest extends ProfileHarness {

	@Test
	public void showsProfileMaskedPhoneRatingAvatarAndAdvert() {
		// Points user 1 at a served avatar so that the image view has a picture to sample.
		server.user("1").put("head_image", "head_3.png");
		Personal_informationActivity p = openProfile(loginDriver());
		assertEquals("王师傅", text(p, R.id.tx_user_name));
		assertEquals("男", text(p, R.id.tx_user_sex));
		assertEquals("80后", text(p, R.id.tx_user_age));
		assertEquals("浙江", text(p, R.id.tx_user_Address));
		// The phone number is shown with its middle four digits replaced by asterisks.
		assertEquals("138****0000", text(p, R.id.tx_user_phone));
		assertEquals("4.5分", text(p, R.id.tx_point));
		assertEquals(4.5f, ((RatingBar) p.findViewById(R.id.ratingBar)).getRating(), 0);
		waitFor("avatar", () -> shown(p, R.id.image_touXiang) != null);
		assertEquals(Color.parseColor("#f0ad4e"), shown(p, R.id.image_touXiang).getPixel(80, 40));
		waitFor("advert 6", () -> shown(p, R.id.image_geren) != null);
		int px = shown(p, R.id.image_geren).getPixel(80, 40); // RGB_565 解码，颜色近似 #5cb85c
		// Allows 8 per channel for the approximate colour after the RGB_565 decode.
		assertEquals(0xb8, Color.green(px), 8);
		assertEquals(0x5c, Color.blue(px), 8);
	}

	private static void rename(Activity p, String name) {
		click(p, R.id.tx_user_name);
		// Tapping the name opens a dialog; the helper types into its edit field and confirms.
		AlertDialog d = waitForDialog();
		((EditText) d.findViewById(R.id.edit)).setText(name);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void nicknameRefusesEmptyAndUnchangedThenSendsNewName() {
		Personal_informationActivity p = openProfile(loginDriver());
		// An empty name and the unchanged name are each refused with their own toast before any
		// request is made.
		rename(p, "");
		waitForToast("请输入你要修改的昵称");
		rename(p, "王师傅");
		waitForToast("你输入的昵称并没有改变");
		rename(p, "老王");
		// 紧接着改性别：两个请求各自送出，回复各按自己的请求处理
		click(p, R.id.tx_user_sex);
		popup().getContentView().findViewById(R.id.tv_yes).performClick();
		// Both requests must land: name "老王" and sex "0" together in the server record.
		waitFor("both stored", () -> "老王".equals(server.user("1").get("user_name"))
				&& "0".equals(server.user("1").get("sex")));
		waitFor("nickname shown", () -> "老王".equals(text(p, R.id.tx_user_name)));
		// A stored sex of "0" is shown as 女.
		assertEquals("女", text(p, R.id.tx_user_sex));
	}

	/** Opens the row's picker, drags it by items rows (up is positive) and taps 确定. */
	private static void choose(Activity p, int row, int items) {
		click(p, row);
		View picker = popup().getContentView().findViewById(R.id.timepicker_left);
		// Drag distance is 44 scaled pixels per item times -items, so a positive count moves the
		// finger up. At scaledDensity 1, items=1 gives y=-44.
		float y = 44 * picker.getResources().getDisplayMetrics().scaledDensity * -items;
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y, 0));
		popup().getContentView().findViewById(R.id.tv_yes).performClick();
		// Confirming must close the picker popup.
		assertFalse(popup().isShowing());
	}

	@Test
	public void pickersSendAndShowSexAgeGroupAndProvince() {
		Personal_informationActivity p = openProfile(loginDriver());
		// 不拖动就确定：选中的是打开时中间那项
		click(p, R.id.tx_user_sex);
		popup().getContentView().findViewById(R.id.tv_yes).performClick();
		waitFor("sex shown", () -> "0".equals(server.user("1").get("sex")));
		assertEquals("女", text(p, R.id.tx_user_sex));
		// Dragging one item up sets sex "-1", which is shown as 保密.
		choose(p, R.id.tx_user_sex, 1);
		waitFor("sex", () -> "-1".equals(server.user("1").get("sex")));
		assertEquals("保密", text(p, R.id.tx_user_sex));
		// Dragging one item down on the age picker sets 90后 both on the server and on screen.
		choose(p, R.id.tx_user_age, -1);
		waitFor("age group", () -> "90后".equals(server.user("1").get("byear")));
		assertEquals("90后", text(p, R.id.tx_user_age));
		// 34 个省级行政区：从中间（第 18 项）往后 16 项是最后一项
		choose(p, R.id.tx_user_Address, 16);
		waitFor("province", () -> "澳门特别行政区".equals(server.user("1").get("city")));
		assertEquals("澳门特别行政区", text(p, R.id.tx_user_Address));
	}

	@Test
	public void avatarFromCameraOrAlbumIsUploadedAndShownInSideMenu() throws Exception {
		// MainActivity is built from the login intent with its own controller, so it can be paused
		// and resumed after the profile closes.
		ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class,
				nextStarted(typeLogin("13800000000", "123456"))).setup();
		Personal_informationActivity p = openProfile(mc.get());
		click(p, R.id.image_touXiang);
		popup().getContentView().findViewById(R.id.from_phontogragh).performClick();
		// The camera choice is refused with a toast until external storage is mounted.
		waitForToast("请确认已经插入SD卡");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		popup().getContentView().findViewById(R.id.from_phontogragh).performClick();
		Intent capture = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera request is answered with a 200-wide bitmap in the "data" extra.
		shadowOf(p).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture(200, Color.RED)));
		assertEquals(200, shown(p, R.id.image_touXiang).getWidth());
		waitFor("capture upload", () -> !"".equals(server.user("1").get("head_image")));
		// The camera picture is sent at its own 200 width, while the 960-wide album picture below
		// is sent 480 wide.
		assertEquals(200, sent("update_img", "img").getWidth());
		// Keeps the first stored avatar name so the album upload can be told apart from it.
		Object first = server.user("1").get("head_image");
		popup().getContentView().findViewById(R.id.from_album).performClick();
		pick(p, 960, Color.BLUE);
		assertEquals(960, shown(p, R.id.image_touXiang).getWidth());
		waitFor("album upload", () -> !first.equals(server.user("1").get("head_image")));
		assertEquals(480, sent("update_img", "img").getWidth());
		waitForToast("上传成功");
		click(p, R.id.image_title_left);
		// Pausing and resuming makes the main screen load the avatar again, now the 480-wide
		// uploaded copy.
		mc.pause().resume();
		waitFor("side menu avatar", () -> shown(mc.get(), R.id.image_person_photo).getWidth() == 480);
	}
}
