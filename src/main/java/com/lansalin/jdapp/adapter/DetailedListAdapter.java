/*
 * Shows Detiled records as a striped table with six text columns: room, name, brand, pn, number
 * and money. The stripe comes from the view type: even positions use the jd_list_detiled
 * background and odd positions use white, both fixed when a holder is created. The list is held by
 * reference, so the caller's changes appear after the caller notifies the adapter.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.List;

public class DetailedListAdapter extends RecyclerView.Adapter<DetailedListAdapter.ContextHolder> {
    /**
     * The caller's list, not a copy; it must not be null, since getItemCount calls size on it.
     */
    private List<Detiled> list;
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public DetailedListAdapter(Context context, List<Detiled> detileds) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        this.list = detileds;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parity of the position picks the stripe: position 0 returns 1 and position 1 returns 0,
        // and so on alternately.
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ContextHolder holder, int position) {
        // All six fields are set on every bind, so a recycled row keeps no text from the record it
        // showed before.
        holder.tv_room.setText(list.get(position).getProduct_room());
        holder.tv_name.setText(list.get(position).getProduct_name());
        holder.tv_brand.setText(list.get(position).getProduct_brand());
        holder.tv_pn.setText(list.get(position).getProduct_pn());
        holder.tv_number.setText(list.get(position).getProduct_number());
        holder.tv_money.setText(list.get(position).getProduct_money());

        // The record itself is stored as the row's tag so a handler given only the view can get
        // back to it.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public ContextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_detailed, parent, false);
        AutoUtils.autoSize(view);
        final ContextHolder holder = new ContextHolder(view);
        // Binding never touches the background; it stays right because holders are only reused
        // among rows of the same view type.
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

    /**
     * Looks up the six text views once per created row so that binding does no view searches.
     */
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
