package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinor.personal.information.activity.Activity_AddBankCard;
import com.quarinor.personal.information.activity.Activity_BankKa;
import com.quarinor.personal.information.activity.My_Account_Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BankCardTest extends AppHarness {

	/** 登录，我的账户，提现对话框的银行卡一栏：我的银行卡 */
	private ActivityController<Activity_BankKa> openCards() {
		My_Account_Activity account = AccountTest.openAccount(loginDriver());
		return AccountTest.openCards(account, AccountTest.withdrawDialog(AccountTest.page(account, 0), ""),
				new Intent[1]);
	}

	private static void touch(View v, int action, long down, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void addCardChecksFieldsInOrderThenListsIt() {
		ActivityController<Activity_BankKa> cards = openCards();
		ListView list = cards.get().findViewById(R.id.qqListView);
		assertEquals("工商银行", CommentsTest.rowText(list, 0, R.id.tv_CardType));
		assertEquals("(尾号为1234)", CommentsTest.rowText(list, 0, R.id.tv_CardNum));
		assertEquals("建设银行", CommentsTest.rowText(list, 1, R.id.tv_CardType));
		assertEquals("(尾号为5678)", CommentsTest.rowText(list, 1, R.id.tv_CardNum));

		click(cards.get(), R.id.imageButton);
		Activity_AddBankCard add = follow(cards.get(), Activity_AddBankCard.class);
		cards.pause();
		int[] fields = { R.id.ed_Name, R.id.ed_Card_Num, R.id.ed_Card_Type, R.id.ed_PhoneNumber };
		String[] values = { "李四", "6228480012345672", "农业银行", "13800000000" };
		String[] toasts = { "请输入姓名", "请输入卡号", "请输入银行卡类型", "请输入预留手机号", "请输入正确的卡号" };
		for (int i = 0; i < toasts.length; i++) {
			click(add, R.id.bt_Add);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			if (i < fields.length) {
				((TextView) add.findViewById(fields[i])).setText(values[i]);
			}
		}
		settle(300);
		assertNull(server.lastParams("add_bank"));

		((TextView) add.findViewById(R.id.ed_Card_Num)).setText("6228480012345671");
		click(add, R.id.bt_Add);
		waitForToast("添加成功");
		waitFor("add screen closes", add::isFinishing);
		assertEquals("李四", server.lastParams("add_bank").get("real_name"));
		cards.resume();
		waitFor("new card", () -> list.getChildCount() == 3);
		assertEquals("农业银行", CommentsTest.rowText(list, 2, R.id.tv_CardType));
		assertEquals("(尾号为5671)", CommentsTest.rowText(list, 2, R.id.tv_CardNum));
	}

	@Test
	public void swipeShowsDeleteAndDeleteRemovesCard() {
		ListView list = openCards().get().findViewById(R.id.qqListView);
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		touch(list, MotionEvent.ACTION_DOWN, down, 300, y);
		for (int x = 280; x >= 100; x -= 30) {
			touch(list, MotionEvent.ACTION_MOVE, down, x, y);
		}
		touch(list, MotionEvent.ACTION_UP, down, 100, y);
		View delete = row.findViewById(R.id.delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.delete).getVisibility());

		delete.performClick();
		waitForToast("删除成功");
		waitFor("row gone", () -> list.getChildCount() == 1);
		assertEquals("建设银行", CommentsTest.rowText(list, 0, R.id.tv_CardType));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete).getVisibility());
		assertEquals("1", server.lastParams("del_card").get("bank_id"));
		assertEquals(1, server.table("cards").size());
	}
}
