/*
 * Shows a vertical list of form rows, each with four text fields and a horizontal strip of images
 * driven by a nested ImageAdapter. setDatas fills the adapter's own lists, onCreateViewHolder
 * inflates a row and wires the row click, and onBindViewHolder fills the texts, gives each view a
 * position-based transition name and builds a fresh image adapter for the row. Two listeners are
 * kept apart: one for taps on the whole row and one for taps inside a row's image strip. Both are
 * read at tap time, so they may be set before or after binding.
 */
package com.lansalin.jdapp.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.bean.FormEntity;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OrFormAdapter extends RecyclerView.Adapter<OrFormAdapter.VH> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * The adapter owns these lists, and setDatas clears and refills them. The image list is passed
     * to every row's image adapter, while each row's own entries come from its FormEntity.
     */
    private List<FormEntity> mItems = new ArrayList<>();
    private List<Article> list_image = new ArrayList<>();

    private OnItemClickListener mClickListener;
    private OnItemClickListener mImgClickListener;
    private LinearLayoutManager linearLayoutManager;


    public OrFormAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }


    public FormEntity getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        FormEntity entity = mItems.get(position);
        // Each name is the position plus a suffix, so row 3 gives "3_tvNum". That keeps names
        // unique across rows, and a detail screen can match a shared-element transition with the
        // same string.
        ViewCompat.setTransitionName(holder.tvFormNum , position+"_tvNum");
        ViewCompat.setTransitionName(holder.tvFormStates , position+"_tvStates");
        ViewCompat.setTransitionName(holder.tvSumMary , position+"_tvSum");
        ViewCompat.setTransitionName(holder.tvFormCase , position+"_tvCase");
        ViewCompat.setTransitionName(holder.recyclerImage , position+"_recycler");
        holder.tvFormNum.setText(entity.getTvFormNum());
        holder.tvFormStates.setText(entity.getTvFormStates());
        holder.tvSumMary.setText(entity.getTvSumMary());
        holder.tvFormCase.setText(entity.getTvFormCase());
        holder.recyclerImage.setLayoutManager(linearLayoutManager);
        // A new ImageAdapter on each bind pairs the shared image list with this entity's list, so
        // a reused row never keeps the images of the item it showed before.
        ImageAdapter imageAdapter=new ImageAdapter(context,list_image,entity.getmList());
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int imagePosition, View view, RecyclerView.ViewHolder vh) {
                // reports the form's position, not the image's
                if (mImgClickListener != null) {
                    mImgClickListener.onItemClick(position, view, vh);
                }
            }
        });
        // Each bind gives the inner list its own horizontal, non-reversed layout manager.
        holder.recyclerImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerImage.setAdapter(imageAdapter);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_orform, parent, false);
        AutoUtils.autoSize(view);
        final VH holder = new VH(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than at creation, because the holder is
                // reused for other positions. It can be -1 when the row is no longer bound to
                // adapter data.
                int position = holder.getAdapterPosition();
                if (mClickListener != null) {
                    mClickListener.onItemClick(position, view, holder);
                }
            }
        });
        return holder;
    }

    /**
     * Copies the caller's lists instead of keeping them, so later changes to those lists do not
     * reach the adapter. No notify call is made here.
     */
    public void setDatas(List<FormEntity> datas,List<Article> list_image) {
        mItems.clear();
        mItems.addAll(datas);
        this.list_image.clear();
        this.list_image.addAll(list_image);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
    public void setOnItemImgClickListener(OnItemClickListener listener) {
        mImgClickListener = listener;
    }



    public class VH extends RecyclerView.ViewHolder {

        public TextView tvFormNum;
        public TextView tvFormStates;
        public TextView tvSumMary;
        public TextView tvFormCase;
        public RecyclerView recyclerImage;


        public VH(View itemView) {
            super(itemView);
            tvFormNum = itemView.findViewById(R.id.tv_form_number);
            tvFormStates = itemView.findViewById(R.id.tv_form_states);
            tvSumMary = itemView.findViewById(R.id.tv_sum_mary);
            tvFormCase = itemView.findViewById(R.id.tv_form_case);
            recyclerImage = itemView.findViewById(R.id.recyclerImage);
        }
    }


}
