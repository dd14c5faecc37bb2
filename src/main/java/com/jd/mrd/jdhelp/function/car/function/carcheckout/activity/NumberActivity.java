/*
 * Lets the user enter a tractor code and up to two trailer codes, and marks the codes the server
 * rejects. Each input gets a PropertyBinder with this activity as listener, and onPropertyInput
 * records the input in pendingInputs under its key. The send button is handed to
 * SendNumberClickListener. When a reply whose URL ends in "checkVehicleCode" arrives,
 * onSuccessCallBack finds the input by the returned vehicle code, marks it rejected or enables it,
 * then drops it from the map.
 */
package com.jd.mrd.jdhelp.function.car.function.carcheckout.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.view.AddPropertyEditText;
import com.jd.mrd.jdhelp.function.car.view.PropertyBinder;
import com.jd.mrd.jdhelp.function.car.view.PropertyInputListener;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;

import java.util.HashMap;

public class NumberActivity extends BaseActivity implements PropertyInputListener {

    private Button sendButton;
    AddPropertyEditText tractorInput;
    AddPropertyEditText trailerOneInput;
    AddPropertyEditText trailerTwoInput;
    TextView errorText;
    //存放车辆号，key为车辆号，value为view， 主要用于返回数据时的回复
    private HashMap<String,AddPropertyEditText> pendingInputs = new HashMap<>();


    public void initData() {

    }

    public void setListeners() {
        PropertyBinder tractorBinder =  new PropertyBinder(this,tractorInput);
        tractorBinder.setListener(this);
        PropertyBinder oneBinder =  new PropertyBinder( this,trailerOneInput);
        oneBinder.setListener(this);
        PropertyBinder twoBider =  new PropertyBinder( this,trailerTwoInput);
        twoBider.setListener(this);

        // Asking the parent chain not to intercept keeps the rest of this gesture on the input
        // rather than letting an ancestor take it. Returning false leaves normal touch handling to
        // the input itself.
        tractorInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tractorInput.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        trailerOneInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                trailerOneInput.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        trailerTwoInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                trailerTwoInput.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        sendButton.setOnClickListener(new SendNumberClickListener(this));

    }

    public void initViews() {
        initBackButton();
        Intent intent = getIntent();
        String title = intent.getStringExtra("checkstatekey");
        setTitleText(title);

        tractorInput = (AddPropertyEditText) findViewById(R.id.edit_tractor);
        trailerOneInput = (AddPropertyEditText) findViewById(R.id.edit_trailer_one);
        trailerTwoInput = (AddPropertyEditText) findViewById(R.id.edit_trailer_two);
        sendButton = (Button) findViewById(R.id.send_num_btn);
        errorText = (TextView) findViewById(R.id.error_text);
        // Each input keeps its surrounding layout so the reply handler can give that layout the
        // red outline.
        tractorInput.parentLayout = (RelativeLayout) findViewById(R.id.tractor_layout);
        trailerOneInput.parentLayout = (RelativeLayout) findViewById(R.id.trailer_one_layout);
        trailerTwoInput.parentLayout = (RelativeLayout) findViewById(R.id.trailer_two_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity_number);
        // Views must be looked up before setListeners, which attaches binders and touch listeners
        // to them.
        initViews();
        initData();
        setListeners();

    }



    @Override
    protected void onDestroy() {
        // Releases the inputs still waiting for a check reply along with the screen.
        pendingInputs.clear();
        super.onDestroy();
    }

    /**
     * 失败时处理
     * @param result
     * @param url
     */
    @Override
    public void onFailureCallBack(String result, String url) {
        super.onFailureCallBack(result, url);
    }

    /**
     * 请求开始处理
     * @param url
     */
    @Override
    public void onStartCallBack(String url) {
        super.onStartCallBack(url);
    }

    /**
     * 请求取消处理
     * @param url
     */
    @Override
    public void onCancelCallBack(String url) {
        // Replaces the empty base handler with a short toast.
        Toast.makeText(this,"请求取消",Toast.LENGTH_SHORT).show();
    }

    /**
     * 成功时处理
     * @param result
     * @param url
     * @param <T>
     */
    @Override
    public <T> void onSuccessCallBack(T result, String url) {
        // Two layers must both succeed: the wrapper code must be 0, then the JSON in its data
        // field must carry code 200. Each failure shows a centered toast, and the second failure's
        // toast includes the inner message.
        WGResponse wgResponse = JsonUtil.parseObject(result.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log("NumberActivity", "====data:" + data);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(data);
            if (jsonObject.getInteger("code") == 200) {
                // Replies from other URLs with code 200 change nothing here.
                if (url.endsWith("checkVehicleCode")) {
                    //检查成功
                    String vehicleCode = jsonObject.getString("vehicleCode");
                    int returnStatus = jsonObject.getIntValue("returnStatus");
                    AddPropertyEditText editText = pendingInputs.get(vehicleCode);
                    // A code with no pending input, such as one whose reply was already handled,
                    // is ignored.
                    if (editText == null) {
                        return;
                    }
                    // returnStatus 0 counts as a rejection: the text and outline turn red, the
                    // input's enabled flag is cleared and the shared error text appears. Any other
                    // status sets enabled to true.
                    if (returnStatus == 0) {
                        editText.setTextColor(Color.RED);
                        editText.enabled = false;
                        errorText.setVisibility(View.VISIBLE);
                        editText.parentLayout.setBackgroundResource(R.drawable.car_checkout_number_tractor_outline_red);

                    } else {
                        editText.enabled = true;
                    }
                    // Removal ends the wait for this code, so a later reply with the same code
                    // stops at the null check above.
                    if (pendingInputs.containsKey(vehicleCode)) {
                        pendingInputs.remove(vehicleCode);
                    }
                }
            } else {
                Logger.log("NumberActivity", "===获取失败:===" + wgResponse.getCode()+":"+wgResponse.getMsg());
                Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败," + jsonObject.getString("message"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }



        } else {
            Logger.log("NumberActivity", "=====wgResponse.getMsg()===" + wgResponse.getCode() +":"+ wgResponse.getMsg());
            Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 添加一个到要检测的map
     * @param addPropertyEditText 内容变化的view
     * @param key 用于检测正确性的key
     */
    @Override
    public void onPropertyInput(AddPropertyEditText addPropertyEditText, String key) {
        // A repeated key replaces the earlier view, so a reply for that code updates only the
        // latest input that reported it.
        pendingInputs.put(key, addPropertyEditText);
    }
}
