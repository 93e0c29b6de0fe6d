/*
 * Tests the personal centre tab, MoretAct, by clicking its rows and following the activities they
 * start, mostly by taking the next started intent and building that screen from it. Setup starts
 * Backend with session "1" and builds a fresh tab for each test. The shop test chains the details,
 * map and introduction screens. The gesture test chains the guide and create screens and feeds
 * touch strokes to the drawing grid through draw. The update check depends on the installed
 * version name: the first check must offer a download, and after the name is raised to "1.1" a
 * second check must show a SweetAlertDialog instead.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.manager.R;
import com.dalvebex.passwd.CreateGesturePasswordActivity;
import com.dalvebex.passwd.GuideGesturePasswordActivity;
import com.dalvebex.view.SlideShowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The personal centre tab and the screens it opens: version, promotions, hotline, the shop, the
 * update check, the gesture lock, about and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class MoretActTest {
    /**
     * Rebuilt before every test, after the session is set.
     */
    private MoretAct act;

    @Before
    public void open() throws Exception {
        Backend.start();
        TrafficApplication.setSessionid("1");
        act = Robolectric.setupActivity(MoretAct.class);
    }

    /** Clicks the view and returns the activity it started. */
    private Intent started(Activity from, int id) {
        from.findViewById(id).performClick();
        // Robolectric's next started intent is taken off its queue, so each call sees only what
        // its own click started.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void versionPromotionsHotlineAndAbout() {
        // Keeps only digits and dots, so any label around the number does not matter; the
        // installed version must be 1.0.
        assertEquals("1.0", ((TextView) act.findViewById(R.id.version)).getText().toString().replaceAll("[^0-9.]", ""));
        Intent promotions = started(act, R.id.privilegelayout);
        assertEquals(HandBook.class.getName(), promotions.getComponent().getClassName());
        assertTrue(promotions.getStringExtra("html").startsWith("https://"));
        // The promotions URL must carry the logged-in merchant as mid=1, followed by more
        // parameters.
        assertTrue(promotions.getStringExtra("html").contains("mid=1&"));
        Intent dial = started(act, R.id.call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(AboutActivity.class.getName(), started(act, R.id.about_layout).getComponent().getClassName());
    }

    @Test
    public void myShopShowsItsServicesCallsAndIntroduction() throws Exception {
        Intent shop = started(act, R.id.mine_bussiness_layout);
        final ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, shop).setup().get();
        // The shop details load asynchronously; a non-empty seller name marks the load as done
        // before the other fields are read.
        Backend.await(() -> ((TextView) details.findViewById(R.id.seller_name)).getText().length() > 0);
        assertEquals("城东汽车服务中心", ((TextView) details.findViewById(R.id.seller_name)).getText().toString());
        assertEquals("128", ((TextView) details.findViewById(R.id.turnover)).getText().toString());
        ExpandableListView services = (ExpandableListView) details.findViewById(R.id.expandableListView);
        // Four service groups are expected, with three entries in the first.
        assertEquals(4, services.getExpandableListAdapter().getGroupCount());
        assertEquals(3, services.getExpandableListAdapter().getChildrenCount(0));

        Intent call = started(details, R.id.sellers_call_phone);
        assertEquals("tel:025-84000001", call.getDataString());
        assertEquals(MapActivity.class.getName(), started(details, R.id.seller_details_map).getComponent().getClassName());

        Activity stores = Robolectric.buildActivity(MineStoresActivity.class, started(details, R.id.seller_introduce)).setup().get();
        assertEquals("专业洗车、保养、维修与装潢。", ((TextView) stores.findViewById(R.id.intro)).getText().toString());
        // The slideshow's pager is the first child of the SlideShowView and must hold three
        // slides.
        ViewPager slides = (ViewPager) ((ViewGroup) stores.findViewById(R.id.slideshowView)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        // The current item reaching 1 shows that the slideshow advances by itself, without a
        // swipe.
        Backend.await(() -> slides.getCurrentItem() == 1);
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheDownload() throws Exception {
        act.findViewById(R.id.check_version_layout).performClick();
        // The dialog appears only after the version answer arrives, so it is awaited before its
        // accept button is clicked.
        Backend.await(() -> Backend.shownDialog(LcAffirmDialog.class) != null);
        Backend.shownDialog(LcAffirmDialog.class).findViewById(R.id.acceptBtn).performClick();
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        // The started intent is typed as an Android package archive, which is an install of the
        // downloaded update.
        assertEquals("application/vnd.android.package-archive", shadowOf(act).getNextStartedActivity().getType());

        // Raising the installed version name to 1.1 makes the second check take its other branch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        act.findViewById(R.id.check_version_layout).performClick();
        Backend.await(() -> Backend.shownDialog(SweetAlertDialog.class) != null);
    }

    private static void draw(View grid, int... cells) {
        // Treats the grid as 3 by 3; cell n sits in column n%3 and row n/3, and each touch lands
        // on the centre of its cell. On the 300-pixel grid used below, cell is 100, so cell 5 is
        // touched at (250, 150) and cell 8 at (250, 250).
        float cell = grid.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell opens the stroke with a down event; later cells extend it with move
            // events one millisecond apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (cells[i] % 3 + 0.5f) * cell, (cells[i] / 3 + 0.5f) * cell, 0));
        }
        int last = cells[cells.length - 1];
        // The up event repeats the last cell's centre at t+99, so the stroke ends where it
        // stopped.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cell, (last / 3 + 0.5f) * cell, 0));
    }

    @Test
    public void gestureLockIsGuidedThenDrawnTwiceAndSaved() {
        Intent guide = started(act, R.id.gestures_layout);
        assertEquals(GuideGesturePasswordActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = Robolectric.buildActivity(GuideGesturePasswordActivity.class, guide).setup().get();
        ViewGroup guideContent = (ViewGroup) guideScreen.findViewById(R.id.clientLayout1);
        // The guide's last content child is clicked to go on to the create screen.
        guideContent.getChildAt(guideContent.getChildCount() - 1).performClick();
        Intent create = shadowOf(guideScreen).getNextStartedActivity();
        CreateGesturePasswordActivity createScreen = Robolectric.buildActivity(CreateGesturePasswordActivity.class, create).setup().get();
        ViewGroup content = (ViewGroup) createScreen.findViewById(R.id.clientLayout1);
        View grid = content.getChildAt(content.getChildCount() - 1);
        // Lays the grid out by hand at 300 by 300, so getWidth in draw is not zero.
        grid.layout(0, 0, 300, 300);
        draw(grid, 0, 1, 2);
        // Three cells are too few; the first content child then shows the at-least-four message.
        assertEquals("至少连接4个点，请重新绘制", ((TextView) content.getChildAt(0)).getText().toString());
        draw(grid, 0, 4, 8, 5);
        // Two four-cell patterns that differ only in the last cell, 5 and then 7, must give the
        // mismatch message.
        draw(grid, 0, 4, 8, 7);
        assertEquals("两次绘制不一致，请重新绘制", ((TextView) content.getChildAt(0)).getText().toString());
        draw(grid, 0, 4, 8, 5);
        draw(grid, 0, 4, 8, 5);
        // Drawing 0, 4, 8, 5 twice finishes the screen and stores the pattern.
        assertTrue(createScreen.isFinishing());
        assertTrue(TrafficApplication.getInstance().getLockPatternUtils().savedPatternExists());
        // With a saved pattern, the same row now goes straight to the create screen and skips the
        // guide.
        assertEquals(CreateGesturePasswordActivity.class.getName(), started(act, R.id.gestures_layout).getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenReturnsToLogin() {
        act.findViewById(R.id.exit).performClick();
        // Logging out needs the dialog's accept; the tab then finishes and opens the login screen.
        Backend.shownDialog(LcAffirmDialog.class).findViewById(R.id.acceptBtn).performClick();
        assertTrue(act.isFinishing());
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
