/*
 * Builds colors for UI state styling: a pressed/enabled/default ColorStateList, a darker shade, a
 * lightness test and random colors. Random colors come from RandomColorGenerator, which clamps its
 * bounds and draws each RGB channel independently and uniformly between min and max inclusive.
 */
package com.dratetix.yjg.util;

import android.content.res.ColorStateList;
import android.graphics.Color;

import java.util.Random;

/**
 * 颜色设置
 */
public class ColorUtil {


    /**
     * 选择器 颜色
     *
     * @param fill
     * @param stroke
     * @return
     */
    public static ColorStateList createColorStateList(int fill, int stroke) {
        // State lists match the first entry whose states all apply, so pressed must precede
        // enabled, and the empty set, which matches anything, must come last; disabled views get
        // white.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},// pressed
                new int[]{android.R.attr.state_enabled}// enabled
                , new int[]{}// default
        };
        int[] colors = new int[]{fill, stroke, Color.WHITE};
        return new ColorStateList(states, colors);
    }

    /**
     * 变暗
     *
     * @param color
     * @return
     */
    public static int darkenColor(int color) {
        // Scales each RGB channel to 80% with truncation and keeps alpha: a red of 200 becomes
        // 160, and 255 becomes 204.
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f),
                (int) (Color.blue(color) * 0.8f));
    }

    /**
     * 是否为浅色
     *
     * @param color
     * @return
     */
    public static boolean isLightColor(int color) {
        // Weighted brightness using the common luma weights; light means above 180, so white (255)
        // is light while pure green (about 149.7) is not.
        float value = (Color.red(color) * 0.299f)
                + (Color.green(color) * 0.587f)
                + (Color.blue(color) * 0.114f);
        return value > 180;
    }

    /**
     * 随机颜色
     *
     * @param alpha
     * @param min
     * @param max
     * @return
     */
    public static int randomColor(int alpha, int min, int max) {
        RandomColorGenerator generator = new RandomColorGenerator(alpha, min, max);
        return generator.nextColor();
    }

    /**
     * 随机颜色默认
     *
     * @return
     */
    public static int randomColor() {
        // Default is fully opaque with each channel in 80..200, which avoids near-black and
        // near-white.
        RandomColorGenerator generator = new RandomColorGenerator(255, 80, 200);
        return generator.nextColor();
    }

    /**
     * 随机类
     */
    public static class RandomColorGenerator {
        int alpha, min, max;

        public RandomColorGenerator(int alpha, int min, int max) {
            // The bound check runs before clamping, so min -5 and max 0 pass; min then becomes 0
            // and every channel comes out 0.
            if (max <= min) {
                throw new IllegalArgumentException("must be lower < upper");
            }
            setAlpha(alpha);
            setMin(min);
            setMax(max);
        }

        public int nextColor() {
            // The nextInt bound is the span plus one so that max itself can be drawn; with 80..200
            // each channel has 121 possible values.
            int red = getMin() + new Random().nextInt(getMax() - getMin() + 1);
            int green = getMin() + new Random().nextInt(getMax() - getMin() + 1);
            int blue = getMin() + new Random().nextInt(getMax() - getMin() + 1);
            return Color.argb(getAlpha(), red, green, blue);
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            // Alpha is clamped to 0..255 rather than rejected.
            if (alpha > 255) {
                alpha = 255;
            }
            if (alpha < 0) {
                alpha = 0;
            }
            this.alpha = alpha;
        }

        public int getMin() {
            return min;
        }

        /**
         * Only a negative minimum is raised to 0; the upper clamp lives in setMax.
         */
        public void setMin(int min) {
            if (min < 0) {
                min = 0;
            }
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            if (max > 255) {
                max = 255;
            }
            this.max = max;
        }

    }
}
