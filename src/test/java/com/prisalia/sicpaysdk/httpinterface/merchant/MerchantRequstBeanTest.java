package com.prisalia.sicpaysdk.httpinterface.merchant;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.prisalia.crypto.CryptoUtil;
import com.prisalia.utils.Base642;
import com.prisalia.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantRequstBeanTest {

    @Test
    public void bodyParamsAreSentAsXmlElements() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MerchantRequstBean bean = new MerchantRequstBean(context, "interfaceWeb/appMerchant/qryBalanceInfo", "M100", "01", "");
        // The app's own key pair stands in for the gateway's, so the sent XML can be read back here.
        bean.yhPubKey = CryptoUtil.loadPublicKey(FileUtil.getKeyFromAssets(context, "app_public.pem"), "RSA");
        bean.hzfPriKey = CryptoUtil.loadPrivateKey(FileUtil.getKeyFromAssets(context, "app_private.pem"), "RSA");
        bean.addParams("merchantId", "M200");

        byte[] key = CryptoUtil.rsaDecrypt(Base64.decode(bean.params.getAsString("encryptKey"), Base64.DEFAULT),
                bean.hzfPriKey, 2048, 11, "RSA/ECB/PKCS1Padding");
        String xml = new String(CryptoUtil.aesDecrypt(Base642.decode(bean.params.getAsString("encryptData")), key,
                "AES", "AES/ECB/PKCS5Padding", null), "UTF-8");
        assertTrue(xml, xml.contains("<body><merchantId>M200</merchantId></body>"));
    }
}
