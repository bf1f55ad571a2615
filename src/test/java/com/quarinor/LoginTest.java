/*
 * Checks each login outcome in turn. The driver account opens the main screen with day totals and
 * rating. A wrong password shows the server's message, and an empty account shows its toast. An
 * account that has not finished joining opens the car-information screen.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;

import com.quarinor.activity.CarInfo_Activity;
import com.quarinor.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AppHarness {

	@Test
	public void rightPasswordOpensMainScreenWithPlateCountAndRating() {
		MainActivity main = loginDriver();
		assertEquals("1.0", text(main, R.id.tx_number));
		assertEquals("46.5", text(main, R.id.tx_price));
		assertEquals("4.5", text(main, R.id.tx_xing));
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		typeLogin("13800000000", "wrong");
		waitForToast("密码错误");
	}

	@Test
	public void emptyFieldShowsItsToast() {
		typeLogin("", "123456");
		waitForToast("请输入账号");
	}

	@Test
	public void accountNotJoinedOpensDriverJoin() {
		follow(typeLogin("13800000001", "123456"), CarInfo_Activity.class);
	}
}
