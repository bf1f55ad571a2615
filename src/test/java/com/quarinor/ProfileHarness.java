/*
 * Extends AppHarness with a gallery provider and picture helpers used by the profile and joining
 * tests. Before each test it registers its own ContentProvider under the MediaStore authority.
 * pick writes a PNG into the activity's cache, stores its path in Gallery.path and answers the
 * pending ACTION_PICK with a content Uri, so the screen's query returns that file. sent decodes
 * the Base64 field of the last request back into a bitmap, shown reads an image view's bitmap, and
 * openProfile reaches the personal screen from the side menu.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quarinor.activity.MainActivity;
import com.quarinor.personal.information.activity.Personal_informationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Gallery picks answered as the host does, the pictures they name, and the personal screen. */
public abstract class ProfileHarness extends AppHarness {

	/** The media provider: the data column of every row names the file last picked. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static and shared by every query. pick sets it before each answer, so only the latest
		 * picked file can be reached.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Returns one row holding path, so callers must ask for exactly one column. The uri,
			// selection and sort order are ignored.
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(new Object[] { path });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Before
	public void registerGallery() {
		// Runs before every test, registering Gallery under MediaStore.AUTHORITY for the tests
		// that follow.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	protected static Bitmap picture(int width, int color) {
		// Always 100 pixels tall in ARGB_8888, filled with the single given colour.
		Bitmap b = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Answers the activity's gallery pick with a file holding a picture width pixels wide. */
	protected static void pick(Activity a, int width, int color) throws IOException {
		IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		// Fails unless the activity's latest started-for-result intent is a gallery pick.
		assertEquals(Intent.ACTION_PICK, req.intent.getAction());
		File f = File.createTempFile("pick", ".png", a.getCacheDir());
		try (FileOutputStream out = new FileOutputStream(f)) {
			picture(width, color).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Must be set before receiveResult, since the activity may query the provider while
		// handling the result.
		Gallery.path = f.getPath();
		// The answer is the request's data Uri with "1" appended; Gallery ignores which row is
		// asked for.
		shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(req.intent.getData(), "1")));
	}

	protected static Bitmap shown(Activity a, int id) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable();
		// Null while the image view has no drawable, so callers can poll until a picture appears.
		return d == null ? null : d.getBitmap();
	}

	/** The picture last sent to action in field, as the server got it. */
	protected Bitmap sent(String action, String field) {
		// Needs a request for action to have been made first, since lastParams returns null when
		// none was.
		byte[] b = Base64.decode(server.lastParams(action).get(field), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	protected static PopupWindow popup() {
		// The most recent popup window the application has shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the side menu's profile row once user_info has arrived. */
	protected static Personal_informationActivity openProfile(MainActivity main) {
		// Waits for the side menu to show the user's name, so the profile opens after user_info
		// has loaded.
		waitFor("user_info", () -> "王师傅".equals(text(main, R.id.tv_name)));
		click(main, R.id.gerenInfo);
		return follow(main, Personal_informationActivity.class);
	}
}
