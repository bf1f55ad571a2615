// Stand-in for ShareSDK's Douban platform: only its share parameters, which carry what is set.
package cn.sharesdk.douban;

import cn.sharesdk.framework.Platform;

public class Douban {
	public static class ShareParams extends Platform.ShareParams {
		private String mText;
		private String mImageUrl;
		private String mUrl;
		private int mShareType;
		private String mTitleUrl;

		public void setText(String text) {
			mText = text;
		}

		public void setImageUrl(String imageUrl) {
			mImageUrl = imageUrl;
		}

		public void setUrl(String url) {
			mUrl = url;
		}

		public void setShareType(int shareType) {
			mShareType = shareType;
		}

		public void setTitleUrl(String titleUrl) {
			mTitleUrl = titleUrl;
		}
	}
}
