/*
 * Opens the messages screen from the main title bar's right icon and checks the two messages the
 * server returned, including the first row's title and text. It then uses the 清空 title action to
 * empty the list. Finally the left icon closes the screen.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.Activity_News_Core;

import org.junit.Test;

public class NewsTest extends AppHarness {

	@Test
	public void messagesListThenClearAndBack() {
		MainActivity main = loginDriver();
		click(main, R.id.image_title_two_right);
		Activity_News_Core news = follow(main, Activity_News_Core.class);
		ListView list = news.findViewById(R.id.listView);
		waitFor("messages", () -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Builds row 0 straight from the adapter rather than from laid-out children.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("系统通知", ((TextView) row.findViewById(R.id.tx_title)).getText().toString());
		assertEquals("五一期间机场订单加价，请合理安排出车",
				((TextView) row.findViewById(R.id.tx_context)).getText().toString());
		assertEquals("清空", text(news, R.id.tv_title_right));
		click(news, R.id.tv_title_right);
		// Checked right after the click with no waiting, so clearing must empty the adapter
		// synchronously.
		assertEquals(0, list.getAdapter().getCount());
		click(news, R.id.image_title_left);
		assertTrue(news.isFinishing());
	}
}
