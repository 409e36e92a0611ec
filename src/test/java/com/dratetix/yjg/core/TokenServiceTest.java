package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellavio.library.bean.UserInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.LoginInfo;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.dratetix.yjg.data.util.GFTPayUtil;
import com.dratetix.yjg.data.util.Json2JavaAdapter;
import com.dratetix.yjg.mvp.model.UserLoginModel;
import com.dratetix.yjg.mvp.model.listener.OnGFTLoginListener;
import com.or.common.bean.ResultBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import stub.StubServer;

/** The token service's jobs: the payment methods and the login, sent to the backend and read back. */
@RunWith(RobolectricTestRunner.class)
public class TokenServiceTest {

    /** Runs the main looper until the list holds something, or five seconds pass. */
    private static void awaitOnMain(List<?> seen) throws InterruptedException {
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void openPaymentMethodsComeFromTheBackend() throws Exception {
        StubServer server = StubServer.start();
        final List<String> names = new ArrayList<>();
        GFTPayUtil.getPaymentPlatform(RuntimeEnvironment.getApplication(), new GFTPayUtil.PayPlatformCompleteListener() {
            @Override
            public void payPlatform(LinkedList<PaymentItem> items) {
                for (PaymentItem item : items) {
                    names.add(item.getName());
                }
            }
        }, 0);
        awaitOnMain(names);

        // GHT_PAY is answered closed, so only the two open ones are offered.
        assertEquals("[UNION_PAY, WX_PAY]", names.toString());
        String sent = server.received("setting/payMentlist").get(0).body;
        assertTrue(sent, sent.contains("systemType=1"));
    }

    @Test
    public void repeatedPayPasswordErrorsTurnIntoAWaitMessage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.dilog_paypsd_error_times, GFTPayUtil.returnPayErrorRecord(context));
        assertEquals(R.string.dilog_paypsd_error_times, GFTPayUtil.returnPayErrorRecord(context));
        assertEquals(R.string.dilog_paypsd_error_mintue, GFTPayUtil.returnPayErrorRecord(context));
    }

    @Test
    public void oldLoginGivesTheSignedInUser() throws Exception {
        StubServer server = StubServer.start();
        final List<Object> seen = new ArrayList<>();
        Map<String, String> form = new HashMap<>();
        form.put("GWnumber", "GW10000001");
        new UserLoginModel().login(form, new OnGFTLoginListener() {
            @Override
            public void loginSuccess(LoginInfo loginResult) {
                seen.add(loginResult);
            }

            @Override
            public void loginFailed(int tag, String msg) {
                seen.add("failed " + tag + " " + msg);
            }

            @Override
            public void reLogin(List<String> data) {
                seen.add(data);
            }

            @Override
            public void loginSuccessOld(UserInfo userInfo) {
                seen.add(userInfo);
            }

            @Override
            public void requestCompleted() {
            }
        });
        awaitOnMain(seen);

        assertEquals(1, seen.size());
        assertTrue(String.valueOf(seen.get(0)), seen.get(0) instanceof UserInfo);
        assertEquals("GWnumber=GW10000001", server.received("token/login").get(0).body);
    }

    @Test
    public void loginAnswerWithSeveralAccountsListsThem() throws Exception {
        ResultBean several = Json2JavaAdapter.getLoginInfo(new JSONObject(
                "{\"Response\":{\"resultCode\":\"2\",\"resultDesc\":\"\",\"resultData\":[\"GW1\",\"GW2\"]}}"));
        assertEquals("2", several.getResultCode());
        assertEquals("[GW1, GW2]", several.getResultData().toString());

        // A user missing a required field gives no user at all.
        ResultBean broken = Json2JavaAdapter.getLoginInfo(new JSONObject(
                "{\"Response\":{\"resultCode\":\"1\",\"resultDesc\":\"\",\"resultData\":{\"username\":\"a\"}}}"));
        assertNull(broken.getResultData());
    }
}
