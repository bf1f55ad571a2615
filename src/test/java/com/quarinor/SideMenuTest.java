/*
 * Tests of the sliding side menu on the main screen. The title bar's left control opens and closes
 * the menu. The menu is filled with the driver's profile, rating, advert and head photo from the
 * test server, and each of its nine rows starts its own screen. The profile must still load when
 * every advert request fails. Logging out must finish the main screen and blank the stored
 * account, so the login screen that comes back shows empty fields.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quarinor.activity.LoginActivity;
import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.Activity_News_Core;
import com.quarinor.personal.information.activity.FoundingActivity;
import com.quarinor.personal.information.activity.InvitationActivity;
import com.quarinor.personal.information.activity.MyTrip_Activity;
import com.quarinor.personal.information.activity.My_Account_Activity;
import com.quarinor.personal.information.activity.My_CommentActivity;
import com.quarinor.personal.information.activity.Personal_informationActivity;
import com.quarinor.personal.information.activity.Setting_Activity;
import com.quarinor.personal.information.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SideMenuTest extends AppHarness {

	/**
	 * Lookup for text views that live in the activity's SlidingMenu, not in its content view.
	 */
	static String text(SlidingMenu menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void menuShowsDriverAndEachRowOpensItsScreen() {
		// The head image is set before login, so the menu fetches it. The colour check below then
		// tells it apart from the advert.
		server.user("1").put("head_image", "head_3.png");
		MainActivity main = loginDriver();
		SlidingMenu menu = main.getSlidingMenu();
		assertFalse(menu.isMenuShowing());
		click(main, R.id.linear_title_two_left);
		assertTrue(menu.isMenuShowing());
		// The profile arrives asynchronously, so the name is polled for. The other fields are
		// checked only once the name is shown.
		waitFor("profile", () -> "王师傅".equals(text(menu, R.id.tv_name)));
		assertEquals("浙A12345", text(menu, R.id.tv_plate_number));
		assertEquals("2单", text(menu, R.id.tv_num));
		assertEquals(4.5f, ((RatingBar) menu.findViewById(R.id.ratingBar1)).getRating(), 0f);
		ImageView advert = menu.findViewById(R.id.image_pager);
		ImageView photo = menu.findViewById(R.id.image_person_photo);
		// Each view's image is sampled through MainScreenTest.served. The advert must be bluer
		// than red and the photo redder than blue, which shows that each view holds its own image
		// rather than the other's.
		int px = MainScreenTest.served(advert);
		assertTrue(Color.blue(px) > Color.red(px));
		px = MainScreenTest.served(photo);
		assertTrue(Color.red(px) > Color.blue(px));

		// rows and screens are parallel arrays: row i must start screens[i], so an entry added to
		// one needs its partner at the same index in the other.
		int[] rows = { R.id.tx_comment, R.id.gerenInfo, R.id.my_Trip, R.id.tx_myAccount, R.id.tx_invitation,
				R.id.tx_news, R.id.share, R.id.found, R.id.set };
		Class<?>[] screens = { My_CommentActivity.class, Personal_informationActivity.class, MyTrip_Activity.class,
				My_Account_Activity.class, InvitationActivity.class, Activity_News_Core.class, ShareActivity.class,
				FoundingActivity.class, Setting_Activity.class };
		for (int i = 0; i < rows.length; i++) {
			// performClick returns true only when the row has a click listener.
			// getNextStartedActivity removes the intent it returns, so each row is compared
			// against the start it caused.
			assertTrue(menu.findViewById(rows[i]).performClick());
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		click(main, R.id.linear_title_two_left);
		assertFalse(menu.isMenuShowing());
	}

	@Test
	public void profileLoadsWhenTheAdvertFails() {
		// Integer.MAX_VALUE failures means every advert request fails for the whole test.
		server.fail("adv", Integer.MAX_VALUE);
		MainActivity main = loginDriver();
		waitFor("profile", () -> "王师傅".equals(text(main.getSlidingMenu(), R.id.tv_name)));
	}

	@Test
	public void goOutClearsAccountAndLoginShowsEmptyFields() {
		// Login is built from a MAIN intent under its own controller, so the same instance can
		// later be restarted as if the driver returned to it.
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup();
		LoginActivity login = c.get();
		((TextView) login.findViewById(R.id.et_login_num)).setText("13800000000");
		((TextView) login.findViewById(R.id.et_login_psd)).setText("123456");
		click(login, R.id.btn_login_login);
		MainActivity main = follow(login, MainActivity.class);
		// Login is paused and stopped as it would be behind the main screen. It stays alive until
		// the restart at the end.
		c.pause().stop();
		SharedPreferences prefs = main.getSharedPreferences("person", 0);
		assertEquals("13800000000", prefs.getString("zhanghao", null));
		click(main, R.id.linear_title_two_left);
		// Logging out must finish the main screen and leave both keys as empty strings. With null
		// as the getString default, a removed key would read null and fail these checks.
		assertTrue(main.getSlidingMenu().findViewById(R.id.goOut).performClick());
		assertTrue(main.isFinishing());
		assertEquals("", prefs.getString("zhanghao", null));
		assertEquals("", prefs.getString("psd", null));
		// The restarted login is the very instance the account was typed into, so its empty fields
		// show that they were cleared on return.
		c.restart().start().resume();
		assertEquals("", text(login, R.id.et_login_num));
		assertEquals("", text(login, R.id.et_login_psd));
	}
}
