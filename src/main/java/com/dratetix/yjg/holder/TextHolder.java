package com.dratetix.yjg.holder;

/** An EventBus event that carries one text, such as "orderTakeOver" for an order that was taken. */
public class TextHolder {

    private String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
