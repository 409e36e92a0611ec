package com.dratetix.yjg.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Section headers of the store's goods list: a title bar above the first row of each section and,
 * pinned at the top, the title of the section being shown, which is also reported to the source
 * (so the category list can follow the scroll).
 */
public class ShopHomeRightDecoration extends RecyclerView.ItemDecoration {

    /** Tells the decoration each row's section and hears which section is on top. */
    public interface SectionSource {
        String getSectionKey(int position);

        String getSectionTitle(int position);

        void setCurrentTitle(String currentTitle);
    }

    private final List<?> items;
    private final SectionSource source;
    private final int headerHeight;
    private final int textOffset;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String currentTitle;

    public ShopHomeRightDecoration(Context context, List<?> items, SectionSource source) {
        this.items = items;
        this.source = source;
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (28 * density);
        textOffset = (int) (10 * density);
        background.setColor(Color.rgb(244, 245, 244));
        text.setColor(Color.rgb(52, 52, 52));
        text.setTextSize(13 * density);
    }

    private boolean isSectionStart(int position) {
        return position == 0 || !source.getSectionKey(position).equals(source.getSectionKey(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && position < items.size() && isSectionStart(position)) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < items.size() && isSectionStart(position)) {
                drawHeader(c, left, right, child.getTop() - headerHeight, source.getSectionTitle(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= items.size()) {
            return;
        }
        String title = source.getSectionTitle(position);
        int top = parent.getPaddingTop();
        // The next section's header pushes the pinned one up as it arrives.
        if (position + 1 < items.size() && isSectionStart(position + 1) && first.getBottom() < headerHeight) {
            top = first.getBottom() - headerHeight;
        }
        drawHeader(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
        if (!title.equals(currentTitle)) {
            currentTitle = title;
            source.setCurrentTitle(title);
        }
    }

    private void drawHeader(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + headerHeight, background);
        c.drawText(title, left + textOffset, top + headerHeight / 2f - (text.descent() + text.ascent()) / 2f, text);
    }
}
