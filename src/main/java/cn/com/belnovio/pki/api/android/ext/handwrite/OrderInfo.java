/*
 * Order record shared by the signing, storage and upload code. It converts to and from JSON text
 * through toString and parseOrderInfo. getOrderDigest supplies the digest inputs, and
 * getXmlOrderDetails and getXmlOrderKey both walk that map in the same order, so the XML and the
 * key list line up. The two maps are optional: getOrderShow lazily creates and stores an empty
 * map, while getOrderDigest builds a default map on each call without storing it.
 */
package cn.com.belnovio.pki.api.android.ext.handwrite;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签收订单信息。toString() 输出 JSON 文本，parseOrderInfo() 读回同样的文本，订单文件中保存的即是它的 Base64。
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 5061562203627423791L;

	/** 订单摘要 XML 的根节点 */
	private static final String XML_ROOT = "orderDetails";
	/** 摘要字段名之间的分隔符 */
	private static final String KEY_SPLITER = ",";

	private String appId;//应用标识
	private String orderId;//订单编号
	private String recievePerson;//收货人
	/**
	 * A double, so its digest text is String.valueOf of it: 12.5 becomes "12.5" and 20 becomes
	 * "20.0".
	 */
	private double sumMoney;//金额
	private int count;//件数
	private String telephone;//电话
	private String address;//地址
	private String notices;//签名面板提示信息
	private String terminalId;//终端标识
	private String signInTime;//签收时间 yyyy-MM-dd HH:mm:ss
	private String status;//success / fail
	private String resultCode;//上传返回码
	private Map<String, String> orderShow;//签名面板上额外展示的内容
	private Map<String, String> orderDigest;//参与摘要计算的订单字段

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRecievePerson() {
		return recievePerson;
	}

	public void setRecievePerson(String recievePerson) {
		this.recievePerson = recievePerson;
	}

	public double getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(double sumMoney) {
		this.sumMoney = sumMoney;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNotices() {
		return notices;
	}

	public void setNotices(String notices) {
		this.notices = notices;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getSignInTime() {
		return signInTime;
	}

	public void setSignInTime(String signInTime) {
		this.signInTime = signInTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * 从不为 null：未设置时为空表
	 */
	public Map<String, String> getOrderShow() {
		if (orderShow == null) {
			orderShow = new LinkedHashMap<String, String>();
		}
		return orderShow;
	}

	public void setOrderShow(Map<String, String> orderShow) {
		this.orderShow = orderShow;
	}

	/**
	 * 未设置时按订单编号、收货人、金额生成
	 */
	public Map<String, String> getOrderDigest() {
		// The default map is rebuilt on every call and never stored, so edits to it are lost and
		// toString does not write it. An empty map set by the caller also falls back to it.
		if (orderDigest == null || orderDigest.isEmpty()) {
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("orderId", orderId);
			map.put("recievePerson", recievePerson);
			// A null orderId or recievePerson is kept as a null value and comes out as an empty
			// element in the XML.
			map.put("sumMoney", String.valueOf(sumMoney));
			return map;
		}
		return orderDigest;
	}

	public void setOrderDigest(Map<String, String> orderDigest) {
		this.orderDigest = orderDigest;
	}

	/**
	 * 摘要字段组成的 XML，例如 &lt;orderDetails&gt;&lt;orderId&gt;A1&lt;/orderId&gt;...&lt;/orderDetails&gt;
	 */
	public String getXmlOrderDetails() {
		StringBuilder sb = new StringBuilder();
		sb.append("<").append(XML_ROOT).append(">");
		for (Map.Entry<String, String> e : getOrderDigest().entrySet()) {
			// Only values are escaped; keys are written as tag names unchanged.
			sb.append("<").append(e.getKey()).append(">");
			sb.append(escapeXml(e.getValue()));
			sb.append("</").append(e.getKey()).append(">");
		}
		sb.append("</").append(XML_ROOT).append(">");
		return sb.toString();
	}

	/**
	 * 摘要字段名，按顺序以逗号连接，服务端据此重建摘要原文
	 */
	public String getXmlOrderKey() {
		StringBuilder sb = new StringBuilder();
		// Walks the same map as getXmlOrderDetails. With the default digest this yields
		// orderId,recievePerson,sumMoney, matching the element order there.
		for (String key : getOrderDigest().keySet()) {
			if (sb.length() > 0) {
				sb.append(KEY_SPLITER);
			}
			sb.append(key);
		}
		return sb.toString();
	}

	private static String escapeXml(String s) {
		if (s == null) {
			return "";
		}
		// The ampersand is replaced first so the entities added afterwards are not escaped again:
		// a<b&c becomes a&lt;b&amp;c.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * 读入 toString() 的输出；无法解析时字段保持不变
	 */
	public void parseOrderInfo(String content) {
		if (content == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(content);
			// A missing key becomes null or 0, so a field absent from the text is cleared rather
			// than kept.
			appId = json.optString("appId", null);
			orderId = json.optString("orderId", null);
			recievePerson = json.optString("recievePerson", null);
			sumMoney = json.optDouble("sumMoney", 0);
			count = json.optInt("count", 0);
			telephone = json.optString("telephone", null);
			address = json.optString("address", null);
			notices = json.optString("notices", null);
			terminalId = json.optString("terminalId", null);
			signInTime = json.optString("signInTime", null);
			status = json.optString("status", null);
			resultCode = json.optString("resultCode", null);
			// A missing map becomes null; getOrderShow then hands out an empty map and
			// getOrderDigest the default one.
			orderShow = toMap(json.optJSONObject("orderShow"));
			orderDigest = toMap(json.optJSONObject("orderDigest"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static Map<String, String> toMap(JSONObject json) {
		if (json == null) {
			return null;
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			// Values are stored as text, so numbers or nested objects in the map come back in
			// their string form.
			map.put(key, json.optString(key, null));
		}
		return map;
	}

	private static void putMap(JSONObject json, String name, Map<String, String> map) throws JSONException {
		// A null map leaves the key out, and toMap reads that back as null.
		if (map == null) {
			return;
		}
		JSONObject o = new JSONObject();
		for (Map.Entry<String, String> e : map.entrySet()) {
			o.put(e.getKey(), e.getValue());
		}
		json.put(name, o);
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			// org.json drops a key whose value is null, so null fields are left out of the text.
			json.put("appId", appId);
			json.put("orderId", orderId);
			json.put("recievePerson", recievePerson);
			// A NaN or infinite amount throws here, and the catch below lets the method return the
			// text built so far, without the later fields.
			json.put("sumMoney", sumMoney);
			json.put("count", count);
			json.put("telephone", telephone);
			json.put("address", address);
			json.put("notices", notices);
			json.put("terminalId", terminalId);
			json.put("signInTime", signInTime);
			json.put("status", status);
			json.put("resultCode", resultCode);
			putMap(json, "orderShow", orderShow);
			putMap(json, "orderDigest", orderDigest);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
