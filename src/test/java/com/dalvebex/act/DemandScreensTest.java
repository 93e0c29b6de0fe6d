/*
 * Opens each demand screen with an order or merchant id extra, then waits on the main looper until
 * a chosen text field fills, which marks the server's answer as bound. The cases then check
 * fields, visibility and list sizes. One case points the SOAP address at a refusing port to show
 * that the shop-dependent buttons do nothing. Another drags a full-screen photo and reads its
 * image matrix.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.dialog.PictureDialog;
import com.dalvebex.manager.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The customer's demands behind a bid (repair, decoration, upkeep), a photo full screen, and a
 * bidding merchant's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandScreensTest {
    @Before
    public void logIn() throws Exception {
        Backend.start();
        // Every case runs with session 1, set before any screen is built.
        TrafficApplication.setSessionid("1");
    }

    /**
     * Only String or Integer values work; anything else fails the Integer cast. The awaited field
     * must be one the screen fills from the answer, or await times out after ten seconds.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, Object value, final int loadedId) throws Exception {
        Intent intent = new Intent();
        if (value instanceof String) {
            intent.putExtra(extra, (String) value);
        } else {
            intent.putExtra(extra, (Integer) value);
        }
        final T act = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.await(() -> ((TextView) act.findViewById(loadedId)).getText().length() > 0);
        return act;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void repairDemandShowsItsFieldsAndPhotos() throws Exception {
        GrabMaintainAct act = open(GrabMaintainAct.class, "order", "D1001", R.id.username);
        assertEquals("王先生", text(act, R.id.username));
        assertEquals("城东", text(act, R.id.classify));
        assertTrue(((RadioButton) act.findViewById(R.id.isShuttle2)).isChecked());
        assertEquals(View.VISIBLE, act.findViewById(R.id.layAddress).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.movelayout).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lossLayout).getVisibility());
        ListView descriptions = (ListView) act.findViewById(R.id.post_repair_list);
        // The repair demand D1001 lists exactly two description rows.
        assertEquals(2, descriptions.getAdapter().getCount());
    }

    @Test
    public void decorationDemandShowsItsAreaAndProducts() throws Exception {
        GrabPostWantAct act = open(GrabPostWantAct.class, "order", "D1003", R.id.name);
        assertEquals("李女士", text(act, R.id.name));
        assertEquals("城西", text(act, R.id.Area));
        assertEquals("1200", text(act, R.id.workcost));
        ListView products = (ListView) act.findViewById(R.id.post_want_list);
        assertEquals(2, products.getAdapter().getCount());
        // The first product row renders its name and price as a single text.
        assertEquals("座椅套  ¥600", ((TextView) products.getAdapter().getView(0, null, products)).getText().toString());
    }

    @Test
    public void unknownDemandShowsTheServersDescription() throws Exception {
        Robolectric.buildActivity(GrabPostWantAct.class, new Intent().putExtra("order", "D9999")).setup();
        // getTextOfLatestToast is null until a toast appears, so this waits for the first toast
        // whatever its text, and the next line checks that text.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callAndIntroductionWaitForTheShop() throws Exception {
        // With no answer, the shop data never arrives, so on both screens both buttons must start
        // nothing.
        Backend.unreachable(() -> {
            for (Class<? extends Activity> screen : Arrays.asList(SellerDetailsActivity.class, ShopDetailsActivity.class)) {
                // The same int merchant id that the merchant page case loads successfully.
                Activity act = Robolectric.buildActivity(screen, new Intent().putExtra("graber", 2)).setup().get();
                act.findViewById(R.id.sellers_call_phone).performClick();
                act.findViewById(R.id.seller_introduce).performClick();
                // getNextStartedActivity is null when nothing was started.
                assertNull(shadowOf(act).getNextStartedActivity());
            }
        });
    }

    @Test
    public void upkeepDemandShowsMileageBoughtTimeAndTelephone() throws Exception {
        GrabUpkeepAct act = open(GrabUpkeepAct.class, "order", "D1002", R.id.name);
        assertEquals("50000", text(act, R.id.mileage));
        assertEquals("2012-05", text(act, R.id.boughtTime));
        // The bid's screen leaves the telephone out; the shop order's screen of the demand shows it.
        assertEquals("13900000002", text(open(UpkeepAct.class, "order", "D1002", R.id.telephone), R.id.telephone));
    }

    @Test
    public void lossPhotoOpensFullScreenAndDrags() throws Exception {
        GrabMaintainAct act = open(GrabMaintainAct.class, "order", "D1001", R.id.username);
        final NetworkImageView loss = (NetworkImageView) act.findViewById(R.id.lossImg);
        // The click waits until the network image holds a drawable, so the dialog opens after the
        // picture has loaded.
        Backend.await(() -> loss.getDrawable() != null);
        loss.performClick();
        // Idling lets the click's work finish before the dialog is looked up; shownDialog returns
        // null if none appeared.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = (ImageView) Backend.shownDialog(PictureDialog.class).findViewById(R.id.picture);
        long t = SystemClock.uptimeMillis();
        // A down at (10, 10), then a move to (40, 70) 50 ms later, is a drag of 40 - 10 = 30 and
        // 70 - 10 = 60. The asserts expect exactly these as the matrix translation, so the matrix
        // must start with no offset.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, 70, 0));
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01);
        assertEquals(60f, values[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void merchantPageShowsTheShopAndOpensTheMap() throws Exception {
        SellerDetailsActivity act = open(SellerDetailsActivity.class, "graber", 2, R.id.seller_name);
        assertEquals("江宁快修店", text(act, R.id.seller_name));
        assertEquals("56", text(act, R.id.turnover));
        // The map opens on top, and the merchant page is not finished.
        act.findViewById(R.id.seller_details_map).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(act.isFinishing());
    }
}
