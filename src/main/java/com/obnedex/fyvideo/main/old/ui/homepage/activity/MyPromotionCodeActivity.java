/*
 * Shows the user's promotion code and a QR image built from a server URL, and lets the user copy
 * the code or share a rendered card to WeChat friends or Moments. requestServer asks the presenter
 * for the code. OnReturnMyPromotionCodeSuccess either sends users whose faceAuth is "0" to account
 * management, or fills the screen and builds an off-screen copy of the layout. Sharing opens a
 * bottom popup; the chosen option sets type and posts runnable. That runnable draws the off-screen
 * card into a bitmap, writes it to external storage and sends it through the WeChat API created in
 * initView.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyStartCodeBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyPromotionCodeContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyPromotionCodePresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.utils.LogUtils;
import com.obnedex.fyvideo.main.old.utils.RQcode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 我的推广码页面
 */
public class MyPromotionCodeActivity extends BaseMvpActivity<MyPromotionCodeContract.IView, MyPromotionCodePresenter> implements MyPromotionCodeContract.IView {
    /**
     * Bound by MyPromotionCodeActivity_ViewBinding from the layout ids in the annotations.
     */
    @BindView(R.id.tv_share_code)
    TextView mTvShareCode;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.iv_my_promotion)
    ImageView mIvPromotion;
    @BindView(R.id.ed_code)
    TextView mEdCode;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.iv_user_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_user_name)
    TextView mTvName;

    /**
     * Target of the last PNG write in viewSaveToImage.
     */
    private File file;
    public static void launch(final Context context) {
        context.startActivity(new Intent(context, MyPromotionCodeActivity.class));
    }

    @Override
    protected void initView() {
        // The API object is used later for the install check and sendReq, so initView must run
        // before any share click.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        //得到系统的剪切板进行内容的复制
        mClipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        tv_middle.setText("我的推广码");
        // Name and avatar come from locally stored user data, not from the promotion-code
        // response.
        mTvName.setText(com.obnedex.common.old.utils.Utils.getUserName(this));
        GlideUtils.loadHeadImage(this, com.obnedex.common.old.utils.Utils.getUserHead(this), mIvHead);
    }

    @Override
    protected void requestServer() {
        // The result arrives in OnReturnMyPromotionCodeSuccess.
        mPresenter.getMyPromotionCode();
    }

    @Override
    protected void setListener() {
        mTvShareCode.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
    }

    @Override
    protected MyPromotionCodePresenter createPresenter() {
        return new MyPromotionCodePresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_share_code:
                showPopSelect(this);
                break;
            case R.id.tv_copy:
                // Copies the trimmed code text; when it is blank nothing is copied and a prompt is
                // shown instead.
                if (CheckUtils.isNull(mEdCode.getText().toString().trim())) {
                    showMsg("请输入内容");
                } else {
                    //获取剪贴板管理器：
                    mClipData = ClipData.newPlainText("Simple test", mEdCode.getText().toString().trim());
                    // 将ClipData内容放到系统剪贴板里。
                    mClipboardManager.setPrimaryClip(mClipData);
                    showMsg("邀请码已经复制成功！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_promotion;
    }

    @Override
    public void OnReturnMyPromotionCodeSuccess(final MyStartCodeBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // The faceAuth value is stored before it is checked, so other screens can read it
            // under "user"/"FaceAuth".
            SPUtils.keepDate(this, "user", "FaceAuth", bean.data.faceAuth + "");
            // "0" blocks promotion: confirming the dialog opens account management and closes this
            // screen, and no code, QR image or share card is set up.
            if ("0".equals(bean.data.faceAuth)) {
                DialogUitl.outDialog(this, "您尚未实名认证，请认证后再进行推广", "去认证", new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        AccountManageActivity.launch(mContext);
                        finish();
                    }
                });
            } else {
                // The QR bitmap is built from the response URL, and the code text comes from the
                // same response.
                mIvPromotion.setImageBitmap(RQcode.getRQcode(bean.data.url));
                mEdCode.setText(bean.data.code);

                // Screen size in pixels becomes the measuring bounds for the off-screen layout.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;

                // 离屏布局，用于生成分享图片
                mView = LayoutInflater.from(this).inflate(R.layout.activity_my_promotion, null, false);
                // Only the rl_info container is kept; it is the part drawn into the shared image.
                rl_info_can = mView.findViewById(R.id.rl_info);
                TextView mTvName = mView.findViewById(R.id.tv_user_name);
                TextView tv_middle = mView.findViewById(R.id.tv_middle);
                TextView mEdCode = mView.findViewById(R.id.ed_code);
                RoundedImageView mIvHead = mView.findViewById(R.id.iv_user_head);
                ImageView mIvPromotion = mView.findViewById(R.id.iv_my_promotion);

                // The off-screen tree is a separate inflation, so every field is filled again with
                // the same data as the visible screen.
                mTvName.setText(com.obnedex.common.old.utils.Utils.getUserName(this));
                tv_middle.setText("我的推广码");
                mEdCode.setText(bean.data.code);
                GlideUtils.loadHeadImage(this, com.obnedex.common.old.utils.Utils.getUserHead(this), mIvHead);
                mIvPromotion.setImageBitmap(RQcode.getRQcode(bean.data.url));

                // A tree that is never attached has no size until measured and laid out by hand;
                // without this the card would be 0×0.
                layoutView(mView, width, height);
            }
        }
    }

    /**
     * 点击分享之后弹框选择微信好友或者朋友圈
     */
    private PopupWindow popupWindowPopSelect;
    /**
     * Created in initView; used for the install check and to send share requests.
     */
    private IWXAPI mWxApi;//微信权限

    private ClipData mClipData; // 剪贴数据
    private ClipboardManager mClipboardManager; // 剪贴板管理器
    /**
     * Root of the share card; stays null until a verified code response arrives, which makes
     * sharing a no-op before then.
     */
    private LinearLayout rl_info_can;
    private View mView;
    /**
     * Share target chosen in the popup: "1" for a chat, "2" for Moments; read when the card is
     * sent.
     */
    private String type;

    /**
     * Width is measured exactly and height at most the screen, then the view is laid out at its
     * measured size; on a 1080×1920 screen the card is 1080 wide and as tall as its content, up to
     * 1920.
     */
    private void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.AT_MOST);

        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void showPopSelect(final Context mContext) {
        // Dims the whole window to 40% opacity; the dismiss listener set below puts it back to 1.
        backgroundAlpha(0.4f, mContext);
        popupWindowPopSelect = new PopupWindow(mContext);
        popupWindowPopSelect.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPopSelect.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowPopSelect.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_share_type, null);
        LinearLayout mLlWechat = view.findViewById(R.id.ll_wechat);
        LinearLayout mLlFriends = view.findViewById(R.id.ll_friends);
        TextView mCancel = view.findViewById(R.id.cancle);
        //给这个View设置点击事件
        mLlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is set before the install check, so it is updated even when sharing
                // stops there.
                type = "1";
                //判断是否安装
                if (!mWxApi.isWXAppInstalled()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                // Posting to a handler runs the capture on a later pass of the main looper, after
                // this click has been handled.
                new Handler().post(runnable);
            }
        });
        mLlFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "2";
                //判断是否安装
                if (!mWxApi.isWXAppInstalled()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                new Handler().post(runnable);

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPopSelect.dismiss();
            }
        });
        popupWindowPopSelect.setContentView(view);
        popupWindowPopSelect.setBackgroundDrawable(new BitmapDrawable());
        popupWindowPopSelect.setOutsideTouchable(false);
        popupWindowPopSelect.setFocusable(true);
        //显示弹窗
        popupWindowPopSelect.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores the window opacity however the popup is closed.
        popupWindowPopSelect.setOnDismissListener(new poponDismissListener(mContext));
    }

    //生成分享图片并分享
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stays a no-op until OnReturnMyPromotionCodeSuccess has built the off-screen card.
            if (rl_info_can == null) {
                return;
            }
            viewSaveToImage(rl_info_can);
        }
    };

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha, Context mContext) {
        // The context must be an Activity, or this cast throws.
        Activity mActivity = (Activity) mContext;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 监听
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        private Context mCon;

        public poponDismissListener(Context c) {
            mCon = c;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(1f, mCon);
        }
    }

    /**
     * Renders the view, tries to save it as mycard.png in the external storage root, then shares
     * the bitmap. Save failures are only printed, so the share still goes ahead.
     */
    public void viewSaveToImage(View view) {
        Bitmap bitmap = loadBitmapFromView(view);


        try {
            if (!Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                // Thrown to reach the catch below, which skips the file write.
                throw new Exception("创建文件失败!");
            }
            File pictureFile = Environment.getExternalStorageDirectory();
            LogUtils.log("ssh  " + pictureFile.toString());
            file = new File(pictureFile, "mycard.png");

            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareFriendsquan("MyCardActivity", bitmap, type);
        view.destroyDrawingCache();
    }

    private Bitmap loadBitmapFromView(View view) {
        // Uses the size from the earlier manual layout; a width or height of 0 makes createBitmap
        // throw.
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);

        // White fill makes transparent parts of the card come out white rather than clear.
        c.drawColor(Color.WHITE);
        // Lays the view out at the origin so its drawing starts at the canvas's top-left corner.
        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    /**
     * 分享到微信
     *
     * @param tag    标识
     * @param type   分享类型  1-好友  2-朋友圈
     * @param bitmap 分享图片
     */
    public void shareFriendsquan(String tag, Bitmap bitmap, String type) {


        // The full bitmap is the shared image; a 150×150 scaled copy encoded as PNG bytes serves
        // as its thumbnail.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage(); //创建Message类
        message.mediaObject = imageObject;
        //缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        message.thumbData = bitmap2ByteArray(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req(); //封装数据
        req.message = message;
        // "1" sends to a chat session and "2" to Moments; any other value leaves scene at the
        // request's default.
        switch (type) {
            case "1"://1-好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case "2":   //2-朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        // Tag set as the transaction id so the response for this request can be matched to it.
        req.transaction = tag;
        mWxApi.sendReq(req);
    }

    public byte[] bitmap2ByteArray(Bitmap bitmap) {
        // Lossless PNG encoding of the whole bitmap into memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

}
