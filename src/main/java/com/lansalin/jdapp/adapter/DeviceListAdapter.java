/*
 * Builds a label "name:num个" for each goods entry, shows it as text and encodes the same label as
 * a 220 by 220 QR code bitmap in the row. The QR bitmap is rebuilt on every bind, on the thread
 * that binds. A row tap passes the adapter position, view and holder to the listener set with
 * setOnItemClickListener.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.Hashtable;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.MyImageHolder> {
    private List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> list;
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;
    /**
     * Reassigned by every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    private View view;

    public DeviceListAdapter(Context context, List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Encodes data into a QR BitMatrix with a UTF-8 hint, turns each module into a black or white
     * pixel and shows the result. For null or empty data, or a WriterException, the image view is
     * left as it was, so a recycled row can still show its earlier code.
     */
    private void createImage(String data, ImageView imageView) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            if (data == null || "".equals(data) || data.length() < 1) {
                return;
            }

            // 把输入的文本转为二维码
            // The UTF-8 hint lets characters like the 个 suffix be encoded. ZXing's default
            // character set can't represent them.
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = writer.encode(data,
                    BarcodeFormat.QR_CODE, 220, 220, hints);
            // Pixels are packed row by row with no padding: pixel (x=5, y=2) lands at index
            // 2*220+5 = 445.
            int[] pixels = new int[220 * 220];

            for (int y = 0; y < 220; y++) {
                for (int x = 0; x < 220; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 220 + x] = Color.BLACK;
                    } else {
                        pixels[y * 220 + x] = Color.WHITE;
                    }

                }
            }

            // ARGB_8888 stores the full ARGB ints that Color.BLACK and Color.WHITE provide.
            Bitmap bitmap = Bitmap.createBitmap(220, 220,
                    Bitmap.Config.ARGB_8888);

            // A stride of 220, equal to the width, matches the packing used when the array was
            // filled.
            bitmap.setPixels(pixels, 0, 220, 0, 0, 220, 220);
            imageView.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyImageHolder holder, int position) {

        RoomNameOrderResult.DataBean.ListBean.GoodsBean goodsBean=list.get(position);
        // For name "A" and num 3 this gives "A:3个", which is both the visible label and the QR
        // payload.
        String data=goodsBean.getName()+":"+goodsBean.getNum()+"个";
        holder.tvGoodsName.setText(data);
        createImage(data, holder.imageView);
    }

    @Override
    public MyImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.list_qr, parent, false);
        AutoUtils.autoSize(view);
        final MyImageHolder holder = new MyImageHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time and passed on without a check, so the listener may receive
                // RecyclerView.NO_POSITION (-1) for a row that is being removed.
                int pos = holder.getAdapterPosition();

                if (mClickListener != null) {
                    mClickListener.onItemClick(pos, v, holder);
                }
            }
        });
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    class MyImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvGoodsName;

        public MyImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        }
    }
}
