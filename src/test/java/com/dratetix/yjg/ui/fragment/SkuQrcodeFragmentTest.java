package com.dratetix.yjg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;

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
}
