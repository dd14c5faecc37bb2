/*
 * Guides the user through matching one serial number to each product of an order before opening
 * the signing or refund screen. initData reads the order id and operation type from the intent and
 * looks up the order, then loadProducts fills the product map, the ordered key list, the allowed
 * serials for the shown product and any matches already stored. Typed input arrives through
 * onEditorAction and scanned input through onActivityResult; both go through checkSerialNumber and
 * handleSerialMatch to saveMatch, which stores the match and calls moveToNextProduct.
 * currentIndex, currentProductId and serialNumbers must stay in step, so each move reloads
 * serialNumbers for the newly shown product. Once every product is matched, openNextStep starts
 * the follow-up screen chosen by opType.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderRefundActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.OrderSignActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SecondOrderSignActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Sequence;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceMatchingDBHelper;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// 验证序列号
public class VerificationSerialNumberActivity extends LDBaseActivity implements
		OnEditorActionListener {

	private TextView orderNoText; // 订单号
	private TextView goodNoText; // 商品编号
	private TextView goodNameText; // 商品名称
	private EditText serialNoEdit; // 序列号
	private TextView waitScanText; // 待扫数量
	private TextView alreadyScanText; // 已扫数量

	private LinearLayout scanLayout;
	private Button preButton; // 前一个
	private Button continueButton; // 继续
	private Button afterButton; // 后一个

	/**
	 * Replaced in initData by the intent's "OpType" value, falling back to "OP_SEND" when that
	 * value is empty.
	 */
	private String opType = "OP_SEND"; // 配送下单
	private String mtSendType = "MT_SEND"; // 配送下单

	private String defaultCode = "1000";
	/**
	 * Forwarded to the refund screen only when the intent supplied one.
	 */
	private DistanceRequestBean distanceRequest;

	/**
	 * The order row for orderId; it may be null, and it is read only to choose the signing screen.
	 */
	private PS_Orders orderBean;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_verification_serial_number_layout;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		orderNoText = (TextView) findViewById(R.id.order_no_tv);
		goodNoText = (TextView) findViewById(R.id.good_no_tv);
		goodNameText = (TextView) findViewById(R.id.good_name_tv);
		waitScanText = (TextView) findViewById(R.id.wait_scan_tv);
		alreadyScanText = (TextView) findViewById(R.id.already_scan_tv);
		serialNoEdit = (EditText) findViewById(R.id.serial_no_edit);
		preButton = (Button) findViewById(R.id.pre_btn);
		continueButton = (Button) findViewById(R.id.continue_btn);
		afterButton = (Button) findViewById(R.id.after_btn);

		scanLayout = (LinearLayout) findViewById(R.id.scan_layout);

	}

	private String orderId;

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setBarTitel("验证商品序列号");
		// orderId is the key for every database query on this screen.
		orderId = getIntent().getStringExtra("orderId");
		opType = getIntent().getStringExtra("OpType");
		distanceRequest = getIntent().getParcelableExtra("DistanceRequestBean");
		if (TextUtils.isEmpty(opType)) {
			opType = "OP_SEND";
		}
		orderBean = OrdersDBHelper.getInstance().findFirstOrder(
				Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
		// loadProducts writes to the views bound in initView, so those views must already be
		// found.
		loadProducts();
	}

	/**
	 * Key of the product on screen. It may carry a suffix such as "_1", which extractProductId
	 * strips before sequence queries.
	 */
	private String currentProductId;
	/**
	 * Because this is a TreeMap, productIds follows the natural sort order of the keys.
	 */
	private TreeMap<String, String> productNameMap = new TreeMap<String, String>();
	/**
	 * Stays -1 until the product map has loaded.
	 */
	private int productCount = -1;
	private List<String> productIds = new ArrayList<String>();
	/**
	 * Allowed serials for the current product only; each navigation step replaces them.
	 */
	private List<String> serialNumbers = new ArrayList<String>();
	/**
	 * Stays -1 when no order details exist, because navigation is set up only in that branch.
	 */
	private int currentIndex = -1;
	/**
	 * Maps a product key to its matched serial. Screen completion is tested by comparing its size
	 * with productNameMap's size.
	 */
	private TreeMap<String, String> matchedSerials = new TreeMap<String, String>();
	private boolean dirty = false;

	/**
	 * 获取商品列表
	 */
	private void loadProducts() {
		// A false return means the query failed; the else branch alerts and closes the screen.
		if (OrderDetailDBHelper.getInstance().loadProductMap(orderId, productNameMap)) {
			productCount = productNameMap.size();
			if (productCount == 0) {
				// With no products there is nothing to verify, so the screen closes.
				finish();
			} else {
				// A single product needs no navigation. Otherwise the list starts at the first
				// item, so only "next" is usable.
				if (productCount == 1) {
					preButton.setVisibility(View.GONE);
					afterButton.setVisibility(View.GONE);
				} else {
					preButton.setEnabled(false);
					afterButton.setEnabled(true);
				}

				// Used only to check that order details exist; when none do, the product fields
				// show "无" and no index is set.
				List<PS_OrderDetail> order = SequenceDBHelper.getInstance().findMatchingOrderDetails(orderId);
				orderNoText.setText(orderId);
				if (order == null || order.size() < 1) {
					goodNoText.setText("无");
					goodNameText.setText("无");
				} else {
					// Copies the keys in sorted order so that index positions match the TreeMap
					// order.
					for (Map.Entry<String, String> entry : productNameMap.entrySet()) {
						String key = entry.getKey();
						String value = entry.getValue();
						productIds.add(key);
					}
					currentProductId = productIds.get(0);
					currentIndex = 0;

					goodNoText.setText(currentProductId);
					goodNameText.setText(productNameMap.get(currentProductId));
					// Sequences are stored under the bare product id, so "12345_1" is queried as
					// "12345".
					PS_Sequence sequenceObj = SequenceDBHelper
							.getInstance()
							.findFirstSequence(
									Selector.from(PS_Sequence.class).where(WhereBuilder.b("orderId", "=", orderId)
											.and("productId", "=", extractProductId(currentProductId))));
					if (sequenceObj == null) {
						alert("验证序列号", "当前商品序列号集为空，请确认！！！", "确定", new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}, null, null);
					} else {
						// Empty pieces are dropped, so "A1,,B2," yields [A1, B2].
						String[] serials = sequenceObj.getSequences().split(",");
						serialNumbers.clear();
						for (int i = 0; i < serials.length; i++) {
							if (!TextUtils.isEmpty(serials[i])) {
								serialNumbers.add(serials[i]);
							}
						}

						// 加载已匹配的
						List<PS_SequenceMatching> ms = SequenceMatchingDBHelper
								.getInstance()
								.findMatchings(
										Selector.from(PS_SequenceMatching.class).where(WhereBuilder.b("orderId", "=",
												orderId)));
						// Restores earlier matches for this order, keyed by the same product keys
						// that saveMatch stores.
						if (ms != null && ms.size() > 0) {
							for (int i = 0; i < ms.size(); i++) {
								matchedSerials.put(ms.get(i).getProductId(), ms.get(i).getSequences());
							}
						}
						serialNoEdit.setText("");
						focusEditText(serialNoEdit);
						// If the first product is already matched, its serial is shown and the
						// view jumps to the next unmatched product.
						if (matchedSerials.containsKey(currentProductId)) {
							serialNoEdit.setText(matchedSerials.get(currentProductId));
							moveToNextProduct();
						}
						waitScanText.setText("" + productNameMap.size());
						alreadyScanText.setText("" + matchedSerials.size());
						// When everything was matched in an earlier session, the continue button
						// is shown for a manual step. saveMatch then skips its automatic click
						// because the button is visible.
						if (matchedSerials.size() == productNameMap.size()) {
							continueButton.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} else {
			// 提示错误信息
			alert("验证序列号", "查询当前订单号出错！！！", "确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, null, null);
		}
	}

	private void focusEditText(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.findFocus();
	}

	@Override
	public void setListener() {
		super.setListener();
		preButton.setOnClickListener(this);
		afterButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		serialNoEdit.setOnEditorActionListener(this);
	}

	/**
	 * Results of the last check, handed on to handleSerialMatch.
	 */
	boolean isValid = false;
	boolean isRematch = false;
	boolean isUsed = false;

	/**
	 * 检查序列号
	 * 
	 * @param serialNumber 序列号
	 */
	private void checkSerialNumber(String serialNumber) {
		// Empty input, such as an empty scan result, is ignored.
		if (serialNumber.equals("")) {
			return;
		}
		// 检查是否有效
		isValid = false;
		// The input is upper-cased before comparing, so typing "ab12" matches an allowed "AB12".
		for (int i = 0; i < serialNumbers.size(); i++) {
			if (serialNumbers.get(i).equals(serialNumber.toUpperCase())) {
				isValid = true;
			}
		}

		// 检查是否已使用
		isUsed = false;
		// Looks across every stored matching, for any order or product, using the serial as
		// entered. Re-entering the serial already saved for the current product therefore also
		// shows the toast.
		PS_SequenceMatching obj = SequenceMatchingDBHelper.getInstance().findFirstMatching(
				Selector.from(PS_SequenceMatching.class).where(WhereBuilder.b("sequences", "=", serialNumber)));
		if (obj != null) {
			isUsed = true;
		}
		if (isUsed) {
			// 已使用，提示错误
			toast("当前序列号已被使用，不能重复使用！！！", Toast.LENGTH_LONG);
		} else {
			isRematch = false; // 是否是重新匹配
			handleSerialMatch(isValid, isUsed, isRematch, serialNumber);
		}
	}

	/**
	 * 保存匹配
	 * 
	 * @param serialNumber
	 */
	private void handleSerialMatch(boolean isValid, boolean isUsed, boolean isRematch,
			final String serialNumber) {
		// Three outcomes are possible: a serial outside the allowed set is rejected, a different
		// serial for an already matched product asks for confirmation, and anything else is saved.
		if (!isValid) {
			alert("验证序列号", "该商品序列号：" + serialNumber + "\n与商品下架序列号不一致,\n请输入正确的商品序列号", "确定",
					null, null, null);
		} else if (matchedSerials.containsKey(currentProductId)
				&& !matchedSerials.get(currentProductId).equals(serialNumber)) {
			// Confirming overwrites the match. Cancelling puts the previously matched serial back
			// into the field.
			alert("验证序列号", "当前商品已匹，是否重新匹配？", "确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					saveMatch(serialNumber);
				}
			}, "取消", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					serialNoEdit.setText(matchedSerials.get(currentProductId));
				}
			});
		} else {
			saveMatch(serialNumber);
		}
	}

	/**
	 * 保存匹配的序列号
	 * 
	 * @param serialNumber
	 */
	private void saveMatch(final String serialNumber) {
		// The in-memory map is updated first, so the scanned count reflects the new match at once.
		matchedSerials.put(currentProductId, serialNumber);
		alreadyScanText.setText("" + matchedSerials.size());
		PS_SequenceMatching matching = new PS_SequenceMatching();
		matching.setOrderId(orderId);
		matching.setProductId(currentProductId);
		matching.setSequences(serialNumber);

		// Carries only the order and product keys and is used to remove the prior stored match for
		// this product before the new one is saved.
		PS_SequenceMatching tempMatching = new PS_SequenceMatching();
		tempMatching.setOrderId(orderId);
		tempMatching.setProductId(currentProductId);
		SequenceMatchingDBHelper.getInstance().deleteMatching(tempMatching);
		SequenceMatchingDBHelper.getInstance().saveMatching(matching);
		moveToNextProduct();
		// Moves on automatically only when completion happens in this session, that is, while the
		// continue button is still hidden.
		if (matchedSerials.size() == productNameMap.size() && continueButton.getVisibility() != View.VISIBLE)  {
			continueButton.performClick(); // 若全部匹配完成，则进入到下一步骤
		}
	}

	/**
	 * 移动到下一条商品记录
	 */
	private void moveToNextProduct() {
		// Wraps around; with 3 products, index 2 advances to 0.
		currentIndex++;
		if (currentIndex >= productIds.size()) {
			currentIndex = 0;
		}
		currentProductId = productIds.get(currentIndex);
		// While some product is unmatched, it searches forward from the new index and then from
		// the start. For keys [A,B,C] with A and C matched, stepping from index 1 to 2 finds C
		// matched and then wraps to B at index 1.
		if (matchedSerials.size() != productNameMap.size()) {
			// 检查当前后续有没有没匹配的
			boolean flag = false;

			int nextIndex = 0;
			for (int i = currentIndex; i < productIds.size(); i++) {
				if (!matchedSerials.containsKey(productIds.get(i))) {
					flag = true;
					nextIndex = i;
					break;
				}
			}

			// 检查前面有没有没匹配的
			if (!flag) {
				for (int i = 0; i < currentIndex; i++) {
					if (!matchedSerials.containsKey(productIds.get(i))) {
						flag = true;
						nextIndex = i;
						break;
					}
				}
			}

			if (flag) {
				currentIndex = nextIndex;
			}
		}

		currentProductId = productIds.get(currentIndex);

		// 设置前后按钮状态
		if (currentIndex + 1 >= productIds.size()) {
			afterButton.setEnabled(false);
		} else {
			afterButton.setEnabled(true);
		}

		// This only enables "previous"; it never disables it.
		if (currentIndex != 0) {
			preButton.setEnabled(true);
		}

		goodNoText.setText(currentProductId);
		goodNameText.setText(productNameMap.get(currentProductId));
		serialNoEdit.setText("");
		focusEditText(serialNoEdit);
		if (matchedSerials.containsKey(currentProductId)) {
			serialNoEdit.setText(matchedSerials.get(currentProductId));
		}

		// 加载当前商品的全部序列号
		PS_Sequence sequenceObj1 = SequenceDBHelper.getInstance().findFirstSequence(
				Selector.from(PS_Sequence.class).where(WhereBuilder.b("orderId", "=", orderId)
						.and("productId", "=", extractProductId(currentProductId))));
		// An empty serial set for the product leaves nothing to validate against, so the screen
		// closes after the alert.
		if (sequenceObj1 == null || TextUtils.isEmpty(sequenceObj1.getSequences())) {
			alert("验证序列号：", "当前序列号集为空，请确认！！！", "确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, null, null);
		} else {
			String[] serials1 = sequenceObj1.getSequences().split(",");
			serialNumbers.clear();
			for (int i = 0; i < serials1.length; i++) {
				if (!TextUtils.isEmpty(serials1[i])) {
					serialNumbers.add(serials1[i]);
				}
			}
		}
	}

	/**
	 * 获取商品id，商品ID+"_1"
	 * 
	 * @param productId
	 * @return
	 */
	private String extractProductId(String productId) {
		// "12345_1" gives "12345"; a key without an underscore is returned unchanged.
		int t = productId.indexOf("_");
		if (t >= 0) {
			return productId.substring(0, t);
		}
		return productId;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == preButton) {
			moveToPreviousProduct();
		} else if (v == afterButton) {
			moveToNextProduct();
		} else if (v == continueButton) {
			openNextStep();
		} else if (v == scanLayout) {
			Intent intent = new Intent(VerificationSerialNumberActivity.this, CaptureActivity.class);
			// Request code 1001 is the code that onActivityResult checks for.
			startActivityForResult(intent, 1001);
		}
	}

	/**
	 * 移动到上一条商品记录
	 */
	private void moveToPreviousProduct() {
		// Steps back one product. At the start of the list it only disables "previous" and
		// returns.
		currentIndex--;
		if (currentIndex < 0) {
			preButton.setEnabled(false);
			return;
		}
		if (currentIndex == 0) {
			preButton.setEnabled(false);
		} else {
			afterButton.setEnabled(true);
		}
		afterButton.setEnabled(true);

		currentProductId = productIds.get(currentIndex);
		goodNoText.setText(currentProductId);
		goodNameText.setText(productNameMap.get(currentProductId));
		serialNoEdit.setText("");
		if (matchedSerials.containsKey(currentProductId)) {
			serialNoEdit.setText(matchedSerials.get(currentProductId));
		}

		// 加载当前商品的全部序列号
		PS_Sequence sequenceObj1 = SequenceDBHelper.getInstance().findFirstSequence(
				Selector.from(PS_Sequence.class).where(WhereBuilder.b("orderId", "=", orderId)
						.and("productId", "=", extractProductId(currentProductId))));
		if (sequenceObj1 == null || TextUtils.isEmpty(sequenceObj1.getSequences())) {
			alert("验证序列号：", "当前序列号集为空，请确认！！！", "确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, null, null);
		} else {
			String[] serials1 = sequenceObj1.getSequences().split(",");
			serialNumbers.clear();
			for (int i = 0; i < serials1.length; i++) {
				if (!TextUtils.isEmpty(serials1[i])) {
					serialNumbers.add(serials1[i]);
				}
			}
		}
	}

	private void openNextStep() {
		// opType is never empty here because initData restores the default.
		switch (opType) {
			case "OP_SEND": {
				Intent intent = new Intent();
				// An order source of "13" selects the second signing screen; a missing order row
				// falls back to the regular one.
				if (orderBean != null && "13".equals(orderBean.getOrderSource())) {
					intent.setClass(this, SecondOrderSignActivity.class);
				} else {
					intent.setClass(this, OrderSignActivity.class);
				}
				intent.putExtra("orderId", orderId);
				// orderType is passed through from this screen's intent, defaulting to 0.
				intent.putExtra("orderType", getIntent().getIntExtra("orderType", 0));
				startActivity(intent);
				finish();
			}
				break;

			case "OP_REFUSE": {
				Intent intent = new Intent(this, OrderRefundActivity.class);
				if (distanceRequest != null) {
					intent.putExtra("DistanceRequestBean", distanceRequest);
				}
				intent.putExtra("orderId", orderId);
				intent.putExtra("IsVerification", true); // 验证
				startActivity(intent);
				finish();
			}
				break;

			// Any other operation type leaves the user on this screen.
			default:
				break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the IME next or done action, or a hardware Enter key-down, which covers scanners
		// that send Enter.
		if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
				|| (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
						.getAction())) {
			// hide input mode
			CommonUtil.hideSoftInput(v, this);
			String sn = serialNoEdit.getText().toString().trim();
			// Selecting all makes the next scan or typed entry replace the text instead of
			// appending to it.
			serialNoEdit.selectAll();
			checkSerialNumber(sn);
		}
		// Returning false lets the editor's default action handling still run.
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1001) {
			String result = data.getStringExtra("result");
			// Keeps only the part before the first '-', so "SN123-01" becomes "SN123"; an empty
			// string passes through and is ignored.
			String sn = (!TextUtils.isEmpty(result)) ? result.split("-")[0]
					: result;
			serialNoEdit.selectAll();
			checkSerialNumber(sn);
		}
	}
}
