/*
 * Shows a bottom-anchored list dialog of OpenBlankBean entries and reports the tapped one to a
 * MyCCOnClickListener. The four-argument constructor inflates the layout, wires the close icon,
 * builds the RecyclerView adapter and sets the content view; onCreate then sizes the window.
 * Tapping an entry passes it to the listener with code 1, marks it selected and closes the dialog,
 * while an empty list shows a no-data or no-network view instead.
 */
package com.obnedex.fyvideo.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.adapter.AddNewBlankAdapter;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;

public class NewBankDialog extends Dialog implements View.OnClickListener{
  /**
   * Set only in the four-argument constructor; the adapter and the empty-view text depend on it.
   */
  private Context mContext;
  private RecyclerView mRecyclerView;
  private OpenBlankBean mOpenBlankBean;
  private AddNewBlankAdapter mAddNewBlankAdapter;
  private MyCCOnClickListener mMyCCOnClickListener;

  public NewBankDialog(Context context) {
    super(context);
  }

  protected NewBankDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public NewBankDialog(Context context, int themeResId, MyCCOnClickListener myCCOnClickListener, OpenBlankBean openBlankBean) {
    super(context, themeResId);
    View view = getLayoutInflater().inflate(R.layout.dialog_new_bank, null);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // These fields must be assigned before initRecyclerView runs, since it reads mContext and
    // mOpenBlankBean.list.
    mContext=context;
    mOpenBlankBean=openBlankBean;
    mMyCCOnClickListener = myCCOnClickListener;
    View mBankCloseIcon = view.findViewById(R.id.mBankCloseIcon);
    mBankCloseIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mRecyclerView = view.findViewById(R.id.mRecyclerView);
    initRecyclerView();
    // The inflated view becomes the content here; onCreate only adjusts window placement and size.
    super.setContentView(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window win = getWindow();
    win.setGravity(Gravity.BOTTOM);
    WindowManager manager = win.getWindowManager();
    Display display = manager.getDefaultDisplay();
    WindowManager.LayoutParams params = win.getAttributes();
    params.width = display.getWidth();
    // Height is three quarters of the display: for 1920 pixels, 960 + 480 = 1440.
    params.height = display.getHeight()/2 +display.getHeight()/2/2;
    win.setAttributes(params);
  }

  private View getEmptyView() {
    // Passing the RecyclerView's parent with attachToRoot false gives the empty view that parent's
    // layout params without adding it there.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_no_information,
        (ViewGroup) mRecyclerView.getParent(), false);
    TextView mTvBabyManageTips = (TextView) view.findViewById(R.id.tv_baby_manage_tips);
    TextView mTvBabyManageRefresh = (TextView) view.findViewById(R.id.tv_baby_manage_refresh);
    boolean isAccess = Utils.isAccessNetwork(getContext());
    // Without network the tip reports the missing connection and a refresh label is shown; with
    // network only a no-data tip appears.
    if (!isAccess) {
      mTvBabyManageRefresh.setVisibility(View.VISIBLE);
      mTvBabyManageRefresh.setOnClickListener(this);
      mTvBabyManageTips.setText(mContext.getString(R.string.baby_no_net_tips));
      mTvBabyManageRefresh.setText(R.string.baby_refresh);
    } else {
      mTvBabyManageRefresh.setVisibility(View.GONE);
      mTvBabyManageTips.setText(R.string.without_data);
    }
    return view;
  }

  @Override
  public void onClick(View v) {
  }

  public void initRecyclerView() {
    mAddNewBlankAdapter = new AddNewBlankAdapter(mContext, mOpenBlankBean.list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mAddNewBlankAdapter);
    mAddNewBlankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenBlankBean.OpenBlank openBlank = (OpenBlankBean.OpenBlank) mAddNewBlankAdapter.getItem(position);
        // A null item is ignored: no callback and no dismissal.
        if(openBlank!=null){
          // The listener runs before isSelect is set, so it sees the entry's previous selection
          // state.
          mMyCCOnClickListener.click(1,openBlank);
          openBlank.isSelect = true;
          dismiss();
        }
      }
    });
    // The empty view is built once here, so its network check reflects the state at construction
    // time.
    mAddNewBlankAdapter.setEmptyView(getEmptyView());
  }
}
