// Stand-in for WeBank's face verification SDK: the verification modes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    public enum Mode {
        REFLECTION
    }
}
