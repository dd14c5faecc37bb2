/*
 * Lets the user pick a city from a list filled from the weather_cities string array. Each name is
 * tagged with the upper-case first letter of its pinyin, or "#" when that letter is not A–Z, and
 * the list is sorted with PinyinComparator before it is bound to CitySelectAdapter. Typing in the
 * filter box narrows the list through filterCities, which re-sorts the matches and pushes them
 * into the adapter. Side-bar letter touches, row clicks, the location row and the text watcher are
 * each handled by a listener object given this activity.
 */
package com.jd.mrd.jdhelp.weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.view.SideBar;
import com.jd.mrd.jdhelp.weather.adapter.CitySelectAdapter;
import com.jd.mrd.jdhelp.weather.bean.SortModel;
import com.jd.mrd.jdhelp.weather.pinyin.CharacterParser;
import com.jd.mrd.jdhelp.weather.pinyin.PinyinComparator;
import com.jd.mrd.weather.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择
 *
 */
public class CitySelectorActivity extends Activity {

    private EditText filterEdit; // 根据拼音来筛选listview条目
    CitySelectAdapter cityAdapter;
    ListView cityListView;
    private CharacterParser characterParser; // 汉字转换成拼音的类
    private List<SortModel> cityList; // 城市列表
    private PinyinComparator pinyinComparator; // 根据拼音进行排序的对象
    private SideBar sideBar;
    private TextView dialogText;
    private RelativeLayout locationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_city_selector_activity);
        initViews();
    }

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);

        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(CitySelectorActivity.this));

        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new CityItemClickListener(CitySelectorActivity.this));

        // cityList stays the full, sorted list; filterCities always filters from it rather than
        // from what the adapter currently shows.
        cityList = buildCityList(getResources().getStringArray(R.array.weather_cities));

        // 根据拼音进行排序
        Collections.sort(cityList, pinyinComparator);
        cityAdapter = new CitySelectAdapter(this, cityList);
        cityListView.setAdapter(cityAdapter);

        filterEdit = (EditText) findViewById(R.id.filter_edit);

        // 根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new FilterTextWatcher(CitySelectorActivity.this));

        locationLayout = (RelativeLayout) findViewById(R.id.rl_city_selector_location);
        locationLayout.setOnClickListener(new LocationClickListener(CitySelectorActivity.this));

    }

    /**
     * Makes one SortModel per name, in array order; sorting happens afterwards in initViews.
     */
    private List<SortModel> buildCityList(String[] cities) {
        List<SortModel> list = new ArrayList<>();
        for (int i = 0; i < cities.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(cities[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getPinyin(cities[i]);
            // Only the first pinyin character decides the group: a name whose pinyin starts with a
            // letter is grouped under that letter in upper case, and any other first character
            // puts it under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            list.add(sortModel);
        }
        return list;
    }

    /**
     * 根据输入框中的值来过滤数据并更新listview
     *
     * @param filterStr
     */
    void filterCities(String filterStr) {
        List<SortModel> filterContries = new ArrayList<>();

        // An empty filter restores the full list by passing cityList itself, which is then sorted
        // in place again.
        if (TextUtils.isEmpty(filterStr)) {
            filterContries = cityList;
        } else {
            filterContries.clear();
            for (SortModel cityItem : cityList) {
                String name = cityItem.getName();
                // A city matches when its Chinese name contains the typed text or its pinyin
                // starts with it, so one box accepts either form of input.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getPinyin(name).startsWith(filterStr.toString())) {
                    filterContries.add(cityItem);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterContries, pinyinComparator);
        cityAdapter.updateList(filterContries);
    }

}
