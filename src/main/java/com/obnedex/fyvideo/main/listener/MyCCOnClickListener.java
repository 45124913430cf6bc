/*
 * Click callback that carries the tapped item's position and its data as an untyped Object, which
 * the receiver casts.
 */
package com.obnedex.fyvideo.main.listener;

public interface MyCCOnClickListener {
        void click(int itemPosition, Object itemData);
    }
