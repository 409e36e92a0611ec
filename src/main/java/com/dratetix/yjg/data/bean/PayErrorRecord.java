package com.dratetix.yjg.data.bean;

import java.io.Serializable;

/**
 * 支付错误记录
 */
public class PayErrorRecord implements Serializable {

    /**
     * Declared explicitly so the stream id stays 1 when fields are added. Older copies then still
     * load, with any new fields left null.
     */
    private static final long serialVersionUID = 1L;


    /**
     * GW编号.
     */
    private String gwNumber;

    /**
     * 错误日期.
     */
    private String errorDay;

    /**
     * 错误分钟.
     */
    private String errorMinute;

    /**
     * 当前时间.
     */
    private String currTime;

    /**
     * 最近一次错误时间.
     */
    private String recentErrorTime;


    /**
     * Gets the gw number.
     *
     * @return the gw number
     */
    public String getGwNumber() {
        return gwNumber;
    }

    /**
     * Sets the gw number.
     *
     * @param gwNumber the new gw number
     */
    public void setGwNumber(String gwNumber) {
        this.gwNumber = gwNumber;
    }

    /**
     * Gets the error day.
     *
     * @return the error day
     */
    public String getErrorDay() {
        // Day, minute and times are all plain strings and nothing here parses them. Their format
        // is whatever the caller stored, and string comparison orders them correctly only if that
        // format is fixed-width.
        return errorDay;
    }

    /**
     * Sets the error day.
     *
     * @param errorDay the new error day
     */
    public void setErrorDay(String errorDay) {
        this.errorDay = errorDay;
    }

    /**
     * Gets the error minute.
     *
     * @return the error minute
     */
    public String getErrorMinute() {
        return errorMinute;
    }

    /**
     * Sets the error minute.
     *
     * @param errorMinute the new error minute
     */
    public void setErrorMinute(String errorMinute) {
        this.errorMinute = errorMinute;
    }

    /**
     * Gets the curr time.
     *
     * @return the curr time
     */
    public String getCurrTime() {
        return currTime;
    }

    /**
     * Sets the curr time.
     *
     * @param currTime the new curr time
     */
    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    /**
     * Gets the recent error time.
     *
     * @return the recent error time
     */
    public String getRecentErrorTime() {
        return recentErrorTime;
    }

    /**
     * Sets the recent error time.
     *
     * @param recentErrorTime the new recent error time
     */
    public void setRecentErrorTime(String recentErrorTime) {
        this.recentErrorTime = recentErrorTime;
    }

}
