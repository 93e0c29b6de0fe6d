/*
 * Drives the demand-order detail screen and the bidders' list with Robolectric against Backend,
 * logged in with session "1". Most tests reach the detail screen the way a user does: listed
 * builds the demand list, waits for it to fill and passes the matching OrderRushItem to
 * GrabOrderInfoActivity as the "order" extra. listController keeps the list screen built most
 * recently, so a test can pause and resume it after bidding. Bids and withdrawals go through
 * LcAffirmDialog, and the test waits for the detail screen to finish before a freshly built list
 * is read for the order's new state. The bidders' tests build GraberListActivity straight from a
 * hand-made order item.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.dialog.PayPriceDialog;
import com.dalvebex.manager.R;
import com.dalvebex.view.XListView;
import com.dalvebex.webservice.merchanttaken.MerchantTakenInfo;
import com.dalvebex.webservice.orderrush.OrderRushItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * One demand order: its fields, the preset prices, bidding and withdrawing, and its bidders.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderInfoActivityTest {
    /**
     * Set by every call to listed, so it always holds the list screen built most recently.
     */
    private ActivityController<GrabOrderActivity> listController;

    @Before
    public void logIn() throws Exception {
        // Backend is started and the session set before any screen is built, so each screen
        // created afterwards finds a logged-in merchant.
        Backend.start();
        TrafficApplication.setSessionid("1");
    }

    /** The demand list's item for the order, once loaded. */
    private OrderRushItem listed(String orderId) throws Exception {
        listController = Robolectric.buildActivity(GrabOrderActivity.class).setup();
        final XListView list = (XListView) listController.get().findViewById(R.id.grabListView);
        // More than two rows are needed because the loop below skips positions 0 and count-1, so
        // at least one order row must exist.
        Backend.await(() -> list.getAdapter().getCount() > 2);
        // Compares only positions 1 through count-2; with a count of 6, rows 1 to 4 are checked by
        // order id.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            OrderRushItem item = (OrderRushItem) list.getItemAtPosition(i);
            if (item.getOrderid().equals(orderId)) {
                return item;
            }
        }
        // Null when no loaded row has the id; open would then pass a null "order" extra.
        return null;
    }

    private GrabOrderInfoActivity open(String orderId) throws Exception {
        return Robolectric.buildActivity(GrabOrderInfoActivity.class,
                new Intent().putExtra("order", listed(orderId))).setup().get();
    }

    private static String text(GrabOrderInfoActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Confirms the dialog and waits until the screen closes. */
    private static void confirm(final GrabOrderInfoActivity act) throws Exception {
        // The confirm dialog must already be showing; only its accept button is clicked.
        Backend.shownDialog(LcAffirmDialog.class).findViewById(R.id.acceptBtn).performClick();
        Backend.await(() -> act.isFinishing());
    }

    @Test
    public void showsTheOrderAndFillsAPresetPrice() throws Exception {
        // D1002 is expected in the bidding state, with price 500 and one bidder in the summary
        // line.
        GrabOrderInfoActivity act = open("D1002");
        assertEquals("D1002", text(act, R.id.orderId));
        assertEquals("应拍中", text(act, R.id.orderStatus));
        assertEquals("500", text(act, R.id.price));
        assertEquals("当前  1 家应拍", text(act, R.id.businessList));
        act.findViewById(R.id.selectprice).performClick();
        ListView prices = (ListView) Backend.shownDialog(PayPriceDialog.class).findViewById(R.id.selectPirce);
        // Clicks the third preset (position 2, id 2) with a real row view from the dialog's
        // adapter; the chosen value 300 must land in the myPrice field.
        prices.performItemClick(prices.getAdapter().getView(2, null, prices), 2, 2);
        assertEquals("300", text(act, R.id.myPrice));
    }

    @Test
    public void bidClosesTheScreenAndTheListShowsItsState() throws Exception {
        GrabOrderInfoActivity act = open("D1005");
        ((EditText) act.findViewById(R.id.myPrice)).setText("350");
        // With a price entered, the click goes on to the confirm dialog instead of the empty-price
        // toast.
        act.findViewById(R.id.grabOrder).performClick();
        confirm(act);
        // The earlier list is paused and resumed; a new list is then built and polled until D1005
        // shows the bid-taken state text.
        listController.pause().resume();
        Backend.await(() -> "已抢拍".equals(listed("D1005").getStateStr()));
    }

    @Test
    public void emptyPriceIsRefused() throws Exception {
        GrabOrderInfoActivity act = open("D1006");
        // No price was entered, so the click must stop at the toast and leave the screen open.
        act.findViewById(R.id.grabOrder).performClick();
        assertEquals("我的出价不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void ownBidIsWithdrawn() throws Exception {
        GrabOrderInfoActivity act = open("D1003");
        // D1003 already holds this merchant's bid, so the action button carries the withdraw label
        // instead of the bid label.
        assertEquals("撤    销", text(act, R.id.grabOrder));
        act.findViewById(R.id.grabOrder).performClick();
        confirm(act);
        // After the confirmation, a freshly built list must show D1003 in the no-bidders state.
        assertEquals("无应拍", listed("D1003").getStateStr());
    }

    /** The bidders' list of the order, once its one bidder has come. */
    static ListView bidders(String orderId, String mids) throws Exception {
        // The item is built by hand with only the order id and the ids string, so the bidders'
        // screen opens without the demand list.
        OrderRushItem order = new OrderRushItem();
        order.setOrderid(orderId);
        order.setIds(mids);
        final ListView list = (ListView) Robolectric.buildActivity(GraberListActivity.class, new Intent().putExtra("order", order))
                .setup().get().findViewById(R.id.graberListView);
        // Waits for exactly one row; every caller passes a single id.
        Backend.await(() -> list.getAdapter().getCount() == 1);
        return list;
    }

    @Test
    public void recycledBidderRowShowsOnlyItsOwnMarks() throws Exception {
        ListView fourS = bidders("D1008", "3");
        // Built fresh for D1008 with bidder "3", where the carwash_ren mark must show.
        View row = fourS.getAdapter().getView(0, null, fourS);
        assertEquals(View.VISIBLE, row.findViewById(R.id.carwash_ren).getVisibility());
        ListView quick = bidders("D1002", "2");
        // Rebinds the same view as convertView for D1002's bidder "2"; carwash_ren left over from
        // the earlier binding must be hidden and carwash_dan shown.
        quick.getAdapter().getView(0, row, quick);
        assertEquals(View.GONE, row.findViewById(R.id.carwash_ren).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.carwash_dan).getVisibility());
    }

    @Test
    public void bidderDistanceIsFromTheMerchantsPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a last known GPS position are set up before the bidders' list is built,
        // so the list can read them when it loads.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.95);
        here.setLongitude(118.84);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // With the device at 31.95, 118.84, the single bidder's distance text must read "0.0".
        assertEquals("0.0", ((MerchantTakenInfo) bidders("D1002", "2").getAdapter().getItem(0)).getDistance());
    }

    @Test
    public void biddersListOpensTheMerchant() throws Exception {
        GrabOrderInfoActivity act = open("D1002");
        act.findViewById(R.id.businessList).performClick();
        // A click on the summary line must start GraberListActivity; that intent is replayed to
        // build the screen.
        Intent bidders = shadowOf(act).getNextStartedActivity();
        GraberListActivity list = Robolectric.buildActivity(GraberListActivity.class, bidders).setup().get();
        final ListView merchants = (ListView) list.findViewById(R.id.graberListView);
        Backend.await(() -> merchants.getAdapter().getCount() == 1);
        MerchantTakenInfo merchant = (MerchantTakenInfo) merchants.getAdapter().getItem(0);
        assertEquals("江宁快修店", merchant.getName());
        assertEquals("480", merchant.getPrice());
        assertEquals("1,2", merchant.getItems());
        // A plain ListView has no header row, so position 0 is the first merchant, unlike the
        // XListView positions above.
        merchants.performItemClick(null, 0, 0);
        Intent seller = shadowOf(list).getNextStartedActivity();
        assertEquals(SellerDetailsActivity.class.getName(), seller.getComponent().getClassName());
        // The seller screen gets the merchant's id as the int extra "graber", 2 for this bidder;
        // the default 0 would mean the extra is absent.
        assertEquals(2, seller.getIntExtra("graber", 0));
    }
}
