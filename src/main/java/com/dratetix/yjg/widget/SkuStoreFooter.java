/*
 * Inflates one fixed footer layout into itself from each of its three constructors; the view has
 * no state or behavior beyond that layout's children.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;

public class SkuStoreFooter extends RelativeLayout {
    public SkuStoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public SkuStoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkuStoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.fragment_sku_store_footer, this);
    }
}
