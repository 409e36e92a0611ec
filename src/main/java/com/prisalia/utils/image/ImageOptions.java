package com.prisalia.utils.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options for the image loader, one per way the SDK shows a picture.
 */
public class ImageOptions {

    static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions defaultOptions() {
        return base().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    public static DisplayImageOptions plainOptions() {
        return base().build();
    }

    public static DisplayImageOptions stubOptions(int stub) {
        return base().showImageOnLoading(stub).showImageForEmptyUri(stub).showImageOnFail(stub).build();
    }

    public static DisplayImageOptions stubErrorOptions(int stub, int errorStub) {
        return base().showImageOnLoading(stub).showImageForEmptyUri(errorStub).showImageOnFail(errorStub).build();
    }

    public static DisplayImageOptions scaledOptions(int stub, ImageScaleType type) {
        return base().showImageOnLoading(stub).showImageForEmptyUri(stub).showImageOnFail(stub)
                .imageScaleType(type).build();
    }

    public static DisplayImageOptions scaleOptions(ImageScaleType type) {
        return base().imageScaleType(type).build();
    }

    public static DisplayImageOptions fitOptions(ImageScaleType type) {
        return base().imageScaleType(type).considerExifParams(true).build();
    }

    public static DisplayImageOptions circleOptions() {
        return base().displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions roundedOptions(ImageScaleType type) {
        return base().imageScaleType(type).displayer(new RoundedBitmapDisplayer(10)).build();
    }
}
