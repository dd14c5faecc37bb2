package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.activity.MenuTransportActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.weather.activity.CitySelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The transport menu's weather tab (天气): the forecast for the city last chosen, or a failure for a city the forecast
 *  service does not know; 城市选择 chooses the city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherBackendTest {

    private MenuTransportActivity openWeather(String city) {
        TestSupport.startBackend();
        // Written before the activity is built, so the city is in place when the tab opens;
        // commit, unlike apply, finishes the write before returning.
        PreferenceHelper.getPreferences().edit().putString("location_city", city).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuTransportActivity.class).putExtra("isTC", true);
        MenuTransportActivity menu = Robolectric.buildActivity(MenuTransportActivity.class, intent).setup().get();
        // Opening the tab sends the forecast request, and its answer reaches the screen through
        // the main looper, which the tests' waits keep idling.
        menu.findViewById(R.id.rl_menu_transport_foot_weather).performClick();
        return menu;
    }

    @Test
    public void theCitysForecastIsShown() throws Exception {
        MenuTransportActivity menu = openWeather("北京");
        // tv_temp may not exist until the tab's view is inflated, hence the null check before its
        // text is read; waitUntil idles the main looper between polls, up to 400 rounds of 25 ms.
        TestSupport.waitUntil(() -> menu.findViewById(R.id.tv_temp) != null
                && ((TextView) menu.findViewById(R.id.tv_temp)).getText().length() > 0);
        assertEquals("22°", ((TextView) menu.findViewById(R.id.tv_temp)).getText().toString());
        assertEquals("晴", ((TextView) menu.findViewById(R.id.tv_cond)).getText().toString());
        assertEquals("北京", ((TextView) menu.findViewById(R.id.tv_position)).getText().toString());
    }

    @Test
    public void aCityWithoutForecastFails() throws Exception {
        // The failure shows only as a toast, so the wait ends once the latest toast carries this
        // text.
        openWeather("火星");
        TestSupport.waitUntil(() -> "请求数据失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 城市选择: the list filtered by what is typed; a finger's tap on its row chooses that city. */
    @Test
    public void aCityFilteredInTheSelectorIsChosen() throws Exception {
        CitySelectorActivity selector = Robolectric.buildActivity(CitySelectorActivity.class).setup().get();
        ((EditText) selector.findViewById(R.id.filter_edit)).setText("上海");
        // Runs the filter's reaction to the typed text, so the list holds only matching rows
        // before its first child is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering, getChildAt(0) is the first visible row; touch sends down and up at its
        // centre through the window, so the list handles it as a real tap.
        TestSupport.touch(((ListView) selector.findViewById(R.id.country_lvcountry)).getChildAt(0));
        // The selector hands the city back as the result intent's action, not as an extra.
        assertEquals("上海", shadowOf(selector).getResultIntent().getAction());
        assertTrue(selector.isFinishing());
    }
}
