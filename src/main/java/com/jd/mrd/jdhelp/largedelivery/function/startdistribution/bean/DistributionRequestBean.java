/*
 * Parses the XML reply to the GET_POSTER_TASKS_SAFETY request into order, order-detail and
 * sequence objects and writes them to the local database. parseXml walks the pull-parser events,
 * filling whichever object is currently open and adding it to a list when its closing tag arrives.
 * Only after the whole document is read does orderDetailsdbstore compare each order with its
 * stored row, then replace it, drop it, or insert it. parseObject wraps all of this and always
 * reports result code "1". The result text is the number of orders that survive the comparison.
 * The static startTime and indexOrder are shared by every instance and feed only the timing logs.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.OrderPkgPrintInfo;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CollectDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DistributionRequestBean extends LDBaseBean implements
		LDBaseBean.IParseObject {
    /**
     * 订单XML对象
     */
    private List<com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_Orders> PS_Orders_List = new ArrayList<>();
    /**
     * Sets the action name for the request and registers this bean as its own IParseObject, so the
     * parse hook used for the reply is parseObject below.
     */
    public DistributionRequestBean() {
		super();
		setAction("GET_POSTER_TASKS_SAFETY");
		setIParseObject(this);
	}

	/**
	 * Static, so shared by all instances; each parseXml call adds 30, and the value appears only
	 * in a log line.
	 */
	private static int indexOrder = 0;


    /**
     * Kept out of XStream serialization. Each parsed OrderID is appended followed by a comma
     * (orders A and B give "A,B,"). Nothing here clears it, so a second parse on the same instance
     * appends to the first.
     */
    @XStreamOmitField
    private StringBuffer orderStringBuffer = new StringBuffer();
    /**
     * Exceptions from parsing are printed and swallowed, and the code is still set to "1", so the
     * code cannot tell success from failure. Because the database writes run only after the whole
     * document is parsed, a failure mid-parse stores nothing and leaves the result text unset.
     */
    @Override
	public LDBaseBean parseObject(String result) {
		try {
			parseXml(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setResultCode("1");
		return this;
	}
	/**
	 * Set only by setStartTime; if that is never called it stays 0, and the final log then shows
	 * time since the epoch.
	 */
	private static long startTime ;


	public StringBuffer getOrderStringBuffer() {
        return orderStringBuffer;
    }

    /**
     * A null buffer is tolerated: parseXml creates a new one when it meets the first OrderID.
     */
    public void setOrderStringBuffer(StringBuffer orderStringBuffer) {
        this.orderStringBuffer = orderStringBuffer;
    }

	public List<com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_Orders> getPS_Orders_List() {
		return PS_Orders_List;
	}

	public void setPS_Orders_List(List<com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_Orders> PS_Orders_List) {
		this.PS_Orders_List = PS_Orders_List;
	}

	/**
	 * Reconciles the parsed lists with stored rows, then saves them. For each incoming order, the
	 * stored row with the same orderId decides what happens. State "1" or "4" means the new row
	 * replaces it and keeps its collectId. Any other state means the incoming order, its details
	 * and its sequences are removed from the lists, so the stored row stays as it is. With no
	 * stored row, a type "5" order goes to CollectDBHelper first. Example: A stored in state 4, B
	 * stored in state 2 and C unseen become A replaced, B skipped and C inserted.
	 */
	private void orderDetailsdbstore(ArrayList<PS_Orders> orderList,
									 ArrayList<PS_Sequence> sequenceList, ArrayList<PS_OrderDetail> orderDetailList) {
		long t = System.currentTimeMillis();
		if (orderList != null && orderList.size() > 0) {
			// Runs from the end so that orderList.remove(i) does not shift entries that are still
			// to be visited.
			currentindex: for (int i = orderList.size() - 1; i >= 0; i--) {
				PS_Orders order = orderList.get(i);
				PS_Orders dborder = OrdersDBHelper
						.getInstance()
						.findFirstOrder(
								Selector.from(PS_Orders.class).where(
										WhereBuilder.b("orderId", "=",
												order.getOrderID())));
				if (dborder != null) {
					if (dborder.getState().equals("1")
							|| dborder.getState().equals("4")) {
						// the pick-up it was put in is the device's own: the fresh row stays in it
						order.setCollectId(dborder.getCollectId());
						OrdersDBHelper.getInstance().deleteOrder(dborder);
					} else {
						// The other lists are also walked backwards, and every entry whose orderId
						// matches is removed.
						orderList.remove(i);
						if (orderDetailList != null) {
							for (int k = orderDetailList.size() - 1; k >= 0; k--) {
								if (TextUtils.equals(order.getOrderID(), orderDetailList.get(k).getOrderId())) {
									orderDetailList.remove(k);
								}
							}
						}
						if (sequenceList != null) {
							for (int k = sequenceList.size() - 1; k >= 0; k--) {
								if (TextUtils.equals(order.getOrderID(), sequenceList.get(k).getOrderId())) {
									sequenceList.remove(k);
								}
							}
						}
						// Skips the deletion of stored details below, so a skipped order keeps its
						// stored details.
						continue currentindex;
					}
				} else {
					// This is the only place order type matters here, and it applies only to
					// orders with no stored row.
					if ("5".equals(order.getOrderType())) {
						CollectDBHelper.getInstance().assignOrder(order);
					}
				}
				// The stored details of every kept order are deleted one at a time. The fresh
				// details in orderDetailList are saved at the end, so they fully replace the old
				// set.
				List<PS_OrderDetail> detailList = OrderDetailDBHelper
						.getInstance()
						.findOrderDetails(
								Selector.from(PS_OrderDetail.class).where(
										WhereBuilder.b("orderId", "=",
												order.getOrderID())));
				if (detailList != null && detailList.size() > 0) {
					for(int j=0;j<detailList.size();j++){
						OrderDetailDBHelper.getInstance().deleteOrderDetail(detailList.get(j));
					}
				}
			}
			// Saves only the orders still in the list after the removals above.
			OrdersDBHelper.getInstance().saveOrders(orderList);
		}
		if (sequenceList != null && sequenceList.size() > 0) {
			for (int i = 0; i < sequenceList.size(); i++) {
				PS_Sequence sequence = sequenceList.get(i);
				// A sequence is matched on orderId plus productId. A stored match is deleted
				// before the whole list is saved.
				PS_Sequence iquence = SequenceDBHelper
						.getInstance()
						.findFirstSequence(
								Selector.from(PS_Sequence.class).where(
										WhereBuilder.b("orderId", "=",
												sequence.getOrderId())
												.and("productId", "=",
														sequence
																.getProductId())));
				if (iquence != null) {

					SequenceDBHelper.getInstance().deleteSequence(iquence);
				}
			}
			// Sequences of skipped orders were already removed above, so only sequences for kept
			// orders, or for orders not in this reply, are saved.
			SequenceDBHelper.getInstance().saveSequences(sequenceList);
		}
		// Details whose orderId matches no order in this reply are not filtered out and are saved
		// as well.
		if (orderDetailList != null && orderDetailList.size() > 0) {
			OrderDetailDBHelper.getInstance().saveOrderDetails(orderDetailList);
		}
		Log.v("indexOrder--->", "插入数据库时间" + (System.currentTimeMillis() - t));
	}

	/**
	 * Builds the three lists in a single pass, then hands them to orderDetailsdbstore and sets the
	 * result text. An exception from the parser, fastjson or Integer.parseInt propagates out
	 * before anything is stored.
	 */
	private void parseXml(String content) throws XmlPullParserException, IOException {
		long t = System.currentTimeMillis();
		PS_Orders order = null;
		PS_Sequence sequence = null;
		PS_OrderDetail orderDetail = null;
		ArrayList<PS_OrderDetail> orderDetailList = new ArrayList<>();
		ArrayList<PS_Orders> orderList = new ArrayList<>();
		ArrayList<PS_Sequence> sequenceList = new ArrayList<PS_Sequence>();
		// Counts the OrderId tags inside the details of the current order and becomes its
		// totalPackageNum; three OrderDetail blocks that each carry an OrderId give 3.
		int count = 0;
		// True outside an OrderDetail block. It sends tag names used at both levels, such as
		// CheckMachine or ElectronicInvoice, to the order while true and to the detail while
		// false.
		boolean flog = true;
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		Log.i("PullParseXML", "getXML......");
		ByteArrayInputStream is = null;
		try {
			// Null or blank content leaves the stream null, and no bytes are read.
			if(content != null && !content.trim().equals("")){
				is = new ByteArrayInputStream(content.getBytes());
			}

		} catch (Exception e) {
			is = null;
		}
		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// The name is null for text events; every comparison calls equals on the literal, so
			// null never throws.
			String name = parser.getName();
			switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("ResultType".equals(name)) {
					}
					// A new order is opened here; the order fields below apply only until its
					// closing PS_Orders tag resets it to null.
					if ("PS_Orders".equals(name)) {
						order = new PS_Orders();
					}
					if ("OrderSequenceNo".equals(name)) {
						sequence = new PS_Sequence();
					}
					if ("OrderDetails_List".equals(name)){
					}
					// Entering a detail switches the tag routing to the detail branch until its
					// closing tag.
					if ("OrderDetail".equals(name)) {
						orderDetail = new PS_OrderDetail();
						flog = false;
					}
					if (flog) {
						if ("ID".equals(name) && order != null) {
							order.setIdD(parser.nextText());
						}
						if ("OrderID".equals(name) && order != null) {
							order.setOrderID(parser.nextText());
                            // Recreates the buffer if a caller set it to null.
                            if (null == orderStringBuffer) {
                                orderStringBuffer = new StringBuffer();
                            }
                            orderStringBuffer.append(order.getOrderID()).append(",");
						}
						if ("BoxID".equals(name) && order != null) {
							order.setBoxId(parser.nextText());
						}
						if ("PsyBoxID".equals(name) && order != null) {
							order.setPsyBoxID(parser.nextText());
						}
						if ("ZDID".equals(name) && order != null) {
							order.setZdid(parser.nextText());
						}
						if ("ZDName".equals(name) && order != null) {
							order.setZdname(parser.nextText());
						}
						if ("ZDType".equals(name) && order != null) {
							order.setZDType(parser.nextText());
						}
						if ("OrderType".equals(name) && order != null) {
							order.setOrderType(parser.nextText());
						}
						if ("ProvinceID".equals(name) && order != null) {
							order.setProvinceID(parser.nextText());
						}
						if ("ProvinceName".equals(name) && order != null) {
							order.setProvinceName(parser.nextText());
						}

						if ("CityID".equals(name) && order != null) {
							order.setCityID(parser.nextText());
						}
						if ("CityName".equals(name) && order != null) {
							order.setCityName(parser.nextText());
						}
						if ("CountyID".equals(name) && order != null) {
							order.setCountyID(parser.nextText());
						}
						if ("CountyName".equals(name) && order != null) {
							order.setCountyName(parser.nextText());
						}
						if ("CustomerName".equals(name) && order != null) {
							order.setCustomerName(parser.nextText());
						}
						if ("Address".equals(name) && order != null) {
							order.setAddress(parser.nextText());
						}
						if ("CustomerLongitude".equals(name) && order != null) {
							order.setCustomerLongitude(parser.nextText());
						}
						if ("CustomerLatitude".equals(name) && order != null) {
							order.setCustomerLatitude(parser.nextText());
						}

						if ("TcName".equals(name) && order != null) {
							order.setTcName(parser.nextText());
						}
						if ("TcNo".equals(name) && order != null) {
							order.setTcNo(parser.nextText());
						}
						if ("TcAddress".equals(name) && order != null) {
							order.setTcAddress(parser.nextText());
						}
						if ("TcLongitude".equals(name) && order != null) {
							order.setTcLongitude(parser.nextText());
						}
						if ("TcLatitude".equals(name) && order != null) {
							order.setTcLatitude(parser.nextText());
						}
						if ("OrgID".equals(name) && order != null) {
							order.setOrgID(parser.nextText());
						}
						if ("State".equals(name) && order != null) {
							order.setState(parser.nextText());
						}
						if ("TelPhone".equals(name) && order != null) {
							order.setTelephone(parser.nextText());
						}
						if ("MemBerID".equals(name) && order != null) {
							order.setMemberId(parser.nextText());
						}
						if ("PayMent".equals(name) && order != null) {
							order.setPayment(parser.nextText());
						}
						if ("TotalPrice".equals(name) && order != null) {
							// The converted amount is stored as both the total and the default
							// price.
							String totalPrice = AmountUtil.toCents(parser.nextText());
							order.setTotalPrice(totalPrice);
							order.setDefaultPrice(totalPrice);
						}
						if ("TimeState".equals(name) && order != null) {
							order.setTimeState(parser.nextText());
						}
						if ("CodDate".equals(name) && order != null) {
							// The same text fills both the COD date and the final delivery time.
							String CodDate = parser.nextText();
							order.setCodDate(CodDate);
							order.setFinalDeliveryTime(CodDate);
						}
						if ("Weight".equals(name) && order != null) {
							order.setWeight(parser.nextText());
						}
						if ("WBulk".equals(name) && order != null) {
							order.setWbulk(parser.nextText());
						}
						if ("YN".equals(name) && order != null) {
							order.setYn(parser.nextText());
						}
						if ("OperatorID".equals(name) && order != null) {
							order.setOperatorid(parser.nextText());
						}
						if ("OperatorName".equals(name) && order != null) {
							order.setOperatorName(parser.nextText());
						}
						if ("PsyId".equals(name) && order != null) {
							order.setPsyId(parser.nextText());
						}
						if ("StoreID".equals(name) && order != null) {
							order.setStoreID(parser.nextText());
						}
						if ("Driver".equals(name) && order != null) {
							order.setDriver(parser.nextText());
						}
						if ("PsyName".equals(name) && order != null) {
							order.setPsyName(parser.nextText());
						}
						if ("BagQuatity".equals(name) && order != null) {
							order.setBagQuatity(parser.nextText());
						}
						// The tag "Type" fills the waybill type, not a field named Type.
						if ("Type".equals(name) && order != null) {
							order.setWaybillType(parser.nextText());
						}
						if ("Flag".equals(name) && order != null) {
							order.setFlag(parser.nextText());
						}
						if ("ThType".equals(name) && order != null) {
							order.setThType(parser.nextText());
						}
						if ("YYID".equals(name) && order != null) {
							order.setYyid(parser.nextText());
						}
						if ("SettlementPay".equals(name) && order != null) {
							order.setSettlementPay(parser.nextText());
						}
						if ("TaskIdentity".equals(name) && order != null) {
							order.setTaskIdentity(parser.nextText());
						}
						if ("StateList".equals(name) && order != null) {
							order.setStateList(parser.nextText());
						}
						if ("ReserveNotes".equals(name) && order != null) {
							order.setReserveNotes(parser.nextText());
						}
						if ("IsContact".equals(name) && order != null) {
							order.setIsContact(parser.nextText());
						}
						if ("SendPay20".equals(name) && order != null) {
							order.setSendPay20(parser.nextText());
						}
						if ("PromiseType".equals(name) && order != null) {
							order.setPromiseType(parser.nextText());
						}
						if ("CompensateMoney".equals(name) && order != null) {
							order.setCompensateMoney(AmountUtil
									.toCents(parser.nextText()));
						}
						// Separators are normalised before dealTime is derived: "YYYY/MM/DD
						// 09:00~18:00" becomes "YYYY-MM-DD 09:00-18:00".
						if ("PromiseDeliveryTime".equals(name) && order != null) {
							order.setPromiseDeliveryTime(parser
									.nextText()
									.replace("/", "-")
									.replace("~",
											"-"));
							order.setDealTime(getDealTime(order.getPromiseDeliveryTime()));
						}
						if ("NewOrder".equals(name) && order != null) {
							order.setNewOrder(parser.nextText());
						}
						if ("OrderSource".equals(name) && order != null) {
							order.setOrderSource(parser.nextText());
						}
						if ("CustomerOrderCode".equals(name) && order != null) {
							order.setCustomerOrderCode(parser.nextText());
						}

						if ("CheckMachine".equals(name) && order != null) {
							order.setCheckMachine(parser.nextText());
						}
						if ("ElectronicInvoice".equals(name) && order != null) {
							order.setElectronicInvoice(parser.nextText());
						}
						if ("IsDeliverInstall".equals(name) && order != null) {
							order.setIsDeliverInstall(parser.nextText());
						}
						if ("CompanyCode".equals(name) && order != null) {
							order.setCompanyCode(parser.nextText());
						}
						// Matching is case-sensitive, so only a lower-case "companyName" tag is
						// read.
						if ("companyName".equals(name) && order != null) {
							order.setCompanyName(parser.nextText());
						}
						//标志位
						if ("SpecialMark".equals(name) && order != null) {
							// Integer.parseInt throws on empty or non-numeric text; that ends the
							// whole parse, and nothing is stored. The same holds for the other
							// parseInt fields.
							order.setSpecialMark(Integer.parseInt(parser.nextText()));
						}

						// The raw JSON is stored on the order, then parsed with fastjson so that
						// its box number and pickup flag can be copied onto the order.
						if ("OrderPkgPrintInfo".equals(name) && order != null) {
							order.setOrderPkgPrintInfo(parser.nextText());
							OrderPkgPrintInfo pkgPrintInfo= JSON.parseObject(order.getOrderPkgPrintInfo(),OrderPkgPrintInfo.class);
							if(pkgPrintInfo != null){
								order.setBoxNo(pkgPrintInfo.getBoxNo());
								order.setCgPickup(pkgPrintInfo.getCgPickup());
							}
						}
						if ("OrderListTag".equals(name) && order != null) {
							order.setOrderListTag(parser.nextText());
						}
						if ("OrderListTagNew".equals(name) && order != null) {
							order.setOrderListTagNew(parser.nextText());
						}
						//订单明细级别标签
						if ("OrderDetailTag".equals(name) && order != null) {
							order.setOrderDetailTag(parser.nextText());
						}
						if ("ExtendInsurance".equals(name) && order != null) {
							order.setExtendInsurance(Integer.parseInt(parser.nextText()));
						}
						if ("JdPlatformCode".equals(name) && order != null) {
							order.setJdPlatformCode(parser.nextText());
						}
						if ("CheckMachineEnum".equals(name) && order != null) {
							order.setCheckMachineEnum(Integer.parseInt(parser.nextText()));
						}
						if ("networkType".equals(name) && order != null) {
							order.setNetworkType(Integer.parseInt(parser.nextText()));
						}
						if ("PackingDetails".equals(name) && order != null) {
							order.setPackingDetails(Integer.parseInt(parser.nextText()));
						}
						if ("AfsContactsTel".equals(name) && order != null) {
							order.setAfsContactsTel(parser.nextText());
						}
						if ("ForcePhoto".equals(name) && order != null) {
							order.setForcePhoto(Integer.parseInt(parser.nextText()));
						}
						if ("CgPkgSkuInfo".equals(name) && order != null) {
							order.setCgPkgSkuInfo(parser.nextText());
						}
					} else {
						// Reached only inside an OrderDetail block, where the same tag names fill
						// the detail instead of the order.
						if ("Name".equals(name) && orderDetail != null) {
							orderDetail.setProductName(parser.nextText());
						}
						if ("Num".equals(name) && orderDetail != null) {
							// One Num value fills the quantity, the pay quantity and the half
							// quantity.
							orderDetail.setQuantity(parser.nextText());
							orderDetail.setPayQuantity(orderDetail
									.getQuantity());
							orderDetail.setHalfQuantity(orderDetail
									.getQuantity());

						}
						if ("OrderId".equals(name) && orderDetail != null) {
							orderDetail.setOrderId(parser.nextText());
							// Each detail OrderId adds one package to the current order's count.
							count++;
						}
						if ("Price".equals(name) && orderDetail != null) {
							orderDetail
									.setPrice(AmountUtil.toCents(parser
											.nextText()));
						}
						if ("ProductId".equals(name) && orderDetail != null) {
							orderDetail.setProductId(parser.nextText());
						}
						if ("Stock".equals(name) && orderDetail != null) {
							orderDetail.setStock(parser.nextText());
						}
						if ("CheckMachine".equals(name) && orderDetail != null) {
							orderDetail.setCheckMachine(parser.nextText());
						}
						if ("ElectronicInvoice".equals(name) && orderDetail != null) {
							orderDetail.setElectronicInvoice(parser.nextText());
						}
						if ("CategoryThird".equals(name) && orderDetail != null) {
							orderDetail.setCategoryThird(parser.nextText());
						}
						if ("SupportInstall".equals(name) && orderDetail != null) {
							orderDetail.setSupportInstall(parser.nextText());
						}
						if ("InstallationType".equals(name) && orderDetail != null) {
							orderDetail.setInstallationType(Integer.parseInt(parser.nextText()));
						}
						if ("Code69".equals(name) && orderDetail != null) {
							orderDetail.setCode69(parser.nextText());
						}
					}
					// Sequence tags are checked regardless of flog, whenever a sequence object has
					// been opened. Both "sequences" and "sequenceNo" write the same field, so the
					// later of the two wins.
					if ("waybillCode".equals(name) && sequence != null) {
						sequence.setOrderId(parser.nextText());
					}
					if ("goodsNo".equals(name) && sequence != null) {
						sequence.setProductId(parser.nextText());
					}
					if ("sequences".equals(name) && sequence != null) {
						sequence.setSequences(parser.nextText());
					}
					if ("sequenceNo".equals(name) && sequence != null) {
						sequence.setSequences(parser.nextText());
					}
					if ("flag".equals(name) && sequence != null) {
						sequence.setFlag(Integer.parseInt(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					// The package count is stored on the order before it is listed, and then reset
					// for the next order.
					if ("PS_Orders".equals(name)) {
						order.setTotalPackageNum(count);
                        orderList.add(order);
                        order = null;
                        count = 0;
                    }
					if ("OrderDetails_List".equals(name)){
                    }
					if ("OrderSequenceNo".equals(name)) {
						sequenceList.add(sequence);
					}
					// The detail is added only if one is open; flog returns to true either way.
					if ("OrderDetail".equals(name)) {
						if (orderDetailList != null && orderDetail != null) {
							orderDetailList.add(orderDetail);
							orderDetail = null;
						}
						flog = true;
					}
					break;
				case XmlPullParser.CDSECT:
					break;
				case XmlPullParser.COMMENT:
					break;
				default:
					break;
			}
			eventType = parser.next();
		}
		// Counts parse calls in steps of 30, for logging only.
		indexOrder += 30;
		Log.v("indexOrder--->", "解析时间" + (System.currentTimeMillis() - t));
		// The database is written only here, after the whole document has been parsed.
		orderDetailsdbstore(orderList, sequenceList, orderDetailList);
		// The size is read after the reconciliation, so skipped orders are excluded: 5 parsed
		// orders with 2 skipped give "3".
		setResultText("" + orderList.size());

		Log.v("ps", "indexOrder--->第" + indexOrder + "订单用时: "
				+ (System.currentTimeMillis() - startTime));
	}

	/**
	 * An empty input yields the current time. Otherwise the first ten characters are taken as the
	 * date and the text after the last "-" as the time. For "YYYY-MM-DD 09:00-18:00" the last "-"
	 * comes before "18:00", giving "YYYY-MM-DD 18:00" for DateUtil.parseTimeMillis. Input shorter
	 * than ten characters makes substring throw.
	 */
	private long getDealTime(String promiseDeliveryTime) {
	    if (TextUtils.isEmpty(promiseDeliveryTime)){
	        return System.currentTimeMillis();
        }
        int index = promiseDeliveryTime.lastIndexOf("-");
	    String startTimeStr = promiseDeliveryTime.substring(0, 10);
        String startTimeTime = promiseDeliveryTime.substring(index + 1, promiseDeliveryTime.length());
        String timeToDealTime = startTimeStr + " " + startTimeTime;
        timeToDealTime = timeToDealTime.replace("/", "-");
        return  DateUtil.parseTimeMillis(timeToDealTime);
    }
	/**
	 * Call before the request so that the final log in parseXml measures the time from here.
	 */
	public static void setStartTime() {
		startTime = System.currentTimeMillis();
	}
	/**
	 * Puts a fixed print-info JSON on the order and copies its box number and pickup flag the same
	 * way parseXml does.
	 */
	private void test(PS_Orders order){
		String temp = "{\"boxNo\":\"\",\"cgPickup\":0," +
				"\"printInfoList\":[{\"fromMobile\":\"4000000000\"," +
				"\"fromName\":\"示例科技有限公司\"," +
				"\"fromTel\":\"4000000000\",\"nodeList\":[{},{\"nodeName\":\"北京大件\",\"nodeNo\":\"047\"}],\"origWaybillNo\":\"118032920249029901\"," +
				"\"packageName\":\"示例电视 48英寸\",\"packageNo\":\"LD1000003540-1-1\",\"packageVolume\":\"0.0\"," +
				"\"packageWeight\":\"1.0000\",\"predictDeliverDate\":\"2018-03-29\",\"receivableNum\":\"\",\"remark\":\"示例电视 48英寸\"," +
				"\"roadNo\":\"\",\"siteShortName\":\"\",\"spicalTag\":\"\",\"toAddress\":\"示例市示例区示例路1号\",\"toMobile\":\"13800000000\"," +
				"\"toName\":\"测试收件人\",\"toTel\":\"13800000000\"}]," +
				"\"waybillCode\":\"LD1000003540\"}";
		order.setOrderPkgPrintInfo(temp);
		OrderPkgPrintInfo pkgPrintInfo= JSON.parseObject(order.getOrderPkgPrintInfo(),OrderPkgPrintInfo.class);
		if(pkgPrintInfo != null){
			order.setBoxNo(pkgPrintInfo.getBoxNo());
			order.setCgPickup(pkgPrintInfo.getCgPickup());
		}
	}
}
