package com.dratetix.yjg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.activity.SkuWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.StubServer;

/** ARouter finds the app's route tables: a tap on the mine tab's wallet opens the screen routed at "/SkuWalletActivity/". */
@RunWith(RobolectricTestRunner.class)
public class ARouterNavigationTest {

    @Test
    public void walletTapOpensTheRoutedScreen() {
        StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW1234567");
        GwtKeyApp.getInstance().setUserBean(user);
        Intent intent = new Intent(GwtKeyApp.getInstance(), YJGMainActivity.class).putExtra("position", "4");
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.tv_account_user_wallet).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SkuWalletActivity.class.getName(), next.getComponent().getClassName());
    }
}
