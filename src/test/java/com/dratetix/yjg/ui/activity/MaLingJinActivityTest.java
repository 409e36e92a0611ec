package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratetix.yjg.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The service-code prize list loads from the backend and is shown instead of the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MaLingJinActivityTest {

    @Test
    public void listsThePrizesOfTheUsersServiceCodes() {
        StubServer server = StubServer.start();
        MaLingJinActivity activity = Robolectric.buildActivity(MaLingJinActivity.class).setup().get();
        LRecyclerView list = activity.findViewById(R.id.rv_service_code);
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        Wait.until(() -> adapter.getItemCount() - adapter.getHeaderViewsCount() - adapter.getFooterViewsCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertTrue(server.received("sku/getMaLingjinList").get(0).body.contains("\"orderType\":0"));
    }
}
