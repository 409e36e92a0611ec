package com.dratetix.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dratetix.cs.activity.CustomerServicesActivity;
import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerServicesActivityTest {

    /**
     * The customer service home lists the question categories the backend answers with, asked with
     * the token that it fetches first when none is stored.
     */
    @Test
    public void listsTheQuestionCategories() throws Exception {
        StubServer server = StubServer.start();
        CustomerServicesActivity activity = Robolectric.buildActivity(CustomerServicesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.cs_question_rv);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        List<StubServer.Request> asked = server.received("API/api/category/adm/queryCategoriesAndQuestionsByParentID");
        String body = asked.get(asked.size() - 1).body;
        assertTrue(body, body.contains("token=CS-TOKEN-1"));
    }
}
