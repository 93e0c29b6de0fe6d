/*
 * Base for SOAP calls sent through the connection pool. A subclass builds the envelope in
 * createRequest, and execute passes it to sendSOAPRequest. That method wraps it in a
 * ConnectionTask aimed at an Engine base address plus interfaceUrl and queues it. This Request is
 * the task's status listener: timeouts, connection errors and bad response data become messages on
 * handler, which reports them to requestListener as a code and text.
 */
package com.dalvebex.soap;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalvebex.engine.Engine;
import com.dalvebex.engine.util.FusionCode;
import com.dalvebex.http.ConnectionLogic;
import com.dalvebex.http.ConnectionTask;
import com.dalvebex.http.IStatusListener;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.LogX;
import com.dalvebex.utils.Util;

import java.net.SocketTimeoutException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public abstract class Request implements IStatusListener {

    private static final String TAG = "Request";
    /**
     * Gets build errors from execute and every failure routed through handler; when null, failures
     * are only logged.
     */
    private RequestListener requestListener;
    
    private ResponseListener responseListener;
    
    protected String methodName;
    protected String nameSpace;
    protected String interfaceUrl;
    
    /**
     * Subclasses return true for picture requests; sendSOAPRequest checks it to pick the base
     * address.
     */
    public boolean isPicRequest(){
        return false;
    }
    
    /**
     * Leaves namespace, method name and URL null, so checkSoapObject throws unless a subclass sets
     * them.
     */
    public Request()
    {

    }

    /**
     * Errors from building or queueing are printed and reach the caller as request error 500.
     */
    public void execute()
    {
        try
        {
            // createRequest runs on the caller's thread; the network work happens after the task
            // is handed to ConnectionLogic.
            sendSOAPRequest(createRequest());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (requestListener != null)
                requestListener.onRequestError(FusionCode.NETWORK_ERROR, e.toString());
        }
    }
    public Request(String nameSpace,String methodName,RequestListener requestListener,ResponseListener responseListener,String interfaceUrl)
    {
        this.methodName = methodName;
        this.nameSpace = nameSpace;
        this.interfaceUrl = interfaceUrl;
        this.requestListener = requestListener;
        this.responseListener = responseListener;
    }

    /**
     * Throws IllegalArgumentException when any of namespace, method name or interface URL is null.
     */
    protected void checkSoapObject()
            throws Exception
    {
        if (methodName == null || nameSpace == null || interfaceUrl == null)
        {
            Log.e(TAG, "Request: header parameter is error");
            throw new IllegalArgumentException("Request: header parameter is error");
        }

    }

    abstract protected SoapSerializationEnvelope createRequest();

    /**
     * Each call returns a new SoapObject named by methodName in nameSpace.
     */
    protected SoapObject createSoapObject()
    {
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        return soapObject;
    }

    public void getSOAPResponse()
            throws Exception
    {

    }

    public void sendSOAPRequest(SoapSerializationEnvelope req)
            throws Exception
    {
        ConnectionTask ct ;
        if(null==handler)
        {
            Log.e(TAG, "the hanler is null. please use setHandler first!");
            return;
        }
        // Picture requests use a different base address. interfaceUrl is appended to either base,
        // and MAX_CONNECTION_TIMEOUT is passed as the task timeout.
        if(!isPicRequest())
        {
            ct = new ConnectionTask(this, FusionCode.MAX_CONNECTION_TIMEOUT,responseListener,Engine.getInstance().getWebServiceIp()+interfaceUrl);
        }
        else
        {
            ct = new ConnectionTask(this, FusionCode.MAX_CONNECTION_TIMEOUT,responseListener,Engine.getInstance().getWebServicePic()+interfaceUrl);
        }
        // The envelope travels inside the task, and this Request receives its timeouts and errors.
        ct.setDataBuf(req);
        ConnectionLogic.getInstance().addRequest(ct);
    }
    /**
     * Created when the Request is constructed, so it binds to that thread's Looper, and
     * construction on a thread without one throws. Listeners are called on that thread with arg1
     * as the code and obj as the text; msg.what is not read.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(requestListener!=null)
            {
                requestListener.onRequestError(msg.arg1, msg.obj.toString());
            }   
        };
    };

    @Override
    public void onTimeOut(int code, String message)
    {
        Log.e(TAG, "message " + message);
        Message msg = handler.obtainMessage();
        msg.arg1 = code;
        msg.what = FusionCode.NETWORK_TIMEOUT_ERROR;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onConnError(int code, Exception exception)
    {
        Log.e(TAG, "message： "+exception.toString());
        if(exception instanceof SocketTimeoutException)
        {
            Message msg = handler.obtainMessage();
            msg.arg1 = FusionCode.NETWORK_TIMEOUT_ERROR;
            msg.what = FusionCode.NETWORK_TIMEOUT_ERROR;
            msg.obj = "ERRO:the requst is timeout! \n"+exception.toString();
            handler.sendMessage(msg);
        }
        else
        {
            Message msg = handler.obtainMessage();
            msg.arg1 = FusionCode.NETWORK_ERROR;
            msg.what = FusionCode.NETWORK_ERROR;
            msg.obj = exception.toString();
            handler.sendMessage(msg);
        }
    }


    @Override
    public void onDataParseError(int code, String data)
    {
        LogX.trace(TAG, "message： "+data);
       
       // Matching is case-insensitive and checked in order, so "<soap:Server>AuthenError"
       // lowercases to contain soap:server and reports NETWORK_ERROR, not MSG_SSOID_FAILED. A null
       // data throws NullPointerException.
       String s= data.toLowerCase();
       if(s.indexOf("soap:client")!=-1||s.indexOf("soap:server")!=-1)
       {
           Message msg = handler.obtainMessage();
           msg.arg1 = FusionCode.NETWORK_ERROR;
           msg.what = FusionCode.NETWORK_ERROR;
           msg.obj = "ERRO:check the network is working!";
           handler.sendMessage(msg);
       }
       else if(s.indexOf("authenerror")!=-1)
       {
           Message msg = handler.obtainMessage();
           msg.arg1 = FusionCode.MSG_SSOID_FAILED;
           msg.what = FusionCode.MSG_SSOID_FAILED;
           msg.obj = "ERROR:the ssoid failed";
           handler.sendMessage(msg);
       }
       else
       {
           // Text matching neither check reaches the listener with code MSG_UNKNOW.
           Message msg = handler.obtainMessage();
           msg.arg1 = FusionCode.MSG_UNKNOW;
           msg.what = FusionCode.MSG_SSOID_FAILED;
           msg.obj = "ERROR:unknow maybe network erro";
           handler.sendMessage(msg);
       }
    }

    /**
     * Returns four header elements in this order: authenType fixed at "0", timestamp as
     * Util.getTime reduced to digits, serviceCode from Engine, and authenToken holding Engine's
     * ssoid.
     */
    public Element[] createHeader(){
        
    	Element auth_type = new Element();
    	auth_type.setName("authenType");
		auth_type.addChild(Node.TEXT, "0");
    	Element time = new Element();
		
		time.setName("timestamp");
        String strSysName = Util.getTime();
		time.addChild(Node.TEXT,getFormatTime(strSysName));
		
        Element servId = new Element();
        servId.setName("serviceCode");
        servId.addChild(Node.TEXT, Engine.getInstance().getServiceCode());
        
        Element authtoken = new Element();
        authtoken.setName("authenToken");
        String token = Engine.getInstance().getSsoid();
        authtoken.addChild(Node.TEXT,token );
        
        return new Element[]{auth_type,time,servId,authtoken};
    }
    
    /**
     * Keeps only the characters for which Character.isDigit is true, in order, so "ab1-2c3"
     * becomes "123" and input with no digits gives an empty string; null input throws.
     */
    public String getFormatTime(String strSysName){
		StringBuffer buff=new StringBuffer();
		for(int i=0;i<strSysName.length();i++){
			char c=strSysName.charAt(i);
			if(Character.isDigit(c))
			buff.append(String.valueOf(c));
		}
		return buff.toString();
	}

    public String createVcode(String data)
    {
        return null;
    }

    public String getSHA512Key()
    {
        return "SHA512_KEY_PLACEHOLDER";
    }
}
