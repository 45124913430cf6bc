/*
 * Collects goods fields from a form, checks them, and saves them through VideoHttpUtil.setGoods.
 * When "videoGoods" is passed, the form is prefilled and that goods' id is sent; otherwise an
 * empty id is sent. A picture picked from the album is kept in mThumbFile and, on submit, is
 * uploaded first through the strategy UploadManager creates, with the resulting remote URL saved;
 * an edit without a new picture reuses the stored thumb URL. mSubmitting blocks another submit
 * until the save answers or any step fails.
 */
package com.obnedex.video.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.bean.GoodsBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.interfaces.ImageResultCallback;
import com.obnedex.common.upload.FileUploadBean;
import com.obnedex.common.upload.FileUploadCallback;
import com.obnedex.common.upload.FileUploadStrategy;
import com.obnedex.common.upload.UploadManager;
import com.obnedex.common.utils.ProcessImageUtil;
import com.obnedex.common.utils.StringUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.video.R;
import com.obnedex.video.http.VideoHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds goods to the user's shop, or edits the goods given as "videoGoods": a picture (uploaded to
 * the cloud first), name, buy link, prices and description. RESULT_OK when the server took them.
 */
public class GoodsAddActivity extends AbsActivity implements View.OnClickListener {

    private ImageView mThumb;
    private EditText mName;
    private EditText mHref;
    private EditText mPrice;
    private EditText mOldPrice;
    private EditText mDes;
    /**
     * Null when adding; when editing, it supplies the id and the fallback thumb.
     */
    private GoodsBean mGoodsBean;
    /**
     * The newly picked picture; it takes priority over the goods' stored thumb.
     */
    private File mThumbFile;
    private ProcessImageUtil mImageUtil;
    /**
     * Kept only so onDestroy can cancel an upload still running.
     */
    private FileUploadStrategy mUploadStrategy;
    /**
     * True from a passed validation until the server answers or failed runs; submit is ignored
     * meanwhile.
     */
    private boolean mSubmitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_add;
    }

    @Override
    protected void main() {
        mGoodsBean = getIntent().getParcelableExtra("videoGoods");
        setTitle(mGoodsBean == null ? "添加商品" : "编辑商品");
        mThumb = findViewById(R.id.goods_thumb);
        mName = findViewById(R.id.goods_name);
        mHref = findViewById(R.id.goods_href);
        mPrice = findViewById(R.id.goods_price);
        mOldPrice = findViewById(R.id.goods_old_price);
        mDes = findViewById(R.id.goods_des);
        mThumb.setOnClickListener(this);
        findViewById(R.id.btn_goods_submit).setOnClickListener(this);
        if (mGoodsBean != null) {
            mName.setText(mGoodsBean.getName());
            mHref.setText(mGoodsBean.getHref());
            mPrice.setText(mGoodsBean.getPrice());
            mOldPrice.setText(mGoodsBean.getOldPrice());
            mDes.setText(mGoodsBean.getDes());
            ImgLoader.display(mContext, mGoodsBean.getThumb(), mThumb);
        }
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                mThumbFile = file;
                ImgLoader.display(mContext, file, mThumb);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goods_thumb) {
            mImageUtil.getImageByAlumb(false);
        } else if (v.getId() == R.id.btn_goods_submit) {
            submit();
        }
    }

    private void submit() {
        if (mSubmitting) {
            return;
        }
        final String name = mName.getText().toString().trim();
        final String href = mHref.getText().toString().trim();
        final String price = mPrice.getText().toString().trim();
        final String oldPrice = mOldPrice.getText().toString().trim();
        final String des = mDes.getText().toString().trim();
        // A picture is required: either a new one, or an existing thumb when editing.
        if (mThumbFile == null && (mGoodsBean == null || TextUtils.isEmpty(mGoodsBean.getThumb()))) {
            ToastUtil.show("请上传商品图片");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入商品名称");
            return;
        }
        if (!href.startsWith("http://") && !href.startsWith("https://")) {
            ToastUtil.show("请输入正确的商品链接");
            return;
        }
        // The price is required and must parse; the old price may be empty, but if given it must
        // parse too. Example: price "9.9" with old price "" passes; price "0" or "abc" fails.
        if (!isPrice(price) || (!TextUtils.isEmpty(oldPrice) && !isPrice(oldPrice))) {
            ToastUtil.show("请输入正确的价格");
            return;
        }
        mSubmitting = true;
        // Reaching here with no new file means the check above found mGoodsBean with a thumb, so
        // the edit skips the upload.
        if (mThumbFile == null) {
            save(name, href, mGoodsBean.getThumb(), des, price, oldPrice);
            return;
        }
        UploadManager.getInstance().createUploadStrategy(new CommonCallback<FileUploadStrategy>() {
            @Override
            public void callback(FileUploadStrategy strategy) {
                if (strategy == null) {
                    failed();
                    return;
                }
                mUploadStrategy = strategy;
                List<FileUploadBean> list = new ArrayList<>();
                FileUploadBean bean = new FileUploadBean(mThumbFile);
                // The upload gets a generated remote name ending in .jpg.
                bean.setRemoteFileName(StringUtil.generateFileName() + ".jpg");
                list.add(bean);
                strategy.upload(list, new FileUploadCallback() {
                    @Override
                    public void onSuccess(List<FileUploadBean> uploadList) {
                        // Only one file was queued, so the first entry holds its URL.
                        save(name, href, uploadList.get(0).getRemoteAccessUrl(), des, price, oldPrice);
                    }

                    @Override
                    public void onFailure() {
                        failed();
                    }
                });
            }
        });
    }

    /**
     * Accepts any text that parses as a double above zero: "12", "0.01" and "1e2" pass, while "0",
     * "-3" and "abc" fail.
     */
    private static boolean isPrice(String s) {
        try {
            return Double.parseDouble(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void save(String name, String href, String thumb, String des, String price, String oldPrice) {
        // An empty id when adding; the goods' own id when editing.
        String goodsId = mGoodsBean == null ? "" : mGoodsBean.getId();
        VideoHttpUtil.setGoods(goodsId, name, href, thumb, des, price, oldPrice, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server's msg is shown whatever the code; only code 0 closes the screen with
                // RESULT_OK, otherwise the form stays open for another try.
                mSubmitting = false;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                if (code == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError() {
                // A request error resets the flag and shows the same tip as an upload failure.
                failed();
            }
        });
    }

    private void failed() {
        mSubmitting = false;
        ToastUtil.show("提交失败");
    }

    @Override
    protected void onDestroy() {
        // Cancels the save request and any upload in flight, and releases the image picker, before
        // the activity goes away.
        VideoHttpUtil.cancel("setGoods");
        if (mUploadStrategy != null) {
            mUploadStrategy.cancel();
        }
        if (mImageUtil != null) {
            mImageUtil.release();
        }
        super.onDestroy();
    }
}
