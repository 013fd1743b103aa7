package com.valberix.mobile.android.aframe.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's started activities, the oldest first: each screen adds itself when it is created and
 * leaves when it is destroyed.
 */
public class AppActivityManager {

	private static final AppActivityManager INSTANCE = new AppActivityManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static AppActivityManager getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every started activity whose class is none of these. */
	public void finishAllExcept(Class<?>[] kept) {
		List<Class<?>> keep = Arrays.asList(kept);
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!keep.contains(activity.getClass())) {
				activity.finish();
			}
		}
	}
}
