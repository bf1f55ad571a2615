// Stand-in for ShareSDK's platform, a share service: it logs the title asked for; with no client app installed, every share fails.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Platform {
	// 分享动作
	private static final int ACTION_SHARE = 9;

	public static class ShareParams {
		private String mTitle;

		public void setTitle(String title) {
			mTitle = title;
		}
	}

	private final String mName;
	private PlatformActionListener mListener;

	Platform(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	public void share(ShareParams params) {
		Log.i("ShareSDK", mName + ": " + params.mTitle);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onError(Platform.this, ACTION_SHARE, new Throwable(mName + ": no client app installed"));
			}
		});
	}
}
