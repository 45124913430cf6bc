/*
 * Defines the presenter and view pair for the common channel screen.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.CommonChannelBean;
import com.obnedex.fyvideo.main.old.bean.VipChannelBean;

public interface CommonChannelContract {

    /**
     * The presenter has three requests: two take no arguments, and toPayOpenLive takes a channel
     * id.
     */
    interface IPresenter {
        void getVipChannelJurisdiction();

        void getCommonChannelList();

        /**
         * This is the only request here with a parameter. The view has no getters, so the channel
         * id must come from the caller. Its outcome arrives as a plain BaseStringBean through
         * onReturnToPayOpenLive.
         */
        void toPayOpenLive(String channelId);
    }

    interface IView extends BaseView {

        void onReturnCommonChannelListSuccess(CommonChannelBean result);

        void onReturnToPayOpenLive(BaseStringBean result);

        void onReturnVipChannelJurisdiction(VipChannelBean result);
    }
}
