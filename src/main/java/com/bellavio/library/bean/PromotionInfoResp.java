package com.bellavio.library.bean;

import java.io.Serializable;

public class PromotionInfoResp implements Serializable {

    private String agreementNote;
    private String startTime;
    private String endTime;
    private String note;
    private int subsidyRatio;

    public String getAgreementNote() {
        return agreementNote;
    }

    public void setAgreementNote(String agreementNote) {
        this.agreementNote = agreementNote;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getSubsidyRatio() {
        return subsidyRatio;
    }

    public void setSubsidyRatio(int subsidyRatio) {
        this.subsidyRatio = subsidyRatio;
    }
}
