package com.dratetix.yjg.ui.activity;

/**
 * The voucher purchase entry screen (layout activity_coupon_purchase). It is the screen that
 * CouponTypeActivity already implements; CouponPurchaseActivity_ViewBinding binds the same views and
 * handlers on it.
 */
public class CouponPurchaseActivity extends CouponTypeActivity {
}
