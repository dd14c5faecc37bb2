/*
 * Bottom sheet that lists goods categories from BasicDictDto items on top of BBusinessBaseDialog's
 * setup sequence. The constructor copies the items and the starting index. initData hands both to
 * GoodsTypeAdapter, and setListener makes this dialog the row click handler. A tap moves the
 * adapter's selection, reports the item's dict name and index to the OnBottomClickListener, and
 * closes the dialog shortly afterwards through the base class handler.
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
import com.jd.mrd.bbusinesshalllib.adapter.GoodsTypeAdapter;
import com.jd.mrd.bbusinesshalllib.bean.BasicDictDto;
import com.jd.mrd.bbusinesshalllib.request.OnBottomClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的商品品类选择；选中后以 type 2 回调 OnBottomClickListener。
 */
public class GoodsTypeBottomDialog extends BBusinessBaseDialog implements AdapterView.OnItemClickListener {

    /**
     * Passed as the first argument of OnBottomClickListener.onClick to identify this picker as the
     * source.
     */
    public static final int TYPE_GOODS = 2;

    private ListView lvGoodsType;
    private List<BasicDictDto> mGoodsDictDtos = new ArrayList<>();
    private OnBottomClickListener bottomClickListener;
    private GoodsTypeAdapter mGoodsTypeAdapter;
    private int curPosition;

    public GoodsTypeBottomDialog(BaseActivity context, List<BasicDictDto> list, OnBottomClickListener bottomClickListener, int curPosition) {
        super(context);
        this.bottomClickListener = bottomClickListener;
        this.curPosition = curPosition;
        // The items are copied into this dialog's own list, so later changes to the caller's list
        // do not reach the adapter; a null list gives an empty picker.
        if (list != null) {
            mGoodsDictDtos.addAll(list);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lvGoodsType = (ListView) findViewById(R.id.lv_goods_type);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // curPosition becomes the adapter's initially selected row.
        mGoodsTypeAdapter = new GoodsTypeAdapter(mBaseActivity, mGoodsDictDtos, curPosition);
        lvGoodsType.setAdapter(mGoodsTypeAdapter);
    }

    @Override
    public void setListener() {
        lvGoodsType.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbusinesshalllib_dialog_goods_type_layout;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        // Starts from the window's current attributes, widens them to the full screen width and
        // anchors the window at the bottom; the base onCreate applies them.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = mBaseActivity.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's highlight is moved before the listener is told, and the index that is
        // reported is the tapped row itself.
        curPosition = position;
        mGoodsTypeAdapter.setSelectedPosition(curPosition);
        if (bottomClickListener != null) {
            bottomClickListener.onClick(TYPE_GOODS, mGoodsDictDtos.get(curPosition).getDictName(), curPosition);
        }
        // The close is posted with a 10 ms delay, so dismissal happens after this click handler
        // returns; a closeDialog call in the meantime removes the pending message.
        mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, 10);
    }
}
