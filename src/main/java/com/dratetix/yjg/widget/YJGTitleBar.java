/*
 * Custom title bar with a left area, a center title or search view, and a right area. The
 * constructors read styled XML attributes into fields, and applyAttributes pushes those fields
 * onto the child views. setDarkerTheme changes the stored text colors and runs that same step
 * again. Clicks on the left area, right area, title and search view all come to this class's
 * onClick, which passes them to the toolbar action listener or the title listener when one is set.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.widget.YJGTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 标题栏
 */
@NBSInstrumented
public class YJGTitleBar extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout rootLayout, centerLayout;
    private RelativeLayout rightLayout;
    private LinearLayout leftLayout;
    private YJGTextView titleView;
    private TextView poiSearchView;
    public TextView rightTextView, leftTextView;
    private ImageView leftImageView, rightImageView;
    private View deliverView;
    /*设置为titlebar的背景色 */
    private int backgroundColor;
    /*标题文字*/
    private String titleText;
    /*标题文字颜色*/
    private int titleColor;
    /*标题文字左边的图标ID*/
    private int titleLeftRes;
    /*是否显示deliverView*/
    private boolean showDeliver = true;
    /*是否显示返回*/
    private boolean showBack = true;
    /*右边显示的文字*/
    private String rightTextValue;
    /*右边显示文字颜色*/
    private int rightTextColor;

    /**
     * Color for the left text; 0 leaves the view's own color.
     */
    private int leftTextColor;
    /*左边图标ID*/
    private int leftImageRes;
    private String leftTextValue;
    /*右边图标ID*/
    private int rightImageRes;
    /*是否可点击*/
    private boolean titleClickable = false;


    /**
     * Gets left and right area clicks; while it is null those clicks are dropped.
     */
    private OnToolBarActionListener toolBarActionListener;
    private OnTitleClickListener titleClickListener;


    /**
     * Sets title, left and right text colors to white and reapplies every stored field. Changes
     * made only through setters can be undone: a right text set only by setRightText is hidden
     * again if no right text came from XML.
     */
    public void setDarkerTheme() {
        rightTextColor = getResources().getColor(R.color.white);

        titleColor = getResources().getColor(R.color.white);

        leftTextColor = getResources().getColor(R.color.white);

        applyAttributes();

    }

    /**
     * The shorter constructors pass null attrs and a defStyleAttr of 0 down to initView.
     */
    public YJGTitleBar(Context context) {
        this(context, null);
    }

    public YJGTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YJGTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // These defaults apply before XML attributes are read: a white background and black texts.
        backgroundColor = getResources().getColor(R.color.white);
        titleColor = getResources().getColor(R.color.black);
        leftTextColor = getResources().getColor(R.color.black);
        rightTextColor = getResources().getColor(R.color.black);
        // Inflating with this as parent attaches the layout's children here, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_yjg_title_bar, this);
        rootLayout = (RelativeLayout) this.findViewById(R.id.root_ll);
        leftLayout = (LinearLayout) this.findViewById(R.id.left_ll);
        rightLayout = (RelativeLayout) this.findViewById(R.id.right_ll);
        centerLayout = (RelativeLayout) this.findViewById(R.id.view_center);
        poiSearchView = (TextView) this.findViewById(R.id.poi_search);
        titleView = (YJGTextView) this.findViewById(R.id.title_tv);
        leftImageView = (ImageView) this.findViewById(R.id.left_iv);
        rightImageView = (ImageView) this.findViewById(R.id.right_iv);
        rightTextView = (TextView) this.findViewById(R.id.right_tv);
        leftTextView = (TextView) this.findViewById(R.id.left_tv);
        deliverView = findViewById(R.id.title_bar_deliver);

        // With null attrs the array has no indices, so the loop reads nothing and the defaults
        // stay.
        TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.YJGTitleBar);

        // 按 R.styleable.YJGTitleBar 中的属性下标读取
        int count = typedArr.getIndexCount();
        for (int i = 0; i < count; i++) {
            int itemId = typedArr.getIndex(i);

            // These numbers are indices into R.styleable.YJGTitleBar and must match its declared
            // attribute order.
            if (itemId == 8) {
                titleText = typedArr.getString(itemId);
            } else if (itemId == 6) {
                rightTextValue = typedArr.getString(itemId);
            } else if (itemId == 7) {
                // Color and resource lookups default to 0, and the setters treat 0 as "leave
                // unchanged". A color given as fully transparent black, value 0, therefore has no
                // effect.
                rightTextColor = typedArr.getColor(itemId, 0);
            } else if (itemId == 5) {
                rightImageRes = typedArr.getResourceId(itemId, 0);
            } else if (itemId == 2) {
                leftImageRes = typedArr.getResourceId(itemId, 0);
            } else if (itemId == 10) {
                titleLeftRes = typedArr.getResourceId(itemId, 0);
            } else if (itemId == 11) {
                titleClickable = typedArr.getBoolean(itemId, false);
            } else if (itemId == 9) {
                titleColor = typedArr.getColor(itemId, 0);
            } else if (itemId == 1) {
                backgroundColor = typedArr.getColor(itemId, 0);
            } else if (itemId == 4) {
                showDeliver = typedArr.getBoolean(itemId, true);
            } else if (itemId == 0) {
                showBack = typedArr.getBoolean(itemId, true);
            } else if (itemId == 3) {
                leftTextValue = typedArr.getString(itemId);
            }
        }
        typedArr.recycle();

        // Listeners are attached after the fields are applied; the title stays disabled unless
        // titleClickable is true.
        applyAttributes();
        titleView.setOnClickListener(this);
        poiSearchView.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }


    /**
     * Zero or empty values leave most views as they are. setBackPressed runs after setLeftImg, so
     * a left image from XML with showBack false is set and then hidden. The deliver view can only
     * be shown here, never hidden.
     */
    private void applyAttributes() {
        setTBackground(backgroundColor);
        setTitle(titleText);
        setTitleColor(titleColor);
        setTitleEnableClick(titleClickable);
        setDrableTitleLeft(titleLeftRes);
        setRightText(rightTextValue);
        setRightTextColor(rightTextColor);
        setRightImg(rightImageRes);
        setLeftImg(leftImageRes);
        setBackPressed(showBack);
        setLeftText(leftTextValue);
        setLeftTextColor(leftTextColor);
        if (showDeliver) {
            showDeliverView();
        }
    }

    /**
     * Takes a color value, not a resource id; 0 is ignored.
     */
    public void setTBackground(int bgColorId) {
        if (bgColorId != 0)
            rootLayout.setBackgroundColor(bgColorId);
    }

    /**
     * If loading the drawable throws, the same value is used as a color instead.
     */
    public void setTBackgroundRes(int bgResourceId) {
        if (bgResourceId != 0) {
            try {
                rootLayout.setBackground(getResources()
                        .getDrawable(bgResourceId));
            } catch (Exception e) {
                rootLayout.setBackgroundColor(bgResourceId);
            }

        }
    }

    /**
     * Empty or null text keeps the current title, so this form cannot clear it.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }


    /**
     * Unlike the String form, this always sets the text.
     */
    public void setTitle(int stringId) {
        titleView.setText(stringId);
    }

    public TextView getTitle() {
        return titleView;
    }


    public ImageView getLeftIv() {
        return leftImageView;
    }

    public ImageView getRightIv() {
        return rightImageView;
    }

    public void setTitleColor(int colorId) {
        if (colorId != 0)
            titleView.setTextColor(colorId);
    }

    /**
     * A disabled view does not perform clicks, so the title listener only fires while this is
     * true.
     */
    public void setTitleEnableClick(boolean clicked) {
        titleView.setEnabled(clicked);
    }

    /**
     * Draws the icon at its minimum size to the left of the title, with an 8 px gap and 8 px of
     * left padding; 0 does nothing.
     */
    public void setDrableTitleLeft(@DrawableRes int resourceId) {
        if (resourceId != 0) {
            Drawable layoutIcon = getResources().getDrawable(resourceId);
            layoutIcon.setBounds(0, 0, layoutIcon.getMinimumWidth(),
                    layoutIcon.getMinimumHeight());
            titleView.setCompoundDrawables(layoutIcon, null, null, null);
            //设置图片与文字间距
            titleView.setCompoundDrawablePadding(8);
            titleView.setPadding(8, 0, 0, 0);
        }
    }

    /**
     * A nonzero id also makes the image visible; 0 changes nothing.
     */
    public void setLeftImg(@DrawableRes int leftImgId) {
        if (leftImgId != 0) {
            leftImageView.setImageResource(leftImgId);
            leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            leftImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setTextSize(float) takes scaled pixels. The view is resized to wrap its content, with 20 px
     * side padding and 10 px top and bottom padding. Empty text hides the view without touching
     * its styling.
     */
    public void setRightText(String buttonText, float textSize, int textColor, Drawable drawable) {
        if (!TextUtils.isEmpty(buttonText)) {
            rightTextView.setText(buttonText);
            rightTextView.setTextSize(textSize);
            rightTextView.setTextColor(textColor);
            rightTextView.setBackground(drawable);
            rightTextView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutrightText = (RelativeLayout.LayoutParams) rightTextView.getLayoutParams();
            layoutrightText.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutrightText.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rightTextView.setLayoutParams(layoutrightText);
            rightTextView.setPadding(20, 10, 20, 10);
        } else {
            rightTextView.setText(" ");
            rightTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text neither clears nor hides the left text.
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
            leftTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftTextColor(int color) {
        if (color != 0) {
            leftTextView.setTextColor(color);
        }
    }

    /**
     * Controls only the left image; the left area stays clickable either way.
     */
    public void setBackPressed(boolean showBack) {
        leftImageView.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            rightTextView.setText(buttonText);
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setText(" ");
            rightTextView.setVisibility(View.GONE);
        }
    }

    /**
     * This resource form always shows the view and does no empty check.
     */
    public void setRightText(int buttonText) {
        rightTextView.setText(buttonText);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int rightTextColor) {
        if (rightTextColor != 0)
            rightTextView.setTextColor(rightTextColor);
    }

    public void setRightImg(@DrawableRes int rightImgId) {
        if (rightImgId != 0) {
            rightImageView.setImageResource(rightImgId);
            rightImageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Routes by view id: the left and right areas go to the action listener, and the title and
     * search view both go to the title listener.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_ll:
                if (toolBarActionListener != null) {
                    toolBarActionListener.onLeftClick(v);
                }
                break;
            case R.id.right_ll:
                if (toolBarActionListener != null) {
                    toolBarActionListener.onRightClick(v);
                }
                break;
            case R.id.title_tv:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(v);
                }
                break;
            case R.id.poi_search:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(v);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnToolBarActionListener(
            OnToolBarActionListener toolBarActionListener) {
        this.toolBarActionListener = toolBarActionListener;
    }

    /**
     * Registering a title listener also enables the title view, overriding a titleClickable of
     * false.
     */
    public void setOnToolBarTitleClickListener(
            OnTitleClickListener titleClickListener) {
        setTitleEnableClick(true);
        this.titleClickListener = titleClickListener;
    }

    public void showDeliverView() {
        if (deliverView != null) {
            deliverView.setVisibility(VISIBLE);
        }
    }

    /**
     * Swaps the title for the search view; nothing in this class swaps them back.
     */
    public void showSearchView() {
        poiSearchView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public interface OnToolBarActionListener {
        void onLeftClick(View v);

        void onRightClick(View v);

    }

    public interface OnTitleClickListener {
        void onTitleClick(View v);
    }

}
