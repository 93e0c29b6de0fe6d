/*
 * Shows a wait dialog while a supplied Runnable runs on a background thread started by show(). The
 * thread sleeps one second, then runs the Runnable. Its finally block posts MSGID_DISMISS to the
 * handler, so the dialog is dismissed on the handler's thread even if the sleep is interrupted or
 * the Runnable throws. The Runnable therefore runs off the handler's thread.
 */
package com.dalvebex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dalvebex.manager.R;

public class WlWaitThreadDialog extends Dialog{

	private TextView textView;
	private Context mContext;
    private static final int MSGID_DISMISS = 0xf000;
    private static final int MSGID_TIMEOUT = MSGID_DISMISS + 1;
    private Runnable mRunnable;
	
	public WlWaitThreadDialog(Context context){
		super(context);
        initContentView(context);
        mContext = context;
	}
	/**
	 * The only constructor that takes a Runnable. The others leave mRunnable null, so show() just
	 * waits a second and closes unless setRunnable is called first.
	 */
	public WlWaitThreadDialog(Context context, Runnable runnable){
	    super(context, R.style.CustomDialog1);
	    initContentView(context);
	    mContext = context;
	    setRunnable(runnable);
	}
	
	public WlWaitThreadDialog(Context context, int themeResId) {
		super(context, themeResId);
		initContentView(context);
		mContext = context;
	}

	public WlWaitThreadDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initContentView(context);
		mContext = context;
	}
	private void initContentView(Context context){
		mContext = context;
		this.setContentView(R.layout.process_thread_dialog);
		textView = (TextView)findViewById(R.id.setMessage);
	}

    public void setMessage(String mesg){
    	// Falls back to a fresh lookup if initContentView did not find the view.
    	if(textView == null){
    		textView = (TextView)this.findViewById(R.id.setMessage);
    	}
    	textView.setText(mesg);
    }
    
    public void setRunnable(Runnable runnable) {
        mRunnable = runnable;
    }
    
    @Override
    public void dismiss(){
    	super.dismiss();
    }
    
    @Override
    public void hide(){
    	super.hide();
    }
    @Override
    public void show(){
    	super.show();
        // Each show() starts its own thread, so showing twice runs the Runnable twice and posts
        // two dismiss messages.
        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    if (mRunnable != null) {
                        mRunnable.run();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // 任务结束后通知关闭对话框
                    Message msg = handler.obtainMessage();
                    msg.what = MSGID_DISMISS;
                    handler.sendMessageDelayed(msg, 0);
                }

            }

        };
        t.start();
    }

    /**
     * Bound to the Looper of the thread that constructs the dialog; both message ids end in
     * dismiss().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSGID_DISMISS:
                    dismiss();
                    break;
                case MSGID_TIMEOUT:
                    dismiss();
                    break;
            }
        }
    };
}
