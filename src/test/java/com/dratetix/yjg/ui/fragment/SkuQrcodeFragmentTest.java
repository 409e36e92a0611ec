package com.dratetix.yjg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The QR code tab: the signed-in user's invitation code, drawn as a registration QR code. */
@RunWith(RobolectricTestRunner.class)
public class SkuQrcodeFragmentTest {

    @Test
    public void showsTheUsersInvitationCodeAndItsQrCode() {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SkuQrcodeFragment fragment = SkuQrcodeFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals("邀请码 GW1234567", ((TextView) fragment.getView().findViewById(R.id.qrcode_info_tv)).getText().toString());
        ImageView qrcode = (ImageView) fragment.getView().findViewById(R.id.account_rl_user_iv_qrcode);
        assertNotNull(((BitmapDrawable) qrcode.getDrawable()).getBitmap());
    }

    @Test
    public void rawCodeVariantDrawsTheCodeItself() throws Exception {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreferenceUtils.setPrefString(host, "GwkeyPref", "gwNumber", SkuUtils.encryptStr("GW1234567"));

        android.support.v4.app.Fragment fragment = SkuQrcodeFragmentXiaoEr.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Bitmap qrcode = ((BitmapDrawable) ((ImageView) fragment.getView().findViewById(R.id.account_rl_user_iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qrcode.getWidth() * qrcode.getHeight()];
        qrcode.getPixels(pixels, 0, qrcode.getWidth(), 0, 0, qrcode.getWidth(), qrcode.getHeight());
        assertEquals("GW1234567", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qrcode.getWidth(), qrcode.getHeight(), pixels)))).getText());
    }
}
