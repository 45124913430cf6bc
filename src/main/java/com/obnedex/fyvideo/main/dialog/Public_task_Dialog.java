/*
 * Bottom dialog that fetches a task description by type and shows its title, content, two column
 * labels and a list of items. The constructor first sets up an empty list adapter, then starts a
 * GET request. On success the callback fills the text views and replaces the adapter's data; error
 * codes and failed requests show as toasts.
 */
package com.obnedex.fyvideo.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.PublicTaskDialogAdapter;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.bean.TaskBean;

import java.util.ArrayList;
import java.util.HashMap;

public class Public_task_Dialog extends Dialog {
    public RecyclerView mRecyclerView;

    public PublicTaskDialogAdapter mPublicTaskDialogAdapter;




    public Public_task_Dialog(Context context) {
        super(context);
    }

    protected Public_task_Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public Public_task_Dialog(Context context, int themeResId , String taskType, MyCCOnClickListener mMyCCOnClickListener) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.public_task_dialog, null);
        // Must come before setContentView, because Dialog rejects feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // The adapter is built before the request starts, so the success callback has one to fill.
        initRecyclerView();
        GetViewDate(taskType,view);
        super.setContentView(view);
    }

    /**
     * 获取任务的数据
     * @param taskType
     */
    public void GetViewDate(String taskType,View contentView){
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskType",taskType);
        HttpHelper.getInstance().get(HttpConstant.getTaskDescByType, params, TaskBean.class, new ICallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
               // Only errCode "200" counts as success, and any other code shows errMsg. A null
               // data or a missing view throws inside the try and is only printed.
               if ("200".equals(taskBean.errCode)) {
                   try {
                       ((TextView)contentView. findViewById(R.id.titleView)).setText(taskBean.data.title);
                       ((TextView)contentView.findViewById(R.id.mTV_Title)).setText(taskBean.data.content);
                       ((TextView)contentView.findViewById(R.id.numName)).setText(taskBean.data.numName);
                       ((TextView)contentView.findViewById(R.id.priceName)).setText(taskBean.data.priceName);
                       // Replaces the empty starting list with the response's items.
                       mPublicTaskDialogAdapter.setNewData(taskBean.data.mItmeList);
                   }catch (Exception e){
                       e.printStackTrace();
                   }
               } else {
                   ToastUtil.show(taskBean.errMsg);
               }
            }

            @Override
            public void onFailed(String msg) {
                // Network or parse failures reach here with a message, which is shown as is.
                ToastUtil.show(msg);
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        // Height is three quarters of the display through integer division: a 2000-pixel display
        // gives 500 + 1000 = 1500, and 2001 pixels also give 1500.
        int x = d.getHeight()/2/2;
        lp.height = (x)+d.getHeight()/2;// 高度设置为屏幕的3/4
        getWindow().setAttributes(lp);
    }


    private void initRecyclerView() {
        // The list starts empty, so rows appear only after the request succeeds.
        ArrayList<TaskBean.itmeList> mitmeListArrayList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPublicTaskDialogAdapter = new PublicTaskDialogAdapter(getContext(),mitmeListArrayList);
        mRecyclerView.setAdapter(mPublicTaskDialogAdapter);
    }
}
