package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.LoginInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.database.SQLiteOperater;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

import stub.StubServer;

/** Sku account screens: account detail rows, the recharge-card search and the operation-centre form checks. */
@RunWith(RobolectricTestRunner.class)
public class SkuAccountScreensTest {

    @Test
    public void accountDetailListsTheRecordsOfTheChosenAccount() {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuAccountDetailActivity.class)
                .putExtra("type", 3).putExtra("UserCode", "GW1001");
        SkuAccountDetailActivity activity = Robolectric.buildActivity(SkuAccountDetailActivity.class, intent).setup().get();
        LRecyclerView list = activity.findViewById(R.id.content_view);
        Wait.until(() -> !server.received("sku/getBalanceChangeRecord").isEmpty()
                && list.getAdapter().getItemCount() >= 2 + 1);
        String sent = Wait.last(server, "sku/getBalanceChangeRecord");
        assertTrue(sent, sent.contains("\"balanceTypes\":[\"16\"]") && sent.contains("GW1001"));
    }

    @Test
    public void cardSearchSendsTheTypedCodeAndShowsTheCards() {
        StubServer server = StubServer.start();
        RechargeCategoryBean category = new RechargeCategoryBean();
        category.setUniqueID("RC-1");
        category.setName("储值卡");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuCardSearchActivity.class)
                .putExtra("isAvailable", true).putExtra("RechargeCategoryBean", category);
        SkuCardSearchActivity activity = Robolectric.buildActivity(SkuCardSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search_key)).setText("8888");
        LRecyclerView list = activity.findViewById(R.id.rv_card);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 + 1);
        String sent = Wait.last(server, "sku/queryRechargeCardListByRCCategeryUid");
        assertTrue(sent, sent.contains("8888") && sent.contains("RC-1"));
    }

    @Test
    public void operationCentreFormNamesTheFirstMissingField() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuApplyOperationCenterWriteData.class)
                .putExtra("operationCenterUniqueID", "OC-1");
        SkuApplyOperationCenterWriteData activity = Robolectric.buildActivity(SkuApplyOperationCenterWriteData.class, intent).setup().get();
        activity.findViewById(R.id.btn_add_sibm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入公司名称", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());

        ((EditText) activity.findViewById(R.id.corporate_name)).setText("示例公司");
        activity.findViewById(R.id.btn_add_sibm).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入公司法人姓名", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void operationCentreSendsThePartnersThenTheApplication() throws Exception {
        StubServer server = StubServer.start();
        SkuApplyOperationCenterActivity form = Robolectric.buildActivity(SkuApplyOperationCenterActivity.class).setup().get();
        com.bellavio.library.util.PreferenceUtils.setPrefString(form, "GwkeyPref", "gwNumber", form.encrypt("GW10000000"));
        android.widget.ListView rows = form.findViewById(R.id.list_view);
        Wait.until(() -> rows.getAdapter().getCount() == 3 && !server.received("sku/getYJGConfigValue").isEmpty());
        Wait.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int i = 0; i < 3; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.sku_gw)).setText("GW2000000" + (i + 1));
            ((EditText) rows.getChildAt(i).findViewById(R.id.sku_number)).setText("60");
        }
        // Each partner owns 50 unbound codes (the stand-in's answer): 60 are refused, naming the partners short of codes.
        form.findViewById(R.id.btn_next).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.msg)).getText().toString().contains("GW20000003 未绑定运营中心的服务码数量不足"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        for (int i = 0; i < 3; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.sku_number)).setText("30");
        }
        form.findViewById(R.id.btn_next).performClick();
        // One request asks about all the partners; the stand-in answers it from the file named GW20000001.
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(Wait.last(server, "sku/getServiceCodeCountByOwnerCode").contains("[\"GW20000001\",\"GW20000002\",\"GW20000003\"]"));
        String partners = Wait.last(server, "sku/addOperationCenterPartners");
        assertTrue(partners, partners.contains("{\"partnerCode\":\"GW20000003\",\"serviceCodeAmount\":30}")
                && partners.contains("\"organizerServiceCodeNum\":\"20\"") && partners.contains("GW10000000"));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SkuApplyOperationCenterWriteData.class.getName(), next.getComponent().getClassName());
        assertEquals("OC-9", next.getStringExtra("operationCenterUniqueID"));

        SQLiteOperater db = SQLiteOperater.getInstance();
        db.insertBySql("insert into country(country_code,country_name) values(?,?)", new String[]{"86", "中国"});
        db.insertBySql("insert into province(country_code,province_code,province_name) values(?,?,?)", new String[]{"86", "44", "广东"});
        db.insertBySql("insert into city(province_code,city_code,city_name) values(?,?,?)", new String[]{"44", "4403", "深圳"});
        db.insertBySql("insert into region(city_code,region_code,region_name) values(?,?,?)", new String[]{"4403", "440305", "南山"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkuApplyOperationCenterWriteData data = Robolectric.buildActivity(SkuApplyOperationCenterWriteData.class, next).setup().get();
        ((EditText) data.findViewById(R.id.corporate_name)).setText("示例公司");
        ((EditText) data.findViewById(R.id.corporate_person_name)).setText("张三");
        ((EditText) data.findViewById(R.id.addres)).setText("深圳南山1号");
        ((EditText) data.findViewById(R.id.center_name)).setText("南山中心");
        ((EditText) data.findViewById(R.id.name)).setText("李四");
        ((EditText) data.findViewById(R.id.phone_num)).setText("13800000000");
        ((EditText) data.findViewById(R.id.mailbox)).setText("li@example.com");
        java.io.File picture = java.io.File.createTempFile("license", ".jpg");
        int uploads = server.received("sku/uploadImage").size();
        for (int id : new int[]{R.id.image, R.id.image2}) {
            data.findViewById(id).performClick();
            shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(picture)));
            // As on the phone, the next picture is picked once the upload's loading dialog has closed.
            int sent = ++uploads;
            Wait.until(() -> server.received("sku/uploadImage").size() >= sent && !ShadowDialog.getLatestDialog().isShowing());
        }
        data.findViewById(R.id.cityname).performClick();
        android.view.View countries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        countries.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        countries.layout(0, 0, 1080, countries.getMeasuredHeight());
        find(countries, "中国").performClick();
        assertTrue(pick());
        data.findViewById(R.id.btn_add_sibm).performClick();
        String done = "申请营运中心成功";
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
                && done.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText()));
        String sent = Wait.last(server, "sku/applyOperationCenter");
        assertTrue(sent, sent.contains("\"uniqueID\":\"OC-9\"") && sent.contains("440305") && sent.contains("/upload/license.jpg"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        assertTrue(data.isFinishing());
    }

    @Test
    public void creditTransferShowsItsFeeAndChecksTheForm() {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuTransferMoneyActivity.class)
                .putExtra("accountBalance", "50").putExtra("canTransferBalance", "50").putExtra("type", "a");
        SkuTransferMoneyActivity activity = Robolectric.buildActivity(SkuTransferMoneyActivity.class, intent).setup().get();
        TextView fee = activity.findViewById(R.id.id_transfer_handle_fee);
        // The label is on screen from the start; the fee rule's answer fills it.
        Wait.until(() -> fee.getVisibility() == android.view.View.VISIBLE && fee.getText().length() > 0);
        assertEquals("信用账户A转账手续费0.50%", fee.getText().toString());
        assertTrue(Wait.last(server, "sku/getCreditWithdrawFee").contains("3"));

        int transfersBefore = server.received("sku/balanceTransfers").size();
        EditText gw = activity.findViewById(R.id.edit_transfer_in_gw);
        activity.findViewById(R.id.btn_transfer_money).performClick();
        assertEquals("GW号不能为空", String.valueOf(gw.getError()));
        gw.setText("GW12345678");
        EditText amount = activity.findViewById(R.id.edit_transfer_amount);
        amount.setText("80");
        activity.findViewById(R.id.btn_transfer_money).performClick();
        assertEquals(transfersBefore, server.received("sku/balanceTransfers").size());
    }

    @Test
    public void promotionShopListShowsTheStoresThatUsedIt() {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class)
                .putExtra("promotionUniqueId", "PR-7");
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        LRecyclerView list = activity.findViewById(R.id.shopListRecyclerView);
        Wait.until(() -> list.getVisibility() == android.view.View.VISIBLE && list.getAdapter().getItemCount() == 2);
        assertTrue(Wait.last(server, "sku/getShopUserInfoList").contains("PR-7"));
    }

    @Test
    public void withdrawalRecordLeadsToItsDetail() throws Exception {
        // A loading dialog that an earlier test left open belongs to a main looper that is gone.
        java.lang.reflect.Field dialog = com.dratetix.yjg.widget.TipDialogHelper.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        StubServer server = StubServer.start();
        SkuWithdrawalRecordsActivity records = Robolectric.buildActivity(SkuWithdrawalRecordsActivity.class).setup().get();
        LRecyclerView list = records.findViewById(R.id.recyclerview);
        Wait.until(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(SkuWithdrawalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WD-1", next.getStringExtra("uniqueID"));

        SkuWithdrawalDetailActivity detail = Robolectric.buildActivity(SkuWithdrawalDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_sku_withdraw_detail_status);
        Wait.until(() -> "审核中".contentEquals(status.getText()));
        java.util.List<StubServer.Request> asked = server.received("sku/getWithdrawalDetail");
        assertEquals("uniqueID=WD-1", asked.get(asked.size() - 1).query);
    }

    @Test
    public void newBankCardIsCheckedThenBoundWithTheSmsCode() {
        StubServer server = StubServer.start();
        signInWithOneArea();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuAddBankActivity.class).putExtra("tag", "SkuWalletActivity");
        SkuAddBankActivity add = Robolectric.buildActivity(SkuAddBankActivity.class, intent).setup().get();
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("账户名不能为空", String.valueOf(((EditText) add.findViewById(R.id.edit_account_name)).getError()));
        ((EditText) add.findViewById(R.id.edit_account_name)).setText("张三");
        ((EditText) add.findViewById(R.id.edit_idcard_no)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.edit_bank_number)).setText("6222020200001234");
        ((EditText) add.findViewById(R.id.edit_open_account_name)).setText("深圳分行");
        ((EditText) add.findViewById(R.id.edit_mobile)).setText("1380000");
        // The bank picker opens once the bank list has arrived.
        Wait.until(() -> {
            add.findViewById(R.id.tv_bank_name).performClick();
            return pick();
        });
        add.findViewById(R.id.tv_area).performClick();
        assertTrue(pick());
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确的手机号码", String.valueOf(((EditText) add.findViewById(R.id.edit_mobile)).getError()));
        ((EditText) add.findViewById(R.id.edit_mobile)).setText("13800000000");
        add.findViewById(R.id.btn_confirm).performClick();

        Intent next = shadowOf(add).getNextStartedActivity();
        int codesBefore = server.received("sku/getMobileValidCode").size();
        SkuMobileVerifyCodeActivity verify = Robolectric.buildActivity(SkuMobileVerifyCodeActivity.class, next).setup().get();
        Wait.until(() -> server.received("sku/getMobileValidCode").size() > codesBefore);
        assertTrue(Wait.last(server, "sku/getMobileValidCode").contains("13800000000"));
        ((EditText) verify.findViewById(R.id.edit_checkcode)).setText("123456");
        verify.findViewById(R.id.btn_confirm).performClick();
        // The loading dialogs hold the same views: wait for the binding's own notice.
        String bound = verify.getString(R.string.bind_bank_card_success);
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
                && bound.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        assertEquals(SkuWalletActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        String sent = Wait.last(server, "sku/addBankAccount");
        assertTrue(sent, sent.contains("ICBC") && sent.contains("440305") && sent.contains("123456"));
    }

    @Test
    public void cardTransferChecksTheGwNumberThenSendsAfterThePayPassword() throws Exception {
        StubServer server = StubServer.start();
        LoginInfo user = new LoginInfo();
        user.setCode("GW10010000");
        GwtKeyApp.getInstance().setUserBean(user);
        com.bellavio.library.util.PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "GwkeyPref", "isHasPayPassword", true);
        com.bellavio.library.util.PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "GwkeyPref", "publickey",
                com.bellavio.library.util.SkuUtils.encryptStr(LoginActivityTest.newPublicKey()));
        YJGCardTransferActivity activity = Robolectric.buildActivity(YJGCardTransferActivity.class).setup().get();
        android.support.v7.widget.RecyclerView types = activity.findViewById(R.id.rvType);
        Wait.until(() -> types.getAdapter().getItemCount() == 2);
        ((EditText) activity.findViewById(R.id.trans_gwNum)).setText("GW123");
        ((EditText) activity.findViewById(R.id.trans_money_et)).setText("100");
        ((EditText) activity.findViewById(R.id.phoneNum_et)).setText("13800000000");
        assertEquals("该笔转赠需要扣除手续费0.5", ((TextView) activity.findViewById(R.id.tips_tv)).getText().toString());
        activity.findViewById(R.id.btn_transfer).performClick();
        assertEquals("输入的GW号格式不正确", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());

        ((EditText) activity.findViewById(R.id.trans_gwNum)).setText("GW20020000");
        activity.findViewById(R.id.btn_transfer).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_edt)).setText("123456");
        Wait.until(activity::isFinishing);
        String sent = Wait.last(server, "sku/rewardRuleTransfer");
        assertTrue(sent, sent.contains("GW20020000") && sent.contains("100.0"));
    }

    @Test
    public void companyAccountNeedsTheLicenceThenIsAddedAndReturnsToTheWallet() throws Exception {
        StubServer server = StubServer.start();
        signInWithOneArea();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuAddBankActivity.class).putExtra("tag", "SkuWalletActivity");
        SkuAddBankActivity bank = Robolectric.buildActivity(SkuAddBankActivity.class, intent).setup().get();
        bank.findViewById(R.id.tv_add_other_withdrawal_account).performClick();
        SkuAddPublicAccountActivity add = Robolectric.buildActivity(SkuAddPublicAccountActivity.class,
                shadowOf(bank).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入银行卡账户名", String.valueOf(((EditText) add.findViewById(R.id.edit_account_name)).getError()));
        ((EditText) add.findViewById(R.id.edit_account_name)).setText("示例贸易有限公司");
        ((EditText) add.findViewById(R.id.edit_bank_number)).setText("44050100001234");
        ((EditText) add.findViewById(R.id.edit_open_account_name)).setText("南山支行");
        Wait.until(() -> {
            add.findViewById(R.id.tv_bank_name).performClick();
            return pick();
        });
        add.findViewById(R.id.tv_area).performClick();
        assertTrue(pick());
        // The licence photo is picked (the storage permission granted) and uploaded before the submit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.iv_electric_photo).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("licence", ".png");
        photo.deleteOnExit();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        shadowOf(add).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The upload's loading dialog shows; the photo's delete icon appears once its answer has come.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertEquals("正在上传...", ((TextView) uploading.findViewById(R.id.msg)).getText().toString());
        Wait.until(() -> add.findViewById(R.id.iv_delete_photo).getVisibility() == android.view.View.VISIBLE);
        assertTrue(Wait.last(server, "sku/uploadImage").contains("aFile"));
        // Without the ID card number the form is refused: no submit's loading dialog opens.
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals(uploading, ShadowDialog.getLatestDialog());
        ((EditText) add.findViewById(R.id.edit_idcard_no)).setText("110101199003071234");

        add.findViewById(R.id.btn_confirm).performClick();
        // The company name is not the user's default account name, so the disclaimer is agreed to and recorded first.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        String added = add.getString(R.string.bind_bank_card_success);
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
                && added.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom2).performClick();
        assertEquals(SkuWalletActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Wait.last(server, "sku/addDisclaimerRecord").contains("44050100001234"));
        String sent = Wait.last(server, "sku/addBusinessBankAccount");
        assertTrue(sent, sent.contains("示例贸易有限公司") && sent.contains("44050100001234") && sent.contains("南山支行")
                && sent.contains("ICBC") && sent.contains("440305") && sent.contains("110101199003071234"));
    }

    private static void signInWithOneArea() {
        LoginInfo user = new LoginInfo();
        user.setCode("GW1001");
        GwtKeyApp.getInstance().setUserBean(user);
        SQLiteOperater db = SQLiteOperater.getInstance();
        db.insertBySql("insert into country(country_code,country_name) values(?,?)", new String[]{"86", "中国"});
        db.insertBySql("insert into province(country_code,province_code,province_name) values(?,?,?)", new String[]{"86", "44", "广东"});
        db.insertBySql("insert into city(province_code,city_code,city_name) values(?,?,?)", new String[]{"44", "4403", "深圳"});
        db.insertBySql("insert into region(city_code,region_code,region_name) values(?,?,?)", new String[]{"4403", "440305", "南山"});
    }

    /** Confirms the wheel picker if one is showing. */
    private static boolean pick() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        android.view.View ok = shown == null || !shown.isShowing() ? null : find(shown.getWindow().getDecorView(), "确定");
        if (ok != null) {
            ok.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return ok != null;
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
