/*
 * Shows the current user's own shop on the seller details layout, titled "我的店铺". The ShopRequest
 * is keyed by the session id from TrafficApplication rather than by an id from the intent. When
 * the response arrives, ShopResponse parses it into shopInfo. A result of 0 fills the name,
 * rating, order count, address, image and expandable list; any other result shows the server
 * description in a toast. The call and introduction buttons use shopInfo and do nothing until a
 * response has set it.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.adapter.ExpandAdapterBussiness;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.http.BitmapCache;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.shop.ShopInfo;
import com.dalvebex.webservice.shop.ShopRequest;
import com.dalvebex.webservice.shop.ShopResponse;

import org.ksoap2.serialization.SoapObject;

/**
 * 商家详情
 * 
 */
public class ShopDetailsActivity extends SuperActivity {
	private NetworkImageView imageView;
	private TextView seller_name,title;
	private RatingBar rating;
	private ExpandableListView mListView = null;
	private ExpandAdapterBussiness mAdapter = null;
	private TextView address;
	private TextView turnover;
	protected static final String TAG = "ShopDetailsActivity";
	private ImageButton sellers_call_phone;
	private ShopInfo shopInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.seller_details_activity);
		getTitleBar().setVisibility(View.GONE);
		hideTitleLayout();
		title=(TextView) findViewById(R.id.title);
		title.setText("我的店铺");
		findViewById(R.id.seller_details_map).setOnClickListener(l);
		findViewById(R.id.seller_details_back).setOnClickListener(l);
		findViewById(R.id.sellers_call_phone).setOnClickListener(l);
		findViewById(R.id.seller_introduce).setOnClickListener(l);

		imageView = (NetworkImageView) findViewById(R.id.seller_image);
		seller_name = (TextView) findViewById(R.id.seller_name);
		mListView = (ExpandableListView) findViewById(R.id.expandableListView);
		rating = (RatingBar) findViewById(R.id.rating);
		turnover = (TextView) findViewById(R.id.turnover);
		sellers_call_phone = (ImageButton) findViewById(R.id.sellers_call_phone);
		address = (TextView) findViewById(R.id.address);
		sellers_call_phone.setOnClickListener(l);

		// The dialog is shown before the request, and each listener callback below dismisses it.
		showProcessDialog();
		ShopRequest shopRequest=new ShopRequest(TrafficApplication.getSessionid(),request,response);
		shopRequest.execute();
		// FOCUS_AFTER_DESCENDANTS gives focusable views inside the rows priority over the list.
		mListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Returning false leaves the child click unhandled, so the list's default
				// behaviour still runs.
				return false;
			}
		});
	}
	
	RequestListener request=new RequestListener() {
		@Override
		public void onRequestError(int fusionCode, String httpDesc) {
			// A request error only logs and hides the dialog, leaving the layout defaults in
			// place.
			Log.d(TAG, fusionCode+"  soapObj.onRequestError()---->"+httpDesc);
			dismissProcessDialog();
		}
	};
	ResponseListener response=new ResponseListener() {
		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			Log.i(TAG, "onResponseComplete = "+soapObj.toString());
			ShopResponse shopResponse=new ShopResponse(soapObj);
			// shopInfo is stored before the result check, so the buttons use it even when the
			// result is not 0.
			shopInfo=(ShopInfo) shopResponse.execute();
			if (shopResponse.result==0) {
				if (shopInfo.getName()!=null) {
					seller_name.setText(shopInfo.getName());
				}
				// The evaluation is halved for the rating bar, so an evaluation of 10 shows 5
				// stars.
				rating.setRating(shopInfo.getEvaluation()/2);
				turnover.setText(String.valueOf(shopInfo.getOrder()));
				if (shopInfo.getLocation()!=null) {
					address.setText(shopInfo.getLocation());
				}
				// The default and error images are set before the URL, so the placeholder covers
				// both loading and failure.
				imageView.setDefaultImageResId(R.drawable.seller_default_image);
				imageView.setErrorImageResId(R.drawable.seller_default_image);
				
				if (shopInfo.getPicture()!=null) {
					// A fresh ImageLoader is built per response over the shared request queue and
					// bitmap cache.
					imageView.setImageUrl(shopInfo.getPicture(),
							new ImageLoader(VolleyUtil.getInstance(ShopDetailsActivity.this).getmQueue(), BitmapCache.getInstance()));
				}
				// The adapter receives the whole ShopInfo and derives the list sections from it.
				mAdapter = new ExpandAdapterBussiness(ShopDetailsActivity.this, shopInfo);
				mListView.setAdapter(mAdapter);

			}else {
				Toast.makeText(ShopDetailsActivity.this, shopResponse.description, Toast.LENGTH_LONG).show();
			}
		}
		@Override
		public void onResponseError(int httpErro, String httpDesc) {
			// An HTTP error hides the dialog without telling the user.
			dismissProcessDialog();
		}
	};

	/**
	 * The map, back, call and introduction views all share this listener, which dispatches on view
	 * id.
	 */
	View.OnClickListener l = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.seller_details_map:
				startActivity(new Intent(ShopDetailsActivity.this,MapActivity.class));
				break;
			case R.id.seller_details_back:
				finish();
				break;
			case R.id.sellers_call_phone:// 拨打商家电话
				// Until the shop has loaded there is no number to call.
				if (shopInfo==null) break;
				Intent intent = new Intent();
				// ACTION_CALL dials immediately; a telephone of "555" becomes "tel:555".
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse(String.format("tel:%s",
						shopInfo.getTelephone())));
				startActivity(intent);
				break;
			case R.id.seller_introduce:// 进入商家详细介绍
				if (shopInfo==null) break;
				// Five ShopInfo fields are handed to the introduction screen as extras.
				Intent mIntent=new Intent(ShopDetailsActivity.this,MineStoresActivity.class);
				mIntent.putExtra("service_time", shopInfo.getServiceTime());
				mIntent.putExtra("service_type", shopInfo.getItemStr());
				mIntent.putExtra("service_special", shopInfo.getSpecialsStr());
				mIntent.putExtra("service_introduction", shopInfo.getIntroduction());
				mIntent.putExtra("service_pics", shopInfo.getPics());
				startActivity(mIntent);
				break;

			default:
				break;
			}
		}
	};
}
