/*
 * Walks the merchant's order screens from the orders tab. open finds an order in the first page of
 * the tab's pager, clicks its row, builds whichever activity that click started and waits until
 * the screen has loaded its status text. Most tests then press an action, accept LcAffirmDialog
 * through confirm, and reopen the same order from a fresh tab to read its new state, so each
 * result is checked as the backend now returns it. The photo tests feed camera and gallery results
 * back through Robolectric and wait on the row's image name and upload button; Backend.unreachable
 * wraps one upload.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingTabView;
import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.dialog.LcAffirmDialog;
import com.dalvebex.dialog.ProcessDialog;
import com.dalvebex.entry.RepairImageInfo;
import com.dalvebex.manager.R;
import com.dalvebex.view.XListView;
import com.dalvebex.webservice.order.MineOrderInfo;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order screens: each status's action, the customer's demand, repair progress photos, wash
 * orders and replying to a review.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    @Before
    public void logIn() throws Exception {
        // Every test works as the merchant with session "1", after Backend is started.
        Backend.start();
        TrafficApplication.setSessionid("1");
    }

    /** Opens the order from the orders tab the way a tap on its row does. */
    private static Activity open(String orderId) throws Exception {
        TrafficOrderAct tab = Robolectric.setupActivity(TrafficOrderAct.class);
        final XListView all = (XListView) ((AbSlidingTabView) tab.findViewById(R.id.mAbSlidingTabView)).getViewPager()
                .getChildAt(0).findViewById(R.id.inoroutListView);
        // More than two rows means at least one order besides the two positions the loop skips.
        Backend.await(() -> all.getAdapter().getCount() > 2);
        // Clicks the row at the last position, which the loop also skips, then waits for more than
        // twelve rows, that is more than ten orders at positions 1 to count-2, so the later orders
        // these tests use are listed.
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        Backend.await(() -> all.getAdapter().getCount() > 12);
        for (int i = 1; i < all.getAdapter().getCount() - 1; i++) {
            if (((MineOrderInfo) all.getItemAtPosition(i)).getOrderid().equals(orderId)) {
                // Clicks the item without a view; the started intent's component then decides
                // which activity class is built.
                all.performItemClick(null, i, 0);
                Intent screen = shadowOf(tab).getNextStartedActivity();
                // The class is looked up from the component name, so wash, repair, upkeep and
                // other order screens are all opened by the same path.
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen.getComponent().getClassName());
                final Activity act = Robolectric.buildActivity(type, screen).setup().get();
                // Wash order screens signal their load in the ordertype field, all other screens
                // in the orderstatus field.
                final int loaded = act instanceof OrderWashInfoActivity ? R.id.ordertype : R.id.orderstatus;
                Backend.await(() -> ((TextView) act.findViewById(loaded)).getText().length() > 0);
                return act;
            }
        }
        // Fails the test when no loaded row carries the id.
        throw new AssertionError(orderId + " not listed");
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Clicks the view, confirms the dialog and waits for the screen to close. */
    private static void confirm(final Activity act, int id) throws Exception {
        act.findViewById(id).performClick();
        Backend.shownDialog(LcAffirmDialog.class).findViewById(R.id.acceptBtn).performClick();
        // The wait ends only once the screen is finishing, so this helper fits actions expected to
        // succeed.
        Backend.await(() -> act.isFinishing());
    }

    private static void assertStatusAfter(String orderId, String status) throws Exception {
        // Reopens the order through a new tab, so the status is read as reloaded, not from the
        // screen that made the change.
        assertEquals(status, text(open(orderId), R.id.orderstatus));
    }

    @Test
    public void quoteMovesAnOrderToAwaitingPayment() throws Exception {
        Activity act = open("U2001");
        // U2001 shows the quote section, and an empty quote is refused with a toast before any
        // dialog appears.
        assertEquals(View.VISIBLE, act.findViewById(R.id.businesslayout).getVisibility());
        act.findViewById(R.id.orderOperation).performClick();
        assertEquals("报价金额不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.businessprice)).setText("560");
        confirm(act, R.id.orderOperation);
        assertStatusAfter("U2001", "商家报价");
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneStartsWork() throws Exception {
        Activity act = open("U2002");
        ((EditText) act.findViewById(R.id.autherCode)).setText("0000");
        // A wrong code still passes the confirm dialog; the refusal arrives later as a toast, so
        // it is awaited, and the screen must stay open.
        act.findViewById(R.id.orderOperation).performClick();
        Backend.shownDialog(LcAffirmDialog.class).findViewById(R.id.acceptBtn).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        ((EditText) act.findViewById(R.id.autherCode)).setText("2468");
        // Code 2468 is accepted, and the reopened order must show that work has started.
        confirm(act, R.id.orderOperation);
        assertStatusAfter("U2002", "施工中");
    }

    @Test
    public void finishReworkAndRefundMoveTheirOrders() throws Exception {
        // Each order has a single confirmed action: A4001 moves to work finished, A4002 back to
        // work in progress, R3002 to refunding.
        confirm(open("A4001"), R.id.orderOperation);
        assertStatusAfter("A4001", "施工完成");
        confirm(open("A4002"), R.id.orderOperation);
        assertStatusAfter("A4002", "施工中");
        confirm(open("R3002"), R.id.orderOperation);
        assertStatusAfter("R3002", "退款中");
    }

    @Test
    public void contentInfoOpensTheCustomersDemand() throws Exception {
        // Each pair is an order id and the demand screen its contentInfo click must start.
        Object[][] screens = {{"U2002", UpkeepAct.class}, {"A4001", PostWantAct.class}, {"R3001", MaintainAct.class}};
        for (Object[] pair : screens) {
            Activity act = open((String) pair[0]);
            act.findViewById(R.id.contentInfo).performClick();
            Intent demand = shadowOf(act).getNextStartedActivity();
            assertEquals(((Class<?>) pair[1]).getName(), demand.getComponent().getClassName());
            final Activity shown = Robolectric.buildActivity(((Class<?>) pair[1]).asSubclass(Activity.class), demand).setup().get();
            // MaintainAct fills the username field and the other two fill the name field; a
            // non-empty value marks each screen as loaded.
            final int field = pair[1] == MaintainAct.class ? R.id.username : R.id.name;
            Backend.await(() -> ((TextView) shown.findViewById(field)).getText().length() > 0);
        }
    }

    @Test
    public void repairPhotoIsTakenUploadedAndBound() throws Exception {
        final Activity act = open("R3001");
        // R3001 shows the repair photo section with one row before a new entry is added.
        assertEquals(View.VISIBLE, act.findViewById(R.id.repairPicLayout).getVisibility());
        final ListView photos = (ListView) act.findViewById(R.id.repairPhotoList);
        assertEquals(1, photos.getAdapter().getCount());
        // Adds the new entry at position 1.
        act.findViewById(R.id.addRepairPhoto).performClick();
        // The uploaded photo's row, taken for the new entry, can be described and uploaded.
        View recycled = photos.getAdapter().getView(1, photos.getAdapter().getView(0, null, photos), photos);
        assertTrue(recycled.findViewById(R.id.repairDesc).isEnabled());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.uploadphoto).getVisibility());
        final View row = photos.getAdapter().getView(1, null, photos);
        // Uploading before a picture is chosen must only show the pick-first toast.
        row.findViewById(R.id.uploadphoto).performClick();
        assertEquals("请先选择图片后再上传!", ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.repairDesc)).setText("更换保险杠");
        row.findViewById(R.id.photo_btn).performClick();
        // btnFrom0 in the chooser dialog starts the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFrom0).performClick();
        Intent camera = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 40 by 30 JPEG to the camera's output path, so the result handler finds a real
        // file there.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        // The result carries no data, so the image has to come from the output path written above.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // An upload that cannot reach the server closes its progress dialog.
        Backend.await(() -> ((RepairImageInfo) photos.getAdapter().getItem(1)).getImageName().length() > 0);
        Backend.unreachable(() -> {
            row.findViewById(R.id.uploadphoto).performClick();
            Backend.await(() -> !Backend.shownDialog(ProcessDialog.class).isShowing());
        });
        // Until the upload's pictureID has come, the bind button only says to pick a picture.
        Backend.await(() -> {
            int toasts = ShadowToast.shownToastCount();
            row.findViewById(R.id.uploadphoto).performClick();
            return ShadowToast.shownToastCount() == toasts;
        });

        // The upload button is hidden once the photo is bound; a reopened order then lists both
        // rows.
        Backend.await(() -> row.findViewById(R.id.uploadphoto).getVisibility() == View.GONE);
        ListView reopened = (ListView) open("R3001").findViewById(R.id.repairPhotoList);
        assertEquals(2, reopened.getAdapter().getCount());
    }

    /**
     * Native graphics mode makes bitmap decoding real, so the picked file can become a
     * BitmapDrawable on the photo button.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsShownAndUploadedWhenDrawnNatively() throws Exception {
        Activity act = open("R3001");
        final ListView photos = (ListView) act.findViewById(R.id.repairPhotoList);
        act.findViewById(R.id.addRepairPhoto).performClick();
        View row = photos.getAdapter().getView(1, null, photos);
        row.findViewById(R.id.photo_btn).performClick();
        // btnFrom1 starts a gallery pick instead of the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFrom1).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        final File image = new File(act.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        Uri picked = Uri.parse("content://gallery/images/7");
        // Queries on the picked URI get a cursor with one row whose DATA column, index 0, returns
        // the written file's path; every other column reports as absent, and close does nothing.
        shadowOf(act.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return image.getPath();
            }

            @Override
            public void close() {
            }
        });
        // The pick result carries the content URI that the cursor is registered for.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(row.findViewById(R.id.photo_btn).getBackground() instanceof BitmapDrawable);
        // As on the camera path, the image name fills in once the picked photo has been processed.
        Backend.await(() -> ((RepairImageInfo) photos.getAdapter().getItem(1)).getImageName().length() > 0);
    }

    @Test
    public void washCodeIsCheckedThenWorkStartsAndFinishes() throws Exception {
        Activity act = open("W1001");
        // W1001 waits for its SMS code; accepting with no code shows the wrong-code toast.
        assertEquals(View.VISIBLE, act.findViewById(R.id.authorLayout).getVisibility());
        act.findViewById(R.id.accept).performClick();
        assertEquals("请输入正确的短信验证码！", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.messageCode)).setText("135790");
        // After code 135790 is accepted, the reopened order's accept button is relabelled for
        // finishing work, and one more confirmation relabels it for the pickup stage.
        confirm(act, R.id.accept);
        Activity started = open("W1001");
        assertEquals("施工完成", text(started, R.id.accept));
        confirm(started, R.id.accept);
        assertEquals("等待收车", text(open("W1001"), R.id.accept));
    }

    @Test
    public void washOrderIsRefused() throws Exception {
        // After a refusal, reopening W1004 shows no operation buttons.
        confirm(open("W1004"), R.id.refuse);
        assertEquals(View.GONE, open("W1004").findViewById(R.id.operLayout).getVisibility());
    }

    @Test
    public void ratedOrderTakesOneReply() throws Exception {
        final Activity act = open("W1003");
        // The review text is shown with a reply box, and an empty reply is refused with a toast.
        assertEquals(View.VISIBLE, act.findViewById(R.id.replingLaout).getVisibility());
        assertEquals("洗得很干净", text(act, R.id.relyingComment));
        act.findViewById(R.id.repliedCommit).performClick();
        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.repliedContent)).setText("谢谢光临");
        act.findViewById(R.id.repliedCommit).performClick();
        // A sent reply closes the screen without any confirm dialog.
        Backend.await(() -> act.isFinishing());
        Activity again = open("W1003");
        assertEquals("谢谢光临", text(again, R.id.repliedContent));
        // Reopened, the reply is shown in a disabled field, so only one reply can be given.
        assertFalse(again.findViewById(R.id.repliedContent).isEnabled());
    }
}
