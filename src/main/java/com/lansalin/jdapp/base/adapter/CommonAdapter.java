package com.lansalin.jdapp.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * Single-type BaseAdapter: every item uses the one layout and is drawn by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(BaseViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(BaseViewHolder holder, T t, int position);

    /**
     * Shows the given list (kept as it is, which may be the list already shown) and redraws.
     */
    public void setNewData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
}
