/*
 * Wraps the app-wide xUtils DbUtils handle in one shared instance that reads and writes delivery
 * order rows and a few related entities. The generic finders take a selector built by the caller,
 * add an operatorid condition equal to the current operator, and run it. The order-specific
 * lookups build their own selector by orderId and operator and pull one field out of the first
 * hit. Every database call catches the exception, prints its stack trace and reports failure
 * through a null, false, empty or default return instead of throwing, so callers must check those
 * returns.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.clear.bean.ClearInstallBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.OnTimeOrder;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.utils.ProjectUtils;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OrdersDBHelper {

	/**
	 * Reminder levels meant for remindOrders; that method tests the literals 2 and 1 rather than
	 * these fields, so changing the fields does not change its time windows.
	 */
	public static int remindLevelTwo = 2;
	public static int remindLevelThree = 3 ;
	public static int remindLevelOne = 1;

	/**
	 * Created eagerly when the class loads, so the constructor runs at that point and captures
	 * whatever DbUtils the app holds at that moment.
	 */
	private static OrdersDBHelper instance = new OrdersDBHelper();

    private DbUtils dbUtils = null;

    /**
     * Columns projected by findSendPayOrders; sendpay must stay in this list because that method
     * filters its results on it.
     */
    private String[] orderColumns = new String[] { "orderId", "isReminder", "state", "finaldeliverytime", "waybillSign", "yn", "address", "sendpay","requireTime","requireStartTime","OrderListTag"};
    
    /**
     * The only column written by updatePickUpOrders, so the other PickUpOrderBean fields in the
     * table are left as they are.
     */
    private String[] collectColumns = new String[] {"collectId"};

    public static OrdersDBHelper getInstance() {
        return instance;
    }
    
    private OrdersDBHelper() {
    	dbUtils = LargedeliveryApp.getmDbUtils();
    }
    
    public PS_Orders findFirstOrder(Selector selector) {
    	PS_Orders order = null;
    	try {
    		// Adds the current operator's id to the caller's selector in place, so rows belonging
    		// to other operators are not returned; the other generic finders add the same
    		// condition.
    		selector.and("operatorid", "=", CommonBase.getOperatorId());
    		// Returns null both when nothing matches and when the query fails.
    		order = dbUtils.findFirst(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
        return order;
    }

	public List<PS_Orders> findOrders(Selector selector) {
		List<PS_Orders> orders = null;
    	try {
    		selector.and("operatorid", "=", CommonBase.getOperatorId());
    		orders = dbUtils.findAll(selector);
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	return orders;
	}

    
    /**
     * Generic form of findFirstOrder whose result type is inferred at the call site, so a type
     * that does not match the selector's table surfaces as a ClassCastException in the caller.
     */
    public <T> T findFirstOf(Selector selector, boolean getEntity) {
    	T object = null;
    	try {
    		
    		selector.and("operatorid", "=", CommonBase.getOperatorId());
    		object = dbUtils.findFirst(selector);
    	}catch(DbException e) {
    		e.printStackTrace();
    	}
        return object;
    }
    
    public <T> List<T> findAllOf(Selector selector, boolean getEntity) {
    	List<T> objects = null;
    	try {
    		selector.and("operatorid", "=", CommonBase.getOperatorId());
    		objects = dbUtils.findAll(selector);
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	return objects;
    }
    
	public List<DbModel> findDbModels(DbModelSelector selector){
		List<DbModel> models = null;
		try {
			selector.and("operatorid", "=", CommonBase.getOperatorId());
			models = dbUtils.findDbModelAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return models;
	}
	
	public DbModel findDbModelFirst(DbModelSelector selector){
		DbModel dbModel = null;
		try {
			selector.and("operatorid", "=", CommonBase.getOperatorId());
			dbModel = dbUtils.findDbModelFirst(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return dbModel;
	}
	
	
	/**
	 * Writes the order's mapped columns keyed by its id; true only means no DbException was
	 * raised, not that a row matched.
	 */
	public boolean updateOrder(PS_Orders order){
		try {
			dbUtils.update(order);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean updateEntity(Object object, boolean updateEntity){
		try {
			dbUtils.update(object);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean saveOrders(List<PS_Orders> orderList) {
		try {
			dbUtils.saveAll(orderList);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean deleteOrder(PS_Orders order) {
		try {
			dbUtils.delete(order);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	

	public boolean deleteClearInstalls(List<ClearInstallBean> list) {
		try {
			dbUtils.deleteAll(list);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	//提醒订单
	public boolean remindOrders(int level){
		// Marks on-time orders that are due soon as reminded at the given level, and returns true
		// when at least one row was updated. Level 2 looks 30 minutes ahead and level 1 looks 60
		// minutes ahead; for example, at now = 1,000,000 ms, level 2 gives a threshold of
		// 2,800,000 ms. Any other level leaves the threshold at 0, so only rows with dealTime
		// below 0 qualify.
		String operatorId = CommonBase.getOperatorId();
		long remmindTime = 0;
		if(level == 2){
			remmindTime = System.currentTimeMillis()+30*60*1000;
		}else if(level == 1){
			remmindTime =  System.currentTimeMillis()+60*60*1000;
		}

		// Selects this operator's rows with state 1 and PromiseType 4 whose remind value is below
		// the level, ordered by dealTime, so an order already reminded at this or a higher level
		// is skipped.
		Selector selector = Selector.from(OnTimeOrder.class).where(WhereBuilder.b("state", "=", "1").and("PromiseType","=",4).and("operatorid", "=", operatorId)
				.and("remind", "<", level).and("dealTime", "<", remmindTime)).orderBy("dealTime");
        try {
			List<OnTimeOrder> onTimeOrders = dbUtils.findAll(selector);
			if(onTimeOrders != null && !onTimeOrders.isEmpty()){
				// Raising remind to the level is what keeps the next call at the same level from
				// selecting these rows again.
				for(int i =0 ;i < onTimeOrders.size(); i++){
					OnTimeOrder onTimeOrder = onTimeOrders.get(i);
					onTimeOrder.setRemind(level);
				}
				dbUtils.updateAll(onTimeOrders);
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * 获取订单waybillSign的第一位
	 * @param orderId
	 */
	public String getWaybillSignPrefix(String orderId) {
		// Returns the first character of waybillSign, or an empty string when the order is
		// missing, the sign is null or empty, or the lookup fails.
		String operatorId = CommonBase.getOperatorId();
		String waybillSign = "";
		PS_Orders order;
		try {
			order = dbUtils.findFirst(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId).and("operatorid", "=", operatorId)));
			if(order != null) {
				waybillSign = order.getWaybillSign();
				if(ProjectUtils.isNullOrEmpty(waybillSign)) {
					return "";
				} else {
					return waybillSign.substring(0, 1);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return waybillSign;
	}
	
	public String getOrderState(String orderId) {
		// Gives an empty string when no order matches or the lookup fails, but the stored value,
		// which may be null, when the order exists.
		String operatorId = CommonBase.getOperatorId();
		String state = "";
		PS_Orders order;
		try {
			order = dbUtils.findFirst(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId).and("operatorid", "=", operatorId)));
			if(order != null) {
				state = order.getState();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return state;
	}
	
	public String getDeliverInstallFlag(String orderId) {
		String operatorId = CommonBase.getOperatorId();
		// Defaults to "0" only when the order is absent or the lookup fails; for an existing order
		// the flag is returned exactly as stored.
		String isDeliverInstall = "0";
		PS_Orders order;
		try {
			order = dbUtils.findFirst(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId).and("operatorid", "=", operatorId)));
			if(order != null) {
				isDeliverInstall = order.getIsDeliverInstall();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isDeliverInstall;
	}

	public boolean isJdPayment(String orderId){
		String operatorId = CommonBase.getOperatorId();
		try {
			DbModel dbModel = dbUtils.findDbModelFirst(Selector.from(PS_Orders.class).select(
					"payment").where(WhereBuilder.b("orderId","=",orderId).and("operatorid","=",operatorId)));
			if(dbModel != null){
				String payment = dbModel.getString("payment");
				// Only an exact payment string of "1001" counts; a missing row, a null column or a
				// failed query all give false.
				if("1001".equals(payment)){
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断订单类型是否为3、4或5
	 * @param orderId
	 */
	public boolean isSpecialOrderType(String orderId) {
		// True only when the stored orderType is exactly "3", "4" or "5"; a missing order or a
		// failed lookup gives false.
		String operatorId = CommonBase.getOperatorId();
		try {
			PS_Orders ps_order = (PS_Orders) dbUtils.findFirst(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId).and("operatorid", "=", operatorId)));
			if(ps_order != null) {
				if("3".equals(ps_order.getOrderType())) {
					return true;
				} else if("4".equals(ps_order.getOrderType())) {
					return true;
				} else if("5".equals(ps_order.getOrderType())) {
					return true;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public Boolean orderExists(String orderId) {
		// The return type is boxed, but every path returns true or false, never null.
		String operatorId = CommonBase.getOperatorId();
		try {
			PS_Orders ps_order = (PS_Orders) dbUtils.findFirst(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId).and("operatorid", "=", operatorId)));
			if(ps_order != null) {
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据订单号模糊查找sendpay符合条件的订单
	 * @param orderId
	 */
	public List<DbModel> findSendPayOrders(String orderId){
		// Returns null, not an empty list, when no order matches; otherwise it returns a possibly
		// empty list of the matches whose sendpay passes ProjectUtils.isSpecialOrder.
		List<DbModel> orders = null;
		DbModelSelector orderSelector = Selector.from(PS_Orders.class).select(orderColumns);
		// Matches rows with yn equal to 1 whose id contains the given text anywhere, excludes
		// OrderType 5, and sorts on requireTime with the descending flag off; findDbModels then
		// adds the operator condition.
		orderSelector.where(WhereBuilder.b("yn", "=", "1")).and("orderId", "LIKE", "%"+orderId+"%")
		.and("OrderType" ,"!=","5").orderBy("requireTime",false);
		List<DbModel> orderList = OrdersDBHelper.getInstance().findDbModels(orderSelector);
		if(orderList == null || orderList.size() == 0){
			return null;
		} else {
			orders = new ArrayList<DbModel>();
			for(DbModel dbModel:orderList) {
				String sendpay = dbModel.getString("sendpay");
				if(ProjectUtils.isSpecialOrder(sendpay)) {
					orders.add(dbModel);
				}
			}
			return orders;
		}
	}
	
	/**
	 * 获取同一collectId下的订单号
	 * @param collectId
	 */
	public List<String> getOrderIdsByCollectId(String collectId){
		// Returns the ids of this operator's orders that share the collectId, or an empty list
		// when none match or the query fails.
		List<DbModel> orderList = OrdersDBHelper.getInstance().findDbModels(Selector.from(PS_Orders.class)
				.select(new String[] { "orderId" }).where(WhereBuilder.b("collectId", "=", collectId)).and("operatorid", "=", CommonBase.getOperatorId()));
		List<String> orderIds = new ArrayList<String>();
		if(orderList == null || orderList.size() == 0){
			return orderIds;
		} else {
			for (int i = 0; i < orderList.size(); i++) {
				orderIds.add(orderList.get(i).getString("orderId"));
			}
		}
		return orderIds;
	}
    
    /**
     * 获取该TcNo下arriveCenter为0的订单号
     * @param tcNo
     */
    public List<String> getOrderIdsByTcNo(String tcNo){
		// Same shape as getOrderIdsByCollectId, but limited to rows of the given TcNo whose
		// arriveCenter is 0.
		List<DbModel> orderList = OrdersDBHelper.getInstance().findDbModels(Selector.from(PS_Orders.class)
				.select(new String[] { "orderId" }).where(WhereBuilder.b("TcNo", "=", tcNo)).and("operatorid", "=", CommonBase.getOperatorId()).and("arriveCenter" , "=" ,0));
		List<String> orderIds = new ArrayList<String>();
		if(orderList == null || orderList.size() == 0){
			return orderIds;
		} else {
			for (int i = 0; i < orderList.size(); i++) {
				orderIds.add(orderList.get(i).getString("orderId"));
			}
		}
		return orderIds;
    }
    
	/**
	 * 更新取件订单的collectId
	 *
	 * @param pickUpOrders
	 * @return 更新是否成功
	 */
	public boolean updatePickUpOrders(List<PickUpOrderBean> pickUpOrders) {
		try {
			// The whole batch reports false on a DbException.
			dbUtils.updateAll(pickUpOrders, collectColumns);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据订单号获取客户单号，若不存在则返回订单号
	 * @param orderId
	 */
	public String getCustomerOrderCode(String orderId) {
		// Looks up the customer order code only for orders whose ordersource is one of these
		// codes. For any other source, an unknown id or a failed query, the order id itself is
		// returned. A matching row with no code returns null.
		String[] ordersources = {"21", "31","41", "61", "71"};
		DbModel dbModel = findDbModelFirst(Selector.from(PS_Orders.class).select("customerordercode").where(WhereBuilder.b("orderId","=",orderId).and("ordersource", "in", ordersources)));
		if(dbModel != null){
			return dbModel.getString("customerordercode");
		} else {
			return orderId;
		}
	}

	/**
	 * 取得rcvJdPay，不存在时返回0.00
	 * @param orderId
	 */
	public String getRcvJdPay(String orderId) {
		String[] ordersources = {"21", "31","41"};
		// Filters by orderId here, and findDbModelFirst adds the operator condition; "0.00" comes
		// back only when no row is found or the query fails.
		DbModel dbModel = findDbModelFirst(Selector.from(PS_Orders.class).select("rcvJdPay").where(WhereBuilder.b("orderId","=",orderId)));
		if(dbModel != null){
			return dbModel.getString("rcvJdPay");
		} else {
			return "0.00";
		}
	}

	public void updateRcvJdPay(String orderId, String rcvJdPay) {
		String operatorId = CommonBase.getOperatorId();
		PS_Orders order;
		try {
			// Loads the full order, sets the new amount and writes it back through updateOrder, so
			// a failed write is only logged.
			order = dbUtils.findFirst(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId).and("operatorid", "=", operatorId)));
			if(order != null) {
				order.setRcvJdPay(rcvJdPay);
				updateOrder(order);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
