/*
 * Code and message pair for ResultCallback; the one-argument constructor sets only message, and
 * the empty one leaves both null.
 */
package com.dratetix.pay.model;

public class SimpleResult {

    private String code;

    private String message;

    public SimpleResult() {
    }

    public SimpleResult(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
