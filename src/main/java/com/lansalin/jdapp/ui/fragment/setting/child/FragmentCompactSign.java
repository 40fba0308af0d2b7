/*
 * Shows the contract PDF for one order. initData sends request 35 with the "order_id" argument.
 * The type-35 reply holds a "pdf_file" address, which getPDF downloads while driving the progress
 * bar. On success, display loads the local copy into the PDFView. Because this fragment is the
 * page-change listener, every page change rewrites the text view with a counter. Download
 * callbacks check the bound views, which are null after onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.AutoUtils;
import com.lansalin.jdapp.tools.DownloadUtil;

import java.io.File;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FragmentCompactSign extends SupportFragment implements OnPageChangeListener {

    /**
     * The empty Bundle lets a caller put "order_id" into getArguments() before starting the
     * fragment, as FragmentSetting does.
     */
    public static FragmentCompactSign newInstance() {
        Bundle args = new Bundle();
        FragmentCompactSign fragment = new FragmentCompactSign();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;
    protected final String TAG = FragmentCompactSign.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    Unbinder unbinder;
    /**
     * Local path display opens; it is built in getPDF from the last path segment of "pdf_file"
     * rather than returned by the download.
     */
    String pdfName;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.pb_pdf)
    ProgressBar mPb;
    private String order_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting_compactsign, container, false);
        AutoUtils.auto(view);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        tvBack.setText("智能化合同");
        // 35: request the contract PDF address for this order
        order_id = getArguments().getString("order_id");
        JDHttpTool.sendRequestData(getActivity(), 35, order_id);

    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        switch (event.type) {
            case 35:
                getPDF(event.data);
                break;
            default:
                break;
        }
    }

    private void getPDF(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The file name is the text after the last "/": "a/b/contract.pdf" gives
            // "contract.pdf". With no "/", lastIndexOf returns -1, +1 gives 0, and the whole value
            // is used.
            pdfName = Environment.getExternalStorageDirectory() + "/PDF/" + jsonObject.getString("pdf_file").substring(jsonObject.getString("pdf_file").lastIndexOf("/") + 1);
            // A missing "pdf_file" or malformed JSON throws before any download starts; the catch
            // below only prints the trace.
            DownloadUtil.get().download(jsonObject.getString("pdf_file"), "PDF", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // A screen left meanwhile has its views unbound and shows nothing.
                    if (pdfView != null) {
                        display(pdfName, false);
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress can arrive after the view is destroyed, when ButterKnife has nulled
                    // mPb.
                    if (mPb != null) {
                        mPb.setProgress(progress);
                    }
                }

                @Override
                public void onDownloadFailed() {
                    // The failure message replaces whatever the page counter showed.
                    if (text != null) {
                        text.setText("加载失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the file at the given path in pdfView with vertical swiping from the first page, and
     * registers this fragment for page changes so onPageChanged updates the counter.
     */
    private void display(String fileName, boolean fromUri) {

        File file = new File(fileName);

        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .onPageChange(this)
                .load();

    }


    /**
     * Only the title view is bound to this handler, so the single case pops the screen.
     */
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
        }
    }

    /**
     * page counts from zero, so page 0 of 5 shows "1/5".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        text.setText((page + 1) + "/" + pageCount);
    }
}
