/*
 * Shows goods as a striped table with name, pn, num and brand columns. Rows whose brand is not
 * "正常" are drawn in red, all others in the jd_text colour. Stripes come from the view type: even
 * positions get the jd_list_detiled background, odd ones white. The list is the caller's own
 * object, so its later changes appear once the caller notifies the adapter.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.List;

public class DetailedList2Adapter extends RecyclerView.Adapter<DetailedList2Adapter.ContextHolder> {
    /**
     * Held by reference, not copied; must not be null, since getItemCount calls size on it.
     */
    private List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> list;
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public DetailedList2Adapter(Context context, List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> detileds) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        this.list = detileds;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Even positions return 1 and odd positions return 0, so position 0 gets type 1 and position 3
     * gets type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ContextHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName() );
        holder.tv_pn.setText(list.get(position).getPn() );
        // Converted to a String first, because an int passed to setText is read as a string
        // resource id.
        holder.tv_room.setText(String.valueOf(list.get(position).getNum()) );
        holder.tv_number.setText(list.get(position).getBrand() );

        // The colour is chosen again on every bind, so a recycled row that was red turns back to
        // jd_text when it shows a normal item; getBrand must not be null here.
        int color = holder.itemView.getResources().getColor(R.color.jd_text);
        if (!list.get(position).getBrand().equals("正常")) {
            color = Color.RED;
        }
        holder.tv_room.setTextColor(color);
        holder.tv_name.setTextColor(color);
        holder.tv_pn.setTextColor(color);
        holder.tv_number.setTextColor(color);


        // The item is kept on the row view so code holding only the view can find its goods entry.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public ContextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_detailed, parent, false);
        AutoUtils.autoSize(view);
        ContextHolder holder = new ContextHolder(view);
        // The background is set only when the holder is created; this works because RecyclerView
        // reuses a holder only for rows of the same view type.
        if (viewType == 1) {
            holder.itemView.setBackgroundResource(R.color.jd_list_detiled);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    class ContextHolder extends RecyclerView.ViewHolder {
        public TextView tv_room;
        public TextView tv_name;
        public TextView tv_brand;
        public TextView tv_pn;
        public TextView tv_number;
        public TextView tv_money;

        public ContextHolder(View itemView) {
            super(itemView);
            tv_room = itemView.findViewById(R.id.tv_room);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            tv_pn = itemView.findViewById(R.id.tv_pn);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
