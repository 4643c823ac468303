/*
 * Binds a list of SearchHistory records to list rows and picks one of two row layouts from the
 * mode string fixed at construction. getView inflates a row only when no recycled view is passed
 * in. It stores a TwoLineHolder or ThreeLineHolder in the view's tag and reuses it later to skip
 * findViewById. Because mode never changes, one adapter always builds a single kind of row, which
 * keeps the cast on the tag consistent.
 */
package com.mibeto.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibeto.R;
import com.mibeto.bean.SearchHistory;

import java.util.List;

/**
 * List adapter for search history. The layout depends on mode: "1" and "3" use two-line rows, any
 * other value uses three-line rows with a fuzzy-search marker.
 */
public final class HistoryAdapter extends BaseAdapter {
	private Context context;
	private String mode;
	private List<SearchHistory> items;

	/**
	 * mode must be non-null because getView calls equals on it. items is kept by reference, so
	 * getCount reflects later changes to that list.
	 */
	public HistoryAdapter(Context context, String mode,
			List<SearchHistory> items) {
		super();
		this.context = context;
		this.mode = mode;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns null for every position, so callers must read records from their own list rather
	 * than through getItem.
	 */
	public final Object getItem(int position) {
		return null;
	}

	/**
	 * The position also serves as the row id.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchHistory item = items.get(position);
		// Modes "1" and "3" share the two-line layout: "1" shows a route and "3" shows a station
		// name.
		if (mode.equals("1") || mode.equals("3")) {
			TwoLineHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				holder = new TwoLineHolder(this);
				convertView = inflater.inflate(R.layout.history_list_item_1,
						null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name_textview);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.date_textview);
				convertView.setTag(holder);
			} else {
				holder = (TwoLineHolder) convertView.getTag();
			}
			if (mode.equals("1")) {
				// Joins the two stations with "=>", e.g. "A" and "B" give "A=>B"; a null station
				// prints as "null".
				String name = item.getFromStation() + "=>" + item.getToStation();
				holder.nameView.setText(name);
			} else {
				holder.nameView.setText(item.getStationName());
			}
			// substring(5, 10) keeps the five characters from index 5, e.g. "yyyy-MM-dd HH:mm"
			// gives "MM-dd". A null or shorter date throws.
			holder.dateView.setText(item.getSearchDate().substring(5, 10));
		} else {
			ThreeLineHolder holder = null;
			if (convertView == null) {
				holder = new ThreeLineHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.history_list_item_2, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name_textview);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.date_textview);
				holder.likeView = (TextView) convertView
						.findViewById(R.id.like_radiobutton);
				convertView.setTag(holder);
			} else {
				holder = (ThreeLineHolder) convertView.getTag();
			}
			holder.nameView.setText(item.getLineName());
			// Same MM-dd cut as in the two-line row.
			holder.dateView.setText(item.getSearchDate().substring(5, 10));
			// fuzzy is compared to "1". Any other value, including "0", shows the off state. A
			// null value throws.
			if (item.getFuzzy().equals("1")) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.radio_on_holo_light);
				holder.likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
				holder.likeView.setText(context.getResources().getString(R.string.search_like_radio));
			} else {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.radio_off_holo_light);
				holder.likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
				holder.likeView.setText(context.getResources().getString(R.string.search_exact_radio));
			}
		}
		return convertView;
	}
}
