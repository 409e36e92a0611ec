package com.dratetix.yjg.holder;

/** An EventBus event that carries one string (a refresh signal such as "1" or "ok"). */
public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
