/*
 * Covers the same string storage as SPUtils and adds boolean reads and writes, with its own set of
 * key-name constants. Each call fetches the named private SharedPreferences file afresh, so no
 * call needs to come first. Because Android hands back the same file for the same name, a value
 * written here is visible to SPUtils under the same filename and key. Strings default to "" and
 * booleans to false when a key is missing. Reading a key with the wrong type method, such as
 * getBooleanData on a key that holds a string, throws ClassCastException from SharedPreferences.
 */
package com.obnedex.common.old.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharePreferenceUtils {
	//语言属性
	public static final String LANGUE_TYPE = "langue_type";
	/**
	 * Reassigned by each method before use, holding only the most recently named file.
	 */
	private static SharedPreferences sp;
	public static final String USER = "user";
	public static final String MINEPOOL_SESSION_ID = "MINEPOOL_SESSION_ID";
	public static final String USER_ID = "user_id";
	public static final String USER_GOOGLEAUTHCODE = "user_googleAuthCode";
	public static final String USER_CODE = "user_code";
	public static final String USER_LEVEL = "user_level";
	public static final String USER_MOBILE = "user_mobile";
	//语言属性
	public static final String LANGUE = "langue";
	public static final String USER_EMAIL = "user_email";
	public static final String USER_TRADEPWDSTATUS = "user_tradepwdstatus";
	public static final String USER_PHONECODE = "user_phonecode";
	public static final String VERSION = "version";
	public static final String WECHAT	 = "weChat";
	public static final String SETTING = "setting";
	//	是否保持登录状态
	public static final String ISLOGIN = "islogin";
	public static final String KEEP_USERNAME = "keep_username";
	public static final String USER_VERIFICATIONMODE = "user_verificationMode";
	public static final String USER_ISGOOGLE = "user_isGoogleAuthCertified";
	public static final String USER_ISEMAIL = "user_usisemail";
	public static final String USER_ISMOBILE = "user_usismobile";
	public static final String USER_SESSION_ID = "sessionId";
	/**
	 * A different key from USER_SESSION_ID above, so values saved under one are not found under
	 * the other.
	 */
	public static final String USER_SESSIONID = "user_sessionid";
	public static final String KEEP = "keep";

	public static final String OFFICIAWEBSITE  ="officialWebsite";
	public static final String OFFICIALEMAIL  ="officialEmail";
	public static final String JOINTEMAIL  ="jointEmail";
	public static final String HELPMEURL  ="helpMeUrl";
	public static final String APPNAME = "appname";
	public static final String ISUPDATE = "isUpdate";
	public static final String DOWNLOADURL = "downloadUrl";
	public static final String NOTICEURL = "noticeUrl";

	public static final String MACHINE = "Machine";
	public static final String MACHINE_POSITION = "Machine_position";



	public static String getData(Context ctx, String filename, String key) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// Missing keys give "", never null.
		return sp.getString(key, "");
	}

	public static Boolean getBooleanData(Context ctx, String filename, String key) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// Missing keys give false, so a stored false and an absent key cannot be told apart. The
		// result is boxed, but it is never null here.
		return sp.getBoolean(key, false);
	}

	public static boolean isExist(Activity ctx, String filename, String key) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// Only a non-empty string counts as existing, so a key set to "" returns false.
		return !TextUtils.isEmpty(sp.getString(key, ""));
	}
	
	//保存信息
	public static void keepDate(Context ctx, String filename, String key,
			String values) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, values);
		// Written synchronously; whether the commit succeeded is not returned.
		ed.commit();
	}

	public static void keepBooleanDate(Context ctx, String filename, String key,
							Boolean values) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// values is unboxed here, so passing a null Boolean throws NullPointerException.
		ed.putBoolean(key, values);
		ed.commit();
	}
	
    /**
     * Clears every entry in the file in one commit, so a later getData on any key in it returns
     * "".
     */
    public static void cleartable(Activity ctx, String filename){
    	SharedPreferences preferences = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);  
        SharedPreferences.Editor editor = preferences.edit();  
        editor.clear();  
        editor.commit(); 	
    }
    public static boolean clearKey(Activity ctx, String filename, String key) {

        sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);

        // Asynchronous disk write, so the fixed true below says nothing about whether it has
        // finished.
        sp.edit().remove(key).apply();

        return true;

    }



}
