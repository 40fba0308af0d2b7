// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener of the AndroidPdfViewer
// library (served by no registry here): told the page shown and the document's page count.
package com.github.barteksc.pdfviewer.listener;

/**
 * Page change callback of PDFView.
 */
public interface OnPageChangeListener {

    /**
     * @param page      the page shown, from 0
     * @param pageCount the number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
