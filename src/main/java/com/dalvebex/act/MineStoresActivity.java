/*
 * Displays a store's details, all taken from intent extras. Four strings go to text views, and a
 * comma-separated picture list feeds the SlideShowView. The one control is a back view that
 * finishes the activity.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.view.SlideShowView;

public class MineStoresActivity extends SuperActivity{
	private String TAG = "MineStoresActivity";
	private String service_time;
	private String service_type;
	private String service_special;
	private String service_introduction;
	private String service_pics;
	
	private TextView special;
	private TextView intro;
	private TextView service_date;
	private TextView range_mode;

	private SlideShowView slideShowView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minestoresactivity);
		
		getTitleBar().setVisibility(View.GONE);
		hideTitleLayout();
		
		special = (TextView) findViewById(R.id.special);
		intro = (TextView) findViewById(R.id.intro);
		service_date = (TextView) findViewById(R.id.service_date);
		range_mode = (TextView) findViewById(R.id.range_mode);
		
		// getExtras() is used without a null check, so the activity has to be started with extras.
		// service_pics must also be non-null, because indexOf is called on it.
		service_time = getIntent().getExtras().getString("service_time");
		service_type = getIntent().getExtras().getString("service_type");
		service_special = getIntent().getExtras().getString("service_special");
		service_introduction = getIntent().getExtras().getString("service_introduction");
		service_pics = getIntent().getExtras().getString("service_pics");
		slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		// indexOf <= 0 covers both no comma (-1) and a leading comma (0), and either way the whole
		// string becomes the single entry. For example, ",a.jpg" stays one entry, while
		// "a.jpg,b.jpg" splits into two. split also drops trailing empty pieces, so "a,b," gives
		// two entries.
		if (service_pics.indexOf(",")<= 0) {
			String[] str = new String[1];
			str[0] = service_pics;
			slideShowView.initData(str);
		}else{
			String[] str = service_pics.split(",");
			slideShowView.initData(str);
		}
		
		special.setText(service_special);
		intro.setText(service_introduction);
		service_date.setText(service_time);
		range_mode.setText(service_type);
		
		findViewById(R.id.seller_introduce_back).setOnClickListener(backListener);
	}
	
	/**
	 * Attached only to seller_introduce_back, so the default branch is not reached from this
	 * screen.
	 */
	View.OnClickListener backListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.seller_introduce_back:
				MineStoresActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};
	
}
