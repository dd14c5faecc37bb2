/*
 * Robolectric tests of the main menu's me tab, reached through a real login against the backend
 * stub. They cover the signed-in account's name, and the signature flow from the first list row
 * through the name confirmation and signing screens to the check and upload calls the stub
 * records. Each test starts with cleared preferences and a running stub, and ends by logging out.
 * The third test points the signing screen at a local HTTP server that answers 502 with plain
 * text, and checks that the screen stays up and no upload follows.
 */
package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.stub.backend.BackendStub;
import com.norlenia.heaven.signsdk.NameConfirmActivity;
import com.norlenia.heaven.signsdk.SignNameActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The me page after login: the user's name, and the signature upload to the gateway. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @Before
    public void setUp() {
        // Clears the preferences CommonBase keeps, so values saved by an earlier test can't reach
        // this one.
        CommonBase.getSharedPreferences2().edit().clear().commit();
        // The stub answers login and the signature calls and records each call; last() searches
        // those records.
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Logs out after each test so the next test's login starts signed out.
        LoginUtils.getLoginHelper(RuntimeEnvironment.getApplication()).exitLogin();
    }

    /** Signs in and opens the me tab of the main menu that login opens. */
    private static MenuBaseNewActivity meTabAfterLogin(String account) throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText("Pass1234");
        // The login answer arrives asynchronously and the menu is started only after it, so the
        // next started activity has to be polled for.
        login.findViewById(R.id.login_btn).performClick();
        // A one-element array lets the lambda keep the intent it finds, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // Building the menu from the intent login started gives it the same extras it would get on
        // a device.
        MenuBaseNewActivity menu = Robolectric.buildActivity(MenuBaseNewActivity.class, next[0]).setup().get();
        ((RadioButton) menu.findViewById(R.id.rb_menu_base_me)).setChecked(true);
        return menu;
    }

    /** Signs on the signature screen and confirms. */
    private static SignNameActivity sign(Intent intent) {
        SignNameActivity sign = Robolectric.buildActivity(SignNameActivity.class, intent).setup().visible().get();
        sign.findViewById(com.norlenia.heaven.signsdk.R.id.btn_confirm).performClick();
        return sign;
    }

    private static BackendStub.Call last(String method) {
        // Keeps the calls with the given method, and reduce keeps the last one; returns null when
        // there are none. In the signature test two checkOcrResult calls are made, and this
        // returns the second.
        return BackendStub.calls().stream().filter(c -> method.equals(c.method)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void meTabShowsTheSignedInUser() throws Exception {
        MenuBaseNewActivity menu = meTabAfterLogin("sorter01");
        // The name view shows the account typed at login.
        assertEquals("sorter01", ((TextView) menu.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void signatureOfTheDriversNameIsUploadedWithTheSigner() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MenuBaseNewActivity menu = meTabAfterLogin("signer01");
        ListView items = (ListView) menu.findViewById(R.id.content_list);
        // The row comes straight from the adapter, so no layout pass is needed; its first text
        // line is the item's title.
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("签名上传", TestSupport.texts(first).split("\n")[0]);
        // Clicking the row starts the name confirmation screen.
        first.performClick();

        Intent confirmIntent = shadowOf(menu).getNextStartedActivity();
        NameConfirmActivity confirm = Robolectric.buildActivity(NameConfirmActivity.class, confirmIntent).setup().get();
        confirm.findViewById(com.norlenia.heaven.signsdk.R.id.btn_next).performClick();
        // Next with an empty name starts nothing.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity()); // no name yet
        ((EditText) confirm.findViewById(com.norlenia.heaven.signsdk.R.id.et_name)).setText("张三");
        confirm.findViewById(com.norlenia.heaven.signsdk.R.id.btn_next).performClick();
        // This intent is used below for both signings.
        Intent signIntent = shadowOf(confirm).getNextStartedActivity();

        // a name other than the driver's on file: the check's reason shows, nothing is uploaded
        SignNameActivity wrong = sign(new Intent(signIntent).putExtra("name", "李四"));
        // The check's reason arrives as a toast, and the screen must still be open after it.
        TestSupport.waitUntil(() -> "签名与司机姓名不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        // Signs again with the unchanged intent, whose name matches.
        SignNameActivity sign = sign(signIntent);
        // The screen finishes only after the upload succeeds.
        TestSupport.waitUntil(sign::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        BackendStub.Call ocr = last("checkOcrResult");
        assertEquals("/checkOcrResult", ocr.path);
        assertEquals("dn.example", ocr.headers.get("lop-dn"));
        assertTrue(ocr.headers.get("cookie").endsWith("pin=signer01_pin"));
        // The check body is a JSON array: "pinCode" first, then an object with the name and the
        // signature image.
        JSONArray body = JSON.parseArray(ocr.body);
        assertEquals("pinCode", body.getString(0));
        assertEquals("张三", body.getJSONObject(1).getString("name"));
        JSONObject upload = JSON.parseArray(last("updateDriverNameImg").body).getJSONObject(1);
        assertEquals("signer01", upload.getString("driverCode")); // CommonBase.getSignatureParam()
        assertEquals("张三", upload.getString("name"));
        // The image sent to the check is the same one uploaded.
        assertEquals(body.getJSONObject(1).getString("img"), upload.getString("signImg"));
        // Exactly one upload from two signings: the mismatched one sent none.
        assertEquals(1, BackendStub.calls().stream().filter(c -> "updateDriverNameImg".equals(c.method)).count());
    }

    @Test
    public void signatureCheckAnsweredWithAPlainTextErrorPageLeavesTheSignatureScreenUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a proxy in front of the check answers its own error page, not the check's JSON
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts the requests that reach the server, both check and upload, since the context "/"
        // catches every path.
        int[] asked = new int[1];
        proxy.createContext("/", exchange -> {
            asked[0]++;
            byte[] page = "Bad Gateway".getBytes(StandardCharsets.UTF_8);
            // The length of the body is sent first, then the body is written and the exchange
            // closed.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        // Port 0 lets the system pick a free port, which the intent reads back through
        // getAddress().
        proxy.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignNameActivity.class)
                    .putExtra("url", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/checkOcrResult")
                    .putExtra("upFileUrl", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/updateDriverNameImg")
                    .putExtra("Cookie", "pin=signer01_pin").putExtra("AppParams", "{}").putExtra("LOP", "dn.example")
                    .putExtra("ClientInfo", "{}").putExtra("driverCode", "signer01").putExtra("name", "张三");
            SignNameActivity sign = sign(intent);
            // The loading dialog is taken while the check is in flight, so the wait can see it
            // close.
            Dialog loading = ShadowDialog.getLatestDialog();
            // Waits until the one request has been answered and the dialog is gone, that is, the
            // failure has been handled.
            TestSupport.waitUntil(() -> asked[0] == 1 && !loading.isShowing());
            assertFalse(sign.isFinishing());
            // Only the check reached the server; an upload would make this 2.
            assertEquals(1, asked[0]); // nothing was uploaded
        } finally {
            // Stops the server even when an assertion fails, so the port is released.
            proxy.stop(0);
        }
    }
}
