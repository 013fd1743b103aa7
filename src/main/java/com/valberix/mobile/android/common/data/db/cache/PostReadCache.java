/*
 * Records which posts each user has opened, in a one-table SQLite database keyed by user id and
 * post id. Callers get the database from getDatabase and pass it to isRead and markRead. Both
 * methods take the current BaseApplication.userId as the user.
 */
package com.valberix.mobile.android.common.data.db.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The posts that the logged-in user has opened, kept on the device.
 */
public class PostReadCache extends SQLiteOpenHelper {

	public PostReadCache(Context context) {
		super(context, "post_read.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The two-column primary key allows each post only once per user.
		db.execSQL("CREATE TABLE post_read (user_id TEXT NOT NULL, post_id TEXT NOT NULL, PRIMARY KEY (user_id, post_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	public boolean isRead(SQLiteDatabase db, String postId) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM post_read WHERE user_id = ? AND post_id = ?",
				new String[] {String.valueOf(BaseApplication.userId), String.valueOf(postId)});
		try {
			// True when any row matches the user and the post.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void markRead(SQLiteDatabase db, String postId) {
		ContentValues values = new ContentValues();
		values.put("user_id", String.valueOf(BaseApplication.userId));
		values.put("post_id", postId);
		// CONFLICT_IGNORE turns marking an already stored post into a no-op instead of an error.
		db.insertWithOnConflict("post_read", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
}
