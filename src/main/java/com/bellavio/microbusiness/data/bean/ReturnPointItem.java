package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class ReturnPointItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    public void setId(String id) { this.id = id; }
    private String orderId;
    public void setOrderId(String orderId) { this.orderId = orderId; }
    private String status;
    public void setStatus(String status) { this.status = status; }
    private String statusName;
    public void setStatusName(String statusName) { this.statusName = statusName; }
    private String toAmount;
    public void setToAmount(String toAmount) { this.toAmount = toAmount; }
    private String toScore;
    public void setToScore(String toScore) { this.toScore = toScore; }
    private String toTime;
    public void setToTime(String toTime) { this.toTime = toTime; }
    public String getStatusName() { return statusName; }
    public String getToScore() { return toScore; }
    public String getToTime() { return toTime; }
}
