/*
 * Turns text into a fixed 400 by 400 pixel QR code bitmap with ZXing: the encoder yields a
 * BitMatrix, which is copied cell by cell into an ARGB pixel array and then into a new bitmap.
 */
package ctrip.android.schedule.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images (ZXing).
 */
public class CtsQRCodeUtil {

    /**
     * Width and height of both the encoded matrix and the bitmap, in pixels; the pixel array holds
     * SIZE * SIZE = 160000 ints.
     */
    private static final int SIZE = 400;

    /**
     * A black-on-white QR code of text; null for empty text or text that does not fit.
     */
    public static Bitmap createQRImage(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major index: pixel (x=3, y=2) goes to 2*400+3 = 803, the layout that
                    // setPixels expects with a stride of SIZE.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
