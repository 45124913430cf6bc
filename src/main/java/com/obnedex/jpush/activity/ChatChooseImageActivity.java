/*
 * Lets the user pick chat images from the device's camera and pictures folders. main walks both
 * folders recursively on the calling thread, collects files by image extension, sorts them newest
 * first and hands them to ImChatChooseImageAdapter, which holds the selection. The send button
 * reads the selected paths from the adapter and returns them with RESULT_OK; with nothing selected
 * it only shows a toast and stays open.
 */
package com.obnedex.jpush.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.jpush.R;
import com.obnedex.jpush.adapter.ImChatChooseImageAdapter;
import com.obnedex.jpush.bean.ChatChooseImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks up to nine images from the device's camera and pictures folders, newest first, and hands
 * their paths back as the "selectedImageList" extra.
 */
public class ChatChooseImageActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Extra key under which the caller reads the chosen paths; ChatRoomActivity reads it with this
     * constant.
     */
    public static final String SELECTED_IMAGE_LIST = "selectedImageList";
    private ImChatChooseImageAdapter mAdapter;

    public static void forward(Activity activity, int requestCode) {
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, ChatChooseImageActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_choose_image;
    }

    @Override
    protected void main() {
        setTitle("选择图片");
        findViewById(R.id.btn_send).setOnClickListener(this);
        List<ChatChooseImageBean> list = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // Both public folders are scanned into one list before the grid is set up; a missing or
        // unreadable folder adds nothing.
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        // Newer lastModified sorts first: a file stamped 2000 ms comes before one stamped 1000 ms,
        // because compare(f1, f2) returns Long.compare(f2, f1).
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        for (File file : files) {
            list.add(new ChatChooseImageBean(file));
        }
        // An empty result shows the no_data view but still sets up an empty grid.
        if (list.size() == 0) {
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Four columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        mAdapter = new ImChatChooseImageAdapter(mContext, list);
        recyclerView.setAdapter(mAdapter);
    }

    private void findImages(File dir, List<File> result) {
        // listFiles gives null for a non-directory or an I/O error, and dir itself may be null;
        // either case ends this branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Every subfolder is searched too, so nested albums are included.
                findImages(file, result);
            } else {
                // Lower-cased so .JPG and .Png match as well; the check uses the file name only,
                // not the content.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".webp") || name.endsWith(".gif")) {
                    result.add(file);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            ArrayList<String> selected = mAdapter.getSelectedFilePathList();
            // No result is returned until at least one image is chosen.
            if (selected.size() == 0) {
                ToastUtil.show("请选择图片");
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra(SELECTED_IMAGE_LIST, selected);
            // RESULT_OK is what ChatRoomActivity checks before uploading the paths.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
