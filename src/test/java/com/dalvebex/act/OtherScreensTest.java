/*
 * Starts screens one at a time under Robolectric, each from an intent carrying its extras, then
 * checks the views they fill, the toasts they show and the intents they start. Before every test
 * the backend is started and session id "1" is set on the application, so the screens run as a
 * logged-in user without going through the login screen. Screens that load over the network are
 * checked only after Backend.await sees their views filled. The rest are checked right after
 * setup.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.merchanttaken.MerchantTakenInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The map, the web page screen, and the screens nothing else starts, started with the extras
 * they read.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Before
    public void logIn() throws Exception {
        Backend.start();
        TrafficApplication.setSessionid("1");
    }

    /**
     * Reads the shown text of the TextView with that id. The cast throws ClassCastException if the
     * id names another kind of view.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void mapShowsTheLastKnownPosition() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.05);
        here.setLongitude(118.78);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a last known location on the shadowed
        // LocationManager before the activity is set up, because the assertion that follows setup
        // expects the position to be shown already.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MapActivity map = Robolectric.setupActivity(MapActivity.class);
        LinearLayout content = (LinearLayout) map.findViewById(R.id.clientLayout1);
        // The first child of clientLayout1 shows latitude, then longitude, taken from the values
        // set above: 32.05 and 118.78.
        assertEquals("当前位置: 32.05, 118.78", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void handBookLoadsItsPageWithItsTitleAndToastsAnError() {
        // The html extra has to become the WebView's last loaded URL and the title extra the text
        // of actTitle, as the next two assertions check.
        HandBook book = Robolectric.buildActivity(HandBook.class,
                new Intent().putExtra("html", "http://127.0.0.1:1/help").putExtra("title", "忘记密码")).setup().get();
        WebView web = (WebView) book.findViewById(R.id.webview_book);
        assertEquals("http://127.0.0.1:1/help", shadowOf(web).getLastLoadedUrl());
        assertEquals("忘记密码", text(book, R.id.actTitle));
        // The error is raised by calling the installed WebViewClient directly with code -2 and
        // description net::ERR. The toast is expected to be a fixed prefix followed by that
        // description.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", "http://127.0.0.1:1/help");
        assertEquals("加载失败net::ERR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopSampleListsTheArraysCallsAndOpensTheMap() {
        BusinessActivity act = Robolectric.setupActivity(BusinessActivity.class);
        ExpandableListView services = (ExpandableListView) act.findViewById(R.id.expandableListView);
        // There are three service groups. Group 0 has as many children as the shendiaoxialv string
        // array has entries, so the expected count follows the resource rather than a literal.
        assertEquals(3, services.getExpandableListAdapter().getGroupCount());
        String[] names = act.getResources().getStringArray(R.array.shendiaoxialv);
        assertEquals(names.length, services.getExpandableListAdapter().getChildrenCount(0));
        act.findViewById(R.id.sellers_call_phone).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so the map click
        // below is checked on its own intent.
        assertEquals("tel:10000000000", shadowOf(act).getNextStartedActivity().getDataString());
        act.findViewById(R.id.seller_details_map).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merchantIntroductionShowsTheServiceDetails() throws Exception {
        // Takes the first MerchantTakenInfo from the bidder list that GrabOrderInfoActivityTest's
        // helper builds for order D1008, and passes it as the graber extra.
        ListView list = GrabOrderInfoActivityTest.bidders("D1008", "3");
        MerchantTakenInfo graber = (MerchantTakenInfo) list.getAdapter().getItem(0);
        final Activity intro = Robolectric.buildActivity(SellerIntroduceActivity.class,
                new Intent().putExtra("graber", graber)).setup().get();
        // The introduction arrives asynchronously, so the test waits for intro to have text before
        // reading it and the other fields.
        Backend.await(() -> text(intro, R.id.intro).length() > 0);
        assertEquals("品牌授权4S店。", text(intro, R.id.intro));
        assertEquals("08:30-17:30", text(intro, R.id.service_date));
        // The first child of slideshowView is a ViewPager, and exactly one slide is expected for
        // this merchant.
        ViewPager slides = (ViewPager) ((ViewGroup) intro.findViewById(R.id.slideshowView)).getChildAt(0);
        assertEquals(1, slides.getAdapter().getCount());
    }

    @Test
    public void commodityShowsItsExtrasAndBooks() {
        // Only washing_way and price are checked on screen. vehicle_mode is supplied but not
        // asserted here.
        CommodityDetailsActivity act = Robolectric.buildActivity(CommodityDetailsActivity.class, new Intent()
                .putExtra("washing_way", "精致洗车").putExtra("vehicle_mode", "SUV").putExtra("price", "45")).setup().get();
        assertEquals("精致洗车", text(act, R.id.commodity_name));
        assertEquals("45", text(act, R.id.commdity_price));
        act.findViewById(R.id.appointment).performClick();
        Intent booking = shadowOf(act).getNextStartedActivity();
        assertEquals(AppointmentBuyActivity.class.getName(), booking.getComponent().getClassName());
        // The intent the appointment button started is reused unchanged to build the booking
        // screen, so that screen gets whatever extras the commodity screen put on it. The only
        // thing checked is that it asked for no title bar.
        AppointmentBuyActivity buy = Robolectric.buildActivity(AppointmentBuyActivity.class, booking).setup().get();
        assertTrue(buy.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }
}
