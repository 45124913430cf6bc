// Stand-in for WeBank's face verification SDK: checks its input, but with no camera or WeBank cloud here no face is verified.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    // Answers on the main thread: a missing field fails in the params domain.
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Serializable input = data == null ? null : data.getSerializable("inputData");
        final String missing = missingField(input instanceof InputData ? (InputData) input : null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (missing == null) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", missing + " is empty"));
                }
            }
        });
    }

    // No camera here: the verification ends not passed.
    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(false, "0", "0"));
            }
        });
    }

    private static String missingField(InputData input) {
        if (input == null) {
            return "inputData";
        }
        String[][] fields = {{"faceId", input.faceId}, {"orderNo", input.orderNo}, {"appId", input.appId},
                {"nonce", input.nonce}, {"userId", input.userId}, {"sign", input.sign}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                return field[0];
            }
        }
        return null;
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode mode;
        public final String licence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.licence = licence;
        }
    }
}
