package com.bellavio.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bellavio.library.application.LibraryApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Images for upload and for the gallery.
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy of the image no larger than 1280 pixels a side, in the cache; the path of the copy,
     * or the given path when the image can't be read.
     */
    public static String compressImageUpload(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            File out = new File(LibraryApplication.getInstance().getApplication().getCacheDir(),
                    "upload_" + new File(path).getName() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } finally {
                stream.close();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogManager.writeErrorLog("BitmapUtils-compressImageUpload-" + e);
            return path;
        }
    }

    /** Puts the image into the gallery; with notify, tells the user whether it is there. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean notify) {
        String uri = null;
        if (bitmap != null) {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
        }
        if (notify) {
            Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
        }
        return uri != null;
    }
}
