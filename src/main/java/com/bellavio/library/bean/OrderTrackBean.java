package com.bellavio.library.bean;

import java.io.Serializable;

public class OrderTrackBean implements Serializable {

    private boolean remark;
    private String descript;
    private String trackTime;

    public boolean getRemark() {
        return remark;
    }

    public void setRemark(boolean remark) {
        this.remark = remark;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }
}
