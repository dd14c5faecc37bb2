/*
 * Lets the user pick an origin or destination airport from a list fetched from the server, then
 * returns the choice to the caller. onCreate reads the flag and fires the station request before
 * bindViews, which needs the section map and attaches the list, the sticky-header decoration and
 * the side index bar. The response fills the shared airports list, sorts it and rebuilds the map
 * of section starts, which the decoration and index bar both read. Typing filters names into a
 * second list. A tap in either list finishes with the chosen AirportEntity.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.adapter.StationListAdapter;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirportEntity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirportNodeLabelBean;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.view.EditScanView;
import com.jd.mrd.jdhelp.airlineexpress.view.IEditScanListener;
import com.jd.mrd.jdhelp.railwayexpress.view.contactslist.FloatingBarItemDecoration;
import com.jd.mrd.jdhelp.airlineexpress.view.contactslist.IndexBar;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class AirportListActivity extends AirlineBaseActivity {
    private RecyclerView listView;
    private RecyclerView searchResultView;
    private LinearLayoutManager listLayoutManager;
    private EditScanView editScanView;

    // adapter position -> section initial
    private LinkedHashMap<Integer, String> sectionIndex;

    private StationListAdapter stationAdapter;
    private StationListAdapter searchAdapter;

    private PopupWindow letterHintPopup;
    private View letterHintView;
    private IndexBar indexBar;

    /**
     * 1 selects the origin title; any other value selects the destination title. It stays 1 when
     * the extra is missing.
     */
    private int airportFlag = 1;

    /**
     * The station adapter holds this same list, so it is refilled in place and never replaced.
     */
    private ArrayList<AirportEntity> airports = new ArrayList<>();
    private ArrayList<AirportEntity> searchResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airlineexpress_activity_station_list);
        loadAirportFlag();
        // Must run before bindViews, which passes sectionIndex to the decoration and calls
        // sectionIndex.values(); a null map would throw there.
        initStationData();
        bindViews();
        setListener();
        initData(null);
        setBackBtn();
        setBarTitel(airportFlag == 1 ? "始发机场" : "目的机场");
    }

    private void loadAirportFlag() {
        Intent intent = getIntent();
        if (intent != null) {
            airportFlag = intent.getIntExtra("airport_flag", airportFlag);
        }
    }

    @Override
    public void initView(Bundle bundle) {
    }

    @Override
    public void initData(Bundle bundle) {
        editScanView.getEditTextView().setHint("中文");
        setCompanyNameVisible(false);
    }

    @Override
    public void setListener() {
        editScanView.setListener(new IEditScanListener() {
            @Override
            public void onTextChanged(String text) {
                updateSearchResults(text);
            }

            @Override
            public void onTextCleared() {
                updateSearchResults(null);
            }

            @Override
            public void onScanClick() {
            }
        });
    }

    /**
     * Empty or null text only hides the result list and leaves searchResults as it was. Other text
     * replaces the contents in place, because searchAdapter holds this list, then notifies it.
     */
    private void updateSearchResults(String searchFor) {
        if (TextUtils.isEmpty(searchFor)) {
            searchResultView.setVisibility(View.GONE);
        }
        else {
            searchResultView.setVisibility(View.VISIBLE);
            ArrayList<AirportEntity> result = searchAirports(searchFor);
            searchResults.clear();
            if (result != null) {
                searchResults.addAll(result);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void bindViews() {
        listView = (RecyclerView)findViewById(R.id.list_station);
        searchResultView = (RecyclerView) findViewById(R.id.rv_search_result);
        searchResultView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the searchResults instance itself, which is why updateSearchResults
        // mutates rather than reassigns it.
        searchResultView.setAdapter(searchAdapter = new StationListAdapter(LayoutInflater.from(this), searchResults));
        searchAdapter.setListener(new StationListAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactClick(AirportEntity airport) {
                finishWithResult(airport);
            }
        });

        editScanView = (EditScanView)findViewById(R.id.view_edit_scan);

        listView.setLayoutManager(listLayoutManager = new LinearLayoutManager(this));
        // The decoration keeps this map instance, so later clear and put calls in
        // buildSectionIndex reach it without re-adding the decoration.
        listView.addItemDecoration(new FloatingBarItemDecoration(this, sectionIndex));
        createStationAdapter();
        listView.setAdapter(stationAdapter);
        indexBar = (IndexBar)findViewById(R.id.share_add_contact_sidebar);
        // Unless the station response has already arrived, the map is still empty here.
        // onSuccessCallBack sets the letters again once it is filled.
        indexBar.setNavigators(new ArrayList<String>(sectionIndex.values()));
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHint(s);
                // LinkedHashMap iterates in insertion order, which is ascending position, so the
                // first key whose letter matches is the section start. With {0:"A", 5:"B"},
                // touching "B" scrolls position 5 to the top. An unmatched letter causes no
                // scroll.
                for (Integer key: sectionIndex.keySet()) {
                    if (sectionIndex.get(key).equals(s)) {
                        listLayoutManager.scrollToPositionWithOffset(key, 0);
                        return;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHint(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                dismissLetterHint();
            }
        });
    }

    private void finishWithResult(AirportEntity airport) {
        Intent intent = new Intent();
        intent.putExtra("station_choice_result", airport);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showLetterHint(String letter) {
        // The popup is created on the first hint and reused afterwards. The false argument makes
        // it non-focusable, so touches stay with the index bar.
        if (letterHintPopup == null) {
            letterHintView = getLayoutInflater().inflate(R.layout.airlineexpress_dialog_letter_hint, null);
            letterHintPopup = new PopupWindow(letterHintView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            letterHintPopup.setOutsideTouchable(true);
        }
        TextView textLetter = (TextView) letterHintView.findViewById(R.id.dialog_letter_hint_textview);
        textLetter.setText(letter);

        // Posting defers the show to the decor view's message queue, so it runs after work already
        // queued there.
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                letterHintPopup.showAtLocation(
                        (View) getWindow().getDecorView().findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0);
            }
        });

    }

    private void dismissLetterHint() {
        // Relies on showLetterHint having created the popup earlier in the same touch sequence.
        // Dismissing is posted too, so it runs after any show task already queued.
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                letterHintPopup.dismiss();
            }
        });
    }

    private void createStationAdapter() {
        stationAdapter = new StationListAdapter(LayoutInflater.from(this), airports);
        stationAdapter.setListener(new StationListAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactClick(AirportEntity airport) {
                finishWithResult(airport);
            }
        });
    }

    /**
     * A map is created only when none exists, so the instance handed to the decoration is kept.
     */
    private void initStationData() {
        if (sectionIndex == null) {
            sectionIndex = new LinkedHashMap<>();
        }
        requestStations();
    }

    protected void requestStations() {

        AirlineexpressRequest.getSimpleNodeByNodeType(this, this);

    }


    @Override
    public <T> void onSuccessCallBack(T response, String command) {
        // Commands are matched by name suffix, and responses for any other command are ignored.
        if (command.endsWith("getSimpleNodeByNodeType")) {
            JDBusinessCodeBean resultBean = (JDBusinessCodeBean)response;
            // Null or empty data returns early, so the previously shown airports stay in place.
            if (resultBean.getData() == null ||
                ((List) resultBean.getData()).isEmpty()) {
                return;
            }
            else {
                if (!airports.isEmpty()) {
                    airports.clear();
                }
                for (AirportNodeLabelBean node: (List<AirportNodeLabelBean>) resultBean.getData()) {
                    airports.add(new AirportEntity(node.nodeName, node.nodeCode));
                }
                // Airports are sorted by AirportEntity.compareTo. Sorting must come before
                // buildSectionIndex, which treats a change of initial between neighbours as a new
                // section.
                Collections.sort(airports, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareAirports((AirportEntity)o1, (AirportEntity)o2);
                    }

                    public int compareAirports(AirportEntity a1, AirportEntity a2) {
                        return a1.compareTo(a2);
                    }
                });
                // The map is rebuilt before the index bar and adapter are refreshed, so both see
                // the new section starts.
                buildSectionIndex();
                indexBar.setNavigators(new ArrayList<String>(sectionIndex.values()));
                indexBar.requestLayout();
                stationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The match is a substring test on the name, and it is case-sensitive because String.contains
     * is. Results keep the sorted order and skip airports with a null name. The method returns a
     * new, possibly empty list, never null.
     */
    private ArrayList<AirportEntity> searchAirports(String searchFor) {
        ArrayList<AirportEntity> result = new ArrayList<>();
        if (airports == null || airports.isEmpty() ||
            TextUtils.isEmpty(searchFor)) {
            return result;
        }
        for (AirportEntity airport: airports) {
            if (airport.getName() != null && airport.getName().contains(searchFor)) {
                result.add(airport);
            }
        }
        return result;
    }

    // records the first position of each initial in the sorted list
    private void buildSectionIndex() {
        // Clearing first keeps stale positions from an earlier response out of the map.
        sectionIndex.clear();
        if (airports.size() == 0) {
            return;
        }
        putSectionLetter(0, airports.get(0).getInitial());
        // For initials A, a, B, C, C the result is {0:"A", 2:"B", 3:"C"}. The comparison ignores
        // case, so "a" joins the A section, and each section is labelled with the initial of its
        // first item.
        for (int i = 1; i < airports.size(); i++) {
            if (!airports.get(i-1).getInitial().equalsIgnoreCase(
                    airports.get(i).getInitial())) {
                putSectionLetter(i, airports.get(i).getInitial());
            }
        }
    }

    /**
     * Positions are unique within one build, so put never overwrites an entry here.
     */
    private void putSectionLetter(int position, String letter) {
        sectionIndex.put(position, letter);
    }
}
