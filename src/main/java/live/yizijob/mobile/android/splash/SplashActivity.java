package live.yizijob.mobile.android.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2common.receiver.PushRouter;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The launcher: the login page when nobody is logged in, else the home of the user's role. Started
 * by a tapped push (isOpenMsg, the payload as extra), it hands the payload on to PushRouter once the
 * home is open, or to the login page.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (StringUtils.isEmpty(BaseApplication.userId)) {
			startActivity(new Intent(this, NewUserLoginActivity.class).putExtras(getIntent()));
		} else {
			NewUserLoginActivity.startHome(this);
			if (getIntent().getBooleanExtra("isOpenMsg", false)) {
				PushRouter.routeByType(this, getIntent().getStringExtra("extra"));
			}
		}
		finish();
	}
}
