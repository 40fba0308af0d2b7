/*
 * Shows a chosen subset of Articles: mList holds indexes into list, and row i shows the article at
 * list index mList.get(i). The row count comes from mList alone, so an article can appear in
 * several rows or in none. The row tag is the index into list, not the article, and clicks report
 * the adapter position, which is a position in mList.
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyImageHolder> {
    private List<Article> list;
    /**
     * Each entry must lie between 0 and list.size() - 1, or binding that row throws
     * IndexOutOfBoundsException.
     */
    private List<Integer> mList;
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public ImageAdapter(Context context, List<Article> list, List<Integer> mList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // Counts selected indexes, not articles: with list holding 5 articles and mList [2, 0],
        // only 2 rows appear.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyImageHolder holder, int position) {
        // With mList [2, 0], row 0 shows list[2] and row 1 shows list[0]; image and title both
        // come from that same article.
        holder.imageView.setBackgroundResource(list.get(mList.get(position).intValue()).getImgRes());
        holder.tvGoodsName.setText(list.get(mList.get(position).intValue()).getTitle());
        // The tag holds the index into list, so a handler reads it back with list.get(index).
        holder.itemView.setTag(mList.get(position));
    }

    @Override
    public MyImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_image, parent, false);
        AutoUtils.autoSize(view);
        final MyImageHolder holder = new MyImageHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a position in mList; the listener turns it into the article through
                // list.get(mList.get(pos)).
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
