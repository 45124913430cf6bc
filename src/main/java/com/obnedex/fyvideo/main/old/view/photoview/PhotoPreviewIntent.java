package com.obnedex.fyvideo.main.old.view.photoview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the photos in the system image viewer: the first one as the data, all of them in the
 * "photo_paths" extra. Local paths become content URIs of the app's file provider (the viewer is
 * granted reading them), links stay as they are.
 */
public class PhotoPreviewIntent extends Intent {

    private final Context mContext;

    public PhotoPreviewIntent(Context context) {
        super(Intent.ACTION_VIEW);
        mContext = context;
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public void setPhotoPaths(List<String> paths) {
        putStringArrayListExtra("photo_paths", new ArrayList<>(paths));
        if (!paths.isEmpty()) {
            String first = paths.get(0);
            Uri uri = first.contains("://") ? Uri.parse(first) : FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(first));
            setDataAndType(uri, "image/*");
        }
    }
}
