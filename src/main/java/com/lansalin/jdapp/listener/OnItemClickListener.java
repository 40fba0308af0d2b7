/*
 * Callback for a plain RecyclerView item click, passing the position, the clicked view and its
 * ViewHolder.
 */
package com.lansalin.jdapp.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Package com.lansalin.jdapp.listener
 * @Description: recyclerView 简单点击事件
 */
public interface OnItemClickListener {

	void onItemClick(int position, View view, RecyclerView.ViewHolder holder);

}
