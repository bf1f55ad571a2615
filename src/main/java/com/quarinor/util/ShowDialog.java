/*
 * Returns a fresh AlertDialog.Builder with the app's icon already set; the caller adds the rest
 * and shows it.
 */
package com.quarinor.util;

import android.app.AlertDialog;
import android.content.Context;

import com.quarinor.R;

public class ShowDialog {
	
	public static AlertDialog.Builder showAlerDialog(Context context){
		AlertDialog.Builder builder = null;
		if(builder==null){
			builder = new AlertDialog.Builder(context);
			builder.setIcon(R.drawable.appoint);	
		}
		return builder;
		
	}

}
