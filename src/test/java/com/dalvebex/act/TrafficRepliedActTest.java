/*
 * Tests the review screen's two tabs. Each is a repliedList ListView on a page of the sliding tab
 * view. Setup waits until both tabs list reviews. find returns null for an absent id, so waits for
 * a review to leave or reach a tab use it. row builds the view for a listed review and fails the
 * test otherwise. Controls are reached by their position from the end of a row: the last child is
 * the row's button (reply or delete), and in the unreplied tab the child before it is the reply
 * field.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.replied.RepliedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Review management: the unreplied and replied tabs, replying to one and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficRepliedActTest {
    private TrafficRepliedAct act;

    @Before
    public void open() throws Exception {
        Backend.start();
        TrafficApplication.setSessionid("1");
        act = Robolectric.setupActivity(TrafficRepliedAct.class);
        Backend.await(() -> list(0).getAdapter().getCount() > 0 && list(1).getAdapter().getCount() > 0);
    }

    /** The list of tab 0 (未回复) or 1 (已回复). */
    private ListView list(int tab) {
        ViewGroup pager = ((AbSlidingTabView) act.findViewById(R.id.mAbSlidingTabView)).getViewPager();
        return (ListView) pager.getChildAt(tab).findViewById(R.id.repliedList);
    }

    private RepliedInfo find(int tab, int id) {
        // list(tab) is looked up on every pass, so the loop reads the adapter as it is at that
        // moment.
        for (int i = 0; i < list(tab).getAdapter().getCount(); i++) {
            RepliedInfo info = (RepliedInfo) list(tab).getAdapter().getItem(i);
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    /** The row of the review with the given id in the tab. */
    private ViewGroup row(int tab, int id) {
        ListView list = list(tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((RepliedInfo) list.getAdapter().getItem(i)).getId() == id) {
                // getView with a null convertView inflates a fresh row bound to that review.
                return (ViewGroup) list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("review " + id + " not listed");
    }

    private static View last(ViewGroup row, int fromEnd) {
        // fromEnd counts back from the last child: 0 is the last child, 1 the one before it.
        return row.getChildAt(row.getChildCount() - 1 - fromEnd);
    }

    @Test
    public void replyMovesTheReviewToTheRepliedTab() throws Exception {
        assertEquals("服务态度好", find(0, 3).getComment());
        ViewGroup row = row(0, 3);
        ((Button) last(row, 0)).performClick();
        // The empty reply is refused with a toast. The text is then typed into the same inflated
        // row and sent.
        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) last(row, 1)).setText("感谢好评");
        last(row, 0).performClick();
        // Once the reply is accepted, review 3 leaves the unreplied tab. After tab 1 is shown, the
        // test waits for it to list review 3 with the reply text.
        Backend.await(() -> find(0, 3) == null);
        ((AbSlidingTabView) act.findViewById(R.id.mAbSlidingTabView)).getViewPager().setCurrentItem(1);
        Backend.await(() -> find(1, 3) != null);
        assertEquals("感谢好评", find(1, 3).getRepliedComment());
    }

    @Test
    public void deleteRemovesAReviewAndReloads() throws Exception {
        assertNotNull(find(1, 4));
        // In the replied tab, the row's last child deletes the review. The list must reload
        // without id 4 and show the success toast.
        last(row(1, 4), 0).performClick();
        Backend.await(() -> find(1, 4) == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
