/*
 * Exercises the driver's main screen: data fetched on resume, the unfinished-order dialog, the
 * mode popup, and the listening loop. In that loop the screen posts sendorder, speaks each order,
 * counts down and grabs with graporder. Time is advanced through the main Looper's shadow and
 * settle, so countdowns and repeated posts run without real waiting. Tests change server state
 * mid-run (orders, failures, statuses) to steer what the screen sees next. The static helpers
 * choose, tap, waitForCountdown and served are shared by the tests.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quarinor.activity.MainActivity;
import com.quarinor.activity.Pick_Up_Passengers;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends AppHarness {

	/** A fresh Volley queue: requests an earlier test left in flight would hold back later ones to the same address. */
	/** Waits for a picture served by the backend (160 wide, unlike the placeholders): its centre colour. */
	static int served(ImageView v) {
		waitFor("picture", () -> v.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 160);
		// Samples the centre (80, 40) of the 160x80 served bitmap.
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(80, 40);
	}

	@Test
	public void resumeShowsDayOrdersAdvertAndUnfinishedOrder() {
		// Order 201 is assigned with status 2. The intent checked after the dialog must carry the
		// same id and status.
		server.assign("201", "1", 2);
		// Builds the activity from the intent that login started, through a controller, so the
		// test can later run a full restart cycle on it.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
				nextStarted(typeLogin("13800000000", "123456"))).setup();
		MainActivity main = c.get();
		ImageView advert = main.findViewById(R.id.image_pager);
		int px = served(advert);
		// The served advert is reddish: its red channel is above its blue one.
		assertTrue(Color.red(px) > Color.blue(px));
		AlertDialog dialog = waitForDialog();
		assertEquals("1.0", text(main, R.id.tx_number));
		assertEquals("4.5", text(main, R.id.tx_xing));
		assertTrue(shadowOf(dialog).getMessage().toString().contains("您有未完成的订单"));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent pick = nextStarted(main);
		assertEquals(Pick_Up_Passengers.class.getName(), pick.getComponent().getClassName());
		assertEquals("201", pick.getStringExtra("route_id"));
		assertEquals("2", pick.getStringExtra("status"));
		assertEquals("杭州东站", pick.getStringExtra("startAddress"));

		// 订单做完付清，回到主页时重新取今日数据
		Map<String, Object> o = server.order("201");
		// Current time in seconds, used to mark order 201 as finished and paid now, so it counts
		// toward today's totals.
		String now = "" + System.currentTimeMillis() / 1000;
		o.put("route_status", "5");
		o.put("end_time", now);
		o.put("pay_time", now);
		o.put("total_price", "30");
		// The restart cycle makes the screen fetch again. Totals go from 1.0 orders and 46.5 to
		// 2.0 and 76.5, the extra 30 being this order's total_price.
		c.pause().stop().restart().start().resume();
		waitFor("refreshed day orders", () -> "2.0".equals(text(main, R.id.tx_number)));
		assertEquals("76.5", text(main, R.id.tx_price));

		// image_xiala toggles the advert: the first click hides it and the second shows it again.
		click(main, R.id.image_xiala);
		assertEquals(View.GONE, advert.getVisibility());
		click(main, R.id.image_xiala);
		assertEquals(View.VISIBLE, advert.getVisibility());
	}

	/**
	 * Opens the mode popup from listen_type and clicks the given choice. It returns the popup so
	 * callers can check that it closed.
	 */
	static PopupWindow choose(MainActivity main, int choice) {
		click(main, R.id.listen_type);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().findViewById(choice).performClick());
		return popup;
	}

	@Test
	public void modeChoiceSetsLabelAndReservationType() {
		MainActivity main = loginDriver();
		assertTrue(!choose(main, R.id.real_time).isShowing());
		assertEquals("立即用车", text(main, R.id.listen_type));
		choose(main, R.id.booking);
		assertEquals("预约用车", text(main, R.id.listen_type));
		// Going on duty keeps the 预约用车 label, and the sendorder post carries reservation_type "2".
		click(main, R.id.stop_listen);
		assertEquals("预约用车", text(main, R.id.listen_type));
		waitFor("reserved order spoken", () -> spoken().contains("预约订单，从武林广场到萧山国际机场"));
		assertEquals("2", server.lastParams("sendorder").get("reservation_type"));
	}

	@Test
	public void listeningGoesOnAfterAFailedPostAndOffOnDutyLeavesOneChain() {
		MainActivity main = loginDriver();
		server.fail("sendorder", 1);
		// Three clicks switch on, off and on again, ending on duty with the label 收车.
		click(main, R.id.stop_listen);
		click(main, R.id.stop_listen);
		click(main, R.id.stop_listen);
		assertEquals("收车", text(main, R.id.stop_listen));
		// Eleven simulated seconds leave sendorder counted once, so the toggling did not start a
		// second chain. The order is still spoken afterwards despite the failed post.
		settle(11_000);
		assertEquals(1, asked("sendorder"));
		waitFor("order spoken after the failed post", () -> spoken().contains("实时订单，从杭州东站到浙江大学玉泉校区"));
	}

	@Test
	public void aNewOrderListIsGrabbedFromItsFirstOrder() {
		// Adds a second order so the list holds two. The first order spoken, 杭州东站 to 浙江大学玉泉校区,
		// belongs to order 201.
		server.addOrder("4", 1, "1", "武林广场", "120.1650,30.2750", "杭州东站", "120.2130,30.2905");
		String first = "实时订单，从杭州东站到浙江大学玉泉校区";
		MainActivity main = loginDriver();
		click(main, R.id.stop_listen);
		waitForCountdown(main);
		// 第一单的抢单时间过去，第二单播报之后司机收车再出车
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertTrue(spoken().contains("实时订单，从武林广场到杭州东站"));
		click(main, R.id.stop_listen);
		click(main, R.id.stop_listen);
		// Going off duty and on again must restart at the list's first order, which is then heard
		// a second time.
		waitFor("the list heard again", () -> Collections.frequency(spoken(), first) == 2);
		waitForCountdown(main);
		// This grab must go to order 201, the first order of the new list, not to the order spoken
		// last before the restart.
		tap(main, R.id.start_listen);
		waitFor("grab", () -> server.lastParams("graporder") != null);
		assertEquals("201", server.lastParams("graporder").get("route_id"));
	}

	static void waitForCountdown(MainActivity main) {
		waitFor("countdown", () -> text(main, R.id.start_listen).startsWith("抢单"));
	}

	/** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
	static void tap(MainActivity main, int id) {
		View v = main.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// Down and up land at (1, 1) with the same timestamp, so a view that is not clickable
		// ignores them.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs queued main-thread work so the tap's effects have happened before the helper
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void onDutyHearsOrdersAndGrabsOne() {
		MainActivity main = loginDriver();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.2);
		fix.setLongitude(120.1);
		// Simulated GPS fix at latitude 30.2, longitude 120.1. The sendorder location parameter
		// then reads longitude first, as "120.1,30.2".
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		click(main, R.id.stop_listen);
		assertEquals("收车", text(main, R.id.stop_listen));
		assertEquals("听单中", text(main, R.id.start_listen));
		assertEquals("立即用车", text(main, R.id.listen_type));
		waitFor("order spoken", () -> spoken().contains("实时订单，从杭州东站到浙江大学玉泉校区"));
		assertEquals("120.1,30.2", server.lastParams("sendorder").get("location"));
		waitForCountdown(main);
		// The countdown starts at 10 s; three simulated seconds later it shows 7 s.
		assertEquals("抢单10s", text(main, R.id.start_listen));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("抢单7s", text(main, R.id.start_listen));

		// 收车后点中间的按钮不抢单
		click(main, R.id.stop_listen);
		assertEquals("休息中", text(main, R.id.start_listen));
		assertEquals("出车", text(main, R.id.stop_listen));
		assertEquals("模式", text(main, R.id.listen_type));
		tap(main, R.id.start_listen);
		// Lets 300 ms pass, so that any grab request or started screen would have been recorded.
		settle(300);
		assertEquals(null, server.lastParams("graporder"));
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// 别的司机先抢走了，之后继续听单
		click(main, R.id.stop_listen);
		waitForCountdown(main);
		// Marks 201 as taken (route_status "1") before the tap. The grab is refused, the screen
		// says so aloud, and listening continues.
		server.order("201").put("route_status", "1");
		tap(main, R.id.start_listen);
		waitFor("taken spoken", () -> spoken().contains("此单已被抢"));
		assertEquals("听单中", text(main, R.id.start_listen));
		// addOrder returns the new order's id, which the grab's intent must carry as route_id.
		String id = server.addOrder("3", 1, "1", "杭州东站", "120.2130,30.2905", "西湖文化广场", "120.1691,30.2775");
		waitFor("new order spoken", () -> spoken().contains("实时订单，从杭州东站到西湖文化广场"));
		waitForCountdown(main);
		tap(main, R.id.start_listen);
		Intent pick = nextStarted(main);
		assertTrue(spoken().contains("抢单成功"));
		assertEquals(Pick_Up_Passengers.class.getName(), pick.getComponent().getClassName());
		assertEquals(id, pick.getStringExtra("route_id"));
		// A successful grab stores driver 1 and route_status "1" on the order.
		assertEquals("1", server.order(id).get("driver_id"));
		assertEquals("1", server.order(id).get("route_status"));
	}
}
