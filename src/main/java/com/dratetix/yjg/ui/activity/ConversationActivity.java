/*
 * Hosts a chat conversation fragment under a custom title bar. The title is taken from the "title"
 * query parameter of the launching intent's data URI. The system back key is first offered to the
 * fragment, while the title bar's left button closes the screen directly.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends AppCompatActivity {
    @BindView(R.id.rc_conversation_content)
    LinearLayout rcConversationContent;
    @BindView(R.id.title_bar)
    YJGTitleBar title;
    private String conversationTitle = null;

    /**
     * On API 21 and above it draws the system bar backgrounds, makes the status bar transparent
     * and sets the window background from the given resource id; on API 19 and 20 it only sets the
     * translucent-status flag and does not use the id.
     */
    public void setWindowBackground(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            getWindow().setBackgroundDrawableResource(id);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }


    @Override
    public void onBackPressed() {
        // The fragment is looked up by the id R.id.conversation in the layout, and the activity
        // finishes only when the fragment does not handle the back press.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversation);
        if (!fragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No special key handling: every key goes to the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        ButterKnife.bind(this);
        // The intent must carry a data URI; without a "title" parameter the title bar keeps its
        // layout title.
        conversationTitle = getIntent().getData().getQueryParameter("title");
        if (conversationTitle != null) title.setTitle(conversationTitle);
        title.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The left button finishes at once, without first offering the back press to the
                // fragment.
                ConversationActivity.this.finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
}
