/*
 * Pulls digit verification codes out of incoming SMS broadcasts and hands them to a Handler
 * supplied at construction. onReceive reads the raw "pdus" array from the intent extras and starts
 * a background thread. That thread turns each PDU into an SmsMessage, joins every run of 4 to 10
 * digits in its body, and posts the result. Each PDU produces one Message stamped with the
 * configured what value and carrying the digits under the "code" key.
 */
package com.bellavio.delivery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMSReceiver
 */

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Stamped on every posted Message so the receiving Handler can tell these results apart from
     * its other messages.
     */
    private int mMsgWhat;
    private Handler mHandler;
    private Bundle mBundle;

    public SMSReceiver(Handler handler, int what) {
        this.mHandler = handler;
        this.mMsgWhat = what;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        //系统广播过来的信息都会放在bundle里面的，直接取pdus为key的值，返回的是Object[]
        //注意：每个object是一条短信的pdu(byte[])，而不是string
        final Bundle extras = intent.getExtras();
        // The field keeps the bundle, but the worker thread reads the final local copy, so a later
        // broadcast replacing the field does not affect a thread already running.
        mBundle = extras;
        if (mBundle != null) {
            // Parsing runs off the broadcast thread, and results reach the caller only through
            // mHandler.
            new Thread() {
                public void run() {
                    //得到bundle里面的对象
                    Object[] objects = (Object[]) extras.get("pdus");
                    //封装短信的对象；将pdu转为SmsMessage
                    SmsMessage[] messages = new SmsMessage[objects.length];

                    for (int i = 0; i < objects.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) objects[i]);
                        //取出短信内容，提取其中4到10位的数字作为验证码
                        String msg = messages[i].getMessageBody();

                        // The matches are concatenated, so a body "code 1234 ref 567890" yields
                        // "1234567890". A body with no 4-digit run yields "", which is still
                        // posted.
                        String regex = "\\d{4,10}";
                        String code = "";
                        Pattern p = Pattern.compile(regex);
                        Matcher m = p.matcher(msg);
                        while (m.find()) {
                            if (!"".equals(m.group())) {
                                code += m.group();
                            }
                        }

                        // A message is sent for each PDU, so a multipart SMS produces several
                        // messages, each holding only the digits from its own part.
                        Message message = Message.obtain();
                        message.what = mMsgWhat;
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }

                }
            }.start();
        }
    }

}
