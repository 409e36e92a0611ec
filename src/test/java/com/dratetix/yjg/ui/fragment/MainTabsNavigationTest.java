package com.dratetix.yjg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.activity.PayActivityNew;
import com.dratetix.yjg.ui.activity.SkuApplyOperationCenterActivity;
import com.dratetix.yjg.ui.activity.SkuOrderDetailsActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.StubServer;

/** Screens reached by taps from the orders and mine tabs, with the stand-in backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsNavigationTest {

    private StubServer server;

    @Before
    public void signIn() {
        server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setUid("U100");
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);
    }

    /** Calls done (which may tap) until it holds, and not once more after. */
    private static void await(Callable<Boolean> done) throws Exception {
        boolean held = done.call();
        for (int i = 0; i < 500 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            held = done.call();
        }
        assertTrue(held);
    }

    private static YJGMainActivity tab(String position) {
        return Robolectric.buildActivity(YJGMainActivity.class, new Intent().putExtra("position", position)).setup().get();
    }

    /** Opens the screen that the last tap on from started, with that very intent. */
    private static <T extends Activity> T next(android.content.ContextWrapper from, Class<T> expected) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the list's first page, then taps its first row. */
    private static void tapFirstRow(final LRecyclerView list) throws Exception {
        final LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        await(() -> adapter.getInnerAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(adapter.getHeaderViewsCount()).itemView.performClick();
    }

    @Test
    public void shownOrderListOpensTheTappedOrder() throws Exception {
        YJGMainActivity main = tab("3");
        final LRecyclerView list = (LRecyclerView) main.findViewById(R.id.recyclerView);
        // The unpaid order shows the time left to pay: its closedTime, 900 s, counted down.
        await(() -> shows(list, "15:00") || shows(list, "14:"));
        tapFirstRow(list);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SkuOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SO1001", intent.getStringExtra("SalesOrderUID"));

        // The order 待送达 opens its own detail.
        list.findViewHolderForAdapterPosition(((LRecyclerViewAdapter) list.getAdapter()).getHeaderViewsCount() + 1).itemView.performClick();
        final TextView number = (TextView) next(main, SkuOrderDetailsActivity.class).findViewById(R.id.tv_order_id);
        await(() -> "202612160002".contentEquals(number.getText()));
    }

    @Test
    public void unpaidOrdersPayButtonShowsTheTimeLeftCountingDown() throws Exception {
        YJGMainActivity main = tab("3");
        final LRecyclerView list = (LRecyclerView) main.findViewById(R.id.recyclerView);
        final LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        await(() -> adapter.getInnerAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(adapter.getHeaderViewsCount()).itemView
                .findViewById(R.id.sku_order_item_ll_operate).performClick();
        // 去付款 opens the order's payment, which counts its closedTime (900 s) down.
        final TextView left = next(RuntimeEnvironment.getApplication(), PayActivityNew.class).findViewById(R.id.time_server);
        await(() -> "00:15:00".contentEquals(left.getText()));
        await(() -> "00:14:59".contentEquals(left.getText()));
    }

    /** The order detail's cancel, pay and refund buttons, each on an order whose state shows it. */
    @Test
    public void orderDetailCancelsPaysAndAppliesForARefund() throws Exception {
        SkuOrderDetailsActivity unpaid = detail("SO-UNPAID");
        tapShown(unpaid, R.id.tv_cancel_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        await(() -> server.received("sku/cancelOrder").size() == 1);
        assertTrue(server.received("sku/cancelOrder").get(0).body.contains("SO-UNPAID"));
        tapShown(unpaid, R.id.tv_pay_str);
        next(RuntimeEnvironment.getApplication(), com.dratetix.yjg.ui.activity.PayActivityNew.class);

        SkuOrderDetailsActivity accepted = detail("SO-ACCEPTED");
        tapShown(accepted, R.id.tv_back_money);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog refund = ((android.support.v4.app.DialogFragment) accepted.getSupportFragmentManager()
                .findFragmentByTag("DialogFragmentBottom2")).getDialog();
        // A reason row that a longer list hands back for another reason picks the reason it shows: 联系不上商家, type 4.
        android.widget.ListView reasons = refund.findViewById(R.id.lv_reason);
        reasons.getAdapter().getView(3, reasons.getAdapter().getView(0, null, reasons), reasons)
                .findViewById(R.id.cb_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        refund.findViewById(R.id.tv_confirm).performClick();
        await(() -> server.received("sku/refundApplication").size() == 1);
        String sent = server.received("sku/refundApplication").get(0).body;
        assertTrue(sent, sent.contains("SO-ACCEPTED") && sent.contains("\"reason\":4"));
    }

    private static SkuOrderDetailsActivity detail(String order) throws Exception {
        final SkuOrderDetailsActivity detail = Robolectric.buildActivity(SkuOrderDetailsActivity.class,
                new Intent().putExtra("SalesOrderUID", order)).setup().get();
        await(() -> ((TextView) detail.findViewById(R.id.tv_order_id)).getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Taps the view, which the user must see. */
    private static void tapShown(Activity screen, int id) {
        android.view.View button = screen.findViewById(id);
        assertTrue(button.isShown() && button.getHeight() > 0 && button.hasOnClickListeners());
        button.performClick();
    }

    @Test
    public void savingUserInfoShowsTheServersNotice() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.tv_open_userinfo).performClick();
        Activity userInfo = next(main, com.dratetix.yjg.ui.activity.SkuUserInfoActivity.class);

        userInfo.findViewById(R.id.right_ll).performClick();

        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.msg) != null
                    && "资料修改成功".contentEquals(((TextView) d.findViewById(R.id.msg)).getText());
        });
        assertTrue(server.received("sku/modifyUserInfo").get(0).body.contains("GW1234567"));
    }

    @Test
    public void qualifiedUserGoesOnToTheOperationCentreApplication() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.account_user_tv_center).performClick();
        final Activity center = next(main, com.dratetix.yjg.ui.activity.SkuApplyOperationCenter.class);

        center.findViewById(R.id.sku_apply_operation_center).performClick();

        await(() -> {
            Intent started = shadowOf(center).peekNextStartedActivity();
            return started != null && SkuApplyOperationCenterActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }

    @Test
    public void pointsSubmitWaitsForAPickedProduct() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.account_user_tv_buy_points).performClick();
        Activity points = next(main, com.dratetix.yjg.ui.activity.SkuOfficialPointsActivity.class);
        final GridView grid = (GridView) points.findViewById(R.id.buy_points_select_gridview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertFalse(points.findViewById(R.id.exchange_ll_btn_submit).isEnabled());

        grid.performItemClick(null, 0, 0);

        assertTrue(points.findViewById(R.id.exchange_ll_btn_submit).isEnabled());
    }

    @Test
    public void confirmedSignOutOpensTheLoginScreen() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.mine_exit).performClick();

        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dratetix.yjg.ui.activity.PwdForLoginActivity", login.getComponent().getClassName());
        assertNull(GwtKeyApp.getInstance().getLoginInfo());
    }

    @Test
    public void typedCodeMovesTheMobileChangeOnToBindingTheNewNumber() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.tv_open_userinfo).performClick();
        Activity userInfo = next(main, com.dratetix.yjg.ui.activity.SkuUserInfoActivity.class);
        userInfo.findViewById(R.id.layout_phone).performClick();
        Activity update = next(userInfo, com.dratetix.yjg.ui.activity.UpdateMobileActivity.class);
        assertFalse(update.findViewById(R.id.btn_next).isEnabled());

        ((TextView) update.findViewById(R.id.edit_code)).setText("123456");
        update.findViewById(R.id.btn_next).performClick();

        Activity bind = next(update, com.dratetix.yjg.ui.activity.BindMobileActivity.class);
        assertTrue(server.received("sku/CheckCaptchaMobile").get(0).body.contains("123456"));
        // The bind button waits for both the new number and its code.
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
        ((TextView) bind.findViewById(R.id.edit_new_phone)).setText("13900000000");
        ((TextView) bind.findViewById(R.id.edit_code)).setText("654321");
        assertTrue(bind.findViewById(R.id.btn_bind).isEnabled());
        bind.findViewById(R.id.btn_bind).performClick();
        await(() -> server.received("sku/resetMobile").size() == 1);
        assertTrue(server.received("sku/resetMobile").get(0).body.contains("13900000000"));
    }

    @Test
    public void serviceCodeShowsItsStoreIncome() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.account_user_service_code).performClick();
        Activity codes = next(main, com.dratetix.yjg.ui.activity.ServiceCodeActivity.class);
        codes.findViewById(R.id.layout_total_services).performClick();
        Activity list = next(codes, com.dratetix.yjg.ui.activity.SkuNewServiceCodeActivity.class);

        tapFirstRow((LRecyclerView) list.findViewById(R.id.rv_service_code));

        final TextView income = (TextView) next(list, com.dratetix.yjg.ui.activity.ServiceCodeInfoActivity.class)
                .findViewById(R.id.tv_bind_store_total_income);
        await(() -> income.getText().toString().contains("12,580.5"));
    }

    @Test
    public void pointsAccountIssueTabListsTheIssuedPoints() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.tv_account_user_wallet).performClick();
        Activity wallet = next(main, com.dratetix.yjg.ui.activity.SkuWalletActivity.class);
        wallet.findViewById(R.id.rl_integral_account).performClick();
        final Activity account = next(wallet, com.dratetix.yjg.ui.activity.IntegralAccountActivity.class);
        await(() -> shows(account.findViewById(R.id.rv_service_code), "购物币"));

        account.findViewById(R.id.tv_issue).performClick();

        await(() -> shows(account.findViewById(R.id.rv_service_code), "鲜果积分"));
    }

    @Test
    public void merchantEntryOpensTheStoreFormWithTheApplication() throws Exception {
        YJGMainActivity main = tab("4");
        // The entry opens the application once the tab has loaded it.
        await(() -> {
            main.findViewById(R.id.layoutMerchantInto).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Activity detail = next(main, com.dratetix.yjg.module.shopEnter.EnterDetialActivity.class);
        // The entries take their clicks once the application has loaded.
        await(() -> detail.findViewById(R.id.ll_msg_main).hasOnClickListeners());
        detail.findViewById(R.id.ll_msg_main).performClick();
        Activity shopMsg = next(detail, com.dratetix.yjg.module.shopEnter.EnterShopMsgActivity.class);
        // The section hands on the application that this screen loads on resume; a tap before that
        // load answers opens an empty form.
        final Intent[] tapped = new Intent[1];
        await(() -> {
            shopMsg.findViewById(R.id.layout_store_msg).performClick();
            tapped[0] = shadowOf(shopMsg).getNextStartedActivity();
            return tapped[0].getSerializableExtra("storeInfo") != null;
        });
        assertEquals(com.dratetix.yjg.module.shopEnter.StoreMsgOneActivity.class.getName(), tapped[0].getComponent().getClassName());
        Activity stepOne = Robolectric.buildActivity(com.dratetix.yjg.module.shopEnter.StoreMsgOneActivity.class, tapped[0]).setup().get();

        // The first step of the store form shows the loaded application.
        await(() -> shows(stepOne.findViewById(R.id.edit_store_name), "绿叶生鲜超市"));

        // A contact mobile that is not 11 digits is refused before anything is sent.
        TextView mobile = (TextView) stepOne.findViewById(R.id.edit_contact_mobile);
        mobile.setText("1380013800");
        int checks = server.received("sku/verificationServiceCode").size();
        stepOne.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入正确的联系电话", String.valueOf(mobile.getError()));
        // As loaded, the step has its service code checked and goes on with the checked application.
        mobile.setText("13800138000");
        stepOne.findViewById(R.id.btn_next_step).performClick();
        Activity stepTwo = next(stepOne, com.dratetix.yjg.module.shopEnter.StoreMsgTwoActivity.class);
        assertEquals(checks + 1, server.received("sku/verificationServiceCode").size());
        String sent = server.received("sku/verificationServiceCode").get(checks).body;
        assertTrue(sent, sent.contains("\"ABCDEFGHIJ\"") && sent.contains("\"GW7654321\"") && sent.contains("天河运营中心"));
        com.bellavio.library.bean.ShopApplyInfo handed = (com.bellavio.library.bean.ShopApplyInfo) stepTwo.getIntent().getSerializableExtra("storeInfo");
        assertEquals("ABCDEFGHIJ", handed.getServiceCode());
        assertEquals("绿叶生鲜超市", handed.getStoreName());
    }

    @Test
    public void settingsClearTheCacheAndTurnPushOff() throws Exception {
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        java.nio.file.Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.right_ll).performClick();
        Activity settings = next(main, com.dratetix.yjg.ui.activity.SettingActivity.class);
        TextView cache = (TextView) settings.findViewById(R.id.cache_tv);
        assertEquals("2.00MB", cache.getText().toString());

        settings.findViewById(R.id.clear_Rly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        assertEquals("0.00MB", cache.getText().toString());
        assertFalse(cached.exists());

        ((android.widget.CompoundButton) settings.findViewById(R.id.switch_btn)).setChecked(false);
        assertFalse(com.bellavio.library.util.PreferenceUtils.getPrefBoolean(settings, "GwkeyPref", "jpush_open", true));
    }

    @Test
    public void operationCentreApplicationsAreSortedIntoTabsAndOpenTheirData() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.account_user_tv_center).performClick();
        // The screen loads the applications once its window has focus.
        final Activity center = Robolectric.buildActivity(com.dratetix.yjg.ui.activity.SkuApplyOperationCenter.class,
                shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        final android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) center.findViewById(R.id.tab_name);
        await(() -> "待处理(1)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("申请结果(1)", String.valueOf(tabs.getTabAt(2).getText()));
        android.widget.ListView waiting = (android.widget.ListView) center.findViewById(R.id.lv_apply_operation_center);
        assertEquals(1, waiting.getAdapter().getCount());
        waiting.performItemClick(null, 0, 0);
        Activity data = next(center, com.dratetix.yjg.ui.activity.SkuApplyOperationCenterShowData.class);
        assertEquals("示例科技有限公司", ((TextView) data.findViewById(R.id.corporate_name)).getText().toString());
        assertEquals("13800000001", ((TextView) data.findViewById(R.id.phone_num)).getText().toString());
        // The partners' table: its header row, then each partner.
        assertEquals(2, ((android.widget.ListView) data.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void shareRewardListsTheInvitedUsersAndOpensItsDetail() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.tv_share_reward).performClick();
        Activity reward = next(RuntimeEnvironment.getApplication(), com.dratetix.yjg.ui.activity.ShareRewardActivity.class);
        final com.dratetix.yjg.adapter.AFRelAdapter users = (com.dratetix.yjg.adapter.AFRelAdapter)
                ((android.support.v7.widget.RecyclerView) reward.findViewById(R.id.afrecyclerview)).getAdapter();
        await(() -> users.getDataCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The rows are drawn by the screen's own layout: the list fills its refresh layout under the title bar.
        android.view.View list = reward.findViewById(R.id.afrecyclerview);
        assertTrue(list.getParent() == reward.findViewById(R.id.swip));
        assertTrue(list.isShown() && list.getHeight() > 0);
        assertTrue(shows(list, "U2001"));
        assertTrue(server.received("sku/getQueryEncouragementUserList").get(0).body.contains("U100"));

        reward.findViewById(R.id.right_ll).performClick();
        Activity detail = next(reward, com.dratetix.yjg.ui.activity.ShareRewardDetailActivity.class);
        // The detail list shows its first placeholder page.
        assertEquals(9, ((com.dratetix.yjg.adapter.AFRelAdapter) ((android.support.v7.widget.RecyclerView)
                detail.findViewById(R.id.afrecyclerview)).getAdapter()).getDataCount());
    }

    @Test
    public void myQrCodeSharesTheRegistrationLink() throws Exception {
        YJGMainActivity main = tab("4");
        main.findViewById(R.id.account_user_tv_my_qrcode).performClick();
        Activity qr = next(RuntimeEnvironment.getApplication(), com.dratetix.yjg.ui.activity.SkuQrcodeActivity.class);
        assertEquals(2, ((android.support.design.widget.TabLayout) qr.findViewById(R.id.tab_name)).getTabCount());

        qr.findViewById(R.id.right_ll).performClick();
        android.view.ViewGroup channels = (android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(channels, "复制链接"));
        clickText(channels, "复制链接");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) qr.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith("http://h5.example/#/userRegister?vs=1&gw=") && link.contains("gwpara=original,gwmt,3,gwr,"));
    }

    private static boolean clickText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
