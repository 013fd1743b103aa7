/*
 * Shows a talent's resume detail through the inherited resume fragment and adds a bottom bar of
 * recruiter actions to it. initWidget first copies the launch parameters into fields with
 * initData. initOperateBottom then reads statue and the per-item visibility extras from the
 * activity's intent to configure the option fragment. Unless statue is "-1", it mounts that
 * fragment in the bottom container with an OperateListener. Each callback is gated on the
 * inherited showVideo flag, then opens a call dialog, launches another screen with the stored
 * identifiers, or runs an AsyncTask that calls mPlaneDataAdapter off the UI thread and reports the
 * result in a toast.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.ResumeStatusTipListener;
import com.valberix.mobile.android.common.widget.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.hr.fragment.TalentDetailOptionFragment;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewNotifyActivity;
import com.valberix.mobile.android.modules.htalentmng.activity.PushTalentActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import java.util.Map;

public class TalentDetailFragment extends TalentResumeFragment {

	/**
	 * Created lazily in initOperateBottom and reused if already set; MarkMisFitTask also updates
	 * it after a successful mark.
	 */
	private TalentDetailOptionFragment optionFragment;
	/**
	 * Written by each onContact and read again when the dial button is tapped, so the call uses
	 * the number stored by the most recent onContact.
	 */
	private String phoneNumber = "";
	/**
	 * Launch parameter passed to markSuitable and forwarded to the recommend and interview
	 * screens.
	 */
	private String chanceId = "";
	private String postId;
    private String name;
    /**
     * Launch parameter read as-is; the value "-1" makes initOperateBottom skip mounting the
     * operation bar.
     */
    private String statue;
    private String sendPostName;

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		// initData must run before initOperateBottom, because initOperateBottom branches on the
		// statue value that initData loads.
		initData(view);

		initOperateBottom(view);
	}

	private void initOperateBottom(View view) {
		// Kept in a field, so a repeated initWidget reuses the same option fragment instead of
		// creating another.
		if (optionFragment == null) {
			optionFragment = new TalentDetailOptionFragment();
		}

		// status "-1": only the layout visibility is applied, no operations are offered
		if("-1".equals(statue)){
				// In this branch the option fragment is neither placed in the bottom container nor
				// given an OperateListener.
				optionFragment.setVisibility(TalentDetailOptionFragment.OperateItemIds.Layout,
				getActivity().getIntent().getIntExtra("id_fl_layout", View.GONE));	
			
		}else{
			
			// Each visibility comes from an int intent extra holding a View visibility constant.
			// The layout defaults to VISIBLE and every item to GONE, so a caller that passes no
			// extras gets the layout shown with all items hidden.
			optionFragment.setVisibility(TalentDetailOptionFragment.OperateItemIds.Layout,
							getActivity().getIntent().getIntExtra("id_fl_layout", View.VISIBLE));

					optionFragment.setVisibility(
							TalentDetailOptionFragment.OperateItemIds.Recommend,
							getActivity().getIntent().getIntExtra("id_talent_op_tuijian", View.GONE));
			
					optionFragment.setVisibility(
							TalentDetailOptionFragment.OperateItemIds.FirstSelect,
							getActivity().getIntent().getIntExtra("id_talent_op_chuxuan", View.GONE));
					optionFragment.setVisibility(
							TalentDetailOptionFragment.OperateItemIds.Unsuitable,
							getActivity().getIntent().getIntExtra("id_talent_op_buheshi", View.GONE));
					optionFragment.setVisibility(
							TalentDetailOptionFragment.OperateItemIds.Contact,
							getActivity().getIntent().getIntExtra("id_talent_op_call", View.GONE));
					optionFragment.setVisibility(TalentDetailOptionFragment.OperateItemIds.Suitable,
							getActivity().getIntent().getIntExtra("id_talent_op_heshi", View.GONE));

					optionFragment.setVisibility(
							TalentDetailOptionFragment.OperateItemIds.Interview,
							getActivity().getIntent().getIntExtra("id_talent_op_mianshi", View.GONE));

					optionFragment.setVisibility(
							TalentDetailOptionFragment.OperateItemIds.Recommend,
							getActivity().getIntent().getIntExtra("id_talent_op_tuijian", View.GONE));
					optionFragment.setVisibility(TalentDetailOptionFragment.OperateItemIds.Entered,
							getActivity().getIntent().getIntExtra("id_talent_op_ruzhi", View.GONE));
					optionFragment.setVisibility(TalentDetailOptionFragment.OperateItemIds.Suitable,
							getActivity().getIntent().getIntExtra("id_talent_op_heshi", View.GONE));

					// The listener wraps the same option fragment. Its activity is used to build
					// the launch intents, and it is passed as the dialog's cancel handler.
					replaceFragment(BaseFrameActivity.ContainerId.BOTTOM.intValue(),
							optionFragment);
					optionFragment.setOnActTalentOperateListener(new OperateListener(optionFragment));
			}
	}

	// every operation requires showVideo; otherwise the user is asked to finish the company verification first
	private class OperateListener extends ResumeStatusTipListener {

		private BaseFrameFragment fragment;

		public OperateListener(BaseFrameFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onContact(View v) {
			if(!showVideo){
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
				return;
			}else{
			  // Both values come from the inherited item cast to a Map. The dialog is built only
			  // when a mobile number is present; otherwise only the superclass handler runs.
			  phoneNumber = ValueConverter.asString(((Map) item).get("dUserMobile"));
			  String dUserName = ValueConverter.asString(((Map) item).get("dUserName"));
			  if (!TextUtils.isEmpty(phoneNumber)) {
				  AlertDialogBuilder dialog = new AlertDialogBuilder(mFrameActivity);
				  dialog.builder();
				  if(StringUtils.isEmpty(phoneNumber)){
					  dialog.setTitle(dUserName);
					  dialog.setMessage("暂无联系方式");
					  dialog.setNegativeButton("取消", fragment); 
				  }else{
					  dialog.setTitle(dUserName);
					  dialog.setNegativeButton("取消", fragment);
					  dialog.setMessage(phoneNumber);
					  dialog.setPositiveButton("确定", new View.OnClickListener() {
						  @Override
						  public void onClick(View v) {
							  // ACTION_CALL places the call directly rather than opening the
							  // dialer, which Android allows only with the CALL_PHONE permission;
							  // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
							  Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + phoneNumber));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
			
					}
					});
				  } 
				  dialog.show();
			} 
			  // Runs after the dialog is shown, and also when no number was found.
			  super.onContact(v); 
			  }
		}

		@Override
		public void onSuitable(View v) {
			if(!showVideo){
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
				return;
			}else{
				MarkSuitableTask task = new MarkSuitableTask();
				task.execute();
			}
		}
		
		@Override
		public void onUnsuitable(View v) {
			if (!showVideo) {
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
			}else{
				new MarkMisFitTask().execute();
			}
			
		}
		
		@Override
		public void onEntered(View v) {
			if (!showVideo) {
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
			}else{
				new MarkEnteredTask().execute();
			}
		}
		
		@Override
		public void onFirstSelect(View v) {
			if (!showVideo) {
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
			}else{
				new ConfirmTask().execute();
			}
		}
		
		@Override
		public void onRecommend(View v) {
			if (!showVideo) {
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
			}else{
				// Built from the option fragment's activity. The recommend screen receives the
				// chance id and the hosting activity's resumeId parameter.
				Intent intent = new Intent(fragment.getActivity(),PushTalentActivity.class);
				intent.putExtra("chanceId", chanceId);
				intent.putExtra("resumeId", mFrameActivity.getParamString("resumeId"));
				startActivity(intent);
			}
		}

		@Override
		public void onInterview(View v) {

			if (!showVideo) {
				ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
			}else{
				if (chanceId == null) {System.out.println("XXXXXXXXXXXXXXXXXXXXXX");}
				if ("null".equals(chanceId)) {System.out.println("YYYYYYYYYYYYYYYYYYY");}
				// Forwards the stored launch parameters plus the activity's resumeId and telentId
				// to the interview notification screen; sendPostName holds the value of the
				// "sendPost" parameter.
				Intent intent = new Intent(fragment.getActivity(), InterviewNotifyActivity.class);
				intent.putExtra("chanceId", chanceId);
				intent.putExtra("resumeId", mFrameActivity.getParamString("resumeId"));
				intent.putExtra("postId", postId);
				intent.putExtra("name", name);
				intent.putExtra("telentId", mFrameActivity.getParamString("telentId"));
				intent.putExtra("sendPostName", sendPostName);
				startActivity(intent);
			}
		}
	}

	/**
	 * Marks the chance as suitable. The adapter call runs on AsyncTask's background thread and the
	 * toast in onPostExecute on the UI thread, with the response field carrying the result between
	 * them.
	 */
	private class MarkSuitableTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> response;

		@Override
		protected Void doInBackground(Void... params) {

			// Without an adapter, response stays null and onPostExecute shows nothing.
			if (mPlaneDataAdapter != null) {
				response = mPlaneDataAdapter.markSuitable(chanceId);
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			if (response != null) {
				Boolean success = ValueConverter.asBoolean(response.get("success"));
				String msg = ValueConverter.asString(response.get("msg"));
				// Both outcomes show the server's msg text.
				if (success) {
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			}

		}
	}

	/**
	 * Runs markFirstSelect, which takes no chance id, for the first-select action.
	 */
	private class ConfirmTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> response;

		@Override
		protected Void doInBackground(Void... params) {

			if (mPlaneDataAdapter != null) {
				response = mPlaneDataAdapter.markFirstSelect();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			if (response != null) {
				Boolean success = ValueConverter.asBoolean(response.get("success"));
				// Success shows a fixed toast; failure shows the server's msg.
				if (success) {
					ToastUtils.show(mFrameActivity, "成功", Toast.LENGTH_SHORT);
				} else {
					String msg = ValueConverter.asString(response.get("msg"));
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			}

		}
	}

	private class MarkEnteredTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> response;

		@Override
		protected Void doInBackground(Void... params) {

			response = mPlaneDataAdapter.markEntered();

			return null;
		}

		/**
		 * Unlike MarkSuitableTask, a null response here still gives the user a failure toast.
		 */
		protected void onPostExecute(Void result) {
			if (response != null) {
				Boolean success = ValueConverter.asBoolean(response.get("success"));
				if (success) {
					ToastUtils.show(mFrameActivity, "标记为已入职", Toast.LENGTH_SHORT);
				} else {
					String msg = ValueConverter.asString(response.get("msg"));
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(mFrameActivity, "操作不成功", Toast.LENGTH_SHORT);
			}

		}
	}
	/**
	 * Marks the talent as unsuitable. On success it is the only task that also updates the option
	 * bar, through setMakeMisFit.
	 */
	private class MarkMisFitTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> response;

		@Override
		protected Void doInBackground(Void... params) {

			response = mPlaneDataAdapter.markMisFit();

			return null;
		}

		protected void onPostExecute(Void result) {
			if (response != null) {
				Boolean success = ValueConverter.asBoolean(response.get("success"));
				// success is checked for null before unboxing, so a response without a readable
				// success value falls to the failure branch and shows msg.
				if (success != null && success) {
					ToastUtils.show(mFrameActivity, "标记为不合适", Toast.LENGTH_SHORT);
					optionFragment.setMakeMisFit();
				} else {
					String msg = ValueConverter.asString(response.get("msg"));
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(mFrameActivity, "操作不成功", Toast.LENGTH_SHORT);
			}

		}
	}

	   private void initData(View view){
		   // Called from initWidget before initOperateBottom; the "sendPost" parameter is stored
		   // as sendPostName, which onInterview later forwards under that name.
		   chanceId=mFrameActivity.getParamString("chanceId");
		   postId = mFrameActivity.getParamString("postId");
		   name = mFrameActivity.getParamString("name");
		   statue = mFrameActivity.getParamString("statue");
		   sendPostName = mFrameActivity.getParamString("sendPost");
	   }

	
}
