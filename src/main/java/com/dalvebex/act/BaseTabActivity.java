package com.dalvebex.act;

import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;

import com.dalvebex.view.TabHostView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host of activities: each tab shows the activity of its Intent under a TabHostView, which
 * is drawn checked while its tab is the current one.
 */
@SuppressWarnings("deprecation")
public abstract class BaseTabActivity extends TabActivity {
	private final List<TabHostView> indicators = new ArrayList<TabHostView>();

	protected void addTab(Intent content, TabHostView indicator, String tag) {
		TabHost tabHost = getTabHost();
		indicators.add(indicator);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(content));
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				refreshTab();
			}
		});
	}

	protected void setCurrTab(int index) {
		getTabHost().setCurrentTab(index);
		refreshTab();
	}

	protected void refreshTab() {
		int current = getTabHost().getCurrentTab();
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).isChecked(i == current);
		}
	}
}
