/*
 * Shows the certificate images attached to a resume in a pull-to-refresh grid and adds new ones
 * from the camera or the photo album. The header's right icon opens a choice sheet, and takePhoto
 * or the album helper starts another activity. onActivityResult then shrinks the returned image,
 * saves it under external storage and uploads it with the resumeId. The upload reports back
 * through actCallback, which refreshes the grid on success. initWidget must run before any upload,
 * since it sets the resumeId that every request carries.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.BitmapFileUtils;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.HttpUploadUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.widget.dialog.ActionSheetDialog;
import com.valberix.mobile.android.common.widget.photo.TakePhotoUtils;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.TalentProveBookAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

public class TalentProveBookFragment extends PullRefreshFragment implements
        ActionCallback {

    private TalentProveBookAdapter mTalentProveBookAdapter;
    /**
     * Read from the host activity's parameters in initWidget and sent as a body parameter with
     * every upload.
     */
    private String resumeId;
    /**
     * Rebuilt on each right-icon click before the sheet appears. The album item uses whatever
     * instance the field holds when it is tapped.
     */
    private TakePhotoUtils mTakePhotoUtils;
    /**
     * File name for an album image re-saved under external storage, taken from the current time in
     * milliseconds.
     */
    private String picNa;

    /**
     * Request codes given to startActivityForResult; onActivityResult switches on them to pick the
     * camera or album branch.
     */
    protected static final int TAKE_PICTURE = 0;
    protected static final int CHOOSE_PICTURE = 1;
    // 缩放倍数
    protected static final int SCALE = 3;

    @Override
    protected int getLayout() {
        return R.layout.v2_prove_book;
    }

    @Override
    protected int getViewId() {
        return R.id.pull_refresh_gird;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        resumeId = mFrameActivity.getParamString("resumeId");
        // Routes the header's right-icon and close clicks to PhotoHeadOperateListener.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new PhotoHeadOperateListener());
    }

    @Override
    protected void onAfterBindPlaneDate() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        mTalentProveBookAdapter.getItem(position);

    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Created lazily once and then reused, so the grid and the ten-image limit check read the
        // same data list.
        if (mTalentProveBookAdapter == null) mTalentProveBookAdapter = new TalentProveBookAdapter(this);
        return mTalentProveBookAdapter;
    }

    /**
     * Holds the last scaled and orientation-corrected camera bitmap between results.
     */
    private Bitmap newBitmap = null;

    /**
     * 处理拍照或相册选图的结果并上传图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A result other than RESULT_OK does nothing. Both branches share these params, so
            // fileType and resumeId go with every image.
            if (resultCode == BaseFrameActivity.RESULT_OK) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("fileType", "12");//证书附件
                params.addBodyParameter("resumeId", resumeId);

                switch (requestCode) {
                    case TAKE_PICTURE:// 拍摄照片
                        // Reads back the fixed file that takePhoto told the camera to write, so
                        // this branch only finds a fresh image when takePhoto started the capture.
                        String path = Environment.getExternalStorageDirectory()
                                + "/image.jpg";
                        Bitmap bitmap = BitmapFileUtils.decodeFile(new File(path), SCALE);

                        if (bitmap != null) {
                            // The decoded bitmap is zoomed to a third of each side: for example,
                            // 1200×900 becomes 400×300. The source bitmap is recycled right after,
                            // before the orientation fix and the save.
                            newBitmap = BitmapUtils.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                            bitmap.recycle();
                            System.gc();
                            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            String picName = String.valueOf(System.currentTimeMillis());
                            // Orientation is corrected using the original file at path. The result
                            // is saved in the external storage root under a name taken from the
                            // current time in milliseconds.
                            newBitmap = BitmapUtils.correctOrientation(path, newBitmap);
                            File imageFile = BitmapUtils.saveBitmap(newBitmap, sdPath, picName);
                            // Only an existing, non-empty file is uploaded; otherwise the branch
                            // ends without any message. A FileNotFoundException while adding the
                            // file shows the failure toast instead.
                            if (imageFile.exists() && imageFile.length() > 0) {
                                System.out.println("文件存在,准备上传了========");
                                try {
                                    params.addBodyParameter("imageFile", imageFile);
                                    // Passing this fragment as the callback sends the upload
                                    // result to actCallback.
                                    HttpUploadUtils.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                                } catch (FileNotFoundException e) {
                                    ToastUtils.show(BaseApplication.getAppContext(), "附件上传失败", Toast.LENGTH_SHORT);
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    case CHOOSE_PICTURE:// 从相册取出照片
                        ContentResolver resolver = mFrameActivity.getContentResolver();
                        try {
                            // A null data intent throws a NullPointerException here. The inner
                            // catches do not handle it, so the outer catch shows the failure
                            // toast.
                            final Uri selectedImage = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Resolves the picked content Uri to a file path through the
                            // MediaStore DATA column. A null cursor shows the no-picture toast and
                            // uploads nothing.
                            Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                int columnIndex = cursor
                                        .getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor
                                        .getString(columnIndex);
                                // The cursor is closed right after the path is read, before any
                                // file work that could throw.
                                cursor.close();
                                String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                File imagef = new File(picturePath);
                                // Files larger than 1 MiB are decoded with SCALE and zoomed to a
                                // third of each side. For example, a 2,000,000-byte file exceeds
                                // 1,048,576 and takes this path, while a 500,000-byte file takes
                                // the else branch.
                                if (imagef.length() > 1024 * 1024) {
                                    System.out.println("图片大小" + imagef.length() + "====" + 1024 * 1024);
                                    Bitmap photo = BitmapFileUtils.decodeFile(imagef, SCALE);
                                    // If decoding returns null, imagef still points at the
                                    // original album file, so that unscaled file is the one
                                    // uploaded.
                                    if (photo != null) {
                                        Bitmap smallBitmap = BitmapUtils.zoomBitmap(photo, photo.getWidth() / SCALE, photo.getHeight() / SCALE);
                                        picNa = String.valueOf(System.currentTimeMillis());
                                        imagef = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
                                    }
                                } else {
                                    // Smaller images are still decoded, with 0 as the scale
                                    // argument, and re-saved under a new time-based name, so the
                                    // upload sends a copy rather than the album file itself.
                                    picNa = String.valueOf(System.currentTimeMillis());
                                    Bitmap photo = BitmapFileUtils.decodeFile(imagef, 0);
                                    imagef = BitmapUtils.saveBitmap(photo, SDPath, picNa);
                                }
                                // The same existence and non-empty check as the camera branch;
                                // failing it ends the branch without a message.
                                if (imagef.exists() && imagef.length() > 0) {
                                    System.out.println("相册图片存在，开始上传");
                                    params.addBodyParameter("imageFile", imagef);
                                    HttpUploadUtils.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, this);
                                }
                            } else {
                                ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
                            }
                        } catch (FileNotFoundException e) {
                            ToastUtils.show(BaseApplication.getAppContext(), "附件上传失败", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        } catch (IOException e) {
                            ToastUtils.show(BaseApplication.getAppContext(), "附件上传失败", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Catches anything the branches let through, runtime exceptions included, and shows
            // the failure toast instead of letting the exception leave onActivityResult.
            ToastUtils.show(BaseApplication.getAppContext(), "附件上传失败", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * 设置无数据时显示的图片
     */
    @Override
    protected Integer getNullDisplayImageResource(){
        return R.drawable.null_prove_book;
    }

    /**
     * Starts the camera with EXTRA_OUTPUT fixed to image.jpg in the external storage root, the
     * same path the TAKE_PICTURE branch decodes. The TAKE_PICTURE request code routes the result
     * back to that branch.
     */
    public void takePhoto() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "image.jpg"));
        // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void actCallback(boolean isSuccess, Object data) {
        // On success a toast is shown and the grid reloads so the new image appears. On failure a
        // String payload is shown as the message, and any other payload gets a generic failure
        // text.
        if (isSuccess) {
            ToastUtils.show(BaseApplication.getAppContext(), "图片上传成功", Toast.LENGTH_SHORT);
            refreshData();
        } else {
            if (data instanceof String) {
                ToastUtils.show(BaseApplication.getAppContext(), (String) data, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(BaseApplication.getAppContext(), "图片上传失败!", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Header handler for this screen: the right icon starts adding an image, and closing finishes
     * the host activity with result code 101.
     */
    private class PhotoHeadOperateListener extends DefaultHeadOperateListener {
        @Override
        public void onRightIconClick(View v) {
            // Ten or more images already in the list block adding. With 10 entries the toast shows
            // and no sheet opens; with 9 the sheet opens.
            if (TalentProveBookFragment.this.getDataAdapter().getDataList().size() >= 10) {
                ToastUtils.show(TalentProveBookFragment.this.mFrameActivity, "证书作品只能上传10张", Toast.LENGTH_SHORT);
            } else {
                mTakePhotoUtils = new TakePhotoUtils(TalentProveBookFragment.this);
                // The back button cannot dismiss the sheet because of setCancelable(false), but a
                // touch outside it closes it. Its camera item calls takePhoto, and its album item
                // calls openAlbum on the helper created just above.
                ActionSheetDialog dialog = new ActionSheetDialog(mFrameActivity).builder();
                dialog.setTitle("上传附件")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.ActionSheetStyle.Blue, new ActionSheetDialog.ActionSheetListener() {
                            @Override
                            public void onClick(int which) {
                                TalentProveBookFragment.this.takePhoto();
                            }
                        })
                        .addSheetItem("从手机相册选择", ActionSheetDialog.ActionSheetStyle.Blue, new ActionSheetDialog.ActionSheetListener() {
                            @Override
                            public void onClick(int which) {
                                mTakePhotoUtils.openAlbum();
                            }
                        }).show();
            }
        }

        @Override
        public void onCloseActivity(BaseFrameActivity mFrameActivity, View view) {
            // Sets result code 101 on the activity passed to this callback, then finishes that
            // activity.
            mFrameActivity.setResult(101);
            mFrameActivity.finish();
        }
    }

}
