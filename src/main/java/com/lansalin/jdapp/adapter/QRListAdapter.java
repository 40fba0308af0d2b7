/*
 * Lists products as rows that show a product name and a QR code that encodes that same name.
 * onBindViewHolder sets the text and calls createImage. That method encodes the name with the
 * ZXing QR writer into a 220 by 220 bit matrix, turns each point into a black or white pixel and
 * puts the bitmap in the row's image view. A new bitmap is built on every bind. A row tap reports
 * the holder's current adapter position to the one listener set through setOnItemClickListener.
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
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.Hashtable;
import java.util.List;

public class QRListAdapter extends RecyclerView.Adapter<QRListAdapter.MyImageHolder> {
    /**
     * This is the size in pixels asked of the writer. The pixel array and the bitmap use the same
     * values, so matrix points and image pixels line up one to one.
     */
    private static final int QR_CODE_WIDTH = 220;
    private static final int QR_CODE_HEIGHT = 220;

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Kept by reference as passed to the constructor, not copied.
     */
    private List<Detiled> list; // 数据集

    private OnItemClickListener mClickListener;
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private View view;

    public QRListAdapter(Context context, List<Detiled> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /** 根据分享码生成二维码 */
    private void createImage(final String shareCode, final ImageView image_share) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
// 内容为空时不生成二维码
            if (shareCode == null || "".equals(shareCode) || shareCode.length() < 1) {
                // A reused row must not keep the code of its last item.
                image_share.setImageDrawable(null);
                return;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
/* 设置字符集编码类型 注意为UTF-8的格式。 */
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
// 生成二维码
            BitMatrix bitMatrix = writer.encode(shareCode, BarcodeFormat.QR_CODE, QR_CODE_WIDTH, QR_CODE_HEIGHT, hints);
// 创建一个跟生成的二维码大小相同的空白图片
            int[] pixels = new int[QR_CODE_WIDTH * QR_CODE_HEIGHT];
// 循环在上面的空白像素中添加上二维码图片的黑点
            for (int y = 0; y < QR_CODE_HEIGHT; y++) {
                for (int x = 0; x < QR_CODE_WIDTH; x++) {
// 如果二维码相应坐标中包含内容的话，则设置相应像素点的颜色值为黑色
                    if (bitMatrix.get(x, y)) {
                        // The array is row-major, so point (x, y) sits at y * 220 + x. For
                        // example, x = 5 and y = 2 lands at index 445.
                        pixels[y * QR_CODE_WIDTH + x] = Color.BLACK;
                    } else {
                        pixels[y * QR_CODE_WIDTH + x] = Color.WHITE;
                    }
                }
            }
// 生成二维码图片对象
            Bitmap bitmap = Bitmap.createBitmap(QR_CODE_WIDTH, QR_CODE_HEIGHT, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride 220 match the row-major layout of the array, so each array row
            // fills one bitmap row.
            bitmap.setPixels(pixels, 0, QR_CODE_WIDTH, 0, 0, QR_CODE_WIDTH, QR_CODE_HEIGHT);

            image_share.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view is left as it was and may still show an earlier
            // code.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyImageHolder holder, final int position) {
        holder.tvGoodsName.setText(list.get(position).getProduct_name());
        // The product name itself is what gets encoded, so the text and the code always carry the
        // same string.
        createImage(list.get(position).getProduct_name(), holder.imageView);
    }

    @Override
    public MyImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.list_qr, parent, false);
        AutoUtils.autoSize(view);
        final MyImageHolder myHolder = new MyImageHolder(view);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Can be -1 when the row is no longer bound to adapter data.
                int position = myHolder.getAdapterPosition();
                if (mClickListener != null) {
                    mClickListener.onItemClick(position, v, myHolder);
                }
            }
        });
        return myHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    class MyImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvGoodsName;

        public MyImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            tvGoodsName = view.findViewById(R.id.tv_goods_name);
        }

    }
}
