/*
 * Feeds an expandable list where each bus line is one group with exactly one child. The
 * constructor and updateBuses copy the given buses into a private list and build a parallel list
 * of titles, so group i always pairs title i with bus i. Group rows show that title and an up or
 * down arrow for the expanded state. The child row shows the bus's hours and fare and its forward
 * and backward station lists rendered from HTML. Row views are recycled through holder objects
 * stored in each view's tag.
 */
package com.mibeto;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibeto.bean.Bus;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @class BusListAdapter
 * 
 * @description 公交搜索展开列表适配器
 * 
 */
final class BusListAdapter extends BaseExpandableListAdapter {
	final BusListActivity activity;

	Activity context;
	/**
	 * Titles sit at the same index as their bus in buses; both lists are rebuilt together and
	 * never edited one at a time.
	 */
	List<String> groupTitles;
	List<Bus> buses;

	public BusListAdapter(BusListActivity activity, Activity context, List<Bus> buses) {
		super();
		this.activity = activity;
		this.context = context;
		groupTitles = new ArrayList<String>();
		this.buses = new ArrayList<Bus>();
		// The caller's list is copied element by element, so later changes to that list do not
		// reach the adapter. A bus with line name K1 and start station Gate gives the title
		// "K1(Gate)".
		for (Bus bus : buses) {
			groupTitles
					.add(new StringBuilder().append(bus.getLineName()).append("(").append(bus.getStartStation())
							.append(")").toString());
			this.buses.add(bus);
		}
	}

	/**
	 * Replaces both lists with fresh copies built the same way as in the constructor. No change
	 * notification is sent from here.
	 */
	public final void updateBuses(List<Bus> buses) {
		groupTitles = new ArrayList<String>();
		this.buses = new ArrayList<Bus>();
		for (Bus bus : buses) {
			groupTitles
					.add(new StringBuilder().append(bus.getLineName()).append("(").append(bus.getStartStation())
							.append(")").toString());
			this.buses.add(bus);
		}
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Each group has one child, so the bus is found by group position alone and childPosition
		// is not consulted.
		return buses.get(groupPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup paramViewGroup) {
		Bus bus = buses.get(groupPosition);

		final BusListChildHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// three text views are looked up once into a holder tagged on the view. A recycled view
		// already carries its holder, so the lookups are skipped.
		if (convertView == null) {
			holder = new BusListChildHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_search_result_item, null);

			holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
			holder.wangChengText = (TextView) convertView.findViewById(R.id.wangCheng);
			holder.fanChengText = (TextView) convertView.findViewById(R.id.fanCheng);

			convertView.setTag(holder);
		} else {
			holder = (BusListChildHolder) convertView.getTag();
		}
		// All three texts are rewritten on every call, because a recycled view still shows the bus
		// it was last bound to.
		holder.descriptionText.setText(new StringBuilder("运营时间：").append(bus.getOperatingHours()).append("\t运行时间：")
				.append(bus.getRunningTime()).append("\t发车时间：").append(bus.getFirstTime()).append("\t票价：")
				.append(bus.getPrice()));
		// Station strings are parsed as HTML, so any markup inside them is rendered rather than
		// shown literally.
		holder.wangChengText.setText(Html.fromHtml(bus.getStationsForward()));
		holder.fanChengText.setText(Html.fromHtml(bus.getStationsBackward()));

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final BusListGroupHolder holder;
		if (convertView == null) {
			holder = new BusListGroupHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_title_item, null);

			holder.statusImage = (ImageView) convertView.findViewById(R.id.list_title_status_imageview);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_title_content_textview);

			convertView.setTag(holder);
		} else {
			holder = (BusListGroupHolder) convertView.getTag();
		}

		if (isExpanded) {// true is Expanded or false is not isExpanded
			holder.statusImage.setImageResource(R.drawable.list_title_item_up);
		} else {
			holder.statusImage.setImageResource(R.drawable.list_title_item_down);
		}

		holder.contentText.setText(groupTitles.get(groupPosition));

		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are just positions, which shift when the lists are replaced, so they are not
		// reported as stable.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int paramInt1, int paramInt2) {
		// Child rows are display-only and cannot be selected.
		return false;
	}

}
