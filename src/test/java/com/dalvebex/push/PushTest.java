/*
 * Sends JPush broadcasts to the app's own package and reads back what the receiver registered in
 * the manifest logs, through ShadowLog under tag 123 and the receiver's TAG. broadcast adds the
 * com.dalvebex.manager category, an app key and a message, then idles the main looper so the
 * receiver has run before the assertions. The second test logs in through LoginAct, starts
 * TrafficAct and asks JPush for the current alias, expecting the session id the login produced.
 */
package com.dalvebex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.dalvebex.Backend;
import com.dalvebex.act.LoginAct;
import com.dalvebex.act.TrafficAct;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * Push: the manifest's receiver handles each JPush action, and the main screen sets the session of
 * the login as its alias.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * True if any log under the tag has exactly that message.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.dalvebex.manager")
                .putExtra(JPushInterface.EXTRA_APP_KEY, "key").putExtra(JPushInterface.EXTRA_MESSAGE, "洗车优惠")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Idling the main looper delivers the queued broadcast, so the receiver's logs exist
        // before the test checks them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receiverHandlesEachAction() {
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED);
        assertTrue(logged("123", "收到了自定义消息。消息内容是：洗车优惠"));
        broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        assertTrue(logged("123", "收到了通知"));
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertTrue(logged("123", "用户点击打开了通知"));
        // The registration id action is sent twice: once here with extras, and once below with
        // none.
        broadcast(JPushInterface.ACTION_REGISTRATION_ID);
        // A broadcast without extras is taken too.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .addCategory("com.dalvebex.manager").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Each delivery logs the app key it came with twice; no action falls through as unhandled.
        assertEquals(8, ShadowLog.getLogsForTag("123").stream().filter(l -> l.msg.endsWith("key")).count());
        assertTrue(ShadowLog.getLogsForTag(MyReceiver.TAG).isEmpty());
    }

    @Test
    public void mainScreenSetsTheSessionOfTheLoginAsAlias() throws Exception {
        Backend.start();
        final LoginAct login = Robolectric.setupActivity(LoginAct.class);
        ((EditText) login.findViewById(R.id.user_name)).setText("carwash");
        ((EditText) login.findViewById(R.id.user_pwd)).setText("654321");
        // The backend accepts carwash with 654321, and this login is expected to leave session id
        // 2 on the application.
        login.findViewById(R.id.login).performClick();
        Backend.await(() -> login.isFinishing());
        // TrafficAct is started after login has finished. Idling the looper runs its queued work
        // before the alias is read.
        Robolectric.setupActivity(TrafficAct.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A call without alias or tags answers with the alias set before.
        final String[] alias = new String[1];
        // The callback writes the alias it receives into the array, because a lambda cannot assign
        // to a captured local variable itself.
        JPushInterface.setAliasAndTags(login, null, null, (code, set, tags) -> alias[0] = set);
        assertEquals("2", TrafficApplication.getSessionid());
        assertEquals("2", alias[0]);
    }
}
