/*
 * Splits the full emoticon list from InitEmotions into pages of 27. Each page is a GridView backed
 * by an EmoticonsGridAdapter, with a "[back]" delete entry appended after the page's emoticons.
 * The page adapter registers itself as each grid's key listener, so every tap comes back to
 * keyClickedIndex. That method wraps the entity's code in a SpannableString carrying a vertically
 * centred image span and hands it to ChattingActivity.setEditTextEmoji.
 */
package com.dratetix.cs.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dratetix.cs.activity.ChattingActivity;
import com.dratetix.cs.bean.EmotionEntity;
import com.dratetix.cs.bean.InitEmotions;
import com.dratetix.cs.util.VerticalImageSpan;
import com.dratetix.yjg.R;

import java.util.ArrayList;

public class EmoticonsPageAdapter extends PagerAdapter implements EmoticonsGridAdapter.KeyClickListener {

    private LayoutInflater inflater;
    private ArrayList<EmotionEntity> emoticons;
    private Context mContext;
    /**
     * Page size. getCount and instantiateItem repeat the literal 27, so all three must be kept
     * equal.
     */
    protected static final int NO_OF_EMOTICONS_PER_PAGE = 27;


    /**
     * Points at this adapter, so every grid page reports taps back here.
     */
    private EmoticonsGridAdapter.KeyClickListener listener = this;

    public EmoticonsPageAdapter(Context mContext) {
        this.mContext = mContext;

        this.inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.emoticons=new InitEmotions().getEmotionList();
    }


    @Override
    public int getCount() {
        // Ceiling division. For example, 60 emoticons give ceil(60 / 27.0) = ceil(2.22) = 3 pages,
        // with 6 on the last. An empty list gives 0 pages.
        return (int)Math.ceil(emoticons.size() / 27.0);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View emojipager = inflater.inflate(R.layout.chat_item_emoticonpage,	null);
        // Page 2 starts at index 54 and takes at most indices 54 to 80. The size bound in the loop
        // stops early on a final partial page.
        int initialPosition = position * 27;
        ArrayList<EmotionEntity> emoticonsInAPage = new ArrayList<EmotionEntity>();
        for(int i = initialPosition; i < initialPosition + 27 && i < emoticons.size(); i++) {
            emoticonsInAPage.add(emoticons.get(i));
        }
        // 添加删除按钮
        emoticonsInAPage.add(new EmotionEntity(R.drawable.del,"[back]"));
        GridView grid = (GridView) emojipager.findViewById(R.id.chat_gv_emotion);

        // 填充表情子页面数据
        EmoticonsGridAdapter adapter = new EmoticonsGridAdapter(mContext,emoticonsInAPage,position, listener);
        grid.setAdapter(adapter);

        // The page is added to the container before being returned. destroyItem later removes the
        // same view object.
        container.addView(emojipager);

        return emojipager;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void keyClickedIndex(EmotionEntity cur) {
        String index = cur.getEmotionCode();
        SpannableString ss = new SpannableString(index);
        // The span covers the whole code string, from 0 to its length, so the image is drawn in
        // place of the code while the code stays as the underlying text.
        int starts = 0;
        int end = index.length();

        try {
            Drawable drawable = mContext.getResources().getDrawable(
                    cur.getEmotionPath());
            if (drawable != null) {
                // Fixed 50 by 50 pixel bounds. A drawable's bounds are empty by default, and the
                // image span draws within them.
                drawable.setBounds(0, 0, 50, 50);

                // 垂直居中显示的表情图片
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);

                ss.setSpan(imageSpan, starts, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // If loading the drawable fails, the plain code text is still sent on without a span.
            e.printStackTrace();
        }

        // Delivered through a static method of ChattingActivity, not through mContext.
        ChattingActivity.setEditTextEmoji(ss);
    }


}
