package com.dalvebex.adapter;

import android.content.Context;

/**
 * The parts of a customer's upkeep demand; its content has the same form as a decoration's.
 */
public class PostUpKeepProductAdapter extends PostWantProductAdapter {
	public PostUpKeepProductAdapter(Context context, String content, boolean shopSupplies) {
		super(context, content, shopSupplies);
	}
}
