// Stand-in for com.github.barteksc.pdfviewer.PDFView of the AndroidPdfViewer library (served by no
// registry here). It is a renderer: a plain view that reads the PDF file it is given, counts its
// pages and reports them through the OnPageChangeListener; it draws no page, only its background.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PDF view, usable from XML.
 */
public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    /**
     * A page object of the document: "/Type /Page", not "/Type /Pages".
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Starts the configuration of the document in file; load() shows it.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Settings of a document to show. The stand-in draws no page, so the display settings
     * (swipe, double tap, annotations, password, scroll handle, antialiasing, spacing) change
     * nothing; the first page and the listener are used by load().
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        /**
         * The real library takes its scroll.ScrollHandle here; the app passes null only.
         */
        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Reads the file and counts its pages, then, like the real view after its background load,
         * reports the first page and the count on the main thread. A file that cannot be read is
         * logged and reports nothing.
         */
        public void load() {
            final int pageCount;
            try {
                String content = new String(readAll(file), "ISO-8859-1");
                Matcher matcher = PAGE.matcher(content);
                int count = 0;
                while (matcher.find()) {
                    count++;
                }
                pageCount = count;
            } catch (IOException e) {
                Log.e(TAG, "load " + file, e);
                return;
            }
            final OnPageChangeListener listener = onPageChangeListener;
            final int page = defaultPage;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPageChanged(page, pageCount);
                    }
                }
            });
        }
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
