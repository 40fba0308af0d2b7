/*
 * Shows Article items as rows with an image and a title, inflated from list_house_type. The image
 * is the article's drawable resource, set as the view's background, and the article itself is
 * stored as the row's tag. The list is kept by reference, and a row tap passes the adapter
 * position, view and holder to the listener set with setOnItemClickListener.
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

public class HouseTypeAdapter extends RecyclerView.Adapter<HouseTypeAdapter.MyImageHolder> {
    /**
     * The caller's list, not a copy; changes to it show only after the caller notifies the
     * adapter.
     */
    private List<Article> list;
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public HouseTypeAdapter(Context context, List<Article> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyImageHolder holder, int position) {
        // getImgRes is used as a drawable resource id; a value of 0 makes setBackgroundResource
        // remove the background.
        holder.imageView.setBackgroundResource(list.get(position).getImgRes());
        holder.tvGoodsName.setText(list.get(position).getTitle());

        // The tag gives handlers that hold only the view direct access to the article.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public MyImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_house_type, parent, false);
        AutoUtils.autoSize(view);

        final MyImageHolder holder = new MyImageHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken when the tap happens so that recycled holders report their current row; it
                // can be NO_POSITION for a row being removed.
                int pos = holder.getAdapterPosition();

                if (mClickListener != null) {
                    mClickListener.onItemClick(pos, v, holder);
                }
            }
        });
        return holder;
    }

    /**
     * Can be set at any time; the click handler reads it on each tap and skips when it is null.
     */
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
