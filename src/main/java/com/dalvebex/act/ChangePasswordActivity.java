/*
 * Password change screen, extending Activity directly rather than SuperActivity. On submit,
 * changePwd checks the three fields and hashes the old and new passwords through getMd5Value. It
 * then shows a blocking progress dialog and sends a ChangeRequest with the application's session
 * id. The response listener closes the dialog and parses the reply. Result 0 shows a dialog that
 * cannot be cancelled, whose OK opens LoginAct and finishes this screen; other results and errors
 * show toasts. Both the back button and the back key return result code 4 with the launching
 * intent.
 */
package com.dalvebex.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.MD5;
import com.dalvebex.webservice.changepassword.ChangeRenponse;
import com.dalvebex.webservice.changepassword.ChangeRequest;

import org.ksoap2.serialization.SoapObject;

public class ChangePasswordActivity extends Activity
{
    private EditText oldPassword;
    
    private EditText newPassword;
    
    private EditText confrimPassword;
    protected static final String TAG = "ChangePasswordActivity";
    
    /**
     * Holds the page name; nothing in this class reads it.
     */
    private final String mPageName = "ChangePasswordActivity";
    
    /**
     * Created only by showProgressDialog, so the listeners check it for null before dismissing.
     */
    private ProgressDialog progressDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.changepassword);
        
        oldPassword = (EditText) findViewById(R.id.old_pd);
        newPassword = (EditText) findViewById(R.id.new_pd);
        confrimPassword = (EditText) findViewById(R.id.confrim_pd);
        Button button = (Button) findViewById(R.id.change_pd_btn);
        button.setOnClickListener(listener);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Returns result code 4 and the intent that started this screen to the caller, as
                // the back key does.
                setResult(4, getIntent());
                finish();
            }
        });
    }
    
    View.OnClickListener listener = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.change_pd_btn:
                    changePwd();
                    break;
                default:
                    break;
            }
        }
    };
    
    private void changePwd()
    {
        String newPwd = newPassword.getText().toString();
        String oldPwd = oldPassword.getText().toString();
        String confirmPwd = confrimPassword.getText().toString();
        // Checks run in order and stop at the first failure: empty old, empty new, then mismatch.
        // For example, old "a", new "b", confirm "c" gives the mismatch toast. An empty confirm
        // field with a non-empty new password also ends there.
        if (TextUtils.isEmpty(oldPwd))
        {
            Toast.makeText(ChangePasswordActivity.this,
                    "旧密码不能为空!",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(newPwd))
        {
            Toast.makeText(ChangePasswordActivity.this,
                    "新密码不能为空!",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (!newPwd.equals(confirmPwd))
        {
            Toast.makeText(ChangePasswordActivity.this,
                    "两次密码不一致!",
                    Toast.LENGTH_LONG).show();
            return;
        }
        
        Log.e(TAG, "changing password");
        
        showProgressDialog();
        
        // The argument order is new hash, then old hash, then session id, then the listeners.
        ChangeRequest changeRequest = new ChangeRequest(getMd5Value(newPwd),
                getMd5Value(oldPwd),
                TrafficApplication.getSessionid(), request, response);
        changeRequest.execute();
        
    }
    
    private void showDutyDialog(String description)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ChangePasswordActivity.this);
        builder.setTitle("提示");
        // Uses the server's description as the message, followed by a trailing newline.
        builder.setMessage(description + "\n");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                
                Intent intent = new Intent(ChangePasswordActivity.this,
                        LoginAct.class);
                startActivity(intent);
                ChangePasswordActivity.this.finish();
            }
        });
        // Not cancellable, so the only way out is OK, which goes to the login screen.
        builder.setCancelable(false);
        builder.show();
        
    }
    
    private void showProgressDialog()
    {
        
        // Indeterminate (true) and not cancellable (false): it stays up until a listener dismisses
        // it.
        progressDialog = ProgressDialog.show(ChangePasswordActivity.this,
                "正在修改密码", "请稍后……", true,
                false);
    }
    
    RequestListener request = new RequestListener()
    {
        
        @Override
        public void onRequestError(int requestID, String requestErroDesc)
        {
            
            Log.d(TAG, requestID + "  soapObj.onRequestError()---->"
                    + requestErroDesc);
            // A failed request shows the same fixed failure toast as a response error.
            Toast.makeText(ChangePasswordActivity.this,
                    "修改密码失败!",
                    Toast.LENGTH_LONG).show();
            if (progressDialog != null)
                progressDialog.dismiss();
            
        }
    };
    
    /**
     * Reads "password" from the private "login" preferences and returns "" when it is absent;
     * nothing in this class calls it.
     */
    private CharSequence getLastPassword()
    {
        SharedPreferences sp = getSharedPreferences("login",
                MODE_PRIVATE);
        return sp.getString("password", "");
    }
    
    ResponseListener response = new ResponseListener()
    {
        
        @Override
        public void onResponseComplete(int fusionCode, SoapObject soapObj)
        {
            if (progressDialog != null)
                progressDialog.dismiss();
            ChangeRenponse change = new ChangeRenponse(soapObj);
            change.parseSoapObject();
            // Result 0 is success; the concatenation with "" turns a null description into the
            // text "null" rather than passing null.
            if (change.result == 0)
            {
                
                showDutyDialog(change.getDescription() + "");
            }
            else
            {
                Toast.makeText(ChangePasswordActivity.this,
                        change.getDescription(),
                        Toast.LENGTH_LONG).show();
            }
        }
        
        @Override
        public void onResponseError(int fusionCode, String errorDesc)
        {
            Toast.makeText(ChangePasswordActivity.this,
                    "修改密码失败!",
                    Toast.LENGTH_LONG).show();
            if (progressDialog != null)
                progressDialog.dismiss();
        }
        
    };
    
    /**
     * Both passwords pass through MD5.get32MD5Str before they are sent, so no plain text goes into
     * the request.
     */
    public static String getMd5Value(String sSecret)
    {
        return MD5.get32MD5Str(sSecret);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key sets result 4 and finishes, and the event then still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Log.e(TAG, "KeyEvent.KEYCODE_BACK");
            setResult(4, getIntent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
