package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpgradeCodeStatusBean;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stub.StubServer;

/** An upgrade-code purchase that leaves an amount owed goes on to the substitute-payment application. */
@RunWith(RobolectricTestRunner.class)
public class StartPrepayActivityTest {

    @Test
    public void owedPurchaseIsAppliedForWithTheListedMember() throws Exception {
        StubServer server = StubServer.start();
        int sentBefore = server.received("sku/applySubstitute").size();
        LoginInfo user = new LoginInfo();
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);
        PreferenceUtils.setPrefString(GwtKeyApp.getInstance(), "GwkeyPref", "publickey",
                SkuUtils.encryptStr(LoginActivityTest.newPublicKey()));

        // As the upgrade-code screen hands a purchase of 3 codes on.
        HashMap<String, String> purchase = new HashMap<>();
        purchase.put("number", "3");
        purchase.put("amount", "300");
        SkuBaseResponse<Object> order = new SkuBaseResponse<>();
        order.setResData(purchase);
        Intent intent = new Intent(GwtKeyApp.getInstance(), ServerCodePayActivity.class).putExtra("SkuBaseResponse", order);
        ServerCodePayActivity pay = Robolectric.buildActivity(ServerCodePayActivity.class, intent).setup().get();
        LinearLayout modes = pay.findViewById(R.id.pay_mode);
        Wait.until(() -> modes.getChildCount() > 0);
        ((CheckBox) modes.getChildAt(0).findViewById(R.id.checkbox1)).setChecked(true);
        ((EditText) modes.getChildAt(0).findViewById(R.id.editText1)).setText("150");
        pay.findViewById(R.id.btn_submit_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edt)).setText("123456");

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Wait.until(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(StartPrepayActivity.class.getName(), next.getComponent().getClassName());

        StartPrepayActivity prepay = Robolectric.buildActivity(StartPrepayActivity.class, next).setup().get();
        assertEquals("示例便利店", ((TextView) prepay.findViewById(R.id.tv_store_name)).getText().toString());
        View row = firstRow(prepay);
        ((EditText) row.findViewById(R.id.edt_gw)).setText("GW7654321");
        ((EditText) row.findViewById(R.id.edt_amount)).setText("150");
        prepay.findViewById(R.id.btn_submit).performClick();

        Wait.until(() -> server.received("sku/applySubstitute").size() > sentBefore);
        String sent = Wait.last(server, "sku/applySubstitute");
        assertTrue(sent, sent.contains("\"salesOderUID\":\"SO-2001\"")
                && sent.contains("{\"userCode\":\"GW7654321\",\"amount\":\"150\"}"));
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "代付申请已提交".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(prepay.isFinishing());
    }

    @Test
    public void blankRowOrShortTotalIsRefusedAndNothingIsSent() {
        StubServer server = StubServer.start();
        int checksBefore = server.received("sku/checkPayForAnotherInfo").size();
        UpgradeCodeStatusBean owed = new UpgradeCodeStatusBean();
        owed.setAmount("150.00");
        owed.setStatus(true);
        owed.setSalesOderUID("SO-2001");
        SkuBaseResponse<UpgradeCodeStatusBean> response = new SkuBaseResponse<>();
        response.setResData(owed);
        Intent intent = new Intent(GwtKeyApp.getInstance(), StartPrepayActivity.class).putExtra("SkuBaseResponse", response);
        StartPrepayActivity prepay = Robolectric.buildActivity(StartPrepayActivity.class, intent).setup().get();
        RecyclerView rows = prepay.findViewById(R.id.rv_prepay);
        View row = firstRow(prepay);

        row.findViewById(R.id.iv_add).performClick();
        assertEquals("请填写完整的代付人GW号及代付金额", latestMessage());
        assertEquals(1, rows.getAdapter().getItemCount());
        ((EditText) row.findViewById(R.id.edt_gw)).setText("GW7654321");
        prepay.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完整的代付人GW号及代付金额", latestMessage());

        ((EditText) row.findViewById(R.id.edt_amount)).setText("100");
        prepay.findViewById(R.id.btn_submit).performClick();
        assertEquals("代付金额不能小于150.00", latestMessage());
        assertEquals(checksBefore, server.received("sku/checkPayForAnotherInfo").size());
    }

    private static View firstRow(StartPrepayActivity prepay) {
        RecyclerView rows = prepay.findViewById(R.id.rv_prepay);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }

    private static String latestMessage() {
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }
}
