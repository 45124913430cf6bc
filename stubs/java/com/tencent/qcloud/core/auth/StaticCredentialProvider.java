// Stand-in for Tencent Cloud's qcloud-core auth: always the same credentials.
package com.tencent.qcloud.core.auth;

public class StaticCredentialProvider implements QCloudCredentialProvider {
    private final QCloudCredentials credentials;

    public StaticCredentialProvider(QCloudCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public QCloudCredentials getCredentials() {
        return credentials;
    }
}
