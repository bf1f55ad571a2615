/*
 * Fills a list view with balance-log rows, one per Info entry: amount, log text, formatted log
 * time and masked payer mobile. The list is kept by reference, so getCount and getView read it at
 * call time. A view holder stored in each row's tag lets a recycled row skip the four findViewById
 * lookups.
 */
package com.quarinor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinor.R;
import com.quarinor.entity.GetAccountMessage;
import com.quarinor.util.ChangeTimes;
import com.quarinor.util.JiaMiPhoneNumber;

import java.util.List;

/**
 * 我的余额列表
 */
public class My_BalanceListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Row source read directly by getCount, getItem and getView, so it must not be null.
	 */
	private List<GetAccountMessage.Info> info;

	/**
	 * Kept as the row view's tag, so a recycled row reuses these four view references.
	 */
	private class ViewHolder {
		TextView tx_Price, tx_type, tx_user, tx_time;
	}

	private LayoutInflater inflater;

	public My_BalanceListAdapter(Context context, List<GetAccountMessage.Info> list) {
		this.context = context;
		this.info = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return info.size();
	}

	@Override
	public Object getItem(int position) {
		return info.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids follow list order rather than entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be recycled: inflate one, look up its views once and
		// attach the holder as its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_balance_list_item, null);
			holder.tx_Price = (TextView) convertView
					.findViewById(R.id.tx_Price);
			holder.tx_type = (TextView) convertView.findViewById(R.id.tx_type);
			holder.tx_user = (TextView) convertView.findViewById(R.id.tx_user);
			holder.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each call because a recycled row still shows the previous entry's
		// values.
		holder.tx_Price.setTextColor(Color.parseColor("#62BEFF"));
		holder.tx_Price.setText(info.get(position).getMoney());
		holder.tx_type.setText(info.get(position).getLog_info());

		// The raw log time is converted by ChangeTimes.chuangTime before display.
		holder.tx_time.setText(ChangeTimes.chuangTime(info.get(position).getLog_time()));
		holder.tx_type.setText(info.get(position).getLog_info());

		// 显示打码后的手机号
		holder.tx_user.setText(JiaMiPhoneNumber.jiaMi(info.get(position).getPay_mobile()));
		return convertView;
	}
}
