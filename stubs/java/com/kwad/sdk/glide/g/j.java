// Stand-in for the ad SDK behind com.kwad (its bundled image loader): the not-null check.
package com.kwad.sdk.glide.g;

public final class j {

    public static <T> T a(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
