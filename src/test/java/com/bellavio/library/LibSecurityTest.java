package com.bellavio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.bellavio.library.util.AmountUtil;
import com.bellavio.library.util.Encryption;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Digests, public-key encryption, amounts and the values the library keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibSecurityTest {

    @Test
    public void md5AndBothRsaCodersEncryptForTheKeyHolder() throws Exception {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Encryption.MD5("abc"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.getMimeEncoder().encodeToString(pair.getPublic().getEncoded());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());

        String text = RSACoder.encryptByPublicKeyToBase64(publicKey, "pwd=123456");
        assertEquals("pwd=123456", new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8));
        byte[] raw = com.bellavio.library.data.RSACoder.encryptByPublicKey(publicKey, "pwd=654321");
        assertEquals("pwd=654321", new String(cipher.doFinal(raw), StandardCharsets.UTF_8));
    }

    @Test
    public void pinIsSixDigitsOfTheSkuDateAndUser() {
        Context context = RuntimeEnvironment.getApplication();
        Encryption encryption = new Encryption();
        String pin = encryption.getPin("SKU1", "20240101", "U1", context);
        assertTrue(pin, pin.matches("\\d{6}"));
        assertEquals(pin, encryption.getPin("SKU1", "20240101", "U1", context));
        assertNotEquals(pin, encryption.getPin("SKU1", "20240101", "U2", context));
    }

    @Test
    public void amountsParseAndRound() throws Exception {
        assertEquals(1234.56, AmountUtil.accurateDealAmount("1,234.56"), 0.0);
        assertEquals("1234.50", AmountUtil.saveTwoDecimalPoint(1234.5));
        assertEquals(3.14, AmountUtil.saveDoubleTwoDecimalPoint(3.14159), 0.0);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);  // a device whose decimal separator is a comma
        try {
            assertEquals(3.14, AmountUtil.saveDoubleTwoDecimalPoint(3.14159), 0.0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aliasIsKeptEncryptedAndBeansSurviveTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        String alias = PreferenceUtils.createAlias(context);
        assertEquals(40, alias.length());
        assertEquals(alias, PreferenceUtils.createAlias(context));
        assertNotEquals(alias, PreferenceUtils.getPrefString(context, "JputAlias", "alias", ""));

        PreferenceUtils.putBean(context, "lastOrder", new java.util.ArrayList<>(java.util.Arrays.asList("A1", "B2")));
        assertEquals(java.util.Arrays.asList("A1", "B2"), PreferenceUtils.getBean(context, "lastOrder"));
    }
}
