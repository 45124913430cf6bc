/*
 * Four constants; ordinal() gives 0 to 3 in declaration order.
 */
package com.obnedex.fyvideo.main.old.bean;

public enum BusiTypeEnum {
    BT114,
    BT200,
    BT520,
    BT530
}
