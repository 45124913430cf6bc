/*
 * View contract a presenter uses to show messages and a loading indicator.
 */
package com.obnedex.fyvideo.main.old.base;

public interface BaseView<T> {

    void showMsg(String msg);


    void showLoading(String message);
    void hideLoading();



}
