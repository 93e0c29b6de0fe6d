/*
 * Fills a grid with network images, one per name in descs. Each image is loaded through Volley
 * from url joined with that name and opens full size in a PictureDialog when tapped.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.dialog.PictureDialog;
import com.dalvebex.http.BitmapCache;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;

public class GridPhotoAdapter extends BaseAdapter {

	private static final String TAG = "GridPhotoAdapter";

	private Context context;
	String[] descs;
	String url;

	public GridPhotoAdapter(Context context, String url, String[] descs) {
		this.context = context;
		this.descs = descs;
		this.url = url;
	}

	@Override
	public int getCount() {
		// A null descs gives an empty grid.
		return descs != null ? descs.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return descs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.photoitem, null);
			holder = new ViewHolder();
			holder.photo = (NetworkImageView) convertView.findViewById(R.id.photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.photo.setDefaultImageResId(R.drawable.seller_default_image);
		holder.photo.setErrorImageResId(R.drawable.seller_default_image);
		// The base url and the name are joined with no separator in between, so url must already
		// end with any separator the path needs.
		String photo = url + descs[position];
		// A new ImageLoader is built on each bind, but every one shares the app's Volley queue and
		// the BitmapCache singleton.
		holder.photo.setImageUrl(photo, new ImageLoader(VolleyUtil.getInstance(context).getmQueue(), BitmapCache.getInstance()));
		final ViewHolder clickHolder = holder;
		holder.photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog gets whatever drawable the view holds at the moment of the tap, which
				// is the default image until the download completes.
				PictureDialog dialog = new PictureDialog(context,clickHolder.photo.getDrawable());
				dialog.show();
			}
		});
		return convertView;
	}

	class ViewHolder {
		NetworkImageView photo;
	}
}
