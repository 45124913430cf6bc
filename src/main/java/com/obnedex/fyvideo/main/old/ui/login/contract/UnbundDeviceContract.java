/*
 * Couples the UnBundingDevice screen with its presenter: the view supplies phone and code and
 * reports empty or malformed input, and the presenter sends an SMS, given a TextView and a
 * Context, then performs the unbundingDevice request.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;

public interface UnbundDeviceContract {
    interface IView extends BaseView{

        String getPhone();

        String getCode();

        void inputRightPhone();

        void phoneIsNull();

        void codeIsNull();

        void UnBundingDeviceSuccess(BaseStringBean baseStringBean);
    }

    interface IPresenter{
        void sendSms(TextView textView, Context context);

        void unbundingDevice();
    }

}
