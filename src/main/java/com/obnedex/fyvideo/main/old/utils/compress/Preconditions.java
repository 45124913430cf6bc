/*
 * Null checks that return their argument so calls can be chained; the two-argument form puts the
 * message's string form into the thrown NullPointerException.
 */
package com.obnedex.fyvideo.main.old.utils.compress;

import java.util.Objects;

final class Preconditions {

    static <T> T checkNotNull(final T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * A null errorMessage becomes the text "null" through String.valueOf.
     */
    static <T> T checkNotNull(final T reference, final Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
