package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.library.bean.TrustAccountBean;
import com.bellavio.library.util.PreferenceUtils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** The points account: balance and coins to exchange, the exchange records, and a coin's exchange rule. */
@RunWith(RobolectricTestRunner.class)
public class IntegralScreensTest {

    @Test
    public void accountShowsBalanceAndCoinsAndLeadsToTheRecords() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(IntegralAccountActivity.class).setup().get();
        TextView amount = activity.findViewById(R.id.tv_amount);
        Wait.until(() -> "1,234.50".contentEquals(amount.getText()) && items(activity, R.id.rv_service_code) == 1);

        activity.findViewById(R.id.tv_exchange_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeListActivity.class.getName(), next.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(ExchangeListActivity.class, next).setup().get();
        Wait.until(() -> items(records, R.id.rv_exchange_list) == 2);
    }

    @Test
    public void issueRecordsAreListed() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(IssueListActivity.class).setup().get();
        Wait.until(() -> items(activity, R.id.rv_exchange_list) == 2);
    }

    @Test
    public void exchangeRuleOfACoinIsShown() {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("virtualCoinUID", "VC1");
        Activity activity = Robolectric.buildActivity(ExchangeRulesActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.wv_detail);
        Wait.until(() -> shadowOf(web).getLastLoadData() != null || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String shown = shadowOf(web).getLastLoadData() != null ? shadowOf(web).getLastLoadData().data : shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("每10积分兑换1个购物币"));
        assertTrue(Wait.last(server, "sku/getVirtualCoinExchangeRule").contains("VC1"));
    }

    @Test
    public void trustAccountCashIsTransferredToTheUser() {
        StubServer server = StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setPrefString(app, "GwkeyPref", "gwNumber", new BaseNewActivity().encryptPassword("GW100"));
        TrustAccountBean account = new Gson().fromJson("{\"cash\":\"500\",\"availableCash\":\"300\",\"point\":\"0\","
                + "\"availablePoint\":\"0\",\"trustUserCode\":\"T900\"}", TrustAccountBean.class);
        Intent intent = new Intent().putExtra("believeAccount", account);
        Activity activity = Robolectric.buildActivity(BelieveTransferAccountsActivity.class, intent).setup().get();
        assertEquals("T900", ((TextView) activity.findViewById(R.id.tv_my_gw_number)).getText().toString());

        EditText amount = activity.findViewById(R.id.ed_transfer_money);
        // No more than the available cash can be typed in.
        amount.setText("");
        amount.getText().append("400");
        assertEquals("300", amount.getText().toString());
        amount.setText("120");
        activity.findViewById(R.id.bt_transfer).performClick();
        Wait.until(activity::isFinishing);
        String sent = Wait.last(server, "sku/balanceTransfers");
        assertTrue(sent, sent.contains("\"sourceUserCode\":\"T900\"") && sent.contains("\"destUserCode\":\"GW100\"")
                && sent.contains("\"transferAmount\":\"120\"") && sent.contains("\"transferType\":2"));
    }

    private static int items(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
