package com.dratetix.yjg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.HomeChosedFilterParamBean;
import com.bellavio.library.bean.LocationInfo;
import com.dratetix.yjg.adapter.TagAdapter;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.support.v4.view.ViewPager;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    /** Runs the main looper until the stand-in's answer, handed on from its own thread, has done its part. */
    private static void idleUntil(java.util.function.BooleanSupplier answered) throws InterruptedException {
        for (int i = 0; i < 1000 && !answered.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(answered.getAsBoolean());
    }

    private static Object get(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void payPasswordDialogReportsSixDigitsAndCloses() {
        final List<String> entered = new ArrayList<>();
        PayPasswordDialog dialog = new PayPasswordDialog(activity, null);
        dialog.showPayAmount("¥", "12.50", new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                entered.add(password);
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("¥12.50", ((TextView) shown.findViewById(R.id.pay_money)).getText().toString());
        EditText edit = (EditText) shown.findViewById(R.id.pass_edt);
        edit.setText("12345");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(entered.isEmpty());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.imageView6).getVisibility());
        edit.setText("123456");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("123456"), entered);
        assertFalse(shown.isShowing());
        // A digit deleted, or the dialog closed, before completion reports nothing.
        dialog.showPayAmount("¥", "12.50", entered::add);
        edit.setText("123456");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        edit.setText("12345");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        edit.setText("123456");
        shown.findViewById(R.id.close_btn).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("123456"), entered);
    }

    @Test
    public void securityPasswordMovesDigitByDigitAndReportsPassword() {
        SecurityPasswordEditText view = new SecurityPasswordEditText(activity, null);
        activity.setContentView(view);
        final String[] result = new String[1];
        view.setOnEditTextListener(new SecurityPasswordEditText.OnEditTextListener() {
            @Override
            public void onPasswordEntered(int status, String password) {
                result[0] = password;
            }
        });
        int[] ids = {R.id.pay_pwd_01, R.id.pay_pwd_02, R.id.pay_pwd_03, R.id.pay_pwd_04, R.id.pay_pwd_05, R.id.pay_pwd_06};
        view.findViewById(ids[0]).requestFocus();
        for (int i = 0; i < ids.length; i++) {
            TextView digit = (TextView) view.findViewById(ids[i]);
            assertTrue("digit " + i + " has focus", digit.isFocused());
            if (i < 5) {
                assertNull(result[0]);
            }
            digit.setText(String.valueOf(i + 1));
        }
        assertEquals("123456", result[0]);
        assertEquals("123456", view.getPassword());
    }

    @Test
    public void tagFlowLayoutStartsFromAdapterSelectionAndReportsTaps() {
        MyTagFlowlayout layout = new MyTagFlowlayout(activity);
        final int[] preset = {1};
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("50以下", "50-100", "100-200")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean isSelectable(int position, String s) {
                return preset[0] == position;
            }
        };
        final List<Set<Integer>> reports = new ArrayList<>();
        layout.setOnSelectListener(new com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                reports.add(selectPosSet);
            }
        });
        layout.setAdapter(adapter);
        assertEquals(3, layout.getChildCount());
        assertEquals(new HashSet<>(Arrays.asList(1)), layout.getSelectedList());

        layout.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(2)), reports.get(0));

        preset[0] = -1;
        adapter.clearSelection();
        assertTrue(layout.getSelectedList().isEmpty());
    }

    @Test
    public void loadingFooterShowsHintOfEachState() {
        HomeLoadingFooter footer = new HomeLoadingFooter(activity);
        footer.setNoMoreHint("no more shops");
        footer.setState(HomeLoadingFooter.State.NoMore);
        TextView end = (TextView) footer.findViewById(R.id.loading_end_text);
        assertEquals("no more shops", end.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());

        footer.setState(HomeLoadingFooter.State.NetWorkError);
        TextView error = (TextView) footer.findViewById(R.id.network_error_text);
        assertEquals(activity.getString(R.string.list_footer_network_error), error.getText().toString());
        assertEquals(View.GONE, ((View) end.getParent()).getVisibility());

        footer.setState(HomeLoadingFooter.State.NullData);
        assertEquals(View.GONE, footer.getVisibility());
    }
    @Test
    public void moneyEditKeepsTwoDecimalsAndCapsAtMaximum() {
        MoneyEditText edit = new MoneyEditText(activity);
        TextView pay = new TextView(activity);
        pay.setEnabled(false);
        edit.setBtCanOnClick(pay);
        edit.getText().append(".");
        assertEquals("", edit.getText().toString());
        for (String key : new String[]{"1", "2", ".", "3", "4", "5", "."}) {
            edit.getText().append(key);
        }
        assertEquals("12.34", edit.getText().toString());
        assertTrue(pay.isEnabled());

        edit.setText("");
        assertFalse(pay.isEnabled());
        edit.setMaxValue(100);
        for (String key : new String[]{"1", "5", "0"}) {
            edit.getText().append(key);
        }
        assertEquals("100", edit.getText().toString());
        edit.setText("10.5");
        edit.getText().insert(1, "9");
        assertEquals("100", edit.getText().toString());
    }

    @Test
    public void bottomDialogFillsCallerLayoutAndCancelRowCloses() {
        final View[] filled = new View[1];
        DialogBottom dialog = new DialogBottom.Builder(activity)
                .setLayoutId(R.layout.view_toast)
                .setCallback(new com.bellavio.library.widget.DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        filled[0] = view;
                    }
                })
                .setBackgroundAlpha(200)
                .build();
        dialog.showFullWidth(activity, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(dialog.findViewById(R.id.ll_add_textview), filled[0].getParent());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
    @Test
    public void titleBarTakesItsXmlSettingsAndReportsSideTaps() {
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleBar08Title, "我的订单")
                .addAttribute(R.attr.titleBar06RightText, "筛选")
                .addAttribute(R.attr.titleBar00ShowBack, "false")
                .build();
        YJGTitleBar bar = new YJGTitleBar(activity, attrs);
        assertEquals("我的订单", bar.getTitle().getText().toString());
        assertEquals("筛选", ((TextView) bar.findViewById(R.id.right_tv)).getText().toString());
        assertEquals(View.GONE, bar.getLeftIv().getVisibility());

        final List<String> taps = new ArrayList<>();
        bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                taps.add("left");
            }

            @Override
            public void onRightClick(View v) {
                taps.add("right");
            }
        });
        bar.findViewById(R.id.right_ll).performClick();
        bar.findViewById(R.id.left_ll).performClick();
        assertEquals(Arrays.asList("right", "left"), taps);
    }
    @Test
    public void bottomSheetFragmentShowsCallerLayoutAndHonoursCancelable() {
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        final View[] filled = new View[1];
        DialogFragmentBottom sheet = new DialogFragmentBottom.Builder(host)
                .setLayoutRes(R.layout.view_toast)
                .setDateCallback(new com.bellavio.library.widget.DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        filled[0] = view;
                    }
                })
                .setCancelable(false)
                .build();
        sheet.show(host.getSupportFragmentManager(), "sheet");
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(filled[0], sheet.getDialog().findViewById(R.id.view_toast_rl_tv).getParent());
        assertEquals(android.view.Gravity.BOTTOM, sheet.getDialog().getWindow().getAttributes().gravity);
        assertFalse(sheet.isCancelable());
    }

    @Test
    public void bottomSheetFragmentClosesWhenTheHostIsRecreated() {
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> controller =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        new DialogFragmentBottom.Builder(controller.get()).setLayoutRes(R.layout.view_toast).build()
                .show(controller.get().getSupportFragmentManager(), "sheet");
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("sheet"));
    }

    private static TextView rowText(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 240, 1200);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_content);
    }

    @Test
    public void homeFilterLoadsCategoriesAndAppliesTappedChild() throws Exception {
        StubServer.start();
        HomeShopFilterView filter = new HomeShopFilterView(activity);
        activity.setContentView(filter);
        final List<Integer> applied = new ArrayList<>();
        filter.setHomeFilterClickListener(new HomeShopFilterView.FilterListener() {
            @Override
            public void onFilterChanged(HomeChosedFilterParamBean filterParam) {
                applied.add(filterParam.getCategoryIdInt());
            }

            @Override
            public void onCategorySelected(String categoryName) {
            }

            @Override
            public void onDistrictSelected(String districtName) {
            }

            @Override
            public void onSortSelected(String sortName) {
            }

            @Override
            public void onPriceSelected(String priceRange) {
            }
        });
        // The panel is built from the categories that the view asked for when made; nothing shows
        // them before the panel opens.
        final java.lang.reflect.Field names = HomeShopFilterView.class.getDeclaredField("categoryNames");
        names.setAccessible(true);
        idleUntil(() -> !((List<?>) get(names, filter)).isEmpty());

        filter.findViewById(R.id.ll_all_filter).performClick();
        View popup = filter.findViewById(R.id.fl_pop);
        assertEquals(View.VISIBLE, popup.getVisibility());
        RecyclerView parents = (RecyclerView) popup.findViewById(R.id.recyclerview_left);
        RecyclerView children = (RecyclerView) popup.findViewById(R.id.recyclerview_right);
        assertEquals("全部分类", rowText(parents, 0).getText().toString());
        ((View) rowText(parents, 1).getParent()).performClick();
        assertEquals("火锅", rowText(children, 1).getText().toString());
        ((View) rowText(children, 1).getParent()).performClick();

        assertEquals(Arrays.asList(11), applied);
        assertEquals("火锅", ((TextView) filter.findViewById(R.id.tv_all_filter)).getText().toString());
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void homeHeadShowsServedAdvertsAndHeadlines() throws InterruptedException {
        StubServer server = StubServer.start();
        HomeHeadView head = new HomeHeadView(activity);
        activity.setContentView(head);
        int before = server.received("sku/getAdvert").size();
        LocationInfo location = new LocationInfo();
        location.setCityName("上海市");
        head.setLocationInfo(location);
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) head.findViewById(R.id.item_home_banner)).getChildAt(0);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1
                && ((TextView) head.findViewById(R.id.tv_news_one)).getText().length() > 0);

        assertTrue(server.received("sku/getAdvert").get(before).body.contains("\"002\""));
        assertEquals(1, pages.getAdapter().getCount());
        // A tap on the advert (target type 1) opens its page.
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 480, 200);
        pages.getChildAt(0).performClick();
        android.content.Intent page = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.dratetix.yjg.ui.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.hasExtra("yjgAdvertBean"));
        assertEquals("·新店开业", ((TextView) head.findViewById(R.id.tv_news_one)).getText().toString());
        assertEquals("·积分规则调整", ((TextView) head.findViewById(R.id.tv_news_two)).getText().toString());
        RecyclerView menu = (RecyclerView) head.findViewById(R.id.menuRv);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
        assertEquals(4, menu.getAdapter().getItemCount());
        // With a location, the first entry opens the shop list for its category.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.dratetix.yjg.module.home.ShopListCommomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("美食", opened.getStringExtra("salesList"));
    }

    @Test
    public void payViewSumsOpenPointBalancesAndMarksRecommendedMethod() throws InterruptedException {
        StubServer server = StubServer.start();
        int before = server.received("sku/getBalanceList").size();
        GWKeyPayView pay = new GWKeyPayView(activity);
        activity.setContentView(pay);
        idleUntil(() -> pay.getUserBalance() > 0);
        assertTrue(server.received("sku/getBalanceList").size() > before);
        // 12.50 points + 7.50 card balance of the points channel; the closed entry is left out.
        assertEquals(20.0, pay.getUserBalance(), 0.001);

        LinkedList<PaymentItem> methods = new LinkedList<>(Arrays.asList(new Gson().fromJson(
                "[{\"name\":\"UNION_PAY\",\"isOpen\":\"1\",\"isRecommended\":\"0\"},"
                        + "{\"name\":\"WX_PAY\",\"isOpen\":\"1\",\"isRecommended\":\"1\"}]", PaymentItem[].class)));
        pay.setCardListEvent(methods, null);
        ListView list = (ListView) pay.findViewById(R.id.pay_layout_list_payment);
        View wx = list.getAdapter().getView(1, null, list);
        assertEquals("微信支付", ((TextView) wx.findViewById(R.id.payment_item_rl_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, wx.findViewById(R.id.payment_item_rl_iv_select).getVisibility());
        pay.selectCard(0);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.payment_item_rl_iv_select).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.payment_item_rl_iv_select).getVisibility());
    }

    @Test
    public void homeTitleBarOpensSearchAndSendsScanToLoginWhenSignedOut() {
        HomeTitleBarView bar = new HomeTitleBarView(activity);
        activity.setContentView(bar);
        bar.setTitlebarTitle("广州市");
        assertEquals("广州市", bar.getTitleBar().getTitle().getText().toString());

        bar.findViewById(R.id.right_ll).performClick();
        assertEquals(com.dratetix.yjg.module.search.TotalSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.left_ll).performClick();
        assertEquals(com.dratetix.yjg.ui.activity.PwdForLoginActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toastDialogShowsTheLatestMessageOfTwoCallsInASecond() throws InterruptedException {
        ToastDialog.show(activity, "下载失败", android.widget.Toast.LENGTH_LONG);
        Thread.sleep(600); // past the 500 ms repeat guard, within the 1 s that the toast is kept
        ToastDialog.show(activity, "网络异常", android.widget.Toast.LENGTH_LONG);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("网络异常", ((TextView) toast.getView().findViewById(R.id.view_toast_rl_tv)).getText().toString());
    }

    @Test
    public void toastUtilShowsTheLatestMessageOfTwoCallsInASecond() throws InterruptedException {
        ToastUtil.show(activity, "下载失败", android.widget.Toast.LENGTH_LONG);
        Thread.sleep(600); // past the 500 ms repeat guard, within the 1 s that the toast is kept
        ToastUtil.show(activity, "网络异常", android.widget.Toast.LENGTH_LONG);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("网络异常", ((TextView) toast.getView().findViewById(R.id.view_toast_rl_tv)).getText().toString());
    }

    @Test
    public void singleDayPickerMadeAfterTheEndTimeSelectsToday() {
        // The window 00:00-00:00 has ended for today, so the picker falls back to its one date entry.
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.setTimeInMillis(new DateTimePicker(activity, true, "00:00", "00:00").updateCalendar());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR), picked.get(java.util.Calendar.DAY_OF_YEAR));
    }

    @Test
    public void cardViewShowsTheCardNumberWhenTheSearchTermIsNotInIt() {
        YJGCardView card = new YJGCardView(activity, null);
        com.bellavio.library.bean.RechargeCardList.DataBean.ListBean bean = new com.bellavio.library.bean.RechargeCardList.DataBean.ListBean();
        bean.setCode("RC123");
        card.setData(bean, false, "储值卡");
        assertEquals("卡号：RC123", ((TextView) card.findViewById(R.id.tv_card_num)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void circleGroupShowsItsBackgroundOnlyInsideTheCircleUnderItsChildren() {
        GroupPlus group = new GroupPlus(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imagePlusType, "1").build());
        group.setBackgroundColor(android.graphics.Color.RED);
        View child = new View(activity);
        child.setBackgroundColor(android.graphics.Color.BLUE);
        group.addView(child, new android.widget.FrameLayout.LayoutParams(20, 20, android.view.Gravity.CENTER));
        group.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 100, 100);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888);
        group.draw(new android.graphics.Canvas(drawn));
        assertEquals(android.graphics.Color.TRANSPARENT, drawn.getPixel(2, 2));
        assertEquals(android.graphics.Color.RED, drawn.getPixel(50, 20));
        assertEquals(android.graphics.Color.BLUE, drawn.getPixel(50, 50));
    }
}
