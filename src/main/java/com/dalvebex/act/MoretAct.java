/*
 * A personal-center screen that links each row of the aboutact layout to another screen, a dialer,
 * a logout confirmation or an app update check. Clicks are set up once in onCreate. The version
 * check flows through two shared listener fields: VersionRequest reports transport failures to
 * versionRequest and replies to versionResponse. The reply is parsed by AppUpdateResponse into a
 * VersionInfo, and the user either gets an update prompt or is told the app is current. Accepting
 * the prompt starts AppFileDownUtils, which reports to the handler field.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.dialog.LcAffirmBtnInterface;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.manager.R;
import com.dalvebex.passwd.CreateGesturePasswordActivity;
import com.dalvebex.passwd.GuideGesturePasswordActivity;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.AppFileDownUtils;
import com.dalvebex.webservice.version.AppUpdateResponse;
import com.dalvebex.webservice.version.VersionInfo;
import com.dalvebex.webservice.version.VersionRequest;

import org.ksoap2.serialization.SoapObject;

public class MoretAct extends BaseActivity {
	private LinearLayout gestures_layout, about_layout, privilegelayout, changePassword,
			mine_bussiness_layout, check_version_layout, managerReview;
	private Button exit;
	private TextView version;
	private ImageButton call;
	private String TAG = "MoretAct";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.aboutact);
		// Hides the inherited title bar and the inherited backIv icon, since this screen is a
		// top-level tab with no back navigation; the title text is still set for the base layout.
		getTitleBar().setVisibility(View.GONE);
		backIv.setVisibility(View.GONE);
		setTitleText("个人中心");
 
		showLogo();
		version = (TextView) findViewById(R.id.version);
		gestures_layout = (LinearLayout) findViewById(R.id.gestures_layout);
		about_layout = (LinearLayout) findViewById(R.id.about_layout);
		mine_bussiness_layout = (LinearLayout) findViewById(R.id.mine_bussiness_layout);
		managerReview = (LinearLayout) findViewById(R.id.managerReview);
		privilegelayout = (LinearLayout) findViewById(R.id.privilegelayout);
		exit = (Button) findViewById(R.id.exit);
		// Shows the installed versionName, or an empty label when getVersionName cannot find its
		// own package.
		version.setText(getVersionName());
		
		privilegelayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent forgetPassword = new Intent(MoretAct.this,
						HandBook.class);
				// The current session id is appended as the mid query parameter, so the page
				// HandBook loads is tied to the logged-in session.
				forgetPassword.putExtra(
						"html",
						"https://www.service-host.example/activity/xiche/phone?mid="
								+ TrafficApplication.getSessionid() + "&aid=1");
				forgetPassword.putExtra("title", "优惠活动");
				startActivity(forgetPassword);
			}
		});
		call = (ImageButton) findViewById(R.id.call);
		call.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in, so the user still
				// confirms the call and no call permission is used.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel://000-00000000"));
				startActivity(intent);
			}
		});
		mine_bussiness_layout.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				startActivity(new Intent(MoretAct.this, ShopDetailsActivity.class));
			}
		});
		check_version_layout=(LinearLayout)findViewById(R.id.check_version_layout);
		check_version_layout.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				// This local variable shadows the version TextView field. The installed version is
				// sent, and the reply arrives asynchronously in versionResponse, or in
				// versionRequest on failure.
				VersionRequest version=new VersionRequest(TrafficApplication.getVersion(MoretAct.this) , versionRequest, versionResponse);
				version.execute();
			}
		});
		managerReview.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				startActivity(new Intent(MoretAct.this,TrafficRepliedAct.class));
			}
		});
		gestures_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				// Without a saved gesture pattern the user is sent to the guide screen; otherwise
				// to the create screen to set a new one.
				if (!TrafficApplication.getInstance().getLockPatternUtils()
						.savedPatternExists()) {
					intent = new Intent(MoretAct.this,
							GuideGesturePasswordActivity.class);
				} else {
					intent = new Intent(MoretAct.this,
							CreateGesturePasswordActivity.class);
				}
				startActivity(intent);
			}
		});
		about_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoretAct.this, AboutActivity.class);
				startActivity(intent);
			}
		});
		exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LcAffirmDialog lc = new LcAffirmDialog(MoretAct.this);
				lc.setAffirmBtnListener("确认", "取消", new LcAffirmBtnInterface() {

					
					public void noAcceptOnClickListener(View v) {

					}

					
					public void acceptOnClickListener(View v) {
						// Runs only on the confirm button. The app state is cleared through
						// exitApp(false) before LoginAct is started, so the login screen begins
						// without a session; cancelling leaves everything unchanged.
						TrafficApplication.getInstance().exitApp(false);
						
						startActivity(new Intent(MoretAct.this, LoginAct.class));
						
					}
				});

				lc.setTitle("提示");
				lc.setMessage("确认退出？");
				lc.show();

			}
		});
		changePassword = (LinearLayout) findViewById(R.id.changePassword_layout);
		changePassword.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent changePasswordIntent = new Intent(MoretAct.this,
						ChangePasswordActivity.class);
				// Request code 3 tags this launch so that any result can be matched to the
				// password change.
				startActivityForResult(changePasswordIntent, 3);
			}
		});

	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/*
	 * 获取本地版本号
	 */
	private String getVersionName() {
		// Reads the versionName of this app's own package with no extra flags;
		// NameNotFoundException is caught and yields an empty string rather than null.
		PackageManager pm = this.getPackageManager();
		String versionname;
		try {
			PackageInfo packInfo = pm.getPackageInfo(this.getPackageName(), 0);
			versionname = packInfo.versionName;
		} catch (NameNotFoundException e) {
			versionname = "";
			e.printStackTrace();
		}
		return versionname;
	}
	

	/**
	 * Handles transport failures of the version check: logs the code and message, then closes any
	 * progress dialog.
	 */
	RequestListener versionRequest = new RequestListener() {
		
		public void onRequestError(int fusionCode, String error) {
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->" + error);
			dismissProcessDialog();
		}
	};
	ResponseListener versionResponse = new ResponseListener() {
		
		public void onResponseComplete(int fusionCode, final SoapObject soapObj) {
			dismissProcessDialog();
			Log.d(TAG, fusionCode + "  soapObj.onRequestError()---->" + soapObj.toString());
			AppUpdateResponse des=new AppUpdateResponse(soapObj);
			// The parsed VersionInfo is captured as final so the accept callback below can read
			// its download URL later.
			final VersionInfo versionInfo=  (VersionInfo) des.execute();
			
			// A result of 0 is treated as "a newer version exists" and shows a yes/no prompt; any
			// other result shows a SweetAlertDialog saying the installed version is the latest.
			if(des.result==0){
				LcAffirmDialog lcAffirmDialog=new LcAffirmDialog(MoretAct.this);
				lcAffirmDialog.setMessage("检查到新版本，是否需要更新？");
				lcAffirmDialog.setAffirmBtnListener("确定","取消", new LcAffirmBtnInterface() {
					
					@Override
					public void noAcceptOnClickListener(View v) {
						
					}
					
					@Override
					public void acceptOnClickListener(View v) {
						
						// Downloads from the URL in the parsed VersionInfo, saving the file as
						// traffic.apk, and passes this activity's handler for its messages.
						AppFileDownUtils file=new AppFileDownUtils(MoretAct.this,handler,versionInfo.getUrl(),"traffic.apk");
						file.start();
						
					}
				});
				lcAffirmDialog.show();
			}else{
				SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(MoretAct.this, 2);
				sweetAlertDialog.setTitleText("检查版本").setContentText("当前已经是最新版本!").show();
			}
			
		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			
		}

	};

	/**
	 * Receives the downloader's messages but only defers to the default Handler behaviour, so
	 * nothing on screen changes as they arrive.
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
		}
		
	};
	
}
