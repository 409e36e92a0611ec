/*
 * Compound title bar that inflates a fixed layout into itself and exposes setters for its parts.
 * Both constructors inflate at once, so every view field is ready before any setter runs. Callers
 * pick which parts appear through several visibility overloads, attach click handlers, and set
 * texts, sizes and images. The search field can also be read back. Most setters touch a single
 * view and keep no other state.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

public class TitleBarView extends RelativeLayout
{


    private LinearLayout mIvBack;
    private LinearLayout mRightIcon;

    private ProgressBar mProgressBar;
    private TextView mTitle;
    private ImageView mRightImageView;
    private LinearLayout mMycard;
    private TextView mRightText;
    /**
     * Public, so callers can reach the search field directly as well as through the wrappers
     * below.
     */
    public EditText mEtSearch;
    private Context mContext;

    private ImageView mLeftIvBack;
    private TextView mLeftTvBills;
    private RelativeLayout mMainBar;
    private LinearLayout mLayoutScanCodeBar;

    public TitleBarView(Context context , AttributeSet attrs)
    {

        super(context , attrs);
        mContext = context;
        this.initView();

    }

    public TitleBarView(Context context)
    {

        super(context);
        mContext = context;
        this.initView();
    }

    private void initView()
    {

        // Passing this as the root attaches the layout's views as children, which is why the
        // findViewById calls that follow can find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_title_bar , this);
        mIvBack = (LinearLayout) findViewById(R.id.title_bar_btn_back);
        mLeftTvBills = (TextView) findViewById(R.id.tv_index_bills);
        mLeftIvBack = (ImageView) findViewById(R.id.iv_index_back);

        mRightIcon = (LinearLayout) findViewById(R.id.main_menulist_ll_account);
        mProgressBar = (ProgressBar) findViewById(R.id.title_bar_progressbar);
        mTitle = (TextView) findViewById(R.id.title_bar_tv_text);
        mMycard = (LinearLayout) findViewById(R.id.main_menulist_ll_mycard);

        mRightText = (TextView) findViewById(R.id.title_bar_tv_right_text);
        mRightImageView = (ImageView) findViewById(R.id.title_bar_tv_right_iv);
        mEtSearch = (EditText) findViewById(R.id.title_bar_et_text);
        mLayoutScanCodeBar = (LinearLayout) findViewById(R.id.ll_scan_code_bar);
        mMainBar = (RelativeLayout) findViewById(R.id.main_bar);
    }

    /**
     * 设置
     *
     * @param btnVisi        返回按钮显影
     * @param pbVisi         progressBar显影
     * @param txtVisi        标题显影
     * @param rightIconVisi  右侧图标显影
     * @param rightTextVisi  右侧显影
     */
    public void setVisibleUi(int btnVisi , int pbVisi , int txtVisi , int rightIconVisi , int rightTextVisi)
    {

        // The last argument sets the visibility of mMycard; mRightText is left alone. All values
        // are View visibility constants passed straight through.
        mIvBack.setVisibility(btnVisi);
        mProgressBar.setVisibility(pbVisi);
        mTitle.setVisibility(txtVisi);

        mRightIcon.setVisibility(rightIconVisi);
        mMycard.setVisibility(rightTextVisi);
    }


    /**
     * 部分数值可由外部决定*
     */
    public void setVisibleUi(int btnVisi , int txtVisi ,int rightIconVisi)
    {

        // 返回按钮显影 标题显影
        mIvBack.setVisibility(btnVisi);
        // Unlike the five-argument form, this leaves the progress bar as it is and always hides
        // the mMycard container.
        mTitle.setVisibility(txtVisi);
        mRightIcon.setVisibility(rightIconVisi);
        mMycard.setVisibility(View.GONE);
    }

    public void setRightIconSize(int width , int height){
        // A new LinearLayout.LayoutParams replaces the image's existing params, so any margins or
        // weight it had are dropped.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        mRightImageView.setLayoutParams(lp);
    }


    /**
     * Controls the left icon and the bills text one by one instead of the mIvBack container, and
     * leaves mMycard unchanged.
     */
    public void setVisibleUi(int ivBackVisi , int tvBillsVisi , int txtVisi , int rightIconVisi){
        mLeftIvBack.setVisibility(ivBackVisi);
        mLeftTvBills.setVisibility(tvBillsVisi);
        mTitle.setVisibility(txtVisi);
        mRightIcon.setVisibility(rightIconVisi);
    }

    public void setVisiRightText(int visi)
    {

        // Toggles mMycard, the same view that setRightTextClick wires, rather than mRightText.
        mMycard.setVisibility(visi);
    }

    public void setVisiEditText(int visi){
        mEtSearch.setVisibility(visi);
    }

    /**
     * 设置progressBar显影*
     */
    public void setVisiProgressBar(int visi)
    {

        mProgressBar.setVisibility(visi);
    }

    public void setRightTextClick(OnClickListener listener)
    {

        // A null listener is ignored here and in the other click setters, so an existing handler
        // cannot be cleared through them.
        if (listener != null)
        {
            mMycard.setOnClickListener(listener);

        }
    }

    public void setRightIconClick(OnClickListener listener)
    {

        if (listener != null)
        {
            mRightIcon.setOnClickListener(listener);

        }
    }
    /**点击返回任务*/

    public void setIvBackClick(OnClickListener listener){
        if (listener != null)
        {
            mIvBack.setOnClickListener(listener);

        }
    }
    /**左上角账单*/
    public void setLeftTvBills(OnClickListener listener){
        if (listener != null)
        {
            mLeftTvBills.setOnClickListener(listener);
        }
    }

    public void setIvTextClick(OnClickListener listener)
    {

        if (listener != null)
        {
            mTitle.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧Text点击事件*
     */
    public void setRightTextViewClick(OnClickListener listener)
    {

        if (listener != null)
        {
            // mRightText gets its own handler, separate from the mMycard handler set by
            // setRightTextClick.
            mRightText.setOnClickListener(listener);
        }
    }

    /**
     * 改变右侧Text字*
     */
    public void setRightText(int resid)
    {

        mRightText.setText(resid);
    }
    public void setRightText(String resid)
    {

        mRightText.setText(resid);
    }
    /**设置右侧Text大小*/
    public void setRightTextSize(int size){
        // TextView.setTextSize with a single value reads it as scaled pixels; the same holds for
        // the title and search sizes.
        mRightText.setTextSize(size);
    }

    /**
     * 改变中间Title字*
     */
    public void setTitleText(int resid)
    {

        mTitle.setText(resid);
    }
    public void setTitleText(String text){
        mTitle.setText(text);
    }
    /**设置title大小*/
    public void setTitleTextSize(int size){
        mTitle.setTextSize(size);
    }

    /**
     * 右侧背景图片变动*
     */
    public void setRightImgBg(int resid)
    {

        mRightImageView.setImageResource(resid);
    }

    /**
     * 搜索框提示文字*
     */
    public void setEditTextHint(int resid)
    {

        mEtSearch.setHint(resid);
    }
    public String getEtText(){
        // Returns the current search text; an empty field gives an empty string.
        return mEtSearch.getText().toString();
    }
    public void setEtText(String text){
        mEtSearch.setText(text);
    }

    /**设置搜索框显示*/
    public void setVisibleEtInfo(int btnVisi , int size , String address){
        mEtSearch.setVisibility(btnVisi);
        mEtSearch.setTextSize(size);
        mEtSearch.setText(address);
        // Puts the cursor after the new text. address must be non-null, because its length is read
        // here.
        mEtSearch.setSelection(address.length());
    }
    public void setLayoutBarVisi(int mainBarVisi , int scanCodeBarVisi){
        // Switches between the normal bar and the scan-code bar. The two visibilities are set
        // independently, so both bars, or neither, may show.
        mMainBar.setVisibility(mainBarVisi);
        mLayoutScanCodeBar.setVisibility(scanCodeBarVisi);

    }

}
