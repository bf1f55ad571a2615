// Stand-in for the iFlytek speech SDK's error (never reported: playback always ends cleanly).
package com.iflytek.speech;

public class SpeechError {
}
