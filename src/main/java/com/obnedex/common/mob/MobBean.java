package com.obnedex.common.mob;

/**
 * One share or login platform, by its type name (e.g. "wx", "qq").
 */
public class MobBean {

    private String type;

    public MobBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
