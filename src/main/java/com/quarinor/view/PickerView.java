package com.quarinor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：上下拖动选择，中间一项为选中项；设置监听时和松手时回调选中的文字
 */
public class PickerView extends View {

	private List<String> mDataList = new ArrayList<String>();
	// 选中项的位置
	private int mCurrentSelected;
	private Paint mPaint;
	private float mMaxTextSize;
	private float mMinTextSize;
	// 每一项的高度
	private float mItemHeight;
	private float mLastDownY;
	// 拖动的偏移
	private float mMoveLen = 0;
	private OnSelectListener mSelectListener;

	public interface OnSelectListener {
		void onSelect(String text);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		mMaxTextSize = 22 * density;
		mMinTextSize = 14 * density;
		mItemHeight = mMaxTextSize * 2;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Align.CENTER);
		mPaint.setColor(Color.parseColor("#333333"));
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mSelectListener = listener;
		if (!mDataList.isEmpty()) {
			listener.onSelect(mDataList.get(mCurrentSelected));
		}
	}

	public void setData(List<String> datas) {
		mDataList = datas;
		mCurrentSelected = datas.size() / 2;
		mMoveLen = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		for (int i = 0; i < mDataList.size(); i++) {
			float offset = (i - mCurrentSelected) * mItemHeight + mMoveLen;
			if (Math.abs(offset) > centerY + mItemHeight) {
				continue;
			}
			// 离中间越远字越小越淡
			float scale = Math.max(0, 1 - Math.abs(offset) / (mItemHeight * 3));
			mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
			mPaint.setAlpha((int) (80 + 175 * scale));
			FontMetrics fm = mPaint.getFontMetrics();
			float baseline = centerY + offset - (fm.bottom + fm.top) / 2;
			canvas.drawText(mDataList.get(i), getWidth() / 2f, baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveLen += event.getY() - mLastDownY;
			mLastDownY = event.getY();
			// 拖过半项就换选中项
			while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
				mCurrentSelected--;
				mMoveLen -= mItemHeight;
			}
			while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
				mCurrentSelected++;
				mMoveLen += mItemHeight;
			}
			mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			mMoveLen = 0;
			invalidate();
			if (mSelectListener != null && !mDataList.isEmpty()) {
				mSelectListener.onSelect(mDataList.get(mCurrentSelected));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mMoveLen = 0;
			invalidate();
			break;
		}
		return true;
	}
}
