/*
 * Runs one SOAP call over HttpURLConnection as a queued task. runTask drives connectionProcess,
 * which serializes the envelope given to setDataBuf through ksoap2's inherited createRequestData,
 * posts it, checks the status, then reads and, if needed, gunzips the body and parses it back into
 * the same envelope. On success, bodyIn goes through handler to responseListener on the Looper of
 * the thread that built the task, and failures go to statusListener. A timer path (setTimer,
 * setTimeoutTask, startTimeoutTimer, onTaskResponse) can mark the task timed out. The stream and
 * connection fields are shared by these paths and are released through clearNet under sdSyn.
 */
package com.dalvebex.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalvebex.engine.util.FusionCode;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.receiver.SysRecObserver;
import com.dalvebex.threadpool.TaskObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ConnectionTask extends HttpTransportSE implements TaskObject, SysRecObserver
{
	private static final String TAG = "connectionTask";
	//read chunk length
	private static final int    DATABUFFERLEN = 1024;
	
	private static final int	POST=0;
	
	//connection time out flag
	private boolean             isTimeOut               = false;
	//status listener
	private IStatusListener     statusListener;
	private ResponseListener    responseListener;
	//response code
	private int                 responseCode;
	//paused flag
	private boolean             paused                  = false;
	
	//time out in milliseconds
	private	int					timeout					= FusionCode.MAX_CONNECTION_TIMEOUT;
	
	//request data buffer
	private byte[] 				dataBuf					= null;
	private SoapSerializationEnvelope ssEnvelope;
	
	//stream
	private InputStream			is						= null;
	//connection
	private HttpURLConnection 	conn;
	private Timer               timer;
	private TimerTask           timerTask;
	
	//http url
	private String				httpUrl;
	/**
	 * Lock held by clearNet so two callers cannot interleave closing and nulling is and conn.
	 */
	private Object				sdSyn					= new Object();
	private int					requestType				= POST;
	private String              soapAction;
	//fusion code
	private int					fusionCode;
	
	public ConnectionTask(IStatusListener statusListener , int timeout, ResponseListener responseListener ,String httpUrl)
	{
		super(httpUrl);
		this.statusListener 	= statusListener;
		this.timeout			= timeout;
		this.responseListener 	= responseListener;
		this.httpUrl 			= httpUrl;
	}
	
	/**
	 * Keeps the default timeout and leaves responseListener null, so parsed results reach no one.
	 */
	public ConnectionTask(IStatusListener statusListener ,String httpUrl)
	{
		super(httpUrl);
		this.statusListener 	= statusListener;
		this.httpUrl 			= httpUrl;
	}
	
	/**
	 * Sets no listeners, so errors are only logged and results are dropped.
	 */
	public ConnectionTask(String httpUrl)
	{
		super(httpUrl);
	}
	
	/**
	 * Every failure, whatever its type, ends in setConnError with responseCode as it stood when
	 * the exception was thrown, which is -1 if the server never answered. This clearNet repeats
	 * the inner one harmlessly because it then finds null fields.
	 */
	@Override
	public void runTask()
	{
		try
		{
			connectionProcess();
		}
		catch(SecurityException se)
		{
			handleException(se);
		}
		catch(InterruptedIOException e)
		{
			handleException(e);
		}
		catch(InterruptedException e)
		{
			handleException(e);
		}
		catch(SocketException e)
		{
			handleException(e);
		}
		catch(UnsupportedEncodingException e)
		{
			handleException(e);
		}
		catch(XmlPullParserException e)
		{
			handleException(e);
		}
		catch(IOException e)
		{
			handleException(e);
		}
		catch(Exception e)
		{
			handleException(e);
		}
		finally
		{
			clearNet();
		}
	}
	
	private void handleException(Exception exception)
	{
		setConnError(responseCode, exception);
	}

	private void connectionProcess() throws Exception
	{
		try
		{
			if(soapAction == null)
				soapAction = "\"\"";//setting default;
			// Reset so an error raised before getResponseCode reports -1 instead of a previous
			// run's code.
			responseCode = -1;
			
			// ssEnvelope must already be set through setDataBuf, because its serialized bytes
			// become the POST body.
			dataBuf = createRequestData(ssEnvelope);
			URL url = new URL(httpUrl);
			Log.i(TAG, "send request::" + httpUrl );
			conn = (HttpURLConnection) url.openConnection();
			// The same value bounds connecting, each read, and the delay used by
			// startTimeoutTimer.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			if(requestType==POST)
				conn.setRequestMethod("POST");
			else
				conn.setRequestMethod("GET");
			
			Log.i(TAG, "send request::" + new String(dataBuf));
			if(requestType==POST && dataBuf != null)
			{
				conn.setDoOutput(true);
				conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
				conn.setRequestProperty("SOAPAction", soapAction);
				conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
				conn.setRequestProperty("Connection", "close"); 
				// This is the byte count of the serialized envelope, not its character count.
				conn.setRequestProperty("Content-Length", "" + dataBuf.length);
				conn.setRequestProperty("Accept-Encoding", "gzip");

					
					Log.i(TAG, "a. start connection....");
					//write request data
					writeData();
			}
			
			responseCode = conn.getResponseCode();
			Log.i(TAG, "responseCode--------------->" + responseCode);
			
			// For example, a 500 reply falls to default and throws an IOException whose message
			// ends in 500, which runTask reports as onConnError(500, ...).
			switch (responseCode) 
			{
				case HttpURLConnection.HTTP_OK:
					
					break;
				// A 206 is read like a 200 unless the content type is WAP markup, which is an error.
				case HttpURLConnection.HTTP_PARTIAL:
					String contentType = conn.getHeaderField("Content-type");
					//cmwap check here
					if (contentType != null && (contentType.startsWith("text/vnd.wap.wml") || contentType.startsWith("application/vnd.wap.wmlc")))
					{
						conn.disconnect();
						conn = null;
						throw new IOException("WAP page instead of the answer");
					}
					
					break;
				default:
					throw new IOException("Connection response status not OK:" + responseCode);
			}
			// A pause, or a timer-driven timeout noticed after the status line, skips reading the
			// body and is reported as a connection error.
			if (paused || isTimeOut)
			{
				throw new InterruptedException();
			}
			else
			{
				readData();
			}
		}
		finally
		{
			// Releases the stream and connection on every exit, including thrown errors.
			clearNet();
		}
	}
	
	private void writeData() throws Exception
	{
		try 
		{
			// Runtime exceptions while writing are only logged, so the request still goes on to
			// getResponseCode, while IOExceptions propagate to runTask.
			OutputStream outputStream = conn.getOutputStream();
			if(outputStream != null)
			{
				outputStream.write(dataBuf);
				outputStream.flush();
				outputStream.close();
			}
		}
		catch (RuntimeException e) 
		{
			Log.e(TAG, "writeData() Exception--------------->"+e);
		}
	}

	
	private void readData() throws Exception
	{
		// Returns -1 when the length is unknown; the value is only logged and does not limit
		// reading.
		long fileLength = conn.getContentLength();
		Log.i(TAG , "fileLength==" + fileLength);
	    is = conn.getInputStream();
	    // Asking for gzip ourselves turns off transparent decompression, so a gzip body is
	    // unpacked here.
	    if ("gzip".equalsIgnoreCase(conn.getContentEncoding()))
	    	is = new GZIPInputStream(is);
	    readSoapData();
	}
	
	private void readSoapData() throws Exception
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] d = new byte[DATABUFFERLEN];
		int ch;
		
		while (true)
		{
			ch = is.read(d);
			if (ch == -1)
			{
				break;
			}
			bos.write(d, 0, ch);
		}
		// The whole body is held in memory so the raw text is still available for onDataParseError
		// if parsing fails.
		byte[] data = bos.toByteArray();
		bos.close();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		try
		{
			// Inherited from ksoap2, it fills ssEnvelope.bodyIn from the buffered bytes, which the
			// success message then carries with fusionCode as arg1.
			parseResponse(ssEnvelope, bais);
		}
		catch (XmlPullParserException e)
		{
			Log.e(TAG,"statusListener");
			if (statusListener != null) 
			{
				statusListener.onDataParseError(0, new String(data));
			}
			// Returning here skips the success message, so after a parse error responseListener is
			// not called.
			return;
		}
		finally
		{
			try
			{
				bais.close();
			}
			catch (Exception e)
			{
				Log.e(TAG,"statusListener");
			}
		}
  		//call back response listener
		handler.sendMessage(handler.obtainMessage(FusionCode.RETURN_SOAPOBJECT,fusionCode,0, ssEnvelope.bodyIn));
	}
	
	private void clearNet()
	{
		// Nulling both fields in finally makes later calls no-ops and drops the references even
		// when closing throws.
		synchronized (sdSyn) 
		{
			try
			{
				if (is != null)
				{
					is.close();
				}
				if (conn != null)
				{
					conn.disconnect();
				}
			} 
			catch (Exception e) 
			{
				Log.e("clear net Exception:",e.toString());
			} 
			finally
			{
				is = null;
				conn = null;
			}
		}
	}
	
	private void setConnError(int responseCode , Exception exception)
	{
		Log.e(TAG, "at setConnError the responseCode is "+responseCode+" and the exception is " + exception);
		// Without a status listener the error is only logged.
		if(statusListener != null)
		{
			statusListener.onConnError(responseCode , exception);
		}
	}

	private void setTimeOut(int responseCode , String exception)
	{
		Log.e(TAG, "at setTimeout the responseCode is"+responseCode+" and the exception is" + exception);
		if(statusListener != null)
		{
			statusListener.onTimeOut(responseCode , exception);
		}
	}
	
	
	@Override
	public void onCancelTask()
	{
		
	}

	@Override
	public void update(Object arg)
	{
		// The argument is ignored; any notification tears down the current stream and connection.
		clearNet();
	}
	
	public void setDataBuf(SoapSerializationEnvelope mSsEnvelope)
	{
		ssEnvelope = mSsEnvelope;
	}
	
	public void setTimer(Timer timer)
	{
		this.timer = timer;
	}

	/**
	 * call back handler
	 */
	Handler handler = new Handler()
	{
		// msg.obj must be a SoapObject or the cast throws; arg1 carries fusionCode through to the
		// listener.
		@Override
		public void handleMessage(Message msg) 
		{
			 if(responseListener != null)
			 {
				 responseListener.onResponseComplete(msg.arg1, (SoapObject)(msg.obj));
			 }
		}
	};
	
	/**
	 * timeout
	 */
	@Override
	public void setTimeoutTask(TimerTask timeoutTask)
	{
		this.timerTask = timeoutTask;
	}

	@Override
	public void onTaskResponse(int code)
	{
		// Only RESPONSE_TIMEOUT_RUNNING is acted on. The listener hears the timeout first, then
		// the flag is set and the connection released.
		if(code == RESPONSE_TIMEOUT_RUNNING)
		{
			Log.i("ConnectionTask ", "responseCode " + responseCode + " TIMEOUT");
			setTimeOut(responseCode, "TIMEOUT");
			isTimeOut = true;
			clearNet();
		}
	}

	@Override
	public void startTimeoutTimer()
	{
		if(timer != null)
		{
			// Fires timerTask once after timeout milliseconds, so both setTimer and setTimeoutTask
			// must be called first. java.util.Timer rejects a task that was already scheduled or
			// cancelled with IllegalStateException.
			timer.schedule(timerTask, timeout);
		}
	}

	@Override
	public void stopTimeoutTimer()
	{
		// Cancelling before the task fires keeps it from running; once it has fired, cancelling
		// does not undo the timeout already reported.
		if(timerTask != null)
		{
			timerTask.cancel();
		}
	}
}
