/*
 * Exercises LoginAct's login flow with Robolectric. The login helper fills in the form and clicks
 * the login button, and each test then waits on Backend for the screen to finish or for a toast. A
 * good login must start TrafficAct, set session id "1" and make the name and password readable
 * through TrafficApplication. The remember box decides whether the password is written to the
 * "login" preferences and prefilled next time. Failed or empty logins must keep the screen open
 * and leave the session null, which setup ensures at the start of each test.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login job: LoginAct against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // Clears the session, so the null checks in the failing tests start from a logged-out
        // state.
        TrafficApplication.setSessionid(null);
    }

    private LoginAct login(String name, String password, boolean remember) {
        // The remember box is set before the fields are filled and the button is clicked, so its
        // state is in place when the login is sent.
        LoginAct act = Robolectric.setupActivity(LoginAct.class);
        ((CheckBox) act.findViewById(R.id.remeber_pwd)).setChecked(remember);
        ((EditText) act.findViewById(R.id.user_name)).setText(name);
        ((EditText) act.findViewById(R.id.user_pwd)).setText(password);
        act.findViewById(R.id.login).performClick();
        return act;
    }

    @Test
    public void goodLoginOpensTabsAndStoresCredentials() throws Exception {
        final LoginAct act = login("merchant", "123456", true);
        // Finishing shows that the login answer has arrived; the started activity, toast and
        // session are read only after that.
        Backend.await(() -> act.isFinishing());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TrafficAct.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", TrafficApplication.getSessionid());
        TrafficApplication app = TrafficApplication.getInstance();
        // After a remembered login, both credentials come back through TrafficApplication.
        assertEquals("merchant", app.getUserName(act));
        assertEquals("123456", app.getUserPwd(act));
    }

    @Test
    public void passwordIsKeptOnDiskOnlyWhenRemembered() throws Exception {
        final LoginAct act = login("merchant", "123456", false);
        Backend.await(() -> act.isFinishing());
        // Without the remember box, the "login" preferences hold no "password" key, yet the
        // application still returns the password, so it is kept outside that file.
        assertNull(act.getSharedPreferences("login", 0).getString("password", null));
        assertEquals("123456", TrafficApplication.getInstance().getUserPwd(act));
    }

    @Test
    public void rememberBoxDecidesWhetherPasswordIsPrefilled() throws Exception {
        final LoginAct first = login("merchant", "123456", true);
        Backend.await(() -> first.isFinishing());
        // A second screen, built after the remembered login, must open with both fields prefilled.
        LoginAct again = Robolectric.setupActivity(LoginAct.class);
        assertEquals("merchant", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.user_pwd)).getText().toString());

        ((CheckBox) again.findViewById(R.id.remeber_pwd)).setChecked(false);
        // Unchecking the box on the second screen, with no new login, must be enough for a third
        // screen to keep the name but leave the password empty.
        LoginAct third = Robolectric.setupActivity(LoginAct.class);
        assertEquals("merchant", ((EditText) third.findViewById(R.id.user_name)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.user_pwd)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysWithDescription() throws Exception {
        final LoginAct act = login("merchant", "bad", false);
        // Waits for any toast, then checks that it is the wrong-credentials message; the screen
        // stays open and no session is set.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertNull(TrafficApplication.getSessionid());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutRequest() throws Exception {
        // Two spaces count as an empty password, so the refusal toast is shown at once.
        LoginAct act = login("merchant", "  ", false);
        assertEquals(act.getString(R.string.pwd_empty), ShadowToast.getTextOfLatestToast());
        // The sleep and main-looper idle give any background request time to deliver; the toast
        // must be unchanged and the session still null, so no login was answered.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.pwd_empty), ShadowToast.getTextOfLatestToast());
        assertNull(TrafficApplication.getSessionid());
        assertFalse(act.isFinishing());
    }
}
