/*
 * Shows the user's HR circles in a pull-to-refresh list with swipe-to-delete, and lets the user
 * open, add or delete a circle. Each network call runs in an AsyncTask. Its doInBackground calls
 * the CircleListModel and reloads it with refreshData, and its onPostExecute closes any progress
 * dialog, shows the outcome and calls notifyDataSetChanged on the UI thread. Adding depends on an
 * auth status cached in BaseApplication, and when that status is not 2 it is fetched first. The
 * add screen's result comes back through onActivityResult, which starts the save.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.widget.dialog.DialogUtils;
import com.valberix.mobile.android.common.widget.hint.HintDialog;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.modules.hcircle.activity.HrCircleMemberActivity;
import com.valberix.mobile.android.modules.hcircle.model.CircleListModel;

import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * HR圈子
 */

public class HrCircleFragment extends SwipePullRefreshFragment {
	/**
	 * Built lazily by getDataAdapter and shared by the item handlers and all three background
	 * tasks.
	 */
	private CircleListModel hrCircleListDataAdapter;
	/**
	 * Loading dialog that onAdd shows while the auth status is fetched; LoadAuthStatusTask
	 * dismisses it when it finishes.
	 */
	private Dialog dialog;
	/**
	 * Progress dialog created for each delete in onItemDelete and dismissed by
	 * DeleteCircleTask.onPostExecute.
	 */
	private ProgressDialog deleteDialog;

	 @Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
			//此处做处理:有一个引出菜单的滑动布局:切换到另一个界面
		if (view instanceof SwipeMenuLayout) {
			// When isClickItem reports true, the tap goes to the swipe menu, so the row is not
			// opened.
			boolean open = ((SwipeMenuLayout) view).isClickItem();
			if(open){
				return;
			}
		}
		// The list position is shifted down by one before lookup, so position 1 reads adapter item
		// 0.
		Map<String, Object> map=(Map) hrCircleListDataAdapter.getItem(position-1);
		String circleId=ValueConverter.asString(map.get("circleId"));
		String circleName=ValueConverter.asString(map.get("circleName"));
		String totalPleNumber=ValueConverter.asString(map.get("totalPleNumber"));
		Intent intent=new Intent(getActivity(),HrCircleMemberActivity.class);
		intent.putExtra("circleId", circleId);
		intent.putExtra("circleName", circleName);
		intent.putExtra("totalPleNumber", totalPleNumber);
		// Uses request code 200, but onActivityResult checks only the result code, never the
		// request code.
		startActivityForResult(intent, 200);
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Reuses the adapter while isValidDataAdapter accepts it; otherwise a new CircleListModel
		// bound to this fragment replaces it.
		if (!isValidDataAdapter(hrCircleListDataAdapter)) {
			hrCircleListDataAdapter = new CircleListModel(this);
		}
		return hrCircleListDataAdapter;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		initHead(view);
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_quanzi;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Any result coded 100 that carries data starts a save of the returned circleName,
			// whichever screen sent it.
			if (resultCode == 100) {
				String circleName = data.getStringExtra("circleName");
				new SaveCircleTask(circleName).execute();
			}
		}
	}

	@Override
	public void onItemDelete(int position) {
		// The position is passed to getItem as given, and any item that is not a Map is ignored.
		Object obj = hrCircleListDataAdapter.getItem(position);
		if (obj instanceof Map<?, ?>) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) obj;
			String circleId = ValueConverter.asString(map.get("circleId"));
			// An empty or missing id does nothing: no dialog is shown and no task starts.
			if (!TextUtils.isEmpty(circleId)) {
				// The id is stored on the activity before the task starts, because
				// DeleteCircleTask calls deleteCircle with no arguments.
				mFrameActivity.storeParam("circleId", circleId);
				deleteDialog=new ProgressDialog(mFrameActivity);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setMessage("正在删除!请稍候...");
				deleteDialog.show();
				new DeleteCircleTask().execute();
			}
		}
	}

	protected void initHead(View view) {
		// Visibility is reset first so that only the user icon, title and add icon show, and then
		// the add button is routed to this fragment's listener.
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_add, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle("圈子");
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new AddCircleClickListener(this));
	}

	private class AddCircleClickListener extends DefaultHeadOperateListener {
		private Fragment fragment;

		AddCircleClickListener(Fragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onAdd(View v) {
			//判断用户是否认证通过,如果未认证通过,在这里进行第一次判断
			int authProcessStatus = BaseApplication.getInstance().getAuthProcessStatus();
			// Status 2 is the only value that opens the add screen at once; any other cached value
			// starts a fresh fetch.
			if(2==authProcessStatus){
				startAddCircleActivity();
			}else{
				dialog = DialogUtils.createLoadingDialog(mFrameActivity, "加载中...");
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				new LoadAuthStatusTask().execute();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private class LoadAuthStatusTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> response;

		@Override
		protected Void doInBackground(Void... params) {
			// A null response is handled below as a network failure.
			response = hrCircleListDataAdapter.getPermissionDetail();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (response != null) {
				boolean success = ValueConverter.asBoolean(response.get("success"));
				if (success) {
					//成功获取到认证状态，如果认证不成功，提示先上传资料
					int authProcessStatus = ValueConverter.asInt(response.get("authProcessStatus"));
					// The fetched status is cached, so once it is 2, later taps skip the fetch.
					BaseApplication.getInstance().setAuthProcessStatus(authProcessStatus);
					// startActivityForResult needs the fragment attached. If it is detached, nothing
					// opens.
					if (authProcessStatus == 2) {
						//不跳转，打开创建圈子的界面让其添加
						if (isAdded()) {
							startAddCircleActivity();
						}
					} else {
						ToastUtils.show(mFrameActivity, "亲,请先上传营业执照和企业视频,并审核通过", Toast.LENGTH_SHORT);
					}
				} else {
					String msg = ValueConverter.asString(response.get("msg"));
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(mFrameActivity, "请求失败,请检查网络",
						Toast.LENGTH_SHORT);
			}
		}

	}
	
	private void startAddCircleActivity(){
		Intent intent = new Intent(getActivity(), HrAddCircleActivity.class);
		startActivityForResult(intent, 100);
	}

	private class SaveCircleTask extends AsyncTask<Void, Void, Void> {
		private boolean saved=false;
		private String circleName;
		public SaveCircleTask(String circleName) {
			this.circleName = circleName;
		}
		@Override
		protected Void doInBackground(Void... params) {
			// An empty name skips the call and leaves saved false, so no toast is shown.
			if (!TextUtils.isEmpty(circleName)) {
		    saved = hrCircleListDataAdapter.addCircle(circleName);
		    if(saved){	
			  // Reloads the list on the background thread; the adapter is told of the change only
			  // in onPostExecute.
			  hrCircleListDataAdapter.refreshData();
		    }
		  }
		  return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(saved){
				ToastUtils.show(mFrameActivity, "保存成功", Toast.LENGTH_SHORT);
			    hrCircleListDataAdapter.notifyDataSetChanged();
			}
		}
	}

	private class DeleteCircleTask extends AsyncTask<Void, Void, Void> {
		private boolean deleted;
		@Override
		protected Void doInBackground(Void... params) {
			deleted = hrCircleListDataAdapter.deleteCircle();
			// The list is reloaded whether or not the delete succeeded, but notifyDataSetChanged
			// runs only on success.
			hrCircleListDataAdapter.refreshData();
			return null;
		}
 
        @Override
        protected void onPostExecute(Void result) {
        	// Closes the progress dialog opened in onItemDelete before the outcome dialog appears.
        	deleteDialog.dismiss();
			if (deleted) {
				HintDialog dialog = new HintDialog(mFrameActivity, "删除成功!",
						R.drawable.right_picture);

				dialog.show();
				
				hrCircleListDataAdapter.notifyDataSetChanged();

			} else {

				HintDialog dialog = new HintDialog(mFrameActivity, "删除失败!",
						R.drawable.error_hint);

				dialog.show();
			}
		}
	}
}
