package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratetix.yjg.R;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The news list loads its page from the backend and a tapped item opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void listsTheNewsAndOpensTheTappedOne() throws Exception {
        StubServer server = StubServer.start();
        int before = server.received("sku/getNewsList").size();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        Wait.until(() -> adapter.getItemCount() - adapter.getHeaderViewsCount() - adapter.getFooterViewsCount() == 2);
        assertTrue(server.received("sku/getNewsList").size() > before);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(adapter.getHeaderViewsCount() + 1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("积分规则调整", next.getStringExtra("title"));
    }

}
