/*
 * Builds its two children in code: a round avatar and a text heart. The heart's look and mLiked
 * are set together by setLiked. Taps and like() go through change, which also updates the bound
 * bean and, when a presenter is set, sends the request. setVideoData binds a new bean without
 * sending anything.
 */
package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.HomePageContract;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

/**
 * Side controls of a playing video: the author's avatar and the like heart, which a tap
 * toggles; the presenter, when set, sends the like or its cancel.
 */
public class ControllerView extends LinearLayout {

    private final ImageView mAvatar;
    private final TextView mLike;
    private boolean mLiked;
    /**
     * The list item shown now; change writes the new liked state back into it.
     */
    private GetVideoListBean.ListBean mBean;
    private HomePageContract.IPresenter mPresenter;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 48 dp in px, with the fraction cut off, e.g. 144 at density 3.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mAvatar = new CircleImageView(context);
        mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mAvatar, new LayoutParams(size, size));
        mLike = new TextView(context);
        // The size is in sp; the heart is a text glyph, not an image.
        mLike.setTextSize(36);
        mLike.setGravity(Gravity.CENTER);
        mLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(!mLiked);
            }
        });
        addView(mLike, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the unliked look until data is bound.
        setLiked(false);
    }

    /**
     * The bean must not be null, since its avatar is read at once.
     */
    public void setVideoData(GetVideoListBean.ListBean bean) {
        mBean = bean;
        GlideUtils.loadHeadImage(getContext(), bean.getAvatar(), mAvatar);
        // Uses setLiked and not change, so binding data never contacts the presenter.
        setLiked(bean.isLiked());
    }

    public void setPresenter(HomePageContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    public void like() {
        // Always sets the state to liked and, with a presenter, sends doLikeVideo again even when
        // the video was already liked.
        change(true);
    }

    private void change(boolean liked) {
        setLiked(liked);
        // With no bean bound, only the view changes; with a bean but no presenter, the bean is
        // updated and nothing is sent.
        if (mBean != null) {
            mBean.setLiked(liked);
            if (mPresenter != null && liked) {
                mPresenter.doLikeVideo(mBean.getVideoId());
            } else if (mPresenter != null) {
                mPresenter.doCancelLikeVideo(mBean.getVideoId());
            }
        }
    }

    private void setLiked(boolean liked) {
        mLiked = liked;
        // A filled heart when liked and an outline heart when not.
        mLike.setText(liked ? "\u2665" : "\u2661");
        mLike.setTextColor(liked ? Color.rgb(0xFF, 0x3B, 0x5C) : Color.WHITE);
    }
}
