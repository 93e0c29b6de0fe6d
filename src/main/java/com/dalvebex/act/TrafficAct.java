/*
 * Hosts four tab screens (account, grab orders, my orders, more) and opens on the tab index saved
 * under start_page. Other code can switch tabs through the OnchangeTabListener registered with
 * TrafficApplication. After setup it posts a message to mHandler that registers the session id as
 * the push alias through JPushInterface. When the result code is 6002, which the logs treat as a
 * timeout, the callbacks post the same message again a minute later.
 */
package com.dalvebex.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dalvebex.app.OnchangeTabListener;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.view.TabHostView;

import java.util.Set;

public class TrafficAct extends BaseTabActivity implements OnchangeTabListener {
	private TrafficApplication app;
	protected SharedPreferences userShare;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContextView();
		app = TrafficApplication.getInstance();
		// Registers this activity with the application so that onChange can switch tabs from
		// elsewhere.
		app.setOnchangeTabListener(this);
		refreshTab();
		userShare = getSharedPreferences("user_local_config",Context.MODE_PRIVATE);
		// Defaults to tab 0 (account) when no start page was saved.
		int start = userShare.getInt("start_page", 0);
		setCurrTab(start);
		
		String aliasName =  TrafficApplication.getSessionid();			
		Log.e(TAG, "-----------=============="+aliasName);
	    // The first attempt goes through mHandler so that it and any later retry share one code
	    // path.
	    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, aliasName));
	}

	/**
	 * The order of addTab calls fixes the indexes used by setCurrTab and start_page: 0 account, 1
	 * grab, 2 orders, 3 more.
	 */
	private void initContextView() {

		Intent acountIntent = new Intent();
		acountIntent.setClass(this, TrafficAcountAct.class);

		TabHostView acountTab = new TabHostView(this, R.drawable.acout,
				R.drawable.selectacout, "我的账户");
		addTab(acountIntent, acountTab, "TrafficAcountAct");

		Intent grabIntent = new Intent();
		grabIntent.setClass(this, GrabOrderActivity.class);
		TabHostView grabTab = new TabHostView(this, R.drawable.grab,
				R.drawable.selectgrab, "应拍");
		
		addTab(grabIntent, grabTab, "GrabOrderActivity");

		Intent orderIntent = new Intent();
		orderIntent.setClass(this, TrafficOrderAct.class);
		TabHostView orderTab = new TabHostView(this, R.drawable.order,
				R.drawable.selectorder, "我的订单");
		addTab(orderIntent, orderTab, "TrafficOrderAct");

		Intent moreIntent = new Intent();

		moreIntent.setClass(this, MoretAct.class);
		TabHostView moreTab = new TabHostView(this, R.drawable.more,
				R.drawable.selectmore, "个人中心");
		addTab(moreIntent, moreTab, "MoreAct");

	}

	@Override
	public void onChange(int change) {		
		setCurrTab(change);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
 protected static final String TAG = "TrafficAct";
    // 这是设置 别名的消息
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;


    /**
     * Code 0 is logged as success; on 6002 the same alias is posted again after 1000 * 60 = 60000
     * ms; any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
            case 0:
                logs = "Set tag and alias success";
                Log.i(TAG, logs);              
                break;

            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                Log.i(TAG, logs);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                break;

            default:
                logs = "Failed with errorCode = " + code;
                Log.e(TAG, logs);
            }

        }
        
    };
    
    /**
     * Same scheme as mAliasCallback, but the retry carries the tag set under MSG_SET_TAGS;
     * onCreate only ever posts MSG_SET_ALIAS.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
            case 0:
                logs = "Set tag and alias success";
                Log.i(TAG, logs);             
                break;

            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                Log.i(TAG, logs);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                break;

            default:
                logs = "Failed with errorCode = " + code;
                Log.e(TAG, logs);
            }

        }

    };
    
    /**
     * Alias messages call setAliasAndTags with null tags and tag messages with a null alias, each
     * with its own callback, so a retry repeats only the part that was sent.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case MSG_SET_ALIAS:
                Log.d(TAG, "Set alias in handler.");
                JPushInterface.setAliasAndTags(TrafficAct.this, (String) msg.obj, null, mAliasCallback);
                break;

            case MSG_SET_TAGS:
                Log.d(TAG, "Set tags in handler.");
                JPushInterface.setAliasAndTags(TrafficAct.this, null, (Set<String>) msg.obj, mTagsCallback);
                break;

            default:
                Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
