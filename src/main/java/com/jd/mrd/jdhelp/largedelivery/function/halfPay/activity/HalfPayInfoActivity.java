/*
 * Builds a half-receive request for one order: the order id comes from the launching intent, and
 * goods are added by scanning (request 1001) or by typing a product id. Each lookup reads the
 * first local goods row of this order with that product id and remaining halfQuantity above 0.
 * Repeated adds raise its quantity up to that limit, and totalCount tracks the sum. A reason is
 * picked through SelectReasonActivity (request 8209). Committing needs goods, a reason and a
 * confirmation before the upload, and a reply whose tag ends in PDA_SEMI_RECEIVE subtracts the
 * submitted quantities in the local database and closes the screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.adapter.HalfPayProductAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean.Goods;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起半收 添加物品界面
 */
public class HalfPayInfoActivity extends LDBaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Order whose goods are listed; it filters every local lookup and is sent with the upload.
     */
    private String orderId;
    private TextView orderIdView;
    private LinearLayout scanLayout;
    private EditText searchEdit;
    private ListView searchList;
    private RelativeLayout commitLayout;
    private HalfPayProductAdapter adapter;
    private List<Goods> goodsList;
    private TextView totalText;
    /**
     * Running sum of the quantities of all listed goods, shown in totalText; each add, remove and
     * count edit adjusts it by a difference instead of recomputing it, and updateTotal floors it
     * at 0.
     */
    private int totalCount;
    private LinearLayout reasonLayout;
    private TextView reasonText;
    private String reason;
    private String reasonCode;
    private String[] productKeys = new String[]{"productId", "productName", "halfQuantity"};
    /**
     * Position of the chosen reason as returned by the reason picker; -1 means none is chosen and
     * blocks submitting.
     */
    private int reasonPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_halfpay_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderIdView = (TextView) findViewById(R.id.tv_half_order_id);
        scanLayout = (LinearLayout) findViewById(R.id.scan_layout);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchList = (ListView) findViewById(R.id.search_list);
        commitLayout = (RelativeLayout) findViewById(R.id.rl_pay_commit);
        totalText = (TextView) findViewById(R.id.total_tv);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        reasonText = (TextView) findViewById(R.id.tv_refund_reason);
        reasonLayout = (LinearLayout) findViewById(R.id.ll_refund_reason);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("半收申请商品详情");
        orderId = getIntent().getStringExtra("orderId");
        // Without an order id the local lookup has nothing to filter on, so the screen closes at
        // once.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        orderIdView.setText(orderId);
        goodsList = new ArrayList<Goods>();
        // The adapter is backed by this same goodsList instance, so changes to the list show after
        // setItems or notifyDataSetChanged.
        adapter = new HalfPayProductAdapter(goodsList, this, this, this);
        searchList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        setBackBtn();
        scanLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        commitLayout.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Request code 1001 marks a scan, whose result onActivityResult turns into a product
        // lookup.
        if (R.id.scan_layout == v.getId()) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 1001);
        } else if (R.id.iv_halfpay_del == v.getId()) {
            // Each delete icon carries its Goods as the view tag; removal happens only after the
            // user confirms the dialog.
            final Goods goods = (Goods) v.getTag();
            //删除商品
            DialogUtil dialogUtil = new DialogUtil(this);
            dialogUtil.showConfirmDialog("确定要删除吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeGoods(goods);//选择是删除商品
                }
            }, null);
        } else if (R.id.rl_pay_commit == v.getId()) {
            //提交半收申请
            if (goodsList == null || goodsList.isEmpty()) {
                toast("请选择商品", Toast.LENGTH_SHORT);
                return;
            }
            // Both a position and a code are required; the reason text alone is not enough,
            // because refreshReasonText can fill it with a placeholder.
            if (reasonPosition == -1 || TextUtils.isEmpty(reasonCode)) {
                toast("请选择半收申请原因！", Toast.LENGTH_LONG);
                return;
            }
            DialogUtil dialogUtil = new DialogUtil(this);
            dialogUtil.showConfirmDialog("确定要提交吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitHalfPay();//提交半收申请
                }
            }, null);
        } else if (v.getId() == R.id.ll_refund_reason) {
            //选择商品退货原因
            Intent request = new Intent(this, SelectReasonActivity.class);
            request.putExtra("type", 1);
            request.putExtra("position", reasonPosition);
            // 8209 identifies the reason picker's reply in onActivityResult; type 1 and the
            // current position are passed along with the request.
            startActivityForResult(request, 8209);
        }
    }

    /**
     * 删除商品
     */
    private void removeGoods(Goods goods) {
        if (goods == null) {
            return;
        }
        // The item is removed by list equality, and the total drops by its current quantity.
        this.goodsList.remove(goods);
        this.totalCount -= goods.getQuantity();
        updateTotal();
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交半收申请
     */
    private void submitHalfPay() {
        // Sends the listed goods, the reason text (not the code) and the order id.
        LargedeLiverySentRequestControl.uploadHalfReceive(goodsList, reason, orderId, this, this);
    }

    /**
     * 扣减已申请的数量并保存到本地数据库
     */
    private void updateHalfQuantities() {
        //保存剩余可半收数量
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            //最少为0
            int halfPayQuantities = goods.getHalfQuantity() - goods.getQuantity();
            // Example: halfQuantity 5 with 2 submitted leaves 3; with 7 submitted the result would
            // be -2, which is clamped to 0.
            if (halfPayQuantities < 0) {
                halfPayQuantities = 0;
            }
            goods.setHalfQuantity(halfPayQuantities);
        }
        // Writing the remaining counts back means a later search, with its halfQuantity > 0
        // filter, no longer finds fully received goods.
        OrderDetailDBHelper.getInstance().updateEntities(goodsList);
    }

    private void refreshReasonText() {
        // An empty reason shows a placeholder and resets the position, so commit still refuses
        // until a real reason with a code comes back.
        if (TextUtils.isEmpty(reason)) {
            reason = "请选择退货原因";
            reasonPosition = -1;
        }
        reasonText.setText(reason);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which leaves the list and the reason unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //搜索选择的货物
                    String orderId = data.getStringExtra("result");
                    //只取"-"之前的部分
                    if (!TextUtils.isEmpty(orderId)) {
                        // Only the part before the first dash is used as the product id, e.g.
                        // "12345-2" gives "12345"; an empty result goes on to searchGoods, which
                        // shows the input prompt.
                        orderId = orderId.split("-")[0];
                    }
                    searchGoods(orderId);
                    // The id is also put in the search box and selected, so the next typed entry
                    // replaces it.
                    searchEdit.setText(orderId);
                    searchEdit.selectAll();
                    break;
                case 8209:
                    reason = data.getStringExtra("reason");
                    reasonCode = data.getStringExtra("code");
                    reasonPosition = data.getIntExtra("position", -1);
                    refreshReasonText();
                    break;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next, Done or an Enter key-down all start a search, and the null check covers IME
        // actions that come without a key event; returning false lets default handling of the
        // action continue.
        if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.search_edit) {
                CommonUtil.hideKeyboard(v, HalfPayInfoActivity.this);
                searchGoods(searchEdit.getText().toString().trim());
                searchEdit.selectAll();
            }
        }
        return false;
    }

    public void searchGoods(String productId) {
        if (TextUtils.isEmpty(productId)) {
            toast("请输入商品编号", Toast.LENGTH_SHORT);
            return;
        }
        // Returns null when no row of this order has that product id with halfQuantity above 0,
        // which addGoods reports as not found.
        Goods goods = (Goods) OrderDetailDBHelper.getInstance().queryFirst(Selector.from(Goods.class).where(WhereBuilder.b("orderId", "=", orderId).and("productId", "=", productId).
                and("halfQuantity", ">", 0)), false);

        addGoods(goods);
    }

    private void addGoods(Goods goods) {
        if (goods == null) {
            toast("查询不到商品", Toast.LENGTH_SHORT);
            return;
        }
        int goodsSize = goodsList.size();
        // A goods already listed (matched by equals) gains one unit per repeated search up to its
        // halfQuantity; otherwise it is appended after the last comparison. Example: listed at
        // quantity 2 with halfQuantity 3, one search makes it 3 and a further one only shows the
        // limit toast.
        if (goodsSize != 0) {
            for (int i = 0; i < goodsSize; i++) {
                if (goodsList.get(i).equals(goods)) {
                    int quantity = goodsList.get(i).getQuantity();
                    if (quantity < goodsList.get(i).getHalfQuantity()) {
                        goodsList.get(i).setQuantity(quantity + 1);
                        totalCount++;
                    } else {
                        toast("商品" + goods.getGoodsNo() + "数量最多只能有" + goods.getHalfQuantity() + "件", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                // This is reached only when no earlier element matched, because a match breaks out
                // of the loop.
                if (i == goodsSize - 1) {
                    goodsList.add(goods);
                    totalCount = totalCount + goods.getQuantity();
                }
            }
        } else {
            goodsList.add(goods);
            totalCount = totalCount + goods.getQuantity();
        }
        updateTotal();
        adapter.setItems(goodsList);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_good_count) {
            final EditText et_good_count = (EditText) v;
            // The count is validated only when the field loses focus, that is, once editing of it
            // ends.
            if (hasFocus) {
                return;
            }
            Goods good = (Goods) v.getTag();
            if (null == good) {
                return;
            }
            String s = et_good_count.getText().toString();
            // An empty field counts as 1, a value above halfQuantity is capped to it and 0 is
            // raised to 1; each correction rewrites the field and shows a toast.
            int n = 1;
            if (!TextUtils.isEmpty(s)) {
                n = Integer.parseInt(s);
                if (n > good.getHalfQuantity()) {
                    n = good.getHalfQuantity();
                    et_good_count.setText(n + "");
                    toast("商品" + good.getGoodsNo() + "数量最多只能有" + good.getHalfQuantity() + "件", Toast.LENGTH_SHORT);
                } else if (n == 0) {
                    n = 1;
                    et_good_count.setText(n + "");
                    toast("商品" + good.getGoodsNo() + "数量最少为" + n + "件", Toast.LENGTH_SHORT);
                }
            } else {
                et_good_count.setText(n + "");
                toast("商品" + good.getGoodsNo() + "数量最少为" + n + "件", Toast.LENGTH_SHORT);
            }
            // The total moves only by the change, e.g. a total of 4 with this item at 2 edited to
            // 3 gives 4 + 3 - 2 = 5; this has to run before setQuantity overwrites the old value.
            totalCount = totalCount + n - good.getQuantity();
            updateTotal();
            good.setQuantity(n);
        }
    }

    private void updateTotal() {
        if (totalCount < 0) {
            totalCount = 0;
        }
        totalText.setText("共: " + totalCount + "商品");
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        // Only the half-receive reply subtracts the submitted quantities locally and closes the
        // screen; other tags get only the base handling.
        if (tag.endsWith("PDA_SEMI_RECEIVE")) {
            updateHalfQuantities();//更新半收数量
            toast("申请半收成功", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String error, String tag) {
        // A failure gets only the base handling; the list and the reason are kept and the screen
        // stays open.
        super.onFailureCallBack(error, tag);
    }
}
