/*
 * Tests of a trip from the driver's side. An order is grabbed, or resumed from the main screen's
 * dialog, into Pick_Up_Passengers, where one step button reports arrival, starts billing and ends
 * billing. Simulated GPS fixes drive the metering, and Change_OrderActivity and then
 * ServiceIngActivity show the bill. Further tests cover cancelling, changing the destination,
 * navigation, calling and the traffic layer. Every screen reached is built through open(), which
 * keeps its controller so closeScreens() can destroy it after the test. The server's route_status
 * is checked going 1 to 5 as the trip moves on.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.quarinor.activity.BNDemoGuideActivity;
import com.quarinor.activity.Change_OrderActivity;
import com.quarinor.activity.MainActivity;
import com.quarinor.activity.Pick_Up_Passengers;
import com.quarinor.activity.ServiceIngActivity;
import com.quarinor.activity.SuggestionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TripTest extends AppHarness {

	/**
	 * Controllers of every screen open() built, in build order; last() reads the newest and
	 * closeScreens() tears them all down.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	/** A new Volley queue: a reply an earlier test left undelivered would hold back requests to its address. */
	/** Closes the screens opened here, which ends their metering threads. */
	@After
	public void closeScreens() {
		// Each controller is paused, stopped and then destroyed, the order Android uses.
		// unfinishedOrderOpensAtItsStatus calls this itself and then clears the list, so the
		// @After pass has nothing left to close.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	/**
	 * Takes the intent the from screen started and checks that it targets type. It then builds
	 * that activity with the same intent, so the extras reach it, and runs it through setup, that
	 * is create, start and resume.
	 */
	private <T extends Activity> T open(Activity from, Class<T> type) {
		Intent next = nextStarted(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
		opened.add(c);
		return c.get();
	}

	/** The driver logs in with an unfinished order and enters it from the main screen's dialog. */
	private Pick_Up_Passengers resume(String route, int status) {
		// The order is assigned to driver 1 at the given status before login, so the main screen
		// finds an unfinished order.
		server.assign(route, "1", status);
		MainActivity main = loginDriver();
		// On this dialog the negative button is the one that enters the order.
		dialog("您有未完成的订单").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		return open(main, Pick_Up_Passengers.class);
	}

	/** The controller of the screen opened last. */
	private ActivityController<?> last() {
		return opened.get(opened.size() - 1);
	}

	private static AlertDialog dialog(String message) {
		// A one-element array lets the lambda keep the dialog it matched. The latest alert dialog
		// counts only while it is showing with exactly this message, so an older dialog with other
		// text is passed over.
		AlertDialog[] d = new AlertDialog[1];
		waitFor(message, () -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
				&& message.equals(String.valueOf(shadowOf(d[0]).getMessage())));
		return d[0];
	}

	/**
	 * Each step of the trip asks for confirmation; pressing the positive button lets the step go
	 * ahead.
	 */
	private static void confirm() {
		waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Elapsed realtime in nanoseconds of the last simulated fix. JUnit makes a new instance for
	 * each test, so it starts at 0 every time.
	 */
	private long fixTime;

	/** A GPS fix, each one 1 s after the last as the app asks for. */
	private void fix(Activity a, double lat) {
		// Longitude stays at 120.2130, so fixes differ only in latitude. A step of 0.0001 degree
		// of latitude is about 11 m.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(120.2130);
		// One second is added before use, so the first fix of a test carries 1 s and each later
		// fix 1 s more.
		l.setElapsedRealtimeNanos(fixTime += 1_000_000_000L);
		// The fix goes through the LocationManager shadow. The LocationClient stub listens there
		// and hands it to the app as a BDLocation.
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	private static BaiduMap map(Activity a) {
		return ((MapView) a.findViewById(R.id.mapView)).getMap();
	}

	@Test
	public void grabbedOrderIsPickedUpAndBillingStarts() {
		MainActivity main = loginDriver();
		// Stopping listening lets an order be offered. Once the button shows the 抢单 countdown,
		// clicking it grabs the order and opens the pick-up screen.
		click(main, R.id.stop_listen);
		waitFor("the grab countdown", () -> text(main, R.id.start_listen).startsWith("抢单"));
		click(main, R.id.start_listen);
		Pick_Up_Passengers p = open(main, Pick_Up_Passengers.class);
		assertEquals("杭州东站", text(p, R.id.start_address));
		assertEquals("浙江大学玉泉校区", text(p, R.id.end_address));
		assertEquals("到达约定地点", text(p, R.id.go_address));
		// the first report of the arrival fails: the button reports it again
		server.fail("boarding", 1);
		click(p, R.id.go_address);
		confirm();
		// Waiting until exactly one failure line is logged ensures the first report has failed
		// before the button is pressed again.
		waitFor("the failure", () -> logs("失败返回参数").size() == 1);
		click(p, R.id.go_address);
		confirm();
		waitFor("arrival", () -> "开始计费".equals(text(p, R.id.go_address)));
		// Arrival moves the order to status 2, and starting billing moves it to 3.
		assertEquals("2", server.order("201").get("route_status"));
		click(p, R.id.go_address);
		confirm();
		waitFor("billing", () -> "结束计费".equals(text(p, R.id.go_address)));
		assertEquals("3", server.order("201").get("route_status"));
		assertTrue(spoken().contains("欢迎乘车!"));
		assertEquals("服务中", text(p, R.id.tv_title_txt));
	}

	@Test
	public void fixesWhileBillingAddDistanceLowTimeAndFare() {
		// 3.2 km and 10 minutes at low speed metered before the app was reopened
		server.order("201").put("mileage", "3.2");
		server.order("201").put("low_time", "600");
		// Status 3 resumes straight into billing, carrying on from the stored 3.2 km and 600 s.
		Pick_Up_Passengers p = resume("201", 3);
		// The first fix only sets the starting point: the fare panel appears, but the mileage
		// stays at 3.2.
		fix(p, 30.2905);
		waitFor("the first fare", () -> p.findViewById(R.id.lin_driving).getVisibility() == View.VISIBLE);
		assertEquals("里程3.2公里", text(p, R.id.mileage));
		// 30.2955 - 30.2905 = 0.005 degree, about 556 m, so 3.2 + 0.556 = 3.756 km, shown and sent
		// as 3.8.
		fix(p, 30.2955);
		waitFor("the next fare", () -> "里程3.8公里".equals(text(p, R.id.mileage)));
		// The 556 m were covered in one second of fix time, far from low speed, so the low-speed
		// time stays at 10 minutes.
		assertEquals("低速10分钟", text(p, R.id.low_time));
		Map<String, String> sent = server.lastParams("billing");
		assertEquals("3.8", sent.get("mileage"));
		assertEquals("10.0", sent.get("start_price"));
		assertEquals("9.4", sent.get("mileage_price"));
		assertEquals("5.0", sent.get("low_price"));
		// total_price must equal the sum of the five parts to within 0.11, which leaves room for
		// each part being rounded to one decimal. The screen shows that total as a whole number;
		// Math.round on a double gives a long, so no ".0" follows.
		double total = 0;
		for (String k : new String[] { "start_price", "mileage_price", "low_price", "far_price", "night_price" }) {
			total += Double.parseDouble(sent.get(k));
		}
		assertEquals(total, Double.parseDouble(sent.get("total_price")), 0.11);
		assertEquals(Math.round(total) + "", text(p, R.id.all_price));
	}

	@Test
	public void flatRateRuleChargesItsOncePrice() {
		// Rules row 1 is the rule order 202 is billed by; giving it a once_price makes the fare
		// flat.
		server.table("rules").get(1).put("once_price", "80.5");
		Pick_Up_Passengers p = resume("202", 3);
		fix(p, 30.2750);
		// The screen shows 81 while the upload carries 80.5 unchanged.
		waitFor("the fare", () -> "81".equals(text(p, R.id.all_price)));
		assertEquals("80.5", server.lastParams("billing").get("total_price"));
		// On a flat rate the low-speed line is hidden but keeps its space (INVISIBLE), while
		// daohang is removed from the layout (GONE).
		assertEquals(View.INVISIBLE, p.findViewById(R.id.low_time).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.daohang).getVisibility());
	}

	@Test
	public void endingBillingShowsTheBillAndConfirmingEndsTheTrip() {
		// The stored bill is 46.5 in total, 12.3 km and 600 s of low speed; the bill screen later
		// shows these as 47, 12 and 10 minutes.
		server.order("201").put("total_price", "46.5");
		server.order("201").put("mileage", "12.3");
		server.order("201").put("low_time", "600");
		Pick_Up_Passengers p = resume("201", 3);
		// Only the first check_bill request fails, so a later request gets the bill.
		server.fail("check_bill", 1);
		click(p, R.id.go_address);
		Change_OrderActivity c = open(p, Change_OrderActivity.class);
		// Ending billing sets status 4 as soon as the bill screen opens, before any bill has
		// loaded.
		assertEquals("4", server.order("201").get("route_status"));
		// the bill fails to load: confirming asks for it again instead of ending the trip
		waitForToast("账单加载失败");
		click(c, R.id.bt_queren);
		waitForToast("账单未加载，请稍后再试");
		assertEquals("4", server.order("201").get("route_status"));
		waitFor("the bill", () -> "47".equals(text(c, R.id.all_price)));
		assertEquals("10", text(c, R.id.start_price));
		assertEquals("12", text(c, R.id.tx_distance));
		assertEquals("10", text(c, R.id.disu_time));
		click(c, R.id.bt_queren);
		confirm();
		ServiceIngActivity s = open(c, ServiceIngActivity.class);
		// Confirming the bill ends the trip at status 5; the summary repeats both ends of the
		// route and the rounded 47.
		assertEquals("5", server.order("201").get("route_status"));
		assertEquals("杭州东站", text(s, R.id.start_text));
		assertEquals("浙江大学玉泉校区", text(s, R.id.end_text));
		assertEquals("47元", text(s, R.id.tx_totalPrice));
	}

	@Test
	public void unfinishedOrderOpensAtItsStatus() {
		// Each resume logs in afresh and opens a new pick-up screen for the same order at another
		// status.
		Pick_Up_Passengers p = resume("201", 1);
		assertEquals("到达约定地点", text(p, R.id.go_address));
		assertEquals("杭州东站", text(p, R.id.start_address));
		// At status 1 the stub map holds exactly one overlay.
		assertEquals(1, map(p).getOverlays().size());
		p = resume("201", 2);
		assertEquals("开始计费", text(p, R.id.go_address));
		p = resume("201", 4);
		// At status 4 the pick-up screen goes straight on to the bill screen and finishes itself.
		open(p, Change_OrderActivity.class);
		assertTrue(p.isFinishing());
		// closed screens ask for the order's status no more
		closeScreens();
		opened.clear();
		// asked counts the near_cars requests made so far. With every screen destroyed, the count
		// must not change over 10.5 s of settling.
		long polls = asked("near_cars");
		settle(10_500);
		assertEquals(polls, asked("near_cars"));
	}

	@Test
	public void onTheWayThePositionIsSentAndAStartWithoutCoordinatesIsNoTrouble() {
		// An order whose origin_coordinates are the text "null,null".
		server.order("201").put("origin_coordinates", "null,null");
		Pick_Up_Passengers p = resume("201", 1);
		fix(p, 30.2800);
		waitFor("the position", () -> server.lastParams("sendorder") != null);
		// The location is sent as latitude,longitude with trailing zeros dropped: 30.2800 and
		// 120.2130 become 30.28,120.213.
		assertEquals("30.28,120.213", server.lastParams("sendorder").get("location"));
		assertEquals("1", server.lastParams("sendorder").get("user_id"));
		// After 1.5 s more the step button still reads arrival, so the missing start stopped
		// nothing.
		settle(1500);
		assertEquals("到达约定地点", text(p, R.id.go_address));
	}

	@Test
	public void steadyDrivingCountsNoLowSpeedTime() {
		Pick_Up_Passengers p = resume("201", 3);
		long uploads = asked("billing");
		// a fix each second of the phone's clock, 11 m on from the last, twice a real second
		for (double lat = 30.2905; asked("billing") < uploads + 2; lat += 0.0001) {
			assertTrue("two fare uploads", lat < 30.2965);
			fix(p, lat);
			settle(500);
		}
		settle(300);
		// A low_time of 0 shows that none of the steady driving counted as low speed.
		assertEquals("0", server.lastParams("billing").get("low_time"));
	}

	@Test
	public void passengerCancelShowsDialogThatClosesTheScreen() {
		// Storage is mounted so the daohang item can open the guide in this test too.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Pick_Up_Passengers p = resume("202", 1);
		ActivityController<?> pc = last();
		// the driver calls the passenger, then opens the guide, a while away from the screen each time
		click(p, R.id.call_phone);
		// The dial intent is taken here, so open() below reads the guide's intent instead.
		nextStarted(p);
		pc.pause().stop();
		settle(1000);
		pc.restart().resume();
		click(p, R.id.daohang);
		((ListView) waitForDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
		// The screen is paused before the guide is built and stopped after it, the order Android
		// uses when one activity covers another.
		pc.pause();
		open(p, BNDemoGuideActivity.class);
		pc.stop();
		settle(1000);
		pc.restart().resume();
		// Having resumed twice, the screen must still run a single status poller: at most one more
		// near_cars request in 10.5 s.
		long asked = asked("near_cars");
		settle(10_500);
		assertTrue("one status poller however often the screen resumed", asked("near_cars") - asked <= 1);
		server.cancelOrder("202");
		AlertDialog cancelled = dialog("用户已取消订单");
		// Index of the last logged status request for route 202; it must not move during the next
		// 10.5 s.
		int polls = logs("请求参数").lastIndexOf("{route_id=202}");
		settle(10_500);
		int shown = 0;
		// Counts the showing alert dialogs with the cancel message. Exactly one shows that later
		// polls did not raise it again.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			shown += d.isShowing() && d instanceof AlertDialog
					&& "用户已取消订单".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())) ? 1 : 0;
		}
		assertEquals(1, shown);
		assertEquals("no status poll after the cancel", polls, logs("请求参数").lastIndexOf("{route_id=202}"));
		cancelled.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the screen to close", p::isFinishing);
	}

	@Test
	public void newDestinationIsShownAndStored() {
		Pick_Up_Passengers p = resume("201", 2);
		ActivityController<?> pc = last();
		// image_updateEnd opens the suggestion screen, with the same pause, build, stop order as a
		// covering activity.
		click(p, R.id.image_updateEnd);
		pc.pause();
		SuggestionActivity s = open(p, SuggestionActivity.class);
		pc.stop();
		// An empty city and then an empty address each give their own toast and leave the screen
		// open.
		click(s, R.id.bt_queren);
		waitForToast("请输入城市");
		((TextView) s.findViewById(R.id.edit_name)).setText("杭州");
		click(s, R.id.bt_queren);
		waitForToast("请输入地址");
		((TextView) s.findViewById(R.id.actv_suggestion)).setText("杭州西湖");
		// With both fields filled the screen finishes and leaves a result for p.
		click(s, R.id.bt_queren);
		assertTrue(s.isFinishing());
		// the host restarts the screen, hands it the result, then resumes it
		pc.restart();
		// receiveResult hands the result the suggestion screen set to p's onActivityResult, as
		// Android does on return.
		shadowOf(p).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		pc.resume();
		// The new end shows at once; the toast and the stored end_name confirm that the server
		// took the change.
		assertEquals("杭州西湖", text(p, R.id.end_address));
		waitFor("the change", () -> ShadowToast.showedToast("终点修改成功"));
		assertEquals("杭州西湖", server.order("201").get("end_name"));
	}

	@Test
	public void builtInNavigationGuidesToThePickUpPointAgainAfterReturning() {
		// the navigator keeps its files on the phone's storage; an order resumed in billing navigates too
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Both the pick-up stage (1) and billing (3) must offer navigation.
		for (int status : new int[] { 1, 3 }) {
			Pick_Up_Passengers p = resume("201", status);
			ActivityController<?> pc = last();
			// Each stage opens the guide twice, showing that returning from it lets it open again.
			for (int time = 0; time < 2; time++) {
				click(p, R.id.daohang);
				ListView list = waitForDialog().findViewById(R.id.listView);
				// The chooser offers just one entry, 内置导航.
				assertEquals(1, list.getCount());
				assertEquals("内置导航", list.getItemAtPosition(0));
				list.performItemClick(null, 0, 0);
				pc.pause();
				BNDemoGuideActivity g = open(p, BNDemoGuideActivity.class);
				pc.stop();
				BNRoutePlanNode node = (BNRoutePlanNode) g.getIntent().getSerializableExtra(Pick_Up_Passengers.ROUTE_PLAN_NODE);
				// The route node must carry the pick-up point, 30.2905 and 120.2130, checked to
				// 1e-6 degree.
				assertEquals(30.2905, node.getLatitude(), 1e-6);
				assertEquals(120.2130, node.getLongitude(), 1e-6);
				// the driver leaves the guide
				pc.restart().resume();
			}
		}
	}

	@Test
	public void callDialsThePassengerAndTrafficToggles() {
		Pick_Up_Passengers p = resume("201", 3);
		click(p, R.id.call_phone);
		Intent call = nextStarted(p);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13900000003", call.getDataString());
		// image_touXiangs toggles the traffic layer on the stub map, and each change shows its
		// toast.
		click(p, R.id.image_touXiangs);
		waitForToast("开启交通图");
		assertTrue(map(p).isTrafficEnabled());
		click(p, R.id.image_touXiangs);
		waitForToast("关闭交通图");
		assertEquals(false, map(p).isTrafficEnabled());
	}
}
