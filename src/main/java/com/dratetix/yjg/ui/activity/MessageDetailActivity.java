package com.dratetix.yjg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.MessageItem;
import com.dratetix.yjg.database.SQLiteDataController;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.TimeUtil;
import com.dratetix.yjg.widget.YJGTitleBar;

import java.util.Date;

/**
 * One message of the message list (MessageAdapter): shows the "messageInfo" extra's text and
 * time, and stores its id as read, so the list shows it as an old message once this screen
 * returns (RESULT_OK to the list's request).
 */
public class MessageDetailActivity extends YJGBaseActivity {

    private MessageItem messageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initExtras() {
        messageInfo = (MessageItem) getIntent().getSerializableExtra("messageInfo");
    }

    @Override
    protected void initView() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.message_detail_title_bar);
        titleBar.setTitle(R.string.message_detail_title);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        if (messageInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.message_detail_tv_content)).setText(messageInfo.getContent());
        // Same choice of time as the list row: send_time unless it is "0", in seconds.
        String seconds = TextUtils.equals(messageInfo.getSend_time(), "0")
                ? messageInfo.getCreate_time() : messageInfo.getSend_time();
        ((TextView) findViewById(R.id.message_detail_tv_time)).setText(
                TimeUtil.dateToString(new Date(Long.parseLong(seconds) * 1000)));
        if (!SQLiteDataController.isUserSmsExist(messageInfo.getId())) {
            SQLiteDataController.addUserSms(messageInfo.getId());
        }
        setResult(RESULT_OK);
    }
}
