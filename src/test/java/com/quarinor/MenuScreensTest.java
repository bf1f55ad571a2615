/*
 * Opens side-menu screens from the logged-in main screen and checks each one. For trips it checks
 * the totals and rows, and for the invitation the URL loaded in the web view. Sharing is checked
 * through what each platform's answer wrote to the log, and the found screen through its title and
 * back button. Each test starts again from its own login.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.FoundingActivity;
import com.quarinor.personal.information.activity.InvitationActivity;
import com.quarinor.personal.information.activity.MyTrip_Activity;
import com.quarinor.personal.information.activity.ShareActivity;
import com.quarinor.url.Url_Info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** 侧边菜单的我的行程、邀请、分享、发现 */
public class MenuScreensTest extends AppHarness {

	@Test
	public void myTripsShowsTotalsAndOneRowPerFinishedTrip() {
		MyTrip_Activity trips = openFromMenu(loginDriver(), R.id.my_Trip, MyTrip_Activity.class);
		waitFor("trips", () -> !text(trips, R.id.tx_allNumber).isEmpty());
		assertEquals("39.90公里", text(trips, R.id.tx_allDistance));
		assertEquals("2次", text(trips, R.id.tx_allNumber));
		assertEquals("7.98kg", text(trips, R.id.tx_all_Carbon_Emission));
		ListView list = trips.findViewById(R.id.lv_my_trips);
		assertEquals(2, list.getAdapter().getCount());
		// Builds row 1's view straight from the adapter, so the check does not depend on the list
		// having laid it out.
		TextView end = list.getAdapter().getView(1, null, list).findViewById(R.id.tx_end_address);
		assertEquals("萧山国际机场", end.getText().toString());
	}

	@Test
	public void invitationLoadsDriversRegisterPage() {
		InvitationActivity page = openFromMenu(loginDriver(), R.id.tx_invitation, InvitationActivity.class);
		// The expected URL is the Carer_H5Register template with "%@" replaced by driver id 1.
		assertEquals(Url_Info.Carer_H5Register.replace("%@", "1"),
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void eachShareIconSharesInvitationAndHandlerGetsTheAnswer() {
		ShareActivity share = openFromMenu(loginDriver(), R.id.share, ShareActivity.class);
		// All four icons are clicked before any answer is awaited, so the four shares are in
		// flight together.
		for (int icon : new int[] { R.id.image_WeiXin, R.id.image_WeiXinFriend, R.id.image_QQ, R.id.image_Sinawebo }) {
			click(share, icon);
		}
		// Waits until four answers are logged under the 错误2 tag, one per icon.
		waitFor("share answers", () -> logs("错误2").size() == 4);
		// The ShareSDK lines come in click order, each prefixed by its platform name.
		assertEquals(Arrays.asList("Wechat: 王师傅邀请您加人码尚通专车", "WechatMoments: 王师傅邀请您加人码尚通专车",
				"QQ: 王师傅邀请您加入码尚通专车", "SinaWeibo: 王师傅邀请您加人码尚通专车"), logs("ShareSDK"));
		// The third answer, QQ's, is the logged Throwable saying that no client app is installed.
		assertEquals("java.lang.Throwable: QQ: no client app installed", logs("错误2").get(2));
	}

	@Test
	public void foundIsTitledAndBackCloses() {
		FoundingActivity found = openFromMenu(loginDriver(), R.id.found, FoundingActivity.class);
		assertEquals("发现", text(found, R.id.tv_title_txt));
		click(found, R.id.image_title_left);
		assertTrue(found.isFinishing());
	}
}
