/*
 * Shows two tabbed pages of comments in a sliding tab view, with unreplied comments first and
 * replied comments second. Each time the user switches tab, the fragment for that page is told to
 * load. initSlidingView builds both fragments once in onCreate. onPageSelected then maps the
 * selected index back to one of them and keeps it in baseRepliedFragment as the current page.
 */
package com.dalvebex.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.fragment.BaseRepliedFragment;
import com.dalvebex.fragment.RepliedFragment;
import com.dalvebex.fragment.ReplingFragment;
import com.dalvebex.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 管理评论
 */
public class TrafficRepliedAct extends SuperActivity implements ViewPager.OnPageChangeListener {

	/** 滑动控件 **/
	private AbSlidingTabView mAbSlidingTabView;
	private String TAG = "TrafficRepliedAct";
	private RepliedFragment repliedFragment;
	private ReplingFragment replingFragment;
	private BaseRepliedFragment baseRepliedFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.repliedact);
		setTitleText("管理评论");
		initSlidingView();
	}

	/**
	 * 初始化滑动控件
	 */
	private void initSlidingView() {
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
		// A limit of 2 keeps both pages alive off screen, so swiping between the two tabs does not
		// destroy and rebuild a fragment.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(2);

		repliedFragment = new RepliedFragment();

		replingFragment = new ReplingFragment();
		// Page 0 is the one shown first, so the current fragment starts as the unreplied one.
		baseRepliedFragment = replingFragment;
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(replingFragment);
		mFragments.add(repliedFragment);
		// Tab titles pair with mFragments by index: 未回复 goes with replingFragment at 0 and 已回复
		// with repliedFragment at 1.
		List<String> tabTexts = new ArrayList<String>();

		tabTexts.add("未回复");
		tabTexts.add("已回复");

		mAbSlidingTabView.setTabTextColor(Color.BLACK);
		mAbSlidingTabView.setTabTextSize(25);
		mAbSlidingTabView.setTabSelectColor(Color.rgb(50, 204, 254));
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.search_text_bg);
		mAbSlidingTabView.addItemViews(tabTexts, mFragments);
		mAbSlidingTabView.setTabPadding(20, 0, 20, 5);
		// Registers this activity so that onPageSelected runs on every tab change.
		mAbSlidingTabView.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int currPage) {
		// Index 0 selects the unreplied list and 1 the replied list, and any other index falls
		// back to the replied list. execute runs on every switch, so going back to a tab loads it
		// again.
		switch (currPage) {
		case 0:
			baseRepliedFragment = replingFragment;
			baseRepliedFragment.execute();
			break;
		case 1:
			baseRepliedFragment = repliedFragment;
			baseRepliedFragment.execute();
			break;
		default:
			baseRepliedFragment = repliedFragment;
			baseRepliedFragment.execute();
			break;
		}
	}
}
