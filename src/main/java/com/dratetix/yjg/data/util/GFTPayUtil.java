/*
 * Fetches the list of payment methods, keeps only the open ones in one static list, and tracks how
 * often the user has entered a wrong pay password. A fetch stores the context and listener in
 * static fields and runs the request through CustomRunnable. The completion step filters the reply
 * into mPaymentItems and posts a message, and the handler passes that same list to the listener.
 * The two recommendation helpers pick one entry from such a list. The password path runs
 * checkPayErrorRecord, re-reads the stored record, passes it to recordPayError, then maps the new
 * counts to one of three message strings.
 */
package com.dratetix.yjg.data.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.PayErrorRecord;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.dratetix.yjg.database.SQLiteDataController;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.TimeUtil;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * All state is static, so fetches share mContext, listener and the result list; the most recent
 * call's context and listener are the ones used when any result is delivered.
 */
public class GFTPayUtil {

    /**
     * Holds the entries from the last successful fetch whose isOpen is "1". It is cleared and
     * refilled in place rather than replaced, so a listener that kept this reference sees each
     * later fetch and every clearPaymentData call.
     */
    static private LinkedList<PaymentItem> mPaymentItems = new LinkedList<PaymentItem>();

    /**
     * Same as the three-argument form with type 1, which shows a loading dialog while the request
     * runs.
     */
    public static void getPaymentPlatform(Context context, PayPlatformCompleteListener completeListener) {
        mContext = context;
        listener = completeListener;
        getPaymentChange(1);
    }

    /**
     * Type 1 shows the loading dialog and later dismisses it; any other value fetches without it.
     * Each call overwrites the stored context and listener, so an earlier caller whose result has
     * not arrived yet is answered through the newer listener.
     */
    public static void getPaymentPlatform(Context context, PayPlatformCompleteListener completeListener, int type) {
        mContext = context;
        listener = completeListener;
        getPaymentChange(type);
    }

    private static Context mContext;
    private static PayPlatformCompleteListener listener;

    private static void getPaymentChange(final int type) {
        if (type == 1) {
            DialogUtils.popRemindDialog(mContext, R.string.zgpay_rl_pop_dialog_load);
        }

        IDataAction action = new IDataAction() {
            @Override
            public Object actionExecute(Object arg) {
                return NetTransPort.getPayMethodList();
            }
        };

        IDataAction completeAction = new IDataAction() {
            @Override
            public Object actionExecute(Object arg) {
                // Dismissing comes before any check on the result, so the dialog closes even when
                // the reply is null or unsuccessful.
                if (type == 1) {
                    DialogUtils.disMissRemind();
                }
                if (arg != null) {
                    ResultBean result = (ResultBean) arg;
                    // Only result code "1" with a non-empty list changes anything. Any other reply
                    // leaves the cached list untouched and posts no message, so the listener is
                    // never called on failure.
                    if (TextUtils.equals("1", result.getResultCode())) {
                        @SuppressWarnings("unchecked")
                        LinkedList<PaymentItem> items = (LinkedList<PaymentItem>) result.getResultData();
                        if (items != null && items.size() > 0) {
                            // Clearing before the refill keeps entries from an earlier fetch from
                            // mixing with this one.
                            if (mPaymentItems.size() > 0) {
                                mPaymentItems.clear();
                            }
                            for (int i = 0; i < items.size(); i++) {
                                String isopen = items.get(i).getIsOpen();
                                // Closed methods are dropped here: items whose isOpen values are
                                // "1", "0", "1" leave the first and third in the cache.
                                if (TextUtils.equals("1", isopen)) {
                                    mPaymentItems.add(items.get(i));
                                }


                            }
                            // The listener is not called here; delivery goes through the handler
                            // 250 ms later, and the listener gets the list as it stands when the
                            // message runs.
                            mHandler.sendEmptyMessageDelayed(101, 250);
                        }
                    }
                }
                return null;
            }
        };

        CustomRunnable run = new CustomRunnable(action, completeAction);
        run.startAction();
    }

    /**
     * Acts only on what 101. It passes the cached list itself, not a copy. If filtering left
     * nothing open, it also shows a single-button dialog after casting the stored context to
     * Activity, so that case needs an Activity context.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    listener.payPlatform(mPaymentItems);
                    if (mPaymentItems == null || mPaymentItems.size() <= 0) {
                        DialogUtils.getInstance().showNativeDialogSingleBtn((Activity) mContext,
                                mContext.getString(R.string.dialog_no_bankcard_pay_title), false, false);
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Returns the index of the first entry whose isRecommended and isOpen are both "1", or 0 when
     * none matches. It also returns 0 for an empty list, which is not a valid index, so callers
     * must check the size; the list must not be null. For example, (recommended, open) pairs
     * ("1","0") then ("1","1") give 1.
     */
    public static int getIntRecPayment(LinkedList<PaymentItem> paymentItems) {
        int index = -1;
        for (int i = 0; i < paymentItems.size(); i++) {
            if (TextUtils.equals("1", paymentItems.get(i).getIsRecommended())
                    && TextUtils.equals("1", paymentItems.get(i).getIsOpen())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            index = 0;

        }
        return index;
    }

    /**
     * Picks the same entry as getIntRecPayment but returns the entry itself. A null or empty list
     * gives null.
     */
    public static PaymentItem getObjRecPayment(LinkedList<PaymentItem> paymentItems) {
        boolean sign = false;
        PaymentItem item = null;
        if (paymentItems != null && paymentItems.size() > 0) {
            for (int i = 0; i < paymentItems.size(); i++) {
                if (TextUtils.equals("1", paymentItems.get(i).getIsRecommended())
                        && TextUtils.equals("1", paymentItems.get(i).getIsOpen())) {
                    item = paymentItems.get(i);
                    sign = true;
                    break;
                }

            }
            if (!sign && paymentItems.size() > 0) {
                item = paymentItems.get(0);
            }


        }
        return item;
    }

    /**
     * Empties the shared list in place, which also empties any list a listener received earlier.
     */
    public static void clearPaymentData() {
        if (mPaymentItems != null) {
            mPaymentItems.clear();
        }
    }

    public static boolean isSupportPayment(String ORDERTYPE, String pageType, String orderType, String paymentId) {
        String orderType1 = orderType;
        String paymentId1 = paymentId;
        if (TextUtils.equals("original", ORDERTYPE)) {
            if (TextUtils.equals("gwt", pageType)) {
                if (!TextUtils.equals("pay", orderType1)) {
                    if (TextUtils.equals("shop", orderType1)) {
                        if (paymentId1.contains("3")) {

                        }
                    } else if (TextUtils.equals("recharge", orderType1)) {

                    }
                }
            } else if (TextUtils.equals("vm", pageType)
                    || TextUtils.equals("fm", pageType)) {
                if (TextUtils.equals("repay", orderType1)) {

                } else {
                    if (TextUtils.equals("repay", orderType1)) {

                    }
                }
            }
        } else if (ORDERTYPE == null) {
            if (!TextUtils.equals(pageType, "sku")) {
                if (TextUtils.equals(pageType, "recharge")) {

                } else {

                }
            } else {

            }
        }
        return false;
    }

    /**
     * Call once per wrong pay password: it updates the stored counts and returns a string resource
     * id. After the update, day < 10 with minute < 3 gives the tries message, minute >= 3 with day
     * < 10 gives the minute message, and day >= 10 keeps the day message. Example: minute 2, day 5
     * and a last error four minutes ago give flag 1, new counts 3 and 6, hence the minute message.
     */
    public static int returnPayErrorRecord(Context context) {
        int payPsd = R.string.dilog_paypsd_error_day;
        // This first read only feeds checkPayErrorRecord, which may insert or reset the stored
        // row.
        PayErrorRecord currentRecord = SQLiteDataController.findUserPayErrorRecord(UserInformation.getUserGwNumber(context));
        int flag = checkPayErrorRecord(context, currentRecord);
        //记录错误（检查时记录可能已被重置，需重新读取）
        currentRecord = recordPayError(context, flag,
                SQLiteDataController.findUserPayErrorRecord(UserInformation.getUserGwNumber(context)));
        if (Integer.parseInt(currentRecord.getErrorDay()) < 10 && Integer.parseInt(currentRecord.getErrorMinute()) < 3) {
            payPsd = R.string.dilog_paypsd_error_times;
        } else if (Integer.parseInt(currentRecord.getErrorMinute()) >= 3 && Integer.parseInt(currentRecord.getErrorDay()) < 10) {
            payPsd = R.string.dilog_paypsd_error_mintue;
        }
        return payPsd;
    }


    /**
     * Returns 0 when there is no record yet, and a zeroed one is then inserted. Also returns 0
     * when the calendar day differs from the last error; the stored record is then reset to zeros,
     * though the reset copy is not returned. On the same day it returns 1 or 2.
     */
    public static int checkPayErrorRecord(Context context, PayErrorRecord currentRecord) {
        int flag = 0;
        // An empty time counts as no record. A new row is inserted with an empty time, and the
        // returned 0 makes recordPayError start both counts at 1.
        if (currentRecord == null || currentRecord.getRecentErrorTime().isEmpty()) {
            currentRecord = new PayErrorRecord();
            currentRecord.setErrorMinute(0 + "");
            currentRecord.setErrorDay(0 + "");
            currentRecord.setGwNumber(UserInformation.getUserGwNumber(context));
            currentRecord.setRecentErrorTime("");
            SQLiteDataController.addUserPayErrorRecord(currentRecord);
            return flag;
        } else {
            Calendar cur_calendar = TimeUtil.getCalendarTime(System.currentTimeMillis());
            // A non-empty stored time must parse as epoch milliseconds, as written by
            // recordPayError.
            Calendar record_calendar = TimeUtil.getCalendarTime(Long.parseLong(currentRecord.getRecentErrorTime()));
            // Days are compared by calendar year and day of year, not by elapsed time, so errors
            // at 23:59 and at 00:01 fall on different days even though they are two minutes apart.
            int day_check = (cur_calendar.get(Calendar.YEAR) != record_calendar.get(Calendar.YEAR)
                    || cur_calendar.get(Calendar.DAY_OF_YEAR) != record_calendar.get(Calendar.DAY_OF_YEAR)) ? 1 : 0;
            // Whole seconds elapsed are compared. A last error at 09:05:30 with now
            // 09:15:30 gives 2; now 09:15:29 gives 1.
            if (day_check == 0) {
                // 距上次错误已满10分钟返回2，否则返回1
                if (cur_calendar.getTimeInMillis() / 1000 - record_calendar.getTimeInMillis() / 1000 >= 10 * 60) {
                    flag = 2;
                } else {
                    flag = 1;
                }
            } else {
                // On a new day the stored counts go back to zero. Flag stays 0, so the caller
                // rebuilds counts from 1 either way.
                currentRecord = new PayErrorRecord();
                currentRecord.setErrorMinute(0 + "");
                currentRecord.setErrorDay(0 + "");
                currentRecord.setGwNumber(UserInformation.getUserGwNumber(context));
                currentRecord.setRecentErrorTime("");
                SQLiteDataController.updateUserPayErrorRecord(currentRecord);
            }
        }
        return flag;
    }


    /**
     * Builds a fresh record rather than editing the one passed in, stamps it with the current time
     * and writes it. Flag 0 or a missing record starts both counts at 1. Flag 2 restarts the
     * minute count at 1 and adds one to the day count. Flag 1 adds one to both. So the minute
     * count counts errors that each follow the previous one within ten minutes, not errors inside
     * a fixed window.
     */
    private static PayErrorRecord recordPayError(Context context, int flag, PayErrorRecord currentRecord) {

        PayErrorRecord mRecord = new PayErrorRecord();
        if (flag == 0 || currentRecord == null) {
            mRecord.setErrorMinute(1 + "");
            mRecord.setErrorDay(1 + "");
        } else {
            if (flag == 2) {
                mRecord.setErrorMinute(1 + "");
                mRecord.setErrorDay((Integer.parseInt(currentRecord.getErrorDay()) + 1) + "");
            } else {
                mRecord.setErrorMinute((Integer.parseInt(currentRecord.getErrorMinute()) + 1) + "");
                mRecord.setErrorDay((Integer.parseInt(currentRecord.getErrorDay()) + 1) + "");
            }
        }
        mRecord.setGwNumber(UserInformation.getUserGwNumber(context));
        mRecord.setRecentErrorTime(System.currentTimeMillis() + "");
        // This always updates and never inserts; checkPayErrorRecord inserts the row on first use,
        // which is why returnPayErrorRecord calls it first.
        SQLiteDataController.updateUserPayErrorRecord(mRecord);
        return mRecord;
    }


    /**
     * Receives the shared cached list, only after a successful non-empty fetch. That list can
     * still be empty when no method is open.
     */
    public interface PayPlatformCompleteListener {
        public void payPlatform(LinkedList<PaymentItem> paymentItems);
    }

}
