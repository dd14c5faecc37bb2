/*
 * Request payload for the operation code "PDA_SEMI_RECEIVE", passed up to LDBaseBean. The
 * constructor fills the waybill code, the operator id and name and the site name from CommonBase,
 * and stamps the receive time. The caller then adds the goods list and the reason. The goods list
 * starts empty and can't be replaced by null, so getGoodsList never returns null.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

	public class HalfPayQequestBean extends LDBaseBean {
		public HalfPayQequestBean(String Waybillcode) {
			super("PDA_SEMI_RECEIVE");
			setOperateId(CommonBase.getOperatorId());
			setWaybillCode(Waybillcode);
			setOperateName(CommonBase.getOperatorName());
			setSiteName(CommonBase.getZdName());
			// Epoch milliseconds taken when the bean is built, not when the request is sent.
			setSemiReceiveTime(System.currentTimeMillis());
		}

		/**
		 * Starts as an empty list so a request with no goods still has a list to serialize.
		 */
		private List<Goods> GoodsList=new ArrayList<Goods>();

		public List<Goods> getGoodsList() {
			return this.GoodsList;
		}

		/**
		 * A null argument is ignored and the current list stays in place.
		 */
		public void setGoodsList(List<Goods> list) {
			if (list != null) {
				this.GoodsList = list;
			}
		}

		private String WaybillCode;

		public String getWaybillCode() {
			return WaybillCode;
		}

		public void setWaybillCode(String waybillcode) {
			this.WaybillCode = waybillcode;
		}

		// 操作人员ID
		private String OperateId;

		public String getOperateId() {
			return OperateId;
		}

		public void setOperateId(String operateId) {
			OperateId = operateId;
		}

		// 操作人员姓名
		private String OperateName;

		// 操作人员姓名
		public String getOperateName() {
			return OperateName;
		}

		public void setOperateName(String operateName) {
			OperateName = operateName;
		}

		// 代表操作操作的网点名字
		private String SiteName;

		public String getSiteName() {
			return SiteName;
		}

		public void setSiteName(String siteName) {

			SiteName = siteName;
		}

		// 未能当面交付原因
		private String Reason;

		// 未能当面交付原因
		public String getReason() {
			return Reason;
		}

		public void setReason(String reason) {
			Reason = reason;
		}

		private long SemiReceiveTime;

		public long getSemiReceiveTime() {
			return SemiReceiveTime;
		}

		/**
		 * Expects epoch milliseconds, as the constructor supplies.
		 */
		public void setSemiReceiveTime(long l) {
			SemiReceiveTime = l;
		}


}
