/*
 * Uploads signed orders one by one. Each order's stored file is read back, turned into an evidence
 * record, sent alone in a SaveEvidenceListRequest, and sorted by the reply. The server address,
 * port and protocol are read from SysConfig once per call, and the Wi-Fi entries are used when the
 * active network is Wi-Fi. The OrderInfo objects passed in are updated in place with resultCode
 * and, on success, status, and the same objects end up in the result lists.
 */
package cn.com.belnovio.pki.api.android.ext.upload;

import android.content.Context;

import cn.com.belnovio.pki.android.ra.webservice.EvidenceListService;
import cn.com.belnovio.pki.android.ra.webservice.WebServiceConfig;
import cn.com.belnovio.pki.android.ra.webservice.message.EvidenceJaxws;
import cn.com.belnovio.pki.android.ra.webservice.message.ReturnObject;
import cn.com.belnovio.pki.android.ra.webservice.message.SaveEvidenceListRequest;
import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.data.ErrorConfig;
import cn.com.belnovio.pki.api.android.ext.data.JDFileManager;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfoDetail;
import cn.com.belnovio.pki.api.android.ext.util.CheckNetsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 签收订单上传：逐笔读取订单文件、生成电子见证并提交见证服务。
 * 返回 210001/210005 的订单文件改为成功状态并进入成功列表，其余订单带返回码进入失败列表。
 */
public class SignDataUpload {
	private static SignDataUpload instance;

	private SignDataUpload() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the instance has no
	 * fields of its own.
	 */
	public static synchronized SignDataUpload getInstance() {
		if (instance == null) {
			instance = new SignDataUpload();
		}
		return instance;
	}

	public UploadResult send(List<OrderInfo> orderInfos, Context context) {
		UploadResult result = new UploadResult();
		List<OrderInfo> succList = new ArrayList<OrderInfo>();
		List<OrderInfo> errorList = new ArrayList<OrderInfo>();
		result.setSuccList(succList);
		result.setErrorList(errorList);
		// A null or empty list returns both lists empty and msg null.
		if (orderInfos == null || orderInfos.isEmpty()) {
			return result;
		}
		// With no connection, every order fails with the network code and nothing is sent.
		if (!CheckNetsUtil.isNetworkAvailable(context)) {
			for (OrderInfo order : orderInfos) {
				order.setResultCode(ErrorConfig.UPLOAD_NETWORK_CON_FAIL_CODE);
				errorList.add(order);
			}
			result.setMsg(ErrorConfig.UPLOAD_NETWORK_CON_FAIL_MSG);
			return result;
		}
		SysConfig config = SysConfig.getInstance();
		boolean wifi = CheckNetsUtil.isWifi(context);
		String ip = config.getProperties(wifi ? SysConfig.WIFI_IP : SysConfig.DEFAULT_IP);
		String port = config.getProperties(wifi ? SysConfig.WIFI_PORT : SysConfig.DEFAULT_PORT);
		boolean https = "https".equalsIgnoreCase(config.getProperties(SysConfig.PROTOCOL));

		String lastMsg = null;
		// One failing order never stops the loop; lastMsg keeps only the latest failure text, and
		// that becomes the final message.
		for (OrderInfo order : orderInfos) {
			try {
				OrderInfoDetail detail = JDFileManager.getInstance().getOrderFileDetail(order.getAppId(), order.getOrderId());
				if (detail == null) {
					order.setResultCode(ErrorConfig.UPLOAD_QUERY_ORDER_FAIL_CODE);
					errorList.add(order);
					lastMsg = ErrorConfig.UPLOAD_QUERY_ORDER_FAIL_MSG;
					continue;
				}
				EvidenceJaxws evidence = OrderSignedInfoHandler.getInstance().structureReqEvidence(detail);
				List<EvidenceJaxws> list = new ArrayList<EvidenceJaxws>();
				list.add(evidence);
				SaveEvidenceListRequest request = new SaveEvidenceListRequest();
				request.setEvedenceList(list);
				// The port text is parsed per order, so a bad value fails each order through the
				// catch with the exception code.
				EvidenceListService service = new EvidenceListService(new WebServiceConfig(ip, Integer.parseInt(port)), request);
				// A fresh keystore stream is opened for every order because exectueHttps closes
				// it.
				ReturnObject ret = https ? service.exectueHttps(openKeystore(context)) : service.exectue();
				// Null covers connection, HTTP status and parse failures alike, and all are
				// reported as network failures.
				if (ret == null) {
					order.setResultCode(ErrorConfig.UPLOAD_NETWORK_CON_FAIL_CODE);
					errorList.add(order);
					lastMsg = ErrorConfig.UPLOAD_NETWORK_CON_FAIL_MSG;
					continue;
				}
				order.setResultCode(ret.getStatus());
				if (ErrorConfig.UPLOAD_SING_OK_CODE.equals(ret.getStatus())
						|| ErrorConfig.UPLOAD_APPLY_OK_CODE.equals(ret.getStatus())) {
					// The order file is marked before the order is reported as successful. If
					// marking throws, the catch overrides the stored status code and the order
					// goes to the error list instead.
					JDFileManager.getInstance().modifyOrderFileStatus(order.getAppId(), order.getOrderId());
					order.setStatus("success");
					succList.add(order);
				} else {
					errorList.add(order);
					lastMsg = ret.getMessage();
				}
			} catch (Exception e) {
				e.printStackTrace();
				order.setResultCode(ErrorConfig.UPLOAD_EXCEPTION_FAIL_CODE);
				errorList.add(order);
				lastMsg = ErrorConfig.UPLOAD_EXCEPTION_FAIL_MSG;
			}
		}
		result.setMsg(errorList.isEmpty() ? "上传成功" : lastMsg);
		return result;
	}

	private InputStream openKeystore(Context context) {
		try {
			return context.getAssets().open("keystore.bks");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
