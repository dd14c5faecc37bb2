package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.stub.backend.BackendStub;
import com.norlenia.heaven.signsdk.NameConfirmActivity;
import com.norlenia.heaven.signsdk.SignNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The me page after login: the user's name, and the signature upload to the gateway. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @Before
    public void setUp() {
        CommonBase.getSharedPreferences2().edit().clear().commit();
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        LoginUtils.getLoginHelper(RuntimeEnvironment.getApplication()).exitLogin();
    }

    /** Signs in and opens the me tab of the main menu that login opens. */
    private static MenuBaseNewActivity meTabAfterLogin(String account) throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText("Pass1234");
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        MenuBaseNewActivity menu = Robolectric.buildActivity(MenuBaseNewActivity.class, next[0]).setup().get();
        ((RadioButton) menu.findViewById(R.id.rb_menu_base_me)).setChecked(true);
        return menu;
    }

    @Test
    public void meTabShowsTheSignedInUser() throws Exception {
        MenuBaseNewActivity menu = meTabAfterLogin("sorter01");
        assertEquals("sorter01", ((TextView) menu.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void signatureGoesToTheGatewayWithTheSignerAndName() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MenuBaseNewActivity menu = meTabAfterLogin("signer01");
        ListView items = (ListView) menu.findViewById(R.id.content_list);
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("签名上传", TestSupport.texts(first).split("\n")[0]);
        first.performClick();

        Intent confirmIntent = shadowOf(menu).getNextStartedActivity();
        NameConfirmActivity confirm = Robolectric.buildActivity(NameConfirmActivity.class, confirmIntent).setup().get();
        confirm.findViewById(com.norlenia.heaven.signsdk.R.id.btn_next).performClick();
        assertEquals(null, shadowOf(confirm).getNextStartedActivity()); // no name yet
        ((EditText) confirm.findViewById(com.norlenia.heaven.signsdk.R.id.et_name)).setText("张三");
        confirm.findViewById(com.norlenia.heaven.signsdk.R.id.btn_next).performClick();
        SignNameActivity sign = Robolectric.buildActivity(SignNameActivity.class, shadowOf(confirm).getNextStartedActivity())
                .setup().visible().get();
        sign.findViewById(com.norlenia.heaven.signsdk.R.id.btn_confirm).performClick();

        // waits off the main looper for the request only: the backend stand-in's answer to these LOP
        // calls ({"code":1,...}) is not yet the {"code":"1","msg":...} that SignNameActivity parses
        BackendStub.Call ocr = null;
        for (int i = 0; i < 400 && ocr == null; i++) {
            Thread.sleep(25);
            ocr = BackendStub.calls().stream().filter(c -> "checkOcrResult".equals(c.method)).findFirst().orElse(null);
        }
        assertTrue("no OCR check reached the backend", ocr != null);
        assertEquals("/checkOcrResult", ocr.path);
        assertEquals("dn.example", ocr.headers.get("lop-dn"));
        assertTrue(ocr.headers.get("cookie").endsWith("pin=signer01_pin"));
        JSONArray body = JSON.parseArray(ocr.body);
        assertEquals("pinCode", body.getString(0));
        assertEquals("张三", body.getJSONObject(1).getString("name"));
        assertTrue(body.getJSONObject(1).getString("img").length() > 100);
    }
}
