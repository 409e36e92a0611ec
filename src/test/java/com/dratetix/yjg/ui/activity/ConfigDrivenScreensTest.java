package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.module.search.TotalSearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stub.StubServer;

/** Screens whose features the backend's config entries (sku/getYJGConfigValue, one per key) switch. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDrivenScreensTest {

    private StubServer server;

    @Before
    public void signIn() {
        server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100001");
        user.setMobile("13812345678");
        GwtKeyApp.getInstance().setUserBean(user);
        Wait.freshToasts();
    }

    private boolean asked(String key) {
        return server.received("sku/getYJGConfigValue").stream().anyMatch(r -> r.body.contains("\"" + key + "\""));
    }

    @Test
    public void cardPackageActivatesAllCardsOnceTheAgreementIsTicked() {
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class,
                new Intent(GwtKeyApp.getInstance(), YJGMainActivity.class).putExtra("position", "4")).setup().get();
        main.findViewById(R.id.layout_card_package).performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        SkuCardPackageActivity activity = Robolectric.buildActivity(SkuCardPackageActivity.class, opened).setup().get();
        // 激活 shows once the first (ordinary) category has listed cards; the screen logs the agreement entry it read.
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.id_toolbar)).getMenu();
        Wait.until(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> l.msg.contains("WhetherToOpen=1"))
                && menu.findItem(R.id.action_active) != null && menu.findItem(R.id.action_active).isVisible());
        menu.performIdentifierAction(R.id.action_active, 0);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cb_agree) != null);
        android.support.v7.app.AlertDialog agreement = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        agreement.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        assertEquals(1, server.received("sku/activateAllCards").size());
        assertEquals("激活成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void cardNotYetActivatedShowsTheAgreementRowThenActivates() {
        SkuCardPackageDetailActivity activity = activateCard("RC-1");
        Wait.until(() -> activity.findViewById(R.id.layout_agreement).getVisibility() == View.GONE);
        java.util.List<StubServer.Request> sent = server.received("sku/activateRechargeCard");
        assertEquals("uid=RC-1", sent.get(sent.size() - 1).query);
    }

    @Test
    public void refusedActivationShowsTheServersReason() {
        SkuCardPackageDetailActivity activity = activateCard("RC-9");
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null && "该卡本期暂不能激活"
                .contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_agreement).getVisibility());
    }

    /** Opens the card's detail, ticks its agreement and confirms its activation. */
    private SkuCardPackageDetailActivity activateCard(String uid) {
        Intent intent = new Intent(GwtKeyApp.getInstance(), SkuCardPackageDetailActivity.class).putExtra("UID", uid);
        SkuCardPackageDetailActivity activity = Robolectric.buildActivity(SkuCardPackageDetailActivity.class, intent).setup().get();
        View agreement = activity.findViewById(R.id.layout_agreement);
        // The row is on screen from the start: wait for the screen to log the agreement entry it read
        // (the stand-in's log holds other tests' requests for it too).
        Wait.until(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> l.msg.contains("WhetherToOpen=1"))
                && agreement.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_activate_card).getVisibility());

        // Ticking the agreement lets the card be activated.
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.btn_activate_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        return activity;
    }

    @Test
    public void balanceTransferWantsTheSmsCode() {
        TransFerringActivity activity = Robolectric.buildActivity(TransFerringActivity.class).setup().get();
        EditText gwNumber = activity.findViewById(R.id.trans_gwNum);
        View transfer = activity.findViewById(R.id.btn_transfer);
        // Without the phone and the code the button stays off once the config asks for the code.
        Wait.until(() -> {
            gwNumber.setText("GW100002");
            return !transfer.isEnabled();
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutCode).getVisibility());
    }

    @Test
    public void balanceTransferStaysOffUntilTheSmsCodeIsTyped() {
        TransFerringActivity activity = Robolectric.buildActivity(TransFerringActivity.class).setup().get();
        View transfer = activity.findViewById(R.id.btn_transfer);
        // Number, amount and phone filled: the button stays off once the config asks for the code.
        Wait.until(() -> {
            ((EditText) activity.findViewById(R.id.trans_gwNum)).setText("GW10020000");
            ((EditText) activity.findViewById(R.id.trans_money_et)).setText("20");
            ((EditText) activity.findViewById(R.id.phoneNum_et)).setText("13800000000");
            return !transfer.isEnabled();
        });
        ((EditText) activity.findViewById(R.id.checkCodeEt)).setText("654321");
        assertTrue(transfer.isEnabled());
    }

    @Test
    public void balanceTransferOpensForAUserWithoutAMobile() {
        GwtKeyApp.getInstance().getUserBean().setMobile(null);
        TransFerringActivity activity = Robolectric.buildActivity(TransFerringActivity.class).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.tvBindMobile)).getText().toString());
    }

    @Test
    public void upgradeCodesOfferBothExchangesAndTheEffectiveBalance() {
        UpgradeCodeActivity activity = Robolectric.buildActivity(UpgradeCodeActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_redenvelope_title);
        Wait.until(() -> "红包有效余额：".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_consumption_exchange).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_redenvelope_exchange).getVisibility());
        // The totals that the exchanges draw on, and the user's codes.
        TextView consumed = activity.findViewById(R.id.tv_consumption);
        com.github.jdsjlzx.recyclerview.LRecyclerView codes = activity.findViewById(R.id.rv_service_code);
        Wait.until(() -> consumed.getText().toString().endsWith("1,260.00")
                && ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) codes.getAdapter()).getInnerAdapter().getItemCount() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_redenvelope)).getText().toString().endsWith("800.00"));
    }

    @Test
    public void serviceCodesShowThePassEntry() {
        ServiceCodeActivity activity = Robolectric.buildActivity(ServiceCodeActivity.class).setup().get();
        View pass = activity.findViewById(R.id.rl_ztpass);
        Wait.until(() -> pass.getVisibility() == View.VISIBLE);
    }

    @Test
    public void operationCentreFormHoldsTheConfiguredPartnerRows() {
        SkuApplyOperationCenterActivity activity = Robolectric.buildActivity(SkuApplyOperationCenterActivity.class).setup().get();
        ListView rows = activity.findViewById(R.id.list_view);
        Wait.until(() -> asked("OperationCenterJoinDemand") && rows.getAdapter().getCount() == 3);
        View add = activity.findViewById(R.id.add_operation_item);
        for (int i = 0; i < 5; i++) {
            add.performClick();
        }
        assertEquals(8, rows.getAdapter().getCount());
        assertEquals(View.GONE, add.getVisibility());

        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入合伙人( 1 )的GW号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void mineTabShowsTheOnlineServiceEntry() {
        Intent intent = new Intent(GwtKeyApp.getInstance(), YJGMainActivity.class).putExtra("position", "4");
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class, intent).setup().get();
        Wait.until(() -> main.findViewById(R.id.tv_contact_service_connect) != null && asked("OnlineCustomerServiceConfig"));
        Wait.until(() -> main.findViewById(R.id.tv_contact_service_connect).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchShowsTheHotKeywords() {
        TotalSearchActivity activity = Robolectric.buildActivity(TotalSearchActivity.class).setup().get();
        TagFlowLayout hot = activity.findViewById(R.id.hotSearchFlowLayout);
        Wait.until(() -> hot.getChildCount() == 4);
        assertTrue(activity.findViewById(R.id.hotLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unavailableCardsHaveATabPerCategoryAndSearchTheShownOne() {
        SkuUnAvailableCardActivity activity = Robolectric.buildActivity(SkuUnAvailableCardActivity.class).setup().get();
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.id_tabLayout);
        Wait.until(() -> tabs.getTabCount() == 3);
        assertEquals("礼品卡", String.valueOf(tabs.getTabAt(2).getText()));
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.id_vp)).setCurrentItem(2);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Intent search = org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SkuCardSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(false, search.getBooleanExtra("isAvailable", true));
        assertEquals("RC-2", ((com.bellavio.library.bean.RechargeCategoryBean) search.getSerializableExtra("RechargeCategoryBean")).getUniqueID());
    }

    @Test
    public void rechargeStoresOfACardCategoryAreListed() {
        Intent intent = new Intent(GwtKeyApp.getInstance(), SkuRechargeStoreActivity.class).putExtra("rcCategoryUid", "RC-1");
        SkuRechargeStoreActivity activity = Robolectric.buildActivity(SkuRechargeStoreActivity.class, intent).setup().get();
        com.github.jdsjlzx.recyclerview.LRecyclerView list = activity.findViewById(R.id.recyclerview);
        Wait.until(() -> ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(Wait.last(server, "sku/queryRCCategorySalesOutList").contains("RC-1"));
    }

    @Test
    public void cardTransferRecordsAreListed() {
        GwtKeyApp.getInstance().getUserBean().setUid("U100");
        YJGTransactionRecordActivity activity = Robolectric.buildActivity(YJGTransactionRecordActivity.class).setup().get();
        com.github.jdsjlzx.recyclerview.LRecyclerView list = activity.findViewById(R.id.content_view);
        Wait.until(() -> ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 2);
        assertTrue(Wait.last(server, "sku/getRewardRuleTransferTransactionRecord").contains("U100"));
    }

    @Test
    public void balanceTransferSendsTheCodeAfterThePayPassword() throws Exception {
        com.bellavio.library.util.PreferenceUtils.setPrefBoolean(GwtKeyApp.getInstance(), "GwkeyPref", "isHasPayPassword", true);
        com.bellavio.library.util.PreferenceUtils.setPrefString(GwtKeyApp.getInstance(), "GwkeyPref", "publickey",
                com.bellavio.library.util.SkuUtils.encryptStr(LoginActivityTest.newPublicKey()));
        TransFerringActivity activity = Robolectric.buildActivity(TransFerringActivity.class).setup().get();
        activity.findViewById(R.id.checkCodeBtn).performClick();
        Wait.until(() -> server.received("sku/getMobileValidCode").stream().anyMatch(r -> r.body.contains("13812345678")));
        ((EditText) activity.findViewById(R.id.checkCodeEt)).setText("654321");
        ((EditText) activity.findViewById(R.id.trans_gwNum)).setText("GW1002");
        ((EditText) activity.findViewById(R.id.trans_money_et)).setText("20");
        ((EditText) activity.findViewById(R.id.phoneNum_et)).setText("13800000000");
        activity.findViewById(R.id.btn_transfer).performClick();
        assertEquals("输入的GW号格式不正确", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());

        ((EditText) activity.findViewById(R.id.trans_gwNum)).setText("GW10020000");
        activity.findViewById(R.id.btn_transfer).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edt)).setText("123456");
        Wait.until(() -> server.received("sku/balanceTransfer").stream().anyMatch(r -> r.body.contains("\"20.0\"")));
        String sent = Wait.last(server, "sku/balanceTransfer");
        assertTrue(sent, sent.contains("GW10020000") && sent.contains("654321") && sent.contains("20.0"));
    }

    @Test
    public void balanceTransferSendsNoFeeForAnAmountOutsideTheRateSections() throws Exception {
        com.bellavio.library.util.PreferenceUtils.setPrefBoolean(GwtKeyApp.getInstance(), "GwkeyPref", "isHasPayPassword", true);
        com.bellavio.library.util.PreferenceUtils.setPrefString(GwtKeyApp.getInstance(), "GwkeyPref", "publickey",
                com.bellavio.library.util.SkuUtils.encryptStr(LoginActivityTest.newPublicKey()));
        TransFerringActivity activity = Robolectric.buildActivity(TransFerringActivity.class).setup().get();
        android.widget.Spinner type = activity.findViewById(R.id.spinner);
        Wait.until(() -> type.getCount() == 2);
        type.setSelection(1);
        // The second type's rates price up to 100 at a fixed 1.0; 200 lies outside them.
        EditText amount = activity.findViewById(R.id.trans_money_et);
        TextView tip = activity.findViewById(R.id.tips_tv);
        Wait.until(() -> {
            amount.setText("50");
            return "该笔转赠需要扣除手续费1.0".contentEquals(tip.getText());
        });
        amount.setText("200");
        ((EditText) activity.findViewById(R.id.trans_gwNum)).setText("GW10020000");
        ((EditText) activity.findViewById(R.id.phoneNum_et)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.checkCodeEt)).setText("654321");
        activity.findViewById(R.id.btn_transfer).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edt)).setText("123456");
        Wait.until(() -> server.received("sku/balanceTransfer").stream().anyMatch(r -> r.body.contains("\"200.0\"")));
        String sent = Wait.last(server, "sku/balanceTransfer");
        assertTrue(sent, sent.contains("\"rates\":\"0.0\"") && sent.contains("\"balanceTransferType\":\"2\""));
        assertEquals("", tip.getText().toString());
    }
}
