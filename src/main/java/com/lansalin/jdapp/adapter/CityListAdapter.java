/*
 * Shows HouseBlock.ListBean entries as image rows, picking each row's picture from the entry's
 * start value. setDatas copies the given entries into the adapter's own list, which getItemCount,
 * binding and the click handler all read. A row tap first stores the entry's id under "block_id"
 * through SpTool, then passes position, view and holder to the listener set with
 * setOnItemClickListener. Each image also gets a position-based transition name for shared-element
 * transitions.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.HouseBlock;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.VH> {
    /**
     * Never reassigned, only cleared and refilled by setDatas, so the item count is 0 until
     * setDatas is first called.
     */
    private List<HouseBlock.ListBean> list = new ArrayList<>();
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public CityListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Maps a start value to a drawable: 2 gives img_village_2x, 3 gives img_village_3x, and any
     * other value, such as 0, 1 or 5, gives img_village_4x.
     */
    private int getImgResult(int start) {
        switch (start) {
            case 2:
                return R.mipmap.img_village_2x;
            case 3:
                return R.mipmap.img_village_3x;
            default:
                return R.mipmap.img_village_4x;
        }
    }

    public HouseBlock.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The transition name set below depends only on the row position, so row 4 gets "4_ivImg"
        // and a target screen must use that same string.
        final HouseBlock.ListBean listBean = list.get(position);
        // transition name for the shared image element
        ViewCompat.setTransitionName(holder.ivConfig, String.valueOf(position) + "_ivImg");
        holder.ivConfig.setBackgroundResource(getImgResult(listBean.getStart()));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_city_list, parent, false);

        AutoUtils.autoSize(view);
        final VH holder = new VH(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at creation, because a recycled holder
                // may now show a different row.
                int pos = holder.getAdapterPosition();
                // A row being removed or laid out has no position yet.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Saved before the listener runs, so the listener already sees the tapped block's
                // id in local storage.
                SpTool.saveToLocal("block_id",list.get(pos).getId());
                if (mClickListener != null) {
                    mClickListener.onItemClick(pos, v, holder);
                }
            }
        });
        return holder;
    }

    /**
     * Clears and then copies, so the caller's list is not kept; a null argument makes addAll throw
     * after the clear, leaving this adapter empty. The view is not refreshed here, so the caller
     * notifies the adapter after calling this.
     */
    public void setDatas(List<HouseBlock.ListBean> list) {

        this.list.clear();
        this.list.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }


    public class VH extends RecyclerView.ViewHolder {

        public ImageView ivConfig;

        public VH(View itemView) {
            super(itemView);
            ivConfig = itemView.findViewById(R.id.iv_citylist);

        }
    }
}
