package com.bellavio.library.bean;

import java.io.Serializable;

public class TransferRatesBean implements Serializable {

    private Double min;
    private Double max;
    private double rates;
    private Double ratesType;

    public Double getMin() {
        return min;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    public Double getMax() {
        return max;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public double getRates() {
        return rates;
    }

    public void setRates(double rates) {
        this.rates = rates;
    }

    public Double getRatesType() {
        return ratesType;
    }

    public void setRatesType(Double ratesType) {
        this.ratesType = ratesType;
    }
}
