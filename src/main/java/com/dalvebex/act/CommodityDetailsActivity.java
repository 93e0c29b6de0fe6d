/*
 * Product detail screen that copies three string extras, keyed by Common constants, into its text
 * views and leaves the layout's own text in place when an extra is missing or empty. The title bar
 * and title layout are hidden. The shared listener l finishes the screen on back and opens
 * AppointmentBuyActivity from the appointment button.
 */
package com.dalvebex.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.manager.R;
import com.dalvebex.utils.Common;

public class CommodityDetailsActivity extends SuperActivity
{
    private TextView washingWay;
    
    private TextView vehicleMode;
    
    private TextView price;
    
    View.OnClickListener l = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.commodity_details_back:
                    CommodityDetailsActivity.this.finish();
                    break;
                case R.id.appointment:
                    startActivity(new Intent(CommodityDetailsActivity.this, AppointmentBuyActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_details_activity);
        hideTitleLayout();
        getTitleBar().setVisibility(View.GONE);
        washingWay = (TextView) findViewById(R.id.commodity_name);
        vehicleMode = (TextView) findViewById(R.id.vehicle_mode);
        price = (TextView) findViewById(R.id.commdity_price);
        // Runs after the three views are bound, because it writes into them.
        getIntentData();
        
        findViewById(R.id.appointment).setOnClickListener(l);
        findViewById(R.id.commodity_details_back).setOnClickListener(l);
    }
    
    private void getIntentData()
    {
        String washWay = getIntent().getStringExtra(Common.WASHING_WAY);
        String vehicleModeStr = getIntent().getStringExtra(Common.VEHICLE_MODE);
        String priceStr = getIntent().getStringExtra(Common.PRICE);
        // TextUtils.isEmpty covers both null and "", so an absent extra keeps the default text.
        if (!TextUtils.isEmpty(washWay))
            washingWay.setText(washWay);
        if (!TextUtils.isEmpty(vehicleModeStr))
            vehicleMode.setText(vehicleModeStr);
        if (!TextUtils.isEmpty(priceStr))
            price.setText(priceStr);
    }
}
