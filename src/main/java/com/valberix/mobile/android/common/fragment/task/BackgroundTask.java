package com.valberix.mobile.android.common.fragment.task;

import android.os.AsyncTask;

/**
 * Work off the main thread: doInBackground runs on a background thread, then onPostExecute on the
 * main thread.
 */
public abstract class BackgroundTask {

	protected abstract void doInBackground();

	protected abstract void onPostExecute();

	public void execute() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				BackgroundTask.this.doInBackground();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				BackgroundTask.this.onPostExecute();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
