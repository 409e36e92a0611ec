/*
 * Draws an A–Z index strip and turns vertical touches into letter choices. The height is split
 * into 26 equal slots, and dispatchTouchEvent maps a touch's y to one of them. The chosen slot is
 * stored in choose, and a redraw lets onDraw grey that letter. The letter is also shown in an
 * optional overlay TextView and reported to the listener. Lifting or cancelling the touch clears
 * choose and hides the overlay.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;

public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z"};
    /**
     * Index of the highlighted letter, or -1 when nothing is selected.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    private boolean showBg = false;
    private Context mContext;

    public SideLetterBar(Context context) {
        super(context);
        mContext = context;
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setOverlay(TextView textDialog){
        this.mTextDialog = textDialog;
    }

    //绘制右侧字母
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
       canvas.drawColor(Color.TRANSPARENT);
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division, so any leftover pixels sit below Z; with a height of 520, each slot is
        // 20 pixels.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.basic_space_size_12));
            paint.setColor(mContext.getResources().getColor(R.color.colorPrimary));
            paint.setAntiAlias(true);
            //选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#5c5c5c"));
            }
            // Centres each letter horizontally in the bar.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i; with 20-pixel slots, A's baseline is at
            // 20 and B's at 40.
            float yPos = singleHeight * i + singleHeight;

            //绘制
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset clears colour, size and antialiasing, which is why they are set again at the
            // top of each pass.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stays true for DOWN, UP and CANCEL, so the view reports those events as consumed and
        // keeps receiving the gesture.
        boolean handled = true;
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final LetterChangedListener listener = letterListener;
        // With a height of 520 and a touch at y=130: 130/520*26 = 6.5, cast to 6, which is "G".
        final int index =
                (int) (y / getHeight() * LETTERS.length);//y坐标 等于 点击的Y/ 单个字母高度， 到底是第几个字母
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBg = true;
                // Only a change of letter fires, and only when a listener is set; without one
                // nothing is highlighted. Indexes outside 0–25, from touches above or below the
                // bar, are ignored.
                if (oldChoose != index && listener != null) {
                    if (index >= 0 && index < LETTERS.length) {
                        listener.onLetterChanged(LETTERS[index]);
                        choose = index;//重构choose
                        invalidate();
                        if (mTextDialog != null) {
                            mTextDialog.setVisibility(VISIBLE);
                            mTextDialog.setText(LETTERS[index]);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != index && listener != null) {
                    if (index >= 0 && index < LETTERS.length) {
                        listener.onLetterChanged(LETTERS[index]);
                        choose = index;
                        invalidate();
                        if (mTextDialog != null) {
                            mTextDialog.setVisibility(VISIBLE);
                            mTextDialog.setText(LETTERS[index]);
                        }
                    }
                }
                // Keeps the parent from intercepting during the drag, so a scrolling container
                // does not take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                handled = super.dispatchTouchEvent(event);
                break;
            // ACTION_UP and ACTION_CANCEL clear the selection and hide the overlay. DOWN and UP return true
            // without reaching super.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        return handled;
    }

    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Without a listener, touches never select a letter or show the overlay.
     */
    public void setOnLetterChangedListener(LetterChangedListener listener) {
        this.letterListener = listener;
    }
    private LetterChangedListener letterListener;

    public interface LetterChangedListener {

        public void onLetterChanged(String letter);
    }

}
