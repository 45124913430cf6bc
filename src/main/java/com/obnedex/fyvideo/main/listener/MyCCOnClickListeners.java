/*
 * Click callback that passes a position, the item's data and a second untyped data object.
 */
package com.obnedex.fyvideo.main.listener;

public interface MyCCOnClickListeners {
        void click(int itemPosition, Object itemData, Object otherItemData );

    }
