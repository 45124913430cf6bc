/*
 * Turns an OkGo string response into one onSuccess(code, msg, info) call. convertResponse reads
 * the raw body, onSuccess(Response) unwraps the envelope and takes the error or login path, and
 * toInfo flattens info into strings. Network failures are logged and fall through to the same
 * no-argument onError() that a bad envelope uses.
 */
package com.obnedex.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.obnedex.common.event.LoginInvalidEvent;
import com.obnedex.common.utils.L;
import com.obnedex.common.utils.RouteUtil;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;

/**
 * Decodes the Appapi envelope {"ret":200,"data":{"code":0,"msg":"","info":[...]},"msg":""}.
 * ret other than 200, or a body that is not that JSON, ends in onError(). data.code 700 means the
 * token is no longer valid: LoginInvalidEvent is posted and login opens instead of onSuccess.
 * Each info element is handed on as a JSON string (strings as they are).
 */
public abstract class HttpCallback extends AbsCallback<String> {

    public static final int CODE_LOGIN_INVALID = 700;

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body becomes null, which ends in onError() below whether parsing returns null
        // or throws.
        return body == null ? null : body.string();
    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject data = null;
        try {
            JSONObject obj = JSON.parseObject(response.body());
            if (obj != null && obj.getIntValue("ret") == 200) {
                data = obj.getJSONObject("data");
            } else {
                L.e("HttpCallback", "ret error: " + response.body());
            }
        } catch (Exception e) {
            L.e("HttpCallback", "bad answer: " + e.getMessage());
        }
        if (data == null) {
            onError();
            return;
        }
        int code = data.getIntValue("code");
        // Code 700 stops here: onSuccess is never called, so a subclass waiting for a result sees
        // neither success nor onError().
        if (code == CODE_LOGIN_INVALID) {
            EventBus.getDefault().post(new LoginInvalidEvent());
            RouteUtil.forwardLogin();
            return;
        }
        onSuccess(code, data.getString("msg"), toInfo(data.get("info")));
    }

    /**
     * Package-visible so that HttpShopCallback decodes its data the same way. Null gives an empty
     * array, a lone value gives one element, and an array gives one element per entry:
     * ["a",{"b":1}] becomes a and {"b":1}.
     */
    static String[] toInfo(Object info) {
        if (info == null) {
            return new String[0];
        }
        if (!(info instanceof JSONArray)) {
            return new String[]{info instanceof String ? (String) info : JSON.toJSONString(info)};
        }
        JSONArray array = (JSONArray) info;
        String[] result = new String[array.size()];
        for (int i = 0; i < result.length; i++) {
            Object o = array.get(i);
            result[i] = o instanceof String ? (String) o : JSON.toJSONString(o);
        }
        return result;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable e = response.getException();
        L.e("HttpCallback", "request failed: " + (e == null ? "" : e.getMessage()));
        onError();
    }

    /**
     * Empty by default, so subclasses override it only when they react to failure.
     */
    public void onError() {
    }

    @Override
    public void onFinish() {
    }

    public abstract void onSuccess(int code, String msg, String[] info);
}
