/*
 * Lists the members of one HR circle in a pull-to-refresh list with swipe-to-delete, and adds
 * members through a separate input screen. The header's add button opens that screen, and its
 * result arrives in onActivityResult, which starts SaveMemberTask. A swipe delete stores the
 * member id on the activity and starts DeleteMemberTask. Both tasks call the CircleMemberListModel
 * and refreshData in the background, then report the outcome and notify the adapter on the UI
 * thread.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.widget.hint.HintDialog;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleMemberActivity;
import com.valberix.mobile.android.modules.hcircle.model.CircleMemberListModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * HR圈子成员
 */

public class HrCircleMemberListFragment extends SwipePullRefreshFragment {
	/**
	 * Created on the first getDataAdapter call and then reused by the item handlers and both
	 * background tasks.
	 */
	private CircleMemberListModel hrCircleMemberDataAdapter;
	/**
	 * Created in onItemDelete and dismissed by DeleteMemberTask.onPostExecute.
	 */
	private ProgressDialog deleteDialog;

	/**
	 * Tapping a member row does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (hrCircleMemberDataAdapter == null) {
			hrCircleMemberDataAdapter = new CircleMemberListModel(this);
		}
		return hrCircleMemberDataAdapter;
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_quanzichengyuan;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		initHead();
	}
	
	private void initHead(){
		// Shows the add icon through the activity, then routes the header's add action to this
		// fragment's listener.
		mFrameActivity.setVisibility(R.id.icon_add, View.VISIBLE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new AddMemberClickListener(this));
	}
	
	/**
	 * Static, so it reaches the fragment only through the reference passed in; with a null
	 * reference, onAdd does nothing.
	 */
	private static class AddMemberClickListener extends DefaultHeadOperateListener {
		private HrCircleMemberListFragment fragment;
		
		public AddMemberClickListener(HrCircleMemberListFragment fragment){
			this.fragment=fragment;
		}
		
		@Override
		public void onAdd(View v) {
			if(fragment!=null){
				Intent intent = new Intent(fragment.getActivity(), HrAddCircleMemberActivity.class);
				// Uses request code 300, while onActivityResult matches on result code 300, not on
				// this request code.
				fragment.startActivityForResult(intent, 300);
			}
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (resultCode == 300) {
				String memberName = data.getStringExtra("memberName");
				String memberAct = data.getStringExtra("memberAct");
				String memberPsd = data.getStringExtra("memberPsd");
				// The three extras are passed on without any emptiness check, so addMember
				// receives them as returned, nulls included.
				new SaveMemberTask(memberName, memberAct, memberPsd).execute();
			}
		}
	}
	
	@Override
	public void onItemDelete(int position) {
		Object obj = hrCircleMemberDataAdapter.getItem(position);
		if (obj instanceof Map<?, ?>) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) obj;
			String id = ValueConverter.asString(map.get("id"));
			// An empty or missing id does nothing: no dialog is shown and no task starts.
			if (!TextUtils.isEmpty(id)) {
				// Stored before the task starts, because deleteMember is called with no arguments.
				mFrameActivity.storeParam("id", id);
				deleteDialog=new ProgressDialog(mFrameActivity);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setMessage("正在删除!请稍候...");
				deleteDialog.show();
				new DeleteMemberTask().execute();
			}
		}
	}
	
	private class SaveMemberTask extends AsyncTask<Void, Void, Void> {
		private boolean saved=false;
		private String memberName;
		private String memberAct;
		private String memberPsd;
		public SaveMemberTask(String memberName,String memberAct,String memberPsd) {
			this.memberName = memberName;
			this.memberAct = memberAct;
			this.memberPsd = memberPsd;
		}
		@Override
		protected Void doInBackground(Void... params) {
		    saved = hrCircleMemberDataAdapter.addMember(memberName, memberAct,memberPsd);
		    if(saved){
		      // Reloads only after a successful add; the adapter is notified later in
		      // onPostExecute on the UI thread.
		      hrCircleMemberDataAdapter.refreshData();
		    }
		  return null;
		}
 
        @Override
        protected void onPostExecute(Void result) {
        	if(saved){
        		ToastUtils.show(mFrameActivity, "保存成功", Toast.LENGTH_SHORT);
        		hrCircleMemberDataAdapter.notifyDataSetChanged();
        	} else {
        		// Shown whenever addMember returned false.
        		ToastUtils.show(mFrameActivity, "保存失败", Toast.LENGTH_SHORT);
        	}
		}
	}
	
	private class DeleteMemberTask extends AsyncTask<Void, Void, Void> {
		private boolean deleted=false;
		@Override
		protected Void doInBackground(Void... params) {
		    deleted = hrCircleMemberDataAdapter.deleteMember();
		    // The list is reloaded even after a failed delete, but the adapter is notified only on
		    // success.
		    hrCircleMemberDataAdapter.refreshData();
		    return null;
		}
		
        @Override
        protected void onPostExecute(Void result) {
        	// Closes the progress dialog from onItemDelete before the success or failure dialog
        	// appears.
        	deleteDialog.dismiss();
        	if(deleted){
        		HintDialog dialog = new HintDialog(mFrameActivity, "删除成功!" ,R.drawable.right_picture);
            	
            	dialog.show();
            	hrCircleMemberDataAdapter.notifyDataSetChanged();
        	}else{
	        	HintDialog dialog = new HintDialog(mFrameActivity, "删除失败!" ,R.drawable.error_hint);
	    		   
	        	dialog.show();
        	}
		}
	}

}
