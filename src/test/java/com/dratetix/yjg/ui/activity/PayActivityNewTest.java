package com.dratetix.yjg.ui.activity;

import static com.prisalia.sicpaysdk.CashierTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.PayActivityNewPar;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.prisalia.base.PrisaliaActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityNewTest {

    PayActivityNew pay;
    Intent cashierIntent;

    /** The cashier that the pay screen opens for the shop's order, paid by the third-party type at {@code type}. */
    ActivityController<PrisaliaActivity> openCashier(StubServer server, int type) {
        LoginInfo user = new LoginInfo();
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);
        // As the shop's order form hands on the order it placed.
        PayActivityNewPar par = new PayActivityNewPar();
        par.setDetailByCodeBean(new DetailByCodeBean("SO-31"));
        Intent intent = new Intent(GwtKeyApp.getInstance(), PayActivityNew.class).putExtra("PayActivityNewPar", par);
        pay = Robolectric.buildActivity(PayActivityNew.class, intent).setup().get();
        RadioGroup types = pay.findViewById(R.id.radioGroup);
        Wait.until(() -> types.getChildCount() > 1);
        ((CheckBox) types.getChildAt(type)).setChecked(true);
        pay.findViewById(R.id.btn_submit_pay).performClick();

        Wait.until(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        cashierIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertTrue(Wait.last(server, "sku/getPrePayment").contains("\"SalesOrderCode\":\"SO20240507031\""));
        return Robolectric.buildActivity(PrisaliaActivity.class, cashierIntent).setup();
    }

    @Test
    public void wechatPayGoesThroughTheCashierToTheResultWhichOpensTheWallet() throws Exception {
        StubServer server = StubServer.start();
        ActivityController<PrisaliaActivity> cashierScreen = openCashier(server, 1);
        PrisaliaActivity cashier = cashierScreen.get();
        ListView channels = cashier.findViewById(com.prisalia.R.id.base_lv);
        Wait.until(() -> rowOf(channels, "APPWECHAT") >= 0);
        assertTrue(Wait.last(server, "interfaceWeb2/appSDK/queryPayments.do").contains("<token_id><![CDATA[TK100]]></token_id>"));
        int row = rowOf(channels, "APPWECHAT");
        channels.performItemClick(null, row, channels.getItemIdAtPosition(row));
        Wait.until(() -> !server.received("interfaceWeb2/appSDK/paySubmit.do").isEmpty()
                && Wait.last(server, "interfaceWeb2/appSDK/paySubmit.do").contains("<![CDATA[APPWECHAT]]>"));

        // WeChat is handed the payment once the answer is in (no payment happens without WeChat);
        // back from it, the cashier reports it started, and the pay screen goes on to the order's result.
        Wait.until(() -> {
            cashierScreen.pause().resume();
            return cashier.isFinishing();
        });
        Intent answer = shadowOf(cashier).getResultIntent();
        assertEquals("01", new JSONObject(answer.getStringExtra("prisaliaPayResult")).getString("resp_code"));
        shadowOf(pay).receiveResult(cashierIntent, Activity.RESULT_OK, answer);
        Intent result = shadowOf(GwtKeyApp.getInstance()).getNextStartedActivity();
        assertEquals(PayResultActivityNew.class.getName(), result.getComponent().getClassName());
        // The result screen confirms the order (still unpaid) and offers to pay again.
        PayResultActivityNew shown = Robolectric.buildActivity(PayResultActivityNew.class, result).setup().get();
        Wait.until(() -> "支付失败".contentEquals(((TextView) shown.findViewById(R.id.tv_result_str)).getText()));
        assertEquals("重新支付", ((TextView) shown.btRight.getChildAt(0)).getText().toString());
        while (shadowOf(shown).getNextStartedActivity() != null) { } // the screens the cashier started
        shown.findViewById(R.id.bt_bottom).performClick();
        assertEquals(SkuWalletActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromTheAlipayPageShowsTheResultUnpaid() throws Exception {
        PrisaliaActivity cashier = openCashier(StubServer.start(), 0).get();
        ListView channels = cashier.findViewById(com.prisalia.R.id.base_lv);
        Wait.until(() -> rowOf(channels, "APPALIPAY") >= 0);
        int row = rowOf(channels, "APPALIPAY");
        channels.performItemClick(null, row, channels.getItemIdAtPosition(row));
        Wait.until(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);

        PrisaliaActivity alipay = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(cashier).getNextStartedActivityForResult().intent).setup().get();
        alipay.onBackPressed();
        PrisaliaActivity result = Robolectric.buildActivity(PrisaliaActivity.class,
                shadowOf(alipay).getNextStartedActivityForResult().intent).setup().get();
        TextView tip = result.findViewById(com.prisalia.R.id.prisalia_pay_result_tip);
        Wait.until(() -> "支付结果未知".contentEquals(tip.getText()));
    }
}
