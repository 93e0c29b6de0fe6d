/*
 * Registers a new account from a form of login and bank details. A click runs requestData, which
 * checks the fields in a fixed order and stops at the first empty or mismatched one with a toast.
 * If all checks pass, it posts every field as a Volley request to the engine's register URL. The
 * activity itself receives the reply: onResponse shows the server message, and on status 1 it
 * saves the name and password in the application, returns result 1101 and closes.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.engine.Engine;
import com.dalvebex.http.JsonObjectPostRequest;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;
import com.dalvebex.utils.VerifyUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAct extends SuperActivity implements View.OnClickListener,
		Response.Listener<JSONObject>, Response.ErrorListener {

	private Button register;

	private EditText user_name;
	private EditText user_pwd;
	private EditText user_pwd_agin;
	private EditText tname;
	private EditText idc;
	private EditText bankname;
	private EditText bankid;
	private EditText bankuname;

	/**
	 * Kept as fields because onResponse, which runs after the network reply, saves these values.
	 */
	private String user_name_txt;
	private String user_pwd_txt;

	TrafficApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.act_register);
		getTitleBar().setVisibility(View.GONE);
		app = TrafficApplication.getInstance();

		setTitleText(getString(R.string.register));

		register = (Button) findViewById(R.id.register);

		user_name = (EditText) findViewById(R.id.user_name);
		user_pwd = (EditText) findViewById(R.id.user_pwd);
		user_pwd_agin = (EditText) findViewById(R.id.user_pwd_agin);
		
		tname = (EditText) findViewById(R.id.tname);
		idc = (EditText) findViewById(R.id.idc);
		bankname = (EditText) findViewById(R.id.bankname);
		bankid = (EditText) findViewById(R.id.bankid);
		bankuname = (EditText) findViewById(R.id.bankuname);

		register.setOnClickListener(this);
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
		// Only the register button has this listener, so any click starts validation and
		// submission.
		requestData();
	}

	/**
	 * 校验输入，并发送注册请求
	 */
	private void requestData() {
		user_name_txt = user_name.getText().toString();
		user_pwd_txt = user_pwd.getText().toString();
		String user_pwd_agin_txt = user_pwd_agin.getText().toString();
		String tname_txt = tname.getText().toString();
		String idc_txt = idc.getText().toString();
		String bankname_txt = bankname.getText().toString();
		String bankid_txt = bankid.getText().toString();
		String bankuname_txt = bankuname.getText().toString();
		// Checks run in this order and each returns on failure, so only the first problem is
		// reported. Whitespace-only input counts as empty, though the untrimmed text is what gets
		// sent.
		if (user_name_txt == null || user_name_txt.trim().equals("")) {
			Toast.makeText(this, getString(R.string.user_empty),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (user_pwd_txt == null || user_pwd_txt.trim().equals("")) {
			Toast.makeText(this, getString(R.string.pwd_empty),
					Toast.LENGTH_LONG).show();
			return;
		}

		// A mismatch between the password and its repeat, as judged by VerifyUtil.isSame, stops
		// here.
		if (!VerifyUtil.isSame(user_pwd_txt, user_pwd_agin_txt)) {
			Toast.makeText(this, getString(R.string.pwdUnsame),
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// From here on, the failing field is also marked with setError, so the field keeps its
		// error mark after the toast disappears.
		if (idc_txt == null || idc_txt.trim().equals("")) {
			idc.setError("身份证号输入不能为空.");
			Toast.makeText(this, "身份证号输入不能为空.",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (tname_txt == null || tname_txt.trim().equals("")) {
			tname.setError("真实姓名不能为空.");
			Toast.makeText(this, "真实姓名不能为空.",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (bankname_txt == null || bankname_txt.trim().equals("")) {
			bankname.setError("开户行不能为空");
			Toast.makeText(this, "开户行不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (bankid_txt == null || bankid_txt.trim().equals("")) {
			bankid.setError("银行卡号不能为空!");
			Toast.makeText(this, "银行卡号不能为空!",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (bankuname_txt == null || bankuname_txt.trim().equals("")) {
			bankuname.setError("持卡人姓名不能为空!");
			Toast.makeText(this, "持卡人姓名不能为空!",
					Toast.LENGTH_LONG).show();
			return;
		}

	
		// Shown only once all checks pass, and both Volley callbacks close it.
		showProcessDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uname", user_name_txt);
		params.put("pwd", user_pwd_txt);
		// repwd takes the first password field's value, which the isSame check above compared with
		// the repeat field.
		params.put("repwd", user_pwd_txt);
		params.put("tname", tname_txt);
		params.put("idc", idc_txt);
		params.put("bankname", bankname_txt);
		params.put("bankid", bankid_txt);
		params.put("bankuname", bankuname_txt);
		// These three entries are constant and sent with every registration.
		params.put("a", "register");
		params.put("isjson", "1");
		params.put("fl", "0.8");
		// only the keys are logged, the values hold passwords and bank data
		Log.i("params", "params = " + params.keySet().toString());
		JsonObjectPostRequest jsonObjectRequest = new JsonObjectPostRequest(
				Engine.getInstance().getRegisterUrl(), this, this, params);
		// Using the component name as the tag lets Volley's cancelAll with the same tag find this
		// screen's requests.
		jsonObjectRequest.setTag(getComponentName());
		VolleyUtil.getInstance(this).getmQueue()
				.add(jsonObjectRequest);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Network failures are only logged, and the form stays filled for another try.
		dismissProcessDialog();
		Log.e("response", "response = " + error.toString());
	}

	@Override
	public void onResponse(JSONObject response) {
		// Closed before parsing, so the dialog goes away even when a key is missing and the
		// JSONException path runs.
		dismissProcessDialog();
		Log.i("response", "response = " + response.toString());
		try {
			// getString and getInt throw JSONException when the key is absent. In that case no
			// toast appears and the screen stays open.
			String message = response.getString("message");
			int status = response.getInt("status");
			Toast.makeText(RegisterAct.this, message, Toast.LENGTH_LONG).show();
			// Only status 1 counts as success. Any other status leaves the form open after the
			// toast.
			if (status == 1) {
				app.setUserName(user_name_txt, this);
				app.setUserPwd(user_pwd_txt, this);
				// Result code 1101 tells the starting activity that registration succeeded.
				setResult(1101);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
