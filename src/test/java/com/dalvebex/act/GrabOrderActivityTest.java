/*
 * Builds the bidding list screen with session 1 and waits until its first ten demands are bound.
 * The cases then exercise the list through its adapter, its filter popup and raw touch events.
 * Helpers strip the header and footer rows the list adds, so counts and indexes refer to demands
 * only.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.view.XListView;
import com.dalvebex.webservice.orderrush.OrderRushItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The bidding tab's demand list: loading, filters, pull-to-refresh and load-more, opening an order.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderActivityTest {
    private GrabOrderActivity act;
    private XListView list;

    @Before
    public void open() throws Exception {
        Backend.start();
        TrafficApplication.setSessionid("1");
        act = Robolectric.setupActivity(GrabOrderActivity.class);
        list = (XListView) act.findViewById(R.id.grabListView);
        // Each case starts from the first page of ten.
        Backend.await(() -> items() == 10);
    }

    /** The demand orders listed, without the header and footer rows. */
    private int items() {
        // The adapter wraps the data with header and footer rows; for example, 12 adapter rows
        // with one of each give 10 items.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private OrderRushItem item(int index) {
        return (OrderRushItem) list.getItemAtPosition(index + list.getHeaderViewsCount());
    }

    @Test
    public void listShowsTheFirstPageOfOpenDemands() {
        OrderRushItem item = item(1);
        assertEquals("D1002", item.getOrderid());
        assertEquals("应拍中", item.getStateStr());
        assertEquals(1, item.getGrabers());
        assertEquals("面议", item(4).getPrice());
    }

    /**
     * Opens the filter and clicks the popup's row at position; the popup's content view is taken
     * to be its ListView of choices.
     */
    private void pickType(int position) {
        act.findViewById(R.id.filtrate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView();
        choices.performItemClick(choices.getChildAt(position), position, position);
    }

    private void loadMore() {
        // The last adapter row is the footer, and clicking its view requests the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    @Test
    public void typeFilterReloadsTheFirstPage() throws Exception {
        pickType(2);
        assertEquals("维修", ((TextView) act.findViewById(R.id.filtrate)).getText().toString());
        // In this data, position 2 is the repair filter, which leaves four demands, each of type
        // 3.
        Backend.await(() -> items() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(3, item(i).getType());
        }
    }

    private void pull(float dy) {
        long t = SystemClock.uptimeMillis();
        // A down at y 300 and an up dy lower, with no move events between, is the whole gesture
        // the list sees.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    @Test
    public void loadMoreAppendsAndRefreshReplaces() throws Exception {
        loadMore();
        // The second page holds two demands, so ten become twelve; the third page is empty and
        // only raises the toast, leaving twelve.
        Backend.await(() -> items() == 12);
        assertEquals("D1012", item(11).getOrderid());
        loadMore();
        Backend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, items());
        // 400 dp in pixels, for example 400 at density 1 or 800 at density 2, so the pull has the
        // same physical length at any density.
        pull(400 * act.getResources().getDisplayMetrics().density);
        Backend.await(() -> items() == 10);
    }

    @Test
    public void filterAfterLoadMoreReplacesTheListAndPagingStartsAgain() throws Exception {
        // Before any pull, the header row's text starts with its idle label.
        assertEquals("下拉刷新", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString().split("\n")[0]);
        loadMore();
        Backend.await(() -> items() == 12);
        pickType(0);
        // Waits for any change, then requires exactly ten, showing that the filter replaced the
        // list instead of appending to it.
        Backend.await(() -> items() != 12);
        assertEquals(10, items());
        loadMore();
        // Had the page count carried over from before the filter, this load would reach the empty
        // page and stay at ten.
        Backend.await(() -> items() == 12);
    }

    @Test
    public void clickOpensTheOrderBehindTheHeaderRow() {
        // The raw position includes the header, so it maps to item 1, D1002; the last assert pins
        // the header count at one.
        list.performItemClick(null, 1 + list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GrabOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1002", ((OrderRushItem) next.getSerializableExtra("order")).getOrderid());
        assertEquals(1, list.getHeaderViewsCount());
    }
}
