/*
 * main picks the user whose fans to show, falling back to the logged-in uid. loadPage fetches one
 * page at a time through HttpHelper with userId, pageNumber and pageSize. A reply with errCode
 * "200" goes to onPage and moves mPage on, while other replies and failures only end the load-more
 * state. getTitleText and getListUrl are protected hooks a subclass can override to reuse this
 * flow, and AtFriendActivity uses the static onPage and UserAdapter.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyFansBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A user's fans, paged (MY_FANS_LIST). The list calls of the wap API take the user as userId, as
 * GET_PERSON_INFO does for a user home; a tap opens that fan's home.
 */
public class FansActivity extends AbsActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Rows per request. A reply shorter than this is taken as the last page.
     */
    static final int PAGE_SIZE = 20;

    private String mToUid;
    /**
     * The next page to fetch, moved on only after a successful reply.
     */
    private int mPage = 1;
    private UserAdapter mAdapter;

    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    protected String getTitleText() {
        return "粉丝";
    }

    protected String getListUrl() {
        return HttpConstant.MY_FANS_LIST;
    }

    @Override
    protected void main() {
        setTitle(getTitleText());
        mToUid = getIntent().getStringExtra("toUid");
        // A missing or empty extra shows the current user's own fans.
        if (TextUtils.isEmpty(mToUid)) {
            mToUid = CommonAppConfig.getInstance().getUid();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        loadPage();
    }

    private void loadPage() {
        HashMap<String, Object> map = new HashMap<>();
        // All values are strings, so page 2 sends pageNumber "2" and pageSize "20".
        map.put("userId", mToUid);
        map.put("pageNumber", mPage + "");
        map.put("pageSize", PAGE_SIZE + "");
        HttpHelper.getInstance().get(getListUrl(), map, MyFansBean.class, new ICallBack<MyFansBean>() {
            @Override
            public void onSuccess(MyFansBean bean) {
                // Only errCode "200" counts as success, and any other code shows the server's
                // errMsg.
                if ("200".equals(bean.errCode)) {
                    onPage(mAdapter, mPage, bean.list);
                    // Increased after onPage, which needs the number of the page just fetched.
                    mPage++;
                } else {
                    mAdapter.loadMoreComplete();
                    ToastUtil.show(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String err) {
                // On a network failure there is no toast and mPage stays, so the next load-more
                // repeats the same page.
                mAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Page 1 replaces the rows, a later page appends them; a short page ends loading more.
     */
    static void onPage(UserAdapter adapter, int page, List<MyFansBean.MyFans> list) {
        // A null list counts as an empty page, so page 1 clears the rows and paging ends.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // With PAGE_SIZE 20, a full page of 20 keeps load-more on, while 7 rows or none show the
        // end. So a last page of exactly 20 needs one more, empty request before paging ends.
        if (list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list scrolls to its end.
        loadPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFansBean.MyFans user = (MyFansBean.MyFans) adapter.getItem(position);
        if (user != null) {
            RouteUtil.forwardUserHome(user.userId);
        }
    }

    /**
     * One user a row (item_fens): avatar, nickname, signature, since when; and the relType mark.
     */
    static class UserAdapter extends BaseQuickAdapter<MyFansBean.MyFans, BaseViewHolder> {

        UserAdapter(List<MyFansBean.MyFans> data) {
            super(R.layout.item_fens, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyFansBean.MyFans item) {
            // The avatar loads through loadHeadImage of the fyvideo GlideUtils.
            GlideUtils.loadHeadImage(mContext, item.avatar, helper.getView(R.id.riv_head));
            helper.setText(R.id.tv_name, item.nickName)
                    .setText(R.id.tv_fens_sign, item.sign)
                    .setText(R.id.tv_time, item.createTime);
            // As FensListAdapter shows relType: "1" is the friend mark with the followdone icon.
            boolean friend = "1".equals(item.relType);
            // Rows are recycled, so both the mark's visibility and the icon are set on every bind.
            helper.getView(R.id.iv_friend).setVisibility(friend ? View.VISIBLE : View.GONE);
            ImageView icon = helper.getView(R.id.iv_video_pic);
            // Any relType other than "1", including null, gets the bothfollow icon.
            icon.setImageResource(friend ? R.mipmap.msg_btn_followdone : R.mipmap.msg_btn_bothfollow);
        }
    }
}
