// Stand-in for the SlidingMenu library's menu: a panel over the left side of the content, shown or hidden by toggle().
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;

	private int mMode = LEFT;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private int mBehindOffset;
	private float mFadeDegree;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private float mBehindScrollScale;

	public SlidingMenu(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		// 菜单开着时不把点击漏给下面的内容
		setClickable(true);
		setVisibility(GONE);
	}

	// 菜单宽度为屏幕宽度减去 behind offset
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getResources().getDisplayMetrics().widthPixels - mBehindOffset;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
	}

	/**
	 * Shows or hides at once, with none of the library's sliding or fading.
	 */
	public void toggle() {
		setVisibility(isMenuShowing() ? GONE : VISIBLE);
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public int getMode() {
		return mMode;
	}

	/**
	 * Shadow, fade, touch mode and scroll scale are only stored here, while the library draws and
	 * acts on them.
	 */
	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public int getShadowWidth() {
		return mShadowWidth;
	}

	public void setShadowDrawable(Drawable drawable) {
		mShadowDrawable = drawable;
	}

	public Drawable getShadowDrawable() {
		return mShadowDrawable;
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public int getBehindOffset() {
		return mBehindOffset;
	}

	public void setFadeDegree(float fadeDegree) {
		mFadeDegree = fadeDegree;
	}

	public float getFadeDegree() {
		return mFadeDegree;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public int getTouchModeAbove() {
		return mTouchModeAbove;
	}

	public void setBehindScrollScale(float behindScrollScale) {
		mBehindScrollScale = behindScrollScale;
	}

	public float getBehindScrollScale() {
		return mBehindScrollScale;
	}
}
