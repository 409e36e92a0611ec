package com.dratetix.fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.fresh.activity.FmStoreSubmitActivity;
import com.dratetix.yjg.ui.activity.Wait;
import com.dratetix.microbusiness.activity.SkuStoreDetailsActivity;
import com.dratetix.microbusiness.fragment.SkuStoreGoodsDetailsFragment;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The fresh machines the backend lists, a machine's store with its goods, and the order of two of them up to the payment. */
@RunWith(RobolectricTestRunner.class)
public class FreshMachineActivityTest {

    @Test
    public void machineOpensItsStoreWhoseOrderGoesToPayment() {
        StubServer server = StubServer.start();
        GwtKeyApp.getInstance().setAppType("3"); // as the main menu's fresh entry sets it
        LoginInfo user = new LoginInfo();
        user.setUid("U100");
        GwtKeyApp.getInstance().setUserBean(user);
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

        // The store opens on the machine's goods; one of each of two goes into the order.
        SkuStoreDetailsActivity details = Robolectric.buildActivity(SkuStoreDetailsActivity.class, store).setup().get();
        Wait.until(() -> goodsList(details) != null && goodsList(details).getAdapter().getCount() == 2);
        ListView goods = goodsList(details);
        View apple = goods.getAdapter().getView(0, null, goods);
        assertEquals("红富士苹果", ((TextView) apple.findViewById(R.id.sku_store_gd_item_rl_tv_name)).getText().toString());
        apple.findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        details.findViewById(R.id.fragment_sku_order_goods_btn_settlement).performClick();
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(FmStoreSubmitActivity.class.getName(), order.getComponent().getClassName());

        FmStoreSubmitActivity submit = Robolectric.buildActivity(FmStoreSubmitActivity.class, order).setup().get();
        assertEquals("12.50", ((TextView) submit.findViewById(R.id.fm_submit_total_tv)).getText().toString());
        int orders = server.received("cOrder/create").size();
        submit.findViewById(R.id.fm_submit_btn).performClick();
        submit.findViewById(R.id.fm_submit_btn).performClick(); // a second tap before the answer
        Wait.until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent payment = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        long settled = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > settled);
        assertEquals("one order for the two taps", orders + 1, server.received("cOrder/create").size());
        String sent = last(server, "cOrder/create");
        assertTrue(sent, sent.contains("sid=F3002") && sent.contains("type=3") && sent.contains("G3101") && sent.contains("G3102"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payment).setup().get();
        assertEquals("12.50", ((TextView) pay.findViewById(R.id.payamount)).getText().toString());
    }

    private static ListView goodsList(SkuStoreDetailsActivity details) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof SkuStoreGoodsDetailsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }

    static String last(StubServer server, String path) {
        java.util.List<StubServer.Request> sent = server.received(path);
        return sent.get(sent.size() - 1).body;
    }
}
