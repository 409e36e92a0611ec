package com.bellavio.library.bean;

import java.io.Serializable;

public class TransferRatesBean implements Serializable {

    private String min;
    private String max;
    private double rates;
    private int ratesType;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public double getRates() {
        return rates;
    }

    public void setRates(double rates) {
        this.rates = rates;
    }

    public int getRatesType() {
        return ratesType;
    }

    public void setRatesType(int ratesType) {
        this.ratesType = ratesType;
    }
}
