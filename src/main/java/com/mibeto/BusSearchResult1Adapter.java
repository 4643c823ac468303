/*
 * Feeds an expandable list of search results read live from a BusSeacherResult1, with one group
 * per bus and one detail child under each. Group rows show the matching displayNames entry with an
 * up or down arrow. The detail row shows hours and fare text plus both station lists. In those
 * lists, every occurrence of the result's start and end station is wrapped in red font markup
 * before being rendered as HTML. Row views are recycled through holders kept in each view's tag.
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

/**
 * 
 * @class BusSearchResult1Adapter
 * 
 * @description 公交搜索结果界面，展开列表适配器
 * 
 */
final class BusSearchResult1Adapter extends BaseExpandableListAdapter {

	/**
	 * Buses and displayNames are read from this object on every call, not copied. They must stay
	 * the same length and index-aligned.
	 */
	final BusSeacherResult1 result;

	Activity context;

	public BusSearchResult1Adapter(BusSeacherResult1 result, Activity context) {
		super();
		this.result = result;
		this.context = context;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// One child per group, so the bus is chosen by group position only.
		return result.buses.get(groupPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup paramViewGroup) {
		Bus bus = result.buses.get(groupPosition);

		BusSearchResult1ChildHolder holder;
		// Without a recycled view, the row is inflated and its text views are looked up once into
		// a holder saved as the view's tag; a recycled view reuses that holder.
		if (convertView == null) {
			holder = new BusSearchResult1ChildHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_search_result_item, null);

			holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
			holder.wangChengText = (TextView) convertView.findViewById(R.id.wangCheng);
			holder.fanChengText = (TextView) convertView.findViewById(R.id.fanCheng);

			convertView.setTag(holder);
		} else {
			holder = (BusSearchResult1ChildHolder) convertView.getTag();
		}
		// All texts are set on every call, since a recycled row still shows the previous bus.
		holder.descriptionText.setText(new StringBuilder("运营时间：").append(bus.getOperatingHours()).append("\t运行时间：")
				.append(bus.getRunningTime()).append("\t发车时间：").append(bus.getFirstTime()).append("\t票价：")
				.append(bus.getPrice()));
		// 高亮显示起点站和终点站
		String forward = bus.getStationsForward();
		// String.replace marks every occurrence, not just the first. With startStation B and
		// endStation D, the list A B C D becomes A <font color=red>B</font> C <font
		// color=red>D</font>. The end station is replaced in the already marked text.
		forward = forward.replace(result.startStation, "<font color=red>" + result.startStation + "</font>");
		forward = forward.replace(result.endStation, "<font color=red>" + result.endStation + "</font>");
		holder.wangChengText.setText(Html.fromHtml(forward));
		String backward = bus.getStationsBackward();
		// The backward list gets the same two replacements, so both directions highlight the same
		// stations.
		backward = backward.replace(result.startStation, "<font color=red>" + result.startStation + "</font>");
		backward = backward.replace(result.endStation, "<font color=red>" + result.endStation + "</font>");
		holder.fanChengText.setText(Html.fromHtml(backward));

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return result.displayNames.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		// The group count comes from displayNames while children are read from buses, so the two
		// lists must match in length.
		return result.displayNames.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		BusSearchResult1GroupHolder holder;
		if (convertView == null) {
			holder = new BusSearchResult1GroupHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_title_item, null);

			holder.statusImage = (ImageView) convertView.findViewById(R.id.list_title_status_imageview);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_title_content_textview);

			convertView.setTag(holder);
		} else {
			holder = (BusSearchResult1GroupHolder) convertView.getTag();
		}

		if (isExpanded) {// true is Expanded or false is not isExpanded
			holder.statusImage.setImageResource(R.drawable.list_title_item_up);
		} else {
			holder.statusImage.setImageResource(R.drawable.list_title_item_down);
		}

		holder.contentText.setText(result.displayNames.get(groupPosition));

		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are positions, not tied to particular buses, so they are not reported as stable.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int paramInt1, int paramInt2) {
		// Unlike BusListAdapter, detail rows here can be selected.
		return true;
	}

}
