package com.quarinor.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quarinor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 省市数据库：第一次使用时把 res/raw/city 复制到应用的数据库目录
 */
public class DBManager {

	private static final String DB_NAME = "city.db";

	private Context context;

	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			copyDatabase(file);
		}
		database = SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	private void copyDatabase(File file) {
		file.getParentFile().mkdirs();
		try {
			InputStream is = context.getResources().openRawResource(R.raw.city);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		database.close();
	}
}
