package com.obnedex.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.obnedex.common.utils.L;

import okhttp3.ResponseBody;

/**
 * Decodes the shop envelope {"code":0,"msg":"","data":...}: data as an array gives one info entry
 * per element, any other data one entry. A body that is not JSON gives code -1 and an empty info.
 */
public abstract class HttpShopCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject obj = null;
        try {
            obj = JSON.parseObject(response.body());
        } catch (Exception e) {
            L.e("HttpShopCallback", "bad answer: " + e.getMessage());
        }
        if (obj == null) {
            onSuccess(-1, "", new String[0]);
            return;
        }
        onSuccess(obj.getIntValue("code"), obj.getString("msg"), HttpCallback.toInfo(obj.get("data")));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable e = response.getException();
        L.e("HttpShopCallback", "request failed: " + (e == null ? "" : e.getMessage()));
    }

    public abstract void onSuccess(int code, String msg, String[] info);
}
