/*
 * Lists the repair descriptions of a RepairInfo, one row per RepairDesc showing its type name,
 * title and text. Rows of type "car_body" also get a nested grid of photos. That grid is driven by
 * a GridPhotoAdapter built from the desc's comma-separated image names and the repair's base url,
 * and other rows hide the grid. updateListHeight sizes such a grid to fit its content.
 */
package com.dalvebex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.webservice.repair.RepairInfo;

public class ListPhotoAdapter extends BaseAdapter {

	private static final String TAG = "ListPhotoAdapter";

	private Context context;
	RepairInfo repairInfo;

	public ListPhotoAdapter(Context context, RepairInfo repairInfo) {
		this.context = context;
		this.repairInfo = repairInfo;
	}

	@Override
	public int getCount() {
		// A null repairInfo gives an empty list.
		return repairInfo == null || repairInfo.getRepairDescs().isEmpty() ? 0 : repairInfo.getRepairDescs().size();
	}

	@Override
	public Object getItem(int position) {
		return repairInfo.getRepairDescs().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepairInfo.RepairDesc desc = repairInfo.getRepairDescs().get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_list_photo, null);
			holder = new ViewHolder();
			holder.part_type_name = (TextView) convertView.findViewById(R.id.part_type_name);
			holder.part_position_name = (TextView) convertView.findViewById(R.id.part_position_name);
			holder.photo_des = (TextView) convertView.findViewById(R.id.photo_des);
			holder.photoGrid = (GridView) convertView.findViewById(R.id.photoGrid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.part_type_name.setText(desc.getTypeStr());
		holder.part_position_name.setText(desc.getTitle());
		holder.photo_des.setText(desc.getDescribe());
		String type = desc.getType();
		if (type.equals("car_body")) {
			GridPhotoAdapter photoAdapter;
			// With no comma, or a comma only at index 0, the whole string is treated as one image
			// name; otherwise it is split. For example, "a.jpg,b.jpg" gives two cells and "a.jpg"
			// gives one.
			if (desc.getImage().indexOf(",") <= 0) {
				photoAdapter = new GridPhotoAdapter(context, repairInfo.getUrl(), new String[]{desc.getImage()});
			}else{
				photoAdapter = new GridPhotoAdapter(context, repairInfo.getUrl(), desc.getImage().split(","));
			}
			// A new grid adapter is built on every bind, so a recycled row never shows the
			// previous row's photos.
			holder.photoGrid.setAdapter(photoAdapter);
			// a recycled row may have had its grid hidden
			holder.photoGrid.setVisibility(View.VISIBLE);
		} else {
			holder.photoGrid.setVisibility(View.GONE);
		}
		return convertView;
	}

	@SuppressLint("NewApi")
	public void updateListHeight(GridPhotoAdapter photoAdapter, GridView gridView) {
		if (photoAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < photoAdapter.getCount(); i++) {
				View listItem = photoAdapter.getView(i, null, gridView);
				if (listItem == null) {
					return;
				}
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			// Math.max keeps the spacing term at 0 when the grid holds no items.
			params.height = totalHeight + (gridView.getVerticalSpacing() * Math.max(0, gridView.getCount() - 1));
			gridView.setLayoutParams(params);
		}
	}

	class ViewHolder {
		TextView part_position_name, part_type_name, photo_des;
		GridView photoGrid;
	}
}
