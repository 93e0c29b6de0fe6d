/*
 * Binds a list of MerchantTakenInfo records to rows of the business_item layout for a list view.
 * getView inflates a row once, keeps its child views in a ViewHolder stored as the view's tag, and
 * then sets every field on each bind, so a recycled row carries nothing over from the merchant it
 * showed before. The photo is fetched through Volley with a shared bitmap cache. Two rows of five
 * icons are switched on from comma lists in the record. notifyDataSetChanged(List) swaps in a new
 * list and redraws.
 */
package com.dalvebex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.http.BitmapCache;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.merchanttaken.MerchantTakenInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantTakenAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Held by reference, not copied. It may be null, and getCount treats null as an empty list.
	 */
	private List<MerchantTakenInfo> data;
	class ViewHolder{
		 TextView name;
		 RatingBar mRatingBar;
		 TextView distance;
		 NetworkImageView photo;
		 TextView monthCount;
		 TextView makeoffers;
		 /**
		  * Two fixed rows of five icons. getView fills index 0 to 4 in the order of the layout ids
		  * it looks up, and the special and items lists pick entries by that index.
		  */
		 ImageView[] topMark = new ImageView[5], bottomMark = new ImageView[5];
	}
	private static final String TAG="MerchantTakenAdapter";
	
	public MerchantTakenAdapter(Context context,ArrayList<MerchantTakenInfo> merchants) {
		this.context=context;
		this.data=merchants;
	}
 
	@Override
	public int getCount() {
		// A null list and an empty list both give 0, so the list view asks for no rows while the
		// list is null.
		if (data!=null && !data.isEmpty()) {
			 return data.size();
		}
		 return 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a fresh row is inflated and has its views looked up. A recycled row reuses the
		// holder from its tag, which is why every field below must be set again on each call.
		if (convertView==null) {
			convertView= LayoutInflater.from(context).inflate(R.layout.business_item, null);
			holder=new ViewHolder();
			 holder.name = (TextView) convertView.findViewById(R.id.name);
			 holder.distance = (TextView) convertView.findViewById(R.id.distance);
			 holder.photo = (NetworkImageView) convertView.findViewById(R.id.carwash_item_image);
			 holder.monthCount= (TextView) convertView.findViewById(R.id.month_count);
			 holder.makeoffers= (TextView) convertView.findViewById(R.id.makeoffers);
			 holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.rating);
			 holder.distance = (TextView) convertView.findViewById(R.id.distance);
			 
			 holder.topMark[0] = (ImageView) convertView.findViewById(R.id.carwash_dao);
		        holder.topMark[1] = (ImageView) convertView.findViewById(R.id.carwash_dan);
		        holder.topMark[2] = (ImageView) convertView.findViewById(R.id.carwash_ren);
		        holder.topMark[3] = (ImageView) convertView.findViewById(R.id.carwash_zhe);
		        holder.topMark[4] = (ImageView) convertView.findViewById(R.id.carwash_dai);
		        holder.bottomMark[0] = (ImageView) convertView.findViewById(R.id.carwash_xi);
		        holder.bottomMark[1] = (ImageView) convertView.findViewById(R.id.carwash_xiu);
		        holder.bottomMark[2] = (ImageView) convertView.findViewById(R.id.carwash_shi);
		        holder.bottomMark[3] = (ImageView) convertView.findViewById(R.id.carwash_bao);
		        holder.bottomMark[4] = (ImageView) convertView.findViewById(R.id.carwash_jiu);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(data.get(position).getName());
		holder.monthCount.setText("月成交量："+data.get(position).getOrder());
		// A recycled row is cleared of the previous merchant's distance and quote.
		if (!TextUtils.isEmpty(data.get(position).getDistance())) {
			holder.distance.setText(data.get(position).getDistance());
		} else {
			holder.distance.setText("");
		}
		if (!TextUtils.isEmpty(data.get(position).getPrice())) {
			holder.makeoffers.setText("报价 : "+data.get(position).getPrice());
		} else {
			holder.makeoffers.setText("");
		}
		// The evaluation is halved for the rating bar, e.g. an evaluation of 8 sets a rating of 4.
		holder.mRatingBar.setRating(data.get(position).getEvaluation()/2);
		final String[] pictures = data.get(position).getPicture();
		holder.photo.setDefaultImageResId(R.drawable.seller_default_image);
		holder.photo.setErrorImageResId(R.drawable.seller_default_image);
		// Only the first picture URL is loaded. The default and error images show the seller
		// placeholder while loading and on failure.
		if (pictures!=null) {
			holder.photo.setImageUrl(pictures[0], new ImageLoader(VolleyUtil.getInstance(context).getmQueue(), BitmapCache.getInstance()));
		} else {
			// With no picture a null URL shows the placeholder instead of the previous photo.
			holder.photo.setImageUrl(null, null);
		}
	        // special is a comma list of 1-based positions, so "1,3" shows topMark[0] and
	        // topMark[2]. A non-number or a value outside 1..5 throws, is logged and ends the
	        // loop. Marks shown before it stay visible. A recycled row first hides them all.
	        for (int i = 0; i < holder.topMark.length; i++) {
	            holder.topMark[i].setVisibility(View.GONE);
	            holder.bottomMark[i].setVisibility(View.GONE);
	        }
	        try {
	            String[] specials = data.get(position).getSpecial().split(",");
	            for (int i = 0; i < specials.length; i++) {
	                holder.topMark[Integer.valueOf(specials[i]) - 1].setVisibility(View.VISIBLE);
	            }
	        } catch (Exception e) {
	            Log.e(TAG, "MerchantTakenAdapter exception:" + e.toString());
	        }
	        // items follows the same 1-based rule for bottomMark, e.g. "2" shows bottomMark[1]. It
	        // has its own try, so a bad special list still lets the bottom marks show. A null list
	        // throws on split, is logged and shows no marks.
	        try {
	            String[] items = data.get(position).getItems().split(",");
	            for (int i = 0; i < items.length; i++) {
	                holder.bottomMark[Integer.valueOf(items[i]) - 1].setVisibility(View.VISIBLE);
	            }
	        } catch (Exception e) {
	            Log.e(TAG, "MerchantTakenAdapter exception:" + e.toString());
	        }
		return convertView;
	}
	 public void notifyDataSetChanged(List<MerchantTakenInfo> merchants) {
	        // The list is replaced by reference and the base class then tells the attached view to
	        // redraw. Passing null makes getCount report 0.
	        data = merchants;
	        super.notifyDataSetChanged();
	    }
	 

}
