package com.bellavio.library.bean;

import java.io.Serializable;

public class OrderTrackBean implements Serializable {

    private String remark;
    private String descript;
    private Long trackTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Long getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(Long trackTime) {
        this.trackTime = trackTime;
    }
}
