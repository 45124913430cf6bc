/*
 * Shows today's ad-task figures and lets the user watch a reward video to add to them. A GET
 * request returns a count and an amount, which are drawn as coloured HTML into two text views.
 * Tapping the ad image starts RewardVideoActivity for result under code 1020. When that screen
 * returns result code 1099 with non-null data, a POST records the view and, on success, the
 * figures are fetched again. The right icon opens a task dialog whose click callback does nothing.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.Public_task_Dialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.AdTaskInfoBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class TaskAdActivity extends BaseActivity {
  @BindView(R.id.ll_back)
  LinearLayout ll_back;
  @BindView(R.id.tv_middle)
  TextView tv_middle;
  @BindView(R.id.iv_right)
  ImageView mIvRight;
  @BindView(R.id.tv_look_ad_num)
  TextView mTvNum;
  @BindView(R.id.tv_ad_zz)
  TextView mTvZz;
  @BindView(R.id.iv_ad)
  ImageView mIvAd;

  public static void launch(Context context) {
    Intent intent = new Intent(context, TaskAdActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_task_ad;
  }

  @Override
  protected void initView() {
    tv_middle.setText("广告任务");
    mIvRight.setVisibility(View.VISIBLE);
  }

  @Override
  protected void requestServer() {
    // Overrides the base class's request hook to load today's figures.
    getAdInfo();
  }

  @Override
  protected void setListener() {
    mIvAd.setOnClickListener(this);
    mIvRight.setOnClickListener(this);
    ll_back.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_ad:
        Intent intent = new Intent(this, RewardVideoActivity.class);
        // The value "0" is passed as a string under the TYPE key.
        intent.putExtra("TYPE", "0");
        startActivityForResult(intent, 1020);
        break;
      case R.id.ll_back:
        finish();
        break;
      case R.id.iv_right:
        // "5" is passed to the dialog as a string; the listener ignores every click.
        new Public_task_Dialog(this, R.style.DialogStyle, "5", new MyCCOnClickListener() {
          @Override
          public void click(int type, Object obj) {

          }
        }).show();
        break;
    }
  }

  /**
   * 获取今日广告任务信息
   */
  public void getAdInfo() {
    // The request carries no parameters.
    HashMap<String, Object> params = new HashMap<String, Object>();
    HttpHelper.getInstance().get(HttpConstant.GET_ADD_RECORD, params, AdTaskInfoBean.class, new ICallBack<AdTaskInfoBean>() {
      @Override
      public void onSuccess(AdTaskInfoBean mData) {
        // errCode is compared as the string "200"; any other code shows the server's errMsg
        // instead.
        if ("200".equals(mData.errCode)) {
          if (CheckUtils.isNotNull(mData)) {
            // For num 3 this renders the label and the unit in white with 3 in red; price fills
            // the second line the same way.
            Spanned text = Html.fromHtml("<font color=\"#FFFFFF\">今日看广告: </font><font color=\"#EF1200\">"
                  + mData.data.num + "</font><font color=\"#FFFFFF\"> 次</font>");
            Spanned text2 = Html.fromHtml("<font color=\"#FFFFFF\">今日增值: </font><font color=\"#EF1200\">"
                  + mData.data.price + "</font><font color=\"#FFFFFF\"> 元</font>");
            mTvNum.setText(text);
            mTvZz.setText(text2);
          }
        } else {
          showToast(mData.errMsg);
        }
      }

      @Override
      public void onFailed(String msg) {
        showToast(msg);
      }
    });
  }

  /**
   * 请求后台统计广告数量
   */
  public void getStatisticsAd() {
    HashMap<String, Object> params = new HashMap<String, Object>();
    HttpHelper.getInstance().post(HttpConstant.GET_TASK_ADD_VALUE_INFO, params, BaseStringBean.class,
          new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean mData) {
              // Any exception while handling the response is printed and swallowed rather than
              // propagated.
              try {
                if ("200".equals(mData.errCode)) {
                  if (CheckUtils.isNotNull(mData)) {
                    // Reloads the figures so the screen shows the count after the server has
                    // recorded the view.
                    getAdInfo();
                  }
                } else {
                  showToast(mData.errMsg);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onFailed(String msg) {
              showToast(msg);
            }
          });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the request code 1020 and the custom result code 1099 must match, and the video screen
    // must return an Intent; RESULT_OK or a null Intent triggers nothing.
    if (null != data) {
      if (requestCode == 1020 && resultCode == 1099) {
        getStatisticsAd();
      }
    }
  }
}
