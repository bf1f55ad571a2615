/*
 * Voucher list adapter that shows one price per row, reusing row views through a ViewHolder kept
 * in each view's tag.
 */
package com.quarinor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinor.R;
import com.quarinor.entity.Get_Voucher;

import java.util.List;

/**
 * 我的代金券列表
 */
public class My_Voucher_ListAdapter extends BaseAdapter {

	private List<Get_Voucher.Info> info;

	/**
	 * Cached on the row view's tag so that findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		TextView tx_Price;
	}

	private LayoutInflater inflater;

	public My_Voucher_ListAdapter(Context context, List<Get_Voucher.Info> list) {
		this.info = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null; it is read live, so changes show after notifyDataSetChanged.
		return info.size();
	}

	@Override
	public Object getItem(int position) {
		return info.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a fresh row, otherwise a recycled one whose tag already holds
		// its holder.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so layout params from the item's root tag are not applied.
			convertView = inflater.inflate(R.layout.my_voucher_list_item, null);
			holder.tx_Price = (TextView) convertView.findViewById(R.id.tx_Price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 代金券金额
		holder.tx_Price.setText(info.get(position).getPrice());
		return convertView;
	}
}
