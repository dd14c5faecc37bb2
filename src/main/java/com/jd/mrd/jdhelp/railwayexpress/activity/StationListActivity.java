/*
 * Lets the user pick a railway station and returns it to the caller as the "station_choice_result"
 * extra. onCreate requests the station list, then builds two lists. One is the full sorted list
 * with a side index bar and floating section headers, both driven by mSections. The other is a
 * search list over searchStations, shown only while the search box has text. The network response
 * fills, sorts and sections the stations and then refreshes the index bar and the adapter. Tapping
 * a row in either list sets the result and finishes.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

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

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.adapter.StationListAdapter;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicNodeLabelDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicNodeLabelResponseDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.StationEntity;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.view.EditScanView;
import com.jd.mrd.jdhelp.railwayexpress.view.IEditScanListener;
import com.jd.mrd.jdhelp.railwayexpress.view.contactslist.FloatingBarItemDecoration;
import com.jd.mrd.jdhelp.railwayexpress.view.contactslist.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class StationListActivity extends BaseActivity {

    private EditScanView mEditScanView;
    private IndexBar mIndexBar;
    private RecyclerView mSearchListView;
    private RecyclerView mContactsListView;

    private LinearLayoutManager mContactsLayoutManager;

    private ArrayList<StationEntity> stations;
    private ArrayList<StationEntity> searchStations;

    private StationListAdapter mContactsBeansAdapter;
    //分区信息
    private LinkedHashMap<Integer, String> mSections;
    private PopupWindow mLetterHintPopup;
    private StationListAdapter searchAdapter;
    private View pLetterHint;

    /**
     * Both lists exist before any adapter is built, and they are later refilled in place rather
     * than replaced.
     */
    public StationListActivity() {
        stations = new ArrayList<>();
        searchStations = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_activity_station_list);
        // Must run before initRecyclerViews, which passes mSections to the item decoration and
        // reads its values for the index bar.
        prepareStations();
        initRecyclerViews();
        // Runs after initRecyclerViews because mEditScanView is looked up there; initData also
        // depends on it.
        setListener();
        initData(null);
        setBackBtn();
        setBarTitel("车站选择");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        mEditScanView.setListener(new IEditScanListener() {
            @Override
            public void onTextChanged(String input) {
                // Each text change reruns the full search, so results track the box as the user
                // types.
                onSearchTextChanged(input);
            }

            @Override
            public void onClear() {
                // Clearing is handled like empty input, which hides the search list.
                onSearchTextChanged(null);
            }

            @Override
            public void onSearch() {
            }
        });
    }

    private void onSearchTextChanged(String input) {
        if (TextUtils.isEmpty(input)) {
            // Hiding leaves the previous results in searchStations; they are replaced on the next
            // non-empty input.
            mSearchListView.setVisibility(View.GONE);
        } else {
            mSearchListView.setVisibility(View.VISIBLE);
            ArrayList<StationEntity> searchResults = searchStations(input);
            // The list the adapter was built with is emptied and refilled in place before
            // notifying, rather than being swapped for a new list.
            searchStations.clear();
            if (searchResults != null) {
                searchStations.addAll(searchResults);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEditScanView.getEditTextView().setHint("中文");
    }
    private void initRecyclerViews() {
        mContactsListView = (RecyclerView) findViewById(R.id.list_station);
        mSearchListView = (RecyclerView) findViewById(R.id.rv_search_result);
        mSearchListView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new StationListAdapter(LayoutInflater.from(this), searchStations);
        mSearchListView.setAdapter(searchAdapter);
        searchAdapter.setClickListener(new StationListAdapter.OnContactsBeanClickListener() {
            @Override
            public void onStationClick(StationEntity bean) {
                onStationPicked(bean);
            }
        });
        mEditScanView = (EditScanView) findViewById(R.id.view_edit_scan);


        // The layout manager is kept in a field so index-bar touches can scroll the full list.
        mContactsListView.setLayoutManager(mContactsLayoutManager = new LinearLayoutManager(this));
        // Receives the same mSections object, so refills by rebuildSections reach the decoration
        // without re-adding it.
        mContactsListView.addItemDecoration(new FloatingBarItemDecoration(this, mSections));

        initStationAdapter();
        mContactsListView.setAdapter(mContactsBeansAdapter);
        mIndexBar = (IndexBar) findViewById(R.id.share_add_contact_sidebar);
        // Here mSections is still empty, so the bar starts with no letters until the response
        // handler sets them again.
        mIndexBar.setNavigators(new ArrayList<>(mSections.values()));
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                showLetterHint(letter);
                // Scans for the first section whose initial equals the touched letter and scrolls
                // that position to the top. With sections {0:"A", 2:"B"}, touching "B" scrolls to
                // position 2.
                for (Integer index : mSections.keySet()) {
                    if (mSections.get(index).equals(letter)) {
                        mContactsLayoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingLetterDown(String letter) {
                showLetterHint(letter);
            }

            @Override
            public void onTouchingLetterUp(String lastLetter) {
                dismissLetterHint();
            }
        });
    }

    private void onStationPicked(StationEntity bean) {
        Intent result = new Intent();
        // This putExtra overload compiles only if StationEntity is Serializable or Parcelable,
        // which the caller relies on to read the choice back.
        result.putExtra("station_choice_result", bean);
        setResult(RESULT_OK, result);
        finish();
    }

    private void showLetterHint(String letter) {
        // The popup is created once, non-focusable, and reused for later letters; only its text
        // changes.
        if (mLetterHintPopup == null) {
            pLetterHint = getLayoutInflater().inflate(R.layout.railwayexpress_dialog_letter_hint, null);
            mLetterHintPopup = new PopupWindow(pLetterHint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mLetterHintPopup.setOutsideTouchable(true);
        }
        ((TextView) pLetterHint.findViewById(R.id.dialog_letter_hint_textview)).setText(letter);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mLetterHintPopup.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void dismissLetterHint() {
        // Dismissing is posted too, so it runs after any show task already queued.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mLetterHintPopup.dismiss();
            }
        });
    }

    private void initStationAdapter() {
        mContactsBeansAdapter = new StationListAdapter(LayoutInflater.from(this), stations);
        mContactsBeansAdapter.setClickListener(new StationListAdapter.OnContactsBeanClickListener() {
            @Override
            public void onStationClick(StationEntity bean) {
                onStationPicked(bean);
            }
        });
    }

    private void prepareStations() {
        if (mSections == null) {
            mSections = new LinkedHashMap<>();
        }
        requestStations();
    }

    protected void requestStations() {
        RailwayexpressRequest.requestSimpleNodeByNodeType(this, this);
    }

    @Override
    public <T extends Object> void onSuccessCallBack(T data, String act) {
        // The action is matched by suffix, so only a response whose action ends with this name is
        // cast to BasicNodeLabelResponseDto.
        if (act.endsWith("getSimpleNodeByNodeType")) {
            BasicNodeLabelResponseDto responseDto = (BasicNodeLabelResponseDto) data;
            // A null or empty response leaves the current station list, sections and index bar as
            // they were.
            if (responseDto.data != null && !responseDto.data.isEmpty()) {
                if (!stations.isEmpty()) {
                    stations.clear();
                }
                for (BasicNodeLabelDto labelDto : responseDto.data) {
                    stations.add(new StationEntity(labelDto.nodeName, labelDto.nodeCode));
                }
                //对车站列表排序
                Collections.sort(stations, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareStations((StationEntity) o1, (StationEntity) o2);
                    }

                    public int compareStations(StationEntity str1, StationEntity str2) {
                        return str1.compareTo(str2);
                    }
                });
                // Sections are rebuilt after sorting, and the index bar and adapter are refreshed
                // after that. These use mIndexBar and mContactsBeansAdapter, which are set only in
                // initRecyclerViews.
                rebuildSections();
                mIndexBar.setNavigators(new ArrayList<>(mSections.values()));
                mIndexBar.requestLayout();
                mContactsBeansAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses a case-sensitive substring match on the name and keeps the sorted order. Stations with
     * a null name are skipped, and empty input or no stations yields an empty list.
     */
    private ArrayList<StationEntity> searchStations(String input) {
        ArrayList<StationEntity> results = new ArrayList<>();
        if (stations == null || stations.isEmpty() || TextUtils.isEmpty(input)) {
            return results;
        }
        for (StationEntity station : stations) {
            if (station.getName() == null) {
                continue;
            }
            if (station.getName().contains(input)) {
                results.add(station);
            }
        }
        return results;
    }

    /**
     * The first station always opens a section, and each later station opens a new one when its
     * initial differs from the previous station's, ignoring case. Initials A, A, b, B, C give
     * {0:"A", 2:"b", 4:"C"}.
     */
    private void rebuildSections() {
        mSections.clear();
        if (stations.size() == 0) {
            return;
        }
        putSection(0, stations.get(0).getInitial());
        for (int i = 1; i < stations.size(); i++) {
            if (!stations.get(i - 1).getInitial().equalsIgnoreCase(stations.get(i).getInitial())) {
                putSection(i, stations.get(i).getInitial());
            }
        }
    }

    private void putSection(int index, String name) {
        mSections.put(index, name);
    }
}
