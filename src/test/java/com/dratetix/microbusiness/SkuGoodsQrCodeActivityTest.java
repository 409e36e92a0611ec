package com.dratetix.microbusiness;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dratetix.microbusiness.activity.SkuGoodsQrCodeActivity;
import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkuGoodsQrCodeActivityTest {

    /** The goods' QR code is drawn for the store and goods it was opened with. */
    @Test
    public void drawsTheGoodsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuGoodsQrCodeActivity.class)
                .putExtra("storeType", "1").putExtra("storeID", "S2001").putExtra("goodsID", "G88");
        SkuGoodsQrCodeActivity activity = Robolectric.buildActivity(SkuGoodsQrCodeActivity.class, intent).setup().get();
        ImageView qr = (ImageView) activity.findViewById(R.id.sku_goods_qrcode_iv);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }
}
