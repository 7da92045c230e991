/*
 * Static helpers that load an image URL into an ImageView with Glide, tied to the given context's
 * lifecycle, with a 100 ms cross-fade. The setImageByAll variants cache both source and
 * transformed images on disk and can add placeholder/error drawables or a fixed center-cropped
 * size. setImage keeps Glide's default caching.
 */
package com.gartanix.vinohobby.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideTools {


	public static void setImageByAll(Context context, String url, ImageView iv) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(100).into(iv);
	}

	public static void setImageByAll(Context context, String url, ImageView iv, int holder, int error) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(holder).error(error).crossFade(100).into(iv);
	}

	/**
	 * The image is decoded at x by y pixels and center-cropped to fill that box before display.
	 */
	public static void setImageByAll(Context context, String url, int x, int y, ImageView iv) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).override(x, y).centerCrop().crossFade(100).into(iv);
	}


	public static void setImageByAll(Context context, String url, int x, int y, ImageView iv, int holder, int error) {
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).override(x, y).centerCrop().placeholder(holder).error(error).crossFade(100).into(iv);
	}

	public static void setImage(Context context, String url, ImageView iv) {
		Glide.with(context).load(url).crossFade(100).into(iv);
	}

}
