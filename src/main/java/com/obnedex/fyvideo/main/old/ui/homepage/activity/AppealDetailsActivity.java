/*
 * Displays one appeal's details. launch passes the appeal id as the "APPEALID" extra, initView
 * reads it back and sets up a four-column image grid, and the view contract exposes the id through
 * getAppealId. requestServer asks the presenter for the details, and onReturnAppealDetailsSuccess
 * fills the text fields. That callback also builds the attachment images, keeping picUrlList in
 * the same order as the adapter's path list so a tapped grid position indexes both. After layout
 * it decides whether the content fits on one line; if not, a toggle flips it between one
 * ellipsized line and the full text, with isShowDes recording the current state.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.GridImageAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AppealDetailsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.AppealDetailsContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.AppealDetailsPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;
import com.obnedex.fyvideo.main.old.view.photoview.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 申诉详情页
 */
public class AppealDetailsActivity extends BaseMvpActivity<AppealDetailsContract.IView, AppealDetailsPresenter> implements AppealDetailsContract.IView {

    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_appeal_content)
    TextView mTvContent;
    @BindView(R.id.tv_expand_text)
    TextView mTvExpand;
    @BindView(R.id.tv_appeal_message)
    TextView  mTvAppealMessage;
    @BindView(R.id.tv_appeal_date)
    TextView  mTvAppealDate;
    @BindView(R.id.tv_contact)
    TextView mTvAppealContact;
    @BindView(R.id.tv_appeal_type)
    TextView mTvAppealType;
    @BindView(R.id.view_state)
    View  mViewState;
    @BindView(R.id.gv_appeal_details)
    RecyclerView mGridView;

    /**
     * Holds the attachment path strings; picUrlList holds LocalMedia objects built from the same
     * paths in the same order.
     */
    private GridImageAdapter mListAdapter;

    /**
     * True while the appeal content is fully expanded; starts collapsed and is flipped on every
     * toggle tap.
     */
    private boolean isShowDes = false;

    /**
     * Only onReturnAppealDetailsSuccess appends to this list, and nothing here clears it.
     */
    private List<LocalMedia> picUrlList = new ArrayList<>();
    /**
     * Overwritten in initView by the launch extra, which is null if the intent carried no
     * "APPEALID".
     */
    private String mAppealId = "";
    public static void launch(Context context, String appealId) {
        Intent intent = new Intent(context,AppealDetailsActivity.class);
        intent.putExtra("APPEALID",appealId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("申述明细");
        mAppealId = getIntent().getStringExtra("APPEALID");
        initRecycleView();
    }

    private void initRecycleView() {
        List<String> list = new ArrayList<>();
        // Four columns, vertical scrolling, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mGridView.setLayoutManager(manager);
        // Starts with an empty list; the paths arrive later through setNewData.
        mListAdapter = new GridImageAdapter(this,list);
        mGridView.setAdapter(mListAdapter);

        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Previews only the tapped image: the position indexes picUrlList, which lines up
                // with the adapter because both come from the same split attachment string.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(AppealDetailsActivity.this);
                List<String>  list = new ArrayList<>();
                list.add(picUrlList.get(position).getPath());
                intent.setPhotoPaths(list);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestServer() {
        mPresenter.getAppealDetails();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        // Both views route their clicks to this activity's onClick.
        mTvExpand.setOnClickListener(this);
    }

    @Override
    protected AppealDetailsPresenter createPresenter() {
        return new AppealDetailsPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_expand_text:
                // Example: isShowDes starts false, so the first tap drops the ellipsis and lifts
                // the line limit, and the label becomes "收起". The second tap restores one
                // ellipsized line with the label "展开全部".
                if (isShowDes) {
                    mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                    mTvContent.setLines(1);
                    mTvExpand.setText("展开全部");
                } else {
                    mTvContent.setEllipsize(null);
                    // Turning single-line off also lifts the one-line maximum that is set after
                    // the data loads.
                    mTvContent.setSingleLine(false);
                    mTvExpand.setText("收起");
                }
                isShowDes = !isShowDes;
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the toggle when the window gains focus and the content takes at most one line.
        if (hasFocus) {
            //获取TextView论述文字内容有几行
            int linesCount = mTvContent.getLineCount();
            if (linesCount <= 1) {
                mTvExpand.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReturnAppealDetailsSuccess(AppealDetailsBean bean) {
        // A null bean leaves every field as it was.
        if (CheckUtils.isNotNull(bean)) {
            mTvAppealContact.setText(bean.data.contact);
            mTvAppealType.setText(bean.data.typeName);
            mTvContent.setText(bean.data.appeal);
            mTvAppealDate.setText(bean.data.feedbackTime);
            if (CheckUtils.isNotNull(bean.data.status)) {
                // Status "1" hides the state view, and any other non-null status shows it. A null
                // status leaves its visibility unchanged.
                mViewState.setVisibility("1".equals(bean.data.status) ? View.GONE : View.VISIBLE);
            }
            mTvAppealMessage.setText(bean.data.feedback);
            if (CheckUtils.isNotNull(bean.data.appealAttach)) {
                // Splits the comma-separated attachment string, so "a.jpg,b.jpg" yields two paths.
                // Each path is wrapped in a LocalMedia for preview, and the adapter gets the raw
                // string list.
                List<String> list = Utils.StringToList(bean.data.appealAttach,",");
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LocalMedia localMedia =new LocalMedia();
                        localMedia.setPath(list.get(i));
                        picUrlList.add(localMedia);
                    }
                    mListAdapter.setNewData(list);
                }
            }
            //获取TextView论述文字内容有几行
            mTvContent.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = mTvContent.getLineCount();
                    // More than one line collapses the content to one line and reveals the toggle.
                    // Otherwise the toggle stays hidden because there is nothing to expand.
                    if (lineCount > 1) {
                        mTvContent.setMaxLines(1);
                        mTvExpand.setVisibility(View.VISIBLE);
                    } else {
                        mTvExpand.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public String getAppealId() {
        return mAppealId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appeal_details;
    }
}
