package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bellavio.microbusiness.util.MobclickAgentUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The library's analytics events reach Umeng's MobclickAgent, here a shadow that notes each event id. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MobclickAgentUtilTest.ShadowMobclickAgent.class)
public class MobclickAgentUtilTest {

    @Test
    public void eventsAreReportedInANormalBuild() {
        Context context = RuntimeEnvironment.getApplication();
        MobclickAgentUtil.onEvent(context, MobclickAgentUtil.EVENT_BILL);
        MobclickAgentUtil.onEventValue(context, MobclickAgentUtil.EVENT_PAY, 1, "sku", "pay", MobclickAgentUtil.PAY_TYPE_POINT,
                MobclickAgentUtil.PURCHASE_TYPE_SCAN);
        assertEquals(List.of("bill", "gft_pay"), ShadowMobclickAgent.events);
    }

    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        static final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
        }

        @Implementation
        protected static void onEvent(Context context, String id) {
            events.add(id);
        }

        @Implementation
        protected static void onEventValue(Context context, String id, java.util.Map<String, String> map, int value) {
            events.add(id);
        }
    }
}
