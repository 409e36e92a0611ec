/*
 * Holds a String original_number and two int counts, sum_number and no_trans_number, with
 * accessors whose names keep the fields' underscores. The counts default to 0, and nothing here
 * relates one to the other.
 */
package com.dratetix.microbusiness.data.bean;

public class RecommendCode {

    private String original_number;
    private int sum_number;
    private int no_trans_number;

    public String getOriginal_number() {
        return original_number;
    }

    public void setOriginal_number(String original_number) {
        this.original_number = original_number;
    }

    public int getSum_number() {
        return sum_number;
    }

    public void setSum_number(int sum_number) {
        this.sum_number = sum_number;
    }

    public int getNo_trans_number() {
        return no_trans_number;
    }

    public void setNo_trans_number(int no_trans_number) {
        this.no_trans_number = no_trans_number;
    }
}
