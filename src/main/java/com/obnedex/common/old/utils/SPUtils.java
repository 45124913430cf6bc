/*
 * Static helpers that read, write and remove string values in a named private SharedPreferences
 * file, along with key-name constants. Every method looks up the file by name on each call, so
 * calls can come in any order and the filename alone chooses the store. A missing key reads back
 * as an empty string, so an absent key and a stored empty string look the same to callers.
 */
package com.obnedex.common.old.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SPUtils {
	/**
	 * Every method except cleartable overwrites this on each call with whichever file was just
	 * named, and reads it only after that, so no state carries from one call to the next.
	 */
	private static SharedPreferences sp;
	public static final String USER = "user";
	//用户token
	public static final String TOKEN = "token";
	//用户id
	public static final String USER_ID = "user_id";
	//用户姓名
	public static final String NAME	 = "name";
	//手机号
	public static final String PHONE = "phone";
	public static final String ORDERID  ="orderid";
	public static final String CHAT_INFO  ="chatInfo";

	//待签收款
	public static final String LIVE_SEND = "livesend";
//	版本号
	public static final String VERSION = "version";
	//实名认证
	public static final String AUTHENTICATION = "authentication";
	// 人脸比对
	public static final String FaceAuth = "FaceAuth";
	//收货地址
	public static final String ADDRESS = "address";
	public static final String SIGN = "sign";
//	hr号
//	是现金：hm
//             余额：hrm
//	是采购：hr
	public static final String hrn = "hrn";

	//	头像
	public static final String USER_HEAD = "user_head";
	//	用户名;
	public static final String USER_NAME = "user_name";
	//用户类型
	public static final String USER_TYPE = "user_type";
	/**
	 * Same key string as SharePreferenceUtils.USER_SESSION_ID, so both classes reach one entry
	 * when given the same filename.
	 */
	public static final String USER_SESSION_ID = "sessionId";


//获取本地信息
	public static String getData(Context ctx, String filename, String key) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// Falls back to "" rather than null, so callers can use the result without a null check.
		return sp.getString(key, "");
	}

	public static boolean isExist(Activity ctx, String filename, String key) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// A key stored with an empty value counts as not existing.
		return !TextUtils.isEmpty(sp.getString(key, ""));
	}
	
	//保存信息
	public static void keepDate(Context ctx, String filename, String key,
			String values) {
		sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, values);
		// commit writes to disk before returning, but its boolean success result is not passed
		// back to the caller.
		ed.commit();
	}
	
    public static void cleartable(Activity ctx, String filename){
    	SharedPreferences preferences = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);  
        SharedPreferences.Editor editor = preferences.edit();  
        // Removes every key in the named file, not only the user fields listed above.
        editor.clear();  
        editor.commit(); 	
    }
    public static boolean clearKey(Activity ctx, String filename, String key) {

        sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);

        // apply updates memory at once and writes to disk in the background, so the true returned
        // below does not report the disk write.
        sp.edit().remove(key).apply();

        return true;

    }



}
