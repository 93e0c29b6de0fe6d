/*
 * Checks the account screen against the backend's figures, logging in through the user name and
 * password stored on the application rather than through a session id. start sets the activity up
 * and waits until todayIncome has text, which marks the summary as loaded. The tests then read the
 * balance and incomes, the drawn progress ring, the update dialog, the date picker wheels and the
 * record lists in the sliding tabs. records waits until a tab's list has items before returning
 * it. Values that depend on the date are computed from today, so the expectations hold on any day.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.manager.R;
import com.dalvebex.view.RoundProgressBar;
import com.dalvebex.view.WheelView;
import com.dalvebex.webservice.acount.DayIncome;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab: summary, update check, date picker and the income and settlement records.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficAcountActTest {
    private TrafficApplication app;

    @Before
    public void logIn() throws Exception {
        Backend.start();
        app = (TrafficApplication) RuntimeEnvironment.getApplication();
        // The screen logs in with these stored credentials. A test may overwrite the password
        // before the activity starts to make that login fail.
        app.setUserName("merchant", app);
        app.setUserPwd("123456", app);
    }

    private TrafficAcountAct start() throws Exception {
        final TrafficAcountAct act = Robolectric.setupActivity(TrafficAcountAct.class);
        // todayIncome is filled only when the backend answers, so once it has text the summary is
        // loaded.
        Backend.await(() -> ((TextView) act.findViewById(R.id.todayIncome)).getText().length() > 0);
        return act;
    }

    private static String text(TrafficAcountAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsTheStandInsFigures() throws Exception {
        TrafficAcountAct act = start();
        assertEquals("850.5", text(act, R.id.balance));
        assertEquals("今日收入: 200.5", text(act, R.id.todayIncome));
        // On the first day of a month, the month's income is today's 200.5 alone. From the second
        // day on, the backend's month total is 500.5.
        double month = LocalDate.now().getDayOfMonth() > 1 ? 500.5 : 200.5;
        assertEquals("本月收入: " + month, text(act, R.id.moonthIncome));
        RoundProgressBar bar = (RoundProgressBar) act.findViewById(R.id.roundProgressBar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The ring is laid out and drawn onto a 100 by 100 bitmap so that its text and the second
        // arc drawn can be read from the shadowed canvas.
        bar.layout(0, 0, 100, 100);
        bar.draw(canvas);
        // With month 500.5, (int)(100 * 200.5 / 500.5) truncates 40.06 to 40, shown as 40% and
        // swept over 360 * 40 / 100 = 144 degrees. On day one it is 100% and 360 degrees.
        int percent = (int) (100 * 200.5 / month);
        assertEquals(percent + "%", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(360f * percent / 100, shadowOf(canvas).getDrawnArc(1).sweepAngle, 0.01);
    }

    @Test
    public void failedLoginShowsItsDescriptionAndNoFigures() throws Exception {
        app.setUserPwd("wrong", app);
        // start cannot be used here, because it waits for todayIncome, which stays empty after a
        // failed login. The test waits for the error toast instead.
        TrafficAcountAct act = Robolectric.setupActivity(TrafficAcountAct.class);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(act, R.id.balance));
        assertEquals("", text(act, R.id.todayIncome));
    }

    /**
     * Returns the first shown LcAffirmDialog, which is the update offer, or null if none has been
     * shown.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LcAffirmDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionOffersTheDownloadAndInstalls() throws Exception {
        final TrafficAcountAct act = start();
        // The update check answers after setup, so the dialog is waited for. Accepting it has to
        // lead to a started installer intent: ACTION_VIEW with the APK type and a non-empty
        // downloaded file.
        Backend.await(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.acceptBtn).performClick();
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent install = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        // Raising the installed package's versionName to 1.1 before start makes the version check
        // find no newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        final TrafficAcountAct act = start();
        // The list requests go out after the version request, so their answers come after its.
        Backend.await(() -> ((ListView) act.findViewById(R.id.inoroutListView)).getAdapter().getCount() > 0);
        assertNull(updateDialog());
    }

    /**
     * Simulates a finger drag on the wheel: down at y 200, two moves reaching 200 + dy over 100
     * ms, then up at that point. A negative dy drags upward.
     */
    private static void drag(WheelView wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200 + dy / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    @Test
    public void datePickerStartsOnTodayAndSetsTheChosenDate() throws Exception {
        TrafficAcountAct act = start();
        act.findViewById(R.id.slectDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) picker.findViewById(R.id.yearwheel);
        WheelView month = (WheelView) picker.findViewById(R.id.monthwheel);
        WheelView day = (WheelView) picker.findViewById(R.id.daywheel);
        LocalDate today = LocalDate.now();
        // The year wheel shows a plain number. Month and day are zero-padded to two digits.
        assertEquals(String.valueOf(today.getYear()), year.getCurrentItemValue());
        assertEquals(String.format("%02d", today.getMonthValue()), month.getCurrentItemValue());
        assertEquals(String.format("%02d", today.getDayOfMonth()), day.getCurrentItemValue());
        // Dragging up by two items moves on two months, the month wheel wrapping after December;
        // a drag down by one item, which stops at exactly half an item on its way, moves back one.
        float item = 36 * act.getResources().getDisplayMetrics().density;
        // The item height is 36 dp converted to pixels using the display density.
        drag(month, -2 * item);
        drag(month, item);
        // The net move is one month on. In December, 12 % 12 + 1 = 1 gives 01. In March, 3 % 12 +
        // 1 = 4 gives 04.
        String chosen = String.format("%02d", today.getMonthValue() % 12 + 1);
        assertEquals(chosen, month.getCurrentItemValue());
        picker.findViewById(R.id.acceptBtn).performClick();
        // Accepting writes year, chosen month and today's day into slectDate in yyyy-MM-dd form.
        assertEquals(String.format("%d-%s-%02d", today.getYear(), chosen, today.getDayOfMonth()), text(act, R.id.slectDate));
    }

    /** The list of the given tab once it has loaded. */
    private static ListView records(final TrafficAcountAct act, final int page) throws Exception {
        // A one-element array lets the lambda hand out the list it found. The list is looked up
        // again on every poll rather than once.
        final ListView[] list = new ListView[1];
        Backend.await(() -> {
            ListView found = (ListView) ((ViewGroup) ((AbSlidingTabView) act.findViewById(R.id.mAbSlidingTabView))
                    .getViewPager().getChildAt(page)).findViewById(R.id.inoroutListView);
            list[0] = found;
            return found.getAdapter().getCount() > 0;
        });
        return list[0];
    }

    @Test
    public void eachTabListsTheChosenDatesRecordsOfItsKind() throws Exception {
        TrafficAcountAct act = start();
        ListView income = records(act, 0);
        // Tab 0 holds today's two income records, both of type 1, and the first is dated today in
        // yyyy-MM-dd form. Tab 1 holds one settlement of 50.
        assertEquals(2, income.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(1, ((DayIncome) income.getAdapter().getItem(i)).getType());
        }
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((DayIncome) income.getAdapter().getItem(0)).getDate());
        ListView settlement = records(act, 1);
        assertEquals(1, settlement.getAdapter().getCount());
        assertEquals(50.0, ((DayIncome) settlement.getAdapter().getItem(0)).getMoney(), 0.001);
    }

    @Test
    public void searchReloadsTheCurrentTabForTheShownDate() throws Exception {
        TrafficAcountAct act = start();
        final ListView income = records(act, 0);
        ((TextView) act.findViewById(R.id.slectDate)).setText(LocalDate.now().minusDays(1).toString());
        // slectDate's text is set directly instead of through the picker, and the search reads its
        // date from that view. Yesterday has one income record of 300.
        act.findViewById(R.id.dateSearcher).performClick();
        Backend.await(() -> income.getAdapter().getCount() == 1);
        assertEquals(300.0, ((DayIncome) income.getAdapter().getItem(0)).getMoney(), 0.001);

        final ListView settlement = records(act, 1);
        ((AbSlidingTabView) act.findViewById(R.id.mAbSlidingTabView)).getViewPager().setCurrentItem(1);
        ((TextView) act.findViewById(R.id.slectDate)).setText(LocalDate.now().minusDays(40).toString());
        // With tab 1 current, the search reloads the settlements: 40 days back there is one of
        // 600. The income list keeps its one record from the earlier search, so only the current
        // tab reloads.
        act.findViewById(R.id.dateSearcher).performClick();
        Backend.await(() -> settlement.getAdapter().getCount() == 1
                && ((DayIncome) settlement.getAdapter().getItem(0)).getMoney() == 600.0);
        assertEquals(1, income.getAdapter().getCount());
    }
}
