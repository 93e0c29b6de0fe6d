package com.dalvebex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a header row for pull-to-refresh and a footer row for load-more. Pulling the top of
 * the list down far enough and letting go asks the listener to refresh; clicking the footer, or
 * pushing the end of the list up far enough, asks it for more. Item positions count the header.
 */
public class XListView extends ListView {
	private static final float PULL_DP = 60;
	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private String refreshTime = "";
	private float downY = -1;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, padding, 0, padding);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, padding, 0, padding);
		footer.setText("查看更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footer, null, false);
		footer.setVisibility(GONE);
		updateHeader();
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		header.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Shows the header in its refreshing state, as when a pull was let go. */
	public void startRefresh() {
		refreshing = true;
		updateHeader();
	}

	public void stopRefresh() {
		refreshing = false;
		updateHeader();
	}

	public void stopLoadMore() {
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeader();
	}

	private void updateHeader() {
		header.setText((refreshing ? "正在刷新..." : "下拉刷新") + (refreshTime.length() > 0 ? "\n最后更新: " + refreshTime : ""));
	}

	private void refresh() {
		startRefresh();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void loadMore() {
		if (pullLoadEnable && listener != null) {
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float pulled = downY < 0 ? 0 : (event.getY() - downY) / getResources().getDisplayMetrics().density;
				downY = -1;
				if (pullRefreshEnable && pulled > PULL_DP && getFirstVisiblePosition() == 0) {
					refresh();
				} else if (pulled < -PULL_DP && getLastVisiblePosition() >= getCount() - 1) {
					loadMore();
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}
}
