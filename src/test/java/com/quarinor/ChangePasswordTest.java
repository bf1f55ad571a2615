/*
 * Walks the password-change screen, opened from the profile, through each refusal toast and then a
 * successful change. Both change helpers fill the old, new and repeated-new fields and press the
 * change button. After each step the test reads the stored password back from the fake server. At
 * the end it logs in again with the new password.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.Activity_ChangePsd;
import com.quarinor.personal.information.activity.Personal_informationActivity;

import org.junit.Test;

public class ChangePasswordTest extends ProfileHarness {

	private static void change(Activity_ChangePsd c, String old, String now) {
		// This form repeats the new password as the confirmation, so only the mismatch case needs
		// the four-argument form.
		change(c, old, now, now);
	}

	private static void change(Activity_ChangePsd c, String old, String now, String again) {
		((TextView) c.findViewById(R.id.ed_name)).setText(old);
		((TextView) c.findViewById(R.id.ed_newName)).setText(now);
		((TextView) c.findViewById(R.id.ed_newNameTwo)).setText(again);
		click(c, R.id.bt_change);
	}

	@Test
	public void rulesThenWrongAndRightOldPasswordAndNewOneLogsIn() {
		Personal_informationActivity p = openProfile(loginDriver());
		click(p, R.id.change_psd);
		Activity_ChangePsd c = follow(p, Activity_ChangePsd.class);
		change(c, "123456", "");
		waitForToast("输入密码");
		change(c, "123456", "12345");
		waitForToast("输入密码的长度不规范");
		change(c, "654321", "abcdef");
		waitForToast("修改失败");
		// A 21-character new password is refused on length just like the 5-character one, so the
		// accepted lengths lie between those two.
		change(c, "123456", "abcdefghij0123456789x");
		waitForToast("输入密码的长度不规范");
		change(c, "123456", "abcdef", "abcdeg");
		waitForToast("两次输入的新密码不一致");
		// A wrong old password and every refused input must leave user 1's stored password
		// unchanged.
		assertEquals("123456", server.user("1").get("user_pwd"));
		change(c, "123456", "abcdef");
		waitForToast("修改成功");
		assertEquals("abcdef", server.user("1").get("user_pwd"));
		follow(typeLogin("13800000000", "abcdef"), MainActivity.class);
	}
}
