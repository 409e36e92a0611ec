/*
 * Shows the home screen's function menu as a grid and opens the matching screen when a cell is
 * tapped. isGetTokenMenu chooses between a menu fetched from the server and a built-in default of
 * six entries. Both paths sort the items, keep those whose status is "1", pad the list with empty
 * items to fill the last row, and append the result to mMenuItems before notifying mAdapter. A
 * reply whose code is not "1", or that carries a null or empty list, falls back to the default
 * menu. Taps are routed by each item's numeric flag, and the launching branches cast the
 * constructor's Context to Activity, so it must be one.
 */
package com.dratetix.yjg.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dratetix.cs.activity.CustomerServicesActivity;
import com.dratetix.fresh.FreshMachineActivity;
import com.bellavio.microbusiness.StockKeepingUnitActivity;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MainWidgetsAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.MainMenuItem;
import com.dratetix.yjg.data.util.NetTransPort;
import com.dratetix.yjg.ui.activity.AppLoadActivity;
import com.dratetix.yjg.ui.activity.GamesActivity;
import com.dratetix.yjg.ui.activity.GwServicesActivity;
import com.dratetix.yjg.ui.activity.GwtPositionActivity;
import com.dratetix.yjg.ui.activity.ShopDetailActivity;
import com.dratetix.yjg.ui.activity.YifenziActivity;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.MobclickAgentUtil;
import com.bellavio.delivery.DeliveryInitializer;
import com.bellavio.delivery.ui.DistributeActivity;
import com.bellavio.microbusiness.SKUInitializer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.Collections;
import java.util.LinkedList;

/**
 * 主菜单显示视图控件Grid
 *
 */
public class MainMenuGridView extends FrameLayout {
    private static final String TAG = "MainActivity";
    private GridViewForScrollView mGridView;
    private MainWidgetsAdapter mAdapter;
    /**
     * Handed to mAdapter at construction. Each refresh calls cleanAdapter, adds items to this list
     * and then calls notifyDataSetChanged.
     */
    private LinkedList<MainMenuItem> mMenuItems = new LinkedList<>();
    /**
     * Application singleton, captured when the view is created. Some tap branches set its app type
     * before opening their screen.
     */
    private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
    private Context mContext;

    public MainMenuGridView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public MainMenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so explicit layout params are set below: full width, with
        // height wrapping the grid.
        ViewGroup vg = (ViewGroup) layoutInflater.inflate(R.layout.view_main_gridview, null, false);
        mGridView = (GridViewForScrollView) vg.findViewById(R.id.main_menulist_ll_gridview);
        vg.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(vg);
        // The adapter starts with the still-empty list. Items arrive later through isGetTokenMenu.
        mAdapter = new MainWidgetsAdapter(mContext, mMenuItems);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new ItemClickListenerImpl());
    }


    /**
     * Changes only the on-screen column count. Padding in fillMenuCount is computed from the count
     * passed to isGetTokenMenu, not from this value.
     */
    public void setGridNumColumns(int num) {
        mGridView.setNumColumns(num);
    }

    /**
     * Only the exact string "1" loads the server menu; null or any other value shows the default
     * menu. numColumns must be non-zero because it is used as a divisor when padding.
     */
    public void isGetTokenMenu(String isfirst, int numColumns) {
        if (TextUtils.equals(isfirst, "1")) {
            getTokenGridView(numColumns);
        } else {
            initDefaultView(numColumns);
        }
    }


    private void initDefaultView(int numColumns) {
        if (mAdapter != null) {
            mAdapter.cleanAdapter();
            mAdapter.notifyDataSetChanged();
        }
        // The built-in list goes through the same sort, status filter and padding as a server
        // list.
        LinkedList<MainMenuItem> aLListfrist = new LinkedList<MainMenuItem>();
        aLListfrist.add(new MainMenuItem(R.drawable.icon_sku, mContext.getString(R.string.main_activity_tv_sku), "1", "1", "1"));
        aLListfrist.add(new MainMenuItem(R.drawable.icon_gw_services, mContext.getString(R.string.main_activity_tv_services), "3", "1", "3"));
        aLListfrist.add(new MainMenuItem(R.drawable.icon_bills, mContext.getString(R.string.main_activity_tv_bills), "4", "1", "4"));
        aLListfrist.add(new MainMenuItem(R.drawable.icon_game, mContext.getString(R.string.main_activity_tv_game), "5", "1", "5"));
        aLListfrist.add(new MainMenuItem(R.drawable.icon_appload, mContext.getString(R.string.main_activity_tv_appload), "6", "1", "6"));
        aLListfrist.add(new MainMenuItem(R.drawable.icon_map, mContext.getString(R.string.main_activity_tv_map), "7", "1", "7"));
        // Sorting uses MainMenuItem's own ordering, so the type must be Comparable. Filtering
        // happens afterwards and keeps that order.
        Collections.sort(aLListfrist);
        mMenuItems.addAll(fillMenuCount(checkMenuShow(aLListfrist), numColumns));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list holding only the items whose status equals "1", in their original order.
     * A null or empty input gives an empty list, never null. Items with a null status are dropped,
     * because TextUtils.equals treats null as unequal to "1".
     */
    private LinkedList<MainMenuItem> checkMenuShow(LinkedList<MainMenuItem> aLList) {
        LinkedList<MainMenuItem> aLListResult = new LinkedList<MainMenuItem>();
        if (aLList != null && aLList.size() > 0) {
            for (int i = 0; i < aLList.size(); i++) {
                if (TextUtils.equals(aLList.get(i).getStatus(), "1")) {
                    aLListResult.addLast(aLList.get(i));
                }
            }
        }
        return aLListResult;
    }

    /**
     * Pads the list in place with empty items until its size is a multiple of numColumns, then
     * returns that same list. Example: 6 items and 4 columns give 6 % 4 = 2 and differ = 4 - 2 =
     * 2, so 2 blanks make 8. 6 items and 3 columns need no padding. A numColumns of 0 throws
     * ArithmeticException, and a null input returns null.
     */
    private LinkedList<MainMenuItem> fillMenuCount(LinkedList<MainMenuItem> aLList, int numColumns) {
        LinkedList<MainMenuItem> aLListResult = null;
        if (aLList != null) {
            aLListResult = aLList;
            if (aLListResult.size() % numColumns != 0) {
                int differ = (numColumns - aLListResult.size() % numColumns);
                for (int i = 0; i < differ; i++) {
                    MainMenuItem emptyItem = new MainMenuItem();
                    aLListResult.add(emptyItem);
                }
            }
        }
        return aLListResult;
    }

    /**
     * 项目列表Item点击事件响应处理：主界面跳转
     *
     */
    private class ItemClickListenerImpl implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // A null flag makes the tap do nothing. Any other flag must be a decimal integer, or
            // parseInt throws NumberFormatException.
            if (mMenuItems.get(position).getFlag() != null) {
                switch (Integer.parseInt(mMenuItems.get(position).getFlag())) {
                    case 1:
                        // Requires a bound phone number. If it is null or empty, a dialog is shown
                        // and break leaves the switch without opening the screen.
                        if (UserInformation.getUserPhoneNumber(mContext) == null || "".equals(UserInformation.getUserPhoneNumber(mContext))) {
                            DialogUtils.singleBtnBackDialog(mContext, mContext.getString(R.string.sku_no_bind_phone));
                            break;
                        }
                        MobclickAgentUtil.onEvent(mContext, "sku");
                        mGwtKeyApp.setAppType("1");
                        SKUInitializer.initialize(GwtKeyApp.getInstance().getContext());
                        Intent itSku = new Intent(mContext, StockKeepingUnitActivity.class);
                        itSku.putExtra("TAG", "MainActivity");
                        mContext.startActivity(itSku);
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 2:
                        // Same phone check as case 1, but this case records app type "3" and
                        // initializes no module.
                        if (UserInformation.getUserPhoneNumber(mContext) == null || "".equals(UserInformation.getUserPhoneNumber(mContext))) {
                            DialogUtils.singleBtnBackDialog(mContext, mContext.getString(R.string.sku_no_bind_phone));
                            break;
                        }
                        MobclickAgentUtil.onEvent(mContext, "fresh");
                        mGwtKeyApp.setAppType("3");
                        Intent itRM = new Intent(mContext, FreshMachineActivity.class);
                        itRM.putExtra("TAG", "MainActivity");
                        mContext.startActivity(itRM);
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 3:
                        MobclickAgentUtil.onEvent(mContext, "service");
                        mContext.startActivity(new Intent(mContext, GwServicesActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 4:
                        MobclickAgentUtil.onEvent(mContext, "bill");
                        mContext.startActivity(new Intent(mContext, ShopDetailActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 5:
                        MobclickAgentUtil.onEvent(mContext, "game");
                        mContext.startActivity(new Intent(mContext, GamesActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 6:
                        MobclickAgentUtil.onEvent(mContext, "software");
                        mContext.startActivity(new Intent(mContext, AppLoadActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 7:
                        MobclickAgentUtil.onEvent(mContext, "map");
                        mContext.startActivity(new Intent(mContext, GwtPositionActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    // Started for a result with request code 1, so the outcome reaches the host
                    // activity's onActivityResult.
                    case 9:
                        MobclickAgentUtil.onEvent(mContext, "yifenzi");
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, YifenziActivity.class), 1);
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 10:
                        MobclickAgentUtil.onEvent(mContext, "delivery");
                        // Initializes the delivery module with the application context before its
                        // screen opens.
                        DeliveryInitializer.initialize(GwtKeyApp.getInstance().getContext());
                        mContext.startActivity(new Intent(mContext, DistributeActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    case 11:// 客服功能
                        MobclickAgentUtil.onEvent(mContext, "customer_services");
                        mContext.startActivity(new Intent(mContext, CustomerServicesActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                        break;
                    // Flag 8 and any other unlisted value end up here and do nothing.
                    default:
                        break;
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }


    /**
     * Loads the menu through a CustomRunnable. runAction calls NetTransPort.getMainGridView and
     * returns its ResultBean, and completeAction casts its argument to ResultBean. numColumns is
     * final so the anonymous completeAction can read it.
     */
    public void getTokenGridView(final int numColumns) {
        IDataAction runAction = new IDataAction() {
            @Override
            public Object actionExecute(Object param) {
                ResultBean resultBean = NetTransPort.getMainGridView();
                return resultBean;
            }
        };
        IDataAction completeAction = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                // A null reply leaves the grid unchanged, without the default-menu fallback used
                // for the other failures.
                if (data != null) {
                    ResultBean responseGetTokenWeb = (ResultBean) data;
                    // Result code "1" with a non-empty list replaces the menu. A different code, a
                    // null list or an empty list clears the adapter and shows the default menu.
                    if (TextUtils.equals("1", responseGetTokenWeb.getResultCode())) {
                        @SuppressWarnings("unchecked")
                        LinkedList<MainMenuItem> result = (LinkedList<MainMenuItem>) responseGetTokenWeb.getResultData();
                        if (result != null) {
                            if (result.size() > 0) {
                                if (mAdapter != null) {
                                    mAdapter.cleanAdapter();
                                    mAdapter.notifyDataSetChanged();
                                }
                                Collections.sort(result);
                                mMenuItems.addAll(fillMenuCount(checkMenuShow(result), numColumns));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (mAdapter != null) {
                                    mAdapter.cleanAdapter();
                                    // Passing "0" routes to initDefaultView. This fallback is
                                    // skipped when mAdapter is null.
                                    isGetTokenMenu("0", numColumns);
                                }
                            }

                        } else {
                            if (mAdapter != null) {
                                mAdapter.cleanAdapter();
                                isGetTokenMenu("0", numColumns);
                            }
                        }

                    } else {
                        if (mAdapter != null) {
                            mAdapter.cleanAdapter();
                            isGetTokenMenu("0", numColumns);
                        }
                    }

                }
                return null;
            }
        };
        CustomRunnable run = new CustomRunnable(runAction, completeAction);
        run.startAction();
    }

}
