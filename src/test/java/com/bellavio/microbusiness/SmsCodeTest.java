package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bellavio.microbusiness.receiver.SMSReceiver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both modules' SMS receivers hand on the verification code of an incoming SMS. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {

    @Test
    public void skuReceiverReadsTheCode() throws Exception {
        assertEquals("482913", receive(new SMSReceiver(handler(), 7), "Your code is 482913, valid 5 min"));
    }

    @Test
    public void deliveryReceiverReadsTheCode() throws Exception {
        assertEquals("6061", receive(new com.bellavio.delivery.receiver.SMSReceiver(handler(), 7), "Code 6061"));
    }

    private final List<Message> received = new ArrayList<>();

    private Handler handler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
    }

    private String receive(BroadcastReceiver receiver, String text) throws Exception {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{deliverPdu(text)});
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, received.get(0).what);
        return received.get(0).getData().getString("code");
    }

    /** An SMS-DELIVER PDU from 10086 with a GSM 7-bit body. */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] head = {0x00, 0x04, 0x05, 0x81, 0x01, 0x80, 0xF6, 0x00, 0x00, 0x32, 0x11, 0x51, 0x01, 0x00, 0x00, 0x00, text.length()};
        for (int b : head) {
            out.write(b);
        }
        int acc = 0, bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            out.write(acc & 0xFF);
        }
        return out.toByteArray();
    }
}
