/*
 * Maps cash type codes to icon resources: 1, 2 and 3 give the ali, wx and bank icons, and any
 * other code returns 0, which is SparseIntArray's default.
 */
package com.obnedex.fyvideo.main.utils;

import android.util.SparseIntArray;

import com.obnedex.fyvideo.R;

public class MainIconUtil {
    private static SparseIntArray sCashTypeMap;

    static {
        sCashTypeMap = new SparseIntArray();
        sCashTypeMap.put(1, R.mipmap.icon_cash_ali);
        sCashTypeMap.put(2, R.mipmap.icon_cash_wx);
        sCashTypeMap.put(3, R.mipmap.icon_cash_bank);
    }

    public static int getCashTypeIcon(int type) {
        return sCashTypeMap.get(type);
    }
}
