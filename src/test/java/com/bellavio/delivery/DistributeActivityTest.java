package com.bellavio.delivery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellavio.TestSupport;
import com.bellavio.delivery.ui.DistributeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** The delivery screen as the main menu opens it: the distributor, the order lists, grabbing and going on line. */
@RunWith(RobolectricTestRunner.class)
public class DistributeActivityTest {

    @Test
    public void ordersAreShownGrabbedAndTheDistributorGoesOnLine() throws Exception {
        StubServer server = StubServer.start();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        DeliveryInitializer.initialize(RuntimeEnvironment.getApplication());
        DistributeActivity activity = Robolectric.buildActivity(DistributeActivity.class).setup().visible().get();
        TextView state = activity.findViewById(R.id.distribute_tv_state);
        RecyclerView waiting = activity.findViewById(R.id.distribute_rv_wait);
        RecyclerView jobs = activity.findViewById(R.id.distribute_rv_job);
        TestSupport.await(() -> state.getText().length() > 0
                && waiting.getAdapter().getItemCount() == 1 && jobs.getAdapter().getItemCount() == 1);
        assertEquals("李四  离线", state.getText().toString());

        waiting.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        waiting.layout(0, 0, 480, 800);
        View row = waiting.getChildAt(0);
        assertEquals("天河路1号", ((TextView) row.findViewById(R.id.tv_order_fetch_address)).getText().toString());
        row.findViewById(R.id.btn_order_rob).performClick();
        TestSupport.await(() -> server.received("cOrder/grabOrder").size() > 0);
        String grab = server.received("cOrder/grabOrder").get(0).body;
        assertEquals(true, grab.contains("orderCode=DO801") && grab.contains("token=tok"));

        activity.findViewById(R.id.ll_delivery_menu).performClick();
        TestSupport.await(() -> state.getText().toString().contains("在线"));
        assertEquals(true, server.received("cMember/changeOnOffOnline").get(0).body.contains("status=1"));
    }
}
