/*
 * Lets the user pick a city from the cities string-array resource and returns the choice to the
 * calling activity. initViews turns each name into a CityItem tagged with a first letter, sorts
 * them with CityComparator and shows them through CityAdapter. The side bar jumps to a letter's
 * section, and the filter box narrows the list on each change of its text. Tapping an item puts
 * its name in the result intent under city_name with RESULT_OK and finishes the activity.
 */
package com.jd.mrd.jdhelp.function.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.weather.city.CityAdapter;
import com.jd.mrd.jdhelp.function.weather.city.CityComparator;
import com.jd.mrd.jdhelp.function.weather.city.CityItem;
import com.jd.mrd.jdhelp.function.weather.city.PinyinUtil;
import com.jd.mrd.jdhelp.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelectorActivity extends Activity {
    private PinyinUtil pinyinUtil;
    /**
     * Full sorted list; every filter pass starts from it, so clearing the filter box brings back
     * all cities.
     */
    private List<CityItem> cities;
    private SideBar sideBar;
    private TextView dialogText;
    ListView listView;
    CityAdapter cityAdapter;
    private EditText filterEdit;
    private RelativeLayout locationLayout;
    private CityComparator cityComparator;

    // Each city is grouped by the first letter of its spelling, "#" when it is not a letter
    private List<CityItem> buildCityList(String[] locations) {
        List<CityItem> locationItems = new ArrayList<CityItem>();
        for (int i = 0; i < locations.length; i++) {
            CityItem locationItem = new CityItem();
            locationItem.setName(locations[i]);
            String nameSpell = pinyinUtil.getSpelling(locations[i]);
            // The first character of the spelling is uppercased, so a spelling beginning with b is
            // filed under B; one beginning with a digit or symbol fails the [A-Z] test and goes
            // under #.
            String firstChar = nameSpell.substring(0, 1).toUpperCase();
            if (firstChar.matches("[A-Z]")) {
                locationItem.setSortLetters(firstChar.toUpperCase());
            } else {
                locationItem.setSortLetters("#");
            }
            locationItems.add(locationItem);
        }
        return locationItems;
    }

    private void initViews() {
        pinyinUtil = PinyinUtil.getInstance();
        cityComparator = new CityComparator();
        sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                Log.e("ABC", s);
                // getPositionForSection gets the touched letter's first character; -1 means no
                // item falls in that section, so the list is left where it is.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        listView = (ListView) this.findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CityItem locationItem = (CityItem) cityAdapter.getItem(position);
                String locationName = locationItem.getName();
                Intent intent = new Intent();
                intent.putExtra("city_name", locationName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The list is built and sorted before the adapter is created, so it first appears in
        // comparator order; the listeners set above read cityAdapter only when they fire, after it
        // is assigned here.
        cities = buildCityList(getResources().getStringArray(R.array.cities));
        Collections.sort(cities, cityComparator);
        cityAdapter = new CityAdapter(this, cities);
        listView.setAdapter(cityAdapter);

        filterEdit = (EditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, so each keystroke rebuilds and re-sorts the
                // shown list.
                filterCities(s.toString());
            }
        });

        locationLayout = (RelativeLayout) findViewById(R.id.rl_city_selector_location);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });
    }

    // Matches the keyword against the city name or the start of its spelling
    private void filterCities(String keyword) {
        List<CityItem> locationItems = new ArrayList<CityItem>();

        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword uses the full list object itself rather than a copy.
            locationItems = cities;
        } else {
            locationItems.clear();
            for (CityItem localLocationItem : cities) {
                String locationName = localLocationItem.getName();
                // A city matches when its name contains the keyword anywhere or its spelling
                // starts with it; startsWith is case-sensitive, so the keyword must use the same
                // case as the spelling.
                if (locationName.indexOf(keyword.toString()) != -1
                        || pinyinUtil.getSpelling(locationName).startsWith(keyword.toString())) {
                    locationItems.add(localLocationItem);
                }
            }
        }
        // The result is sorted again before the adapter receives it.
        Collections.sort(locationItems, cityComparator);
        cityAdapter.updateList(locationItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls look up views in
        // this content view.
        this.setContentView(R.layout.city_selector_activity);
        initViews();
    }
}
