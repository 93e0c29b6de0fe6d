/*
 * Shows the account screen: the balance, today's and this month's income, a ratio progress ring,
 * and two tabbed record lists (earnings and settlements) that are queried by a selected date. On
 * create it builds the tabs, wires the date picker and search button, and sends a version check
 * that may offer an APK download. Every resume sends a login request with the stored name and the
 * MD5-hashed password, and the response is parsed into a MineAcount that fills the summary views.
 * The page listener keeps currAcountFragment on the visible tab, so the search button runs only
 * that tab's query.
 */
package com.dalvebex.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.dialog.DatepikerDialog;
import com.dalvebex.dialog.LcAffirmBtnInterface;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.fragment.AcountEarnFragment;
import com.dalvebex.fragment.AcountExpendFragment;
import com.dalvebex.fragment.BaseAcountFragment;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.AppFileDownUtils;
import com.dalvebex.utils.MD5;
import com.dalvebex.view.RoundProgressBar;
import com.dalvebex.webservice.acount.MineAcount;
import com.dalvebex.webservice.login.LoginRenponse;
import com.dalvebex.webservice.login.LoginRequest;
import com.dalvebex.webservice.version.AppUpdateResponse;
import com.dalvebex.webservice.version.VersionInfo;
import com.dalvebex.webservice.version.VersionRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class TrafficAcountAct extends BaseActivity implements BaseAcountFragment.OnDateChangeListener,ViewPager.OnPageChangeListener{

	private String TAG = "TrafficAcountAct";
	private TextView slectDate;//日期
	private TextView balance;//余额	
	private TextView todayIncome;//今日收入
	private TextView moonthIncome;//本月收入
	private RoundProgressBar roundProgressBar;//进度条
	private ImageButton dateSearcher;//查询
	
	/**
	 * Formats today's date as the first slectDate text; the picker later writes year, month and
	 * day joined by dashes in the same order.
	 */
	SimpleDateFormat sDateFormat   =  new  SimpleDateFormat("yyyy-MM-dd");     
	
	/**
	 * Callbacks for the version check sent at the end of onCreate; a request error only logs and
	 * closes the progress dialog.
	 */
	RequestListener versionRequest = new RequestListener() {

		@Override
		public void onRequestError(final int fusionCode, final String exception) {
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"+ exception);
			dismissProcessDialog();
		}		
	};	    
	ResponseListener versionResponse = new ResponseListener() {

		@Override
		public void onResponseComplete(final int fusionCode, final SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"+ soapObj.toString());
			AppUpdateResponse response = new AppUpdateResponse(soapObj);
			final VersionInfo versionInfo  =  (VersionInfo) response.execute();
			// A result of 0 from AppUpdateResponse is the only case that shows the update dialog;
			// declining it does nothing.
			if (response.result == 0) {
				 LcAffirmDialog lcAffirmDialog = new  LcAffirmDialog(TrafficAcountAct.this);
					lcAffirmDialog.setMessage("检查到新版本，是否需要更新？");
					lcAffirmDialog.setAffirmBtnListener("确定", "取消",
							new LcAffirmBtnInterface() {
								
								@Override
								public void noAcceptOnClickListener(View v) {
								
								}
								
								@Override
								public void acceptOnClickListener(View v) {
									// Downloads from the URL in the parsed VersionInfo into a file
									// named traffic.apk, passing this activity's handler to the
									// downloader.
									AppFileDownUtils file = new AppFileDownUtils(TrafficAcountAct.this,handler, versionInfo.getUrl(),"traffic.apk");
									file.start();
								}
							});
					
					lcAffirmDialog.show();
			}
			
		}

		@Override
		public void onResponseError(final int errocode, final String errodesc) {

		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setClientContentView(R.layout.mineacount);	
		// Hides the back arrow from BaseActivity; TrafficAct hosts this screen as a tab.
		backIv.setVisibility(View.GONE);
		setTitleText("我的订单");
		showLogo();
		// Must run before the search button can be pressed, because it sets currAcountFragment,
		// which the click handler dereferences.
		initSlidingView();
		slectDate = (TextView) findViewById(R.id.slectDate);
		// Seeds the date with today so dateChange() has a value before any pick.
		slectDate.setText(sDateFormat.format(new Date()));
		balance = (TextView) findViewById(R.id.balance);
		todayIncome =(TextView) findViewById(R.id.todayIncome);
		moonthIncome = (TextView) findViewById(R.id.moonthIncome);
		roundProgressBar=(RoundProgressBar) findViewById(R.id.roundProgressBar);
		dateSearcher = (ImageButton) findViewById(R.id.dateSearcher);
		slectDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		         DatepikerDialog datePicker=new DatepikerDialog(TrafficAcountAct.this);
		         datePicker.show();
		         datePicker.setTitle("日期选择");
				 datePicker.setOnSelctDateListener(new DatepikerDialog.OnSelctDateListener() {
					
					@Override
					public void onSelect(String year, String moonth, String day) {
						// Only updates the shown text; the query is not rerun until dateSearcher
						// is pressed.
						String date = String.format("%s-%s-%s", year,moonth,day);
						slectDate.setText(date);
					}
				});
			}
		});	
		dateSearcher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Runs only the visible tab's query; the fragments were given this activity as
				// their OnDateChangeListener and read the date back through dateChange().
				currAcountFragment.execute();
			}
		});
	    	// The version check runs once per creation, not on each resume.
	    	VersionRequest version = new VersionRequest(TrafficApplication.getVersion(this), versionRequest, versionResponse);
	    	version.execute();
	}
	private AbSlidingTabView mAbSlidingTabView;
	private View filter_btn;
	private LayoutInflater mLayoutInflater;
	private AcountEarnFragment mAcountEarnFragment;
	private AcountExpendFragment mAcountExpendFragment;
	private BaseAcountFragment currAcountFragment;
	private void initSlidingView(){
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
		mLayoutInflater = LayoutInflater.from(this);
		// With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
		// recreate either one.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(2);
		mAcountEarnFragment = new AcountEarnFragment();
		mAcountEarnFragment.setOnDateChangeListener(this);
		
		mAcountExpendFragment = new AcountExpendFragment();
		mAcountExpendFragment.setOnDateChangeListener(this);
		
		// Page 0 is shown first, so the earnings fragment starts as the current one.
		currAcountFragment = mAcountEarnFragment ;
		//将Fragment加入集合中
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(mAcountEarnFragment);
		mFragments.add(mAcountExpendFragment);
		//将名称加载tab集合
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("收入记录");		
		tabTexts.add("结算记录");
	
		
		// The inflated filter layout is added to the tab view after the tabs, with no click
		// handling attached here.
		filter_btn = mLayoutInflater.inflate(R.layout.filter,null);
		
		
		
		mAbSlidingTabView.setTabTextColor(Color.BLACK);
		mAbSlidingTabView.setTabTextSize(25);
		mAbSlidingTabView.setTabSelectColor(Color.rgb(0x32, 0xcc, 0xfe));
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.search_text_bg);
		
		
		
		// Tabs and fragments pair by list index: 0 is earnings and 1 is settlements, and
		// onPageSelected relies on this order.
		mAbSlidingTabView.addItemViews(tabTexts, mFragments);		
		mAbSlidingTabView.setTabPadding(20, 0, 20, 5);
		
		mAbSlidingTabView.addView(filter_btn);
		
		mAbSlidingTabView.setOnPageChangeListener(this);
	
		
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	@Override
	protected void onResume() {		
		super.onResume();
		// Refreshes the summary on every resume, including the first one after onCreate and each
		// return to this tab.
		doJsonRequest();
	}	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	/**
	 * 查询账户信息的请求回调
	 * 
	 */
	RequestListener request = new RequestListener() {

		@Override
		public void onRequestError(final int fusionCode, final String exception) {
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->"+ exception);
			dismissProcessDialog();
			

		}
	};
	/**
	 * Every branch closes the progress dialog first. On result 0 the balance comes from
	 * getCouprice, the ring from getRatio, and the two income texts from the day and month prices;
	 * any other result shows the server's description in a toast.
	 */
	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseComplete(final int fusionCode, final SoapObject soapObj) {
			dismissProcessDialog();
			LoginRenponse login = new LoginRenponse(soapObj);
			MineAcount mineAcount = (MineAcount) login.execute();
			if (login.result == 0) {
				balance.setText(String.valueOf(mineAcount.getCouprice()));
				roundProgressBar.setProgress(mineAcount.getRatio());
				todayIncome.setText("今日收入: "+mineAcount.getDayprice());
				moonthIncome.setText("本月收入: "+mineAcount.getMonprice());
			}else {
				Toast.makeText(TrafficAcountAct.this,login.getDescription(), Toast.LENGTH_LONG).show();
			}		
		}

		@Override
		public void onResponseError(final int errocode, final String errodesc) {			
			dismissProcessDialog();
		}
	};
	private void doJsonRequest() {	
		String user_name_txt = TrafficApplication.getInstance().getUserName(this);
		String user_pwd_txt = TrafficApplication.getInstance().getUserPwd(this);
		showProcessDialog();
		// The password goes out as an MD5 digest string; the progress dialog shown above is closed
		// by whichever callback fires.
		LoginRequest login = new LoginRequest(user_name_txt,MD5.get32MD5Str(user_pwd_txt), request, response);
		login.execute();
	}
       
	@Override
	public String dateChange() {		
		// Returns whatever text slectDate currently shows, whether it is today's date or a picked
		// one.
		return slectDate.getText().toString();
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		// Unknown indexes fall back to the earnings fragment, so currAcountFragment is never null
		// after a page change.
		switch (index) {
		case 0:
			currAcountFragment = mAcountEarnFragment ;
			break;
		case 1:
			currAcountFragment = mAcountExpendFragment;
			break;
		default:
			currAcountFragment = mAcountEarnFragment ;
			break;
		}
	}
	
	
	
	 /**
	  * Handler given to the APK downloader; its handleMessage adds nothing beyond the default.
	  */
	 Handler handler = new Handler()
	  { 
	     @Override
	     public void handleMessage(Message msg)
	     {
	         super.handleMessage(msg);

	     }
	 };
}
