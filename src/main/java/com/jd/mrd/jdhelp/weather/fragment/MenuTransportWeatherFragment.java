/*
 * Shows current conditions and a forecast of up to seven days for one city. On start it reads a
 * cached city from BasePreferences; if there is none it starts a CityLocationHelper that reports a
 * city back through onCityLocated, otherwise it requests weather at once. Each request goes
 * through NetworkManager with this fragment as callback: onSuccessCallBack checks the status,
 * parseWeather copies the JSON into fields and the dailyWeathers list, and refreshViews fills the
 * views, picks icons and a background, and caches the city. Tapping the city label opens
 * CitySelectorActivity, whose result either names a new city or asks to locate again.
 */
package com.jd.mrd.jdhelp.weather.fragment;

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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.location.LocationHelper;
import com.jd.mrd.common.util.LogUtil;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.prefs.BasePreferences;
import com.jd.mrd.jdhelp.view.TemperatureCurve;
import com.jd.mrd.jdhelp.weather.activity.CitySelectorActivity;
import com.jd.mrd.jdhelp.base.bean.DailyWeather;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.manager.NetworkManager;
import com.jd.mrd.network_common.util.JsonUtil;
import com.jd.mrd.weather.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MenuTransportWeatherFragment extends BaseFragment {

    /**
     * Maps a condition code string to a two-element array of drawable ids: index 0 is the normal
     * icon and index 1 the highlighted one. Lookups use the code exactly as the JSON gives it, so
     * only codes put in the static block below have icons.
     */
    private static Map<String, int[]> weatherIconMap = new HashMap<String, int[]>();
    private View rootView;
    private ImageView[] dayCondIcons, nightCondIcons;
    private TextView dateText, dayText, tempText, tempRangeText, condTextView, windText, humidityText;
    private TextView[] forecastDateTexts, forecastDayTexts, forecastMaxTexts, forecastMinTexts;
    private TextView[] dayCondTexts, nightCondTexts;
    private LinearLayout weatherContainer;
    private ScrollView contentContainer;
    private TemperatureCurve temperatureCurve;
    private LocationHelper locationTask;
    /**
     * Values for the current day, written by parseWeather and read by refreshViews; they hold the
     * last successful response.
     */
    private String startDate, startWeekday, currentTemp, currentHumidity, windLevel, condCode, condText;
    /**
     * Rebuilt by parseWeather on every successful response; element 0 is the first forecast day
     * and feeds the highlighted first column and today's temperature range.
     */
    private ArrayList<DailyWeather> dailyWeathers = new ArrayList<DailyWeather>();
    /**
     * The last background decoded by updateBackground; kept as a field so onDestroy can recycle
     * it.
     */
    private Bitmap background = null;



    static {
        // Several codes share one icon pair. For example, 104 reuses the 101 drawables and 202 to
        // 207 all reuse the 200 drawables.
        weatherIconMap.put("100", new int[]{R.drawable.weather_100, R.drawable.weather_100_highlight});
        weatherIconMap.put("101", new int[]{R.drawable.weather_101, R.drawable.weather_101_highlight});
        weatherIconMap.put("102", new int[]{R.drawable.weather_102, R.drawable.weather_102_highlight});
        weatherIconMap.put("103", new int[]{R.drawable.weather_103, R.drawable.weather_103_highlight});
        weatherIconMap.put("104", new int[]{R.drawable.weather_101, R.drawable.weather_101_highlight});
        weatherIconMap.put("200", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("201", new int[]{R.drawable.weather_201, R.drawable.weather_201_highlight});
        weatherIconMap.put("202", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("203", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("204", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("205", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("206", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("207", new int[]{R.drawable.weather_200, R.drawable.weather_200_highlight});
        weatherIconMap.put("208", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIconMap.put("209", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIconMap.put("210", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIconMap.put("211", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIconMap.put("212", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIconMap.put("213", new int[]{R.drawable.weather_208, R.drawable.weather_208_highlight});
        weatherIconMap.put("300", new int[]{R.drawable.weather_307, R.drawable.weather_307_highlight});
        weatherIconMap.put("301", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIconMap.put("302", new int[]{R.drawable.weather_302, R.drawable.weather_302_highlight});
        weatherIconMap.put("303", new int[]{R.drawable.weather_303, R.drawable.weather_303_highlight});
        weatherIconMap.put("304", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIconMap.put("305", new int[]{R.drawable.weather_305, R.drawable.weather_305_highlight});
        weatherIconMap.put("306", new int[]{R.drawable.weather_306, R.drawable.weather_306_highlight});
        weatherIconMap.put("307", new int[]{R.drawable.weather_307, R.drawable.weather_307_highlight});
        weatherIconMap.put("308", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIconMap.put("309", new int[]{R.drawable.weather_305, R.drawable.weather_305_highlight});
        weatherIconMap.put("310", new int[]{R.drawable.weather_307, R.drawable.weather_307_highlight});
        weatherIconMap.put("311", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIconMap.put("312", new int[]{R.drawable.weather_308, R.drawable.weather_308_highlight});
        weatherIconMap.put("313", new int[]{R.drawable.weather_313, R.drawable.weather_313_highlight});
        weatherIconMap.put("400", new int[]{R.drawable.weather_400, R.drawable.weather_400_highlight});
        weatherIconMap.put("401", new int[]{R.drawable.weather_401, R.drawable.weather_401_highlight});
        weatherIconMap.put("402", new int[]{R.drawable.weather_402, R.drawable.weather_402_highlight});
        weatherIconMap.put("403", new int[]{R.drawable.weather_403, R.drawable.weather_403_highlight});
        weatherIconMap.put("404", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIconMap.put("405", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIconMap.put("406", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIconMap.put("407", new int[]{R.drawable.weather_304, R.drawable.weather_304_highlight});
        weatherIconMap.put("500", new int[]{R.drawable.weather_500, R.drawable.weather_500_highlight});
        weatherIconMap.put("501", new int[]{R.drawable.weather_501, R.drawable.weather_501_highlight});
        weatherIconMap.put("502", new int[]{R.drawable.weather_502, R.drawable.weather_502_highlight});
        weatherIconMap.put("503", new int[]{R.drawable.weather_503, R.drawable.weather_503_highlight});
        weatherIconMap.put("504", new int[]{R.drawable.weather_504, R.drawable.weather_504_highlight});
        weatherIconMap.put("506", new int[]{R.drawable.weather_506, R.drawable.weather_506_highlight});
        weatherIconMap.put("507", new int[]{R.drawable.weather_507, R.drawable.weather_507_highlight});
        weatherIconMap.put("508", new int[]{R.drawable.weather_507, R.drawable.weather_507_highlight});
        weatherIconMap.put("900", new int[]{R.drawable.weather_900, R.drawable.weather_900_highlight});
        weatherIconMap.put("901", new int[]{R.drawable.weather_901, R.drawable.weather_901_highlight});
        weatherIconMap.put("999", new int[]{R.drawable.weather_999, R.drawable.weather_999_highlight});
    }


    /**
     * The default is replaced in initData by the cached preference value, which may be empty. In
     * that case it stays empty until a location or a selection supplies a city.
     */
    String cityName = "北京";

    /**
     * initView must run before initData, because initData writes to positionText, which initView
     * looks up. setListener comes last for the same reason.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.weather_fragment_menu_transport_weather, container, false);
        return rootView;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        weatherContainer = (LinearLayout) rootView.findViewById(R.id.ll_weather_base);
        positionText = (TextView) rootView.findViewById(R.id.tv_position);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        dayText = (TextView) rootView.findViewById(R.id.tv_day);
        tempText = (TextView) rootView.findViewById(R.id.tv_temp);
        tempRangeText = (TextView) rootView.findViewById(R.id.tv_temp_range);
        condTextView = (TextView) rootView.findViewById(R.id.tv_cond);
        windText = (TextView) rootView.findViewById(R.id.tv_wind);
        humidityText = (TextView) rootView.findViewById(R.id.tv_humi);
        forecastDateTexts = new TextView[7];
        forecastDayTexts = new TextView[7];
        forecastMaxTexts = new TextView[7];
        forecastMinTexts = new TextView[7];
        dayCondTexts = new TextView[7];
        nightCondTexts = new TextView[7];
        dayCondIcons = new ImageView[7];
        nightCondIcons = new ImageView[7];
        for (int i = 0; i < forecastDateTexts.length; i++) {
            // Finds slot i's view by adding i times the id gap between tv_date_0 and tv_date_1 to
            // each column's base id. This works only if every column's seven ids are spaced by
            // that same gap. With a gap d, slot 3 of the max-temperature row is tv_temp_max_0 +
            // 3d.
            forecastDateTexts[i] = (TextView) rootView.findViewById(R.id.tv_date_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            forecastDayTexts[i] = (TextView) rootView.findViewById(R.id.tv_day_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            forecastMaxTexts[i] = (TextView) rootView.findViewById(R.id.tv_temp_max_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            forecastMinTexts[i] = (TextView) rootView.findViewById(R.id.tv_temp_min_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            dayCondTexts[i] = (TextView) rootView.findViewById(R.id.tv_cond_day_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            nightCondTexts[i] = (TextView) rootView.findViewById(R.id.tv_cond_night_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            dayCondIcons[i] = (ImageView) rootView.findViewById(R.id.iv_cond_day_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
            nightCondIcons[i] = (ImageView) rootView.findViewById(R.id.iv_cond_night_0 + (R.id.tv_date_1 - R.id.tv_date_0) * i);
        }
        temperatureCurve = (TemperatureCurve) rootView.findViewById(R.id.temp_curve);
        contentContainer = (ScrollView) rootView.findViewById(R.id.content_container);
        // The content stays hidden until refreshViews has filled it, so an empty or half-filled
        // layout is never shown.
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // An empty preference means no city has yet been shown successfully, because refreshViews
        // is the only code here that saves one.
        cityName = BasePreferences.getWeatherCity();
        if (TextUtils.isEmpty(cityName)) {
            //没有缓存城市，开始定位
            createLocationTask();
            startLocating();

        } else {
            //已有缓存城市，直接请求天气
            positionText.setText(cityName);
            requestWeather(cityName);
        }

    }

    @Override
    public void setListener() {
        positionText.setOnClickListener(this);
    }

    /**
     * Assigned in initView and used by initData, setListener and refreshViews.
     */
    TextView positionText;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Request code 1 here must match the check in onActivityResult.
        if (v.getId() == R.id.tv_position) {
            //选择城市
            Intent intent = new Intent(mActivity, CitySelectorActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    private void createLocationTask() {
        // Passes this fragment so the helper can report the found city; the helper is created anew
        // each time locating starts.
        locationTask = new CityLocationHelper(this, mActivity);
    }

    /**
     * 定位到的城市：显示并请求该城市天气（CityLocationHelper 调用）
     */
    void onCityLocated(String city) {
        cityName = city;
        positionText.setText(city);
        requestWeather(city);
    }

    //请求天气数据
    private void requestWeather(String city) {

        String url = "http://apis.baidu.com/heweather/pro/weather?city=" + city;
        // The response is delivered to onSuccessCallBack on this fragment. That method ignores the
        // type string, so every success on this callback is parsed as weather JSON.
        HttpRequestBean httpRequest = new HttpRequestBean<String>();

        HashMap<String, String> headerMap = new HashMap<String, String>();
        // The key goes in a request header, not in the query string.
        headerMap.put("apikey", "YOUR_API_KEY");
        httpRequest.setHeaderMap(headerMap);
        httpRequest.setUrl(url);
        httpRequest.setCallBack(this);
        httpRequest.setType(101);
        httpRequest.setMethod(NetworkConstant.HttpMethod.GET);
        NetworkManager.sendRequest(httpRequest, mActivity);
    }

    private void startLocating() {
        locationTask.startLocation(3, 30000, true);
    }

    @Override
    public <T> void onSuccessCallBack(final T t, String typeCallBack) {
        LogUtil.debug(TAG, "==onSuccessCallBack===t" + t.toString());

        try {
            // The payload is an object holding an array under this service key; only its first
            // element is used. Weather is shown only when that element's status is exactly "ok".
            JSONObject str = JsonUtil.parseObject(t.toString(), JSONObject.class);
            JSONObject jsonObject = str.getJSONArray("HeWeather data service 3.0").getJSONObject(0);
            String temp = jsonObject.getString("status");
            if (temp != null && temp.equals("ok")) {
                //天气数据没有问题
                parseWeather(jsonObject);
            } else {
                Toast.makeText(mActivity, "请求数据失败！", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Toast.makeText(mActivity, "数据解析错误", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "数据解析错误", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The "now" object fills the current-day fields. A missing "now" or an empty condition code
     * stops the work with a toast before any view changes. The daily_forecast array must hold at
     * least one element, because element 0 supplies startDate.
     */
    private void parseWeather(JSONObject weatherJson) {
        JSONObject now = weatherJson.getJSONObject("now");
        if (now == null) {
            Toast.makeText(mActivity, "获取不到" + cityName + "该城市天气！", Toast.LENGTH_SHORT).show();
            return;
        }

        //获取当天气温
        currentTemp = now.getString("tmp");
        //获取当天湿度
        currentHumidity = now.getString("hum");
        //获取当天风力
        windLevel = now.getJSONObject("wind").getString("sc");
        //获取当天天气code
        condCode = now.getJSONObject("cond").getString("code");
        if (TextUtils.isEmpty(condCode)) {
            Toast.makeText(mActivity, "获取不到" + cityName + "该城市天气！", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取当天天气描述
        condText = now.getJSONObject("cond").getString("txt");

        JSONArray dailyArray = weatherJson.getJSONArray("daily_forecast");
        startDate = dailyArray.getJSONObject(0).getString("date");
        startWeekday = formatWeekday(startDate);

        // Cleared first so that a second response replaces the previous days instead of adding to
        // them.
        dailyWeathers.clear();
        for (int i = 0; i < dailyArray.size(); i++) {
            DailyWeather dailyWeather = new DailyWeather();
            dailyWeather.setDate(dailyArray.getJSONObject(i).getString("date"));
            dailyWeather.setDay(formatWeekday(dailyWeather.getDate()));
            JSONObject tmp = dailyArray.getJSONObject(i).getJSONObject("tmp");
            dailyWeather.setTemp_max(tmp.getString("max"));
            dailyWeather.setTemp_min(tmp.getString("min"));

            JSONObject cond = dailyArray.getJSONObject(i).getJSONObject("cond");
            dailyWeather.setCond_code_day(cond.getString("code_d"));
            dailyWeather.setCond_text_day(cond.getString("txt_d"));
            dailyWeather.setCond_code_night(cond.getString("code_n"));
            dailyWeather.setCond_text_night(cond.getString("txt_n"));

            dailyWeathers.add(dailyWeather);
        }
        refreshViews();
    }

    /**
     * Parses a yyyy-MM-dd string and formats it with the full weekday pattern in the Chinese
     * locale, which gives text such as 星期一. refreshViews later shortens that prefix to 周.
     */
    private static String formatWeekday(String date) {
        //由 yyyy-MM-dd 格式的日期得到星期几
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format2 = new SimpleDateFormat("EEEE", Locale.CHINA);
        Date dt = null;
        try {
            dt = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format2.format(dt);
    }

    private void refreshViews() {
        //缓存一份城市信息
        BasePreferences.saveWeatherCity(cityName);
        positionText.setText(cityName);
        // Replaces the first two hyphens with 年 and 月 and appends 日, so yyyy-MM-dd reads as
        // yyyy年MM月dd日.
        dateText.setText(startDate.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        dayText.setText(startWeekday);
        tempText.setText(currentTemp + "°");
        DailyWeather todayWeather = dailyWeathers.get(0);
        tempRangeText.setText(todayWeather.getTemp_min() + "~" + todayWeather.getTemp_max() + "°C");
        LogUtil.debug(TAG, "====天气：" + condText + "====code：" + condCode);
        // The background is chosen from the numeric value of the code, while the icon lookup on
        // the next statement uses the code as a string key.
        updateBackground(Integer.parseInt(condCode));
        condTextView.setText(condText);
        condTextView.setCompoundDrawablesWithIntrinsicBounds(weatherIconMap.
                get(condCode)[0], 0, 0, 0);
        // A wind scale of 微风 is shown as it is; any other value gets the 级风 suffix.
        if (windLevel.equals("微风")) {
            windText.setText(windLevel);
        } else {
            windText.setText(windLevel + "级风");
        }
        humidityText.setText("湿度" + currentHumidity + "%");
        // Caps the loop at the seven view slots, so extra forecast days are ignored and fewer days
        // leave later slots untouched.
        int len = Math.min(dailyWeathers.size(), forecastDateTexts.length);
        for (int i = 0; i < len; i++) {
            // Index 5 is the first month digit in yyyy-MM-dd. When it is '0', the substring starts
            // one character later to drop the leading zero. Month 0M with day dd becomes M月dd, and
            // month 1M stays 1M月dd.
            char temp = dailyWeathers.get(i).getDate().charAt(5);
            forecastDateTexts[i].setText(dailyWeathers.get(i).
                    getDate().substring(temp == '0' ? 6 : 5).replace("-", "月"));
            forecastMaxTexts[i].setText(dailyWeathers.get(i).getTemp_max() + "°");
            forecastMinTexts[i].setText(dailyWeathers.get(i).getTemp_min() + "°");
            dayCondTexts[i].setText(dailyWeathers.get(i).getCond_text_day());
            nightCondTexts[i].setText(dailyWeathers.get(i).getCond_text_night());
            // Slot 0 uses the highlighted icons, index 1, and its day label is not set here, so it
            // keeps whatever text the layout gives it. The other slots get the shortened weekday
            // and the normal icons.
            if (i == 0/*第一天使用高亮图标*/) {
                dayCondIcons[i].setImageResource(weatherIconMap.get(
                        dailyWeathers.get(i).getCond_code_day())[1]);
                nightCondIcons[i].setImageResource(weatherIconMap.get(
                        dailyWeathers.get(i).getCond_code_night())[1]);
            } else {
                forecastDayTexts[i].setText(dailyWeathers.get(i).getDay().replace("星期", "周"));
                dayCondIcons[i].setImageResource(weatherIconMap.get(
                        dailyWeathers.get(i).getCond_code_day())[0]);
                nightCondIcons[i].setImageResource(weatherIconMap.
                        get(dailyWeathers.get(i).getCond_code_night())[0]);
            }
        }
        // Both arrays are built with the same length as the filled slots, and each value is parsed
        // with Integer.valueOf. Daily max and min must therefore be whole-number strings.
        int[] data = new int[len];
        int[] data2 = new int[len];
        for (int i = 0; i < data.length; i++) {
            DailyWeather wd = dailyWeathers.get(i);
            data[i] = Integer.valueOf(wd.getTemp_max());
            data2[i] = Integer.valueOf(wd.getTemp_min());
        }
        temperatureCurve.setTemperatures(data);
        temperatureCurve.setTemperatures2(data2);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Codes 100, 101 to 213, 300 to 313, 400 to 407 and 500 to 508 each pick one of five
     * background drawables. Any other code, such as 900, leaves the previous bitmap in place,
     * which is null on the first call.
     */
    private void updateBackground(int code) {
        if (code == 100) {
            background = BitmapFactory.decodeResource(mActivity.getResources(),
                    R.drawable.weather_sunny_bg_weather);
        } else if (code >= 101 && code <= 213) {
            background = BitmapFactory.decodeResource(mActivity.getResources(),
                    R.drawable.weather_cloudy_bg_weather);
        } else if (code >= 300 && code <= 313) {
            background = BitmapFactory.decodeResource(mActivity.getResources(),
                    R.drawable.weather_rainy_bg_weather);
        } else if (code >= 400 && code <= 407) {
            background = BitmapFactory.decodeResource(mActivity.getResources(),
                    R.drawable.weather_snowny_bg_weather);
        } else if (code >= 500 && code <= 508) {
            background = BitmapFactory.decodeResource(mActivity.getResources(),
                    R.drawable.weather_smog_bg_weather);
        }
        weatherContainer.setBackgroundDrawable(new BitmapDrawable(background));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles only the bitmap that is still referenced, and nulls the field so a later check
        // does not touch a recycled bitmap.
        if (background != null && !background.isRecycled()) {
            background.recycle();
            background = null;
        }
    }

    /***
     * 处理城市选择结果
     ***/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == mActivity.RESULT_OK) {
                // The location extra set to true means the user asked to locate again rather than
                // pick a city. In that case a new helper is started. Otherwise the chosen city
                // name arrives as the Intent's action string.
                boolean location = data.getBooleanExtra("location", false);
                if (!location) {
                    cityName = data.getAction();
                    LogUtil.debug(TAG, "====所选择城市：" + cityName);
                    // Only the request is sent here. positionText and the cached city change later
                    // in refreshViews, once the response parses.
                    requestWeather(cityName);
                } else {

                    createLocationTask();
                    startLocating();

                }
            }
        }
    }
}
