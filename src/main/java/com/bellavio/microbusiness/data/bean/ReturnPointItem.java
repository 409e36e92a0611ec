package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class ReturnPointItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String orderId;
    private String status;
    private String statusName;
    private String toAmount;
    private String toScore;
    private String toTime;

    public void setId(String id) { this.id = id; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setStatus(String status) { this.status = status; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public void setToAmount(String toAmount) { this.toAmount = toAmount; }
    public void setToScore(String toScore) { this.toScore = toScore; }
    public void setToTime(String toTime) { this.toTime = toTime; }
    public String getStatusName() { return statusName; }
    public String getToScore() { return toScore; }
    public String getToTime() { return toTime; }
}
