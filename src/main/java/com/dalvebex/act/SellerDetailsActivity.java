/*
 * Shows one shop's details, looked up by the integer "graber" extra. onCreate wires the views to
 * one shared click listener, shows the progress dialog and starts a ShopRequest that reports back
 * through the request and response listener fields. On a completed response, ShopResponse parses
 * the SoapObject into shopInfo. A result of 0 fills the header views and the expandable list, and
 * any other result shows the server description in a toast. The call and introduction buttons read
 * shopInfo, so they do nothing until a response has arrived.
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
public class SellerDetailsActivity extends SuperActivity {
	private NetworkImageView imageView;
	private TextView seller_name;
	private RatingBar rating;
	private ExpandableListView mListView = null;
	private ExpandAdapterBussiness mAdapter = null;
	private TextView address;
	private TextView turnover;
	protected static final String TAG = "SellerDetailsActivity";
	private ImageButton sellers_call_phone;
	private ShopInfo shopInfo;
	private int id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.seller_details_activity);
		getTitleBar().setVisibility(View.GONE);
		hideTitleLayout();
		// getInt returns 0 when the key is absent, so a missing extra requests shop "0".
		id=getIntent().getExtras().getInt("graber");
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

		// The dialog is shown before the request starts, and every listener callback below
		// dismisses it.
		showProcessDialog();
		ShopRequest shopRequest=new ShopRequest(String.valueOf(id),request,response);
		shopRequest.execute();
		// FOCUS_AFTER_DESCENDANTS lets views inside the rows take focus before the list itself
		// does.
		mListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Returning false reports the click as unhandled, so the list's default
				// child-click handling still runs.
				return false;
			}
		});
	}
	
	RequestListener request=new RequestListener() {
		@Override
		public void onRequestError(int fusionCode, String httpDesc) {
			// A failed request only logs and hides the dialog, so the views keep their layout
			// defaults.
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
			// shopInfo is assigned before result is checked, so the click handlers see the parsed
			// object whatever the result code.
			shopInfo=(ShopInfo) shopResponse.execute();
			if (shopResponse.result==0) {
				if (shopInfo.getName()!=null) {
					seller_name.setText(shopInfo.getName());
				}
				// The evaluation is halved before it is shown, so a score of 8 displays as 4
				// stars.
				rating.setRating(shopInfo.getEvaluation()/2);
				turnover.setText(String.valueOf(shopInfo.getOrder()));
				if (shopInfo.getLocation()!=null) {
					address.setText(shopInfo.getLocation());
				}
				// The placeholder is set before the URL, so it shows while the image loads and
				// when loading fails.
				imageView.setDefaultImageResId(R.drawable.seller_default_image);
				imageView.setErrorImageResId(R.drawable.seller_default_image);
				
				if (shopInfo.getPicture()!=null) {
					// Each response builds a new ImageLoader, but it shares the singleton request
					// queue and bitmap cache.
					imageView.setImageUrl(shopInfo.getPicture(),
							new ImageLoader(VolleyUtil.getInstance(SellerDetailsActivity.this).getmQueue(), BitmapCache.getInstance()));
				}
				// The adapter takes the whole ShopInfo and builds the expandable sections from it.
				mAdapter = new ExpandAdapterBussiness(SellerDetailsActivity.this, shopInfo);
				mListView.setAdapter(mAdapter);

			}else {
				Toast.makeText(SellerDetailsActivity.this, shopResponse.description, Toast.LENGTH_LONG).show();
			}
		}
		@Override
		public void onResponseError(int httpErro, String httpDesc) {
			// An HTTP error only hides the dialog and shows no message.
			dismissProcessDialog();
		}
	};

	/**
	 * One listener serves every clickable view and dispatches on the view id.
	 */
	View.OnClickListener l = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.seller_details_map:
				startActivity(new Intent(SellerDetailsActivity.this,MapActivity.class));
				break;
			case R.id.seller_details_back:
				finish();
				break;
			case R.id.sellers_call_phone:// 拨打商家电话
				// Until the shop has loaded there is no number to call.
				if (shopInfo==null) break;
				Intent intent = new Intent();
				// ACTION_CALL places the call at once rather than opening the dialer; a telephone
				// of "12345" becomes the URI "tel:12345".
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse(String.format("tel:%s",
						shopInfo.getTelephone())));
				startActivity(intent);
				break;
			case R.id.seller_introduce:// 进入商家详细介绍
				if (shopInfo==null) break;
				// Five ShopInfo fields are copied into extras for the introduction screen to read.
				Intent mIntent=new Intent(SellerDetailsActivity.this,MineStoresActivity.class);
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
