/*
 * Part of the stand-in host (stubs/): drives the app under Robolectric as a phone and its user
 * would, for the start command and the tests. It starts the stand-in server and points HttpUtil at
 * it, starts activities as the launcher or another app would, follows the activities the app
 * starts, hands results back, delivers tapped push notifications, and clicks, types and reads what
 * the screen shows.
 */
package standin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.util.HttpUtil;

import cn.jpush.android.api.JPushInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

public class AppDriver {

	private static final long WAIT_MILLIS = 60000;
	private static StandInServer server;
	/** The app's background tasks (AsyncTask) run here, counted, so that settle knows when they are done. */
	private static final AtomicInteger running = new AtomicInteger();
	private static final Executor pool = Executors.newCachedThreadPool();

	/** An activity on the stack: how it was started, and for which request code (-1: none). */
	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	private final List<Entry> stack = new ArrayList<Entry>();
	private Intent outside;
	private int outsideRequestCode;

	/** Starts (once) the stand-in server with its data reloaded, and points HttpUtil at it. */
	public static AppDriver start() throws IOException {
		if (server == null) {
			server = StandInServer.start();
		}
		server.reset();
		System.setProperty(HttpUtil.BASE_ADDRESS_KEY, server.baseAddress());
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(final Runnable task) {
				running.incrementAndGet();
				pool.execute(new Runnable() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							running.decrementAndGet();
						}
					}
				});
			}
		});
		return new AppDriver();
	}

	/** Points the app at a loopback port that nothing listens on, as when the server can't be reached. */
	public void serverDown() throws IOException {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket.close();
		System.setProperty(HttpUtil.BASE_ADDRESS_KEY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort());
	}

	public StandInServer server() {
		return server;
	}

	/** Starts an activity as the launcher or another app would, then follows what it starts. */
	public Activity launch(Intent intent) {
		push(intent, -1);
		return follow();
	}

	public Activity launch(Class<? extends Activity> activity) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), activity));
	}

	/** Logs in through the app's login page, from a start with nobody logged in. */
	public Activity login(String account, String password) {
		launch(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "live.yizijob.mobile.android.splash.SplashActivity"));
		type("et_login_account", account);
		type("et_login_password", password);
		return click("登录");
	}

	/** The activity on top. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/**
	 * Lets the app run until it is idle: background tasks done, the main looper empty; then starts
	 * what the app started and closes what it finished, handing results back, until nothing changes.
	 */
	public Activity follow() {
		boolean changed = true;
		while (changed) {
			settle();
			changed = false;
			Activity top = current();
			List<Intent> started = new ArrayList<Intent>();
			Intent next;
			Application app = RuntimeEnvironment.getApplication();
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				started.add(next);
			}
			Collections.reverse(started);
			List<ShadowActivity.IntentForResult> forResult = new ArrayList<ShadowActivity.IntentForResult>();
			ShadowActivity.IntentForResult r;
			while (top != null && (r = shadowOf(top).getNextStartedActivityForResult()) != null) {
				forResult.add(r);
			}
			while (current() != null && current().isFinishing()) {
				pop();
				changed = true;
			}
			// activities below the top that the app finished (AppActivityManager.finishAllExcept)
			for (int i = stack.size() - 2; i >= 0; i--) {
				if (stack.get(i).controller.get().isFinishing()) {
					stack.remove(i).controller.destroy();
					changed = true;
				}
			}
			for (Intent intent : started) {
				int requestCode = -1;
				for (ShadowActivity.IntentForResult result : forResult) {
					if (result.intent == intent || result.intent.filterEquals(intent)) {
						requestCode = result.requestCode;
					}
				}
				if (intent.getComponent() == null) {
					// another app's screen (a picker, a share): answered with answerOutside
					outside = intent;
					outsideRequestCode = requestCode;
					continue;
				}
				push(intent, requestCode);
				changed = true;
			}
		}
		return current();
	}

	/** The last screen of another app that the app started; null if none. */
	public Intent outside() {
		return outside;
	}

	/** Answers the last screen of another app as that app would, with a result for the top activity. */
	public Activity answerOutside(int resultCode, Intent data) {
		shadowOf(current()).callOnActivityResult(outsideRequestCode, resultCode, data);
		return follow();
	}

	/** Presses back on the top activity. */
	public Activity back() {
		current().onBackPressed();
		return follow();
	}

	private void push(Intent intent, int requestCode) {
		if (!stack.isEmpty()) {
			Entry top = stack.get(stack.size() - 1);
			if (singleTop(intent) && !top.controller.get().isFinishing()
					&& top.controller.get().getComponentName().equals(intent.getComponent())) {
				// a single-top start of the activity on top reaches it as a new intent
				top.controller.newIntent(intent);
				return;
			}
			if (!top.controller.get().isFinishing()) {
				top.controller.pause().stop();
			}
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean singleTop(Intent intent) {
		try {
			return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The user taps a push notification: JPush's broadcast goes to the app with the payload as its
	 * extra, while the app's task holds the activities on the stack (none: the app isn't running).
	 */
	public Activity openNotification(String extra) {
		Application app = RuntimeEnvironment.getApplication();
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		if (!stack.isEmpty()) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.baseActivity = stack.get(0).controller.get().getComponentName();
			task.topActivity = current().getComponentName();
			tasks.add(task);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
		if (!JPushInterface.isPushStopped(app)) {
			app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
					.putExtra(JPushInterface.EXTRA_EXTRA, extra));
		}
		return follow();
	}

	private void pop() {
		Entry finished = stack.remove(stack.size() - 1);
		ShadowActivity shadow = shadowOf(finished.controller.get());
		finished.controller.pause().stop().destroy();
		if (!stack.isEmpty()) {
			Entry below = stack.get(stack.size() - 1);
			if (finished.requestCode >= 0) {
				shadowOf(below.controller.get()).callOnActivityResult(finished.requestCode, shadow.getResultCode(), shadow.getResultIntent());
			}
			if (!below.controller.get().isFinishing()) {
				below.controller.restart().resume();
			}
		}
	}

	/** Runs the main looper and waits for the background tasks until all is quiet. */
	public void settle() {
		long end = System.currentTimeMillis() + WAIT_MILLIS;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			boolean busy = running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
			sleep(20);
		}
	}


	/** Waits until the condition holds, running the app meanwhile. */
	public void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + WAIT_MILLIS;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			ShadowLooper.idleMainLooper();
			sleep(20);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The root views shown: the top activity's, then an open dialog's over it. */
	private List<View> roots() {
		List<View> roots = new ArrayList<View>();
		if (current() != null) {
			roots.add(current().getWindow().getDecorView());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		return roots;
	}

	/**
	 * The shown view whose text (its hint while it is empty; for a picture, its description) is
	 * exactly this, the topmost one first; null if none.
	 */
	public View find(String text) {
		List<View> roots = roots();
		Collections.reverse(roots);
		for (View root : roots) {
			View found = find(root, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(String.valueOf(shownText((TextView) view)))
				|| text.equals(String.valueOf(view.getContentDescription()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private View shown(String text) {
		View view = find(text);
		if (view == null) {
			throw new AssertionError("no view shows \"" + text + "\"; shown: " + visibleTexts());
		}
		return view;
	}

	/**
	 * Clicks the shown view with this text: the nearest clickable view holding it, or else a tap on
	 * the text in its list row, as a finger's would; then follows.
	 */
	public Activity click(String text) {
		View target = shown(text);
		float x = target.getWidth() / 2f;
		float y = target.getHeight() / 2f;
		while (!target.isClickable() && target.getParent() instanceof View) {
			View parent = (View) target.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(target);
				target.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
				if (!target.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y))) {
					list.performItemClick(target, position, list.getItemIdAtPosition(position));
				}
				return follow();
			}
			x += target.getLeft();
			y += target.getTop();
			target = parent;
		}
		target.performClick();
		return follow();
	}

	/** Swipes the list row showing this text from right to left, as a finger would. */
	public Activity swipe(String text) {
		View row = shown(text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		float width = row.getWidth();
		row.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, width - 5));
		row.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, width / 2));
		row.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5));
		row.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5));
		return follow();
	}

	private static MotionEvent touch(int action, float x) {
		return touch(action, x, 10);
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** Types into the field with this id name. */
	public void type(String idName, String text) {
		Activity activity = current();
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		EditText field = null;
		for (View root : roots()) {
			View view = root.findViewById(id);
			if (view instanceof EditText) {
				field = (EditText) view;
			}
		}
		if (field == null) {
			throw new AssertionError("no field " + idName);
		}
		field.setText(text);
	}

	/** The texts shown, one a line, with the latest toast. */
	public String visibleTexts() {
		StringBuilder texts = new StringBuilder();
		for (View root : roots()) {
			collect(root, texts);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			texts.append("[toast] ").append(toast).append('\n');
		}
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = shownText((TextView) view);
			if (text != null && text.length() > 0) {
				texts.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** A field's text, or its hint while the text is empty. */
	private static CharSequence shownText(TextView view) {
		return view.getText().length() > 0 ? view.getText() : view.getHint();
	}

	/** Writes the top activity's screen as a PNG. */
	public void screenshot(File file) throws IOException {
		View decor = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
