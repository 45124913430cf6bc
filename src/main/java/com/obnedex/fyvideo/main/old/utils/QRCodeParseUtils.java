/*
 * Works in two stages: decodeSampled loads the file shrunk by a power of two, then
 * syncDecodeQRCode copies the pixels into a ZXing luminance source and decodes it with QR-only,
 * try-harder and UTF-8 hints. A first pass uses the hybrid binarizer. When that pass finds
 * nothing, the same source is tried again with the global histogram binarizer before the method
 * gives up.
 */
package com.obnedex.fyvideo.main.old.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in an image file. Blocking: call it off the main thread.
 */
public class QRCodeParseUtils {

    /**
     * Upper bound in px on the long side after sampling, which keeps the pixel array to about a
     * million ints for a square image.
     */
    private static final int MAX_SIDE = 1024;

    /**
     * The decoded text, or null when the file is not an image or holds no readable QR code.
     */
    public static String syncDecodeQRCode(String path) {
        // Null here covers both a null path and a file that BitmapFactory can't decode.
        Bitmap bitmap = decodeSampled(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel in row order; a stride of width packs the rows with no gaps.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR keeps the reader from trying every other barcode type on each
        // pass.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The same reader object serves both passes below.
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            try {
                // Same luminance source, different binarizer; null is returned only when both
                // passes find no code.
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }

    private static Bitmap decodeSampled(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: reads the size without allocating pixels. For a file that is not an
        // image, outWidth and outHeight stay -1, so the loop below never runs and the second
        // decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the scaled long side fits, e.g. 3000x2000: 3000 > 1024, then
        // 1500 > 1024, then 750, so sample = 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass reads real pixels at 1/sample of each dimension.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
