package com.dratetix.yjg.module.shopEnter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellavio.library.bean.ShopApplyInfo;
import com.dratetix.yjg.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop enrolment: from the start page to the store step, and a complete store step on to the licence step. */
@RunWith(RobolectricTestRunner.class)
public class ShopEnterFlowTest {

    @Test
    public void enrolmentStartsOnTheStoreStepWithAnEmptyApplication() {
        EnterInitActivity start = Robolectric.buildActivity(EnterInitActivity.class).setup().get();
        start.findViewById(R.id.btn_immediately_enter).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(StoreMsgOneActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("storeInfo"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void completeStoreStepGoesOnWithTheStoreDetails() {
        ShopApplyInfo draft = new ShopApplyInfo();
        draft.setBusinessCategoryID(3);
        draft.setBusinessCategoryName("超市");
        draft.setProvince(19);
        draft.setCity(1601);
        draft.setDistrict(3634);
        draft.setAddress("天河路100号");
        draft.setLatitude(23.13);
        draft.setLongitude(113.32);
        draft.setStoreName("绿叶生鲜超市");
        draft.setStoreLogo("logo.png");
        draft.setStoreMobile("020-12345678");
        draft.setOpenTime(8.30);
        draft.setCloseTime(22.00);
        ShopApplyInfo.ImagesBean images = new ShopApplyInfo.ImagesBean();
        images.setShopSigns(Collections.singletonList("sign.png"));
        images.setCashierDeskImg(Collections.singletonList("cashier.png"));
        images.setShopEnvironmentMap(Collections.singletonList("env.png"));
        draft.setImages(images);
        draft.setContactName("张三");
        draft.setContactMobile("13800138000");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMsgOneActivity.class).putExtra("storeInfo", draft);
        StoreMsgOneActivity step = Robolectric.buildActivity(StoreMsgOneActivity.class, intent).setup().get();
        step.findViewById(R.id.btn_next_step).performClick();

        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(StoreMsgTwoActivity.class.getName(), next.getComponent().getClassName());
        ShopApplyInfo sent = (ShopApplyInfo) next.getSerializableExtra("storeInfo");
        assertEquals("绿叶生鲜超市", sent.getStoreName());
        assertEquals(8.30, sent.getOpenTime(), 0.001);
        assertEquals("13800138000", sent.getContactMobile());
    }
}
