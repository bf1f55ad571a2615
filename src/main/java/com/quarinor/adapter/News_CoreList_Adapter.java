/*
 * Message-centre list adapter that fills a title, content and time on each row from the list entry
 * at that position. Row views are reused, and each row's ViewHolder travels in its tag so the
 * three lookups happen only once per row.
 */
package com.quarinor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinor.R;
import com.quarinor.entity.Get_newsMessage;

import java.util.List;

/**
 * 消息中心列表
 */
public class News_CoreList_Adapter extends BaseAdapter {

	/**
	 * Held by reference and not copied; it must not be null, since getCount reads its size.
	 */
	private List<Get_newsMessage.Info> info;

	private class ViewHolder {
		TextView tx_title, tx_context, tx_time;
	}

	private LayoutInflater inflater;

	public News_CoreList_Adapter(Context context, List<Get_newsMessage.Info> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Every row is inflated from the same layout, so any recycled view is known to carry a
		// ViewHolder tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the parent's layout params are not applied to the row
			// root.
			convertView = inflater.inflate(R.layout.news_core_list_item, null);
			holder.tx_title = (TextView) convertView.findViewById(R.id.tx_title);
			holder.tx_context = (TextView) convertView.findViewById(R.id.tx_context);
			holder.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 标题、内容、时间
		holder.tx_title.setText(info.get(position).getTitle());
		holder.tx_context.setText(info.get(position).getContent());
		holder.tx_time.setText(info.get(position).getAdd_time());
		return convertView;
	}
}
