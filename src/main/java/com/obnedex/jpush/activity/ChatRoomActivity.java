/*
 * Shows and sends one-to-one chat messages by polling the server. main reads the target UserBean
 * from the intent and builds the list. onResume starts mPollRunnable, which calls loadMessages and
 * reposts itself every POLL_INTERVAL while mResumed is true, and onPause stops it. loadMessages
 * asks for messages after mLastId, appends the new ones to mList and advances mLastId, so each
 * message is added once. Text is sent directly; images go through the picker, then an upload, then
 * one send per uploaded file; red packets come back from SendRedPackActivity. A send adds nothing
 * to mList itself: a successful send calls loadMessages, so sent messages appear the same way
 * received ones do.
 */
package com.obnedex.jpush.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.upload.FileUploadBean;
import com.obnedex.common.upload.FileUploadCallback;
import com.obnedex.common.upload.FileUploadStrategy;
import com.obnedex.common.upload.UploadManager;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.jpush.R;
import com.obnedex.jpush.dialog.RedPackDialogFragment;
import com.obnedex.jpush.http.ImHttpUtil;
import com.obnedex.jpush.utils.ImMessageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Private chat with one user. Messages go through the server (Im.sendMsg) and are read back with
 * Im.getMsgList, asking again every few seconds while the screen is shown. A red packet message
 * holds "红包@#@redPackId@#@title", as RedPackDialogFragment reads it.
 */
public class ChatRoomActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Request code for the image picker's result.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * Checked together with the result code 9999 in onActivityResult.
     */
    private static final int REQUEST_RED_PACK = 9999;
    /**
     * Milliseconds between polls while the screen is resumed.
     */
    private static final long POLL_INTERVAL = 3000;

    private UserBean mToUserBean;
    /**
     * Target user id; it stays null when main finishes early, and onResume checks it before
     * polling.
     */
    private String mToUid;
    private EditText mEdit;
    private TextView mBtnFollow;
    /**
     * Raw message objects in the order they were accepted; the adapter reads this list directly.
     */
    private final List<JSONObject> mList = new ArrayList<>();
    private MsgAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Id of the newest message held, kept as a string; it starts at "0", so any positive id counts
     * as new.
     */
    private String mLastId = "0";
    /**
     * Keeps polls and post-send reloads from overlapping; it is cleared in onFinish.
     */
    private boolean mLoading;
    /**
     * Lets the runnable stop reposting itself once onPause has run.
     */
    private boolean mResumed;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Loads, then schedules itself again only while resumed; removeCallbacks in onPause and
     * onDestroy drops any pending run.
     */
    private final Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            loadMessages();
            if (mResumed) {
                mHandler.postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    public static void forward(Context context, UserBean toUserBean, boolean isFollowing) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("userBean", toUserBean);
        intent.putExtra("isFollowing", isFollowing);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        mToUserBean = getIntent().getParcelableExtra("userBean");
        // Without a target user there is nothing to show, so the screen closes and mToUid stays
        // null.
        if (mToUserBean == null) {
            finish();
            return;
        }
        mToUid = mToUserBean.getId();
        setTitle(mToUserBean.getUserNiceName());
        mEdit = (EditText) findViewById(R.id.edit);
        mBtnFollow = (TextView) findViewById(R.id.btn_follow);
        // The follow button is shown only when the caller said the user is not followed yet.
        if (!getIntent().getBooleanExtra("isFollowing", false)) {
            mBtnFollow.setVisibility(View.VISIBLE);
            mBtnFollow.setOnClickListener(this);
        }
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_red_pack).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps the newest messages at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MsgAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mToUid != null) {
            mResumed = true;
            // Removing first means a resume never leaves two pending runs; posting with no delay
            // loads at once.
            mHandler.removeCallbacks(mPollRunnable);
            mHandler.post(mPollRunnable);
        }
    }

    @Override
    protected void onPause() {
        mResumed = false;
        // Stopping here means no polling while the screen is in the background; onResume starts it
        // again.
        mHandler.removeCallbacks(mPollRunnable);
        super.onPause();
    }

    /**
     * Appends the messages newer than the last one shown; new ones from the other user are marked
     * read.
     */
    private void loadMessages() {
        // Returns at once when a request is already out; a message just sent then shows up with
        // the next poll.
        if (mLoading) {
            return;
        }
        mLoading = true;
        ImHttpUtil.getMsgList(mToUid, mLastId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code shows the server message and leaves mLastId as it was, so the
                // next poll asks for the same range.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                boolean received = false;
                for (String s : info) {
                    JSONObject obj = JSON.parseObject(s);
                    // Ids are compared as numbers, and anything not newer than mLastId is skipped:
                    // with mLastId 12, ids 11 and 12 are dropped and 13 is added and becomes
                    // mLastId. Since mLastId moves to each kept id in turn, this expects the
                    // answer in ascending id order.
                    if (Long.parseLong(obj.getString("id")) <= Long.parseLong(mLastId)) {
                        continue;
                    }
                    mLastId = obj.getString("id");
                    mList.add(obj);
                    // Only messages whose uid is the other user's count as received, and only
                    // those lead to marking the chat read.
                    if (mToUid.equals(obj.getString("uid"))) {
                        received = true;
                    }
                }
                // Redraws and scrolls to the last item whenever the answer held anything, even if
                // every id in it was skipped.
                if (info.length > 0) {
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(mList.size() - 1);
                }
                // The unread count is refreshed only when markAllMessagesAsRead returns true.
                if (received && ImMessageUtil.getInstance().markAllMessagesAsRead(mToUid)) {
                    ImMessageUtil.getInstance().refreshAllUnReadMsgCount();
                }
            }

            @Override
            public void onFinish() {
                mLoading = false;
            }
        });
    }

    /**
     * Sends one message of the given type; on code 0 it reloads, and that reload is what puts the
     * message on screen.
     */
    private void sendMsg(int type, String content) {
        ImHttpUtil.sendMsg(mToUid, type, content, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    loadMessages();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_send) {
            // Trimmed first, so input made only of whitespace is rejected.
            String content = mEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请输入内容");
                return;
            }
            // The box is emptied right away, before the server answers.
            mEdit.setText("");
            sendMsg(ImHttpUtil.TYPE_TEXT, content);
        } else if (i == R.id.btn_image) {
            ChatChooseImageActivity.forward(this, REQUEST_IMAGE);
        } else if (i == R.id.btn_red_pack) {
            SendRedPackActivity.forward(this, mToUserBean);
        } else if (i == R.id.btn_follow) {
            // A callback value of 1 hides the button; any other value keeps it shown.
            CommonHttpUtil.setAttention(mToUid, new CommonCallback<Integer>() {
                @Override
                public void callback(Integer isAttention) {
                    mBtnFollow.setVisibility(isAttention == 1 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data does nothing.
        if (data == null) {
            return;
        }
        // Needs result code 9999 and the redId and redTitle extras, which become the second and
        // third "@#@" fields of the content.
        if (requestCode == REQUEST_RED_PACK && resultCode == 9999) {
            sendMsg(ImHttpUtil.TYPE_RED_PACK, "红包@#@" + data.getStringExtra("redId") + "@#@" + data.getStringExtra("redTitle"));
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Paths come from the picker's extra; a null or empty list starts no upload.
            ArrayList<String> paths = data.getStringArrayListExtra(ChatChooseImageActivity.SELECTED_IMAGE_LIST);
            if (paths != null && paths.size() > 0) {
                uploadImages(paths);
            }
        }
    }

    /**
     * Uploads the images to the cloud the server names, then sends one image message each.
     */
    private void uploadImages(List<String> paths) {
        // One upload bean per chosen path, in the order they were chosen.
        final List<FileUploadBean> uploadList = new ArrayList<>();
        for (String path : paths) {
            uploadList.add(new FileUploadBean(new File(path)));
        }
        // The loading dialog covers the whole upload and is dismissed on every outcome: no
        // strategy, success or failure.
        final Dialog loading = DialogUitl.loadingDialog(mContext);
        loading.show();
        UploadManager.getInstance().createUploadStrategy(new CommonCallback<FileUploadStrategy>() {
            @Override
            public void callback(FileUploadStrategy strategy) {
                // A null strategy means none could be created, so nothing is uploaded.
                if (strategy == null) {
                    loading.dismiss();
                    ToastUtil.show("上传失败");
                    return;
                }
                strategy.upload(uploadList, new FileUploadCallback() {
                    @Override
                    public void onSuccess(List<FileUploadBean> list) {
                        loading.dismiss();
                        for (FileUploadBean bean : list) {
                            // Files that failed to upload are skipped without a message; each
                            // successful one is sent as its own image message, with its remote URL
                            // as the content.
                            if (bean.isSuccess()) {
                                sendMsg(ImHttpUtil.TYPE_IMAGE, bean.getRemoteAccessUrl());
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        loading.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }
        });
    }

    /**
     * For my own packet the shown sender is the logged-in user, otherwise the chat partner; the
     * raw content goes to the dialog as redInfo.
     */
    private void showRedPack(JSONObject msg, boolean isSend) {
        UserBean sender = isSend ? CommonAppConfig.getInstance().getUserBean() : mToUserBean;
        RedPackDialogFragment fragment = new RedPackDialogFragment();
        fragment.nameRed = sender != null ? sender.getUserNiceName() : "";
        fragment.head_path = sender != null ? sender.getAvatar() : "";
        fragment.redInfo = msg.getString("content");
        fragment.isSend = isSend;
        fragment.show(getSupportFragmentManager(), "RedPackDialogFragment");
    }

    @Override
    protected void onDestroy() {
        // Pending polls and the named in-flight requests are cancelled before the activity goes
        // away.
        mHandler.removeCallbacks(mPollRunnable);
        ImHttpUtil.cancel("getMsgList");
        ImHttpUtil.cancel("sendMsg");
        super.onDestroy();
    }

    /**
     * Renders mList directly, one item_chat_msg row per message; the message type chooses an image
     * or a text bubble.
     */
    private class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Vh> {

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_chat_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(Vh vh, int position) {
            vh.setData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView mAvatar;
            TextView mText;
            ImageView mImg;
            JSONObject mMsg;
            boolean mIsSend;

            Vh(View itemView) {
                super(itemView);
                mAvatar = (ImageView) itemView.findViewById(R.id.avatar);
                mText = (TextView) itemView.findViewById(R.id.text);
                mImg = (ImageView) itemView.findViewById(R.id.img);
                // Only the text bubble listens for clicks, and only red packet messages react to
                // them.
                mText.setOnClickListener(this);
            }

            void setData(JSONObject msg) {
                mMsg = msg;
                // A message counts as mine when its uid is not the partner's.
                mIsSend = !mToUid.equals(msg.getString("uid"));
                // my own messages sit on the right
                ((LinearLayout) itemView).setLayoutDirection(mIsSend ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                UserBean sender = mIsSend ? CommonAppConfig.getInstance().getUserBean() : mToUserBean;
                // With no avatar the image is cleared, so a reused row does not keep the previous
                // sender's face.
                if (sender != null && !TextUtils.isEmpty(sender.getAvatar())) {
                    ImgLoader.display(mContext, sender.getAvatar(), mAvatar);
                } else {
                    mAvatar.setImageDrawable(null);
                }
                int type = msg.getIntValue("type");
                String content = msg.getString("content");
                // Image messages carry the image URL as their content.
                if (type == ImHttpUtil.TYPE_IMAGE) {
                    // Both views are set every time because rows are reused for messages of other
                    // types.
                    mText.setVisibility(View.GONE);
                    mImg.setVisibility(View.VISIBLE);
                    ImgLoader.display(mContext, content, mImg);
                } else {
                    mImg.setVisibility(View.GONE);
                    mText.setVisibility(View.VISIBLE);
                    if (type == ImHttpUtil.TYPE_RED_PACK) {
                        // Shows the third field, the title: content "红包@#@15@#@Hi" shows "[红包]
                        // Hi"; with fewer than three fields only the label is shown.
                        String[] parts = content.split("@#@");
                        mText.setText("[红包] " + (parts.length > 2 ? parts[2] : ""));
                    } else {
                        mText.setText(content);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // Checked again on click because the holder may have been rebound to another
                // message since its last bind.
                if (mMsg != null && mMsg.getIntValue("type") == ImHttpUtil.TYPE_RED_PACK) {
                    showRedPack(mMsg, mIsSend);
                }
            }
        }
    }
}
