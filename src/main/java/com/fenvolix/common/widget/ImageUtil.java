package com.fenvolix.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvolix.common.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture compression for sharing and uploads.
 */
public class ImageUtil {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;
    private static final int UPLOAD_KB = 200;

    /**
     * Lowers the JPEG quality until the picture is at most size KB (or the quality reaches 10).
     */
    public static Bitmap compressImage(Bitmap image, int size) {
        byte[] bytes = compress(image, size);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] compress(Bitmap image, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > size && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * Scales the picture at srcPath down to about 480x800 and stores it as a JPEG of at most 200 KB
     * in the cache dir. Returns the copy's path, or srcPath when it can't be read or written.
     */
    public static String getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        try {
            File file = File.createTempFile("img", ".jpg", BaseApplication.getAppInstance().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            out.write(compress(bitmap, UPLOAD_KB));
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return srcPath;
        }
    }
}
