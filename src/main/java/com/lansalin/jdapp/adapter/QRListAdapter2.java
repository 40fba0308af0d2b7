/*
 * Lists articles as rows, each with a background image from a drawable resource id and a title,
 * using the same row layout as the QR list. Each bound row carries its Article as the item view's
 * tag. A row tap reports the holder's adapter position to the listener set through
 * setOnItemClickListener.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.List;

public class QRListAdapter2 extends RecyclerView.Adapter<QRListAdapter2.MyImageHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<Article> list; // 数据集

    private OnItemClickListener mClickListener;

    public QRListAdapter2(Context context, List<Article> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Kept by reference, so the caller's later changes to the list show once the adapter is
        // notified.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyImageHolder holder, final int position) {
        // getImgRes must return a valid drawable resource id. It is set as the view's background,
        // not as its image content.
        holder.imageView.setBackgroundResource(list.get(position).getImgRes());
        holder.tvGoodsName.setText(list.get(position).getTitle());
        // The tag lets tap handlers read the bound Article straight from the tapped view.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public MyImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_qr, parent, false);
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
