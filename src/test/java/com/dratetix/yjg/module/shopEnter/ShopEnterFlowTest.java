package com.dratetix.yjg.module.shopEnter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellavio.library.bean.ShopApplyInfo;
import com.dratetix.yjg.R;

import java.util.Collections;

import android.os.Looper;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.application.GwtKeyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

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

    @Test
    public void rejectedApplicationShowsWhyAndReopensForEditing() throws Exception {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);

        EnterDetialActivity detail = Robolectric.buildActivity(EnterDetialActivity.class).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_shop_statue);
        for (int i = 0; i < 150 && status.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("审核未通过", status.getText().toString());
        assertEquals("绿叶生鲜超市", ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("ABC****HIJ", ((TextView) detail.findViewById(R.id.tv_service_code)).getText().toString());

        detail.findViewById(R.id.ll_msg_main).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EnterShopMsgActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("门店照片不清晰，请重新上传", ((ShopApplyInfo) edit.getSerializableExtra("storeInfo")).getApprovalNote());
    }
}
