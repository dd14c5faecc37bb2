/*
 * Gives one shared accessor for serial-number sequence rows over the app-wide DbUtils handle,
 * running the caller's selectors as given with no operator condition added. Failures are logged
 * and turned into null or false results. findMatchingOrderDetails combines this helper with
 * OrderDetailDBHelper to pick out the detail lines of an order whose product has at least one
 * sequence record.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Sequence;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SequenceDBHelper {
	/**
	 * Created eagerly when the class loads, so the constructor captures the DbUtils the app holds
	 * at that moment.
	 */
	private static SequenceDBHelper instance = new SequenceDBHelper();
	private DbUtils dbUtils = null;
    public static SequenceDBHelper getInstance() {
        return instance;
    }
    private SequenceDBHelper() {
    	dbUtils = LargedeliveryApp.getmDbUtils();
    }
    
    public PS_Sequence findFirstSequence(Selector selector) {
    	PS_Sequence sequence = null;
    	try{
    		sequence = dbUtils.findFirst(selector);
    	}catch(DbException e) {
    		e.printStackTrace();
    	}
        return sequence;
    }
    
    public List<PS_Sequence> findSequences(Selector selector) {
    	List<PS_Sequence> sequences = null;
    	try{
    		sequences = dbUtils.findAll(selector);
    	}catch(DbException e) {
    		e.printStackTrace();
    	}
    	return sequences;
    }
	
	public boolean saveSequences(List<PS_Sequence> sequenceList) {
		try {
			dbUtils.saveAll(sequenceList);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean deleteSequence(PS_Sequence sequence) {
		try {
			dbUtils.delete(sequence);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 查询订单中有序列号记录的商品明细
	 * @param orderId 订单号
	 * @return 订单明细列表
	 */
	public List<PS_OrderDetail> findMatchingOrderDetails(String orderId) {
		// Compares every detail of the order with every sequence by product id, so a detail is
		// added once for each sequence that shares its product; two sequences for one product add
		// the detail twice. Any exception, including one caused by a null list from a failed
		// query, ends the scan and returns what was gathered up to that point.
		List<PS_OrderDetail> matchingOrderDetails = new ArrayList<PS_OrderDetail>();
		OrderDetailDBHelper orderDetailDBHelper = OrderDetailDBHelper.getInstance();
		SequenceDBHelper sequenceDBHelper = SequenceDBHelper.getInstance();
		try{
			List<PS_OrderDetail> orderDetailList = orderDetailDBHelper.findOrderDetails(Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", orderId)));
			List<PS_Sequence> sequences = sequenceDBHelper.findSequences(Selector.from(PS_Sequence.class).where(WhereBuilder.b("orderId", "=", orderId)));
			for(int i=0;i<orderDetailList.size();i++) {
				for(int j=0;j<sequences.size();j++) {
					String sku = orderDetailList.get(i).getProductId(); 
					String productId =  sequences.get(j).getProductId();
					if(sku.equals(productId)) {
						matchingOrderDetails.add(orderDetailList.get(i));
					}
				}
		    }
		}catch(Exception e) {
			e.printStackTrace();
		}
		return matchingOrderDetails;
	}
}
