package com.dratetix.yjg.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.AddressSearchTextEntity;
import com.bellavio.library.bean.BuyPointsItem;
import com.bellavio.library.bean.CouponBean;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.ZTPassListBean;
import com.google.gson.Gson;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.AppListItem;
import com.dratetix.yjg.data.bean.MessageItem;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.dratetix.yjg.database.SQLiteDataController;
import com.dratetix.yjg.ui.activity.MessageDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private void show(RecyclerView.Adapter adapter) {
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void countryRowsShowNamesAndReportTappedCountry() {
        List<String[]> countries = Arrays.asList(new String[]{"86", "中国"}, new String[]{"852", "香港"});
        final int[] picked = {-1};
        show(new CountrySelectAdapter(activity, countries).setOnCountrySelectListener(
                new CountrySelectAdapter.OnCountrySelectListener() {
                    @Override
                    public void onCountrySelect(List<String[]> all, int position) {
                        picked[0] = position;
                    }
                }));
        TextView second = (TextView) row(1).findViewById(R.id.country_select_tv);
        assertEquals("香港", second.getText().toString());
        second.performClick();
        assertEquals(1, picked[0]);
    }

    @Test
    public void categoryListHighlightsSelectionAndReportsRowTaps() {
        ShopHomeCategoryLeftAdapter adapter = new ShopHomeCategoryLeftAdapter(activity,
                new ArrayList<>(Arrays.asList("全部", "美食", "酒店")), list);
        final int[] tapped = {-1};
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder viewHolder) {
                tapped[0] = position;
            }
        });
        show(adapter);
        adapter.setSelectedIndex(2);
        show(adapter);
        TextView third = (TextView) row(2).findViewById(R.id.text_content);
        TextView first = (TextView) row(0).findViewById(R.id.text_content);
        assertEquals("酒店", third.getText().toString());
        assertEquals(0xFFF4F5F4, ((ColorDrawable) third.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) first.getBackground()).getColor());
        row(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void addressSearchRowsMarkChosenAddressAndReportTaps() {
        RvAddressSearchTextAdapter adapter = new RvAddressSearchTextAdapter(activity, Arrays.asList(
                new AddressSearchTextEntity("a", "人民广场", "黄浦区", false, null),
                new AddressSearchTextEntity("b", "陆家嘴", "浦东新区", true, null)));
        final int[] tapped = {-1};
        adapter.setOnItemClickListener(new RvAddressSearchTextAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tapped[0] = position;
            }
        });
        show(adapter);
        assertEquals("浦东新区", ((TextView) row(1).findViewById(R.id.tv_address_detail)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_choose).getVisibility());
        row(1).performClick();
        assertEquals(1, tapped[0]);
    }
    @Test
    public void passRowsMaskCodesByStatus() {
        ZTPassListBean.ZTPassBean[] passes = new Gson().fromJson("["
                + "{\"serviceCode\":\"S1\",\"code\":\"AB1234\",\"code1\":\"CD5678\",\"code2\":\"EF9012\",\"status\":\"1\"},"
                + "{\"serviceCode\":\"S2\",\"code\":\"GH3456\",\"code1\":\"IJ7890\",\"code2\":\"KL1234\",\"status\":\"3\"},"
                + "{\"serviceCode\":\"S3\",\"code\":\"MN5678\"}]", ZTPassListBean.ZTPassBean[].class);
        ZTPassListAdapter adapter = new ZTPassListAdapter(activity, Arrays.asList(passes), null);
        show(adapter);
        assertEquals("AB12**", ((TextView) row(0).findViewById(R.id.tv_name_left)).getText().toString());
        assertEquals("未申领", ((TextView) row(0).findViewById(R.id.tv_receive)).getText().toString());
        assertEquals("IJ7890", ((TextView) row(1).findViewById(R.id.tv_name_mid)).getText().toString());
        assertEquals("已领取", ((TextView) row(1).findViewById(R.id.tv_receive)).getText().toString());
        assertEquals("****", ((TextView) row(2).findViewById(R.id.tv_name_left)).getText().toString());
        assertEquals("无法申领", ((TextView) row(2).findViewById(R.id.tv_receive)).getText().toString());
        row(2).findViewById(R.id.tv_receive).performClick(); // a pass with no status: the tap does nothing

        adapter.setMaskCodes(true);
        adapter.notifyDataSetChanged();
        show(adapter);
        assertEquals("******", ((TextView) row(1).findViewById(R.id.tv_name_right)).getText().toString());
    }

    @Test
    public void couponRowsShowTheirAmountOrDiscount() {
        CouponBean.ListBean[] coupons = new Gson().fromJson("[{\"couponCondition\":2,\"couponConditionOne\":50,\"couponConditionTwo\":\"10\"},"
                + "{\"couponCondition\":3,\"couponConditionOne\":80,\"couponConditionTwo\":\"8.5\"}]", CouponBean.ListBean[].class);
        show(new CouponAdapter(activity, Arrays.asList(coupons)));
        assertEquals("10", ((TextView) row(0).findViewById(R.id.tv_money_or_discount)).getText().toString());
        assertEquals("8.5", ((TextView) row(1).findViewById(R.id.tv_money_or_discount)).getText().toString());
    }

    @Test
    public void recycledCouponRowShowsOnlyItsOwnMarker() {
        CouponBean.ListBean[] coupons = new Gson().fromJson("[{\"couponCondition\":0,\"couponConditionTwo\":\"5\"},"
                + "{\"couponCondition\":1,\"couponConditionTwo\":\"9\"}]", CouponBean.ListBean[].class);
        CouponAdapter2 adapter = new CouponAdapter2(activity, 1, Arrays.asList(coupons));
        ListView rows = new ListView(activity);
        View row = adapter.getView(1, adapter.getView(0, null, rows), rows);
        assertEquals(View.GONE, row.findViewById(R.id.tv_currency_symbol).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_str_zhe).getVisibility());
        adapter.getView(0, row, rows);
        assertEquals(View.GONE, row.findViewById(R.id.tv_str_zhe).getVisibility());
    }

    @Test
    public void messageRowOpensDetailWhichMarksItRead() {
        MessageItem message = new Gson().fromJson("{\"id\":\"m41\",\"content\":\"您的订单已发货\","
                + "\"is_read\":\"0\",\"send_time\":\"0\",\"create_time\":\"1700000000\"}", MessageItem.class);
        MessageAdapter adapter = new MessageAdapter(activity, new LinkedList<>(Arrays.asList(message)));
        show(adapter);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.message_iv_new_msg).getVisibility());
        row(0).findViewById(R.id.message_tv_msg).performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        assertEquals("您的订单已发货", ((TextView) detail.findViewById(R.id.message_detail_tv_content)).getText().toString());
        assertTrue(SQLiteDataController.isUserSmsExist("m41"));
        adapter.notifyDataSetChanged();
        show(adapter);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.message_tv_old_msg).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.message_iv_new_msg).getVisibility());
    }

    @Test
    public void nearbyShopRowsShowPriceAndDistanceAndEmptyTip() {
        HomeShopBean.ListBean[] shops = new Gson().fromJson("["
                + "{\"salesOutletUID\":\"S1\",\"salesOutletName\":\"东门便利店\",\"minConsumePrice\":15,\"distance\":320,"
                + "\"status\":\"1\",\"openTime\":\"08:00\",\"closeTime\":\"22:00\",\"itemType\":0},"
                + "{\"salesOutletUID\":\"S2\",\"salesOutletName\":\"阳光水果行\",\"distance\":2400,\"status\":\"1\",\"itemType\":0},"
                + "{\"itemType\":7}]", HomeShopBean.ListBean[].class);
        HomeNearbyShopAdapter adapter = new HomeNearbyShopAdapter(activity, new ArrayList<>(Arrays.asList(shops)));
        show(adapter);
        assertEquals("东门便利店", ((TextView) row(0).findViewById(R.id.home_list_name)).getText().toString());
        assertEquals("15.00元起", ((TextView) row(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("320m", ((TextView) row(0).findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("--元起", ((TextView) row(1).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2.4km", ((TextView) row(1).findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("抱歉，没有找到合适的商户", ((TextView) row(2).findViewById(R.id.tv_tip)).getText().toString());

        // The second shop is expanded, then a refresh brings a shorter list.
        row(1).findViewById(R.id.iv_more).performClick();
        adapter.setBeans(new ArrayList<>(Arrays.asList(shops[0])));
        adapter.notifyDataSetChanged();
        show(adapter);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void appRowsShowStateAndStartDownloadOnTap() {
        StubServer.start();
        AppListItem[] apps = new Gson().fromJson("["
                + "{\"name\":\"示例游戏\",\"mobile_log\":\"新版本\",\"url\":\"https://apps.example/files/game.apk\",\"appStatus\":\"3\"},"
                + "{\"name\":\"示例商城\",\"url\":\"https://apps.example/files/mall.apk\",\"appStatus\":\"1\"}]", AppListItem[].class);
        AppListAdapter adapter = new AppListAdapter(activity, new LinkedList<>(Arrays.asList(apps)), "AppLoadActivity");
        ListView rows = new ListView(activity);
        rows.setAdapter(adapter);
        View game = adapter.getView(0, null, rows);
        TextView state = (TextView) game.findViewById(R.id.applist_item_btn_app_state);
        assertEquals("下载", state.getText().toString());
        assertEquals("打开", ((TextView) adapter.getView(1, null, rows).findViewById(R.id.applist_item_btn_app_state)).getText().toString());

        game.findViewById(R.id.applist_item_rl_app_show).performClick();
        View opened = adapter.getView(0, null, rows);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.applist_item_rl_app_details).getVisibility());
        TextView openedState = (TextView) opened.findViewById(R.id.applist_item_btn_app_state);
        openedState.performClick();
        assertEquals("等待", openedState.getText().toString());
        assertTrue(adapter.getdownAppLoaders().containsKey("https://apps.example/files/game.apk"));
    }

    @Test
    public void pointsProductRowsShowTheListedProductsAndCountUpOnPlus() {
        BuyPointsItem[] items = new Gson().fromJson("[{\"name\":\"积分礼包\",\"info\":\"100积分\",\"stock\":\"3\",\"amount\":10},"
                + "{\"name\":\"会员月卡\",\"info\":\"30天\",\"stock\":\"5\",\"amount\":25}]", BuyPointsItem[].class);
        BuyPointsAdapter2 adapter = new BuyPointsAdapter2(activity, new LinkedList<>(Arrays.asList(items)), null);
        ListView rows = new ListView(activity);
        rows.setAdapter(adapter);
        assertEquals(2, rows.getCount());
        View card = adapter.getView(1, null, rows);
        assertEquals("会员月卡", ((TextView) card.findViewById(R.id.sku_store_point_tv_name)).getText().toString());
        card.findViewById(R.id.sku_store_gd_item_btn_plus).performClick();
        assertEquals("1", ((TextView) adapter.getView(1, card, rows).findViewById(R.id.sku_store_gd_item_tv_number)).getText().toString());
    }

    @Test
    public void paymentRowsMarkFirstWhenNoneRecommendedAndFollowChosenRow() {
        PaymentItem[] items = new Gson().fromJson("[{\"name\":\"GHT_PAY\",\"isOpen\":\"1\",\"isRecommended\":\"0\"},"
                + "{\"name\":\"UNION_PAY\",\"isOpen\":\"0\",\"isRecommended\":\"1\"}]", PaymentItem[].class);
        PaymentAdapter adapter = new PaymentAdapter(activity, new LinkedList<>(Arrays.asList(items)));
        ListView rows = new ListView(activity);
        View union = adapter.getView(1, null, rows);
        assertEquals("银联支付", ((TextView) union.findViewById(R.id.payment_item_rl_tv_name)).getText().toString());
        assertEquals(View.INVISIBLE, union.findViewById(R.id.payment_item_rl_iv_select).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(0, null, rows).findViewById(R.id.payment_item_rl_iv_select).getVisibility());
        adapter.setCurrentPosition(1);
        assertEquals(View.VISIBLE, adapter.getView(1, null, rows).findViewById(R.id.payment_item_rl_iv_select).getVisibility());
    }
}
