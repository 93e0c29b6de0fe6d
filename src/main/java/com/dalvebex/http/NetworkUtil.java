/*
 * Reports whether the device's currently active network is Wi-Fi.
 */
package com.dalvebex.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
     /*
      ConnectivityManager相关：
      
      TYPE_MOBILE                    //手机网络 
      
      TYPE_WIFI                      //无线网络 
      
      TYPE_WIMAX                     //WiMax网络 
      
      TYPE_ETHERNET                  //有线网络 
      
      TYPE_BLUETOOTH                 //蓝牙网络 
      
      TYPE_DUMMY                     //虚拟网络 */
    public static boolean isWifi(Context context)
    {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo(); 

        // With no active network the info is null and the result is false; mobile, Ethernet or any
        // other type also returns false.
        if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) 
        {  
            return true;  
        }
        return false;
       
    }

}
