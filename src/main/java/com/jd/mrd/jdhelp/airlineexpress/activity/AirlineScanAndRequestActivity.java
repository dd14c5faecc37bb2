/*
 * Scans a barcode through the inherited capture screen and looks the decoded text up with
 * BaseAirlineListActivity.queryBillLocally, using the query and data types from the launching
 * intent. On success it puts the response back on that same intent as the "result" extra and
 * finishes with RESULT_OK. On failure or a network error it shows the message and posts a delayed
 * message to the capture handler.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.barcode.result.ResultHandlerFactory;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class AirlineScanAndRequestActivity extends CaptureActivity implements IHttpCallBack {

    /**
     * Both types stay -1 when the launching intent lacks the matching extra.
     */
    int queryType = -1;
    int dataType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryType = getIntent().getIntExtra("query_type", -1);
        dataType = getIntent().getIntExtra("data_type", -1);
    }

    @Override
    public void onScanResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        playScanFeedback();
        String code = ResultHandlerFactory.makeResultHandler(this, rawResult).getDisplayContents().toString();

        // This activity is passed as the callback, so the outcome of the lookup arrives in the
        // callback methods below.
        BaseAirlineListActivity.queryBillLocally(this, queryType, dataType, code, this);

    }

    @Override
    public <T> void onSuccessCallBack(T response, String command) {
        Intent intent = getIntent();
        // The cast requires the response to be Parcelable; any other type throws
        // ClassCastException here.
        intent.putExtra("result",(Parcelable)response);
        setResult(RESULT_OK,intent);
        finish();
    }


    @Override
    public void onCancelCallBack(String command) {

    }

    @Override
    public void onStartCallBack(String command) {

    }

    @Override
    public void onFailureCallBack(String errMsg, String command) {
        Toast.makeText(AirlineScanAndRequestActivity.this, errMsg, Toast.LENGTH_SHORT).show();
        // resume scanning after a short delay
        if(getHandler() != null) {
            // 2*1000 is a delay of 2000 ms; nothing is posted if the capture handler is not yet
            // available.
            getHandler().sendEmptyMessageDelayed(R.id.cp_input_combox_wy, 2*1000);
        }
    }

    @Override
    public void onError(NetworkError error, String errMsg, String command) {
        Toast.makeText(AirlineScanAndRequestActivity.this, errMsg, Toast.LENGTH_SHORT).show();
        if(getHandler() != null) {
            getHandler().sendEmptyMessageDelayed(R.id.cp_input_combox_wy, 2*1000);
        }
    }
}
