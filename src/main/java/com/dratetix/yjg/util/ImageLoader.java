package com.dratetix.yjg.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image address into a view with Glide, showing a placeholder meanwhile and an error image on failure. */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view, int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }
}
