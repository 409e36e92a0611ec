package com.dratetix.yjg.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dratetix.yjg.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Searching shops: a keyword typed on the search screen is sent and the shops found are listed. */
@RunWith(RobolectricTestRunner.class)
public class TotalSearchActivityTest {

    @Test
    public void typedKeywordListsTheShopsFound() throws Exception {
        StubServer server = StubServer.start();
        TotalSearchActivity activity = Robolectric.buildActivity(TotalSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search_key)).setText("生鲜");

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < 100 && server.received("sku/getSearchList").isEmpty(); i++) {
            Thread.sleep(20);
        }
        List<StubServer.Request> sent = server.received("sku/getSearchList");
        assertTrue(sent.get(sent.size() - 1).body, sent.get(sent.size() - 1).body.contains("\"keywords\":\"生鲜\""));
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // LRecyclerView's adapter adds its refresh header and load-more footer around the shops.
        assertEquals(2, ((SearchResultFragment) activity.getSupportFragmentManager().getFragments().get(0)).listBeans.size());
    }

    @Test
    public void searchAnsweredWithAnErrorEndsTheLoadingWithoutShops() throws Exception {
        StubServer server = StubServer.start();
        TotalSearchActivity activity = Robolectric.buildActivity(TotalSearchActivity.class).setup().get();
        // The stand-in answers this keyword with an error code and no result data.
        ((EditText) activity.findViewById(R.id.edit_search_key)).setText("busy");

        for (int i = 0; i < 100 && server.received("sku/getSearchList").stream().noneMatch(r -> r.body.contains("\"keywords\":\"busy\"")); i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 100 && activity.findViewById(R.id.load).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.load).getVisibility());
        assertEquals(0, ((SearchResultFragment) activity.getSupportFragmentManager().getFragments().get(0)).listBeans.size());
    }
}
