/*
 * Scans QR codes with a live camera view, or from an image picked in the gallery, and sends text
 * decoded from a gallery image to other screens through EventBus before closing. The
 * CaptureManager built in initView drives the live view, so the lifecycle overrides forward pause,
 * resume, destroy and state saving to it and depend on initView having created it first. A gallery
 * pick flows from the photo button through an ACTION_PICK result and a MediaStore path lookup to a
 * background QrCodeAsyncTask. That task hands its result back on the main thread to handleQrCode,
 * which either shows a toast or posts a ScanPhotoEvent and finishes.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.listener.ScanPhotoEvent;
import com.obnedex.fyvideo.main.old.utils.QRCodeParseUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码扫描
 */
public class ScanActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.dbv)
    DecoratedBarcodeView mDBV;
    @BindView(R.id.tv_right1)
    TextView tv_right1;
    // 选择二维码图片Intent请求码
    private final int REQUEST_PHOTO_ALBUM = 111;
    /**
     * Stays null until initView runs; the onPause, onResume, onDestroy and onSaveInstanceState
     * forwards all dereference it.
     */
    private CaptureManager captureManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Android calls this overload only for activities declared persistable. The default
        // implementation forwards to the one-argument overload below, which saves the scanner state.
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores CaptureManager's own scanning state in the same bundle the activity saves.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key; only keys it reports as unhandled
        // fall through to normal activity handling, such as back.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        tv_middle.setText(getResources().getString(R.string.scan));
        tv_right1.setText(getResources().getString(R.string.photo));
        tv_right1.setVisibility(View.VISIBLE);
        // Needs mDBV to be injected already, because the manager attaches to that view and to this
        // activity.
        captureManager = new CaptureManager(this, mDBV);
        // Starts decoding from the barcode view.
        captureManager.decode();
    }

    @Override
    protected void setListener() {
        // Both clicks go to onClick, which tells them apart by view id.
        ll_back.setOnClickListener(this);
        tv_right1.setOnClickListener(this);
    }

    @Override
    protected void requestServer() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right1:
                goToPhotoAlbum();
                break;
        }
    }

    /**
     * 前往相册选择二维码图片
     */
    public void goToPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Restricts the picker to the external images table and image MIME types; the chosen item
        // comes back in onActivityResult under REQUEST_PHOTO_ALBUM.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored without a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_ALBUM) {//打开相册的请求码
                //获取选中图片的路径
                String photo_path = getRealFilePath(data.getData());
                if (photo_path == null) {
                    Toast.makeText(this, "图片获取失败,请重试", Toast.LENGTH_SHORT).show();
                } else {//二维码图片解析耗时，采用异步进行
                    parsePhoto(photo_path);
                }
            }
        }
    }

    /**
     * 使用弱引用避免内存泄漏
     */
    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Weak, so a task that is still running does not keep the activity alive; if the activity
         * is collected first, the result is dropped.
         */
        private WeakReference<Activity> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Activity activity, String path) {
            this.mWeakReference = new WeakReference<Activity>(activity);
            this.path = path;
        }

        /**
         * doInBackground用于在后台执行逻辑任务，一般是一些耗时操做
         */
        @Override
        protected String doInBackground(String... strings) {
            // Decodes the path given to the constructor; the argument passed to execute is not
            // read.
            return QRCodeParseUtils.syncDecodeQRCode(this.path);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The cast assumes the task was started by ScanActivity; get() returns null once the
            // activity is gone.
            ScanActivity activity = (ScanActivity) mWeakReference.get();
            if (activity != null) {
                activity.handleQrCode(result);
            }
        }
    }

    private void parsePhoto(String photo_path) {
        //二维码图片解析消耗时间，采用异步进行
        QrCodeAsyncTask task = new QrCodeAsyncTask(this, photo_path);
        //执行异步线程
        task.execute(photo_path);
    }

    public void handleQrCode(String result) {
        // A null result shows a toast and leaves the scanner open so another image can be picked.
        if (null == result) {
            showToast("该图片无法识别二维码");
        } else {
            handleResult(result);//解析成功，回调
        }
    }

    private void handleResult(String result) {
        // Delivers the decoded text to any subscriber of ScanPhotoEvent, then closes the scanner.
        EventBus.getDefault().post(new ScanPhotoEvent(result));
        finish();
    }

    /***
     * 根据图片的URI获取图片的绝对路径
     */
    public String getRealFilePath(final Uri uri) {
        // Asks only for the DATA column, which holds the file-system path MediaStore records for
        // the image.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        // An empty cursor leaves path null, and onActivityResult turns that into the failure
        // toast.
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }
}
