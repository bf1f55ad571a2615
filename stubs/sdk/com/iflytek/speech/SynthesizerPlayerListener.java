// Stand-in for the iFlytek speech SDK's playback listener.
package com.iflytek.speech;

public interface SynthesizerPlayerListener {
	void onPlayResumed();

	void onPlayPercent(int percent, int beginPos, int endPos);

	void onPlayPaused();

	void onPlayBegin();

	void onEnd(SpeechError error);

	void onBufferPercent(int percent, int beginPos, int endPos);
}
