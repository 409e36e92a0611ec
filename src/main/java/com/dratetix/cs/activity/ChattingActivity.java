package com.dratetix.cs.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.cs.adapter.EmoticonsPageAdapter;
import com.dratetix.cs.bean.SendMsgBean;
import com.dratetix.cs.db.ChatMessageBean;
import com.dratetix.cs.db.ChatMessageDb;
import com.dratetix.cs.net.base.BasicConfig;
import com.dratetix.cs.net.base.Constants;
import com.dratetix.cs.net.manager.RetrofitManage;
import com.dratetix.cs.util.ChangeStringToEmoji;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with the customer service robot of one app (extra "categoryType"). Every question sent and
 * every answer received is kept in ChatMessageDb, so the conversation shows again when the screen
 * is opened later. The emoticon panel and the keyboard take turns under the input line.
 */
public class ChattingActivity extends BaseActivity {
    static EditText mInputEdt;
    KPSwitchPanelLinearLayout mPanelRoot;
    ImageView mEmojiIv;

    private int mCategoryType;
    private String mConversationID;
    private ChatMessageDb mDb;
    private List<ChatMessageBean> mMessages;
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_chatting);
        initBannerView(getString(R.string.cs_tab_intelligent));
        mCategoryType = getIntent().getIntExtra("categoryType", Constants.Category_GWT);

        mInputEdt = (EditText) findViewById(R.id.cs_chat_input_et);
        mPanelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.cs_chat_panel_root);
        mEmojiIv = (ImageView) findViewById(R.id.cs_chat_emoji_iv);
        ListView listView = (ListView) findViewById(R.id.cs_chat_list);
        ViewPager emojiPager = (ViewPager) findViewById(R.id.cs_chat_emoji_vp);
        emojiPager.setAdapter(new EmoticonsPageAdapter(this));

        KeyboardUtil.attach(this, mPanelRoot, new ChattingKeyboardListener(this));
        KPSwitchConflictUtil.attach(mPanelRoot, mEmojiIv, mInputEdt, new ChattingSwitchClickListener(this));
        listView.setOnTouchListener(new ChattingTouchListener(this));

        mDb = new ChatMessageDb(this);
        mMessages = mDb.queryByCategory(mCategoryType);
        for (ChatMessageBean bean : mMessages) {
            if (!TextUtils.isEmpty(bean.getConversationID())) {
                mConversationID = bean.getConversationID();
            }
        }
        mAdapter = new MessageAdapter();
        listView.setAdapter(mAdapter);

        ((Button) findViewById(R.id.cs_chat_send_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInputEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mInputEdt.setText("");
                    sendQuestion(text);
                }
            }
        });
        if (TextUtils.isEmpty(getToken())) {
            new BasicConfig().getToken(this, null);
        }
    }

    /** Puts an emoticon picked in the panel at the cursor of the input line. */
    public static void setEditTextEmoji(SpannableString ss) {
        if (mInputEdt != null) {
            int start = Math.max(mInputEdt.getSelectionStart(), 0);
            mInputEdt.getText().insert(start, ss);
        }
    }

    private String getToken() {
        return new BasicConfig().decryptDes(PreferenceUtils.getPrefString(this, "GwkeyPref", "UserToken", ""));
    }

    /** Keeps and shows the question, then asks the robot and keeps and shows its answer. */
    void sendQuestion(String text) {
        addMessage(new ChatMessageBean(null, mConversationID, text, ChatMessageBean.TYPE_SENT, "user", null,
                String.valueOf(System.currentTimeMillis()), mCategoryType));
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", getToken());
        map.put("categoryID", String.valueOf(mCategoryType));
        map.put("question", text);
        if (mConversationID != null) {
            map.put("conversationID", mConversationID);
        }
        RetrofitManage.getInstance().getHttpServiceConnection().userSendQuestion(map).enqueue(new Callback<SendMsgBean>() {
            @Override
            public void onResponse(Call<SendMsgBean> call, Response<SendMsgBean> response) {
                SendMsgBean bean = response.body();
                if (bean != null && TextUtils.equals("1", bean.getCode()) && bean.getData() != null) {
                    mConversationID = bean.getData().getConversationID();
                    addMessage(new ChatMessageBean(null, mConversationID, bean.getData().getAnswer(),
                            ChatMessageBean.TYPE_RECEIVED, "robot", bean.getData().getMsgID(),
                            String.valueOf(System.currentTimeMillis()), mCategoryType));
                } else if (bean != null) {
                    singleBtnBackBackDialog(ChattingActivity.this, bean.getDescription());
                }
            }

            @Override
            public void onFailure(Call<SendMsgBean> call, Throwable t) {
                singleBtnBackBackDialog(ChattingActivity.this, getString(R.string.toast_login_network_err));
            }
        });
    }

    private void addMessage(ChatMessageBean bean) {
        mDb.insert(bean);
        mMessages.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        mDb.close();
        mInputEdt = null;
        super.onDestroy();
    }

    /** One line per message: questions on the right, answers on the left, emoticons drawn. */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public ChatMessageBean getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(ChattingActivity.this);
            ChatMessageBean bean = getItem(position);
            tv.setText(new ChangeStringToEmoji(tv.getTextSize()).getExpressionString(ChattingActivity.this,
                    bean.getMsg() == null ? "" : bean.getMsg()));
            tv.setGravity(ChatMessageBean.TYPE_SENT.equals(bean.getType()) ? Gravity.END : Gravity.START);
            return tv;
        }
    }
}
