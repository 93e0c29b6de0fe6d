/*
 * Parses the JSON text once, in the constructor, and then reads the element at each row's index.
 * Null or malformed content gives an empty list, not an exception. Whether prices are shown is
 * fixed at construction for every row.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.manager.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products of a customer's decoration demand, given as its JSON array of {name, price}, a row
 * each. Their prices show when the shop supplies them, not when the owner brings their own.
 */
public class PostWantProductAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private final JSONArray products;
	private final boolean shopSupplies;
	static class ViewHolder {
		TextView productName;
	}

	public PostWantProductAdapter(Context context, String content, boolean shopSupplies) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.shopSupplies = shopSupplies;
		JSONArray parsed;
		try {
			// Null content is treated as an empty array.
			parsed = new JSONArray(content == null ? "[]" : content);
		} catch (JSONException e) {
			// Malformed content gives zero rows instead of failing the screen.
			parsed = new JSONArray();
		}
		this.products = parsed;
	}

	@Override
	public int getCount() {
		return products.length();
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject gives null when the element is not an object.
		return products.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.productitem, parent, false);
			holder.productName = (TextView) convertView.findViewById(R.id.productName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JSONObject product = products.optJSONObject(position);
		// An element that is not an object shows an empty name.
		String name = product == null ? "" : product.optString("name");
		// The price is appended only when the shop supplies the parts and the object has a "price"
		// key. For example, {"name":"Oil","price":"30"} shows "Oil  ¥30" when the shop supplies
		// and "Oil" otherwise.
		holder.productName.setText(!shopSupplies || product == null || !product.has("price") ? name : name + "  ¥" + product.optString("price"));
		return convertView;
	}
}
