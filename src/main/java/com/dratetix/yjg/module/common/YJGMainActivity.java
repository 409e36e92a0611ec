package com.dratetix.yjg.module.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bellavio.library.bean.YJGMainConfigureBean;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.home.HomeMainFragment;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.ui.fragment.SkuNewMineFragment;
import com.dratetix.yjg.ui.fragment.SkuOrderFragment;
import com.dratetix.yjg.ui.fragment.SkuQrcodeFragment;
import com.dratetix.yjg.widget.HomeHeadView;

/**
 * The main screen: four tabs under one bottom bar. Callers pick a tab with the string extra
 * "position" ("1" home, "2" invitation QR code, "3" orders, "4" mine); the launcher hands on its
 * deep link and tapped advert in "yjgMainConfigureBean". Every tab but home needs a signed-in user,
 * so picking one without a user opens the login screen instead.
 */
public class YJGMainActivity extends YJGBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_qrcode, R.id.main_tab_order, R.id.main_tab_mine};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private RadioGroup tabBar;
    private YJGMainConfigureBean mainConfigureBean;
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yjg_main;
    }

    @Override
    protected void initView() {
        tabBar = (RadioGroup) findViewById(R.id.main_tab_bar);
    }

    @Override
    protected void initListeners() {
        tabBar.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        selectPosition(getIntent());
        handOnConfigure(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectPosition(intent);
        handOnConfigure(intent);
    }

    /**
     * Opens the launcher's deep link in its shop (source 1: on its product), or its tapped advert as
     * the home tab opens one. The extra is taken from the intent, so each is handed on once.
     */
    private void handOnConfigure(Intent intent) {
        mainConfigureBean = (YJGMainConfigureBean) intent.getSerializableExtra("yjgMainConfigureBean");
        intent.removeExtra("yjgMainConfigureBean");
        if (mainConfigureBean == null) {
            return;
        }
        if (mainConfigureBean.getSchemeBean() != null) {
            ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", mainConfigureBean.getSchemeBean()).navigation();
        } else if (mainConfigureBean.getYjgAdvertBean() != null) {
            HomeHeadView.handleAdvertClick(mainConfigureBean.getYjgAdvertBean());
        }
    }

    /** The launcher's deep link and tapped advert, or null when the screen was opened otherwise. */
    public YJGMainConfigureBean getMainConfigureBean() {
        return mainConfigureBean;
    }

    private void selectPosition(Intent intent) {
        String position = intent.getStringExtra("position");
        int index = 0;
        if (!TextUtils.isEmpty(position) && TextUtils.isDigitsOnly(position)) {
            index = Math.max(0, Math.min(TAB_IDS.length, Integer.parseInt(position)) - 1);
        }
        tabBar.check(TAB_IDS[index]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        while (index < TAB_IDS.length && TAB_IDS[index] != checkedId) {
            index++;
        }
        if (index == TAB_IDS.length || index == current) {
            return;
        }
        if (index > 0 && GwtKeyApp.getInstance().getLoginInfo() == null) {
            startActivity(new Intent(this, PwdForLoginActivity.class));
            tabBar.check(TAB_IDS[Math.max(current, 0)]);
            return;
        }
        showTab(index);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && tabs[current] != null) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.main_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
        // The orders tab loads when its host asks it to (type 2), each time it is shown, once its
        // view is there.
        if (tabs[index] instanceof SkuOrderFragment) {
            final SkuOrderFragment orders = (SkuOrderFragment) tabs[index];
            tabBar.post(new Runnable() {
                @Override
                public void run() {
                    orders.setObjectData(2);
                }
            });
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return SkuQrcodeFragment.newInstance(0);
            case 2:
                return new SkuOrderFragment();
            case 3:
                return new SkuNewMineFragment();
            default:
                return new HomeMainFragment();
        }
    }
}
