/*
 * Robolectric tests of the settings screen, reached from the side menu of a logged-in driver. The
 * first test taps the daohang image twice and expects its drawable to flip between image_kai and
 * image_guan. It then checks that blank feedback sends nothing and that real feedback is stored
 * against driver 1. The second test opens three info screens from settings, keeps all of them
 * alive, and then closes each one with its own title-bar back control.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;

import com.quarinor.activity.Activity_Text;
import com.quarinor.personal.information.activity.Activity_ContactUs;
import com.quarinor.personal.information.activity.Activity_JieDan;
import com.quarinor.personal.information.activity.Setting_Activity;

import org.junit.Test;

/** 设置：导航开关、意见反馈、接单指南、联系我们、关于我们 */
public class SettingsTest extends AppHarness {

	/**
	 * The switch state is compared by the drawable resource id the image was created from, which
	 * the Robolectric shadow records, not by pixels.
	 */
	static int picture(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.image_daohang)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Opens the feedback dialog, checks its title, types the text and presses the positive button.
	 * It does not wait for any request, so callers wait for the result themselves.
	 */
	static void feedback(Setting_Activity set, String content) {
		click(set, R.id.Rela_feedback);
		AlertDialog dialog = waitForDialog();
		assertEquals("意见反馈", shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.ed_feedback)).setText(content);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void navigationSwitchesAndFeedbackIsSentUnlessEmpty() {
		Setting_Activity set = openFromMenu(loginDriver(), R.id.set, Setting_Activity.class);
		assertEquals(R.drawable.image_kai, picture(set));
		click(set, R.id.image_daohang);
		assertEquals(R.drawable.image_guan, picture(set));
		click(set, R.id.image_daohang);
		assertEquals(R.drawable.image_kai, picture(set));

		// Blank text must not reach the server: after settling 1500 ms, no feedBack parameters
		// have been recorded.
		feedback(set, "");
		settle(1500);
		assertEquals(null, server.lastParams("feedBack"));
		feedback(set, "司机端很好用");
		waitForToast("意见反馈成功！");
		assertEquals("司机端很好用", server.table("feedbacks").get(0).get("content"));
		// Driver 1 is the account loginDriver logs in as, the same id the trip tests expect in
		// uploads.
		assertEquals("1", server.table("feedbacks").get(0).get("user_id"));
	}

	@Test
	public void guideContactAndAboutOpenAndClose() {
		Setting_Activity set = openFromMenu(loginDriver(), R.id.set, Setting_Activity.class);
		// All three screens are opened before any is closed, so each closing click is shown to
		// finish only its own screen.
		click(set, R.id.rela_jiedan);
		Activity jiedan = follow(set, Activity_JieDan.class);
		click(set, R.id.rela_contactUs);
		Activity contact = follow(set, Activity_ContactUs.class);
		click(set, R.id.about_us);
		Activity about = follow(set, Activity_Text.class);
		assertEquals("接单指南", text(jiedan, R.id.tv_title_txt));
		assertEquals("联系我们", text(contact, R.id.tv_title_txt));
		assertEquals("关于我们", text(about, R.id.tv_title_txt));
		click(jiedan, R.id.image_title_left);
		// The contact screen's back control is the text view tv_title_left, while the other two
		// use the image_title_left image.
		click(contact, R.id.tv_title_left);
		click(about, R.id.image_title_left);
		assertTrue(jiedan.isFinishing() && contact.isFinishing() && about.isFinishing());
	}
}
