/*
 * Holds the storage settings for both upload backends: a Qiniu block and a Tencent COS block, plus
 * a cloud type string. FileUploadQnImpl reads only the Qiniu block and FileUploadTxImpl only the
 * Tencent block, each in its constructor. Both constructors call getters on their block straight
 * away, so the block needed by the chosen uploader must be set first.
 */
package com.obnedex.common.upload;

/**
 * 上传文件到云存储 接口签名参数实体类
 */
public class UploadInfoBean {


    /**
     * FileUploadQnImpl dereferences this without a null check, so it must be present when that
     * uploader is built.
     */
    private QiniuInfoBean qiniuInfo;

    /**
     * FileUploadTxImpl dereferences this without a null check, so it must be present when that
     * uploader is built.
     */
    private TxCloudInfoBean txCloudInfo;

    private String cloudtype;


    public QiniuInfoBean getQiniuInfo() {
        return qiniuInfo;
    }

    public void setQiniuInfo(QiniuInfoBean qiniuInfo) {
        this.qiniuInfo = qiniuInfo;
    }

    public TxCloudInfoBean getTxCloudInfo() {
        return txCloudInfo;
    }

    public void setTxCloudInfo(TxCloudInfoBean txCloudInfo) {
        this.txCloudInfo = txCloudInfo;
    }

    public String getCloudtype() {
        return cloudtype;
    }

    public void setCloudtype(String cloudtype) {
        this.cloudtype = cloudtype;
    }

    public static class QiniuInfoBean {
        private String qiniuToken;
        private String qiniu_domain;
        /**
         * FileUploadQnImpl compares this with four literal codes; any other value, including null,
         * selects zone0.
         */
        private String qiniu_zone;

        public String getQiniuToken() {
            return qiniuToken;
        }

        public void setQiniuToken(String qiniuToken) {
            this.qiniuToken = qiniuToken;
        }

        public String getQiniu_domain() {
            return qiniu_domain;
        }

        public void setQiniu_domain(String qiniu_domain) {
            this.qiniu_domain = qiniu_domain;
        }

        public String getQiniu_zone() {
            return qiniu_zone;
        }

        public void setQiniu_zone(String qiniu_zone) {
            this.qiniu_zone = qiniu_zone;
        }
    }

    public static class TxCloudInfoBean {
        /**
         * appid and region go to the COS service config, and bucket becomes the bucket of each put
         * request.
         */
        private String appid;
        private String imgfolder;
        private String videofolder;
        private String bucket;
        private String region;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getImgfolder() {
            return imgfolder;
        }

        public void setImgfolder(String imgfolder) {
            this.imgfolder = imgfolder;
        }

        public String getVideofolder() {
            return videofolder;
        }

        public void setVideofolder(String videofolder) {
            this.videofolder = videofolder;
        }
    }
}
