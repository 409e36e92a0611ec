package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.TestSupport;
import com.bellavio.microbusiness.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/** The SKU module as the main menu opens it: the stores tab, the orders tab and the mine tab with the user's points. */
@RunWith(RobolectricTestRunner.class)
public class SkuModuleTest {

    @Test
    public void storesOrdersAndPointsAreShown() throws Exception {
        StubServer server = StubServer.start();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        SKUInitializer.initialize(RuntimeEnvironment.getApplication());
        ActivityController<StockKeepingUnitActivity> controller =
                Robolectric.buildActivity(StockKeepingUnitActivity.class).setup().visible();
        StockKeepingUnitActivity activity = controller.get();

        TestSupport.await(() -> list(activity).getAdapter().getCount() == 1);
        assertEquals("便利店一号", text(list(activity).getAdapter().getView(0, null, list(activity)), R.id.sku_store_item_rl_tv_name));

        activity.findViewById(R.id.sku_ll_colnum_btn_order).performClick();
        TestSupport.await(() -> server.received("cOrder/list").size() > 0 && orders(activity).getAdapter().getCount() == 1);
        assertEquals("待取货", text(orders(activity).getAdapter().getView(0, null, orders(activity)), R.id.sku_order_item_rl_tv_order_state));

        activity.findViewById(R.id.sku_ll_colnum_btn_mine).performClick();
        TestSupport.await(() -> activity.findViewById(R.id.account_amount_left_tv) != null
                && "128.50".equals(((TextView) activity.findViewById(R.id.account_amount_left_tv)).getText().toString()));
        assertEquals("12.00", ((TextView) activity.findViewById(R.id.account_amount_right_tv)).getText().toString());

        // Recreated (as on a rotation), the screen takes its restored tabs back instead of adding new ones over them.
        controller.recreate();
        int mine = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            mine += f instanceof MineFragment ? 1 : 0;
        }
        assertEquals(1, mine);
    }

    private static ListView list(StockKeepingUnitActivity activity) {
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag("StoreFragment").getView();
    }

    private static ListView orders(StockKeepingUnitActivity activity) {
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag("OrderFragment").getView();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
