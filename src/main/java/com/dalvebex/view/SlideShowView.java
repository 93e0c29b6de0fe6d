/*
 * initData stores the urls and sets a pager adapter that builds one NetworkImageView per page,
 * loading its picture through a Volley ImageLoader on the shared queue and bitmap cache. The next
 * runnable is scheduled on the main looper when the view is attached and removed when it is
 * detached. While it runs, it advances the pager and reschedules itself every four seconds.
 */
package com.dalvebex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.http.BitmapCache;
import com.dalvebex.http.VolleyUtil;

/**
 * A carousel of pictures loaded from their addresses, turning to the next every few seconds while
 * it is on screen.
 */
public class SlideShowView extends FrameLayout {
	private static final long INTERVAL_MS = 4000;
	private final ViewPager viewPager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Starts empty so the runnable and adapter see zero pages before initData.
	 */
	private String[] urls = new String[0];
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			// With zero or one page nothing turns, which also keeps the modulo off a zero length,
			// but the runnable still reschedules itself.
			if (urls.length > 1) {
				// The modulo wraps from the last page to the first: with 3 urls, page 2 goes to 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.length);
			}
			handler.postDelayed(this, INTERVAL_MS);
		}
	};

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void initData(String[] urls) {
		this.urls = urls;
		final ImageLoader imageLoader = new ImageLoader(VolleyUtil.getInstance(getContext()).getmQueue(),
				BitmapCache.getInstance());
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return SlideShowView.this.urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				NetworkImageView image = new NetworkImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageUrl(SlideShowView.this.urls[position], imageLoader);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages built in instantiateItem are taken out of the container here when the
				// pager drops them.
				container.removeView((View) object);
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.postDelayed(next, INTERVAL_MS);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
