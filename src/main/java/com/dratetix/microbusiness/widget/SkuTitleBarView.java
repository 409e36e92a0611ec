/*
 * Wraps a title-bar layout in a RelativeLayout and exposes setters for its back button, title,
 * account and card entries, right-side text and icon, and search box. Both constructors store the
 * context and call initView, which inflates the layout into this view and caches each child. Every
 * other method works through those cached children, so none of them can run before construction
 * finishes.
 */
package com.dratetix.microbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

public class SkuTitleBarView extends RelativeLayout{
    private LinearLayout mIvBack;
    private TextView mTitle;
    //我的账户
    private LinearLayout mAccount;
    //我的卡券
    private LinearLayout mMycard;
    //右边文字
    private TextView mRightText;
    //右边图标
    private ImageView mRightImageView;
    //搜索框 edittext
    public EditText mEtSearch;
    private Context mContext;
    public SkuTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SkuTitleBarView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout's children directly under this view. Each
     * findViewById cast must match the layout's element type or a ClassCastException is thrown. A
     * missing id leaves its field null, so the later setters fail on it.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_sku_title_bar, this);
        mIvBack = (LinearLayout) findViewById(R.id.title_bar_btn_back);
        //我的账户
        mAccount = (LinearLayout) findViewById(R.id.main_menulist_ll_account);
        mTitle = (TextView) findViewById(R.id.title_bar_tv_text);
        //我的卡券
        mMycard = (LinearLayout) findViewById(R.id.main_menulist_ll_mycard);
        //右边文字
        mRightText = (TextView) findViewById(R.id.title_bar_tv_right_text);
        //右边图标
        mRightImageView = (ImageView) findViewById(R.id.title_bar_tv_right_iv);
        //搜索框 edittext
        mEtSearch = (EditText) findViewById(R.id.title_bar_et_text);

    }

    /**
     * Takes View visibility constants (VISIBLE, INVISIBLE, GONE) in the order back button, title,
     * account, card.
     */
    public void setVisibleUi(int btnVisi,int txtVisi, int acontVisi,int cardVisi){
        mIvBack.setVisibility(btnVisi);
        mTitle.setVisibility(txtVisi);
        mAccount.setVisibility(acontVisi);
        mMycard.setVisibility(cardVisi);

    }

    /**
     * 设置右边TextView的可见性,传入View的visible
     * */
    public void setVisiRightText(int visi){
        mMycard.setVisibility(visi);
    }

    /**
     * 设置EditText的可见性,传入View的visible
     * */
    public void setVisiEditText(int visi){
        mEtSearch.setVisibility(visi);
    }

    /**
     * A null listener is ignored, so an earlier listener stays attached; the same holds for the
     * three click setters below.
     */
    public void setIvMycardClick(OnClickListener listener){// 卡券
        if(listener != null)
            mMycard.setOnClickListener(listener);
    }

    public void setIvAccountClick(OnClickListener listener){
        if(listener != null)
            mAccount.setOnClickListener(listener);
    }
    public void setIvBackClick(OnClickListener listener){
        if(listener != null)
            mIvBack.setOnClickListener(listener);
    }
    public void setIvTextClick(OnClickListener listener){
        if(listener != null)
            mTitle.setOnClickListener(listener);
    }

    /**
     * 设置右边TextView的Text,传入文字资源
     * */
    public void setRightText(int resid){
        mRightText.setText(resid);
    }
    public void setTitleText(int resid){
        mTitle.setText(resid);
    }
    public void setTitleText(String str){
        mTitle.setText(str);
    }
    /**
     * The one-argument TextView.setTextSize reads the value as scaled pixels (sp).
     */
    public void setTitleTextSize(int size){
        mTitle.setTextSize(size);
    }

    /**
     * 设置右边图标
     * */
    public void setRightImgBg(int resid){
        mRightImageView.setImageResource(resid);
    }

    /**
     * 设置EditText的Hint
     * */
    public void setEditTextHint(int resid){
        mEtSearch.setHint(resid);
    }

    /**
     * 获取EditText的文字
     * */
    public String getEtText(){
        // Converts the editable text to a String snapshot, so later typing does not change the
        // returned value.
        return mEtSearch.getText().toString();
    }

}
