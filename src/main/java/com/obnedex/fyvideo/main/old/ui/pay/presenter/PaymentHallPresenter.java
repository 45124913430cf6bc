/*
 * Implements the payment screen's presenter: each method gathers input from the attached view or
 * its arguments into a HashMap, sends it with HttpHelper as a GET or POST, and routes the reply
 * back to the view. A reply counts as success only when errCode is "200"; any other code, and any
 * transport failure, goes to MessageErre with a seat string naming the request and, for failures,
 * code "500". The quick-sign and quick-pay requests start the caller's TimeCount on success, the
 * SMS confirms use the view's order number and code, and the status queries report only statuses
 * "2" and "3".
 */
package com.obnedex.fyvideo.main.old.ui.pay.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.ui.pay.contract.PaymentHallContract.IPresenter;
import com.obnedex.fyvideo.main.old.ui.pay.contract.PaymentHallContract.IView;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

/**
 * Declares no fields; each method reads getView() once into a final local so the anonymous
 * callback can call that view later.
 */
public class PaymentHallPresenter extends BasePresenter<IView> implements IPresenter {
  /**
   * Maps its arguments by position: UUID is sent as orderNo, UUIDName as quickId and uuid as
   * amount, with no empty check, unlike quickSign.
   */
  @Override
  public void quickPay(final TimeCount timer, final Context context, String UUID, String UUIDName, String uuid) {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", UUID);
    map.put("quickId", UUIDName);
    map.put("amount", uuid);
    HttpHelper.getInstance()
      .post(HttpConstant.orderQuickPay, map, AnyBean.class, new ICallBack<AnyBean>() {
        @Override
        public void onSuccess(AnyBean bean) {
          // The try block makes any exception here, including one thrown by timer or view code,
          // print a stack trace instead of reaching the view as an error.
          try {
            if ("200".equals(bean.errCode)) {
              if (CheckUtils.isNotNull(bean)) {
                // The countdown starts before the view is told, and only when errCode is "200"; a
                // rejected request leaves the timer idle.
                timer.start();
                mView.QuickPaySuccess(bean);
              }
            } else {
              mView.MessageErre("2", bean.errMsg, bean.errCode);
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed(String message) {
          // Transport failures reuse seat "2" with code "500", so the view tells them apart from
          // server rejections only by the code.
          mView.MessageErre("2", message, "500");

        }
      });

  }

  /**
   * Confirms the view's order number with its SMS code; if either is empty it returns silently,
   * with no request and no view callback.
   */
  @Override
  public void quickPaySmsOk() {
    final IView mView = getView();
    if (TextUtils.isEmpty(mView.getOrderNo())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getMessageCode())) {
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", mView.getOrderNo());//订单ID
    map.put("verifyCode", mView.getMessageCode());//验证码

    HttpHelper.getInstance()
      .post(HttpConstant.quickPaySmsOk, map, AnyBean.class, new ICallBack<AnyBean>() {
        @Override
        public void onSuccess(AnyBean bean) {
          try {
            if ("200".equals(bean.errCode)) {
              if (CheckUtils.isNotNull(bean)) {
                mView.QuickPaySmsOkSuccess(bean);
              }
            } else {
              // Shares seat "5" with quickSignSmsOk, so the seat alone does not say which
              // confirmation failed.
              mView.MessageErre("5", bean.errMsg, bean.errCode);
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed(String message) {
          mView.MessageErre("5", message, "500");

        }
      });

  }

  /**
   * All six fields are checked in this order and the first empty one ends the call silently, with
   * no request, no timer start and no MessageErre; for example an empty mobile with every other
   * field filled still sends nothing.
   */
  @Override
  public void quickSign(final TimeCount timer, TextView id, final Context context) {
    final IView mView = getView();
    if (TextUtils.isEmpty(mView.getbankCode())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getbankName())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getcardNo())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getUUIDName())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getUUID())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getmobile())) {
      return;
    }

    HashMap<String, Object> map = new HashMap<>();
    map.put("bankCode", mView.getbankCode());//银行编号
    map.put("bankName", mView.getbankName());//银行名
    map.put("cardNo", mView.getcardNo());//银行卡号
    map.put("mobile", mView.getmobile());//手机号
    map.put("userName", mView.getUUIDName());//姓名
    map.put("idCard", mView.getUUID());//身份证号

    // The reply is parsed as AnyBean, and success calls SendQuickSignSuccess, not
    // QuickSignSuccess.
    HttpHelper.getInstance()
      .post(HttpConstant.quickSign, map, AnyBean.class, new ICallBack<AnyBean>() {
        @Override
        public void onSuccess(AnyBean bean) {
          try {
            if ("200".equals(bean.errCode)) {
              if (CheckUtils.isNotNull(bean)) {
                timer.start();
                mView.SendQuickSignSuccess(bean);
              }
            } else {
              mView.MessageErre("4", bean.errMsg, bean.errCode);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed(String message) {
          mView.MessageErre("4", message, "500");
        }
      });

  }

  /**
   * Same guard and request shape as quickPaySmsOk, but posted to quickSignSmsOk and reported
   * through QuickSignSmsOkSuccess.
   */
  @Override
  public void quickSignSmsOk() {
    final IView mView = getView();
    if (TextUtils.isEmpty(mView.getOrderNo())) {
      return;
    }
    if (TextUtils.isEmpty(mView.getMessageCode())) {
      return;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", mView.getOrderNo());//订单ID
    map.put("verifyCode", mView.getMessageCode());//验证码

    HttpHelper.getInstance()
      .post(HttpConstant.quickSignSmsOk, map, AnyBean.class, new ICallBack<AnyBean>() {
        @Override
        public void onSuccess(AnyBean bean) {
          try {
            if ("200".equals(bean.errCode)) {
              if (CheckUtils.isNotNull(bean)) {
                mView.QuickSignSmsOkSuccess(bean);
              }
            } else {
              mView.MessageErre("5", bean.errMsg, bean.errCode);
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed(String message) {
          mView.MessageErre("5", message, "500");

        }
      });

  }

  /**
   * Sends a GET with an empty parameter map.
   */
  @Override
  public void SelectBankCardInformation() {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();

    HttpHelper.getInstance()
      .get(HttpConstant.GET_OPEN_NEW_BLANK, map, OpenBlankBean.class, new ICallBack<OpenBlankBean>() {
        @Override
        public void onSuccess(OpenBlankBean bean) {
          try {
            if ("200".equals(bean.errCode)) {
              if (CheckUtils.isNotNull(bean)) {
                // A "200" reply with an empty list calls nothing on the view, so the screen gets
                // neither a list nor an error; a null list throws inside the try and is only
                // printed.
                if (bean.list.size() != 0) {
                  mView.SelectBankCardInformationSuccess(bean);//选择绑定的银行卡
                }
              }
            } else {
              mView.MessageErre("6", bean.errMsg, bean.errCode);
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed(String message) {
          mView.MessageErre("6", message, "500");
        }
      });

  }

  /**
   * Queries the pay order by the view's order number without an empty check; unlike the methods
   * above, onSuccess has no try block.
   */
  @Override
  public void queryQuickPayOrder() {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", mView.getOrderNo());
    HttpHelper.getInstance()
      .get(HttpConstant.queryQuickPayOrder, map, AnyBean.class, new ICallBack<AnyBean>() {
        @Override
        public void onSuccess(AnyBean bean) {
          // Status "2" calls queryQuickPayOrderSuccess, status "3" reports through MessageErre
          // with seat "500", and any other status, such as "1", produces no callback at all.
          if ("200".equals(bean.errCode)) {
            // The two status checks are separate ifs, but one status cannot equal both "2" and
            // "3", so at most one callback runs.
            if ((bean.data != null) && bean.data.status.equals("2")) {
              mView.queryQuickPayOrderSuccess(bean);
            }
            if ((bean.data != null) && bean.data.status.equals("3")) {
              mView.MessageErre("500", bean.errMsg, bean.errCode);
            }
          } else {
            mView.MessageErre("500", bean.errMsg, bean.errCode);
          }

        }

        @Override
        public void onFailed(String message) {
          mView.MessageErre("500", message, "500");
        }
      });

  }

  /**
   * Same status handling as queryQuickPayOrder, but the reply is parsed as
   * PersonalBankCardInformationBean and success goes to queryQuickSignOrderSuccess.
   */
  @Override
  public void queryQuickSignOrder() {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", mView.getOrderNo());

    HttpHelper.getInstance()
      .get(HttpConstant.queryQuickSignOrder, map, PersonalBankCardInformationBean.class, new ICallBack<PersonalBankCardInformationBean>() {
        @Override
        public void onSuccess(PersonalBankCardInformationBean bean) {
          if ("200".equals(bean.errCode)) {
            if ((bean.data != null) && bean.data.status.equals("2")) {
              mView.queryQuickSignOrderSuccess(bean);
            }
            if ((bean.data != null) && bean.data.status.equals("3")) {
              mView.MessageErre("500", bean.errMsg, bean.errCode);
            }
          } else {
            mView.MessageErre("500", bean.errMsg, bean.errCode);
          }
        }

        @Override
        public void onFailed(String message) {
          mView.MessageErre("500", message, "500");
        }
      });

  }

  /**
   * Shows a loading indicator before the GET and hides it first in both callbacks, so it is
   * cleared whatever the outcome; server errors use seat "10" while transport failures use seat
   * "500".
   */
  @Override
  public void ProportionalCalculation(String paramCode) {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();

    map.put("paramCode", paramCode);//按钮参数ID

    mView.showLoading("");
    HttpHelper.getInstance()
      .get(HttpConstant.GET_PROPORTION, map, ProportionBean.class, new ICallBack<ProportionBean>() {
        @Override
        public void onSuccess(ProportionBean bean) {
          mView.hideLoading();
          if ("200".equals(bean.errCode)) {
            mView.ProportionalCalculationSuccess(bean);//计算
          } else {
            mView.MessageErre("10", bean.errMsg, bean.errCode);
          }
        }

        @Override
        public void onFailed(String message) {
          mView.hideLoading();
          mView.MessageErre("500", message, "500");
        }
      });

  }

  /**
   * Posts busiType and extendData as given, with the same loading pairing; seat "550" is used for
   * both server and transport errors.
   */
  @Override
  public void createOrder(String busiType, String extendData) {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    map.put("busiType", busiType);
    map.put("extendData", extendData);

    mView.showLoading("");
    HttpHelper.getInstance().post(HttpConstant.createOrder, map, PayAnyBean.class, new ICallBack<PayAnyBean>() {
      @Override
      public void onSuccess(PayAnyBean bean) {
        mView.hideLoading();
        if ("200".equals(bean.errCode)) {
          mView.createOrderSuccess(bean);
        } else {
          mView.MessageErre("550", bean.errMsg, bean.errCode);
        }
      }

      @Override
      public void onFailed(String message) {
        mView.hideLoading();
        mView.MessageErre("550", message, "500");
      }
    });

  }

  /**
   * Sends a GET with no parameters; errors use the same seats as ProportionalCalculation, "10"
   * from the server and "500" on failure.
   */
  @Override
  public void getUserPayWay() {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    mView.showLoading("");
    HttpHelper.getInstance().get(HttpConstant.getUserPayWay, map, PayTypeAnyBean.class, new ICallBack<PayTypeAnyBean>() {
      @Override
      public void onSuccess(PayTypeAnyBean bean) {
        mView.hideLoading();
        if ("200".equals(bean.errCode)) {
          mView.getUserPayWaySuccess(bean);
        } else {
          mView.MessageErre("10", bean.errMsg, bean.errCode);
        }
      }

      @Override
      public void onFailed(String message) {
        mView.hideLoading();
        mView.MessageErre("500", message, "500");
      }
    });

  }

  /**
   * Takes the order number as an argument rather than from the view, shows no loading indicator,
   * and maps status "2" to orderPayQuerySuccess and "3" to MessageErre with seat "800"; other
   * statuses give no callback.
   */
  @Override
  public void orderPayQuery(String orderNo) {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", orderNo);
    HttpHelper.getInstance().get(HttpConstant.orderPayQuery, map, PayAnyBean.class, new ICallBack<PayAnyBean>() {
      @Override
      public void onSuccess(PayAnyBean bean) {
        if ("200".equals(bean.errCode)) {
          if ((bean.data != null) && bean.data.status.equals("2")) {
            mView.orderPayQuerySuccess(bean);
          }
          if ((bean.data != null) && bean.data.status.equals("3")) {
            mView.MessageErre("800", bean.errMsg, bean.errCode);
          }
        } else {
          mView.MessageErre("800", bean.errMsg, bean.errCode);
        }

      }

      @Override
      public void onFailed(String message) {
        mView.MessageErre("800", message, "500");
      }
    });

  }

  /**
   * Posts only the order number; a "200" reply goes to orderAliPaySuccess unchanged, while errors
   * use seat "10" from the server and "500" on failure.
   */
  @Override
  public void orderAliPay(String orderNo) {
    final IView mView = getView();
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", orderNo);
    mView.showLoading("");
    HttpHelper.getInstance().post(HttpConstant.orderAliPay, map, PayAnyBean.class, new ICallBack<PayAnyBean>() {
      @Override
      public void onSuccess(PayAnyBean bean) {
        mView.hideLoading();
        if ("200".equals(bean.errCode)) {
          mView.orderAliPaySuccess(bean);
        } else {
          mView.MessageErre("10", bean.errMsg, bean.errCode);
        }
      }

      @Override
      public void onFailed(String message) {
        mView.hideLoading();
        mView.MessageErre("500", message, "500");
      }
    });

  }
}
