/*
 * Shows the appointment purchase screen with no window title, setting the layout directly with
 * setContentView rather than through the client content area.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.view.Window;

import com.dalvebex.manager.R;

public class AppointmentBuyActivity extends SuperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointmentbuy_activity);
    }
}
