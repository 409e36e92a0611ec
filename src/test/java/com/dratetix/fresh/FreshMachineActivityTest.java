package com.dratetix.fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratetix.fresh.activity.FmStoreSubmitActivity;
import com.dratetix.yjg.ui.activity.Wait;
import com.dratetix.microbusiness.activity.SkuStoreDetailsActivity;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The fresh machines the backend lists, a machine's store, and its order up to the payment. */
@RunWith(RobolectricTestRunner.class)
public class FreshMachineActivityTest {

    @Test
    public void machineOpensItsStoreWhoseOrderGoesToPayment() {
        StubServer server = StubServer.start();
        GwtKeyApp.getInstance().setAppType("3"); // as the main menu's fresh entry sets it
        FreshMachineActivity home = Robolectric.buildActivity(FreshMachineActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.fm_store_rv);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(last(server, "api/SalesOutlet/GetList").contains("\"salesOutletType\":[3]"));

        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals("生鲜柜·地铁站", ((TextView) row.itemView.findViewById(R.id.sku_store_item_rl_tv_name)).getText().toString());
        row.itemView.findViewById(R.id.sku_store_main_relativelayout).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(SkuStoreDetailsActivity.class.getName(), store.getComponent().getClassName());

        SkuStoreDetailsActivity details = Robolectric.buildActivity(SkuStoreDetailsActivity.class, store).setup().get();
        details.findViewById(R.id.fragment_sku_order_goods_btn_settlement).performClick();
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(FmStoreSubmitActivity.class.getName(), order.getComponent().getClassName());

        FmStoreSubmitActivity submit = Robolectric.buildActivity(FmStoreSubmitActivity.class, order).setup().get();
        submit.findViewById(R.id.fm_submit_btn).performClick();
        Wait.until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        String sent = last(server, "cOrder/create");
        assertTrue(sent, sent.contains("sid=F3002") && sent.contains("type=3"));
    }

    static String last(StubServer server, String path) {
        java.util.List<StubServer.Request> sent = server.received(path);
        return sent.get(sent.size() - 1).body;
    }
}
