// Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils of the lib_zxing library (served by no
// registry here): QR images encoded with zxing core, the scanner's arguments, its torch switch and
// its result callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code helpers.
 */
public class CodeUtils {

    /**
     * Argument key of the layout a CaptureFragment inflates.
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * Torch state set by isLightEnable.
     */
    private static boolean lightEnable = false;

    /**
     * Called by CaptureFragment with each decoded frame.
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * Encodes text (utf-8) as a QR image of w x h pixels, with logo drawn at its centre when
     * given. Returns null when the text does not fit a QR code.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest correction level keeps the code readable under the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null) {
                // The logo takes a fifth of the code's width, centred.
                int logoW = w / 5;
                int logoH = logoW * logo.getHeight() / logo.getWidth();
                int left = (w - logoW) / 2;
                int top = (h - logoH) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives captureFragment the layout it inflates.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * Switches the torch on or off.
     */
    public static void isLightEnable(boolean isEnable) {
        lightEnable = isEnable;
    }
}
