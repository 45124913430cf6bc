/*
 * Holds the login state, user, server config, app version and located province and city in one
 * lazily created singleton. Each value is cached in a field and, except the version, also kept in
 * the common_config SharedPreferences. Getters fill an empty field from preferences on first use,
 * and setters update the field and commit to preferences synchronously. getConfig(callback) is the
 * one method that asks the server, through HttpClient, and it stores the raw JSON so that
 * getConfig() can answer from preferences in a later process. Preferences, the package manager and
 * the version all go through CommonAppContext.sInstance, which the Application sets in its
 * onCreate.
 */
package com.obnedex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.bean.ConfigBean;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.interfaces.CommonCallback;

/**
 * Login state (uid, token), the user, the server config and the located city, kept in memory and
 * in the "common_config" preferences.
 */
public class CommonAppConfig {

    /**
     * Appapi and HTML host. A compile-time constant: HtmlConfig and its callers inline it.
     */
    public static final String HOST = "https://appapi.host.example";

    /**
     * Computed once, when the class loads, from the external storage root; VIDEO_PATH ends in a
     * slash so a file name can be appended directly.
     */
    private static final String DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/obnedex";
    public static final String VIDEO_PATH = DIR_PATH + "/video/";
    public static final String GIF_PATH = DIR_PATH + "/gif/start.gif";

    /**
     * clearLoginInfo removes only the uid, token and user keys, so the stored config and location
     * survive a logout.
     */
    private static final String SP_NAME = "common_config";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "userBean";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";

    private static CommonAppConfig sInstance;

    private String mUid;
    private String mToken;
    private UserBean mUserBean;
    private ConfigBean mConfig;
    private String mVersion;
    private String mProvince;
    private String mCity;
    private boolean mLaunched;

    private CommonAppConfig() {
    }

    /**
     * The lock is taken only while no instance exists, so later calls return the cached instance
     * without synchronizing.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getSp() {
        return CommonAppContext.sInstance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getUid() {
        // An empty field triggers a read from preferences; after clearLoginInfo the key is gone,
        // so the read yields "" and the field is read again on each call.
        if (TextUtils.isEmpty(mUid)) {
            mUid = getSp().getString(KEY_UID, "");
        }
        return mUid;
    }

    public String getToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = getSp().getString(KEY_TOKEN, "");
        }
        return mToken;
    }

    /**
     * Both values must be non-empty; a login set with save false counts here for the rest of the
     * process.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
    }

    /**
     * save false keeps the login for this process only.
     */
    public void setLoginInfo(String uid, String token, boolean save) {
        mUid = uid;
        mToken = token;
        // With save false only the fields change, and preferences keep whatever uid and token were
        // saved before.
        if (save) {
            // commit writes to disk on the calling thread before returning.
            getSp().edit().putString(KEY_UID, uid).putString(KEY_TOKEN, token).commit();
        }
    }

    public void clearLoginInfo() {
        mUid = null;
        mToken = null;
        mUserBean = null;
        getSp().edit().remove(KEY_UID).remove(KEY_TOKEN).remove(KEY_USER).commit();
    }

    public UserBean getUserBean() {
        // A stored empty string, which setUserBean(null) writes, leaves the field null, so null is
        // returned.
        if (mUserBean == null) {
            String json = getSp().getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                mUserBean = JSON.parseObject(json, UserBean.class);
            }
        }
        return mUserBean;
    }

    public void setUserBean(UserBean bean) {
        mUserBean = bean;
        // vipInfo is excluded from fastjson by its JSONField setting, so a user read back from
        // preferences has no vipInfo.
        getSp().edit().putString(KEY_USER, bean != null ? JSON.toJSONString(bean) : "").commit();
    }

    /**
     * The config last fetched, or null before the first getConfig(callback) answered.
     */
    public ConfigBean getConfig() {
        // Once this has loaded a stored config, mConfig is set and getConfig(callback) also skips
        // the server for the rest of the process.
        if (mConfig == null) {
            String json = getSp().getString(KEY_CONFIG, "");
            if (!TextUtils.isEmpty(json)) {
                mConfig = JSON.parseObject(json, ConfigBean.class);
            }
        }
        return mConfig;
    }

    /**
     * Fetched from the server once per process (Home.getConfig), then answered from memory.
     */
    public void getConfig(final CommonCallback<ConfigBean> callback) {
        // A cached config is handed to the callback synchronously, before this method returns.
        if (mConfig != null) {
            if (callback != null) {
                callback.callback(mConfig);
            }
            return;
        }
        HttpClient.getInstance().get("Home.getConfig", "getConfig")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        ConfigBean bean = null;
                        // Only code 0 with at least one entry updates the cache and preferences;
                        // any other answer reaches the callback as null and leaves any stored
                        // config alone.
                        if (code == 0 && info.length > 0) {
                            bean = JSON.parseObject(info[0], ConfigBean.class);
                            mConfig = bean;
                            // The raw info[0] string is stored as received, not re-serialized from
                            // the bean.
                            getSp().edit().putString(KEY_CONFIG, info[0]).commit();
                        }
                        if (callback != null) {
                            callback.callback(bean);
                        }
                    }
                });
    }

    /**
     * versionName of the installed app.
     */
    public String getVersion() {
        // If the lookup throws, mVersion stays null and the lookup is tried again on the next
        // call.
        if (TextUtils.isEmpty(mVersion)) {
            try {
                Context context = CommonAppContext.sInstance;
                mVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mVersion;
    }

    public void setLocationInfo(String province, String city) {
        mProvince = province;
        mCity = city;
        getSp().edit().putString(KEY_PROVINCE, province).putString(KEY_CITY, city).commit();
    }

    public String getProvince() {
        // Read lazily from preferences the same way as the uid, so an empty province is reread on
        // each call.
        if (TextUtils.isEmpty(mProvince)) {
            mProvince = getSp().getString(KEY_PROVINCE, "");
        }
        return mProvince;
    }

    public String getCity() {
        if (TextUtils.isEmpty(mCity)) {
            mCity = getSp().getString(KEY_CITY, "");
        }
        return mCity;
    }

    public void setLaunched(boolean launched) {
        mLaunched = launched;
    }

    public static boolean isAppExist(String packageName) {
        // An empty name returns false; for any other name, getPackageInfo throws when the package
        // is not installed, which also ends in false.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                CommonAppContext.sInstance.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (Exception e) {
                // not installed
            }
        }
        return false;
    }
}
