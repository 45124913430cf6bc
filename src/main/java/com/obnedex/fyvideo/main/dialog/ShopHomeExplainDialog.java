/*
 * Bottom dialog that loads a description by type and fills its title, content, two labels and an
 * item list from the response. Construction first sets up an empty list adapter, then sends a GET
 * request. The success callback writes the texts and replaces the adapter's data, while error
 * codes and failures are shown as toasts.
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

public class ShopHomeExplainDialog extends Dialog {
    public PublicTaskDialogAdapter mPublicTaskDialogAdapter;
    public RecyclerView mRecyclerView;

    public ShopHomeExplainDialog(Context context) {
        super(context);
    }

    protected ShopHomeExplainDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public ShopHomeExplainDialog(Context context, int themeResId , String taskType, MyCCOnClickListener mMyCCOnClickListener) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.public_task_dialog, null);
        // Has to precede setContentView, because Dialog refuses window feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // The adapter must exist before GetViewDate runs, so the callback always has one to fill.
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
               // Success means errCode "200", and any other code shows errMsg instead. A null data
               // or a view not found throws inside the try and is only printed.
               if ("200".equals(taskBean.errCode)) {
                   try {
                       ((TextView)contentView. findViewById(R.id.titleView)).setText(taskBean.data.title);
                       ((TextView)contentView.findViewById(R.id.mTV_Title)).setText(taskBean.data.content);
                       ((TextView)contentView.findViewById(R.id.numName)).setText(taskBean.data.numName);
                       ((TextView)contentView.findViewById(R.id.priceName)).setText(taskBean.data.priceName);
                       // Swaps the empty starting list for the response's items.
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
                // Shows the failure message passed by the HTTP helper.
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
        // Height is three quarters of the display with integer division: on a 1600-pixel display,
        // 400 + 800 = 1200, and on 1601 pixels it is still 1200.
        int x = d.getHeight()/2/2;
        lp.height = (x)+d.getHeight()/2;// 高度设置为屏幕的3/4
        getWindow().setAttributes(lp);
    }


    private void initRecyclerView() {
        // The list starts empty, and rows show up only after a successful response.
        ArrayList<TaskBean.itmeList> mitmeListArrayList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPublicTaskDialogAdapter = new PublicTaskDialogAdapter(getContext(),mitmeListArrayList);
        mRecyclerView.setAdapter(mPublicTaskDialogAdapter);
    }
}
