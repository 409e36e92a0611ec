package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.config.UserConfigure;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * The message centre, the promotion reports, the voucher entry screens, the recommended members and
 * the service-code screen: each loads what the backend answers and moves on to the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAndServiceCodeScreensTest {

    @Test
    public void mineTabOpensTheMessageCentreAndTheServiceCodes() {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100001");
        GwtKeyApp.getInstance().setUserBean(user);
        Intent intent = new Intent(GwtKeyApp.getInstance(), YJGMainActivity.class).putExtra("position", "4");
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class, intent).setup().get();
        Wait.until(() -> main.findViewById(R.id.account_user_service_code) != null);

        main.findViewById(R.id.account_user_service_code).performClick();
        assertEquals(ServiceCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fl_message).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageCentreListsCategoriesOpensOneAndDeletesOne() {
        StubServer server = StubServer.start();
        Activity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        SwipeMenuListView list = activity.findViewById(R.id.swipeMenuListView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() == 2);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageCenterInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("Category", 0));
        assertEquals("订单消息", opened.getStringExtra("CategoryName"));

        int before = server.received("sku/deleteMessage").size();
        list.smoothOpenMenu(1);
        ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("id=3", server.received("sku/deleteMessage").get(before).query);
    }

    @Test
    public void messagesOfACategoryOpenTheReportTheyTellOf() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setUid("U100");
        GwtKeyApp.getInstance().setUserBean(user);
        Intent intent = new Intent().putExtra("Category", 3).putExtra("CategoryName", "优惠促销");
        Activity activity = Robolectric.buildActivity(MessageCenterInfoActivity.class, intent).setup().get();
        LRecyclerView list = activity.findViewById(R.id.lv_message_center_info);
        RecyclerView.Adapter<?> inner = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        Wait.until(() -> inner.getItemCount() == 1);
        assertTrue(Wait.last(server, "sku/getMessageInfoList").contains("\"category\":3"));

        RecyclerView.ViewHolder row = inner.createViewHolder(list, 0);
        bind(inner, row, 0);
        assertEquals("五月推广的报告已生成", ((TextView) row.itemView.findViewById(R.id.tv_message_details)).getText().toString());
        row.itemView.findViewById(R.id.rl_lookup_more).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("U100", opened.getStringExtra("UserUniqueID"));
        assertEquals("P1", opened.getStringExtra("PromotionUniqueID"));
    }

    @Test
    public void reportListOpensAReportAndTheReportOpensItsLists() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_list);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ActiveReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P2", opened.getStringExtra("PromotionUniqueID"));

        Activity report = Robolectric.buildActivity(ActiveReportActivity.class, opened).setup().get();
        report.findViewById(R.id.tv_report_store_list).performClick();
        Intent stores = shadowOf(report).getNextStartedActivity();
        assertEquals(SuperMarketListActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("U100", stores.getStringExtra("userUniqueID"));
        assertEquals("P2", stores.getStringExtra("promotionUniqueID"));
        report.findViewById(R.id.tv_report_service_code_profit).performClick();
        assertEquals(ServiceCodeProfitActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voucherEntriesFollowWhatTheBackendHolds() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
        View reports = activity.findViewById(R.id.report_list);
        View packages = activity.findViewById(R.id.package_list);
        Wait.until(() -> packages.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.coupon_package_purchase).getVisibility());
        assertEquals(View.VISIBLE, reports.getVisibility());
        reports.performClick();
        assertEquals(ReportListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Activity purchase = Robolectric.buildActivity(CouponPurchaseActivity.class).setup().get();
        View purchasePackages = purchase.findViewById(R.id.package_list);
        Wait.until(() -> purchasePackages.getVisibility() == View.GONE);
        purchase.findViewById(R.id.common_recommend_coupon).performClick();
        assertEquals(CouponCashOwnCodeActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());

        Activity rule = Robolectric.buildActivity(RedPacketRuleActivity.class).setup().get();
        rule.findViewById(R.id.bottom).performClick();
        assertEquals(CouponTypeActivity.class.getName(),
                shadowOf(rule.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedMembersAreSplitIntoUnboundAndBound() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView unbound = pager.getChildAt(0).findViewById(R.id.rv_recommend_business);
        RecyclerView bound = pager.getChildAt(1).findViewById(R.id.rv_recommend_business);
        View boundEmpty = pager.getChildAt(1).findViewById(R.id.tv_recommend_business_empty);
        Wait.until(() -> unbound.getAdapter().getItemCount() == 2 && boundEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, bound.getAdapter().getItemCount());

        activity.findViewById(R.id.bindTv).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void serviceCodesShowTheirCountsListsAndVouchers() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100001");
        GwtKeyApp.getInstance().setUserBean(user);
        ServiceCodeActivity activity = Robolectric.buildActivity(ServiceCodeActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_service_code_total_numbers);
        TabLayout tabs = activity.findViewById(R.id.tab_name);
        Wait.until(() -> "10".contentEquals(total.getText()) && "门店绑定(2)".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals("营运中心(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_unbind_operate_center_num)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_unbind_store_num)).getText().toString());
        assertEquals("ownerCode=GW100001", last(server, "sku/getServiceCodeAccountInfo").query);

        ViewPager pager = activity.findViewById(R.id.vp);
        ListView stores = pager.getChildAt(1).findViewById(R.id.lv_service_code_apply);
        assertEquals(2, stores.getAdapter().getCount());
        TextView rejected = (TextView) stores.getAdapter().getView(1, null, stores);
        assertEquals("鲜果园天河店  SC1003\n门头照片不清晰", rejected.getText().toString());

        // Pulling the store list down loads it again in place of the old rows.
        int loads = server.received("sku/getBindSalesOutletList").size();
        SwipeRefreshLayout pull = pager.getChildAt(1).findViewById(R.id.srl_service_code_apply);
        refreshListener(pull).onRefresh();
        Wait.until(() -> server.received("sku/getBindSalesOutletList").size() > loads
                && pager.getChildAt(1).findViewById(R.id.lv_service_code_apply) != stores);
        assertEquals("门店绑定(2)", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ListView) pager.getChildAt(1).findViewById(R.id.lv_service_code_apply)).getAdapter().getCount());

        activity.findViewById(R.id.layout_unbind_operate_center).performClick();
        Intent codes = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkuNewServiceCodeActivity.class.getName(), codes.getComponent().getClassName());
        // The list opens on the unbound status (1) and asks the backend for it.
        int asked = server.received("sku/getServiceCodeByOwnerCode").size();
        Robolectric.buildActivity(SkuNewServiceCodeActivity.class, codes).setup();
        Wait.until(() -> server.received("sku/getServiceCodeByOwnerCode").size() > asked);
        assertTrue(last(server, "sku/getServiceCodeByOwnerCode").body.contains("\"serviceCodeStatus\":1,"));

        activity.findViewById(R.id.rl_coupon_cash).performClick();
        Wait.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && CouponTypeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void operateCentreListPulledWithoutNetworkShowsItIsEmptied() {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100001");
        GwtKeyApp.getInstance().setUserBean(user);
        ServiceCodeActivity activity = Robolectric.buildActivity(ServiceCodeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_name);
        Wait.until(() -> "营运中心(1)".contentEquals(tabs.getTabAt(0).getText()));
        View page = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof com.dratetix.yjg.ui.fragment.SkuOperateCenterApplyFragment ? fragment.getView() : page;
        }
        assertEquals(View.GONE, page.findViewById(R.id.tv_service_code_apply_empty).getVisibility());

        // The host empties the list and, offline, loads nothing: the tab shows its empty note, not the old row.
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refreshListener(page.findViewById(R.id.srl_service_code_apply)).onRefresh();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_service_code_apply_empty).getVisibility());
    }

    @Test
    public void vouchersStayClosedWhereTheCurrencyIsHongKongDollars() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100001");
        GwtKeyApp.getInstance().setUserBean(user);
        ServiceCodeActivity activity = Robolectric.buildActivity(ServiceCodeActivity.class).setup().get();
        int before = server.received("sku/getServiceCodeCountByOwnerCode").size();
        UserConfigure.currencySymbol = "HK$";
        try {
            activity.findViewById(R.id.rl_coupon_cash).performClick();
            Wait.until(() -> server.received("sku/getServiceCodeCountByOwnerCode").size() > before
                    && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
                    && "抱歉，您没有创建推荐代金券的权限".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText()));
        } finally {
            UserConfigure.currencySymbol = "¥";
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void matchedStoreIsApprovedForTheServiceCode() {
        StubServer server = StubServer.start();
        Activity codes = Robolectric.buildActivity(SkuNewServiceCodeActivity.class).setup().get();
        LRecyclerView list = codes.findViewById(R.id.rv_service_code);
        Wait.until(() -> list.findViewById(R.id.btn_match_store) != null && list.findViewById(R.id.btn_match_store).isShown());
        list.findViewById(R.id.btn_match_store).performClick();
        Activity activity = Robolectric.buildActivity(SkuMatchStoreActivity.class, shadowOf(codes).getNextStartedActivity()).setup().get();
        Wait.until(() -> "1/2".contentEquals(((TextView) activity.findViewById(R.id.tv_page_size)).getText()));
        assertEquals("serviceCode=S1001", last(server, "sku/matchSalesOutlet").query);

        // Under the stores, 拒绝 and 同意 are laid out inside the window.
        TextView reject = activity.findViewById(R.id.btn_reject);
        TextView agree = activity.findViewById(R.id.btn_agree);
        assertEquals("拒绝", reject.getText().toString());
        assertEquals("同意", agree.getText().toString());
        assertTrue(reject.getGlobalVisibleRect(new Rect()) && agree.getGlobalVisibleRect(new Rect()) && agree.isEnabled());

        agree.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否同意该门店的匹配", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        Wait.until(activity::isFinishing);
        String sent = last(server, "sku/approvalMatchSalesOutlet").body;
        assertTrue(sent, sent.contains("SOU-1") && sent.contains("\"isApproved\":\"true\""));
    }

    @Test
    public void passesShowTheirCodesHalfHiddenAndTheReceivedOnesApart() {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW100001");
        GwtKeyApp.getInstance().setUserBean(user);
        ServiceCodeActivity codes = Robolectric.buildActivity(ServiceCodeActivity.class).setup().get();
        codes.findViewById(R.id.rl_ztpass).performClick();
        Activity passes = Robolectric.buildActivity(ZTPassActivity.class, shadowOf(codes).getNextStartedActivity()).setup().get();
        LRecyclerView list = passes.findViewById(R.id.rv_service_code);
        Wait.until(() -> ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 2);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(list, 0);
        bind(rows, row, 0);
        assertEquals("ZT00**", ((TextView) row.itemView.findViewById(R.id.tv_name_left)).getText().toString());
        assertEquals("未申领", ((TextView) row.itemView.findViewById(R.id.tv_receive)).getText().toString());

        passes.findViewById(R.id.right_ll).performClick();
        Activity received = Robolectric.buildActivity(ZTPassReceivedActivity.class, shadowOf(passes).getNextStartedActivity()).setup().get();
        LRecyclerView receivedList = received.findViewById(R.id.rv_service_code);
        Wait.until(() -> ((LRecyclerViewAdapter) receivedList.getAdapter()).getInnerAdapter().getItemCount() == 2);
        assertTrue(last(server, "sku/getZTPassList").body.contains("\"status\":\"3\""));
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static StubServer.Request last(StubServer server, String path) {
        java.util.List<StubServer.Request> sent = server.received(path);
        return sent.get(sent.size() - 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }
}
