package com.dratetix.yjg.receiver;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Telephony;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {
    private Activity activity;
    SmsCodeListener listener;

    public SmsObserver(Handler handler) {
        super(handler);
    }

    /**
     * Registers itself on the whole SMS tree as soon as it is built. The activity must implement
     * SmsCodeListener, or the cast throws ClassCastException.
     */
    public SmsObserver(Activity activity) {
        super(null);
        this.activity=activity;
        this.activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this);
        listener=(SmsCodeListener) activity;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (!uri.toString().contains("content://sms/raw")) {
            Cursor cur = null;
            try {
                Uri inboxUri = Uri.parse("content://sms/inbox");
                // Sorted by _ID descending, so the first row is the newest inbox message.
                cur = this.activity.getContentResolver().query(inboxUri,
                        new String[]{Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.PERSON, Telephony.Sms.BODY, Telephony.Sms.DATE,
                                Telephony.Sms.TYPE}, null, null, Telephony.Sms._ID + " desc");

                if (cur == null) {
                    Log.i("ooc", "************cur == null");
                    return;
                }
                // On an empty inbox the reads below throw, and the catch only prints the error.
                cur.moveToFirst();
                String number = cur.getString(cur.getColumnIndex("address"));//手机号
                String name = cur.getString(cur.getColumnIndex("person"));//联系人姓名列表
                String body = cur.getString(cur.getColumnIndex("body"));  //短信内容
                String smsDate = cur.getString(cur.getColumnIndex("date"));
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = new Date(Long.parseLong(String.valueOf(smsDate)));
                String date = dateFormat.format(d);
                // Only the first change after construction reaches the listener, because it is
                // cleared afterwards. The whole body is passed, not the extracted code.
                if (listener != null) {
                    listener.onCodeReceived(body);
                    listener=null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first run of six digits, or "" if there is none. For example, "code 1234567"
     * gives "123456".
     */
    public String extractCode(String body) {
        Pattern p = Pattern.compile("\\d{6}");
        Matcher m = p.matcher(body);
        if (m.find()) {
            return m.group();
        } else {
            return "";
        }
    }

    public interface SmsCodeListener {
        void onCodeReceived(String str);
    }

}
