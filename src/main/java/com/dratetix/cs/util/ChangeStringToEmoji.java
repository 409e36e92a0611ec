/*
 * Turns bracketed emoticon codes in a message into inline images sized from the text size.
 * getExpressionString compiles the bracket pattern and hands the builder to dealExpression, which
 * looks up each match and attaches an image span over it, leaving the characters unchanged.
 */
package com.dratetix.cs.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.dratetix.cs.bean.EmotionEntity;
import com.dratetix.cs.bean.InitEmotions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeStringToEmoji {
    private float textSize;

    public ChangeStringToEmoji(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 得到一个SpanableString对象，通过传入的字符串,并进行正则判断
     */
    public SpannableStringBuilder getExpressionString(Context context, String str) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // 正则表达式比配字符串里是否含有表情，如： 我好[开心]啊
        String zhengze = "\\[[^\\]]+\\]";
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

        // An exception from the lookup outside the inner try ends the scan, returning whatever
        // spans were already set.
        try {
            dealExpression(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    private void dealExpression(Context context, SpannableStringBuilder spannableString, Pattern patten, int start) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        int tempStart = start;
        while (matcher.find() && tempStart < spannableString.length()) {
            String key = matcher.group();
            EmotionEntity emotion = new InitEmotions().getPath(key);
            if (matcher.start() < start) {
                continue;
            }
            // Any failure getting the image skips only that code, which stays as plain text.
            try {
                Resources res = context.getResources();
                Drawable drawable = res.getDrawable(emotion.getEmotionPath());
                if (drawable != null) {
                    // The cast applies first: a text size of 14.7 becomes 14, times 3 is 42,
                    // halved to 21 pixels square.
                    int size = (int)textSize * 3/2;
                    drawable.setBounds(0, 0, size, size);
                    VerticalImageSpan span = new VerticalImageSpan(drawable);
                    int end = matcher.start() + key.length();
                    // Setting a span leaves the characters untouched, so the matcher keeps
                    // scanning the same text.
                    spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tempStart = end;
                }
            } catch (Exception e) {
                // 无对应表情时跳过
            }
        }
    }
}
