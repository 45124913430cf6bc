/*
 * Contract for real-name authentication with face checks: the view exposes name, the getIdCar
 * value, province, city and district codes, and an order number, all as strings. None of the five
 * presenter calls takes arguments, so these getters must hold the current input whenever a call
 * runs. isNoIdCardRight, isNameNull, isIdCardNull and isAddressNull carry no payload, while the
 * five success callbacks each carry their own bean type.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.bean.FaceRecognition;
import com.obnedex.fyvideo.main.bean.FaceRecognitionPayBean;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AddressListBean;
import com.obnedex.fyvideo.main.old.bean.FaceAuthBean;

public interface RealAuthenticationContract {
    interface IView extends BaseView {
        void OnReturnUpLoadInfoSuccess(FaceAuthBean bean);

        void OnReturnAddressListSuccess(AddressListBean bean);

        String getName();

        String getIdCar();

        String getProvinceCode();

        String getCityCode();

        String getDistrictCode();

        void isNoIdCardRight();

        void isNameNull();

        void isIdCardNull();

        void isAddressNull();

        String getOrderNo();

        void FacePaySuccess(FaceRecognition bean);

        void OnReturnFaceAuthQuery(BaseStringBean bean);

        void PayFaceRecognitionSuccess(FaceRecognitionPayBean bean);
    }

    interface IPresenter {
        void UpLoadInfo();

        void getAddressList();

        void FacePay();

        void FaceAuthQuery();

        void PayFaceRecognition();
    }
}
