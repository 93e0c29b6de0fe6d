package com.dalvebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalvebex.entry.BusinessInfo;

import java.util.List;

/**
 * Groups of services: each group is headed by its first service's name, and its children show
 * each service's name and detail.
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<List<BusinessInfo>> groups;

	public ExpandAdapter(Context context, List<List<BusinessInfo>> groups) {
		this.context = context;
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
		List<BusinessInfo> group = groups.get(groupPosition);
		return text(convertView, group.isEmpty() ? "" : group.get(0).getName(), 40);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BusinessInfo info = groups.get(groupPosition).get(childPosition);
		return text(convertView, info.getName() + "    " + info.getDetail(), 60);
	}

	private View text(View convertView, String text, int indentDp) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
		}
		float density = context.getResources().getDisplayMetrics().density;
		view.setPadding((int) (indentDp * density), (int) (10 * density), 0, (int) (10 * density));
		view.setText(text);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
