/*
 * PopupWindow subclass whose sole constructor forwards content view, width and height unchanged.
 */
package com.dratetix.yjg.widget;

import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowDialog extends PopupWindow{

    public PopupWindowDialog(View contentview, int width, int height) {
        super(contentview, width, height);
    }
}
