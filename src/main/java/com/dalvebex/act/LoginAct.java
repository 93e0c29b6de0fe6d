/*
 * Collects a user name and password, sends them to a SOAP login service, and on success stores
 * them and opens the main screen. onCreate prefills the fields from the name, password and
 * remember flag held by TrafficApplication. The checkbox writes its flag back at once. A login
 * click checks the inputs, shows a progress dialog and runs LoginRequest with the request and
 * response listener fields, and those listeners close the dialog. Register opens RegisterAct for a
 * result and then refills both fields from stored values. Forget-password opens HandBook on a web
 * page.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.MD5;
import com.dalvebex.webservice.acount.MineAcount;
import com.dalvebex.webservice.login.LoginRenponse;
import com.dalvebex.webservice.login.LoginRequest;

import org.ksoap2.serialization.SoapObject;

public class LoginAct extends SuperActivity implements View.OnClickListener {

	private EditText user_name, user_pwd;
	/**
	 * A snapshot of the inputs taken when login is pressed. The response callback saves these
	 * copies later, so edits made while the request runs are not what gets stored.
	 */
	private String user_name_txt, user_pwd_txt;
	private Button login;
	private CheckBox remeber_pwd;

	private TextView forget_txt;
	private String username = "";
	private String userpwd = "";
	/**
	 * Loaded once in onCreate and used only there, to decide whether the stored password is shown.
	 */
	private boolean isRemember = false;

	private final String TAG = "LoginAct";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.act_login);
		getTitleBar().setVisibility(View.GONE);

		hideTitleLayout();
		setTitleText(getString(R.string.login));

		username = TrafficApplication.getInstance().getUserName(this);
		userpwd = TrafficApplication.getInstance().getUserPwd(this);
		isRemember = TrafficApplication.getInstance().isRememberPwd(this);

		login = (Button) findViewById(R.id.login);
		remeber_pwd = (CheckBox) findViewById(R.id.remeber_pwd);
		user_name = (EditText) findViewById(R.id.user_name);
		user_pwd = (EditText) findViewById(R.id.user_pwd);
		forget_txt = (TextView) findViewById(R.id.forget_txt);

		// The checkbox is set before its listener is attached, so this first setChecked does not
		// write the flag back to the application.
		remeber_pwd.setChecked(isRemember);

		remeber_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				TrafficApplication.getInstance().setRememberPwd(isChecked, LoginAct.this);
			}
		});

		user_name.setText(username);

		// With remember off, the password box is cleared even when a stored password exists.
		if (isRemember)
			user_pwd.setText(userpwd);
		else
			user_pwd.setText("");

		login.setOnClickListener(this);
		forget_txt.setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			doJsonRequest();
			break;
		case R.id.register:
			Intent intent = new Intent(this, RegisterAct.class);
			// 1101 is the request code that onActivityResult matches to refill the fields.
			startActivityForResult(intent, 1101);
			break;
		case R.id.forget_txt:
			Intent forgetPassword = new Intent(this, HandBook.class);
			forgetPassword.putExtra("html", "http://www.carservice.example/wxchangepass/12341234123");
			forgetPassword.putExtra("title", "忘记密码");
			startActivity(forgetPassword);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code refills the fields, including a cancelled registration. The password is
		// filled whatever the remember checkbox says.
		if (requestCode == 1101) {
			username = TrafficApplication.getInstance().getUserName(this);
			userpwd = TrafficApplication.getInstance().getUserPwd(this);
			user_name.setText(username);
			user_pwd.setText(userpwd);
		}

	}

	/**
	 * Reads both fields and rejects blanks with a toast. Otherwise it shows the dialog and starts
	 * LoginRequest with the listener fields, and whichever callback fires closes the dialog.
	 */
	private void doJsonRequest() {
		user_name_txt = user_name.getText().toString();
		user_pwd_txt = user_pwd.getText().toString();
		// An empty or whitespace-only name or password stops here, before the dialog opens.
		if (user_name_txt == null || user_name_txt.trim().equals("")) {
			Toast.makeText(this, getString(R.string.user_empty), Toast.LENGTH_LONG).show();
			return;
		}

		if (user_pwd_txt == null || user_pwd_txt.trim().equals("")) {
			Toast.makeText(this, getString(R.string.pwd_empty), Toast.LENGTH_LONG).show();
			return;
		}
		showProcessDialog();

		// Only the MD5.get32MD5Str form of the password is sent.
		LoginRequest login = new LoginRequest(user_name_txt, MD5.get32MD5Str(user_pwd_txt), request, response);
		login.execute();
	}

	/** 登录请求回调 **/
	RequestListener request = new RequestListener() {
		@Override
		public void onRequestError(int errorCode, String desc) {
			Log.d(TAG, errorCode + "  soapObj.onRequestError()---->" + desc);
			dismissProcessDialog();
		}
	};

	/** 登录响应回调 **/
	ResponseListener response = new ResponseListener() {

		@Override
		public void onResponseComplete(int fusionCode, SoapObject soapObj) {
			dismissProcessDialog();
			LoginRenponse login = new LoginRenponse(soapObj);
			MineAcount acount = (MineAcount) login.execute();
			Toast.makeText(LoginAct.this, login.getDescription(), Toast.LENGTH_LONG).show();

			// A result of 0 means success. The name is saved, the password only while remember is
			// checked, then the main screen opens. finish() keeps Back from returning here.
			if (login.result == 0) {
				TrafficApplication.getInstance().setUserName(user_name_txt, LoginAct.this);
				TrafficApplication.getInstance().setUserPwd(user_pwd_txt, LoginAct.this);

				startActivity(new Intent(LoginAct.this, TrafficAct.class));
				finish();
			}

		}

		@Override
		public void onResponseError(int errocode, String errodesc) {
			dismissProcessDialog();
		}
	};

}
