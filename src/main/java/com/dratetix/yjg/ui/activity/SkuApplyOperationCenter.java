/*
 * Shows the user's operation center applications in three pager tabs and lets the user start a new
 * application after a server check. onCreate builds three SkuApplyOperationCenterFragment
 * instances (Wait, Center, Success), hands them with the shared tabTitles array to
 * OperationCenterPagerAdapter, and binds the TabLayout to the ViewPager. The first window focus
 * change refreshes the wait fragment, and reload fetches the whole list once, sorts it and splits
 * it by status into the three fragments while updating the tab counts. The apply button posts a
 * qualification check and, on a true result, opens SkuApplyOperationCenterActivity, whose result
 * code picks which tab to show and refresh.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuApplyOperationCenterFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.StatusBarHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.OperationCenteApplicationByOwnerCodeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ReloadCallback so that any of its fragments can trigger the single list request that
 * feeds all three tabs.
 */
public class SkuApplyOperationCenter extends BaseNewActivity implements SkuApplyOperationCenterFragment.ReloadCallback {
    private String TAG = "SkuApplyOperationCenter";

    private LinearLayout contentLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private OperationCenterPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private YJGTitleBar titleBar;
    private Button applyButton;
    private DialogCreate popupDialog;
    /**
     * Holds this activity so anonymous listeners and callbacks can pass it without qualifying
     * SkuApplyOperationCenter.this.
     */
    private Activity activity;
    /**
     * The adapter holds this same array, so distributeApplyList overwrites entries in place to
     * append counts such as "(3)". Index order matches the fragments list: 0 wait, 1 audit, 2
     * result.
     */
    private String[] tabTitles = {"待处理", "审核中", "申请结果"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_operation_center);

        activity = this;
        initTitleBar();

        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.tab_name);
        applyButton = (Button) findViewById(R.id.sku_apply_operation_center);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View envetorigin) {
                NBSEventTraceEngine.onClickEventEnter(envetorigin, this);
                checkApplyQualification();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Insertion order fixes each tab's index (0 Wait, 1 Center, 2 Success), which
        // onActivityResult relies on with setCurrentItem. Each fragment is also kept in its own
        // field so results and refreshes can target it directly.
        fragments = new ArrayList<>();
        fragments.add(waitFragment = new SkuApplyOperationCenterFragment()
                .withType(SkuApplyOperationCenterFragment.ApplyOperationCenter.Wait));
        fragments.add(auditFragment = new SkuApplyOperationCenterFragment()
                .withType(SkuApplyOperationCenterFragment.ApplyOperationCenter.Center));
        fragments.add(resultFragment = new SkuApplyOperationCenterFragment()
                .withType(SkuApplyOperationCenterFragment.ApplyOperationCenter.Success));

        // Must follow fragment creation, because the adapter reads the fragments list.
        initViewPager();

    }

    /**
     * On Lollipop and later the window draws the status bar background itself, so the translucent
     * flag is cleared and the color is set directly. On KitKat the bar is made translucent and
     * StatusBarHelper tints it with the resource, and below KitKat nothing changes.
     */
    public void applyStatusBarColor(int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            StatusBarHelper helper = new StatusBarHelper(this);
            helper.setTintEnabled(true);
            helper.setTintResource(colorId);
        }
    }

    private void initTitleBar() {

        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("申请营运中心");
        titleBar.setRightImg(R.mipmap.top_icon_attention);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                SkuApplyOperationCenter.this.onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                // Created on the first right-icon tap and reused on later taps. The setDate
                // callback fills nothing, so the layout is shown as inflated.
                if (popupDialog == null)
                    popupDialog = new DialogCreate(activity, R.layout.sku_apply_operation_center_fragment_popupwindow, true, new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View dialogView) {

                        }
                    });
                popupDialog.show();
            }
        });
    }


    /**
     * Cleared on the first focus change so the initial refresh runs once, although
     * onWindowFocusChanged fires on every focus gain and loss.
     */
    boolean firstLoad = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstLoad) {
            firstLoad = false;
            waitFragment.refresh();
        }
    }

    /**
     * Serves the activity's fixed fragment list and reads titles from the shared array at call
     * time, so edits to tabTitles appear on the next title query.
     */
    class OperationCenterPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private List<Fragment> fragments;

        public OperationCenterPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the
         * pager rebuilds its pages and the TabLayout re-reads getPageTitle to pick up new counts.
         * FragmentPagerAdapter finds the existing fragment instances by tag when it re-adds them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Sends the stored user code to checkCodeMain behind a loading dialog. Only a body whose
     * resData is Boolean.TRUE opens the apply screen, while false, null resData or a missing body
     * all show a one-button notice instead.
     */
    private void checkApplyQualification() {
        // The user code comes from the "GwkeyPref"/"gwNumber" preference. It is spliced into the
        // JSON body by string concatenation after it is decrypted.
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"userCode\":\"" + decrypt(PreferenceUtils.getPrefString(activity, "GwkeyPref", "gwNumber", null)) + "\"}");
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().checkCodeMain(mBody);
        // The loading dialog shown here is dismissed in onResponse and in onFailure.
        TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();

                if (response.body() != null && Boolean.TRUE.equals(response.body().getResData())) {
                    Intent intent = new Intent(activity, SkuApplyOperationCenterActivity.class);
                    // Request code 1 plays no part on return, since onActivityResult switches on
                    // resultCode alone.
                    startActivityForResult(intent, 1);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity,
                            activity.getString(R.string.notice),
                            response.body() != null ? response.body().getDescription() : "",
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // Dismissed before the toast so that a network failure does not leave the loading
                // dialog showing.
                TipDialogHelper.dismissDialog();
                ToastUtil.show(SkuApplyOperationCenter.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Kept from onCreate so results and refreshes can reach each tab without going through the
     * adapter.
     */
    SkuApplyOperationCenterFragment auditFragment;
    SkuApplyOperationCenterFragment waitFragment;
    SkuApplyOperationCenterFragment resultFragment;

    /**
     * Rebuilt on each distributeApplyList call, and each holds the items for one tab.
     */
    List<OperationCenteApplicationByOwnerCodeBean> waitList;
    List<OperationCenteApplicationByOwnerCodeBean> auditList;
    List<OperationCenteApplicationByOwnerCodeBean> resultList;

    /**
     * Posts the owner code, read from the same preference as in checkApplyQualification. A
     * response with code "1000" and non-null data goes to distributeApplyList, while any other
     * response clears all three fragments with setData(null) and shows the server description.
     */
    private void loadApplyList() {

        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"ownerCode\":\"" + decrypt(PreferenceUtils.getPrefString(this, "GwkeyPref", "gwNumber", null)) + "\"}");
        Call<SkuBaseResponse<List<OperationCenteApplicationByOwnerCodeBean>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getOperationCenteApplicationByOwnerCode(mBody);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<List<OperationCenteApplicationByOwnerCodeBean>>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(Call<SkuBaseResponse<List<OperationCenteApplicationByOwnerCodeBean>>> call, Response<SkuBaseResponse<List<OperationCenteApplicationByOwnerCodeBean>>> response) {
                try {
                    // isDestroyed needs API 17, as the @TargetApi above states. The check keeps a
                    // late response from touching the fragments and dialogs of a destroyed
                    // activity.
                    if (!SkuApplyOperationCenter.this.isDestroyed()) {
                        if (response != null && response.body() != null && response.body().getResData() != null && "1000".equals(response.body().getCode())) {
                            List<OperationCenteApplicationByOwnerCodeBean> list = response.body().getResData();
                            distributeApplyList(list);
                        } else {
                            waitFragment.setData(null);
                            auditFragment.setData(null);
                            resultFragment.setData(null);
                            // Exceptions while showing the tip are swallowed, so the cleared
                            // fragments stay as set.
                            try {
                                TipDialogHelper.getInstance().showOneButtonTip(activity,
                                        "",
                                        response.body().getDescription(),
                                        "",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                                TipDialogHelper.dismissDialog();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        });
                            } catch (Exception e) {

                            }

                        }
                    } else {
                        CommonUtils.logDebug("SkuApplyOperationCenter 已经Destroyed ");
                    }

                } catch (Exception e) {
                    // Any other exception during handling, including one from distributeApplyList
                    // or setData, ends with the same toast and log as a network failure.
                    ToastUtil.show(SkuApplyOperationCenter.this, "申请列表获取失败", Toast.LENGTH_SHORT);
                    CommonUtils.logError("营运中心申请列表", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<OperationCenteApplicationByOwnerCodeBean>>> call, Throwable t) {
                // No loading dialog is shown for this request, so a toast and a log entry are all
                // that failure needs.
                ToastUtil.show(SkuApplyOperationCenter.this, "申请列表获取失败", Toast.LENGTH_SHORT);
                CommonUtils.logError("营运中心申请列表", t != null ? t.getLocalizedMessage() : "");
            }
        });

    }

    /**
     * Buckets items by status after reordering: 1 or 6 go to wait, 5 to audit, and 2, 3 or 4 to
     * result, while any other status appears in no tab. For example, [A status 5 expired, B status
     * 1, C status 5] becomes [B, C, A], which gives wait [B], audit [C, A], result [] and titles
     * ending in (1), (2) and (0).
     */
    private void distributeApplyList(List<OperationCenteApplicationByOwnerCodeBean> list) {
        waitList = new ArrayList<OperationCenteApplicationByOwnerCodeBean>();
        auditList = new ArrayList<OperationCenteApplicationByOwnerCodeBean>();
        resultList = new ArrayList<OperationCenteApplicationByOwnerCodeBean>();


        // A null list skips sorting, title updates and adapter notification, but the three
        // fragments still receive fresh empty lists below.
        if (list != null) {

            // 未过期的排在前面，已过期的排在后面
            List<OperationCenteApplicationByOwnerCodeBean> normal = new ArrayList<OperationCenteApplicationByOwnerCodeBean>();
            List<OperationCenteApplicationByOwnerCodeBean> expire = new ArrayList<OperationCenteApplicationByOwnerCodeBean>();

            for (OperationCenteApplicationByOwnerCodeBean item : list) {
                if (item.isIsExpiration()) {
                    expire.add(item);
                } else {
                    normal.add(item);
                }
            }

            // The caller's list is mutated in place, and both groups keep their original relative
            // order.
            list.clear();
            list.addAll(normal);
            list.addAll(expire);

            for (OperationCenteApplicationByOwnerCodeBean item : list) {

                if (item.getStatus() == 1 || item.getStatus() == 6) {
                    waitList.add(item);
                } else if (item.getStatus() == 5) {
                    auditList.add(item);
                } else if (item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4) {
                    resultList.add(item);
                }

            }

            tabTitles[0] = "待处理(" + waitList.size() + ")";
            tabTitles[1] = "审核中(" + auditList.size() + ")";
            tabTitles[2] = "申请结果(" + resultList.size() + ")";
            // Titles are written before the notify so the rebuilt tabs read the new counts.
            pagerAdapter.notifyDataSetChanged();
        }
        // Also runs for null input, so each tab always gets a non-null list here.
        waitFragment.setData(waitList);
        auditFragment.setData(auditList);
        resultFragment.setData(resultList);


    }

    /**
     * setupWithViewPager makes the TabLayout build its tabs from the adapter and rebuild them
     * whenever the adapter notifies a change.
     */
    private void initViewPager() {

        pagerAdapter = new OperationCenterPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void reload() {
        loadApplyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logDebug("------------resultCode "+resultCode);

        // Switches on resultCode and never checks requestCode. Code 0, which equals
        // Activity.RESULT_CANCELED, shows the wait tab, 1 shows audit and 2 shows result, while
        // any other value, RESULT_OK (-1) included, changes nothing.
        switch (resultCode) {

            case 0: {
                viewPager.setCurrentItem(0);
                waitFragment.refresh();
                // The wait tab is selected and refreshed at once and again 300 ms later on the
                // main looper, whereas cases 1 and 2 use only the delayed step.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(0);
                        waitFragment.refresh();
                    }
                },300);

                break;
            }
            case 1: {
                // 跳转到审核中
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(1);
                        auditFragment.refresh();
                    }
                },300);
                break;
            }
            case 2: {
                // 跳转到申请结果
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(2);
                        resultFragment.refresh();
                    }
                },300);
                break;
            }
            default: {
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
