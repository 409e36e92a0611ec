package com.dratetix.yjg.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.dratetix.yjg.R;

/**
 * Glide module whose only effect is the view tag id set in applyOptions; registerComponents adds
 * nothing.
 */
public class MyGlideModule implements com.bumptech.glide.module.GlideModule {
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		// Glide keeps its request in a dedicated view tag so views can still use setTag() themselves
		com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag_id);

	}

	@Override
	public void registerComponents(Context context, com.bumptech.glide.Glide glide) {

	}
}
