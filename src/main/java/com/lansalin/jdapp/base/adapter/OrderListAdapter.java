/*
 * Shows an OrderList in a list, one row per order, and turns two row fields into actions. getView
 * inflates a new item_orderlist row, fills in the id, name, address, amount, package names and
 * times, and labels the status by its code. It also attaches two click handlers that read the
 * order at their captured position when tapped. Tapping the status of an unpaid order (status "1")
 * as an ordinary user or salesman saves the amount and order id locally and opens PaymentActivity.
 * Tapping the amount as a salesman opens a dialog for a discounted amount, which is checked
 * against a stored maximum, sent to the server and written back into the order.
 */
package com.lansalin.jdapp.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.activity.PaymentActivity;
import com.lansalin.jdapp.bean.Classpag;
import com.lansalin.jdapp.bean.OrderList;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.SpTool;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

public class OrderListAdapter extends android.widget.BaseAdapter {

    private Context context;

    private OrderList orderList;

    public OrderListAdapter(Context context, OrderList orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // A null wrapper or a null list gives zero rows.
        if (orderList == null) {
            return 0;
        }
        if (orderList.getList() == null)
            return 0;
        return orderList.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, whatever convertView holds.
        convertView = View.inflate(context, R.layout.item_orderlist, null);
        Holder holder = new Holder();
        holder.idTextView = convertView.findViewById(R.id.tv_form_number);
        holder.statusTextView = convertView.findViewById(R.id.tv_form_states);
        holder.nameTextView = convertView.findViewById(R.id.tv_form_name);
        holder.addressTextView = convertView.findViewById(R.id.tv_form_address);
        holder.pkgTextView = convertView.findViewById(R.id.tv_form_pag);
        holder.countTextView = convertView.findViewById(R.id.tv_form_count);
        holder.timeTextView = convertView.findViewById(R.id.tv_form_time);
        holder.paytimeTextView = convertView.findViewById(R.id.tv_pay_time);
        // The list is read when the row is tapped, not when it is bound, so the handler acts on
        // whatever order sits at this position at click time.
        holder.statusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds before ||, so this reads as status "1" together with either the
                // ordinary or the salesman login type. The login type falls back to 5 when none is
                // stored, and any other status or type makes the tap do nothing.
                if (orderList.getList().get(position).getStatus().equals("1") && SpTool.getFromLocal("login_type", 5) == Constant.USER_ordinary || orderList.getList().get(position).getStatus().equals("1") && SpTool.getFromLocal("login_type", 5) == Constant.USER_salesman) {
                    // The amount and order id go to local storage as well as into the PayArgs that
                    // reaches PaymentActivity under the key "args".
                    SpTool.saveToLocal("sp_total_money", orderList.getList().get(position).getMoney());
                    SpTool.saveToLocal("sp_orderid", orderList.getList().get(position).getOrder_id());
                    PayArgs args = new PayArgs();
                    args.setOrderid(orderList.getList().get(position).getOrder_id());
                    args.setTotal_money(orderList.getList().get(position).getMoney());
                    args.setTitle(orderList.getList().get(position).getName());
                    Intent intent = new Intent(context, PaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("args", args);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        holder.countTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a salesman may discount, and only an unpaid order.
                if (orderList.getList().get(position).getStatus().equals("1") && SpTool.getFromLocal("login_type", 5) == Constant.USER_salesman) {
                    // With no stored maximum this is 0, so only an entry equal to the original
                    // amount passes the check below.
                    final int maxDiscount = SpTool.getFromLocal("sp_maxdiscount", 0);

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogview = inflater.inflate(R.layout.item_dialog_discount, null);
                    final EditText editText = dialogview.findViewById(R.id.et_discount);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("请输入折扣后金额")
                            .setView(dialogview);
                    // Cancel sets mShowing back to true before dismissing, so a dialog held open
                    // by an earlier rejected entry does close.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // mShowing is a private field of android.app.Dialog, reached
                                // through the AlertDialog's superclass; Dialog skips its dismissal
                                // while the field is false.
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each rejected entry below shows a toast and sets mShowing to false.
                            // The dismissal that follows this button click is then skipped, and
                            // the dialog stays open for another try.
                            String inputMoney = editText.getText().toString();
                            if (inputMoney == null){
                                Toast.makeText(context, "请输入折扣金额", Toast.LENGTH_LONG).show();
                                try {
                                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                    field.setAccessible(true);
                                    //   将mShowing变量设为false，表示对话框已关闭
                                    field.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // An empty field is rejected here. Whitespace-only input passes this
                            // check, trims to an empty string below and fails to parse.
                            if (inputMoney.isEmpty()){
                                Toast.makeText(context, "请输入折扣金额", Toast.LENGTH_LONG).show();
                                try {
                                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                    field.setAccessible(true);
                                    //   将mShowing变量设为false，表示对话框已关闭
                                    field.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            double newMoney;
                            try {
                                newMoney = Double.parseDouble(inputMoney.trim());
                            } catch (NumberFormatException e) {
                                // Not a number, such as "." alone: refused below like a wrong
                                // amount.
                                newMoney = Double.NaN;
                            }
                            // The discount is the original amount minus the entry and must lie
                            // between 0 and maxDiscount. With an original amount of 1000 and maxDiscount
                            // 100, an entry of 950 gives 50 and is accepted. An entry of 850 gives
                            // 150 and is rejected, and 1050 gives -50 and is rejected.
                            double discount = Double.parseDouble(orderList.getList().get(position).getOriginmoney()) - newMoney;
                            // Both bounds are inclusive: with an original amount of 1000 and
                            // maxDiscount 100, entries of 900 and 1000 both pass.
                            if (discount <= maxDiscount && discount >= 0) {
                                try {
                                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                    field.setAccessible(true);
                                    // With mShowing true, the dismissal after this click closes
                                    // the dialog.
                                    field.set(dialog, true);
                                    // The amount is sent as the double's string form, so an entry
                                    // of 950 goes out as "950.0". The local order takes the new
                                    // amount only if sendRequestData returns without throwing, and
                                    // the row shows it on its next getView.
                                    JDHttpTool.sendRequestData(context, Constant.URL_UPDATEMONEY, orderList.getList().get(position).getOrder_id(), newMoney + "");
                                    orderList.getList().get(position).setMoney(newMoney + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(context, "折扣金额有误", Toast.LENGTH_LONG).show();
                                try {
                                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                    field.setAccessible(true);
                                    //   将mShowing变量设为false，表示对话框已关闭
                                    field.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    });
                    AlertDialog dialog = builder.create();
                    // The field starts with the current amount, which may already be discounted,
                    // and the cursor is placed at its end.
                    editText.setText(orderList.getList().get(position).getMoney());
                    editText.setSelection(editText.length());
                    dialog.show();
                }
            }
        });
        convertView.setTag(holder);
        // The pay-time line starts hidden, only status "2" reveals it, and it is hidden again
        // below when no pay time is stored.
        holder.paytimeTextView.setVisibility(View.GONE);

        holder.idTextView.setText(orderList.getList().get(position).getOrder_id());

        // Codes map to labels: 1 awaiting payment (red), 2 paid (app colour), 0 cancelled (red), 3
        // awaiting installation, 4 installing, 5 installed, and anything else "other". Codes 3 to
        // 5 keep the layout's colour, and a null status throws here.
        if (orderList.getList().get(position).getStatus().equals("1")) {
            holder.statusTextView.setText("待付款");
            holder.statusTextView.setTextColor(Color.RED);
        } else if (orderList.getList().get(position).getStatus().equals("2")) {
            holder.paytimeTextView.setVisibility(View.VISIBLE);
            holder.statusTextView.setText("已付款");
            holder.statusTextView.setTextColor(context.getResources().getColor(R.color.jdcolor));
        } else if (orderList.getList().get(position).getStatus().equals("0")) {
            holder.statusTextView.setText("取消");
            holder.statusTextView.setTextColor(Color.RED);
        } else if (orderList.getList().get(position).getStatus().equals("3")) {
            holder.statusTextView.setText("待安装");
        } else if (orderList.getList().get(position).getStatus().equals("4")) {
            holder.statusTextView.setText("正在安装");
        } else if (orderList.getList().get(position).getStatus().equals("5")) {
            holder.statusTextView.setText("安装完成");
        } else {
            holder.statusTextView.setText("其他类型");
        }
        holder.nameTextView.setText(orderList.getList().get(position).getName());
        holder.addressTextView.setText(orderList.getList().get(position).getAddress());
        holder.countTextView.setText("¥" + orderList.getList().get(position).getMoney());
        String temppkg = "";
        // Package names are joined with "+", so names A and B build "A+B+", which is then trimmed
        // to "A+B". A null package list throws from this loop.
        for (Classpag pag : orderList.getList().get(position).getPkg_list()) {
            temppkg = temppkg + pag.getName() + "+";
        }
        // drop the trailing "+" separator
        holder.pkgTextView.setText(temppkg.isEmpty() ? temppkg : temppkg.substring(0, temppkg.length() - 1));
        // Times are formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // create_time holds seconds as a string and is multiplied by 1000 into milliseconds, so
        // "60" becomes 60000. A value that does not parse as a long is not caught here and escapes
        // getView.
        holder.timeTextView.setText(sdf.format(Long.valueOf(Long.valueOf(orderList.getList().get(position).getCreate_time()) * 1000L)));
        // A pay time that does not parse as a long is caught here. It leaves the pay-time text
        // unset, and the line stays visible for status "2".
        try {
            String paytimestr = "";
            if (orderList.getList().get(position).getPay_time() != null && !orderList.getList().get(position).getPay_time().isEmpty()) {
                paytimestr = sdf.format(Long.valueOf(Long.valueOf(orderList.getList().get(position).getPay_time()) * 1000L));
                holder.paytimeTextView.setText("支付时间:" + paytimestr);
            } else {
                holder.paytimeTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Views of one order row, grouped while the row is filled.
     */
    class Holder {
        public TextView timeTextView;
        public TextView nameTextView;
        public TextView paytimeTextView;
        public TextView addressTextView;
        public TextView countTextView;
        public TextView pkgTextView;
        public TextView statusTextView;
        public TextView idTextView;
    }
}
