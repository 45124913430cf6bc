/*
 * Each write gets the context from ConstantUtils, opens the tag's file in append mode and closes
 * it in the same call, so no writer outlives a call. Being static synchronized, writes from
 * different threads do not interleave. Write errors are passed to LogUtils instead of being
 * thrown.
 */
package com.obnedex.common.old.utils;

import android.content.Context;

import com.obnedex.common.old.http.HttpConstant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends "time msg" lines to files/log/<tag>.log while HttpConstant.writeFlag is on.
 */
public class LogFileUtils {

    public static synchronized void write(String tag, String msg) {
        Context context = ConstantUtils.getAPPContext();
        if (!HttpConstant.writeFlag || context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        // If the folder is missing and cannot be created, the line is dropped without any report.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, tag + ".log"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            LogUtils.log("LogFileUtils " + e.getMessage());
        }
    }
}
