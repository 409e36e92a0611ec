/*
 * Shows the outlets that a server matched to a service code, one per pager page, and lets the user
 * agree to or reject the outlet on the current page before a countdown runs out. onCreate reads
 * the service code from the intent and builds the views, which sends the match query. A "1000"
 * reply fills the shared fragment list that the pager adapter reads, starts the countdown from the
 * reply's remaining seconds and sets the button state. A "2000" reply opens a dialog that leaves
 * the screen, and any other code shows the server's description. Agree and reject open a
 * confirmation dialog that submits the current page's outlet UID with the choice. A success reply,
 * the timeout dialog and the title bar's back action each post a StringHolder("1") event on
 * EventBus and leave the screen.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuMatchStoreFragment;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.MatchSalesOutletBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 匹配门店
 */
public class SkuMatchStoreActivity extends BaseNewActivity {
    private ViewPager viewPager;
    private LinearLayout contentLayout;
    private ImageView prevImage, nextImage;
    private TextView pageSizeText, countTimeText, rejectCountText, serviceCodeText, descText;
    private Button rejectButton, agreeButton;

    /**
     * Reads the same list object as the fragments field, so pages appear once fragments are added
     * to that list and the adapter is notified.
     */
    private SalesOutletPagerAdapter pagerAdapter;
    /**
     * Holds one fragment per matched outlet, in the order of the reply's outlet list, so a pager
     * index is also an index into that list.
     */
    private List<Fragment> fragments;
    /**
     * Created lazily in startCountDown and set back to null by cancelCountDown, so at most one
     * timer is kept at a time.
     */
    private MatchCountDownTimer countDownTimer;
    /**
     * Tick period in milliseconds, so the countdown text is refreshed about once a second.
     */
    private final long tickInterval = 1000;

    /**
     * Set only by a "1000" match reply and read later by the confirm button and the timer setup.
     */
    private MatchSalesOutletBean matchResult;
    /**
     * Assigned only when the reply carries a non-empty outlet list, and used for the total in the
     * "page/total" label.
     */
    private List<MatchSalesOutletBean.SalesOutletListBean> salesOutletList;
    /**
     * Stays null when the intent has no non-empty "serviceCode" extra, and is then sent as null in
     * both requests.
     */
    private String serviceCode;
    /**
     * Shared by all three dialog builders, so each button's dismiss call closes the dialog built
     * most recently.
     */
    DialogCreate dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_match_store);

        // The extra is read twice: once for the emptiness check and once for the assignment.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("serviceCode"))) {
            serviceCode = getIntent().getStringExtra("serviceCode");
        }

        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("匹配店铺");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // Calls the base class's onBackPressed directly, skipping any override in this
                // class, then posts the same "1" event that the success and timeout paths post.
                SkuMatchStoreActivity.super.onBackPressed();
                EventBus.getDefault().post(new StringHolder("1"));
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        serviceCodeText = (TextView) findViewById(R.id.tv_service_code);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        prevImage = (ImageView) findViewById(R.id.iv_pre);
        nextImage = (ImageView) findViewById(R.id.iv_next);
        countTimeText = (TextView) findViewById(R.id.tv_count_time);
        rejectCountText = (TextView) findViewById(R.id.tv_reject_count);
        rejectButton = (Button) findViewById(R.id.btn_reject);
        agreeButton = (Button) findViewById(R.id.btn_agree);
        pageSizeText = (TextView) findViewById(R.id.tv_page_size);
        descText = (TextView) findViewById(R.id.tv_decs);

        // Starts the loading dialog and the match query; the reply fills the fragment list that is
        // created and attached to the pager further down this method.
        requestMatchSalesOutlet();

        prevImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page back or forward; the ViewPager clamps an index outside the page
                // range, so the arrows do nothing at either end.
                int currentPage = viewPager.getCurrentItem();
                viewPager.setCurrentItem(currentPage - 1);
            }
        });

        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPage = viewPager.getCurrentItem();
                viewPager.setCurrentItem(currentPage + 1);
            }
        });

        fragments = new ArrayList<Fragment>();
        pagerAdapter = new SalesOutletPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting the third of five pages shows "3/5".
                int page = position + 1;
                pageSizeText.setText(page + "/" + salesOutletList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApproveDialog(false);
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApproveDialog(true);
            }
        });
    }

    /**
     * 弹出确认同意或拒绝当前门店匹配的对话框
     */
    private void showApproveDialog(final boolean approve) {
        // Builds the confirmation dialog; approve only changes the wording of the prompt and the
        // flag passed to submitApproval.
        dialog = new DialogCreate.Builder(this)
                .setAddViewId(R.layout.dialog_common_operate)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.notice));
                        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("是否" + (approve ? "同意" : "拒绝") + "该门店的匹配");
                        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With no result or a missing or empty outlet list, confirm
                                        // only closes the dialog and sends nothing.
                                        if (matchResult != null && matchResult.getSalesOutletList() != null
                                                && matchResult.getSalesOutletList().size() > 0) {
                                            // The pager index selects the outlet because fragments
                                            // were added in the same order as the reply's outlet
                                            // list.
                                            int currentPage = viewPager.getCurrentItem();
                                            String salesOutletId = matchResult.getSalesOutletList().get(currentPage).getSalesOutletUID();
                                            submitApproval(salesOutletId, approve);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    }
                }).build();
        dialog.show();
    }

    private void requestMatchSalesOutlet() {
        // The loading dialog is dismissed only in onResponse.
        TipDialogHelper.getInstance().showLoading(context, "正在查询...");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .matchSalesOutlet(serviceCode), new SkuRetrofitManage.RequestCallback<MatchSalesOutletBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<MatchSalesOutletBean>> call, Response<SkuBaseResponse<MatchSalesOutletBean>> response) {
                TipDialogHelper.dismissDialog();
                // "1000" is the success code; any other code leaves matchResult, the fragment list
                // and the countdown untouched.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    matchResult = response.body().getResData();
                    contentLayout.setVisibility(View.VISIBLE);
                    // The countdown starts before the buttons are enabled or disabled below. With
                    // zero remaining seconds the timer has zero length, so CountDownTimer.start
                    // calls onFinish at once and the timeout dialog appears right away.
                    startCountDown();
                    serviceCodeText.setText("为" + serviceCode + "匹配的店铺如下");
                    // Shows how many more rejections the reply allows, taken straight from the
                    // reply.
                    rejectCountText.setText("本服务码拒绝" + matchResult.getAllowRejectSalesOutletCount() + "次匹配后将解绑营运中心");

                    if (matchResult.getSalesOutletList() != null && matchResult.getSalesOutletList().size() > 0) {
                        salesOutletList = matchResult.getSalesOutletList();
                        // Sets the label once here because onPageSelected fires only on later page
                        // changes; with three outlets it starts as "1/3".
                        pageSizeText.setText((viewPager.getCurrentItem() + 1) + "/" + salesOutletList.size());
                        for (int i = 0; i < matchResult.getSalesOutletList().size(); i++) {
                            // Each outlet gets its own fragment, and the adapter is notified after
                            // each add so that getCount matches the list size.
                            fragments.add(SkuMatchStoreFragment.newInstance(matchResult.getSalesOutletList().get(i)));
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }

                    // A remaining time of zero means the match window is already over, so both
                    // decision buttons are disabled; any other value enables them.
                    if (matchResult.getRemainingTime() == 0){
                        agreeButton.setEnabled(false);
                        rejectButton.setEnabled(false);
                    } else {
                        agreeButton.setEnabled(true);
                        rejectButton.setEnabled(true);
                    }
                } else if(TextUtils.equals("2000", response.body().getCode())){
                    // Code "2000" means no match is possible right now; the dialog offers only a
                    // confirm button, which leaves the screen.
                    showCannotMatchDialog();
                } else {
                    // Any other code shows the server's description inline instead of the content
                    // layout, which stays hidden.
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(response.body().getDescription());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<MatchSalesOutletBean>> call, Throwable t) {
            }
        });
    }

    private void showCannotMatchDialog() {
        dialog = new DialogCreate.Builder(this)
                .setAddViewId(R.layout.dialog_common_operate)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("暂时无法匹配");
                        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("当前匹配店铺人数太多，请稍后匹配");
                        // The cancel button is hidden, so confirming is the only way out of this
                        // dialog.
                        view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Leaves the screen through the base class's back handling
                                        // without posting the "1" event.
                                        SkuMatchStoreActivity.super.onBackPressed();
                                        dialog.dismiss();
                                    }
                                });

                    }
                }).build();
        dialog.show();
    }

    private void showTimeoutDialog(){
        dialog = new DialogCreate.Builder(this)
                .setAddViewId(R.layout.dialog_common_operate)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.notice));
                        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("匹配店铺已超时，已默认拒绝");
                        view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Posts the same "1" event as the back and success paths
                                        // before closing the screen.
                                        EventBus.getDefault().post(new StringHolder("1"));
                                        finish();
                                        dialog.dismiss();
                                    }
                                });

                    }
                }).build();
        dialog.show();
    }

    /**
     * 提交审批
     *
     * @param salesOutletUid 门店id
     * @param isApproved     是否同意
     */
    private void submitApproval(String salesOutletUid, boolean isApproved) {
        // Sends the service code, the outlet UID and the choice as form values; isApproved is sent
        // as the text "true" or "false".
        TipDialogHelper.getInstance().showLoading(context, "正在查询...");
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceCode", serviceCode);
        map.put("salesOutletUID", salesOutletUid);
        map.put("isApproved", String.valueOf(isApproved));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .approvalMatchSalesOutlet(map), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Both "1000" and "9000" are handled as success: a toast, the "1" event, and the
                // screen closes.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    ToastUtil.show(SkuMatchStoreActivity.this, "操作成功", Toast.LENGTH_LONG);
                    EventBus.getDefault().post(new StringHolder("1"));
                    finish();
                } else if(TextUtils.equals("9000", response.body().getCode())){
                    ToastUtil.show(SkuMatchStoreActivity.this, "操作成功", Toast.LENGTH_LONG);
                    EventBus.getDefault().post(new StringHolder("1"));
                    finish();
                } else {
                    // On any other code the screen stays open and a one-button tip shows the
                    // server's description, so the user can pick again.
                    TipDialogHelper.getInstance().showOneButtonTip(context, context.getString(R.string.notice), response.body().getDescription(), "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * Only one timer is created, and its length comes from the reply's remaining seconds: 90
     * seconds gives 90000 ms with a tick every 1000 ms.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new MatchCountDownTimer(matchResult.getRemainingTime() * 1000, tickInterval);
        }
        // Calling start again on an existing timer restarts it from its full length.
        countDownTimer.start();
    }

    /**
     * Cancelling and clearing the reference means the next startCountDown builds a new timer from
     * the current matchResult.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so that onTick and onFinish do not touch views or open the timeout
        // dialog after the screen is destroyed.
        cancelCountDown();
    }

    /**
     * Drives the countdown label and, when time runs out, the timeout dialog; it works on the
     * enclosing activity's views and fields.
     */
    public class MatchCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MatchCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the remaining milliseconds to whole seconds and shows them as
            // minutes:seconds, so 75000 ms shows "1:15". Seconds are not zero-padded, so 65000 ms
            // shows "1:5".
            long second = millisUntilFinished / 1000;
            countTimeText.setText(second / 60 + ":" + second % 60);
        }

        @Override
        public void onFinish() {
            countTimeText.setText("00:00");
            // Clears the timer reference so that onDestroy does not cancel a timer that has
            // already finished.
            cancelCountDown();
            showTimeoutDialog();
        }
    }

    /**
     * 继承FragmentPagerAdapter
     */
    private class SalesOutletPagerAdapter extends FragmentPagerAdapter {
        /**
         * Stores the given list in the activity's fragments field, and getItem and getCount read
         * that field, so the adapter and the activity share one list.
         */
        public SalesOutletPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
