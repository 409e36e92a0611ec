package com.dratetix.microbusiness.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.QrCodeGenerator;

/**
 * The QR code of one goods of a store (extras "storeID" and "goodsID"), for another user to scan.
 */
public class SkuGoodsQrCodeActivity extends Activity {
    private static final int QR_SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_goods_qrcode);
        ImageView qrImage = (ImageView) findViewById(R.id.sku_goods_qrcode_iv);
        new QrCodeGenerator(qrImage, QR_SIZE, QR_SIZE, getIntent().getStringExtra("storeID"),
                getIntent().getStringExtra("goodsID")).showQrCode();
    }
}
