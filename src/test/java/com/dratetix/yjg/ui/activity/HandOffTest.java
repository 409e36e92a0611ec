package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
        Wait.until(() -> rowNamed(rows, R.id.tv_package_name, "超市优惠套餐") != null);
        rowNamed(rows, R.id.tv_package_name, "超市优惠套餐").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(PackageDetailActivity.class, next).setup().get();
        Button pause = detail.findViewById(R.id.leftBtnPause);
        Wait.until(() -> pause.getText().length() > 0);
        assertEquals("暂停", pause.getText().toString());
        assertTrue(detail.findViewById(R.id.rightPackageSet).isEnabled());

        // 套餐设置: the shops looked up by two GW numbers, each picked and confirmed, are what 保存 sends;
        // an unknown number finds none.
        detail.findViewById(R.id.rightPackageSet).performClick();
        Activity setting = Robolectric.buildActivity(CouponSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Wait.until(() -> ((TextView) setting.findViewById(R.id.mostShopCountTv)).getText().length() > 0);
        pickShopOf(setting, "GW7654321", "东门便利店", false);
        pickShopOf(setting, "GW7654322", "阳光水果行", true);
        // A shop tapped off in the dialog stays picked when the dialog is cancelled.
        tapShopOf(setting, "GW7654321", "东门便利店", false, R.id.dialog_textview_cancle);
        ((TextView) setting.findViewById(R.id.transGwNumEt)).setText("GW0000000");
        setting.findViewById(R.id.searchIv).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        assertEquals("该GW号下没有可指定的门店", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertEquals(2, ((ViewGroup) setting.findViewById(R.id.couponRecyclerView)).getChildCount());
        int before = server.received("sku/active").size();
        setting.findViewById(R.id.couponSetBtn).performClick();
        Wait.until(() -> server.received("sku/active").size() > before);
        String sent = Wait.last(server, "sku/active");
        assertTrue(sent, sent.contains("\"salesOutletUniqueID\":[\"S2001\",\"S2002\"]"));
    }

    @Test
    public void packageListAnsweredWithAnErrorEndsItsRefresh() {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("C500");
        GwtKeyApp.getInstance().setUserBean(user);
        Activity list = Robolectric.buildActivity(PackageListActivity.class).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        assertEquals("套餐列表暂不可查询", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertFalse(((LRecyclerView) list.findViewById(R.id.promotionListRecyclerView)).isRefreshing());
    }

    private static void pickShopOf(Activity setting, String gwNumber, String shop, boolean tapAgain) {
        tapShopOf(setting, gwNumber, shop, tapAgain, R.id.dialog_textview_ok);
        ViewGroup picked = setting.findViewById(R.id.couponRecyclerView);
        Wait.until(() -> rowNamed(picked, R.id.shopNameTv, shop) != null);
    }

    private static void tapShopOf(Activity setting, String gwNumber, String shop, boolean tapAgain, int button) {
        ((TextView) setting.findViewById(R.id.transGwNumEt)).setText(gwNumber);
        setting.findViewById(R.id.searchIv).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ViewGroup shops = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shopListRv);
        Wait.until(() -> shops.getChildCount() == 1);
        TextView found = shops.getChildAt(0).findViewById(R.id.shop_select_tv);
        assertEquals(shop, found.getText().toString());
        found.performClick();
        if (tapAgain) { // taken off and chosen again: it stays chosen
            found.performClick();
            found.performClick();
        }
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
    }

    private static View rowNamed(ViewGroup list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(nameId);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
