package com.jd.mrd.businessmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.mrd.businessmail.activity.MailOrderActivity;
import com.jd.mrd.businessmail.activity.SendMailActivity;
import com.jd.mrd.businessmail.util.BusinessMailConstants;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.barcode.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Business mail: 我要寄件 and 寄件清单 are web pages opened with the menu's url and title (shown once loaded); the list
 *  page can scan. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMailTest {

    /** The intent the menu gives entry i: its parameter map as extras (BaseMenuFragment). */
    private static Intent menuIntent(int entry, Class<? extends Activity> screen) {
        MenuBean bean = BusinessMailConstants.getMenuBeans().get(entry);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (Map.Entry<String, String> e : bean.getParameterMap().entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        return intent;
    }

    @Test
    public void sendMailOpensTheSendPage() {
        Activity screen = Robolectric.buildActivity(SendMailActivity.class, menuIntent(0, SendMailActivity.class)).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.webview_content);
        assertEquals(BusinessMailConstants.SEND_MAIL_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("我要寄件", ((TextView) screen.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
        // the loading dialog stays while the page loads and goes once it has loaded
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, BusinessMailConstants.SEND_MAIL_URL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mailListPageScansAndGetsTheCodeBack() {
        MailOrderActivity screen = Robolectric.buildActivity(MailOrderActivity.class, menuIntent(1, MailOrderActivity.class))
                .setup().get();
        WebView web = (WebView) screen.findViewById(R.id.webview_content);
        assertEquals(BusinessMailConstants.MAIL_ORDER_URL, shadowOf(web).getLastLoadedUrl());

        // the page's script calls the bridge, the scanner opens, its code goes back to the page
        ((MailOrderActivity.AndroidHtmlInfo) shadowOf(web).getJavascriptInterface("AndroidHtmlInfo")).toScanBarcode();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "JD0001'2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:showScanBarcode('JD0001\\'2')", shadowOf(web).getLastLoadedUrl());
    }
}
