/*
 * Shows a recharge card package screen with one tab per card category and an action to activate
 * all not-yet-activated cards at once. onCreate sends two requests: one for the card agreement
 * config and one for the category list. Only the category response builds the tabs, and with them
 * the toolbar menu. Activation runs as a chain: count the not-activated cards, confirm (through
 * the agreement dialog when the config asks for it), activate, show the result, then reload the
 * fragment stored in refreshFragment. Each fragment reports its card type back through setHasData,
 * and that value decides whether the activate action is visible on the first tab.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyFragmentPagerAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuCardFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 充值卡礼包主页面
 */
@Route(path = "/SkuCardPackageActivity/")
public class SkuCardPackageActivity extends BaseNewActivity implements SkuCardFragment.CardStateCallback {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<SkuStoreFragmentRoot> fragments;

    private Menu menu;
    /**
     * Card type last reported by a fragment through setHasData; the value "1" makes the activate
     * action visible while the first tab is selected.
     */
    private String cardType;
    private String consentUrl;//充值卡协议地址
    private String whetherToOpen;//为"1"时激活前先显示充值卡协议
    /**
     * Set in initViewPager to the fragment of the last category whose unique ID is empty. It is
     * reloaded with setObjectData(1) after a successful activation and on every onResume; it stays
     * null when no category has an empty ID.
     */
    private SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> refreshFragment;
    /**
     * Written only by checkNotActivateRewardRules from the server count, and read only there.
     */
    private int notActivateCount = 0;//未激活卡项的数量
    /**
     * Tab titles kept in the same order as categories, so tab index, fragment index and category
     * index all match.
     */
    private ArrayList<String> categoryNames = new ArrayList<>();
    private List<RechargeCategoryBean> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_card_package);
        // Both requests start in parallel, so the agreement config may arrive before or after the
        // tabs exist; it is only read later, when the user taps activate.
        loadConsentConfig();
        loadCategories();
        // Only the back arrow is set up here; the toolbar becomes the action bar, and so gets its
        // menu, in initViewPager once the categories arrive.
        initToolbar();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs from the category response, after categories and categoryNames have been filled, so
     * there is one fragment and one tab per returned category.
     */
    private void initViewPager() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The navigation listener is attached again after setSupportActionBar, so the back arrow
        // still finishes the activity once the toolbar acts as the action bar.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            // A category with an empty or null unique ID gets the fragment that is refreshed after
            // activation. If several categories match, the last one overwrites refreshFragment.
            if (TextUtils.isEmpty(categories.get(i).getUniqueID())) {
                refreshFragment = SkuCardFragment.newInstance(true, categories.get(i));
                fragments.add(refreshFragment);
            } else {
                fragments.add(SkuCardFragment.newInstance(true, categories.get(i)));
            }
        }
        tabLayout = (TabLayout) findViewById(R.id.id_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.id_vp);
        // The first child of the TabLayout is the strip that holds the tab views, so setting a
        // middle divider there draws a vertical line between neighbouring tabs.
        LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0));
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.layout_divider_vertical));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), categoryNames, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        CommonUtils.d("tabnum===" + tabLayout.getTabCount());
        // With five categories the tabs scroll; with four or fewer they share the width as fixed
        // tabs.
        if (tabLayout.getTabCount() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Makes onPrepareOptionsMenu run again, so the visibility of search and activate
                // follows the selected page.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first item's icon is tinted black, so the menu layout must keep that icon item in
        // position 0.
        getMenuInflater().inflate(R.menu.menu_toolbar_card, menu);
        DrawableCompat.setTint(menu.getItem(0).getIcon(), Color.BLACK);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is kept so that setHasData can toggle items outside the menu callbacks.
        this.menu = menu;
        if (viewPager != null) {
            // On the first page search is hidden and activate appears only when cardType is "1".
            // On every other page search shows and activate is hidden. Before the pager exists,
            // the items keep their inflated state.
            if (viewPager.getCurrentItem() == 0) {
                menu.findItem(R.id.action_search).setVisible(false);
                if (TextUtils.equals("1", cardType)) {
                    menu.findItem(R.id.action_active).setVisible(true);
                } else {
                    menu.findItem(R.id.action_active).setVisible(false);
                }
            } else {
                menu.findItem(R.id.action_search).setVisible(true);
                menu.findItem(R.id.action_active).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                ARouter.getInstance()
                        .build("/SkuCardSearchActivity/")
                        .withBoolean("isAvailable", true)
                        .withSerializable("RechargeCategoryBean", categories.get(viewPager.getCurrentItem()))
                        .navigation();
                return true;
            case R.id.action_active:
                // Activation never starts directly; it first asks the server how many cards are
                // still inactive.
                checkNotActivateRewardRules();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showActivateConfirm() {
        // When the config's WhetherToOpen value is "1", the user must tick the agreement checkbox
        // before activating. Otherwise a plain two-button confirm is shown, and its second button
        // activates.
        if ("1".equals(whetherToOpen)) {
            showAgreementDialog();
        } else {
            TipDialogHelper.getInstance().showTwoButtonTip(activity, "", "是否确定全部激活", "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialogHelper.dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activateAllCards();
                }
            });
        }
    }

    /**
     * 卡项分类列表
     */
    private void loadCategories() {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().queryCategoryList(), new SkuRetrofitManage.RequestCallback<List<RechargeCategoryBean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<RechargeCategoryBean>>> call, Response<SkuBaseResponse<List<RechargeCategoryBean>>> response) {
                TipDialogHelper.dismissDialog();
                try {
                    // Tabs are built only when the body and its data list parse. A missing body or
                    // list throws, is caught, and leaves the screen without tabs or menu.
                    for (RechargeCategoryBean bean : response.body().getResData()) {
                        categories.add(bean);
                        categoryNames.add(bean.getName());
                    }
                    initViewPager();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<RechargeCategoryBean>>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * 激活卡项
     */
    private void activateAllCards() {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().activateAllCards(), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Boolean.TRUE.equals treats a null result the same as false, so a missing value
                // produces the warning dialog. The server description is shown in both cases.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    // Flag "1" tells showResultDialog to reload refreshFragment when the user
                    // confirms.
                    showResultDialog("1", response.body().getDescription(), true);
                } else {
                    showResultDialog("1", response.body().getDescription(), false);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(SkuCardPackageActivity.this, "激活失败，请稍后重试", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so the confirm button is the
     * only way to close it and to trigger the refresh. Any flag other than "1" just closes it.
     */
    private void showResultDialog(final String flag, String desc, boolean isSucceed) {
        final SweetAlertDialog dialog = new SweetAlertDialog(activity, isSucceed ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(null);
        dialog.setContentText(desc);
        dialog.setConfirmText("确定");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if (TextUtils.equals("1", flag) && refreshFragment != null) {
                    refreshFragment.setObjectData(1);
                }
                dialog.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 检测是否存在未激活的充值卡.数量大于0时确认激活
     */
    private void checkNotActivateRewardRules() {
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getNotActivateRewardRuleNum(), new SkuRetrofitManage.RequestCallback<Integer>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Integer>> call, Response<SkuBaseResponse<Integer>> response) {
                try {
                    // Assigning the boxed count to an int throws when the data is null; the catch
                    // below then shows the failure toast.
                    notActivateCount = response.body().getResData();
                    // A count of 3 leads to the confirm step. With 0 and a code other than "1000",
                    // the server description appears in a warning dialog with flag "0", so nothing
                    // is refreshed. With 0 and code "1000", nothing is shown.
                    if (notActivateCount > 0) {
                        showActivateConfirm();
                    } else {
                        if (!TextUtils.equals("1000", (response.body().getCode()))) {
                            showResultDialog("0", response.body().getDescription(), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(SkuCardPackageActivity.this, "激活失败，请稍后重试", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Integer>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }


    private void loadConsentConfig() {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        // The request body asks for one config entry by key; its value comes back as a JSON string
        // and is parsed in parseConfig.
        String jsonStr = "{\"ConfigKey\":\"RechargeCardAgreementConfig\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(body), new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                TipDialogHelper.dismissDialog();
                // A response that arrives after the activity is destroyed is dropped, so the
                // fields of a finished screen are never updated.
                if (activity.isDestroyed()) {
                    return;
                }
                try {
                    String result = response.body().getResData().getConfigValue();
                    parseConfig(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * optString returns an empty string for a missing key, so consentUrl and whetherToOpen are
     * only null when parsing fails or no response has arrived. A WhetherToOpen other than "1"
     * skips the agreement dialog.
     */
    private void parseConfig(String result) {
        try {
            JSONObject json = new JSONObject(result);
            consentUrl = json.optString("ConsentURL");
            whetherToOpen = json.optString("WhetherToOpen");
            Log.i("tag", "ConsentURL=" + consentUrl + "," + "WhetherToOpen=" + whetherToOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the activation-related fragment each time the screen returns to the foreground.
        // Before the categories load, refreshFragment is null and this step does nothing.
        if (refreshFragment != null) {
            refreshFragment.setObjectData(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showAgreementDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.dialog_web, null);
        WebView agreement_ll_wv = (WebView) v.findViewById(R.id.agreement_ll_wv);
        final CheckBox cbAgree = (CheckBox) v.findViewById(R.id.cb_agree);
        // NBSWebLoadInstrument is given the client for the web view; it is replaced further down
        // by the client that handles certificate errors.
        WebViewClient webViewClient=new WebViewClient();
        if(!(agreement_ll_wv instanceof WebView)){
            agreement_ll_wv.setWebViewClient(webViewClient);
        }else{
            NBSWebLoadInstrument.setWebViewClient( agreement_ll_wv ,webViewClient );
        }
        String url = "http://images.example/" + consentUrl;
        String html = "<html>\n" +
                "\t<body style=\"padding:0;margin:0\">\n" +
                "\t<div style=\"width:100%;margin:0 auto;text-align:center;\">\n" +
                "\t\t<img alt=\"\" src=\"" + TextUtils.htmlEncode(url) + "\" style=\"width:100%;\"  />\n" +
                "\t</div>\n" +
                "\t</body>\n" +
                "</html>";

        // A consent path such as "card/terms.png" ends in an image extension, so it is wrapped in
        // an HTML page whose img fills the width, with the URL HTML-encoded inside the src
        // attribute. Any other path is loaded as a page.
        if (url.endsWith("png") || url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("gif")) {
            agreement_ll_wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            agreement_ll_wv.loadUrl(url);
        }

        WebSettings webSettings = agreement_ll_wv.getSettings();
        agreement_ll_wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // On any SSL error this client cancels the load instead of proceeding, so a bad
        // certificate leaves the agreement area blank.
        WebViewClient webViewClient1=new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
            }
        };
        if(!(agreement_ll_wv instanceof WebView)){
            agreement_ll_wv.setWebViewClient(webViewClient1);
        }else{
            NBSWebLoadInstrument.setWebViewClient( agreement_ll_wv ,webViewClient1 );
        }

        // 启用支持Javascript
        webSettings.setJavaScriptEnabled(true);
        dialog.setView(v);

        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
        tv_title.setText("充值卡协议");
        dialog.setCustomTitle(titleView);

        // The positive button is created with no listener, and its click handler is set on the
        // button after show(). That way the dialog does not close on its own when the checkbox is
        // unticked.
        dialog.setPositiveButton(getString(R.string.confirm), null);
        dialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Activation starts only with the agreement ticked. Otherwise a toast asks the
                // user to tick it and the dialog stays open.
                if (cbAgree.isChecked()) {
                    activateAllCards();
                    alertDialog.dismiss();
                } else {
                    ToastUtil.show(SkuCardPackageActivity.this, "请先勾选同意充值卡协议", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void setHasData(String cardType) {
        this.cardType = cardType;
        if (viewPager.getCurrentItem() == 0) {
            menu.findItem(R.id.action_search).setVisible(false);
            if (TextUtils.equals("1", this.cardType)) {
                menu.findItem(R.id.action_active).setVisible(true);
            } else {
                menu.findItem(R.id.action_active).setVisible(false);
            }
        }
    }
}
