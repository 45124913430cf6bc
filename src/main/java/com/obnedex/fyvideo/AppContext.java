/*
 * Typed access to the application instance held in CommonAppContext.sInstance. The cast assumes
 * AppContext is the running Application class.
 */
package com.obnedex.fyvideo;

import com.obnedex.common.CommonAppContext;

public class AppContext extends CommonAppContext {

    public static AppContext getInstance() {
        return (AppContext) sInstance;
    }
}
