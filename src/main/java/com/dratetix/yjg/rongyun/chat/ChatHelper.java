package com.dratetix.yjg.rongyun.chat;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imkit.RongIM;

/** Opens a chat with a merchant, or with customer service, through the IM kit. */
public class ChatHelper {

    private ChatHelper() {
    }

    /** A private chat with targetId, titled with the merchant's name; nothing happens without a target. */
    public static void startPrivateChat(Context context, String targetId, String title) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    public static void startCustomerServiceChat(Context context, String customerServiceId) {
        RongIM.getInstance().startCustomerServiceChat(context, customerServiceId, "在线客服");
    }
}
