// Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment of the lib_zxing library (served by
// no registry here). It stands for the camera, a device: the frame it "sees" is the picture file
// named by the system property capture.image (default target/capture.png, relative to the working
// directory), decoded with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The scanner. While resumed it looks at the frame file on the main thread every 100 ms, as a
 * camera keeps looking: a readable code consumes the frame (the file is deleted) and is reported
 * through onAnalyzeSuccess; a frame without one is deleted too and reported through
 * onAnalyzeFailed; either ends the scan. No file, nothing is seen yet.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout given by CodeUtils.setFragmentArgs.
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A camera that was paused or closed meanwhile sees nothing.
                if (isResumed() && !decodeFrame()) {
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    /**
     * Reads the frame, if there is one; false when there is none yet.
     */
    private boolean decodeFrame() {
        File file = new File(System.getProperty("capture.image", "target/capture.png"));
        if (!file.exists()) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        file.delete();
        String text = bitmap == null ? null : decode(bitmap);
        if (text != null) {
            analyzeCallback.onAnalyzeSuccess(bitmap, text);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
        return true;
    }

    /**
     * The text of the code in the picture, or null if none is readable.
     */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
