/*
 * Runs the real-name verification requests for RealAuthenticationContract's view. Each method
 * reads its inputs from the view and sends one request through HttpHelper. A "200" reply goes to
 * the matching view callback; any other code sends errMsg to showMsg, and a transport failure
 * sends its message there. The presenter keeps no state of its own; values such as the order
 * number live in the view. Only PayFaceRecognition shows a loading indicator.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.bean.FaceRecognition;
import com.obnedex.fyvideo.main.bean.FaceRecognitionPayBean;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.AddressListBean;
import com.obnedex.fyvideo.main.old.bean.FaceAuthBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.RealAuthenticationContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

/**
 * Real-name verification: submit name, ID number and region for a face check, read back the
 * result by order number, and the fee (its amount, then its payment).
 */
public class RealAuthenticationPresenter extends BasePresenter<RealAuthenticationContract.IView>
        implements RealAuthenticationContract.IPresenter
{

    /**
     * Name, ID number and the three region codes must all be given, and the ID number must be
     * valid, before anything is sent.
     */
    @Override
    public void UpLoadInfo()
    {
        // The view is taken once here and the callbacks use it too, so replies go to the view that
        // was attached when the call was made.
        RealAuthenticationContract.IView mView = getView();
        // Checks run in this order and each one stops at its first failure, so exactly one view
        // callback fires. For example, a blank name with a bad ID number reports only isNameNull.
        if (CheckUtils.isNull(mView.getName()))
        {
            mView.isNameNull();
            return;
        }
        if (CheckUtils.isNull(mView.getIdCar()))
        {
            mView.isIdCardNull();
            return;
        }
        if (CheckUtils.isNull(mView.getProvinceCode()) || CheckUtils.isNull(mView.getCityCode())
                || CheckUtils.isNull(mView.getDistrictCode()))
        {
            mView.isAddressNull();
            return;
        }
        // Format is checked only after emptiness, so an empty ID number reports isIdCardNull and
        // never isNoIdCardRight. isIdCard accepts 18 characters with a real past birth date and a
        // matching check character, or 15 digits.
        if (!CheckUtils.isIdCard(mView.getIdCar()))
        {
            mView.isNoIdCardRight();
            return;
        }

        // The five values go under these exact keys, with the region codes taken from the view's
        // getters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("idCard", mView.getIdCar());
        map.put("userName", mView.getName());
        map.put("districtCode", mView.getDistrictCode());
        map.put("cityCode", mView.getCityCode());
        map.put("provinceCode", mView.getProvinceCode());
        // Sent as a JSON body. On "200" the whole FaceAuthBean goes to the view.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.SEND_FACE_INFO, map, FaceAuthBean.class,
                new ICallBack<FaceAuthBean>()
        {
            @Override
            public void onSuccess(FaceAuthBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnUpLoadInfoSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void getAddressList()
    {
        RealAuthenticationContract.IView mView = getView();
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_ADDERSS, map, AddressListBean.class,
                new ICallBack<AddressListBean>()
        {
            @Override
            public void onSuccess(AddressListBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnAddressListSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                mView.showMsg(msg);
            }
        });
    }

    /**
     * The face-check fee (data.value, in cents) is a system parameter.
     */
    @Override
    public void FacePay()
    {
        RealAuthenticationContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The server looks the fee up by this parameter code.
        map.put("code", "FACE_AUTH_FEE");
        HttpHelper.getInstance().get(HttpConstant.GET_USER_PAY_NUMBER, map, FaceRecognition.class,
                new ICallBack<FaceRecognition>()
        {
            @Override
            public void onSuccess(FaceRecognition bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.FacePaySuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                mView.showMsg(msg);
            }
        });
    }

    /**
     * Asks the server for the result of the face check with this order number; the server
     * records it on the user.
     */
    @Override
    public void FaceAuthQuery()
    {
        RealAuthenticationContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // getOrderNo must already hold the order number before this is called.
        map.put("orderNo", mView.getOrderNo());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.SEND_AUTHENTICATION_RESULT, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnFaceAuthQuery(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void PayFaceRecognition()
    {
        RealAuthenticationContract.IView mView = getView();
        // Shown before the request. hideLoading runs first in both callbacks, so the indicator
        // closes whichever way the call ends.
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The body is an empty map.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_USER_PAY_Face_Recognition, map,
                FaceRecognitionPayBean.class, new ICallBack<FaceRecognitionPayBean>()
        {
            @Override
            public void onSuccess(FaceRecognitionPayBean bean)
            {
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.PayFaceRecognitionSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                mView.hideLoading();
                mView.showMsg(msg);
            }
        });
    }
}
