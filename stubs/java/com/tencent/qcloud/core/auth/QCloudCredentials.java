// Stand-in for Tencent Cloud's qcloud-core auth: a key pair that signs requests.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();

    String getSecretKey();
}
