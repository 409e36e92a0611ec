package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellavio.library.util.PreferenceUtils;
import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Logging in with a typed account and password on the new login screen. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    @Test
    public void typedAccountLogsInAndOpensTheMainScreen() throws Exception {
        StubServer server = StubServer.start();
        int before = server.received("sku/userLogin").size();
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        PreferenceUtils.setPrefString(activity, "GwkeyPref", "publickey", activity.encryptPassword(LoginActivityTest.newPublicKey()));

        activity.mEtPassword.setText("secret1");
        activity.findViewById(R.id.login_accountet_ibtn_new_gw_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.login_accountet_btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_account_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("sku/userLogin").size() == before);

        activity.mEtGwNumber.setText("GW100");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.login_accountet_btn_enter).performClick();
        Intent next = LoginActivityTest.awaitNextActivity(activity);
        assertEquals(LoginActivity.MAIN_SCREEN, next.getComponent().getClassName());
        assertEquals(before + 1, server.received("sku/userLogin").size());
        assertEquals("GW100", PreferenceUtils.getPrefString(activity, "GwkeyPref", "pwd_login_account", ""));
        assertTrue(activity.isFinishing());
    }
}
