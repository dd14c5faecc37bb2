/*
 * One Robolectric test of the charge-standard menu. Picking a category starts the charge-table
 * screen, whose web view loads a page from the app's assets. Choosing another category from the
 * title's menu reloads the same web view and renames the title. The helper page reads back the
 * asset the web view last loaded, so the test can check the page's text.
 */
package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RadioButton;

import com.jd.mrd.jdhelp.installandrepair.function.chargestandard.activity.ChargeStandardActivity;
import com.jd.mrd.jdhelp.installandrepair.function.chargestandard.activity.ChargeTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

/** 收费标准 (install menu entry): a category opens its charge table, a page the app ships. */
@RunWith(RobolectricTestRunner.class)
public class ChargeStandardTest {

    /** The text of the app's asset the web view loaded last. */
    private static String page(WebView view) throws Exception {
        // Robolectric's shadow records the last URL passed to the web view.
        String url = shadowOf(view).getLastLoadedUrl();
        // The URL is given as the failure message, so a page loaded from anywhere else fails with
        // its address shown.
        assertTrue(url, url.startsWith("file:///android_asset/"));
        // Removing the asset prefix leaves the asset's path, which the asset manager opens.
        try (InputStream in = view.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // stream as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aCategoryOpensItsChargeTable() throws Exception {
        ChargeStandardActivity menu = Robolectric.buildActivity(ChargeStandardActivity.class).setup().get();
        menu.findViewById(R.id.category_ac).performClick();
        // Builds the table screen from the intent the menu started, keeping the category it chose.
        ChargeTableActivity table = Robolectric.buildActivity(ChargeTableActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        WebView view = (WebView) table.findViewById(R.id.webview);
        assertTrue(page(view).contains("空调收费标准"));

        // another category from the title's menu
        table.findViewById(R.id.tv_bar_titel_titel).performClick();
        ((RadioButton) table.findViewById(R.id.category_other)).performClick();
        // The same web view now holds the other category's page.
        assertTrue(page(view).contains("其它收费标准"));
        // The title shows the chosen category's name.
        assertEquals("其它", ((android.widget.TextView) table.findViewById(R.id.tv_bar_titel_titel)).getText().toString());
    }
}
