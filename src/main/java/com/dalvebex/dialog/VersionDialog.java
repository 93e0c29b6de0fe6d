/*
 * Shows a version-check dialog that two routes can close: message 1 on the Handler field, posted
 * with a 4-second delay by initView, and the Volley POST built in requestData, whose JSON reply
 * reaches onResponse. Both routes call the overridden dismiss(), which removes message 1 and
 * cancels requests tagged "VersionDialog", so whichever route closes the dialog first stops the
 * other. The setters and resize look up views in R.layout.version_dialog, so they work only after
 * initView has installed it.
 */
package com.dalvebex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvebex.http.JsonObjectPostRequest;
import com.dalvebex.http.VolleyUtil;
import com.dalvebex.manager.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version-check dialog. Unless it is dismissed first, a timer started at construction closes it
 * after 4 seconds and shows the "already latest" hint.
 */
public class VersionDialog extends Dialog implements Response.Listener<JSONObject>, Response.ErrorListener{
  
    private Context context;
    
	/**
	 * Besides closing, the dismiss() call here cancels any queued request tagged "VersionDialog"
	 * and the 4-second message posted by initView.
	 */
	public VersionDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    	initView(context);
    	this.dismiss();
	}

	/**
	 * Field initializers, including handler, run before this body, so initView can already post to
	 * the handler.
	 */
	public VersionDialog(Context context){
        super(context, R.style.CustomDialog1);
        this.context = context;
    	initView(context);
	}

	public VersionDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
    	initView(context);
	}

    WindowManager.LayoutParams windowParams;
        
    /**
     * Called once from each constructor. It installs the layout that every view lookup in this
     * class depends on and starts the 4-second timer. The window attributes are read and written
     * back unchanged.
     */
    private void initView(Context context){ // 初始化  
        super.setContentView(R.layout.version_dialog);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().setAttributes(lp);
        // 4秒后关闭并提示已是最新版本
        handler.sendEmptyMessageDelayed(1, 4000);
    }
    
    private final String reqParm = "cartoon/android/system/checkVersion";
	private void requestData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("versionCode", getVersionName());
		Log.i("version", params.toString());
        JsonObjectPostRequest jsonObjectRequest = new JsonObjectPostRequest("http://api.example/api.php" + reqParm, this, this, params);
        // This tag matches the one cancelAll uses in dismiss(), so closing the dialog drops this
        // request while it is still queued or in flight.
        jsonObjectRequest.setTag("VersionDialog");
        VolleyUtil.getInstance(context).getmQueue().add(jsonObjectRequest);
	}
	
	private int result = 0;
	@Override
	public void onResponse(JSONObject response) {
		Log.i("response","response = "+response.toString());
		try {
			// If "result" is missing or not an int, getInt throws before dismiss(). The dialog
			// then stays open, and the pending 4-second message still closes it and shows the
			// hint.
			result = response.getInt("result");
			dismiss();
			// Example: {"result":0} closes the dialog and shows the hint, while {"result":1} only
			// closes it.
			if(result == 0){
				HintDialog hint = new HintDialog(context);
				hint.setMessage("已经是最新版本。");
				hint.setAffirmBtnListener("确认", new LcAffirmBtnInterface() {
					@Override
					public void noAcceptOnClickListener(View v) {
					}
					
					@Override
					public void acceptOnClickListener(View v) {
					}
				});
				hint.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
    
    
    /**
     * Only positive sizes are applied. For example, resize(600, 0) sets the width to 600 pixels
     * and keeps the layout's existing height.
     */
    public void resize(int width, int height) {
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.dialogLayout1);
        ViewGroup.LayoutParams param = layout.getLayoutParams();

        if(width > 0) {
            param.width = width;
        }

        if(height > 0) {
            param.height = height;
        }

        layout.setLayoutParams(param);
    }

    protected boolean onCloseButtonClicked(View v) {
        return true;
    }

    @Override
    public void setTitle(CharSequence title){ // 自定义标题  
    	// String.valueOf turns a null title into the text "null" for getTitle, while the TextView
    	// receives the null itself.
    	this.title = String.valueOf(title);
    	TextView titleView = (TextView)this.findViewById(R.id.dialogTitleText1);
        titleView.setText(title);
    }
    
    public void setTitle(String title){
    	this.title = String.valueOf(title);
    	TextView titleView = (TextView)this.findViewById(R.id.dialogTitleText1);
        titleView.setText(title);
    }
    
    @Override
    public void setTitle(int titleId) {
        title = String.valueOf(getContext().getString(titleId));
        TextView titleView = (TextView)this.findViewById(R.id.dialogTitleText1);
        titleView.setText(getContext().getString(titleId));
    }
    
    public void setTitleColor(int titleColor){
    	TextView titleView = (TextView)this.findViewById(R.id.dialogTitleText1);
    	titleView.setTextColor(titleColor);
    }
    
    private String title;
    public String getTitle(){
    	return title;
    }
    
    /**
     * Unlike setMessage(String), this overload also makes the message view visible.
     */
    public void setMessage(int mess){
    	TextView message = (TextView)this.findViewById(R.id.setMessage);
    	message.setVisibility(View.VISIBLE);
    	message.setText(getContext().getString(mess));
    }
    
    public void setMessage(String msg){
    	TextView message = (TextView)this.findViewById(R.id.setMessage);
    	message.setText(msg);
    }
    
    /**
     * Bound to the Looper of the thread that builds the dialog, so construction needs a thread
     * with one, normally the main thread. Any message it receives runs the timeout path.
     */
    Handler handler = new Handler(){
    	
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// Also cancels any pending version request, so onResponse cannot show a second hint.
			dismiss();
			HintDialog hint = new HintDialog(context);
			hint.setMessage("已经是最新版本。");
			hint.setAffirmBtnListener("确认", new LcAffirmBtnInterface() {
				@Override
				public void noAcceptOnClickListener(View v) {
				}
				
				@Override
				public void acceptOnClickListener(View v) {
				}
			});
			hint.show();
		}
    };
    
	/**
	 * Runs on every close path, including the timer and onResponse. Calling it again only repeats
	 * clean-up that finds nothing left.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		handler.removeMessages(1);
		VolleyUtil.getInstance(context).getmQueue().cancelAll("VersionDialog");
	}
	
    /** 
     * 获取版本名 
     * @return 版本名 
     */  
    private String getVersionName() {  
          
        // Stays empty when the package lookup throws, so the request then sends an empty
        // versionCode.
        String versionName = "";  
        //获取packagemanager的实例  
        PackageManager packageManager = context.getPackageManager();  
        try {  
            //getPackageName()是当前应用的包名  
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);  
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }  
        return versionName;  
    }
}
