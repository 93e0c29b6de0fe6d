package com.dalvebex.act;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.manager.R;

/**
 * Shows the current position that TrafficApplication gives as text; no map is drawn.
 */
public class MapActivity extends SuperActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("地图");
		TextView position = new TextView(this);
		position.setText("当前位置: " + app.getLatitude() + ", " + app.getLongitude());
		((LinearLayout) findViewById(R.id.clientLayout1)).addView(position);
	}
}
