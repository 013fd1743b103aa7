/*
 * List adapter for the user's booked streams, with an extra first row. Row 0 always gets the
 * my_order_start_live layout. Every other row binds six fields to the item views, shows or hides a
 * past-due mark from its status, and gets a delete button. The first page and later pages come
 * from CastOrderDataModel. Deleting asks for confirmation in an action sheet, sends the row's
 * castId through FollowDataModel on a BackgroundTask, shows the server message, and on success
 * tells the registered OrderDeleteListener.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.widget.dialog.ActionSheetDialog;
import com.valberix.mobile.android.v3modules.v3common.castabout.model.CastOrderDataModel;
import com.valberix.mobile.android.v3modules.v3common.castabout.model.FollowDataModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class CastOrderListAdapter extends DataAdapter{
    private CastOrderDataModel orderDataModel;
    private FollowDataModel deleteModel;
    /**
     * Result of the latest delete request. All delete tasks share this field, and it is read back
     * in onPostExecute.
     */
    private Map<String,Object> orderResult;
    private List<Map<String,Object>> orderList;
    /**
     * Row picked by the running delete task. It is taken from orderList when the task runs, not
     * when the button was bound.
     */
    private Map<String,Object> selectedItem;
    private OrderDeleteListener listener;
    public CastOrderListAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Six field names, matched by position with the six ids in getViewIds. Keep both arrays
        // the same length and in the same order.
        return new String[]{"headPic", "userName", "vsCastCover","deAuditStatus","pubTime", "castTitle"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{
                R.id.head_new_live,
                R.id.new_live_item_name,
                R.id.new_live_item_cover,
                R.id.audit_state,
                R.id.tv_live_time,
                R.id.new_live_item_intro};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 skips the base binding and gets a new inflated header view each time, without
        // reusing convertView.
        if (getItemViewType(position)==1){
            return View.inflate(context,R.layout.my_order_start_live,null);
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // With no data the count is raised to 1, so the header row still shows; with 5 items it
        // stays 5.
        return super.getCount() == 0 ? super.getCount() + 1: super.getCount() ;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 1. Every other row shares type -1, which fits inside the two
        // types declared by getViewTypeCount.
        return position ==0? 1 : -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cast_order_list_item;
    }

    @Override
    protected void initRepository(Context context) {
        // Each model is created only when missing, so repeated calls keep the same instances.
        if (orderDataModel==null){
            orderDataModel = new CastOrderDataModel(context);
        }
        if (deleteModel == null){
            deleteModel = new FollowDataModel(context);
        }
    }

    @Override
    protected List<Map<String, Object>> getData() {
        return orderDataModel.loadData();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return orderDataModel.loadMoreData();
    }



    @Override
    protected void bindItemView(int position, View view) {
        // Position 0 is the header view, which has no delete button or past-due mark, so it is
        // skipped here.
        if (position != 0){
            final View delete_cast_order = view.findViewById(R.id.delete_cast_order);
            final View past_due = view.findViewById(R.id.past_due);
            orderList = getDataList();
            String status = ValueConverter.asString(orderList.get(position).get("status"));
            // Status "0" hides the past-due mark and "2" shows it. Any other value leaves the mark
            // as the recycled view last had it.
            if ("0".equals(status)) {
                past_due.setVisibility(View.GONE);
            } else if ("2".equals(status)) {
                past_due.setVisibility(View.VISIBLE);
            }
            if (orderList!=null){
                bindDeleteAction(delete_cast_order, position);
            }
        }
    }

    private void bindDeleteAction(View delete_cast_order, final int position) {
        delete_cast_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet can't be dismissed with the back key, but a touch outside it closes it
                // without deleting.
                ActionSheetDialog dialog = new ActionSheetDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(true);
                dialog.addSheetItem("删除", ActionSheetDialog.ActionSheetStyle.Red,new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onClick(int which) {
                        new BackgroundTask() {
                            @Override
                            protected void doInBackground() {
                                // The row is looked up by the position captured when the button
                                // was bound.
                                selectedItem = orderList.get(position);
                                if (selectedItem!=null){
                                    String castId = ValueConverter.asString(selectedItem.get("castId"));
                                    CastRequestParams params = new CastRequestParams();
                                    params.put("castId",castId);
                                    // The castId is sent as an empty-keyed value if the row has no
                                    // castId; the request still goes out.
                                    orderResult = deleteModel.deleteCastOrder(params);
                                }
                            }

                            @Override
                            protected void onPostExecute() {
                                // A null result and a result whose success is false both show the
                                // failure toast. In the second case the server's msg is shown
                                // first.
                                if (orderResult!=null){
                                    boolean isSuccess = ValueConverter.asBoolean(orderResult.get("success"));
                                    String msg = ValueConverter.asString(orderResult.get("msg"));
                                    ToastUtils.show(activity,msg,Toast.LENGTH_SHORT);
                                    if (!isSuccess){
                                        Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                    }else {
                                        // The listener must be set through setListener before a
                                        // delete can succeed, since it is called without a null
                                        // check.
                                        listener.onOrderDeleted();
                                    }
                                }else {
                                    Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }
                }).show();
            }
        });
    }

    /**
     * Registers the single callback run after a successful delete; a later call replaces the
     * earlier listener.
     */
    public void setListener(OrderDeleteListener listener) {
        this.listener = listener;
    }

    public interface OrderDeleteListener{
        void onOrderDeleted();
    }
}
