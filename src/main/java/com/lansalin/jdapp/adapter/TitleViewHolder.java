/*
 * Draws the title rows of a multi-type list. isForViewType claims items whose data type is the
 * title constant. convert shows the title with a marker and colour for its shown state, then posts
 * an event when the title is tapped.
 */
package com.lansalin.jdapp.adapter;

import android.graphics.Color;
import android.view.View;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.adapter.BaseViewHolder;
import com.lansalin.jdapp.base.adapter.ItemViewDelegate;
import com.lansalin.jdapp.bean.RecycleViewItemData;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;

import org.greenrobot.eventbus.EventBus;

public class TitleViewHolder implements ItemViewDelegate<RecycleViewItemData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_config_title;
    }

    @Override
    public boolean isForViewType(RecycleViewItemData data, int position) {
        return data.getDataType() == Constant.RECYCLE_TYPE_TITLE;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final RecycleViewItemData data, int position) {
        int color;
        if (data.isshow()) {
            // getT must hold a String here, or the cast throws. A shown item gets a down arrow and
            // orange text, and a hidden one gets a right arrow and gray text.
            baseViewHolder.setText(R.id.tv_title, "▼ " + (String) data.getT());
            color = Color.parseColor("#ff6600");
        } else {
            baseViewHolder.setText(R.id.tv_title, "► " + (String) data.getT());
            color = Color.GRAY;
        }
        baseViewHolder.setTextColor(R.id.tv_title, color);
        baseViewHolder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isshow is read at tap time. The handler posts code 21 with the class id as text
                // when the item is shown and code 22 when it is not, and "" + turns the id into a
                // String.
                if (data.isshow()) {
                    EventBus.getDefault().post(new StringDataEvent(21, "" + data.getClassid()));
                } else {
                    EventBus.getDefault().post(new StringDataEvent(22, "" + data.getClassid()));
                }
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

}
