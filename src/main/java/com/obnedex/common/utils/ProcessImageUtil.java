/*
 * Each request first goes through the base class's requestPermissions. Then start launches the
 * picker through the shared headless fragment, whose single result slot carries a ResultCallback
 * back here. An album result with a uri may be handed to crop, which launches a second activity
 * whose result is delivered instead. Otherwise deliver writes the image into a cache file and
 * passes it to the ImageResultCallback, and most failures end in the callback's onFailure. release
 * clears the callback and the base class's references.
 */
package com.obnedex.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.obnedex.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets an image file from the camera or the album through activity results. An album pick can be
 * cropped (square) when a crop activity exists. The file lands in the app's cache dir.
 */
public class ProcessImageUtil extends ProcessResultUtil {

    /**
     * Receives beforeCamera, onSuccess with the file, or onFailure. While it is null, deliver
     * saves nothing.
     */
    private ImageResultCallback mResultCallback;

    public ProcessImageUtil(FragmentActivity activity) {
        super(activity);
    }

    public void setImageResultCallback(ImageResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    public void getImageByCamera() {
        getImageByCamera(true);
    }

    public void getImageByCamera(boolean needCrop) {
        // The capture runs only once CAMERA is granted, and beforeCamera is called just before the
        // intent starts.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new Runnable() {
            @Override
            public void run() {
                if (mResultCallback != null) {
                    mResultCallback.beforeCamera();
                }
                // No output uri is given, so the camera returns its image as a small bitmap in the
                // "data" extra, which deliver saves.
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), false);
            }
        });
    }

    /**
     * Album pick with cropping on by default.
     */
    public void getImageByAlumb() {
        getImageByAlumb(true);
    }

    public void getImageByAlumb(final boolean needCrop) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                // ACTION_PICK on the external images collection lets the user choose one image,
                // and the result carries its content uri.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                start(intent, needCrop);
            }
        });
    }

    private void start(Intent intent, final boolean needCrop) {
        // After release, mActivity is null and the request is dropped without calling onFailure.
        if (mActivity == null) {
            return;
        }
        // When no app handles the intent, failure is reported here instead of letting
        // startActivityForResult throw.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            onFailure();
            return;
        }
        // The fragment keeps one pending callback, so a newer request started before this one
        // returns replaces it.
        mFragment.startActivityForResult(intent, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // A cancel or a result without data counts as a failure.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    onFailure();
                    return;
                }
                // crop returns true only if it launched the crop activity, and then that
                // activity's result is delivered instead of this one. With no crop activity, the
                // uncropped pick is delivered.
                if (needCrop && data.getData() != null && crop(data.getData())) {
                    return;
                }
                deliver(data);
            }
        });
    }

    private boolean crop(Uri uri) {
        // Not every device has an activity for this action, which the resolveActivity check below
        // detects.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop activity read the picked uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to 400 by 400 pixels. return-data asks for the result as a
        // bitmap in the "data" extra, which deliver handles.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", true);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return false;
        }
        // This runs inside the pick's callback, after the fragment has already cleared its slot,
        // so this callback takes the free slot.
        mFragment.startActivityForResult(intent, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    onFailure();
                } else {
                    deliver(data);
                }
            }
        });
        return true;
    }

    /**
     * The image is either a bitmap in the "data" extra (camera, crop) or a content uri (album).
     */
    private void deliver(Intent data) {
        if (mActivity == null || mResultCallback == null) {
            return;
        }
        // Each call gets a new name from the current time in milliseconds, as img_<millis>.jpg.
        File file = new File(mActivity.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try {
            // The bitmap extra is checked first, because camera and crop results put the image
            // there, while album picks carry a uri.
            Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                // Saved as JPEG at quality 90. try-with-resources closes the stream even if
                // compress throws.
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else if (data.getData() != null) {
                // Copies the picked content unchanged, in 8 KB chunks, with no re-encoding.
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            } else {
                // With neither a bitmap nor a uri there is nothing to save.
                onFailure();
                return;
            }
        } catch (Exception e) {
            L.e("ProcessImageUtil", e.getMessage());
            onFailure();
            return;
        }
        // Reached only after the file has been fully written and closed.
        mResultCallback.onSuccess(file);
    }

    private void onFailure() {
        if (mResultCallback != null) {
            mResultCallback.onFailure();
        }
    }

    @Override
    public void release() {
        super.release();
        // Cleared after the base release, so no later result reaches a released caller.
        mResultCallback = null;
    }
}
