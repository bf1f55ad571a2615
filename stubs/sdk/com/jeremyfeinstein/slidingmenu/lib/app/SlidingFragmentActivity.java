// Stand-in for the SlidingMenu library's activity: the content and the menu share one root layout.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private FrameLayout mContent;
	private SlidingMenu mSlidingMenu;

	// 第一次设置界面时才装上根布局，子类可以在这之前 requestWindowFeature
	private void initRoot() {
		if (mContent != null) {
			return;
		}
		FrameLayout root = new FrameLayout(this);
		mContent = new FrameLayout(this);
		root.addView(mContent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		root.addView(getSlidingMenu(), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
				Gravity.LEFT));
		super.setContentView(root);
	}

	@Override
	public void setContentView(int layoutResID) {
		initRoot();
		mContent.removeAllViews();
		getLayoutInflater().inflate(layoutResID, mContent);
	}

	@Override
	public void setContentView(View view) {
		initRoot();
		mContent.removeAllViews();
		mContent.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * The library throws in onPostCreate when this was not called during onCreate; this stub has
	 * no such check.
	 */
	public void setBehindContentView(int layoutResID) {
		initRoot();
		mSlidingMenu.removeAllViews();
		getLayoutInflater().inflate(layoutResID, mSlidingMenu);
	}

	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null) {
			mSlidingMenu = new SlidingMenu(this);
		}
		return mSlidingMenu;
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}
}
