/*
 * Logs a user in with an account and a password. After a successful login it stores the user,
 * opens the home screen for the user's role and closes itself. Input is checked in onClick, the
 * request runs in LoginTask off the main thread, and onPostExecute turns the JSON answer into
 * either navigation or a toast. When the page was opened from a push (isOpenMsg), the push's extra
 * payload is routed only after the login succeeds.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.v2modules.v2common.receiver.PushRouter;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import org.json.JSONObject;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Login with account and password; on success the home of the user's role opens, and a push's
 * payload that came with the page (isOpenMsg, extra) goes on to PushRouter.
 */
public class NewUserLoginActivity extends BaseFrameActivity implements View.OnClickListener {

	static final String LOGIN_URL = "http://app.service.example/mobile/mod200/user/login.do";

	private EditText mAccount;
	private EditText mPassword;

	/** Opens the home of the logged-in user's role. */
	public static void startHome(Context context) {
		// The role is read from BaseApplication, so setUserInfo must run before this. A user type
		// that is not the HR constant, null included, leads to the talent home.
		boolean isHr = BaseApplication.USER_TYPE_HR.equals(BaseApplication.getUserType());
		Intent intent = new Intent(context, isHr ? HrLoginedHomeActivity.class : TalentLoginedHomeActivity.class);
		// NEW_TASK lets a caller whose Context is not an activity start the home screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("用户登录");
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.v2_user_login);
		mAccount = (EditText) findViewById(R.id.et_login_account);
		mPassword = (EditText) findViewById(R.id.et_login_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	public void onClick(View v) {
		// Only the account is trimmed; spaces in the password are kept and sent.
		String account = mAccount.getText().toString().trim();
		String password = mPassword.getText().toString();
		if (StringUtils.isEmpty(account)) {
			ToastUtils.show(this, "请输入账号", Toast.LENGTH_SHORT);
		} else if (StringUtils.isEmpty(password)) {
			ToastUtils.show(this, "请输入密码", Toast.LENGTH_SHORT);
		} else {
			// Each valid tap starts its own LoginTask with the values read at that moment.
			new LoginTask(account, password).execute();
		}
	}

	private class LoginTask extends AsyncTask<Void, Void, JSONObject> {
		private final String account;
		private final String password;

		LoginTask(String account, String password) {
			this.account = account;
			this.password = password;
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// The server expects the password under the key "userPasswd".
			String body = RequestParams2.create().put("account", account).put("userPasswd", password).toString();
			String response = HttpUtil.post(LOGIN_URL, body);
			try {
				// An empty response or a body that is not JSON both become null, and onPostExecute
				// reports null as a network failure.
				return StringUtils.isEmpty(response) ? null : new JSONObject(response);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (result == null) {
				ToastUtils.show(NewUserLoginActivity.this, "请求失败,请检查网络", Toast.LENGTH_SHORT);
			} else if (result.optBoolean("success", false) && result.optJSONObject("content") != null) {
				// The user info is stored before startHome so that the role check sees the new
				// user.
				BaseApplication.setUserInfo(result.optJSONObject("content"));
				startHome(NewUserLoginActivity.this);
				// The push payload is routed after the home screen has been started.
				if (getIntent().getBooleanExtra("isOpenMsg", false)) {
					PushRouter.routeByType(NewUserLoginActivity.this, getIntent().getStringExtra("extra"));
				}
				// Finishing removes the login screen from the back stack.
				finish();
			} else {
				// The server's msg is shown, or "登录失败" when it sends none.
				ToastUtils.show(NewUserLoginActivity.this, result.optString("msg", "登录失败"), Toast.LENGTH_SHORT);
			}
		}
	}
}
