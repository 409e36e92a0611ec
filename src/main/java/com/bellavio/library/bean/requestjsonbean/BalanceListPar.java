package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class BalanceListPar implements Serializable {

    private String channelUID;
    private String userUID;
    private List<String> requiredFields;

    public void setChannelUID(String channelUID) {
        this.channelUID = channelUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setRequiredFields(List<String> requiredFields) {
        this.requiredFields = requiredFields;
    }
}
