package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

/** What a screen hands the next one reaches it in the form the next one reads. */
@RunWith(RobolectricTestRunner.class)
public class HandOffTest {

    @Test
    public void cashAccountDetailOpensTheUserAccountRecords() {
        StubServer server = StubServer.start();
        Activity cash = Robolectric.buildActivity(SkuCashAccountActivity.class).setup().get();
        cash.findViewById(R.id.title_bar).findViewById(R.id.right_ll).performClick();
        Intent next = shadowOf(cash).getNextStartedActivity();
        assertEquals(SkuAccountDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        int before = server.received("sku/getBalanceChangeRecord").size();
        Robolectric.buildActivity(SkuAccountDetailActivity.class, next).setup();
        Wait.until(() -> server.received("sku/getBalanceChangeRecord").size() > before);
        String sent = Wait.last(server, "sku/getBalanceChangeRecord");
        assertTrue(sent, sent.contains("\"balanceTypes\":[\"1\",\"11\",\"26\"]"));
    }

    @Test
    public void packageInUseOpensWithItsPauseButtonAndSavesTheShopPickedInItsSettings() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("C100");
        GwtKeyApp.getInstance().setUserBean(user);
        Activity list = Robolectric.buildActivity(PackageListActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.promotionListRecyclerView);
        Wait.until(() -> rowNamed(rows, "超市优惠套餐") != null);
        rowNamed(rows, "超市优惠套餐").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(PackageDetailActivity.class, next).setup().get();
        Button pause = detail.findViewById(R.id.leftBtnPause);
        Wait.until(() -> pause.getText().length() > 0);
        assertEquals("暂停", pause.getText().toString());
        assertTrue(detail.findViewById(R.id.rightPackageSet).isEnabled());

        // 套餐设置: the shop looked up by GW number, picked and confirmed, is what 保存 sends.
        detail.findViewById(R.id.rightPackageSet).performClick();
        Activity setting = Robolectric.buildActivity(CouponSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Wait.until(() -> ((TextView) setting.findViewById(R.id.mostShopCountTv)).getText().length() > 0);
        ((TextView) setting.findViewById(R.id.transGwNumEt)).setText("GW7654321");
        setting.findViewById(R.id.searchIv).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ViewGroup shops = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shopListRv);
        Wait.until(() -> shops.getChildCount() == 1);
        shops.getChildAt(0).findViewById(R.id.shop_select_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_textview_ok).performClick();
        int before = server.received("sku/active").size();
        setting.findViewById(R.id.couponSetBtn).performClick();
        Wait.until(() -> server.received("sku/active").size() > before);
        String sent = Wait.last(server, "sku/active");
        assertTrue(sent, sent.contains("\"salesOutletUniqueID\":[\"S2001\"]"));
    }

    private static View rowNamed(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.tv_package_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
