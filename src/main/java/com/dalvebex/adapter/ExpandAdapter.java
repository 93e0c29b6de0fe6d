/*
 * Adapts a list of lists of BusinessInfo for an expandable list: the outer list holds the groups
 * and each inner list holds that group's children, looked up by index on every call. The adapter
 * keeps the caller's list itself, not a copy. Group and child rows share one holder shape with a
 * single TextView, which is found once per inflated row and fetched again from the view's tag when
 * the row is recycled.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalvebex.entry.BusinessInfo;
import com.dalvebex.manager.R;

import java.util.List;

/**
 * Groups of services: each group is headed by its first service's name, and its children show
 * each service's name and detail.
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	private final List<List<BusinessInfo>> groups;
	/**
	 * Used by both group and child rows; it holds only the row's name view, so findViewById runs
	 * once per inflated row.
	 */
	static class ViewHolder {
		TextView name;
	}

	public ExpandAdapter(Context context, List<List<BusinessInfo>> groups) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	/**
	 * Group ids are the group's index, and child ids are the child's index within its group, so
	 * child 0 of group 0 and child 0 of group 1 both get id 0.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			// The parent is passed so the row gets its layout params, with attachToRoot false
			// because the list attaches the row itself.
			convertView = mInflater.inflate(R.layout.expand_group_item, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.expandGroupName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		List<BusinessInfo> group = groups.get(groupPosition);
		// An empty group shows "" instead of calling get(0); a group [A, B] shows A's name.
		holder.name.setText(group.isEmpty() ? "" : group.get(0).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.expand_child_item, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.expandChildName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BusinessInfo info = groups.get(groupPosition).get(childPosition);
		// Name and detail are joined by four spaces, so name "X" with detail "Y" shows "X    Y".
		holder.name.setText(info.getName() + "    " + info.getDetail());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
