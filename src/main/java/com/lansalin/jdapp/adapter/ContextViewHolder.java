/*
 * Draws content-type RecycleViewItemData rows whose payload is an Article: title, content text and
 * an image loaded with Glide, with image_load_error shown if loading fails. Items whose isshow is
 * false are collapsed by hiding the whole row. Taps on the image go to the listener set through
 * setOnItemClickListener, together with the holder and the bound position.
 */
package com.lansalin.jdapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.adapter.BaseViewHolder;
import com.lansalin.jdapp.base.adapter.ItemViewDelegate;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.bean.RecycleViewItemData;
import com.lansalin.jdapp.global.Constant;

public class ContextViewHolder implements ItemViewDelegate<RecycleViewItemData> {
    /**
     * May stay null; it is checked when a tap happens, so it can be set after rows are already
     * bound.
     */
    public OnItemChildClickListener mOnItemChildClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_config_context;
    }

    @Override
    public boolean isForViewType(RecycleViewItemData item, int position) {

        return item.getDataType() == Constant.RECYCLE_TYPE_CONTEXT;
    }

    @Override
    public void convert(final BaseViewHolder holder, RecycleViewItemData item, final int position) {
        if (item.isshow()) {
            // A reused row may have been collapsed for a hidden item.
            holder.getConvertView().setVisibility(View.VISIBLE);
            holder.setVisible(R.id.rl_content, true);
            // For content-type items getT must hold an Article, otherwise this cast throws
            // ClassCastException.
            Article article= (Article)item.getT();
            holder.setText(R.id.tv_context, article.getTitle());
            holder.setText(R.id.tv_roomName, article.getContent());
            ImageView ivImg = holder.getConvertView().findViewById(R.id.iv_context);
            Glide.with( holder.getConvertView().getContext()).load(article.getImg()).error(R.mipmap.image_load_error).into(ivImg);
            // The listener captures the position from this bind; a row that moves without
            // rebinding reports its old position.
            holder.setOnClickListener(R.id.iv_context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemChildClickListener != null) {
                        mOnItemChildClickListener.onItemChildClick(view, holder, position);
                    }
                }
            });

        } else {
            // Both the inner content and the whole row view are hidden, and the visible branch
            // above restores both, since the same view can be reused for a shown item.
            holder.setGone(R.id.rl_content, false);
            holder.getConvertView().setVisibility(View.GONE);
        }

    }

    public void setOnItemClickListener(OnItemChildClickListener itemClickListener) {
        this.mOnItemChildClickListener = itemClickListener;
    }


    public interface OnItemChildClickListener {
        void onItemChildClick(View view, BaseViewHolder holder, int position);

    }
}
