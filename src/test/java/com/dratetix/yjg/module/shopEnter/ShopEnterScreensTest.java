package com.dratetix.yjg.module.shopEnter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The end screens of the shop enrolment: the success page and the closed-shop page. */
@RunWith(RobolectricTestRunner.class)
public class ShopEnterScreensTest {

    @Test
    public void successPageCopiesTheMerchantAppAddressAndOpensItsDownload() {
        EnterSuccessActivity activity = Robolectric.buildActivity(EnterSuccessActivity.class).setup().get();
        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.merchant-app.example/#/download", clipboard.getText().toString());

        activity.findViewById(R.id.btn_download_gzg).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.merchant-app.example/#/download", download.getDataString());
    }

    @Test
    public void closedShopCallsTheSavedServiceNumber() {
        ShopClosedActivity activity = Robolectric.buildActivity(ShopClosedActivity.class).setup().get();
        activity.getSharedPreferences("GwkeyPref", Context.MODE_PRIVATE).edit().putString("service_phone", "400-123-4567").commit();
        activity.findViewById(R.id.tv_customer_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bottom2).performClick();
        Intent call = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("tel:400-123-4567", call.getDataString());
    }
}
