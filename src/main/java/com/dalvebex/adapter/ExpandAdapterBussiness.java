/*
 * Feeds an expandable list of a shop's service categories. There is one group per entry of
 * shopInfo.getItems(), and under each group the price rows that shopInfo.getSimpleWashs returns
 * for that group's id. Counts and lookups go back to shopInfo on each call, so the list reflects
 * whatever shopInfo holds at that moment. Group rows get a category icon and an arrow that flips
 * with expansion. Child rows show a car type name, a current price and a struck-through original
 * price.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.webservice.shop.ShopInfo;

public class ExpandAdapterBussiness extends BaseExpandableListAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext;

	public ExpandAdapterBussiness(Context ctx, ShopInfo shopInfo) {
		this.mContext = ctx;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.shopInfo = shopInfo;
	}

	private ShopInfo shopInfo;

	@Override
	public int getGroupCount() {
		return shopInfo.getItems().length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are found through the group's id field, not its position.
		return shopInfo.getSimpleWashs(shopInfo.getItems()[groupPosition].id).size();
	}

	@Override
	public ShopInfo.Items getGroup(int groupPosition) {
		return shopInfo.getItems()[groupPosition];
	}

	@Override
	public ShopInfo.SimpleWash getChild(int groupPosition, int childPosition) {
		return shopInfo.getSimpleWashs(shopInfo.getItems()[groupPosition].id).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * IDs are plain positions, so they do not stay with an item when the data changes, and this
	 * reports that.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = null;
		GroupViewHolder holder = null;
		ShopInfo.Items items = shopInfo.getItems()[groupPosition];
		// A recycled row already carries its holder in its tag, so only a new row is inflated and
		// has its views looked up.
		if (convertView != null) {
			v = convertView;
			holder = (GroupViewHolder) v.getTag();
		} else {
			holder = new GroupViewHolder();
			v = mInflater.inflate(R.layout.group_item_layout, null);

			holder.mGroupName = (TextView) v.findViewById(R.id.group_name);
			holder.mGroupCount = (ImageView) v.findViewById(R.id.group_icon);
			holder.onlinePointSevice = (TextView) v.findViewById(R.id.online_point_sevice);
			holder.imageView = (ImageView) v.findViewById(R.id.group_image);
			v.setTag(holder);
		}
		// Picks the icon by category id. Only id 1 shows the arrow and the online point service
		// label, while ids 2 to 5 hide both. For an id outside 1 to 5, id stays 0 and the two
		// views keep whatever visibility the recycled row had.
		int id = 0;
		switch (items.id) {
		case 1:
			id = R.drawable.xi;
			holder.mGroupCount.setVisibility(View.VISIBLE);
			holder.onlinePointSevice.setVisibility(View.VISIBLE);
			break;
		case 2:
			id = R.drawable.baoyang;
			holder.mGroupCount.setVisibility(View.GONE);
			holder.onlinePointSevice.setVisibility(View.GONE);
			break;
		case 3:
			id = R.drawable.weixiu;
			holder.mGroupCount.setVisibility(View.GONE);
			holder.onlinePointSevice.setVisibility(View.GONE);
			break;
		case 4:
			id = R.drawable.decorate;
			holder.mGroupCount.setVisibility(View.GONE);
			holder.onlinePointSevice.setVisibility(View.GONE);
			break;
		case 5:
			id = R.drawable.jiu;
			holder.mGroupCount.setVisibility(View.GONE);
			holder.onlinePointSevice.setVisibility(View.GONE);
			break;
		}
		holder.imageView.setBackgroundResource(id);
		holder.mGroupName.setText(shopInfo.getItems()[groupPosition].str);
		// Collapsed groups show the down arrow drawable and expanded ones the up arrow. This runs
		// on every bind, so recycled rows also get the right arrow.
		if (!isExpanded) {
			holder.mGroupCount.setBackgroundResource(R.drawable.xia);
		} else {
			holder.mGroupCount.setBackgroundResource(R.drawable.shang);
		}
		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View v = null;
		ChildViewHolder holder = null;
		if (convertView != null) {
			v = convertView;
			holder = (ChildViewHolder) v.getTag();
		} else {
			holder = new ChildViewHolder();
			v = mInflater.inflate(R.layout.child_item_layout, null);
			holder.name = (TextView) v.findViewById(R.id.car_wash_name);
			// The strike-through flag is set only when the row is inflated, since a recycled row
			// keeps its paint flags.
			holder.old_price = (TextView) v.findViewById(R.id.old_price);
			holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
			holder.curr_price = (TextView) v.findViewById(R.id.curr_price);
			v.setTag(holder);
		}
		ShopInfo.SimpleWash simpleWash = getChild(groupPosition,childPosition);
		// Car type 1 shows 小轿车, 2 shows SUV and 3 shows 商务车; any other value sets no name here.
		if(simpleWash.getCarType() == 1){
			holder.name.setText("小轿车");
		}else if(simpleWash.getCarType() == 2){
			holder.name.setText("SUV");
		}else if(simpleWash.getCarType() == 3){
			holder.name.setText("商务车");
		}
		// Both prices are prefixed with the yuan sign. getChild is called again here and returns
		// the same entry as simpleWash.
		holder.curr_price.setText("￥"+getChild(groupPosition, childPosition).getPrice());
		holder.old_price.setText("￥"+simpleWash
				.getOriPrice());
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupViewHolder {
		ImageView imageView;
		TextView mGroupName, onlinePointSevice;
		ImageView mGroupCount;
	}

	private class ChildViewHolder {
		TextView name;
		TextView old_price;
		TextView curr_price;
	}
}
