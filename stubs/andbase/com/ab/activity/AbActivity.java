/*
 * Stand-in for AndBase's AbActivity, which no registry reached here serves: only the members the
 * app calls, written from its callers. A FragmentActivity whose window is a title bar above a
 * content area that setAbContentView fills.
 */
package com.ab.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbActivity extends FragmentActivity {
    private TextView titleBar;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(this);
        titleBar.setText(getTitle());
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    /** The title bar above the content. */
    public View getTitleBar() {
        return titleBar;
    }

    /** Puts the layout into the content area, in place of what was there. */
    public void setAbContentView(int layoutResId) {
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResId, contentLayout, true);
    }
}
