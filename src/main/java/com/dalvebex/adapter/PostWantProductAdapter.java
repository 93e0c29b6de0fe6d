package com.dalvebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products of a customer's decoration demand, given as its JSON array of {name, price}, a row
 * each. Their prices show when the shop supplies them, not when the owner brings their own.
 */
public class PostWantProductAdapter extends BaseAdapter {
	private final Context context;
	private final JSONArray products;
	private final boolean shopSupplies;

	public PostWantProductAdapter(Context context, String content, boolean shopSupplies) {
		this.context = context;
		this.shopSupplies = shopSupplies;
		JSONArray parsed;
		try {
			parsed = new JSONArray(content);
		} catch (JSONException | NullPointerException e) {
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
		return products.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			row.setPadding(padding, padding, padding, padding);
		}
		JSONObject product = products.optJSONObject(position);
		String name = product == null ? "" : product.optString("name");
		row.setText(!shopSupplies || product == null || !product.has("price") ? name : name + "  ¥" + product.optString("price"));
		return row;
	}
}
