/*
 * Binds a CustomerManage list to a list widget, one row per customer entry. getCount reads the
 * wrapper's list size. getView inflates a new item_custom_mannage row for each position, fills its
 * text fields from the entry at that index and colours the status button by authorization state.
 * The wrapper passed to the constructor is kept and its list is read on every call, so a change to
 * that list shows on the next rebind.
 */
package com.lansalin.jdapp.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.CustomerManage;

public class CustmerManageAdapter extends android.widget.BaseAdapter {

    private Context context;

    private CustomerManage customerList;

    public CustmerManageAdapter(Context context, CustomerManage customerList){
        this.context = context;
        this.customerList = customerList;
    }

    @Override
    public int getCount() {
        // A null wrapper or a null list both count as zero rows, so no row is requested in either
        // case.
        if (customerList == null )
            return 0;
        if (customerList.getList() == null)
            return 0;
        return customerList.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the customer entry; a caller that wants the data
        // must index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, whatever convertView holds; the Holder only groups
        // the views looked up in this row.
        convertView = View.inflate(context, R.layout.item_custom_mannage, null);
        Holder holder = new Holder();
        holder.nameTextView = convertView.findViewById(R.id.tv_custmermanage_name);
        holder.usernameTextView = convertView.findViewById(R.id.tv_custmermanage_username);
        holder.cityTextView = convertView.findViewById(R.id.tv_custmermanage_city);
        holder.homeidTextView = convertView.findViewById(R.id.tv_custmermanage_houseid);
        holder.houseTypeTextView = convertView.findViewById(R.id.tv_custmermanage_housetype);
        holder.statusButton = convertView.findViewById(R.id.btn_custmermanage_status);

        holder.nameTextView.setText(customerList.getList().get(position).getName());
        holder.usernameTextView.setText(customerList.getList().get(position).getUsername());
        // City and block are joined with one space, and building and room likewise below; a null
        // part prints as "null".
        holder.cityTextView.setText(customerList.getList().get(position).getCity() + " " + customerList.getList().get(position).getBlock());
        holder.homeidTextView.setText("房号: " + customerList.getList().get(position).getBuilding() + " " + customerList.getList().get(position).getRoom());
        holder.houseTypeTextView.setText("户型: " + customerList.getList().get(position).getHousetype());
        // Status "0" shows 待授权 in red and any other value shows 已授权 in the app colour; a null
        // status throws here, so each entry needs one.
        if (customerList.getList().get(position).getStatus().equals("0")){
            holder.statusButton.setText("待授权");
            holder.statusButton.setTextColor(Color.RED);
        }else {
            holder.statusButton.setText("已授权");
            holder.statusButton.setTextColor(context.getResources().getColor(R.color.jdcolor));
        }
        return convertView;
    }

    class Holder{
        public TextView nameTextView;
        public TextView usernameTextView;
        public TextView cityTextView;
        public TextView homeidTextView;
        public TextView houseTypeTextView;
        public Button statusButton;
    }

}
