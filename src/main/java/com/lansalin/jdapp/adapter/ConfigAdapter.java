/*
 * Multi-type list of RecycleViewItemData that registers a title delegate and a content delegate
 * with BaseAdapter; ContextViewHolder accepts items typed Constant.RECYCLE_TYPE_CONTEXT.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;

import com.lansalin.jdapp.base.adapter.BaseAdapter;
import com.lansalin.jdapp.bean.RecycleViewItemData;

import java.util.List;

public class ConfigAdapter extends BaseAdapter<RecycleViewItemData> {


    public ConfigAdapter(Context context, List<RecycleViewItemData> list) {
        super(context, list);
        addItemViewDelegate(new TitleViewHolder());
        addItemViewDelegate(new ContextViewHolder());
    }
}
