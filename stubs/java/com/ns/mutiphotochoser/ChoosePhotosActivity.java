// Stand-in for the multi-photo chooser library (com.ns.mutiphotochoser), which no registry serves: it answers
// the app's CHOSE_PHOTOS action by handing on to the system's image picker (several images at once) and
// returns the chosen images as file paths, up to PHOTO_LIMIT, under PHOTO_PATHS.
package com.ns.mutiphotochoser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChoosePhotosActivity extends Activity {
    public static final String EXTRA_PHOTO_LIMIT = "com.ns.mutiphotochoser.extra.PHOTO_LIMIT";
    public static final String EXTRA_PHOTO_PATHS = "com.ns.mutiphotochoser.extra.PHOTO_PATHS";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker is already open
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_PHOTO_LIMIT, 1) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        int limit = getIntent().getIntExtra(EXTRA_PHOTO_LIMIT, 1);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; resultCode == RESULT_OK && i < uris.size() && paths.size() < limit; i++) {
            String path = copy(uris.get(i));
            if (path != null) {
                paths.add(path);
            }
        }
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PHOTO_PATHS, paths));
        finish();
    }

    /** Copies a chosen image into the app's cache, where the app can read it as a file; null when it can't be read. */
    private String copy(Uri uri) {
        File f = new File(getCacheDir(), "photo_" + System.nanoTime());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return f.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
