package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bellavio.library.util.PreferenceUtils;
import com.dratetix.yjg.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Setting the payment password and changing the login password: the entries are checked before they are sent, encrypted. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    @Test
    public void matchingPasswordsAreSentAndConfirmed() throws Exception {
        StubServer server = StubServer.start();
        int before = server.received("sku/setPaymentPassword").size();
        PayPwdActivity activity = Robolectric.buildActivity(PayPwdActivity.class).setup().get();
        PreferenceUtils.setPrefString(activity, "GwkeyPref", "publickey", activity.encodeValue(LoginActivityTest.newPublicKey()));
        ((EditText) activity.findViewById(R.id.zgpaypwd_fl_et_login_pwd)).setText("login1");
        ((EditText) activity.findViewById(R.id.zgpaypwd_fl_et_pay_pwd)).setText("123456");
        ((EditText) activity.findViewById(R.id.zgpaypwd_fl_et_pay_pwd_comfirm)).setText("123457");
        activity.findViewById(R.id.zgpaypwd_fl_btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("sku/setPaymentPassword").size() == before);

        ((EditText) activity.findViewById(R.id.zgpaypwd_fl_et_pay_pwd_comfirm)).setText("123456");
        activity.findViewById(R.id.zgpaypwd_fl_btn_enter).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("设置成功", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        String sent = server.received("sku/setPaymentPassword").get(before).body;
        assertTrue(sent, sent.contains("passInfo") && !sent.contains("123456"));
    }

    @Test
    public void newLoginPasswordIsCheckedThenSentAndTheScreenCloses() throws Exception {
        StubServer server = StubServer.start();
        int before = server.received("sku/ModifyByOldLoginPassword").size();
        ResetLoginPwdActivity activity = Robolectric.buildActivity(ResetLoginPwdActivity.class).setup().get();
        PreferenceUtils.setPrefString(activity, "GwkeyPref", "publickey", activity.encryptPassword(LoginActivityTest.newPublicKey()));
        ((EditText) activity.findViewById(R.id.old_pwd_et)).setText("oldpass1");
        ((EditText) activity.findViewById(R.id.new_pwd_et)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.new_pwd_et_comfirm)).setText("newpass2");
        activity.findViewById(R.id.zgpaypwd_fl_btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("sku/ModifyByOldLoginPassword").size() == before);

        ((EditText) activity.findViewById(R.id.new_pwd_et_comfirm)).setText("newpass1");
        activity.findViewById(R.id.zgpaypwd_fl_btn_enter).performClick();
        Wait.until(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        String sent = server.received("sku/ModifyByOldLoginPassword").get(before).body;
        assertTrue(sent, sent.contains("newPass") && !sent.contains("newpass1"));
    }
}
