package com.dratetix.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dratetix.cs.activity.ChattingActivity;
import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {

    private static ChattingActivity open(int categoryType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra("categoryType", categoryType);
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent);
        return controller.setup().get();
    }

    private static void waitFor(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A question and the robot's answer are shown, sent with the category, and kept for the next visit. */
    @Test
    public void questionAndAnswerAreShownAndKept() throws Exception {
        StubServer server = StubServer.start();
        ChattingActivity activity = open(3);
        ((EditText) activity.findViewById(R.id.cs_chat_input_et)).setText("订单多久发货？");
        activity.findViewById(R.id.cs_chat_send_btn).performClick();
        ListView list = (ListView) activity.findViewById(R.id.cs_chat_list);
        waitFor(list, 2);

        assertEquals(2, list.getAdapter().getCount());
        String sent = server.received("API/api/keySentences/adm/sendQuestion").get(0).body;
        assertTrue(sent, sent.contains("categoryID=3"));

        ListView again = (ListView) open(3).findViewById(R.id.cs_chat_list);
        assertEquals(2, again.getAdapter().getCount());
        assertEquals(0, ((ListView) open(5).findViewById(R.id.cs_chat_list)).getAdapter().getCount());
    }
}
