/*
 * Shows a bottom-anchored, full-width list of dictionary entries, keeping only those whose getYn()
 * is 1, and marks the caller's current position through PayTypeAdapter. initView must run before
 * initData, because the adapter is attached to the ListView found there. setListener then routes
 * row clicks back to this class. A click moves the selection, reports code 1 with the entry's name
 * and position to the listener, and queues CLOSE_DIALOG on the base handler.
 */
package com.jd.mrd.bbusinesshalllib.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.BaseActivity;
import com.jd.mrd.bbusinesshalllib.adapter.PayTypeAdapter;
import com.jd.mrd.bbusinesshalllib.bean.BasicDictDto;
import com.jd.mrd.bbusinesshalllib.request.OnBottomClickListener;

import java.util.ArrayList;
import java.util.List;

public class PayTypeBottomDialog extends BBusinessBaseDialog implements AdapterView.OnItemClickListener {
    private ListView lvPayType;

    /**
     * Filtered copy of the caller's list; every position used by the adapter and by the listener
     * indexes this list, not the original one.
     */
    private List<BasicDictDto> mBasicDictDtos = new ArrayList<>();
    private OnBottomClickListener bottomClickListener;

    private PayTypeAdapter mPayTypeAdapter;

    private int curPosition;

    public PayTypeBottomDialog(BaseActivity context, List<BasicDictDto> list, OnBottomClickListener bottomClickListener, int curPosition) {
        super(context);
        this.bottomClickListener = bottomClickListener;
        // The given position is stored unchanged, so callers must pass an index into the filtered
        // list, not the unfiltered one.
        this.curPosition = curPosition;
        for (BasicDictDto dto : list) {
            if (dto.getYn() == 1) {
                mBasicDictDtos.add(dto);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lvPayType = (ListView) findViewById(R.id.lv_pay_type);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPayTypeAdapter = new PayTypeAdapter(mBaseActivity, mBasicDictDtos, curPosition);
        lvPayType.setAdapter(mPayTypeAdapter);
    }

    @Override
    public void setListener() {
        lvPayType.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbusinesshalllib_dialog_pay_type_layout;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = mBaseActivity.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        curPosition = position;
        mPayTypeAdapter.setCurPosition(curPosition);
        if (bottomClickListener != null) {
            bottomClickListener.onClick(1, mBasicDictDtos.get(curPosition).getDictName(), curPosition);
        }
        // Closing is delayed 5 * 2 = 10 ms, after the listener has already run.
        mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, 5 * 2);
    }
}
