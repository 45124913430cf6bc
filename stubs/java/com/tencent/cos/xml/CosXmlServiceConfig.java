// Stand-in for the Tencent COS XML SDK: the region a service talks to.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final String appid;
    final String region;

    CosXmlServiceConfig(Builder builder) {
        this.appid = builder.appid;
        this.region = builder.region;
    }

    public static class Builder {
        private String appid;
        private String region;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
