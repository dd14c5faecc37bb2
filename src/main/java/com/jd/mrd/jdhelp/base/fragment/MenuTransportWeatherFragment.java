/*
 * Shows current weather and a multi-day forecast for one city, found from a cached preference, the
 * location helper or a city picked in another screen. initCity chooses the source, then
 * requestWeather sends an HTTP GET whose response comes back to onSuccessCallBack.
 * onSuccessCallBack passes the first result object to parseWeather, which fills the string fields
 * and dailyWeathers and then calls updateViews to draw everything and cache the city. onCreateView
 * must run before onActivityCreated, because findViews reads rootView and initCity writes to
 * positionView. The forecast area stays invisible until a response has been parsed and drawn.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.jd.mrd.common.location.LocationHelper;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.base.bean.DailyWeather;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.TemperatureCurve;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.executor.RequestExecutor;
import com.jd.mrd.network_common.request.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 天气
 */
public class MenuTransportWeatherFragment extends BaseFragment implements HttpCallback {

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    String tag = getClass().getSimpleName();
    private View rootView;
    /**
     * Preference key for the last city whose weather was drawn; updateViews writes it and initCity
     * reads it to skip location lookup on later launches.
     */
    private String cityCacheKey = "location_city";

    /**
     * 当前地市,默认北京
     */
    String city = "北京";

    /**
     * Last background decoded by updateBackground; held in a field so onDestroy can recycle it.
     */
    private Bitmap backgroundBitmap = null;

    /**
     * Maps a weather condition code string to a pair of drawables: index 0 is the normal icon
     * (current condition and forecast columns after the first) and index 1 the highlight icon
     * (first forecast column). Several codes share artwork, e.g. 202 to 207 all reuse the 200
     * images and 404 to 407 reuse 304.
     */
    private static Map<String, int[]> weatherIcons = new HashMap<String, int[]>();

    static {
        weatherIcons.put("100", new int[]{R.drawable.weather_100, R.drawable.weather_100_highlight});
        weatherIcons.put("101", new int[]{R.drawable.weather_101, R.drawable.weather_101_highlight});
        weatherIcons.put("102", new int[]{R.drawable.weather_102, R.drawable.weather_102_highlight});
        weatherIcons.put("103", new int[]{R.drawable.weather_103, R.drawable.weather_103_highlight});
        weatherIcons.put("104", new int[]{R.drawable.weather_101, R.drawable.weather_101_highlight});
        weatherIcons.put("200", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("201", new int[]{R.drawable.weather_201, R.drawable.weather_201_highlight});
        weatherIcons.put("202", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("203", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("204", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("205", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("206", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("207", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIcons.put("208", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIcons.put("209", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIcons.put("210", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIcons.put("211", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIcons.put("212", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIcons.put("213", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIcons.put("300", new int[]{R.drawable.weather_307, R.drawable.weather_307_highlight});
        weatherIcons.put("301", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIcons.put("302", new int[]{R.drawable.weather_302, R.drawable.weather_302_highlight});
        weatherIcons.put("303", new int[]{R.drawable.weather_303, R.drawable.weather_303_highlight});
        weatherIcons.put("304", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIcons.put("305", new int[]{R.drawable.weather_305, R.drawable.weather_305_highlight});
        weatherIcons.put("306", new int[]{R.drawable.weather_306, R.drawable.weather_306_highlight});
        weatherIcons.put("307", new int[]{R.drawable.weather_307, R.drawable.weather_307_highlight});
        weatherIcons.put("308", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIcons.put("309", new int[]{R.drawable.weather_305, R.drawable.weather_305_highlight});
        weatherIcons.put("310", new int[]{R.drawable.weather_307, R.drawable.weather_307_highlight});
        weatherIcons.put("311", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIcons.put("312", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIcons.put("313", new int[]{R.drawable.weather_313, R.drawable.weather_313_highlight});
        weatherIcons.put("400", new int[]{R.drawable.weather_400, R.drawable.weather_400_highlight});
        weatherIcons.put("401", new int[]{R.drawable.weather_401, R.drawable.weather_401_highlight});
        weatherIcons.put("402", new int[]{R.drawable.weather_402, R.drawable.weather_402_highlight});
        weatherIcons.put("403", new int[]{R.drawable.weather_403, R.drawable.weather_403_highlight});
        weatherIcons.put("404", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIcons.put("405", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIcons.put("406", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIcons.put("407", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIcons.put("500", new int[]{R.drawable.weather_500, R.drawable.weather_500_highlight});
        weatherIcons.put("501", new int[]{R.drawable.weather_501, R.drawable.weather_501_highlight});
        weatherIcons.put("502", new int[]{R.drawable.weather_502, R.drawable.weather_502_highlight});
        weatherIcons.put("503", new int[]{R.drawable.weather_503, R.drawable.weather_503_highlight});
        weatherIcons.put("504", new int[]{R.drawable.weather_504, R.drawable.weather_504_highlight});
        weatherIcons.put("506", new int[]{R.drawable.weather_506, R.drawable.weather_506_highlight});
        weatherIcons.put("507", new int[]{R.drawable.weather_507, R.drawable.weather_507_highlight});
        weatherIcons.put("508", new int[]{R.drawable.weather_507, R.drawable.weather_507_highlight});
        weatherIcons.put("900", new int[]{R.drawable.weather_900, R.drawable.weather_900_highlight});
        weatherIcons.put("901", new int[]{R.drawable.weather_901, R.drawable.weather_901_highlight});
        weatherIcons.put("999", new int[]{R.drawable.weather_999, R.drawable.weather_999_highlight});
    }

    /**
     * Package-private, unlike the other views.
     */
    TextView positionView;
    private TextView dateView;
    private TextView dayView;
    private TextView tempView;
    private TextView tempRangeView;
    private TextView condView;
    private TextView windView;
    private TextView humidityView;

    /**
     * 一个星期7天的日期控件
     */
    private TextView[] dateViews;


    /**
     * 一个星期7天的周几控件
     */
    private TextView[] weekViews;

    /**
     * 一个星期7天的最高气温控件
     */
    private TextView[] maxTempViews;

    /**
     * 一个星期7天的最低气温控件
     */
    private TextView[] minTempViews;

    /**
     * 一个星期7天的日间天气文字
     */
    private TextView[] condTextDayViews;

    /**
     * 一个星期7天的夜间天气文字
     */
    private TextView[] condTextNightViews;

    /**
     * 一个星期7天的日间天气图标
     */
    private ImageView[] condIconDayViews;

    /**
     * 一个星期7天的夜间天气图标
     */
    private ImageView[] condIconNightViews;

    /**
     * Custom view drawn from two int arrays, the daily highs and lows set at the end of
     * updateViews.
     */
    private TemperatureCurve temperatureCurve;


    /**
     * 日期转换成中文的星期值
     *
     * @param date yyyy-MM-dd
     */
    private static String toWeekday(String date) {
        // Both formats use Locale.CHINA, so "EEEE" yields a full Chinese weekday name such as 星期一,
        // which updateViews later shortens to 周一.
        SimpleDateFormat inputdateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.CHINA);
        Date d = null;
        try {
            d = inputdateformat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(d);
    }


    /**
     * First forecast day's date in yyyy-MM-dd form, set by parseWeather and reformatted for the
     * header in updateViews.
     */
    private String date;


    private String weekDay;

    private String temperature;
    private String humidity;
    private String windScale;
    /**
     * Kept as a string because it is the key into weatherIcons; updateViews also parses it to an
     * int to pick the background range.
     */
    private String condCode;
    private String condText;

    /**
     * Cleared and refilled on each parsed response, in the order the response lists the days;
     * index 0 feeds the header temperature range and the highlighted first column.
     */
    private ArrayList<DailyWeather> dailyWeathers = new ArrayList<DailyWeather>();

    private LinearLayout weatherBaseLayout;
    private ScrollView contentContainer;


    private BDLocationListener locationListener = new WeatherLocationListener(MenuTransportWeatherFragment.this);
    LocationClient locationClient;
    private LocationHelper locationHelper;

    private void initLocationRequest() {
        // Must run before requestLocation, which calls through locationHelper; both call sites
        // invoke the two in that order.
        locationHelper = new LocationRequestCallback(MenuTransportWeatherFragment.this, hostActivity);
    }

    /**
     * 定位到的城市：显示并请求该城市天气（LocationRequestCallback 调用）
     */
    void onCityLocated(String located) {
        // city is set before the request so that the error toasts in parseWeather and the
        // preference write in updateViews use the located name.
        city = located;
        positionView.setText(located);
        requestWeather(located);
    }

    private void requestLocation() {
        // The located city comes back asynchronously through LocationRequestCallback calling
        // onCityLocated.
        locationHelper.startLocation(3, 30 * 1000L, true);
    }

    /**
     * 更新UI
     */
    private void updateViews() {
        // The city is cached only here, after a response was parsed, so a manually picked or
        // located city is remembered only once its weather has loaded.
        PreferenceHelper.getPreferences().edit().putString(cityCacheKey, city).commit();
        positionView.setText(city);
        // Replaces the first two hyphens in order, so yyyy-MM-dd becomes yyyy年MM月dd and the next
        // line appends 日.
        String dateString = date.replaceFirst("-", "年").replaceFirst("-", "月");
        dateView.setText(dateString + "日");
        dayView.setText(weekDay);
        tempView.setText(temperature + "°");
        // The header range uses the first forecast entry; this assumes parseWeather stored at
        // least one day.
        DailyWeather tomorroWeather = dailyWeathers.get(0);
        tempRangeView.setText(new StringBuilder().append(tomorroWeather.getTemp_min()).append("~").append(tomorroWeather.getTemp_max()).append("°C").toString());
        Logger.debug(tag, "====天气：" + condText + "====code：" + condCode);
        // condCode is never empty here because parseWeather returns before updateViews when it is;
        // codes outside the background ranges keep the previous bitmap.
        updateBackground(Integer.parseInt(condCode));
        condView.setText(condText);
        condView.setCompoundDrawablesWithIntrinsicBounds(weatherIcons.get(condCode)[0], 0, 0, 0);
        // The breeze value 微风 is shown as is; any other scale gets 级风 appended, so "3" becomes
        // 3级风.
        if ("微风".equals(windScale)) {
            windView.setText(windScale);
        } else {
            windView.setText(windScale + "级风");
        }
        humidityView.setText("湿度" + humidity + "%");

        // Walks the 7 fixed columns; columns past the number of forecast days are left with
        // whatever they showed before.
        for (int i = 0; i < dateViews.length; i++) {
            if (i < dailyWeathers.size()) {
                // Index 5 is the first month digit of yyyy-MM-dd; when it is '0' the leading zero
                // is dropped. Thus yyyy-0M-dd gives M月dd and a two-digit month gives MM月dd.
                char second = dailyWeathers.get(i).getDate().charAt(5);
                dateViews[i].setText(dailyWeathers.get(i).getDate().substring(second == '0' ? 6 : 5).replace("-", "月"));
                maxTempViews[i].setText(dailyWeathers.get(i).getTemp_max() + "°");
                minTempViews[i].setText(dailyWeathers.get(i).getTemp_min() + "°");
                condTextDayViews[i].setText(dailyWeathers.get(i).getCond_text_day());
                condTextNightViews[i].setText(dailyWeathers.get(i).getCond_text_night());
                // The first column gets highlight icons and no weekday label is written to it;
                // later columns get normal icons and a short weekday label.
                if (i == 0) {
                    condIconDayViews[i].setImageResource(weatherIcons.get(dailyWeathers.get(i).getCond_code_day())[1]);
                    condIconNightViews[i].setImageResource(weatherIcons.get(dailyWeathers.get(i).getCond_code_night())[1]);
                } else {
                    // Turns the full weekday from toWeekday into the short form, 星期三 to 周三.
                    weekViews[i].setText(dailyWeathers.get(i).getDay().replace("星期", "周"));
                    condIconDayViews[i].setImageResource(weatherIcons.get(dailyWeathers.get(i).getCond_code_day())[0]);
                    condIconNightViews[i].setImageResource(weatherIcons.get(dailyWeathers.get(i).getCond_code_night())[0]);
                }
            }
        }
        // Sized by the forecast count, not the 7 columns, so the curve receives every day parsed.
        // Integer.valueOf throws NumberFormatException if a max or min temperature is not a whole
        // number.
        int[] maxTempList = new int[dailyWeathers.size()];
        int[] minTempList = new int[dailyWeathers.size()];
        for (int j = 0; j < maxTempList.length; j++) {
            DailyWeather dw = dailyWeathers.get(j);
            maxTempList[j] = Integer.valueOf(dw.getTemp_max());
            minTempList[j] = Integer.valueOf(dw.getTemp_min());
        }
        temperatureCurve.setTemperatures(maxTempList);
        temperatureCurve.setTemperatures2(minTempList);

        // Reveals the forecast area hidden in findViews, only after every view above was filled.
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置背景
     *
     * @param condCode code
     */
    private void updateBackground(int condCode) {
        // Chooses the background by code range: 100 sunny, 101 to 213 cloudy, 300 to 313 rainy,
        // 400 to 407 snowy, 500 to 508 smog. A code of 305 therefore gets the rainy image, while
        // 900 and above match no branch.
        if (condCode == 100) backgroundBitmap = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.sunny_bg_weather);
        else if (condCode >= 101 && condCode <= 213) backgroundBitmap = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.cloudy_bg_weather);
        else if (condCode >= 300 && condCode <= 313) backgroundBitmap = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.rainy_bg_weather);
        else if (condCode >= 400 && condCode <= 407) backgroundBitmap = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.snowny_bg_weather);
        else if (condCode >= 500 && condCode <= 508) backgroundBitmap = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.smog_bg_weather);

        weatherBaseLayout.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
    }

    private void parseWeather(JSONObject json) {
        // Receives the first element of the response array; a missing "now" object means no data
        // for this city and nothing on screen changes.
        JSONObject now = json.getJSONObject("now");
        if (now == null) {
            Toast.makeText(hostActivity, "获取不到" + city + "该城市天气！", Toast.LENGTH_SHORT).show();
            return;
        }

        temperature = now.getString("tmp"); //温度
        humidity = now.getString("hum"); //湿度
        // Wind scale and condition code sit in nested "wind" and "cond" objects under "now".
        windScale = now.getJSONObject("wind").getString("sc");// 风力
        condCode = now.getJSONObject("cond").getString("code");
        // An empty condition code is rejected here because updateViews uses it as a map key and
        // parses it as an int.
        if (TextUtils.isEmpty(condCode)) {
            Toast.makeText(hostActivity, "获取不到" + city + "该城市天气！", Toast.LENGTH_SHORT).show();
            return;
        }
        condText = now.getJSONObject("cond").getString("txt"); // 天气状况

        // 逐日预报
        JSONArray daily_forecast = json.getJSONArray("daily_forecast");
        // The first forecast entry's date also serves as the header date and weekday.
        date = daily_forecast.getJSONObject(0).getString("date");
        weekDay = toWeekday(date);
        dailyWeathers.clear();
        // Each entry is copied field by field into a DailyWeather, with the weekday computed
        // locally from the date rather than read from the response.
        for (int i = 0; i < daily_forecast.size(); i++) {
            DailyWeather dailyWeather = new DailyWeather();
            dailyWeather.setDate(daily_forecast.getJSONObject(i).getString("date"));
            dailyWeather.setDay(toWeekday(dailyWeather.getDate()));
            JSONObject temp = daily_forecast.getJSONObject(i).getJSONObject("tmp");
            dailyWeather.setTemp_max(temp.getString("max"));
            dailyWeather.setTemp_min(temp.getString("min"));
            JSONObject cond = daily_forecast.getJSONObject(i).getJSONObject("cond");
            dailyWeather.setCond_code_day(cond.getString("code_d"));
            dailyWeather.setCond_text_day(cond.getString("txt_d"));
            dailyWeather.setCond_code_night(cond.getString("code_n"));
            dailyWeather.setCond_text_night(cond.getString("txt_n"));
            dailyWeathers.add(dailyWeather);
        }

        // Runs only when every field above was read, so updateViews never draws a half-filled
        // state from this response.
        updateViews();
    }

    private void requestWeather(String city) {
        // The city name is appended to the query string as given.
        String httpUrl = "http://apis.baidu.com/heweather/weather/free?city=" + city;
        HttpRequest request = new HttpRequest<>();
        HashMap<String, String> headers = new HashMap<>();
        // 填入apikey到HTTP header
        headers.put("apikey", "YOUR_API_KEY");
        request.setHeaderMap(headers);
        request.setUrl(httpUrl);
        // Setting this fragment as callback routes the response to onSuccessCallBack and errors to
        // onFailureCallBack.
        request.setCallBack(this);
        request.setType(101);
        request.setMethod(NetworkConstant.HttpMethod.GET);
        RequestExecutor.execute(request, hostActivity);
    }


    public void initCity() {
        // An empty cache (first run) triggers location lookup; otherwise the cached city is shown
        // at once and its weather requested.
        city = PreferenceHelper.getPreferences().getString(cityCacheKey, "");
        if (TextUtils.isEmpty(city)) {
            initLocationRequest();
            requestLocation();
        } else {
            Logger.info(tag, "本地缓存城市 = " + city);
            positionView.setText(city);
            requestWeather(city);
        }
    }

    public void bindListeners() {
        // Tapping the city name opens city selection through CityClickListener; its result arrives
        // in onActivityResult.
        positionView.setOnClickListener(new CityClickListener(MenuTransportWeatherFragment.this));
    }

    public void findViews() {
        weatherBaseLayout = (LinearLayout) rootView.findViewById(R.id.ll_weather_base);
        positionView = (TextView) rootView.findViewById(R.id.tv_position);
        dateView = (TextView) rootView.findViewById(R.id.tv_date);
        dayView = (TextView) rootView.findViewById(R.id.tv_day);
        tempView = (TextView) rootView.findViewById(R.id.tv_temp);
        tempRangeView = (TextView) rootView.findViewById(R.id.tv_temp_range);
        condView = (TextView) rootView.findViewById(R.id.tv_cond);
        windView = (TextView) rootView.findViewById(R.id.tv_wind);
        humidityView = (TextView) rootView.findViewById(R.id.tv_humi);

        dateViews = new TextView[7];
        weekViews = new TextView[7];
        maxTempViews = new TextView[7];
        minTempViews = new TextView[7];
        condTextDayViews = new TextView[7];
        condTextNightViews = new TextView[7];
        condIconDayViews = new ImageView[7];
        condIconNightViews = new ImageView[7];
        for (int i = 0; i < dateViews.length; i++) {
            // Assumes the generated ids for column n+1 sit exactly 9 above those of column n for
            // each of these eight view kinds, so the layout's id declarations must keep that
            // spacing and order.
            dateViews[i] = (TextView) rootView.findViewById(R.id.date_col_1 + i * 9);
            weekViews[i] = (TextView) rootView.findViewById(R.id.weekday_col_1 + i * 9);
            maxTempViews[i] = (TextView) rootView.findViewById(R.id.max_temp_col_1 + i * 9);
            minTempViews[i] = (TextView) rootView.findViewById(R.id.min_temp_col_1 + i * 9);
            condTextDayViews[i] = (TextView) rootView.findViewById(R.id.cond_text_day_col_1 + i * 9);
            condTextNightViews[i] = (TextView) rootView.findViewById(R.id.cond_text_night_col_1 + i * 9);
            condIconDayViews[i] = (ImageView) rootView.findViewById(R.id.cond_icon_day_col_1 + i * 9);
            condIconNightViews[i] = (ImageView) rootView.findViewById(R.id.cond_icon_night_col_1 + i * 9);
        }
        temperatureCurve = (TemperatureCurve) rootView.findViewById(R.id.temp_curve);
        contentContainer = (ScrollView) rootView.findViewById(R.id.content_container);
        // Hidden until updateViews finishes, so no empty or stale forecast shows while loading.
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before initCity writes the city into positionView, and before
        // bindListeners attaches the click listener.
        findViews();
        initCity();
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Only request code 1, the city selection result, is handled; other codes fall through
        // with no action.
        switch (requestCode) {

            case 1:

                if (resultCode == Activity.RESULT_OK) {

                    // The "location" extra chooses the path: false means the user picked a city,
                    // true means locate again.
                    if (!data.getBooleanExtra("location", false)) //手动选取
                    {
                        // The picked city name travels in the Intent's action string, not in an
                        // extra.
                        city = data.getAction();
                        Logger.debug(tag, "====所选择城市：" + city);
                        requestWeather(city);
                    } else //自动定位
                    {
                        Logger.debug(tag, "====定位当前位置");
                        initLocationRequest();
                        requestLocation();
                    }

                }

                break;
        }
    }

    @Override
    public void onCancelCallBack(String tags) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in rootView because findViews looks up every child from it later, in
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_menu_transport_weather, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Recycles the background bitmap when the fragment is destroyed and clears the field so it
        // cannot be recycled twice.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tags) {
        // A failed request is only logged; the forecast area stays hidden and no message reaches
        // the user.
        Logger.debug(tag, "==onSuccessCallBack===failureMsg" + failureMsg);
    }

    @Override
    public void onStartCallBack(String tags) {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String tags) {

        Logger.debug(tag, "==onSuccessCallBack===t" + t.toString());
        // The response body is expected as JSON whose array under the key "HeWeather data service
        // 3.0" holds the result; only the first element's status is checked, and "ok" passes that
        // element to parseWeather.
        JSONObject jsonObject = JsonUtil.parseObject(t.toString(), JSONObject.class);
        JSONArray jsonArray = jsonObject.getJSONArray("HeWeather data service 3.0");
        if ("ok".equals(jsonArray.getJSONObject(0).getString("status"))) {
            parseWeather(jsonArray.getJSONObject(0));
        } else {
            Toast.makeText(hostActivity, "请求数据失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
