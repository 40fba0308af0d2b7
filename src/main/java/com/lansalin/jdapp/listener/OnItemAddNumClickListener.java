/*
 * Callback for a quantity button inside a RecyclerView item, passing the item position, an int
 * flag, the tapped view and its ViewHolder.
 */
package com.lansalin.jdapp.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Package com.lansalin.jdapp.listener
 * @Description: recyclerView 添加数量按钮点击事件
 */
public interface OnItemAddNumClickListener {

	void onItemClick(int position, int flag, View view, RecyclerView.ViewHolder holder);
}
