/*
 * Opens the driver's comment list from the side menu and checks the row texts and the passenger
 * avatar fetched from the server. It then clears the server's comments table and checks the
 * empty-state text. A second test taps a row and checks both the parameters of the comment_detail
 * request and what the detail screen shows. rowText reads a TextView inside a list child, so it
 * only sees rows that have already been laid out.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.My_CommentActivity;
import com.quarinor.personal.information.activity.My_MoreCommentActivity;

import org.junit.Test;

public class CommentsTest extends AppHarness {

	/**
	 * getChildAt counts laid-out children, not adapter positions, which is why callers first wait
	 * for exactly two children.
	 */
	static String rowText(ListView list, int pos, int id) {
		return ((TextView) list.getChildAt(pos).findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsCommentsWithAvatarOrEmptyText() {
		MainActivity main = loginDriver();
		My_CommentActivity comments = openFromMenu(main, R.id.tx_comment, My_CommentActivity.class);
		ListView list = comments.findViewById(R.id.listView);
		waitFor("comments", () -> list.getChildCount() == 2);
		assertEquals("2025-05-12 18:30", rowText(list, 0, R.id.tx_comment_time));
		assertEquals("司机很准时，车里也很干净", rowText(list, 0, R.id.tx_comment));
		assertEquals("路线熟悉，开车平稳", rowText(list, 1, R.id.tx_comment));
		ImageView avatar = list.getChildAt(1).findViewById(R.id.image_user);
		// 乘客头像是服务器上 160x80 的图
		waitFor("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 160);
		// While rows exist, the screen's own tx_comment view, which later holds the empty-state
		// text, must stay hidden.
		assertEquals(View.GONE, comments.findViewById(R.id.tx_comment).getVisibility());

		// Clearing the table and opening the screen again makes the next fetch return no comments,
		// so the empty text appears and the adapter holds zero items.
		server.table("comments").clear();
		My_CommentActivity none = openFromMenu(main, R.id.tx_comment, My_CommentActivity.class);
		waitFor("empty text", () -> none.findViewById(R.id.tx_comment).getVisibility() == View.VISIBLE);
		assertEquals("暂无评价", text(none, R.id.tx_comment));
		assertEquals(0, ((ListView) none.findViewById(R.id.listView)).getCount());
	}

	@Test
	public void tappingCommentOpensDetail() {
		My_CommentActivity comments = openFromMenu(loginDriver(), R.id.tx_comment, My_CommentActivity.class);
		ListView list = comments.findViewById(R.id.listView);
		waitFor("comments", () -> list.getChildCount() == 2);
		// Clicking position 1 with id 1 selects the second comment. The detail request built from
		// it must carry that comment's user, route and driver ids.
		list.performItemClick(list.getChildAt(1), 1, 1);
		My_MoreCommentActivity detail = follow(comments, My_MoreCommentActivity.class);
		waitFor("detail", () -> !text(detail, R.id.tx_user_name).isEmpty());
		// lastParams reads the parameters of the most recent comment_detail request the server
		// received.
		assertEquals("4", server.lastParams("comment_detail").get("user_id"));
		assertEquals("102", server.lastParams("comment_detail").get("route_id"));
		assertEquals("1", server.lastParams("comment_detail").get("driver_id"));
		assertEquals("陈先生", text(detail, R.id.tx_user_name));
		assertEquals("139****0004", text(detail, R.id.tx_user_phoneNumber));
		assertEquals("80.0", text(detail, R.id.tx_money));
		assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01);
		assertEquals("路线熟悉，开车平稳", text(detail, R.id.tx_comment));
	}
}
