package com.dratetix.yjg.data.bean;

import java.io.Serializable;

/**
 * A verification code row: the code, when it was checked and whether it has been.
 */
public class CheckCode implements Serializable {

    private String code;
    private String time;
    private boolean check;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
