package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.Activity_BankKa;
import com.quarinor.personal.information.activity.My_Account_Activity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends AppHarness {

	static My_Account_Activity openAccount(MainActivity main) {
		My_Account_Activity account = openFromMenu(main, R.id.tx_myAccount, My_Account_Activity.class);
		waitFor("account pages", () -> ((ViewPager) account.findViewById(R.id.viewPager)).getAdapter() != null);
		return account;
	}

	/** 我的余额(0) 或 我的代金卷(1) 页的根视图 */
	static View page(My_Account_Activity account, int i) {
		ViewPager pager = account.findViewById(R.id.viewPager);
		return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	static String get(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 点提现，填金额，返回对话框 */
	static AlertDialog withdrawDialog(View balance, String sum) {
		balance.findViewById(R.id.tx_tixian).performClick();
		AlertDialog dialog = waitForDialog();
		((TextView) dialog.findViewById(R.id.ed_money)).setText(sum);
		return dialog;
	}

	/** 从提现对话框的银行卡一栏打开我的银行卡 */
	static ActivityController<Activity_BankKa> openCards(My_Account_Activity account, AlertDialog dialog, Intent[] started) {
		dialog.findViewById(R.id.text_select_bank).performClick();
		started[0] = nextStarted(account);
		ActivityController<Activity_BankKa> c = Robolectric.buildActivity(Activity_BankKa.class, started[0]).setup();
		ListView list = c.get().findViewById(R.id.qqListView);
		waitFor("cards", () -> list.getChildCount() == 2);
		return c;
	}

	static void tapColors(TextView tab, String text, String bg) {
		assertEquals(Color.parseColor(text), tab.getCurrentTextColor());
		assertEquals(Color.parseColor(bg), ((ColorDrawable) tab.getBackground()).getColor());
	}

	@Test
	public void tabsSwitchAndBalanceTabListsBillAndBalance() {
		My_Account_Activity account = openAccount(loginDriver());
		ViewPager pager = account.findViewById(R.id.viewPager);
		TextView balanceTab = account.findViewById(R.id.tx_myBalance);
		TextView voucherTab = account.findViewById(R.id.tx_myVoucher);
		tapColors(balanceTab, "#62BEFF", "#ffffff");
		tapColors(voucherTab, "#000000", "#E5E5E5");
		voucherTab.performClick();
		assertEquals(1, pager.getCurrentItem());
		tapColors(balanceTab, "#000000", "#E5E5E5");
		tapColors(voucherTab, "#62BEFF", "#ffffff");
		balanceTab.performClick();
		assertEquals(0, pager.getCurrentItem());
		tapColors(balanceTab, "#62BEFF", "#ffffff");

		View balance = page(account, 0);
		waitFor("balance", () -> get(balance, R.id.tx_Price).equals("356.50"));
		ListView list = balance.findViewById(R.id.listView);
		waitFor("bill rows", () -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals("46.50", get(row, R.id.tx_Price));
		assertEquals("订单收入", get(row, R.id.tx_type));
		assertEquals("139****0003", get(row, R.id.tx_user));
		assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
				.format(Instant.ofEpochSecond(1747045800)), get(row, R.id.tx_time));
		assertEquals("139****0004", get(list.getChildAt(1), R.id.tx_user));
	}

	@Test
	public void exchangeTurnsVouchersIntoBalance() {
		MainActivity main = loginDriver();
		My_Account_Activity account = openAccount(main);
		account.findViewById(R.id.tx_myVoucher).performClick();
		View vouchers = page(account, 1);
		ListView list = vouchers.findViewById(R.id.listView);
		waitFor("vouchers", () -> list.getChildCount() == 2);
		assertEquals("10", get(list.getChildAt(0), R.id.tx_Price));
		assertEquals("20", get(list.getChildAt(1), R.id.tx_Price));
		assertEquals("30", get(vouchers, R.id.tx_Price));

		vouchers.findViewById(R.id.bt_exChange).performClick();
		waitForToast("兑换成功");
		waitFor("list emptied", () -> list.getChildCount() == 0);
		assertEquals("0", get(vouchers, R.id.tx_Price));
		assertEquals(0, server.table("vouchers").size());

		View balance = page(openAccount(main), 0);
		waitFor("grown balance", () -> get(balance, R.id.tx_Price).equals("386.50"));
	}

	@Test
	public void failedLoadsAreNotAskedAgainAndAccountFailureIsTold() {
		MainActivity main = loginDriver();
		server.fail("user_show_ticket", Integer.MAX_VALUE);
		My_Account_Activity account = openAccount(main);
		account.findViewById(R.id.tx_myVoucher).performClick();
		assertEquals("0", get(page(account, 1), R.id.tx_Price));

		server.fail("driver_bill", Integer.MAX_VALUE);
		long asked = asked("driver_bill");
		openFromMenu(main, R.id.tx_myAccount, My_Account_Activity.class);
		waitForToast("账户信息加载失败");
		settle(500);
		assertEquals(asked + 1, asked("driver_bill"));
	}

	@Test
	public void withdrawalSendsSumToPickedCard() {
		My_Account_Activity account = openAccount(loginDriver());
		View balance = page(account, 0);
		AlertDialog dialog = withdrawDialog(balance, "");
		Intent[] started = new Intent[1];
		ActivityController<Activity_BankKa> cards = openCards(account, dialog, started);
		ListView list = cards.get().findViewById(R.id.qqListView);
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(account).receiveResult(started[0], shadowOf(cards.get()).getResultCode(),
				shadowOf(cards.get()).getResultIntent());
		assertEquals("工商银行(尾号为1234)", ((TextView) dialog.findViewById(R.id.text_select_bank)).getText().toString());
		// 金额为空：不发请求
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(500);
		assertNull(server.lastParams("withDraw"));

		withdrawDialog(balance, "100").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("提现成功，余额256.50元");
		assertEquals("6222021202041234", server.lastParams("withDraw").get("bank_account"));
		assertEquals("王建国", server.lastParams("withDraw").get("bank_user"));
		assertEquals(256.5, server.balance("1"), 0.001);

		withdrawDialog(balance, "300").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("余额不足，最多可提现256.50元");
		assertEquals(256.5, server.balance("1"), 0.001);
	}
}
