/*
 * The start command's host (stubs/): starts the app under Robolectric with the stand-in server,
 * as a phone's launcher would, or starts the declared activity that -Dstart.activity names, with the
 * extras of -Dstart.extras ("key=value;key=i:12;key=b:true"). -Dstart.steps then acts on the
 * screen, in order: "type:<field id>=<text>", "click:<shown text>", "swipe:<shown text>" (a list row), "push:<payload JSON>" (a tapped push notification), "back". It prints the texts of
 * the screen it ends on and writes that screen to target/start.png.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppDriver driver = AppDriver.start();
		String activity = System.getProperty("start.activity", "");
		Intent intent;
		if (activity.isEmpty()) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
			intent = main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
		} else {
			intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
		}
		for (String extra : System.getProperty("start.extras", "").split(";")) {
			int eq = extra.indexOf('=');
			if (eq > 0) {
				putExtra(intent, extra.substring(0, eq), extra.substring(eq + 1));
			}
		}
		driver.launch(intent);
		for (String step : System.getProperty("start.steps", "").split(";")) {
			if (step.startsWith("type:")) {
				int eq = step.indexOf('=');
				driver.type(step.substring(5, eq), step.substring(eq + 1));
			} else if (step.startsWith("click:")) {
				driver.click(step.substring(6));
			} else if (step.startsWith("swipe:")) {
				driver.swipe(step.substring(6));
			} else if (step.startsWith("push:")) {
				driver.openNotification(step.substring(5));
			} else if (step.equals("back")) {
				driver.back();
			}
		}
		Activity shown = driver.follow();
		System.out.println("=== screen: " + (shown == null ? "none" : shown.getClass().getName()));
		if (shown != null) {
			System.out.print(driver.visibleTexts());
			driver.screenshot(new File("target/start.png"));
			System.out.println("=== written: target/start.png");
		}
	}

	private static void putExtra(Intent intent, String key, String value) {
		if (value.startsWith("i:")) {
			intent.putExtra(key, Integer.parseInt(value.substring(2)));
		} else if (value.startsWith("b:")) {
			intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
		} else {
			intent.putExtra(key, value);
		}
	}
}
