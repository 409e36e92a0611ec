/*
 * Holds an identifier string and two int counts, each read and written through its own getter and
 * setter; the counts stay 0 until set.
 */
package com.dratetix.yjg.data.bean;

public class RecommendCode {
    private  String original_number;//原始编号

//    <!--已产生分享赚值详单数量（count）-->
    private  int sum_number;

//    <!--未传递分享赚ទ的数量-->
    private int no_trans_number;

    /**
     * Returns the stored reference, which is null until the setter runs.
     */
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
