/*
 * Response model mapped by field name: an int code, a message and a data object holding one id.
 */
package com.obnedex.fyvideo.main.old.base;

public class QOrderBean {


    public int code;
    public String msg;
    public QOrderBeanBean data;

    public class QOrderBeanBean {

        public int id;
    }
}
