/*
 * Seller detail screen. initData fills mData from pairs of string-array resources, one child list
 * per group, and the filled list is handed to an ExpandAdapter for the expandable list. The title
 * bar and title layout are hidden, and the layout's own buttons are wired to the shared listener
 * l. That listener opens the map, finishes the screen, places a phone call, or opens the seller
 * introduction, depending on which view was clicked.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.adapter.ExpandAdapter;
import com.dalvebex.entry.BusinessInfo;
import com.dalvebex.manager.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends SuperActivity
{
    protected static final String TAG = "BusinessActivity";
    
    private ExpandableListView mListView = null;
    
    private ExpandAdapter mAdapter = null;
    
    /**
     * One inner list per group, built by initData before the adapter is created.
     */
    private List<List<BusinessInfo>> mData = new ArrayList<List<BusinessInfo>>();
    
    /**
     * Parallel to mDetailIds: index i pairs a group name array with its detail array, so
     * mDetailIds needs at least as many entries as this one.
     */
    private int[] mGroupArrays = { R.array.shendiaoxialv, R.array.shendiaoxialv,
            R.array.shendiaoxialv };
    
    private int[] mDetailIds = { R.array.shendiaoxialv_detail,
            R.array.shendiaoxialv_detail, R.array.shendiaoxialv_detail };
    
    private NetworkImageView imageView;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getTitleBar().setVisibility(View.GONE);
        hideTitleLayout();
        setTitleText("商家详情");
        setClientContentView(R.layout.businessinfoact);
        // Must run before the adapter is built so the adapter receives the filled list.
        initData();
        
        findViewById(R.id.seller_details_map).setOnClickListener(l);
        findViewById(R.id.seller_details_back).setOnClickListener(l);
        findViewById(R.id.sellers_call_phone).setOnClickListener(l);
        findViewById(R.id.seller_introduce).setOnClickListener(l);
        imageView = (NetworkImageView) findViewById(R.id.seller_image);
        imageView.setDefaultImageResId(R.drawable.seller_default_image);
        mListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mAdapter = new ExpandAdapter(BusinessActivity.this, mData);
        mListView.setAdapter(mAdapter);
        // The list takes focus only when no child view wants it, so focusable views inside rows
        // keep theirs.
        mListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id)
            {
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });
    }
    
    private void initData()
    {
        for (int i = 0; i < mGroupArrays.length; i++)
        {
            String[] childs = getResources().getStringArray(mGroupArrays[i]);
            // Each detail array needs at least as many entries as its name array; details[j]
            // otherwise throws ArrayIndexOutOfBoundsException.
            String[] details = getResources().getStringArray(mDetailIds[i]);
            List<BusinessInfo> list = new ArrayList<BusinessInfo>();
            for (int j = 0; j < childs.length; j++)
            {
                BusinessInfo item = new BusinessInfo(childs[j], details[j]);
                list.add(item);
            }
            mData.add(list);
        }
    }
    
    View.OnClickListener l = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.seller_details_map:
                    startActivity(new Intent(BusinessActivity.this,
                            MapActivity.class));
                    break;
                case R.id.seller_details_back:
                    BusinessActivity.this.finish();
                    break;
                case R.id.sellers_call_phone:
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // needs the CALL_PHONE permission.
                    intent.setAction(Intent.ACTION_CALL);
                    // The number is fixed in the tel URI and does not come from the seller data.
                    intent.setData(Uri.parse("tel:10000000000"));
                    startActivity(intent);
                    break;
                case R.id.seller_introduce:
                    startActivity(new Intent(BusinessActivity.this,
                            SellerIntroduceActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
}
