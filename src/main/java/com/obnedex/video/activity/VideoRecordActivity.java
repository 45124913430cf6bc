/*
 * Lets the user record or pick a video, copies it into the cache directory with a first-frame JPEG
 * cover, and previews it. publish checks that a file and a title exist, asks UploadManager for a
 * video upload strategy, uploads both files with progress shown, then posts the title and the
 * returned file id and URLs to the server. On success it opens VideoPubSuccActivity with the new
 * video's id and finishes. mPublishing blocks every button from the start of publish until a
 * failure, and onDestroy cancels any upload still running.
 */
package com.obnedex.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.main.activity.VideoPubSuccActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.video.R;
import com.obnedex.video.upload.UploadManager;
import com.obnedex.video.upload.VideoUploadBean;
import com.obnedex.video.upload.VideoUploadCallback;
import com.obnedex.video.upload.VideoUploadStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Records a video with the device's camera app, or picks one, then publishes it: the file and a
 * cover frame are uploaded to the cloud the server names, the video is saved on the server, and
 * the share screen opens.
 */
public class VideoRecordActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Request codes for camera recording and for picking; onActivityResult handles both the same
     * way.
     */
    private static final int REQUEST_RECORD = 101;
    private static final int REQUEST_PICK = 102;

    private VideoView mPreview;
    private TextView mEmpty;
    private EditText mTitle;
    private TextView mProgress;
    /**
     * Set only after both the copy and the cover succeed, so publish never sees a video without
     * its cover.
     */
    private File mVideoFile;
    private File mCoverFile;
    private VideoUploadStrategy mUploadStrategy;
    private boolean mPublishing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void main() {
        setTitle("发布视频");
        mPreview = findViewById(R.id.record_preview);
        mEmpty = findViewById(R.id.record_empty);
        mTitle = findViewById(R.id.record_title);
        mProgress = findViewById(R.id.record_progress);
        findViewById(R.id.btn_record).setOnClickListener(this);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While publishing, all three buttons are ignored so the chosen files can't change
        // mid-upload.
        if (mPublishing) {
            return;
        }
        if (id == R.id.btn_record) {
            start(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD, "没有可用的相机");
        } else if (id == R.id.btn_pick) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            start(intent, REQUEST_PICK, "没有可用的相册");
        } else if (id == R.id.btn_publish) {
            publish();
        }
    }

    private void start(Intent intent, int requestCode, String noneTip) {
        // Starting an intent that no installed app handles would throw, so the given tip is shown
        // instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show(noneTip);
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without a content URI leave the current selection
        // unchanged.
        if ((requestCode == REQUEST_RECORD || requestCode == REQUEST_PICK) && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            setVideo(data.getData());
        }
    }

    /**
     * Copies the chosen video into the app's files and takes its first frame as the cover.
     */
    private void setVideo(Uri uri) {
        // Both files share one millisecond stamp, so a video pairs with its cover as video_<t>.mp4
        // and cover_<t>.jpg.
        File dir = new File(getCacheDir(), "video");
        dir.mkdirs();
        long time = System.currentTimeMillis();
        File video = new File(dir, "video_" + time + ".mp4");
        // Copied through the content resolver in 8 KB chunks, since the returned URI is a content
        // address rather than a file path.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(video)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            ToastUtil.show("视频读取失败");
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            // Takes the frame nearest the start of the video as the cover.
            frame = retriever.getFrameAtTime(0);
        } catch (Exception ignored) {
        } finally {
            // Release sits in finally with its own guard, so a failure here can't stop the cover
            // step.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            // No decoder for this file: a black frame stands for the cover.
            frame = Bitmap.createBitmap(360, 640, Bitmap.Config.RGB_565);
            frame.eraseColor(Color.BLACK);
        }
        File cover = new File(dir, "cover_" + time + ".jpg");
        try (OutputStream out = new FileOutputStream(cover)) {
            // JPEG quality 85 out of 100.
            frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (Exception e) {
            ToastUtil.show("视频读取失败");
            return;
        }
        // Fields change only after both files are written, so a failure partway keeps the earlier
        // selection.
        mVideoFile = video;
        mCoverFile = cover;
        mEmpty.setVisibility(View.GONE);
        mPreview.setVideoPath(video.getAbsolutePath());
        mPreview.start();
    }

    private void publish() {
        if (mVideoFile == null) {
            ToastUtil.show("请先拍摄或选择视频");
            return;
        }
        final String title = mTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入视频标题");
            return;
        }
        // Set before the async strategy call, so repeated taps on publish are ignored while it is
        // being created.
        mPublishing = true;
        mProgress.setText("正在上传 0%");
        final VideoUploadBean uploadBean = new VideoUploadBean(mVideoFile, mCoverFile);
        UploadManager.getInstance().createVideoUploadStrategy(new CommonCallback<VideoUploadStrategy>() {
            @Override
            public void callback(VideoUploadStrategy strategy) {
                // If the screen is already closing when the strategy arrives, the upload is not
                // started.
                if (strategy == null || isFinishing()) {
                    failed();
                    return;
                }
                mUploadStrategy = strategy;
                strategy.upload(uploadBean, new VideoUploadCallback() {
                    @Override
                    public void onSuccess(VideoUploadBean bean) {
                        // Both files are uploaded; the server save runs with the URLs the upload
                        // filled into the bean.
                        saveVideo(title, bean);
                    }

                    @Override
                    public void onFailure() {
                        failed();
                    }

                    @Override
                    public void onProgress(int p) {
                        mProgress.setText("正在上传 " + p + "%");
                    }
                });
            }
        });
    }

    private void saveVideo(String title, final VideoUploadBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("fileId", bean.getVideoId());
        params.put("videoUrl", bean.getResultVideoUrl());
        params.put("cover", bean.getResultImageUrl());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.VIDEO_ADD, params, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean result) {
                if (result != null && "200".equals(result.errCode)) {
                    String videoId = bean.getVideoId();
                    // The server's own video id is preferred when data is a map holding "videoId";
                    // otherwise the upload's file id is used.
                    if (result.data instanceof Map && ((Map) result.data).get("videoId") != null) {
                        Object id = ((Map) result.data).get("videoId");
                        // When the id arrives as a Double, its long value is used, so 123.0
                        // becomes "123"; any other type goes through String.valueOf.
                        videoId = id instanceof Double ? String.valueOf(((Double) id).longValue()) : String.valueOf(id);
                    }
                    mProgress.setText("");
                    VideoPubSuccActivity.forward(mContext, videoId, null, bean.getResultImageUrl());
                    // mPublishing stays true on success, since the screen is closing.
                    finish();
                } else {
                    // A rejected save clears the flag so the user can publish again, showing the
                    // server's errMsg or a default tip when the reply is null.
                    mPublishing = false;
                    mProgress.setText("");
                    ToastUtil.show(result == null ? "发布失败" : result.errMsg);
                }
            }

            @Override
            public void onFailed(String message) {
                failed();
            }
        });
    }

    /**
     * Shared by strategy, upload and request failures: it resets the flag and progress so publish
     * can be tried again.
     */
    private void failed() {
        mPublishing = false;
        mProgress.setText("");
        ToastUtil.show("发布失败");
    }

    @Override
    protected void onDestroy() {
        // Stops an upload still in flight so its callbacks don't run after the screen is gone.
        if (mUploadStrategy != null) {
            mUploadStrategy.cancel();
        }
        mPreview.stopPlayback();
        super.onDestroy();
    }
}
