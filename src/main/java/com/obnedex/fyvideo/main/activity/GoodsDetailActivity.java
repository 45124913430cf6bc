/*
 * Shows one goods item loaded from the server by the id passed in the intent, and lets the viewer
 * collect it, open the shop or the owner's home, or follow its purchase link. loadData fills the
 * views and sets the shared state: owner uid, link, status and whether the viewer owns the item.
 * Every later click handler reads that state. When the owner opens the item, a "more" menu offers
 * actions that depend on the status. Those actions either change the status, delete the item, or
 * open an editor whose OK result triggers a reload.
 */
package com.obnedex.fyvideo.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.bean.GoodsBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.StringUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.video.activity.GoodsAddActivity;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends AbsActivity implements View.OnClickListener {

    private ImageView mGoodsThumb;
    private TextView mGoodsName;
    private TextView mGoodsDes;
    private TextView mPriceNow;
    private TextView mPriceOrigin;
    private ImageView mAvatar;
    private TextView mShopName;
    private TextView mTvStatus;
    private View mBtnMore;
    private ImageView mImgCollect;
    /**
     * Both collect icons are loaded once in main, so showCollect only swaps between them: 0 is not
     * collected, 1 is collected.
     */
    private Drawable mBgCollect0;
    private Drawable mBgCollect1;
    /**
     * Goods id taken from the intent; it keys every server call made here.
     */
    private String mGoodsId;
    /**
     * When true, the shop button closes this screen instead of opening a new shop page.
     */
    private boolean mFromShop;
    /**
     * Set from the intent and defaulting to true; when false, the owner's "more" button is never
     * shown.
     */
    private boolean mUseOption;
    /**
     * True only when the item's uid is non-empty and equals the logged-in user's uid; it blocks
     * the buyer actions and gates clickMore.
     */
    private boolean mSelf;
    private String mToUid;
    /**
     * Status code read from the server. The code here treats 1, 0, 2, -1 and -2 as distinct cases.
     */
    private int mStatus;
    private String mGoodsLink;
    /**
     * Filled only when the "more" button is shown, so editGoods may receive null.
     */
    private GoodsBean mGoodsBean;

    @Override

    protected void main() {
        // "videoGoods" carries the goods id, "videoFromUserHome" defaults to false, and "videoKey"
        // defaults to true.
        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("videoGoods");
        mFromShop = intent.getBooleanExtra("videoFromUserHome", false);
        mUseOption = intent.getBooleanExtra("videoKey", true);
        mGoodsThumb = findViewById(R.id.thumb);
        mGoodsName = findViewById(R.id.name);
        mGoodsDes = findViewById(R.id.des);
        mPriceNow = findViewById(R.id.price_now);
        mPriceOrigin = findViewById(R.id.price_origin);
        // Adds the strike-through flag to whatever paint flags the view already has, so the
        // original price shows as crossed out.
        mPriceOrigin.setPaintFlags(mPriceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mAvatar = findViewById(R.id.avatar);
        mShopName = findViewById(R.id.shop_name);
        mTvStatus = findViewById(R.id.status);
        mBtnMore = findViewById(R.id.btn_more);
        findViewById(R.id.btn_to_shop).setOnClickListener(this);
        findViewById(R.id.btn_shop).setOnClickListener(this);
        findViewById(R.id.btn_user).setOnClickListener(this);
        findViewById(R.id.btn_collect).setOnClickListener(this);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        mImgCollect = (ImageView) findViewById(R.id.img_collect);
        mBgCollect0 = ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_collect_0);
        mBgCollect1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_collect_1);
        // Runs last, because the callback writes into the views found above.
        loadData();
    }

    private void loadData() {
        // Requests the item and, on success, reads every display field and the shared state from
        // the first element of info.
        MainHttpUtil.getGoodsInfo(mGoodsId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array leaves the screen untouched.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    mToUid = obj.getString("uid");
                    mGoodsLink = obj.getString("href");
                    mSelf = !TextUtils.isEmpty(mToUid) && mToUid.equals(CommonAppConfig.getInstance().getUid());
                    mStatus = obj.getIntValue("status");
                    // The menu button appears only when options are allowed, the viewer owns the
                    // item, and the status is not 0.
                    if (mUseOption && mSelf && mStatus != 0) {
                        if (mBtnMore != null) {
                            mBtnMore.setVisibility(View.VISIBLE);
                            mBtnMore.setOnClickListener(GoodsDetailActivity.this);
                            mGoodsBean = obj.toJavaObject(GoodsBean.class);
                        }
                    }
                    if (mGoodsThumb != null) {
                        ImgLoader.display(mContext, obj.getString("thumb"), mGoodsThumb);
                    }
                    if (mGoodsName != null) {
                        mGoodsName.setText(obj.getString("name"));
                    }
                    if (mGoodsDes != null) {
                        mGoodsDes.setText(obj.getString("des"));
                    }
                    // The currency symbol is prefixed to the raw price string, so a price of
                    // "12.50" shows as symbol plus "12.50".
                    String symbol = WordUtil.getString(R.string.money_symbol);
                    if (mPriceNow != null) {
                        mPriceNow.setText(StringUtil.contact(symbol, obj.getString("price")));
                    }
                    if (mPriceOrigin != null) {
                        mPriceOrigin.setText(StringUtil.contact(symbol, obj.getString("old_price")));
                    }
                    if (mAvatar != null) {
                        ImgLoader.display(mContext, obj.getString("shop_avatar"), mAvatar);
                    }
                    if (mShopName != null) {
                        mShopName.setText(obj.getString("shop_name"));
                    }
                    if (mTvStatus != null) {
                        // Status 1 keeps the label hidden. Statuses 0, 2, and -1 or -2 each show
                        // their own text. Any other value shows the label with its layout text.
                        if (mStatus != 1) {
                            mTvStatus.setVisibility(View.VISIBLE);
                            if (mStatus == 0) {
                                mTvStatus.setText(R.string.a_034);
                            } else if (mStatus == 2) {
                                mTvStatus.setText(R.string.a_035);
                            } else if (mStatus == -1 || mStatus == -2) {
                                mTvStatus.setText(R.string.a_036);
                            }
                        }
                    }
                    // An "iscollect" value of 1 shows the collected icon; any other value, or a
                    // missing one, shows the uncollected icon.
                    showCollect(obj.getIntValue("iscollect") == 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The shop and the btn_to_shop button share one handler.
        int i = v.getId();
        if (i == R.id.btn_to_shop || i == R.id.btn_shop) {
            forwardShop();

        } else if (i == R.id.btn_user) {
            forwardUserHome();

        } else if (i == R.id.btn_buy) {
            buy();

        } else if (i == R.id.btn_more) {
            clickMore();

        } else if (i == R.id.btn_collect) {
            clickCollect();

        }
    }

    private void clickCollect() {
        // Owners get the same a_042 toast here as from the shop, user-home and buy actions.
        if (mSelf) {
            ToastUtil.show(R.string.a_042);
            return;
        }
        // The server decides the new collect state and returns it in "iscollect", so the icon
        // follows the server rather than flipping locally.
        MainHttpUtil.setGoodsCollect(mGoodsId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    showCollect(obj.getIntValue("iscollect") == 1);
                }
                // The server message is shown for both success and failure codes.
                ToastUtil.show(msg);
            }
        });
    }

    private void showCollect(boolean collect) {
        if (mImgCollect != null) {
            mImgCollect.setImageDrawable(collect ? mBgCollect1 : mBgCollect0);
        }
    }

    private void forwardShop() {
        if (mSelf) {
            ToastUtil.show(R.string.a_042);
            return;
        }
        if (!TextUtils.isEmpty(mToUid)) {
            // Reached only when the owner uid is known. Coming from the shop, finishing returns to
            // it instead of stacking another copy.
            if (mFromShop) {
                finish();
            } else {
                ShopDetailActivity.forward(mContext, mToUid);
            }
        }
    }

    private void forwardUserHome() {
        if (mSelf) {
            ToastUtil.show(R.string.a_042);
            return;
        }
        if (!TextUtils.isEmpty(mToUid)) {
            RouteUtil.forwardUserHome(mToUid);
        }
    }

    private void buy() {
        if (mSelf) {
            ToastUtil.show(R.string.a_042);
            return;
        }
        // Statuses -1 and -2 block buying with their own toast before the link is opened.
        if (mStatus == -1 || mStatus == -2) {
            ToastUtil.show(R.string.a_071);
            return;
        }
        if (!TextUtils.isEmpty(mGoodsLink)) {
            // The link is opened with a generic VIEW intent. If startActivity throws, for example
            // because no app can handle the URI, a tip is shown instead of a crash.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(mGoodsLink);
                intent.setData(uri);
                mContext.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(R.string.goods_tip_16);
            }
        }
    }

    private void clickMore() {
        if (!mSelf) {
            return;
        }
        // Options depend on status. For example, status 2 gives {a_043, a_046}, and picking a_046
        // leads to deleteGoods. Status 0 matches no branch and leaves the menu closed.
        Integer[] options = null;
        if (mStatus == 1) {
            options = new Integer[]{R.string.a_043, R.string.a_045, R.string.a_046};//编辑 下架 删除
        } else if (mStatus == -1 || mStatus == -2) {
            options = new Integer[]{R.string.a_043, R.string.a_044, R.string.a_046};//编辑 上架 删除
        } else if (mStatus == 2) {
            options = new Integer[]{R.string.a_043, R.string.a_046};//编辑  删除
        }
        if (options == null) {
            return;
        }
        DialogUitl.showStringArrayDialog(mContext, options, ContextCompat.getColor(mContext, R.color.global), new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                // Each tag equals the string resource id of the chosen option, so it is compared
                // against the same ids used to build the array.
                if (tag == R.string.a_043) {
                    editGoods();
                } else if (tag == R.string.a_044) {
                    shangJiaGoods();
                } else if (tag == R.string.a_045) {
                    xiaJiaGoods();
                } else if (tag == R.string.a_046) {
                    deleteGoods();
                }
            }
        });
    }

    /**
     * Opens GoodsAddActivity with the cached bean, if present, and waits for its result.
     */
    private void editGoods() {
        Intent intent = new Intent(mContext, GoodsAddActivity.class);
        if (mGoodsBean != null) {
            intent.putExtra("videoGoods", mGoodsBean);
        }
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the editor re-fetches the item; other result codes change nothing.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }


    /**
     * 商品上架
     */
    private void shangJiaGoods() {
        // Asks the server for status 1. On success only the local mStatus is updated, which
        // changes the next menu and buy checks without re-rendering the label.
        MainHttpUtil.setGoodsStatus(mGoodsId, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mStatus = 1;
                }
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 商品下架
     */
    private void xiaJiaGoods() {
        // Asks for confirmation first, then requests status -1. On success it updates only
        // mStatus, as shangJiaGoods does.
        DialogUitl.Builder builder = new DialogUitl.Builder(mContext)
                .setDialogLayout(R.layout.dialog_simple_2)
                .setContent(WordUtil.getString(R.string.a_050))
                .setBackgroundDimEnabled(true)
                .setCancelable(true)
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        MainHttpUtil.setGoodsStatus(mGoodsId, -1, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0) {
                                    mStatus = -1;
                                }
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * 删除商品
     */
    private void deleteGoods() {
        DialogUitl.Builder builder = new DialogUitl.Builder(mContext)
                .setDialogLayout(R.layout.dialog_simple_2)
                .setContent(WordUtil.getString(R.string.a_049))
                .setBackgroundDimEnabled(true)
                .setCancelable(true)
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // After confirmation the item is deleted, and on success the screen closes
                        // because it has nothing left to show.
                        MainHttpUtil.deleteGoods(mGoodsId, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0) {
                                    finish();
                                }
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
        Dialog dialog = builder.build();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tag this screen may have started, before the base class tears
        // down.
        MainHttpUtil.cancel("getGoodsInfo");
        MainHttpUtil.cancel("setGoodsStatus");
        MainHttpUtil.cancel("deleteGoods");
        MainHttpUtil.cancel("setGoodsCollect");
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }
}
