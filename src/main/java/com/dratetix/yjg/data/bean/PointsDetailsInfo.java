/*
 * Groups last month's and this month's balances, both held as strings, with a list of points
 * detail items. Any arithmetic on the balances needs parsing first. The getter returns the stored
 * list itself, so callers share it and can modify it.
 */
package com.dratetix.yjg.data.bean;

import com.bellavio.library.bean.PointsDetailsItem;

import java.util.List;

public class PointsDetailsInfo {
    private String lastMonthBalance;
    private String thisMonthBalance;
    private List<PointsDetailsItem> pointsDetailsItems;

    public String getLastMonthBalance() {
        return lastMonthBalance;
    }

    public void setLastMonthBalance(String lastMonthBalance) {
        this.lastMonthBalance = lastMonthBalance;
    }

    public String getThisMonthBalance() {
        return thisMonthBalance;
    }

    public void setThisMonthBalance(String thisMonthBalance) {
        this.thisMonthBalance = thisMonthBalance;
    }

    public List<PointsDetailsItem> getPointsDetailsItems() {
        return pointsDetailsItems;
    }

    public void setPointsDetailsItems(List<PointsDetailsItem> pointsDetailsItems) {
        this.pointsDetailsItems = pointsDetailsItems;
    }
}
