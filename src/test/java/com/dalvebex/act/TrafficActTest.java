/*
 * Checks the tab shell through Robolectric's shadow TabHost. TAGS, PAGES and TITLES are parallel
 * arrays with one entry per tab in tab order, and tabs are looked up by tag. assertCurrent treats
 * a tab as selected when its index is current and its indicator alone carries the tabselect
 * colour. One test checks the tabs' intents and titles. The other checks the start tab read from
 * preferences and a switch through onChange.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvebex.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tab shell: four tabs of activities, the start tab from the preferences, and onChange. The
 * shadowed TabHost starts no tab's activity, so the tabs' intents are checked instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficActTest {
    /**
     * The fourth tag is MoreAct while its activity class is MoretAct. getSpecByTag matches the
     * tag.
     */
    private static final String[] TAGS = {"TrafficAcountAct", "GrabOrderActivity", "TrafficOrderAct", "MoreAct"};
    private static final Class<?>[] PAGES = {TrafficAcountAct.class, GrabOrderActivity.class, TrafficOrderAct.class, MoretAct.class};
    private static final String[] TITLES = {"我的账户", "应拍", "我的订单", "个人中心"};

    /**
     * Finds the TabSpec by tag and returns its indicator view through the spec's shadow.
     */
    private static TextView indicator(TrafficAct act, int index) {
        return (TextView) shadowOf(shadowOf(act.getTabHost()).getSpecByTag(TAGS[index])).getIndicatorAsView();
    }

    /** The tab is the current one and only its indicator is drawn checked. */
    private static void assertCurrent(TrafficAct act, int index) {
        assertEquals(index, act.getTabHost().getCurrentTab());
        int selected = act.getResources().getColor(R.color.tabselect);
        for (int i = 0; i < TAGS.length; i++) {
            // Compares each indicator's text colour with tabselect. The message names the tab that
            // failed.
            assertEquals("tab " + i, i == index, indicator(act, i).getCurrentTextColor() == selected);
        }
    }

    @Test
    public void fourTabsOfActivities() {
        TrafficAct act = Robolectric.setupActivity(TrafficAct.class);
        TabHost tabHost = act.getTabHost();
        for (int i = 0; i < TAGS.length; i++) {
            TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(TAGS[i]);
            assertEquals(PAGES[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
            assertEquals(TITLES[i], indicator(act, i).getText().toString());
        }
        assertCurrent(act, 0);
    }

    @Test
    public void startsOnStoredPageAndOnChangeSwitches() {
        // start_page in user_local_config is committed before setup, because the shell has to show
        // that tab as soon as it is created. 2 is the orders tab.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_local_config", Context.MODE_PRIVATE)
                .edit().putInt("start_page", 2).commit();
        TrafficAct act = Robolectric.setupActivity(TrafficAct.class);
        assertCurrent(act, 2);
        // onChange is called directly with 3 and must move both the current tab and the checked
        // colour.
        act.onChange(3);
        assertCurrent(act, 3);
    }
}
