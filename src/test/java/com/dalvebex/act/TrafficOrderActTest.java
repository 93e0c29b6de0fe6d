/*
 * Exercises the orders screen's three paged lists. They are XListViews on the pages of an
 * AbSlidingTabView and carry a header and a footer row. Setup keeps the ActivityController so a
 * test can pause and resume the screen, and waits until all three lists have orders. count and
 * order skip the header and footer, so counts and indexes refer to orders only. Clicking the
 * adapter's last view, the footer, asks for the next page. Filtering, plate search, paging and
 * refresh all reload through the backend and are checked once the awaited counts are reached.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.view.XListView;
import com.dalvebex.webservice.order.MineOrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The orders tab: the three lists, the service filter, the plate search, paging, and opening an
 * order's screen by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficOrderActTest {
    private ActivityController<TrafficOrderAct> controller;
    private TrafficOrderAct act;

    @Before
    public void open() throws Exception {
        Backend.start();
        TrafficApplication.setSessionid("1");
        controller = Robolectric.buildActivity(TrafficOrderAct.class).setup();
        act = controller.get();
        Backend.await(() -> count(0) > 0 && count(1) > 0 && count(2) > 0);
    }

    /** The list of tab 0 (全部), 1 (进行中) or 2 (已完成). */
    private XListView list(int tab) {
        ViewGroup pager = ((AbSlidingTabView) act.findViewById(R.id.mAbSlidingTabView)).getViewPager();
        return (XListView) pager.getChildAt(tab).findViewById(R.id.inoroutListView);
    }

    private int count(int tab) {
        ListView list = list(tab);
        // The adapter count minus the header and footer rows. For example, 12 rows with one header
        // and one footer give 10 orders.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private MineOrderInfo order(int tab, int index) {
        // index + 1 skips the single header row at position 0.
        return (MineOrderInfo) list(tab).getItemAtPosition(index + 1);
    }

    @Test
    public void tabsListOrdersByStatusGroup() {
        // The all tab's first page holds 10 orders. The completed tab may hold only phases 9 to
        // 13, and the in-progress tab none of them.
        assertEquals(10, count(0));
        for (int i = 0; i < count(2); i++) {
            int phase = order(2, i).getPhase();
            assertEquals("phase " + phase, true, phase >= 9 && phase <= 13);
        }
        for (int i = 0; i < count(1); i++) {
            int phase = order(1, i).getPhase();
            assertEquals("phase " + phase, false, phase >= 9 && phase <= 13);
        }
    }

    @Test
    public void serviceFilterReloadsAllThreeLists() throws Exception {
        act.findViewById(R.id.filtrate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView();
        // Picking position 3 of the popup's list sets the filter label and reloads all three
        // lists. Afterwards the all tab has three orders, all of type 3, and the completed tab has
        // one.
        choices.performItemClick(null, 3, 3);
        assertEquals("维修", ((TextView) act.findViewById(R.id.filtrate)).getText().toString());
        Backend.await(() -> count(0) == 3 && count(2) == 1);
        for (int i = 0; i < 3; i++) {
            assertEquals(3, order(0, i).getType());
        }
    }

    @Test
    public void plateSearchReloadsAndEmptyPlateIsRefused() throws Exception {
        act.findViewById(R.id.searcherCar).performClick();
        // With inputCarNum empty, the search is refused with a toast.
        assertEquals("车牌号输入不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.inputCarNum)).setText("苏C");
        act.findViewById(R.id.searcherCar).performClick();
        // The partial plate matches only R3003. It is listed in the all tab and not among the
        // orders in progress.
        Backend.await(() -> count(0) == 1 && count(1) == 0);
        assertEquals("R3003", order(0, 0).getOrderid());
    }

    @Test
    public void loadMoreAppendsAndRefreshReplaces() throws Exception {
        XListView all = list(0);
        // The first footer click loads page two, growing the all tab from 10 to 12. The second
        // finds nothing more and toasts.
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        Backend.await(() -> count(0) == 12);
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        Backend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        long t = SystemClock.uptimeMillis();
        // A drag of 400 dp downward from y 100 serves as the pull to refresh, after which the list
        // is back to the first page of 10.
        all.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        all.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + 400 * act.getResources().getDisplayMetrics().density, 0));
        Backend.await(() -> count(0) == 10);
    }

    @Test
    public void failedLoadMoreStopsLoadingAndAsksForItsPageAgain() throws Exception {
        for (int tab = 0; tab < 3; tab++) {
            XListView list = list(tab);
            final TextView more = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            // Backend.unreachable runs the block while the backend cannot be reached. Each tab's
            // footer is clicked, and the test waits for the label to return to its idle text,
            // which shows loading stopped.
            Backend.unreachable(() -> {
                more.performClick();
                Backend.await(() -> "查看更多".equals(more.getText().toString()));
            });
        }
        XListView all = list(0);
        // After the failures, one click still takes the all tab from 10 to 12, so the failed
        // attempt did not advance the page.
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        Backend.await(() -> count(0) == 12);
    }

    @Test
    public void returningAfterLoadMoreReloadsTheFirstPage() throws Exception {
        XListView all = list(0);
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        Backend.await(() -> count(0) == 12);
        // Pausing and resuming reloads the all tab. The test waits for the count to leave 12 and
        // expects the first page of 10.
        controller.pause().resume();
        Backend.await(() -> count(0) != 12);
        assertEquals(10, count(0));
    }

    @Test
    public void orderOpensTheScreenOfItsType() {
        XListView all = list(0);
        // Order ids paired with the activity each one must open. Two of them share
        // OrderInfoActivity.
        String[][] expected = {{"W1001", OrderWashInfoActivity.class.getName()}, {"U2001", OrderInfoActivity.class.getName()},
            {"A4001", OrderInfoActivity.class.getName()}, {"R3001", OrderRepairInfoActivity.class.getName()}};
        for (String[] pair : expected) {
            for (int i = 0; i < count(0); i++) {
                if (order(0, i).getOrderid().equals(pair[0])) {
                    // Item clicks take list positions, so i + 1 accounts for the header. The
                    // started intent must carry the whole order as the serializable order extra.
                    all.performItemClick(null, i + 1, 0);
                    Intent next = shadowOf(act).getNextStartedActivity();
                    assertEquals(pair[1], next.getComponent().getClassName());
                    assertEquals(pair[0], ((MineOrderInfo) next.getSerializableExtra("order")).getOrderid());
                }
            }
        }
    }
}
