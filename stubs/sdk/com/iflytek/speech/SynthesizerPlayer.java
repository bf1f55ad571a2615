// Stand-in for the iFlytek speech SDK's player, a speech engine: the text is logged, not spoken.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SynthesizerPlayer {
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private SynthesizerPlayer() {
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String params) {
		return new SynthesizerPlayer();
	}

	/**
	 * Posts onPlayBegin then onEnd(null) at once; no progress, pause or buffer callbacks ever
	 * come.
	 */
	public void playText(String text, String params, final SynthesizerPlayerListener listener) {
		Log.i("SynthesizerPlayer", text);
		if (listener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPlayBegin();
					listener.onEnd(null);
				}
			});
		}
	}

	// 不出声，音量不用
	public void setVolume(int volume) {
	}

	// 丢弃还未回调的播放
	public void Destory() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
