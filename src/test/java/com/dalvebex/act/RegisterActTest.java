/*
 * Drives registration through the login screen. Setup clicks register on LoginAct, takes the
 * started intent with request code 1101 and builds RegisterAct from it, keeping both activities
 * and the intent in fields. fill types one full set of values into the eight form fields and
 * presses register, so each call re-submits the whole form. The first test walks through the
 * validation toasts and then a name the backend refuses. The second follows a successful
 * registration back into login, through the login call, and into the new merchant's shop.
 */
package com.dalvebex.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalvebex.Backend;
import com.dalvebex.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering from the login screen against the stand-in's register endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActTest {
    private LoginAct login;
    private RegisterAct register;
    /**
     * Kept so that the result can later be handed back to login together with the intent that
     * login started.
     */
    private Intent registerIntent;

    @Before
    public void open() throws Exception {
        Backend.start();
        login = Robolectric.setupActivity(LoginAct.class);
        login.findViewById(R.id.register).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // 1101 is the request code login uses for registration. The register screen also sets it
        // as its result code on success, as the second test checks.
        assertEquals(1101, started.requestCode);
        registerIntent = started.intent;
        register = Robolectric.buildActivity(RegisterAct.class, registerIntent).setup().get();
    }

    private void fill(String name, String pwd, String again, String idc) {
        // ids and values are paired by index, so both arrays must keep the same length and order.
        // The last four fields always receive the same fixed values.
        int[] ids = {R.id.user_name, R.id.user_pwd, R.id.user_pwd_agin, R.id.idc, R.id.tname, R.id.bankname, R.id.bankid, R.id.bankuname};
        String[] values = {name, pwd, again, idc, "张三", "工商银行", "6222000011112222", "张三"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) register.findViewById(ids[i])).setText(values[i]);
        }
        register.findViewById(R.id.register).performClick();
    }

    @Test
    public void eachMissingOrWrongFieldHasItsMessage() throws Exception {
        // Each call changes one field of an otherwise valid form to trigger one check: empty name,
        // empty password, differing confirmation, then empty ID number.
        fill("", "pw", "pw", "320100");
        assertEquals(register.getString(R.string.user_empty), ShadowToast.getTextOfLatestToast());
        fill("newshop", "", "", "320100");
        assertEquals(register.getString(R.string.pwd_empty), ShadowToast.getTextOfLatestToast());
        fill("newshop", "pw", "px", "320100");
        assertEquals(register.getString(R.string.pwdUnsame), ShadowToast.getTextOfLatestToast());
        fill("newshop", "pw", "pw", "");
        assertEquals("身份证号输入不能为空.", ShadowToast.getTextOfLatestToast());
        // The backend already knows merchant, so the refusal arrives as an asynchronous toast and
        // the screen must stay open.
        fill("merchant", "pw", "pw", "320100");
        Backend.await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void newMerchantReturnsFilledLogsInAndOpensItsShop() throws Exception {
        fill("newshop", "secret1", "secret1", "320100");
        // The screen finishes once the backend accepts the registration. Its result is then
        // delivered to login by hand through receiveResult, with a null data intent.
        Backend.await(() -> register.isFinishing());
        assertEquals(1101, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(registerIntent, 1101, null);
        assertEquals("newshop", ((EditText) login.findViewById(R.id.user_name)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.user_pwd)).getText().toString());
        // Logging in with the filled name and password must finish login and start TrafficAct.
        login.findViewById(R.id.login).performClick();
        Backend.await(() -> login.isFinishing());
        assertEquals(TrafficAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // ShopDetailsActivity, started without extras, shows the logged-in merchant. seller_name
        // gets the real name typed into tname, and the new shop has one service group.
        final ShopDetailsActivity shop = Robolectric.setupActivity(ShopDetailsActivity.class);
        Backend.await(() -> ((TextView) shop.findViewById(R.id.seller_name)).getText().length() > 0);
        assertEquals("张三", ((TextView) shop.findViewById(R.id.seller_name)).getText().toString());
        ExpandableListView services = (ExpandableListView) shop.findViewById(R.id.expandableListView);
        assertEquals(1, services.getExpandableListAdapter().getGroupCount());
    }
}
