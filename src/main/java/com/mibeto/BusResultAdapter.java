/*
 * Feeds an expandable list from metroList. Each group is one entry of groupNames, with an arrow
 * icon that follows the expanded state. Each group has exactly one child row, showing the Bus at
 * the same index: its times, fare and its outbound and return stop lists. Rows are inflated once
 * and then reused through holders kept in the view tag. groupNames and buses are read by the same
 * index, so they must stay the same length and order.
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

final class BusResultAdapter extends BaseExpandableListAdapter {

    final MetroList metroList;

    Activity activity;

    public BusResultAdapter(MetroList metroList, Activity activity) {

        this.metroList = metroList;

        this.activity = activity;
    }

    /**
     * Ignores childPosition, because every group has a single child; returns the Bus at the
     * group's index.
     */
    public final Object getChild(int groupPosition, int childPosition) {
        return metroList.buses.get(groupPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Bus bus = metroList.buses.get(groupPosition);

        // 自定义视图
        BusViewHolder busHolder;

        if (convertView == null) {

            busHolder = new BusViewHolder(this);

            convertView = LayoutInflater.from(this.activity).inflate(R.layout.bus_search_result_item, null);

            busHolder.descriptionView = (TextView) convertView.findViewById(R.id.description);

            busHolder.outboundView = (TextView) convertView.findViewById(R.id.wangCheng);

            busHolder.returnView = (TextView) convertView.findViewById(R.id.fanCheng);

            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView.setTag(busHolder);

        } else {

            busHolder = (BusViewHolder) convertView.getTag();
        }

        // Joins operating hours, running time, first departure and fare into one tab-separated
        // line.
        busHolder.descriptionView.setText("运营时间：" + bus.getOperatingHours() + "\t" + "运行时间：" + bus.getRunningTime() + "\t" + "发车时间：" + bus.getFirstTime() + "\t" + "票价：" + bus.getPrice());

        // Removes every "地铁站" from the stop list, then parses the rest as HTML so markup in the
        // stored text is rendered.
        String outboundStationHtml = bus.getStationsForward().replaceAll("地铁站", "");

        busHolder.outboundView.setText(Html.fromHtml(outboundStationHtml));

        String returnStationHtml = bus.getStationsBackward().replaceAll("地铁站", "");

        busHolder.returnView.setText(Html.fromHtml(returnStationHtml));

        return convertView;
    }

    /**
     * Always 1, which matches getChild ignoring childPosition.
     */
    public final int getChildrenCount(int groupPosition) {
        return 1;
    }

    public final Object getGroup(int groupPosition) {
        return metroList.groupNames.get(groupPosition);
    }

    public final int getGroupCount() {
        return metroList.groupNames.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupHolder;

        if (convertView == null) {

            groupHolder = new GroupViewHolder(this);

            convertView = LayoutInflater.from(activity).inflate(R.layout.list_title_item, null);
            groupHolder.statusImage = (ImageView) convertView.findViewById(R.id.list_title_status_imageview);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.list_title_content_textview);

            convertView.setTag(groupHolder);

        } else {

            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded) {

            groupHolder.statusImage.setImageResource(R.drawable.list_title_item_up);

        } else {

            groupHolder.statusImage.setImageResource(R.drawable.list_title_item_down);
        }

        groupHolder.titleView.setText(metroList.groupNames.get(groupPosition));

        return convertView;
    }

    /**
     * False because ids are just positions, which shift whenever the lists change.
     */
    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
