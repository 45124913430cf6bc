/*
 * Defines the contract for red-packet and gift records: a statistics request, two paged lists and
 * a details request. The view supplies page number and size as Strings, shared by both list
 * requests, and gets one callback per request.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.GiftRecordListBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordDetailsBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketStatisticsBean;

public interface GiftRecordContract {

    interface IPresenter {
        void getRedPicketState();

        void getRedPicketRecordList();

        void getGiftRecordList();

        /**
         * This is the only request with parameters. It takes the packet id and a type, both
         * Strings, and its result arrives as a RedPicketRecordDetailsBean.
         */
        void getRedPicketDetails(String redPicketId, String type);
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        /**
         * Statistics, record list, gift list and details each use a distinct bean type.
         */
        void onReturnRedPicketStateSuccess(RedPicketStatisticsBean result);

        void onReturnRedPicketRecordListSuccess(RedPicketRecordBean result);

        void onReturnGiftRecordListSuccess(GiftRecordListBean result);

        void onReturnRedPicketDetailsSuccess(RedPicketRecordDetailsBean result);

    }
}
