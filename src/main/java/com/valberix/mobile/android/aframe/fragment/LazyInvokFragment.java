package com.valberix.mobile.android.aframe.fragment;

import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.util.ErrorLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment that can take calls before its views exist: a call queued with addInvokeMethod runs
 * once the views are built (invokePendingMethods). The queued method is a public method of the
 * fragment that takes one ArgMapBuilder.
 */
public abstract class LazyInvokFragment extends Fragment {

	/** The arguments of a queued call. */
	public static class ArgMapBuilder {
		private final Map<String, Object> args = new HashMap<String, Object>();

		public ArgMapBuilder put(String key, Object value) {
			args.put(key, value);
			return this;
		}

		public Object get(String key) {
			return args.get(key);
		}
	}

	private final List<Method> pendingMethods = new ArrayList<Method>();
	private final List<ArgMapBuilder> pendingArgs = new ArrayList<ArgMapBuilder>();

	/** The fragment's public method of that name that takes an ArgMapBuilder; null if none. */
	protected Method getInvokMethod(String name) {
		try {
			return getClass().getMethod(name, ArgMapBuilder.class);
		} catch (NoSuchMethodException e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	protected ArgMapBuilder buildArgMap() {
		return new ArgMapBuilder();
	}

	protected void addInvokeMethod(Method method, ArgMapBuilder args) {
		if (method != null) {
			pendingMethods.add(method);
			pendingArgs.add(args);
		}
	}

	/** Runs the queued calls in order, once. */
	protected void invokePendingMethods() {
		for (int i = 0; i < pendingMethods.size(); i++) {
			try {
				pendingMethods.get(i).invoke(this, pendingArgs.get(i));
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
		pendingMethods.clear();
		pendingArgs.clear();
	}
}
