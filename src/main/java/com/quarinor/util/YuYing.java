/*
 * Wraps a SynthesizerPlayer: readStringInfo starts speaking the text and then sets the volume to
 * 100, and Stop ends speech by calling Destory on the player passed in.
 */
package com.quarinor.util;

import android.content.Context;

import com.iflytek.speech.SynthesizerPlayer;

public class YuYing {
	    
	public static void readStringInfo(SynthesizerPlayer player,String info,Context context){
	    	player.playText(info, null, null);
	    	player.setVolume(100);
	    }
	public static void Stop(SynthesizerPlayer player){
		player.Destory();
	}

}
