package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bellavio.library.util.PreferenceUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.database.EntityDao;
import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.util.PrefsListStore;

import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Logging in with account and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginWithPasswordKeepsTheUserAndOpensTheMainScreen() throws Exception {
        StubServer server = StubServer.start();
        LoginActivity activity = open("13800138000");
        PreferenceUtils.setPrefString(activity, "GwkeyPref", "publickey", activity.encryptPassword(newPublicKey()));

        int sentBefore = server.received("sku/userLogin").size();
        activity.findViewById(R.id.login_accountet_btn_enter).performClick();
        assertEquals(activity.getString(R.string.login_account_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, server.received("sku/userLogin").size());

        shadowOf(Looper.getMainLooper()).idle();
        activity.mEtPassword.setText("secret1");
        activity.findViewById(R.id.login_accountet_btn_enter).performClick();
        Intent next = awaitNextActivity(activity);
        assertEquals(LoginActivity.MAIN_SCREEN, next.getComponent().getClassName());
        String sent = Wait.last(server, "sku/userLogin");
        assertTrue(sent, sent.contains("\"loginInfo\""));
        assertEquals("U100", PreferenceUtils.getPrefString(activity, "GwkeyPref", "uid", ""));
        assertEquals("GW100", activity.decrypt(PreferenceUtils.getPrefString(activity, "GwkeyPref", "gwNumber", "")));
        assertEquals("13800138000", PreferenceUtils.getPrefString(activity, "GwkeyPref", "pwd_login_account", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordSignInKeepsTheServicePhoneAndOpensTheMainScreen() throws Exception {
        StubServer.start();
        PwdForLoginActivity activity = Robolectric.buildActivity(PwdForLoginActivity.class).setup().get();
        PreferenceUtils.setPrefString(activity, "GwkeyPref", "publickey", activity.encryptPassword(newPublicKey()));
        ((EditText) activity.findViewById(R.id.loginAccountEt)).setText("GW100");
        ((EditText) activity.findViewById(R.id.pwdEt)).setText("secret1");
        activity.findViewById(R.id.quick_login_btn).performClick();
        // Right after the login the screen asks for the service phone, kept from the answer's Value1.
        Wait.until(() -> "400-000-0000".equals(PreferenceUtils.getPrefString(activity, "GwkeyPref", "service_phone", "")));
        assertEquals(YJGMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsCodeSignInFromThePasswordScreenOpensTheMainScreen() throws Exception {
        StubServer server = StubServer.start();
        PwdForLoginActivity pwd = Robolectric.buildActivity(PwdForLoginActivity.class).setup().get();
        QuickLoginActivity quick = signInWithSmsCode(pwd);
        assertTrue(Wait.last(server, "sku/userQuickLogin").contains("\"loginInfo\""));
        assertEquals(YJGMainActivity.class.getName(), shadowOf(quick).getNextStartedActivity().getComponent().getClassName());
        assertEquals("U100", PreferenceUtils.getPrefString(quick, "GwkeyPref", "uid", ""));
        assertTrue(quick.isFinishing() && pwd.isFinishing());
    }

    @Test
    public void smsCodeSignInKeepsTheEarlierSignInInTheAvatarHistory() throws Exception {
        StubServer.start();
        PwdForLoginActivity pwd = Robolectric.buildActivity(PwdForLoginActivity.class).setup().get();
        EntityDao avatars = new EntityDao();
        avatars.insert(new SkuLoginAvatarBean(null, "GW099", "13800138001", null, 0));
        signInWithSmsCode(pwd);
        List<SkuLoginAvatarBean> kept = avatars.loadAll();
        assertEquals(2, kept.size());
        assertEquals("GW099", kept.get(0).getUserGwNum());
        assertEquals(1, kept.get(0).getSortLoginTime());
        assertEquals("GW100", kept.get(1).getUserGwNum());
        assertEquals(0, kept.get(1).getSortLoginTime());
    }

    @Test
    public void aStoredListOfAccountsReadsBackAsAccounts() {
        PrefsListStore store = new PrefsListStore(RuntimeEnvironment.getApplication(), "GwNum");
        store.saveList("accounts", Arrays.asList(new SkuLoginAvatarBean(null, "GW099", "13800138001", null, 0)));
        assertEquals("GW099", store.getList("accounts", SkuLoginAvatarBean.class).get(0).getUserGwNum());
    }

    /** Signs in with an SMS code on the quick login that the password screen opens; returns it once signed in. */
    static QuickLoginActivity signInWithSmsCode(PwdForLoginActivity pwd) throws Exception {
        PreferenceUtils.setPrefString(pwd, "GwkeyPref", "publickey", pwd.encryptPassword(newPublicKey()));
        pwd.findViewById(R.id.title_bar).findViewById(R.id.right_ll).performClick();
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, shadowOf(pwd).getNextStartedActivity()).setup().get();
        ((EditText) quick.findViewById(R.id.loginAccountEt)).setText("13800138000");
        quick.findViewById(R.id.checkCodeBtn).performClick();
        Wait.until(() -> !quick.findViewById(R.id.checkCodeBtn).isEnabled());
        ((EditText) quick.findViewById(R.id.checkCodeEt)).setText("123456");
        quick.findViewById(R.id.quick_login_btn).performClick();
        Wait.until(() -> "400-000-0000".equals(PreferenceUtils.getPrefString(quick, "GwkeyPref", "service_phone", "")));
        return quick;
    }

    /** A public key in the form the launcher stores (Base64 of X.509), as the backend hands it out. */
    static String newPublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
    }

    static LoginActivity open(String account) {
        Intent intent = new Intent().putExtra("gwNumber", account);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until the screen has started another one (the request runs on its own thread). */
    static Intent awaitNextActivity(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        assertNull("no screen was started: " + ShadowToast.getTextOfLatestToast(), "timeout");
        return null;
    }
}
