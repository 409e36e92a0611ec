/*
 * Listens for incoming SMS broadcasts and pulls the digit runs out of each message body on a
 * worker thread. It then posts the result to the Handler given at construction. Each message in
 * the broadcast produces one Message whose what field is the caller's id and whose data holds the
 * digits under "code".
 */
package com.bellavio.microbusiness.receiver;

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
 * 短信接收器，获取其中验证码，并将验证码通过mHandler发送
 */
public class SMSReceiver extends BroadcastReceiver {

    private Handler mHandler;
    private int mMsgWhat;
    private Bundle mBundle;

    /**
     * The handler receives results from a background thread, and msg becomes Message.what so the
     * handler can tell these posts apart.
     */
    public SMSReceiver(Handler handler, int msg) {

        mHandler = handler;
        mMsgWhat = msg;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mBundle = intent.getExtras();
        // The thread reads this final copy, so it keeps this broadcast's bundle even if a later
        // onReceive replaces mBundle.
        final Bundle extras = mBundle;
        if (mBundle != null) {
            new Thread() {
                @Override
                public void run() {
                    Object[] objs = (Object[]) extras.get("pdus");
                    SmsMessage[] messages = new SmsMessage[objs.length];
                    for (int i = 0; i < objs.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
                        String msg = messages[i].getMessageBody();
                        // 提取4到10位的数字
                        String regex = "\\d{4,10}";
                        String vcode = "";
                        Pattern p = Pattern.compile(regex);
                        Matcher m = p.matcher(msg);

                        // Every run of 4 to 10 digits is appended, so "1234 and 56789" yields
                        // "123456789", and a body with no match sends an empty code.
                        while (m.find()) {

                            if (!"".equals(m.group()))
                                vcode += m.group();

                        }

                        Message message = Message.obtain();
                        message.what = mMsgWhat;
                        Bundle bundle = new Bundle();
                        bundle.putString("code", vcode);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }

                }
            }.start();
        }
    }

}
