// Stand-in for Tencent Cloud's qcloud-core auth: hands out the credentials for a request.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();
}
