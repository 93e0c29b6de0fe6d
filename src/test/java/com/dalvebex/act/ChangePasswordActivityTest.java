/*
 * Drives the change-password screen by typing into its three fields and clicking, then checks
 * toasts, the result dialog and the next activity. A helper logs in directly through LoginRequest,
 * so the test can show that the server accepts the new password and rejects the old one.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.MD5;
import com.dalvebex.webservice.login.LoginRenponse;
import com.dalvebex.webservice.login.LoginRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password on the LoginService address; the new one then logs in. Runs as the
 * merchant 4sstore, whose password no other test uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private ChangePasswordActivity act;

    @Before
    public void open() throws Exception {
        Backend.start();
        // Set before the activity is created, so its request carries this session.
        TrafficApplication.setSessionid("3");
        act = Robolectric.setupActivity(ChangePasswordActivity.class);
    }

    private void change(String old, String fresh, String confirm) {
        ((EditText) act.findViewById(R.id.old_pd)).setText(old);
        ((EditText) act.findViewById(R.id.new_pd)).setText(fresh);
        ((EditText) act.findViewById(R.id.confrim_pd)).setText(confirm);
        act.findViewById(R.id.change_pd_btn).performClick();
    }

    /**
     * The answer lands in a one-element array because the anonymous listener may capture only
     * effectively final locals. Errors are ignored, so a failed request ends in await's ten-second
     * timeout.
     */
    private static int login(String password) throws Exception {
        final SoapObject[] answer = new SoapObject[1];
        new LoginRequest("4sstore", MD5.get32MD5Str(password), null, new ResponseListener() {
            @Override
            public void onResponseComplete(int code, SoapObject soapObject) {
                answer[0] = soapObject;
            }

            @Override
            public void onResponseError(int code, String message) {
            }
        }).execute();
        Backend.await(() -> answer[0] != null);
        LoginRenponse response = new LoginRenponse(answer[0]);
        response.execute();
        // In this test, 0 is the result for the password just set and 1 for the one it replaced.
        return response.getResult();
    }

    @Test
    public void mismatchedAndWrongOldPasswordsAreRefused() throws Exception {
        // Asserted at once, with no wait: the mismatch is caught on the screen before any request.
        // This also keeps the test independent of whether the other test already changed the
        // password.
        change("123456", "abc", "abd");
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        change("bad", "abc", "abc");
        // A wrong old password needs the server's answer, so the toast is awaited.
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    @Test
    public void newPasswordThenLogsIn() throws Exception {
        change("123456", "654321", "654321");
        // ProgressDialog is itself an AlertDialog, so this waits until the latest dialog is the
        // result rather than the progress shown during the request.
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the next activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, login("654321"));
        assertEquals(1, login("123456"));
    }
}
