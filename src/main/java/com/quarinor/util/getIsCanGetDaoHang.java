/*
 * Reports whether the directory /data/data/<packagePath> exists on the device, returning false
 * when it does not.
 */
package com.quarinor.util;

import java.io.File;

public class getIsCanGetDaoHang {

	public static boolean startNavigation(
			String packagePath ) {
		File f =null;
		f = new File("/data/data/" + packagePath);
		if (!f.exists()) {
			return false;
		}else{
			return true;
		}
	}

}
