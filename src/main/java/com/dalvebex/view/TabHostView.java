/*
 * A tab-like label that shows a drawable above its text and switches between a checked look (one
 * drawable plus a colour resource) and an unchecked look (another drawable plus dark grey text).
 * The four-argument constructor loads both drawables and the checked colour. isChecked then
 * applies one look, and a touch-down applies the checked look at once, before normal dispatch.
 */
package com.dalvebex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.manager.R;

public class TabHostView extends TextView {
	
	private int checkedTextColor = 0;
		  
	private Drawable checkRes;
	private Drawable unCheckRes;
      
    public TabHostView(Context context,int res,int sres,String text) {  
        super(context);  
        this.checkRes = context.getResources().getDrawable(sres);  
        // Bounds are set here because setCompoundDrawables draws with each drawable's existing
        // bounds; without them the icon would have zero size.
        this.checkRes.setBounds(0, 0, this.checkRes.getMinimumWidth(),this.checkRes.getMinimumHeight());
        this.unCheckRes = context.getResources().getDrawable(res);
        this.unCheckRes.setBounds(0, 0, this.unCheckRes.getMinimumWidth(),  
        		this.unCheckRes.getMinimumHeight());  
        this.setBackgroundColor(Color.TRANSPARENT); 
        this.setText(text);
        this.setTextColor(Color.rgb(75, 75, 75));
        this.setGravity(Gravity.CENTER);  
        this.setPadding(5, 10, 5, 10);  
        
        checkedTextColor = context.getResources().getColor(R.color.tabselect);
     
    }  
      
    /**
     * This constructor leaves both drawables and the checked colour unset.
     */
    public TabHostView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
    
    public void resize(int iw,int ih)
    {
    	// The view must already have layout params, for example after being added to a parent. A
    	// size of zero or less leaves that dimension unchanged.
    	ViewGroup.LayoutParams  param = this.getLayoutParams();
    	if(iw > 0)
    	{
    		param.width = iw;
    	}
    	if(ih > 0)
    	{
    		param.height = ih;
    	}
    	this.setLayoutParams(param);
    }
    
    public void isChecked(boolean ck)
    {
    	if (ck) {  
            this.setCompoundDrawables(null, this.checkRes, null, null);
            this.setTextColor(checkedTextColor);
        } else  
        {
            this.setCompoundDrawables(null, unCheckRes, null, null);  
            this.setTextColor(Color.rgb(75, 75, 75));
        }
    }
	

    @Override  
    public boolean dispatchTouchEvent(MotionEvent event) {  
        // Only ACTION_DOWN changes the look. The event still goes to super, so the return value
        // and click handling are not altered.
        switch (event.getAction()) {  
            case MotionEvent.ACTION_DOWN:  
            	 this.setCompoundDrawables(null, this.checkRes, null, null);
                 this.setTextColor(checkedTextColor);
                break;  
        }  
        return super.dispatchTouchEvent(event);  
    }  

}
