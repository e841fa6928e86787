/*
 * Decodes an image file twice, first reading only its bounds and then its pixels at a power-of-two
 * sample size.
 */
package com.ralleren.Util.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩
 */
public class BitmapUtil {

    // 压缩后长边不超过的像素
    private static final int MAX_SIZE = 1280;

    // 按比例缩小读取相册图片，避免大图占用过多内存
    public static Bitmap compress2Bitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // The sample size doubles until the longer side fits. For a 4000x3000 photo, 4000/2=2000
        // is still over the limit and 4000/4=1000 is not, so inSampleSize is 4 and the result is
        // about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIZE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
