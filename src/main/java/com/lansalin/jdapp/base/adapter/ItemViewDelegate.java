package com.lansalin.jdapp.base.adapter;

/**
 * One layout type in a multi-type list. isForViewType picks which delegate renders an item.
 */
public interface ItemViewDelegate<T>
{
    /**
     * 多布局item的所有布局ID
     * @return
     */
    int getItemViewLayoutId();

    /**
     * View类型
     * @param item
     * @param position
     * @return
     */
    boolean isForViewType(T item, int position);

    /**
     * 布局实现
     * @param holder
     * @param t
     * @param position
     */
    void convert(BaseViewHolder holder, T t, int position);
}
