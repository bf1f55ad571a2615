// Stand-in for the Baidu navigation SDK's outside voice player callback.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
	void stopTTS();

	void resumeTTS();

	void releaseTTSPlayer();

	int playTTSText(String speech, int bPreempt);

	void phoneHangUp();

	void phoneCalling();

	void pauseTTS();

	void initTTSPlayer();

	int getTTSState();
}
