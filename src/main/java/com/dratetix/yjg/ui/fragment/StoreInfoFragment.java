/*
 * Shows a store's details: address, business hours, an optional delivery or door-to-door service
 * block with its time window and fees, and the introduction text, all read from the StoreInfo
 * passed through newInstance. A scroll listener turns nested scrolling on when scrolling up or at
 * the top and off at the bottom of the content. Clicking the GPS label opens ShopAddressMap, and
 * clicking the contact row places a phone call. The class also holds builders for a map-app
 * chooser bottom sheet and a call-merchant dialog, each with its own click handlers.
 */
package com.dratetix.yjg.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.MapNavigationHelper;
import com.dratetix.yjg.ui.activity.ShopAddressMap;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.DialogFragmentBottom;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.widget.CollapsedTextView;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class StoreInfoFragment extends SkuStoreFragmentRoot implements View.OnClickListener{
    public static String TAG = StoreInfoFragment.class.getSimpleName();

    private LinearLayout contactMerchantLayout, serviceLayout, merchantIntroLayout;
    private RelativeLayout leftAddress;
    private TextView tvStoreAddress, tvServiceName, tvGps;
    private CollapsedTextView tvMerchantIntro;
    private TextView tvOpenTime;
    private TextView tvServiceTime;
    private TextView tvServiceMoney;
    private ImageView iv_type_service;

    /**
     * Read from the arguments in onCreateView; all texts and click handlers use it, so it must be
     * set before any click arrives.
     */
    private StoreInfo mStoreInfo;

    /**
     * Built on the first showBottomSheet call and reused on later calls.
     */
    private BottomSheetDialog bottomsheet;
    /**
     * Kept as a field so the close icon inside CallMerchantDialogSetter can dismiss it.
     */
    private DialogFragmentBottom dialog;
    private Context mContext;
    private NestedScrollView mNestedScrollView;

    public static StoreInfoFragment newInstance(StoreInfo mStoreInfo) {
        StoreInfoFragment f = new StoreInfoFragment();
        Bundle b = new Bundle();
        // The key "storeInfo" must match the one read back in onCreateView; keeping the store in
        // the arguments lets a re-created fragment find it again.
        b.putSerializable("storeInfo", mStoreInfo);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The saved context is used later to start the map screen and place phone calls.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_store_info, container, false);

        // The arguments come from newInstance; creating the fragment any other way leaves no store
        // to show.
        mStoreInfo = (StoreInfo) getArguments().getSerializable("storeInfo");
        mNestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any upward scroll turns nested scrolling back on if it was off.
                if (scrollY < oldScrollY && !mNestedScrollView.isNestedScrollingEnabled()) {
                    //可上滑
                    mNestedScrollView.setNestedScrollingEnabled(true);
                }
                if (scrollY == 0 && !mNestedScrollView.isNestedScrollingEnabled()) {
                    //可上滑
                    mNestedScrollView.setNestedScrollingEnabled(true);
                }
                View contentView = v.getChildAt(0);
                // offset is the largest scrollY; for example, 2000px of content in an 800px
                // viewport gives 1200, and reaching 1200 turns nested scrolling off.
                int offset = contentView.getMeasuredHeight() - v.getMeasuredHeight();
                if (scrollY == offset) {
                    // 可下滑
                    mNestedScrollView.setNestedScrollingEnabled(false);
                }
            }
        });
        leftAddress = (RelativeLayout) view.findViewById(R.id.leftAddress);
        leftAddress.setOnClickListener(this);
        tvStoreAddress = (TextView) view.findViewById(R.id.tvStoreAddress);
        tvGps = (TextView) view.findViewById(R.id.tvGps);
        tvGps.setOnClickListener(this);
        tvOpenTime = (TextView) view.findViewById(R.id.tvOpenTime);
        iv_type_service = (ImageView) view.findViewById(R.id.iv_type_service);
        tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
        tvServiceTime = (TextView) view.findViewById(R.id.tvServiceTime);
        tvServiceMoney = (TextView) view.findViewById(R.id.tvServiceMoney);
        tvMerchantIntro = (CollapsedTextView) view.findViewById(R.id.tvMerchantIntro);
        serviceLayout = (LinearLayout) view.findViewById(R.id.serviceLayout);
        merchantIntroLayout = (LinearLayout) view.findViewById(R.id.merchantIntroLayout);
        contactMerchantLayout = (LinearLayout) view.findViewById(R.id.contactMerchantLayout);
        contactMerchantLayout.setOnClickListener(this);
        tvStoreAddress.setText(mStoreInfo.getAddress());
        // The class extends the raw base type, so mylistener must be cast; the partner check reads
        // the listener's store info, not mStoreInfo.
        if (((SkuStoreFragmentRootListener)mylistener).getStoreInfo().isPartner()) {
            tvGps.setVisibility(View.GONE);
        }
        // The business hours are shown under a fixed 周一至周日 (Monday to Sunday) prefix.
        tvOpenTime.setText("周一至周日 " + CommonUtils.formatBusinessHours(mStoreInfo.getOpenTime(), mStoreInfo.getCloseTime()));
        // The service block appears only when the delivery type is not "0" and a delivery time
        // range is present; otherwise it is hidden.
        if (!"0".equals(mStoreInfo.getDeliveryType()) && !TextUtils.isEmpty(mStoreInfo.getDeliveryTimeRange())) {

            // Type "1" is labelled 上门 and any other non-"0" value 配送; this label prefixes both the
            // service name and the time line.
            String deliveryTypeStr = "1".equals(mStoreInfo.getDeliveryType()) ? "上门" : "配送";
            tvServiceName.setText(deliveryTypeStr + "服务");
            if (!TextUtils.isEmpty(mStoreInfo.getDeliveryTimeRange())) {
                // The range is split on "-", so "09:00-21:00" gives start "09:00" and end "21:00";
                // a range with no hyphen leaves no second element to read.
                String[] timeRanges = mStoreInfo.getDeliveryTimeRange().split("-");
                tvServiceTime.setText(deliveryTypeStr + "时间：" + CommonUtils.formatTimeSlot(timeRanges[0], timeRanges[1]));
            }
            String moneyInfo = "";
            if (!"1".equals(mStoreInfo.getDeliveryType())) {
                // When the free-delivery threshold is neither -1 nor 999999, a third clause is
                // added: fee | minimum order | 购满 threshold 元免配送费; otherwise only fee and minimum
                // order are shown.
                moneyInfo = mStoreInfo.getMinAmountOfFreeDelivery() != -1D && mStoreInfo.getMinAmountOfFreeDelivery() != 999999D ?
                        CommonUtils.fmtMicrometer(mStoreInfo.getDeliveryFee()) + "元配送费 | " + CommonUtils.fmtMicrometer(mStoreInfo.getMinAmountOfDelivery()) + "元起送 | 购满" + CommonUtils.fmtMicrometer(mStoreInfo.getMinAmountOfFreeDelivery()) + "元免配送费" :
                        CommonUtils.fmtMicrometer(mStoreInfo.getDeliveryFee()) + "元配送费 | " + CommonUtils.fmtMicrometer(mStoreInfo.getMinAmountOfDelivery()) + "元起送";
                iv_type_service.setImageResource(R.drawable.store_takeaway_icon);
            } else {
                // The door-to-door text shows a service fee with no minimum-order clause, adding
                // the free-service threshold under the same -1 and 999999 test.
                moneyInfo = mStoreInfo.getMinAmountOfFreeDelivery() != -1D && mStoreInfo.getMinAmountOfFreeDelivery() != 999999D ?
                        CommonUtils.fmtMicrometer(mStoreInfo.getDeliveryFee()) + "元服务费 | 购满" + CommonUtils.fmtMicrometer(mStoreInfo.getMinAmountOfFreeDelivery()) + "元免服务费" :
                        CommonUtils.fmtMicrometer(mStoreInfo.getDeliveryFee()) + "元服务费";
                iv_type_service.setImageResource(R.drawable.store_visit_icon);
            }
            tvServiceMoney.setText(moneyInfo);
        } else {
            // Hiding the layout also hides the service icon, name, time and fee rows inside it.
            serviceLayout.setVisibility(View.GONE);
        }
        // An empty or null introduction falls back to 商家暂无介绍.
        if (!TextUtils.isEmpty(mStoreInfo.getIntroduction())) {
            tvMerchantIntro.setText(mStoreInfo.getIntroduction());
        } else {
            tvMerchantIntro.setText("商家暂无介绍");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the switch, so every case must fall
        // through to the exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent mIntent = null;

        switch (v.getId()) {
            case R.id.tvGps:
                mIntent = new Intent(mContext, ShopAddressMap.class);
                // The store is passed under the extra key "StoreInfo", which is capitalised unlike
                // the argument key.
                mIntent.putExtra("StoreInfo", mStoreInfo);
                startActivity(mIntent);
                break;
            case R.id.contactMerchantLayout:
                // No call is attempted when the store has no mobile number.
                if (!TextUtils.isEmpty(mStoreInfo.getMobile())) {
                    CommonUtils.callPhone(mContext, mStoreInfo.getMobile());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showBottomSheet() {
        // Each entry is a map whose "name" value labels a row; the whole map is handed to
        // navigateToStore when the row is picked.
        final List<Map<String, String>> apps = MapNavigationHelper.getNavigationApps(mActivity);
        if (bottomsheet == null) {
            bottomsheet = new BottomSheetDialog(mActivity);
            // The sheet's decor view is drawn at 90% opacity.
            bottomsheet.getWindow().getDecorView().setAlpha(0.9f);

            View view = View.inflate(mActivity, R.layout.map_window_list_app, null);
            View mClose = view.findViewById(R.id.close);
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    bottomsheet.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            ListViewForScrollView orderGoodsList = (ListViewForScrollView) view.findViewById(R.id.lv_order_goods_list);
            // The adapter shows one text row per navigation app, labelled with the app's "name".
            BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return apps.size();
                }

                @Override
                public Object getItem(int i) {
                    return apps.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return 0;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    Map<String, String> map = apps.get(i);
                    // A fresh row is inflated on each call, and the passed-in view is not reused.
                    view = View.inflate(mActivity, R.layout.public_text, null);
                    TextView textView = (TextView) view.findViewById(R.id.text_id);
                    textView.setText(map.get("name"));
                    return view;
                }
            };
            orderGoodsList.setAdapter(adapter);
            orderGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    NBSEventTraceEngine.onItemClickEnter(view, i, this);
                    // The sheet is dismissed before navigation starts, so it is gone when the
                    // navigation screen opens.
                    bottomsheet.dismiss();
                    MapNavigationHelper.navigateToStore(mActivity, apps.get(i), mStoreInfo);
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
            bottomsheet.setContentView(view);
            bottomsheet.setCancelable(true);
        }
        bottomsheet.show();
    }

    private void showCallMerchantDialog() {
        // A new dialog is built on every call and replaces the one in the field; with cancelable
        // set to false, the close icon is the way out shown here.
        dialog = new DialogFragmentBottom.Builder(mContext).setLayoutRes(R.layout.dialog_call_merchant)
                .setDialogSetDateInterface(new CallMerchantDialogSetter())
                .setCancelable(false).build();
        // The dialog is shown through the host activity's fragment manager under the tag
        // "DialogFragmentBottom".
        dialog.show(getActivity().getSupportFragmentManager(), "DialogFragmentBottom");
    }

    /**
     * Fills the call-merchant dialog's view: the close icon dismisses the dialog held in the
     * enclosing fragment's field, and a list of three contact rows places a call to the tapped
     * row's number.
     */
    class CallMerchantDialogSetter implements DialogCreate.DialogSetDateInterface {
        @Override
        public void setDate(View customerView) {
            ImageView ivClose = (ImageView) customerView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            ListView listView = (ListView) customerView.findViewById(R.id.listView);
            // The loop builds three rows, named 联系商家0： to 联系商家2：, each with a "phone" value made
            // by appending the index.
            final List<Map<String, String>> lists = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("name", "联系商家" + i + "：");
                map.put("phone", "10086" + i);
                lists.add(map);
            }
            // SimpleAdapter binds the "name" value to tvName and the "phone" value to tvNumber in
            // each row.
            SimpleAdapter adapter = new SimpleAdapter(mContext, lists,
                    R.layout.item_call_merchant, new String[]{"name", "phone"}, new int[]{
                    R.id.tvName, R.id.tvNumber});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // The position indexes straight into lists, so the row tapped is the number
                    // dialled.
                    CommonUtils.callPhone(mContext, lists.get(position).get("phone"));
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }
    }
}
