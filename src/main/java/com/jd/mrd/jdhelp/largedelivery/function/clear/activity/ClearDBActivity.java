/*
 * Runs the daily wipe of local delivery data once the user confirms in a dialog. initView builds a
 * confirm dialog that cannot be cancelled. initData picks the dialog's message by checking for
 * unsent electronic signatures, then shows it. Confirming calls startClear, which reports the
 * clear time, turns on log upload and runs ClearDBTask; the task deletes tables off the main
 * thread through clearAllData, then shows a toast and closes the screen. orderInfo is filled in
 * initData and read again in clearAllData, so initData has to run before the clear starts.
 */
package com.jd.mrd.jdhelp.largedelivery.function.clear.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.clear.bean.ClearInstallBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CenterOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.PS_SignOrders;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignAPI;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignOrderDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Sequence;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.LogUtils;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;

public class ClearDBActivity extends LDBaseActivity {

	private AlertDialog.Builder builder;
	/**
	 * Signature files found in initData; read again on the background thread to delete each
	 * order's file.
	 */
	private List<OrderInfo> orderInfo;

	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_clear_db;
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// The message is left empty here and set in initData; the cancel button both dismisses the
		// dialog and closes the activity.
		builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startClear();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ClearDBActivity.this.finish();
					}
				});
		// With cancelling off, the back key cannot close the dialog, so the user must pick one of
		// the two buttons.
		builder.setCancelable(false);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		orderInfo = SignAPI.getInstance().queryOrderFiles(false, null);
		List<PS_SignOrders> ps_signorders = SignOrderDBHelper.getInstance()
				.findOrdersByState("0");
		String msg = "是否要每日一清?";
		// The warning shows if either list has entries: signature files, or signed orders in state
		// "0". The plain prompt shows only when both are null or empty.
		if ((orderInfo == null || orderInfo.isEmpty())
				&& (ps_signorders == null || ps_signorders.isEmpty())) {

			msg = "是否要每日一清?";
		} else {
			msg = "警告:有待上传电子签名,\n是否继续每日一清?";
		}

		builder.setMessage(msg);
		builder.show();
	}

	public void startClear() {
		// The clear-time upload is only started here and is not awaited; its reply comes back
		// through onSuccessCallBack.
		LargedeLiverySentRequestControl.uploadDailyClearTime(ClearDBActivity.this,
				ClearDBActivity.this);
		enableLogging();
		new ClearDBTask().execute();
	}

	class ClearDBTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Always returns null, so clearFinished never gets a real result.
			clearAllData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			clearFinished(result);
		}

	}

	/**
	 * Install orders and their details go first, then five whole tables, then each signature file,
	 * then the PS_SignOrders rows. A DbException skips the remaining steps and is only printed,
	 * yet clearFinished still reports success.
	 */
	private void clearAllData() {
		try {
			DbUtils db = LargedeliveryApp.getmDbUtils();
			clearInstallOrders();
			db.deleteAll(PS_Sequence.class);
			db.deleteAll(PS_SequenceMatching.class);
			db.deleteAll(ScanOrderInfo.class);
			db.deleteAll(PS_CollectOrder.class);
			db.deleteAll(PS_CenterOrder.class);
			// Uses the list from initData, so files created after the dialog was shown are not
			// deleted here.
			if (orderInfo != null && !orderInfo.isEmpty()) {
				for (OrderInfo info : orderInfo) {
					SignAPI.getInstance().deleteOrderFile2(info.getOrderId());
				}
			}
			db.deleteAll(PS_SignOrders.class);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 清除非安装中的订单
	 */
	private void clearInstallOrders() {
		OrdersDBHelper helper = OrdersDBHelper.getInstance();
		// Picks PS_Orders rows where isDeliverInstall = 0, or isDeliverInstall != 0 and
		// installDone = "1", or isDeliverInstall != 0 and state != "2". The brackets are added
		// through the column text and expr(")"). Example: isDeliverInstall 1, installDone 0, state
		// "2" matches none of these, so that order and its details are kept.
		List<ClearInstallBean> instanllList = helper
				.findAllOf(
						Selector.from(ClearInstallBean.class).where(
								WhereBuilder.b("isDeliverInstall", "=", 0)
										.or("( isDeliverInstall", "!=", 0)
										.and("installDone", "=", "1")
										.expr(")")
										.or("( isDeliverInstall", "!=", 0)
										.and("state", "!=", "2").expr(")")),
						true);
		if (instanllList != null && !instanllList.isEmpty()) {
			for (int i = 0; i < instanllList.size(); i++) {
				// Detail rows are removed one order at a time by orderId, before the order rows
				// themselves are deleted.
				String orderId = instanllList.get(i).getOrderId();
				// 删除PS_OrderDetail表
				OrderDetailDBHelper.getInstance().deleteByWhere(
						PS_OrderDetail.class,
						WhereBuilder.b("orderId", "=", orderId));
			}
			OrdersDBHelper.getInstance().deleteClearInstalls(instanllList);
		}
	}

	private void clearFinished(Void result) {
		// Shown no matter how clearAllData ended.
		toast("数据删除成功", Toast.LENGTH_SHORT);
		finish();
	}

	private void enableLogging() {
		/* 开启log上传功能 */
		new LogUtils(this).uploadLogs(true);
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);

	}
}
