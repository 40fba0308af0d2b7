/*
 * Shows a title-less dialog that fetches and displays a PDF built from the CloudPackage list
 * passed in the arguments under "config_value". onCreateView binds the views, registers with
 * EventBus, reads that list and calls initData. initData turns each package and its goods,
 * together with the stored phone number, into JSON and sends it as request 36. The type-36 event
 * supplies a PDF address. The file is downloaded into the PDF folder on external storage with
 * progress shown in the bar, then opened in the PDFView, and page changes update the counter text.
 */
package com.lansalin.jdapp.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.AutoUtils;
import com.lansalin.jdapp.tools.DownloadUtil;
import com.lansalin.jdapp.tools.SpTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TipDialogFragment extends DialogFragment implements OnPageChangeListener {




    private View view;
    Unbinder unbinder;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_query)
    Button btnConfirm;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.pb_pdf)
    ProgressBar mPb;

    /**
     * url and pdfName stay empty until the type-36 event has been handled, so confirming before
     * then posts an empty string.
     */
    private String url = "";
    private String pdfName = "";
    /**
     * Opens the PDF at path from its first page with vertical scrolling, and sends page changes to
     * onPageChanged to keep the counter text in step.
     */
    private void display(String path, boolean fromAsset) {
        File file = new File(path);
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                 .swipeHorizontal(false)
                 .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                // allows to use antialiasing
                .enableAntialiasing(true)
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .onPageChange(this)
                .load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.activity_contract, container, true);
        AutoUtils.auto(view);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The caller must set arguments; a missing key yields null, which initData treats as an
        // empty list.
        classlist = (ArrayList<CloudPackage>) getArguments().getSerializable("config_value");
        initData();
        return view;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_query})
    public void onClick(View v) {
        switch (v.getId()) {
            //将确定请求服务器的url封装在字符串中进行广播
            case R.id.btn_query:
                // This case has no break, so after posting url as a type-23 event control falls
                // through to dismiss, and both buttons close the dialog.
                EventBus.getDefault().post(new StringDataEvent(23, url));
            case R.id.btn_cancel:
                TipDialogFragment.this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private ArrayList<CloudPackage> classlist = new ArrayList<>();

    private void initData() {
        String requestBody = null;
        try {
            List<Map<String, Object>> pkglist = new ArrayList<>();
            // The null check in the loop condition makes a null list produce an empty "list" array
            // instead of an exception, and a null detail list gives an empty product_list the same
            // way.
            for (int i = 0; classlist != null && i < classlist.size(); i++) {

                CloudPackage pkg = classlist.get(i);
                Map<String, Object> pkgmap = new HashMap<>();
                pkgmap.put("pkg_id", pkg.getId());
                pkgmap.put("pkg_name", pkg.getName());

                List<Map<String, Object>> prodlist = new ArrayList<>();
                for (int j = 0; pkg.getDetailList() != null && j < pkg.getDetailList().size(); j++) {
                    CloudGoods goods = pkg.getDetailList().get(j);
                    Map<String, Object> prodmap = new HashMap<>();
                    prodmap.put("product_id", goods.getProduct_id());
                    prodmap.put("area", goods.getArea());
                    prodmap.put("num", goods.getNum());
                    prodlist.add(prodmap);
                }
                pkgmap.put("product_list", prodlist);

                pkglist.add(pkgmap);

            }
            // For example, one package with id 7 and one goods item gives
            // {"mobile":…,"list":[{"pkg_id":7,"pkg_name":…,"product_list":[{"product_id":…,"area":…,"num":…}]}]}.
            // Key order is not fixed because HashMap is used.
            Gson gson = new Gson();
            Map<String, Object> mapValue = new HashMap<>();
            mapValue.put("mobile", SpTool.getFromLocal("sp_phone", ""));
            mapValue.put("list", pkglist);
            requestBody = gson.toJson(mapValue);

        } catch (Exception ex) {

        }
        // Request 36 is sent even when building the JSON threw, in which case requestBody is null.
        JDHttpTool.getRequestResult(getActivity(), 36, requestBody);

    }


    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        if (event.type == 36) {
            try {
                JSONObject json = new JSONObject(event.data);
                // The local name is whatever follows the last "/" in pdf_file; for example
                // ".../docs/a.pdf" becomes "<external storage>/PDF/a.pdf". A value with no "/"
                // gives lastIndexOf -1, so the whole string is kept.
                pdfName = Environment.getExternalStorageDirectory() + "/PDF/" + json.getString("pdf_file").substring(json.getString("pdf_file").lastIndexOf("/") + 1);
                url = json.getString("pdf_file");
                DownloadUtil.get().download(json.getString("pdf_file"), "PDF", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // pdfName must match where the download is written, since this opens that
                        // path. A dialog closed meanwhile has its views unbound and shows nothing.
                        if (pdfView != null) {
                            TipDialogFragment.this.display(pdfName, false);
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Checked for null for the same reason as pdfView in the success callback,
                        // since progress can still arrive after the dialog is gone.
                        if (mPb != null) {
                            mPb.setProgress(progress);
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                    }
                });
            } catch (Exception se) {
                se.printStackTrace();
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the first of 5 pages shows "1/5".
        text.setText((page + 1) + "/" + pageCount);
    }
}
