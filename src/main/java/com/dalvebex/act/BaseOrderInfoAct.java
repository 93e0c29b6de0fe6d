/*
 * Base activity that gives subclasses a reply section for an order comment. A subclass calls
 * initReplyView once its layout holds the reply views, then refreshReplying with the comment to
 * show. That call stores the comment in info, and the commit button later reads its id from there.
 * Commit sends a ReplayRepliedRequest that reports to the shared request and response listeners. A
 * response with result 0 finishes the activity; any other result shows the server's description in
 * a toast.
 */
package com.dalvebex.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.manager.R;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.replied.QueryRepliedResponse;
import com.dalvebex.webservice.replied.RepliedInfo;
import com.dalvebex.webservice.replied.replay.ReplayRepliedRequest;

import org.ksoap2.serialization.SoapObject;

public class BaseOrderInfoAct extends SuperActivity
{
    /**
     * Container for the whole reply section; it is hidden when there is no comment to show.
     */
    protected LinearLayout replingLaout;
    
    protected TextView relyingDate;
    
    protected TextView relyingComment;
    
    protected EditText repliedContent;
    
    /**
     * Shows the live "length/MAX_LENGTH" counter, or the reply time once a reply exists.
     */
    protected TextView statistics;
    
    protected Button repliedCommit;
    
    /**
     * Used only as the denominator of the counter text; nothing here stops input past it.
     */
    private int MAX_LENGTH = 100;
    
    /**
     * Comment last passed to refreshReplying; the commit handler reads its id, so refreshReplying
     * must run with a non-null comment before commit is pressed.
     */
    private RepliedInfo info;
    
    protected void initReplyView()
    {
        replingLaout = (LinearLayout) findViewById(R.id.replingLaout);
        relyingDate = (TextView) findViewById(R.id.relyingDate);
        relyingComment = (TextView) findViewById(R.id.relyingComment);
        repliedContent = (EditText) findViewById(R.id.repliedContent);
        statistics = (TextView) findViewById(R.id.statistics);
        repliedCommit = (Button) findViewById(R.id.repliedCommit);
        
        repliedContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {
                // Reads the field's full text rather than the changed slice, so typing "abc" shows
                // "3/100".
                String content = repliedContent.getText().toString();
                statistics.setText(content.length() + "/" + MAX_LENGTH);
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                
            }
        });
        
        repliedCommit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String content = repliedContent.getText().toString();
                // Empty input is rejected with a toast and no request is sent.
                if (content != null && content.length() > 0)
                {
                    // The comment id is sent as a string, together with the typed reply and this
                    // class's two listeners.
                    ReplayRepliedRequest replayRequest = new ReplayRepliedRequest(
                            String.valueOf(info.getId()), content, request,
                            response);
                    replayRequest.execute();
                }
                else
                {
                    Toast.makeText(BaseOrderInfoAct.this,
                            "回复内容不能为空！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    
    protected void refreshReplying(RepliedInfo repliedInfo)
    {
        if (repliedInfo == null)
        {
            // A null comment only hides the section; info keeps whatever it held before.
            replingLaout.setVisibility(View.GONE);
        }
        else
        {
            info = repliedInfo;
            relyingDate.setText(repliedInfo.getCreatedTime());
            relyingComment.setText(repliedInfo.getComment());
            // An already answered comment locks the form: the field is disabled and shows the
            // stored reply, the counter is replaced by the reply time, and the commit button is
            // hidden.
            if (repliedInfo.getIsReplied() == 1)
            {
                
                repliedContent.setEnabled(false);
                repliedContent.setText(String.valueOf(repliedInfo.getRepliedComment()));
                statistics.setText(repliedInfo.getRepliedTime());
                repliedCommit.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Request failures are only logged and the progress dialog is closed; the user sees no
     * message.
     */
    RequestListener request = new RequestListener()
    {
        
        @Override
        public void onRequestError(int requestID, String requestErroDesc)
        {
            
            Log.d("BaseOrderInfoAct",
                    requestID + "  soapObj.onRequestError()---->"
                            + requestErroDesc);
            dismissProcessDialog();
            
        }
    };
    
    ResponseListener response = new ResponseListener()
    {
        
        @Override
        public void onResponseComplete(int requestID, SoapObject soapObj)
        {
            // The dialog is dismissed first so it closes whatever the parsed result turns out to
            // be.
            dismissProcessDialog();
            
            Log.d("BaseOrderInfoAct", "  soapObj.onRequestError()---->"
                    + soapObj);
            
            QueryRepliedResponse order = new QueryRepliedResponse(soapObj);
            order.execute();
            // Result 0 counts as success and closes the screen; other codes show the returned
            // description.
            if (order.result == 0)
            {
                finish();
            }
            else
            {
                Toast.makeText(BaseOrderInfoAct.this, order.description,
                        Toast.LENGTH_LONG).show();
            }
            
        }
        
        @Override
        public void onResponseError(int requestID, String requestErroDesc)
        {
            // Response errors close the dialog and show nothing else.
            dismissProcessDialog();
            
        }
    };
}
