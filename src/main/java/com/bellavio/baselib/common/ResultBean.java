package com.bellavio.baselib.common;

import java.io.Serializable;

/**
 * The outcome of an operation: its code ("1" success), a message for the user, a description of the
 * failure and the data it produced.
 */
public class ResultBean implements Serializable {

    private String resultCode;
    private String logicMessage;
    private String resultDesc;
    private Object resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getLogicMessage() {
        return logicMessage;
    }

    public void setLogicMessage(String logicMessage) {
        this.logicMessage = logicMessage;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }
}
