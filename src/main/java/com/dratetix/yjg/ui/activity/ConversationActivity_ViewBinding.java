/*
 * Connects ConversationActivity's two annotated fields to the views with the matching ids inside a
 * source view, and clears them on unbind. Both lookups are required and fail with an error that
 * names the field if a view is missing or has the wrong type. unbind may run only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null afterwards, which is how a repeated unbind is detected.
     */
    private ConversationActivity target;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // Searching from the decor view covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
        this.target = target;

        target.rcConversationContent = Utils.findRequiredViewAsType(source, R.id.rc_conversation_content, "field 'rcConversationContent'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title'", YJGTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing both fields drops the activity's references to these views.
        target.rcConversationContent = null;
        target.title = null;
    }
}
