package com.jd.transportation.mobile.api.service;

import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillAbnormalQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillAbnormalResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheetQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheetResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetResponse;

/**
 * 供应商服务接口
 */
public interface SupplierCustomerService {
	
	
	/**
	 * 查询待审核（处于审核拒绝后了的）预约运单列表（单据状态是待响应状态）
	 * 
	 * @param businessBillQuery
	 * @return
	 */
	public BusinessBillResponse getRejectBills(BusinessBillQuery businessBillQuery);
	
	/**
	 * 查询待TC收货预约运单列表（单据状态为已响应状态）
	 * 
	 * @param businessBillQuery
	 * @return
	 */
	public BusinessBillResponse getTcBills(BusinessBillQuery businessBillQuery);
	
	/**
	 * 查询待TC异常处理的预约运单列表（单据状态为异常状态）
	 * 
	 * @param businessBillQuery
	 * @return
	 */
	public BusinessBillResponse getPurchaseOrders(BusinessBillQuery businessBillQuery);
	
	/**
	 * 获取预约运单下的运输单的状态信息
	 * 
	 * @param transportSheetQuery
	 * @return
	 */
	public TransportSheetResponse getTransSheetByBizBill(TransportSheetQuery transportSheetQuery);
	
	/**
	 * 获取运单配送信息
	 *
	 * @param deliveryTransportSheetQuery
	 * @return
	 */
	public DeliveryTransportSheetResponse getDeliveryTransportSheetInfo(DeliveryTransportSheetQuery deliveryTransportSheetQuery);
	
	/**
	 * 查询预约配送异常单据列表
	 * 
	 * @param businessBillAbnormalQuery
	 * @return
	 */
	public BusinessBillAbnormalResponse getBusinessBillAbnormal(BusinessBillAbnormalQuery businessBillAbnormalQuery);
	
	/**
	 * 配送邮件日志表供应商新消息通知
	 * 
	 * @param mailLogQuery
	 * @return
	 */
	public SupplierDeliveryMailLogResponse noticeSupplierDeliveryNewMessage(SupplierDeliveryMailLogQuery mailLogQuery);
	
	/**
	 * 配送邮件日志表供应商配送消息列表
	 * 
	 * @param mailLogQuery
	 * @return
	 */
	public SupplierDeliveryMailLogResponse noticeSupplierDeliveryMessageList(SupplierDeliveryMailLogQuery mailLogQuery);
	
}
