/*
 * Lets the user pick a pendant frame for their avatar from a three-column grid and then submit
 * that choice. launch passes the avatar URL and the current pendant URL as extras, and initView
 * displays both. requestServer asks SetPendantPresenter for the pendant list, which comes back
 * through onReturnPendantListSuccess and fills the adapter. Tapping a grid item only records
 * mPendantId and previews it; nothing is sent until the iv_set_pendant view is clicked, which
 * calls setPendant. When that succeeds, an UpdateUserInfoEvent is posted on the default EventBus
 * and the screen closes.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.SetPendantAdapter;
import com.obnedex.fyvideo.main.old.base.BaseAppCompatActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.PendantHeadListBean;
import com.obnedex.fyvideo.main.old.listener.UpdateUserInfoEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.SetPendantContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.SetPendantPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CircleImageView;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetPendantActivity extends BaseAppCompatActivity<SetPendantContract.IView, SetPendantPresenter>
        implements SetPendantContract.IView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_set_pendant)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.iv_set_pendant)
    ImageView mIvPendant;
    @BindView(R.id.iv_pendant)
    ImageView mIvPendantIcon;
    @BindView(R.id.iv_user_head)
    CircleImageView mIvHead;

    private SetPendantAdapter mListAdapter;

    /**
     * mPendantId stays empty until a grid item is tapped, and an empty id makes the confirm click
     * show a prompt instead of calling the presenter. The value "unSelect" marks the clear option
     * that onReturnPendantListSuccess inserts.
     */
    private String mPendantId = "", mAvatar = "", mPendantUrl = "";
    private FrameLayout.LayoutParams layoutParams;

    /**
     * The extra keys "AVATAR" and "PENDANTURL" must match the ones initView reads, and either
     * value may be absent. initView loads each image only when CheckUtils.isNotNull accepts it.
     */
    public static void launch(Context mContext, String avatar, String pendantUrl) {
        Intent intent = new Intent(mContext, SetPendantActivity.class);
        intent.putExtra("AVATAR", avatar);
        intent.putExtra("PENDANTURL", pendantUrl);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pendant;
    }

    @Override
    protected void initView() {
        tv_middle.setText("设置挂件");
        mAvatar = getIntent().getStringExtra("AVATAR");
        mPendantUrl = getIntent().getStringExtra("PENDANTURL");
        // The pendant preview is fixed at 120 dp square, converted to pixels for this screen's
        // density. It is applied whether or not a current pendant URL was passed.
        layoutParams = new FrameLayout.LayoutParams(ViewUtils.dp2px(this, 120), ViewUtils.dp2px(this, 120));
        if (CheckUtils.isNotNull(mAvatar)) {
            ImgLoader.display(mContext, mAvatar, mIvHead);
        }
        if (CheckUtils.isNotNull(mPendantUrl)) {
            ImgLoader.display(mContext, mPendantUrl, mIvPendantIcon);
        }
        mIvPendantIcon.setLayoutParams(layoutParams);
        initRecyclerView();
    }


    private void initRecyclerView() {
        List<PendantHeadListBean.PendantHeadList> mListData = new ArrayList<>();
        // The grid has three columns and scrolls vertically. The adapter starts with an empty list
        // and is filled later by onReturnPendantListSuccess.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(fullyGridLayoutManager);
        mRecyclerView.setEnabled(false);
        mListAdapter = new SetPendantAdapter(this, mListData);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void requestServer() {
        mPresenter.getPendantList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mIvPendant.setOnClickListener(this);
    }

    @Override
    protected SetPendantPresenter createPresenter() {
        return new SetPendantPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // A selected pendant id is sent with "1", while the "unSelect" entry sends an empty id
            // with "2". With nothing selected, a prompt is shown and no request is made.
            case R.id.iv_set_pendant:
                if (CheckUtils.isNotNull(mPendantId)) {
                    if ("unSelect".equals(mPendantId)) {
                        mPresenter.setPendant("", "2");
                    } else {
                        mPresenter.setPendant(mPendantId, "1");
                    }
                } else {
                    showMsg("请选择挂件");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection only updates local state and the preview; the server is not called here. The
        // "unSelect" entry hides the preview, and any other entry loads its pendantUrl into it.
        // notifyIsSelect(position) lets the adapter mark the tapped cell.
        PendantHeadListBean.PendantHeadList pendant = (PendantHeadListBean.PendantHeadList) adapter.getItem(position);
        if (CheckUtils.isNotNull(pendant)) {
            mPendantId = pendant.pendantId;
            if (!"unSelect".equals(pendant.pendantId)) {
                mIvPendantIcon.setVisibility(View.VISIBLE);
                ImgLoader.display(mContext, pendant.pendantUrl, mIvPendantIcon);
            } else {
                mIvPendantIcon.setVisibility(View.GONE);
            }
            mListAdapter.notifyIsSelect(position);
        }
    }

    @Override
    public void onReturnPendantListSuccess(PendantHeadListBean pendantHeadListBean) {
        if (CheckUtils.isNotNull(pendantHeadListBean)) {
            // An empty list returns early, so the grid stays empty and no clear option is shown.
            if (pendantHeadListBean.list.size() == 0) {
                return;
            }
            // A placeholder with pendantId "unSelect" and no URL is inserted at index 0 of the
            // response's own list, so position 0 is the clear option. For example, 5 pendants from
            // the server give 6 cells.
            PendantHeadListBean.PendantHeadList pendantHeadList = new PendantHeadListBean.PendantHeadList();
            pendantHeadList.pendantId = "unSelect";
            pendantHeadListBean.list.add(0, pendantHeadList);
            mListAdapter.setNewData(pendantHeadListBean.list);
        }
    }

    @Override
    public void onReturnSetPendantSuccess(BaseStringBean baseStringBean) {
        if (CheckUtils.isNotNull(baseStringBean)) {
            // Only a non-null response counts as success. The UpdateUserInfoEvent is posted on the
            // default bus before the screen closes.
            EventBus.getDefault().post(new UpdateUserInfoEvent(true));
            finish();
        }
    }
}
