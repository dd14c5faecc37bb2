/*
 * A screen for entering a detailed address. Each text change asks the NetInter service for
 * suggestions, narrowed by the city taken from the caller's region list, and shows their full
 * addresses in a list. Picking a row sends that suggestion for conversion; the button instead
 * sends the region names plus the typed text. Both replies arrive in onSuccessCallBack, which
 * tells them apart by tag suffix. A reply with a province code ends the screen with RESULT_OK and
 * the JDAddressInfo extra.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.AddressSuggestionQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.AddressSuggestionResultDto;
import com.jd.mrd.bbusinesshalllib.bean.BasicRegionDto;
import com.jd.mrd.bbusinesshalllib.bean.JDAddressCompletionRequest;
import com.jd.mrd.bbusinesshalllib.bean.JDAddressInfo;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细地址输入：输入关键字后联想地址，选中一条（或直接使用输入的地址）转换成京东四级地址，
 * 以 "JDAddressInfo" 返回给调用方。调用方可传入已选的省市区（"selectNational"）和初始关键字（"keyword"）。
 */
public class AddressInputActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private EditText et_address_keyword;
    private ListView lv_address_suggestion;
    private Button btn_use_input;

    /**
     * Created by reflection from a class name stored in BBusinesshalllibSpfsUtils. If that fails
     * it stays null, and every network call then does nothing.
     */
    private NetInter net;
    /**
     * The regions chosen earlier, passed in as "selectNational"; may be null.
     */
    private ArrayList<BasicRegionDto> selectList;
    /**
     * Kept parallel to adapter: row i of the list shows suggestions.get(i), and onItemClick relies
     * on that order.
     */
    private final List<AddressSuggestionResultDto> suggestions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesshalllib_address_input_activity_layout);
        // initView must run before initData, which uses the list view and text field that initView
        // finds.
        initView(savedInstanceState);
        initData(savedInstanceState);
        // Listeners are attached after initData, so filling in the initial keyword does not fire
        // the text watcher; initData requests suggestions for it directly instead.
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_address_keyword = (EditText) findViewById(R.id.et_address_keyword);
        lv_address_suggestion = (ListView) findViewById(R.id.lv_address_suggestion);
        btn_use_input = (Button) findViewById(R.id.btn_use_input);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("详细地址");
        try {
            // Class.newInstance needs a public no-argument constructor; any failure is only
            // printed.
            net = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectList = (ArrayList<BasicRegionDto>) getIntent().getSerializableExtra("selectNational");
        // The adapter starts empty and is refilled from each suggestion reply.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_address_suggestion.setAdapter(adapter);
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            et_address_keyword.setText(keyword);
            // Places the cursor at the end of the prefilled keyword.
            et_address_keyword.setSelection(keyword.length());
            requestSuggestion(keyword);
        }
    }

    @Override
    public void setListener() {
        lv_address_suggestion.setOnItemClickListener(this);
        btn_use_input.setOnClickListener(this);
        et_address_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request. A trimmed text that is empty sends nothing and
                // leaves the old suggestions on screen.
                requestSuggestion(s.toString().trim());
            }
        });
    }

    /**
     * 已选地区的名称，如 "北京 朝阳区 "
     */
    private String getRegionText() {
        // Region names are joined in list order with nothing between them. For example, ["A", "B"]
        // gives "AB", and a null list gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (selectList != null) {
            for (BasicRegionDto dto : selectList) {
                builder.append(dto.getRegionName());
            }
        }
        return builder.toString();
    }

    private String getCityName() {
        // The city is the second region in the list; with fewer than two regions the query goes
        // out with no city.
        if (selectList != null && selectList.size() > 1) {
            return selectList.get(1).getRegionName();
        }
        return null;
    }

    private void requestSuggestion(String keyword) {
        if (net == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        AddressSuggestionQueryDto queryDto = new AddressSuggestionQueryDto();
        queryDto.setKeyword(keyword);
        queryDto.setCity(getCityName());
        // This activity is passed as the callback, so the reply comes back through
        // onSuccessCallBack.
        net.addressSuggestion(this, queryDto, this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; this method only adds handling for the use-input
        // button.
        super.onClick(v);
        if (v.getId() == R.id.btn_use_input) {
            String keyword = et_address_keyword.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                toast("请输入详细地址", Toast.LENGTH_SHORT);
                return;
            }
            if (net != null) {
                JDAddressCompletionRequest request = new JDAddressCompletionRequest();
                // The region names go directly in front of the trimmed text. For example, regions
                // "A" and "B" with the text "C 12" give "ABC 12".
                request.setAddress(getRegionText() + keyword);
                net.getFourJDAddress(this, request, this);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is checked against suggestions, which is cleared together with the adapter on
        // each reply.
        if (position < suggestions.size() && net != null) {
            net.suggestionResultToJD(this, suggestions.get(position), this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T reponseInfo, String tag) {
        // Only String replies that have a tag are handled; anything else is ignored with no
        // feedback.
        if (tag == null || !(reponseInfo instanceof String)) {
            return;
        }
        String json = (String) reponseInfo;
        // Tags are matched by suffix, so any prefix the network layer adds does not affect the
        // choice.
        if (tag.endsWith("addressSuggestion")) {
            List<AddressSuggestionResultDto> list = JSON.parseArray(json, AddressSuggestionResultDto.class);
            // suggestions and adapter are cleared and refilled together so their indexes stay
            // aligned.
            suggestions.clear();
            adapter.clear();
            if (list != null) {
                suggestions.addAll(list);
                for (AddressSuggestionResultDto dto : list) {
                    adapter.add(dto.getFullAddress());
                }
            }
            adapter.notifyDataSetChanged();
        } else if (tag.endsWith("suggestionResultToJD") || tag.endsWith("getFourJDAddress")) {
            JDAddressInfo info = JSON.parseObject(json, JDAddressInfo.class);
            // A missing province code counts as an unrecognised address, and the screen stays open
            // for another try.
            if (info == null || TextUtils.isEmpty(info.provinceCode)) {
                toast("未能识别该地址，请重新输入", Toast.LENGTH_SHORT);
                return;
            }
            // If the reply has no detail address, the current trimmed field text is used. For a
            // picked suggestion, that may be the typed keyword rather than the suggestion's own
            // text.
            if (TextUtils.isEmpty(info.detailAddress)) {
                info.detailAddress = et_address_keyword.getText().toString().trim();
            }
            Intent intent = new Intent();
            intent.putExtra("JDAddressInfo", info);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
