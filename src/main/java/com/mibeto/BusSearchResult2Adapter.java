/*
 * Feeds an expandable list from a BusSeacherResult2, reading its buses and displayNames on each
 * call, with one group per entry and a single detail child. Group rows show the display name and
 * an arrow for the expanded state. The detail row shows hours and fare text and the forward and
 * backward station lists as plain text, with no highlighting. Rows are recycled through holders
 * stored in each view's tag.
 */
package com.mibeto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibeto.bean.Bus;

/**
 * 
 * @class BusSearchResult2Adapter
 * 
 * @description 公交搜索结果界面，展开列表适配器
 * 
 */
final class BusSearchResult2Adapter extends BaseExpandableListAdapter {

	/**
	 * Buses and displayNames are read from this object on every call, not copied. The two lists
	 * must stay the same length and index-aligned.
	 */
	final BusSeacherResult2 result;

	Activity context;

	public BusSearchResult2Adapter(BusSeacherResult2 result, Activity context) {
		super();
		this.result = result;
		this.context = context;
	}
	

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// With one child per group, the group position alone picks the bus.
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

		BusSearchResult2ChildHolder holder;
		// A missing convertView means the row is inflated and its three text views are cached in a
		// new holder; otherwise the tagged holder is reused.
		if(convertView==null){
			holder = new BusSearchResult2ChildHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_search_result_item, null);

			holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
			holder.wangChengText = (TextView) convertView.findViewById(R.id.wangCheng);
			holder.fanChengText = (TextView) convertView.findViewById(R.id.fanCheng);

			convertView.setTag(holder);
		}else{
			holder = (BusSearchResult2ChildHolder) convertView.getTag();
		}
		// Every field is reset on each bind, because recycled rows keep the last bus's text.
		holder.descriptionText.setText(new StringBuilder("运营时间：").append(bus.getOperatingHours()).append("\t运行时间：")
				.append(bus.getRunningTime()).append("\t发车时间：").append(bus.getFirstTime()).append("\t票价：")
				.append(bus.getPrice()));
		// Set as plain strings, so any markup in the station lists is shown as-is instead of
		// rendered.
		holder.wangChengText.setText(bus.getStationsForward());
		holder.fanChengText.setText(bus.getStationsBackward());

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
		// Group count is taken from displayNames while children come from buses, so both must hold
		// the same number of entries.
		return result.displayNames.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		BusSearchResult2GroupHolder holder;
		if(convertView==null){
			holder = new BusSearchResult2GroupHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_title_item, null);
			
			holder.statusImage = (ImageView) convertView.findViewById(R.id.list_title_status_imageview);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_title_content_textview);
			
			convertView.setTag(holder);
		}else{
			holder = (BusSearchResult2GroupHolder) convertView.getTag();
		}
		
		if(isExpanded){//true is Expanded or false is not isExpanded
			holder.statusImage.setImageResource(R.drawable.list_title_item_up);
		}else{
			holder.statusImage.setImageResource(R.drawable.list_title_item_down);
		}
		
		holder.contentText.setText(result.displayNames.get(groupPosition));
		
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids equal positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int paramInt1, int paramInt2) {
		return true;
	}

}
