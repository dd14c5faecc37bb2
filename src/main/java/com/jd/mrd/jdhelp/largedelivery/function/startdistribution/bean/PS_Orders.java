/*
 * Holds one delivery order as a row of the PS_Orders table, with each field mapped to a column
 * through the xutils @Table and @Column annotations and read or written through plain getters and
 * setters. The constructor fills a fresh record with defaults: mostly "0" or empty strings, a
 * creation and update time stamped once from the device clock, and a few specific values such as
 * flag "100" and cgPickup 1. Customer name, address and telephone pass through DesUtil on the way
 * in and out, so those three fields hold encrypted text while callers see plain text. A few
 * accessors also normalise values: empty coordinates read back as "0", an empty rcvJdPay is stored
 * as "0.00", and setSpecialMark keeps only the bit worth 4.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.utils.ClazzHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DesUtil;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 订单信息
 */

@Table(name = "PS_Orders")
public class PS_Orders extends PS_Base {
	public static final String COL_ORDER_ID = "orderId";
	/**
	 * The customerName field holds DesUtil.encrypt output once set through setCustomerName, not
	 * the plain name that getCustomerName returns.
	 */
	public static final String COL_CUSTOMER_NAME = "customerName";
	public static final String COL_TELEPHONE = "telephone";;
	public static final String COL_BUYER_NAME = "buyerName";;
	/**
	 * Unlike the customer name and telephone, buyerName and buyerMobile are stored exactly as
	 * given, with no DesUtil step.
	 */
	public static final String COL_BUYER_MOBILE = "buyerMobile";
	public static final String COL_ADDRESS = "address";;
	/**
	 * A new order starts with state "0", set in the constructor.
	 */
	public static final String COL_STATE = "state";;
	public static final String COL_PAYMENT = "payment";;
	public static final String COL_SENDPAY = "sendpay";
	public static final String COL_SENDPAY20 = "sendpay20";
	public static final String COL_BAG_QUATITY = "bagQuatity";;
	public static final String COL_FLAG = "flag";;
	public static final String COL_REQUIRE_TIME = "requireTime";
	public static final String COL_ORDER_TYPE = "orderType";;
	public static final String COL_ORDER_FLAG = "orderFlag";;
	public static final String COL_OPERATOR_TYPE = "operatorType";;
	public static final String COL_SELF_OTHER = "selfOther";
	public static final String COL_HEART_STATE = "heartState";
	public static final String COL_MEMBERID = "memberId";
	public static final String COL_AUDIT_STATE = "auditState";
	public static final String COL_ISCONTACT = "isContact";
	public static final String COL_RECEIVE_TRANSFEE = "receiveTransFee";
	public static final String COL_USER_LEVEL = "userLevel";
	/**
	 * The constructor starts this flag at "0".
	 */
	public static final String COL_SCANPAY_RESULT_QUERY_FLAG = "scanpayResultQueryFlag";
	public static final String COL_REQUIRE_STARTTIME = "requireStartTime";
	public static final String COL_IS_REMINDER = "isReminder";
	public static final String COL_WAYBILL_TYPE = "waybillType";
	public static final String COL_ZD_NAME = "zdname";
	/**
	 * The name does not match the column: this constant holds "distributeType", the column behind
	 * getDistributeType and setDistributeType.
	 */
	public static final String COL_SHIPMENT_TYPE = "distributeType";
	public static final String COL_IS_FRESH_ORDER = "isFreshOrder";
	/**
	 * The finaldeliverytime column has two accessor pairs,
	 * getFinalDeliveryTime/setFinalDeliveryTime and getFinaldeliverytime/setFinaldeliverytime, and
	 * both pairs work on the same field.
	 */
	public static final String COL_FINAL_DELIVERY_TIME = "finaldeliverytime";
	public static final String COL_WAYBILL_SIGN = "waybillSign";

	/**
	 * CompanyCode has no initializer and the constructor never names it, so it keeps whatever
	 * ClazzHelper.setDefaultValue leaves there until setCompanyCode is called.
	 */
	@Column(column = "CompanyCode")
	private String CompanyCode;
	/**
	 * The initializer is null, but the constructor replaces it with an empty string, so a freshly
	 * built order carries "" here.
	 */
	@Column(column = "customerordercode")
	private String customerOrderCode = null;
	/**
	 * Initialised to "0". getCustomerLongitude also turns a null or empty value back into "0", so
	 * a read yields "0" even after setCustomerLongitude(null).
	 */
	@Column(column = "CustomerLongitude")
	private String CustomerLongitude = "0";
	/**
	 * Guarded the same way in getCustomerLatitude. Its setter sits far below, next to the
	 * SpecialMark accessors.
	 */
	@Column(column = "CustomerLatitude")
	private String CustomerLatitude = "0";
	// 1:终端 2:APP 3:微商城 4:商家前置单
	@Column(column = "ordersource")
	private String orderSource = null;

	// 开箱验货标识 1:需要验货，0：不需要验货
	@Column(column = "checkMachine")
	private String checkMachine = null;

	// 0,没有开启,电子发票 1,打印 3，免打印
	@Column(column = "electronicInvoice")
	private String electronicInvoice = null;

	// 行政检索备注ID 默认 0
	@Column(column = "processCheckMachine")
	private String processCheckMachines = null;
	// 签收单电子副本 0,没有开启,电子发票 1,拍照 3，免拍照
	@Column(column = "processElectronicInvoiceProcess")
	private String processElectronicInvoiceCopy = null;
	// 商品外箱捆扎检查 0 没有开启 1开启
	@Column(column = "processAggreCheckMachine")
	private String processAggreCheckMachine = null;

	// 商品外观检查 0 没有开启 1开启
	@Column(column = "processGoodAppearance")
	private String processGoodAppearance = null;
	// 随货附件验证 0,没有开启 1，开启
	@Column(column = "processAttachmentComplete")
	private String processAttachmentComplete = null;
	// 商品包装物检查 0,没有开启 1，开启
	@Column(column = "processGoodPacking")
	private String processGoodPacking = null;

	// 开箱验货备注
	@Column(column = "checkMachineRrmark")
	private String checkMachineRrmark = null;
	// 送装标识 0:非送装单1:送装同步
	// 订单类型13并且是否承运==1为直送
	// 订单类型13并且是否承运==0为配送
	@Column(column = "isDeliverInstall")
	private String isDeliverInstall = null;
	// 是否即时达订单 0否 1是
	@Column(column = "isImmediate")
	private String isImmediate = null;

	// 保留字段
	@Column(column = "reserve1")
	private String reserve1 = null;
	/**
	 * reserve1 to reserve5 have null initializers, and the constructor does not set them beyond
	 * the ClazzHelper call. Each has its own plain getter and setter with no checks.
	 */
	@Column(column = "reserve2")
	private String reserve2 = null;
	@Column(column = "reserve3")
	private String reserve3 = null;
	@Column(column = "reserve4")
	private String reserve4 = null;
	@Column(column = "reserve5")
	private String reserve5 = null;
	 /** 表头判断 0 代表导航时 页面显示线路导航
	 * 表示_点击订单列表_时个性化内容
		tag = 0时，1[订单详情 跳到单点页面]，
		2[导航，跳到地图页面]，3[刷卡，刷卡页面]，
		4 [表头，updata合成包]
		5 [开始运输，开始运输页面]
		7 [发短信，发短信页面]
		8 [发短信，撤销绑定，发短信页面,撤销绑定页面]
	 **/
	@Column(column = "OrderListTag")
	private String OrderListTag = null;
	 /** 订单列表（0.没有开启，1.开启），开启后需配置Logo地址 **/
	@Column(column = "OrderListTagNew")
	private String OrderListTagNew = null;
	 /**  个性化要求（0.没有开启，1.开启） **/
	@Column(column = "OrderDetailTag")
	private String OrderDetailTag = null;

	/** 自提配送点id **/
	@Column(column = "TcNo")
	private String TcNo;

	/**
	 * 自提配送点名称
	 */
	@Column(column = "TcName")
	private String TcName;

	/**
	 * 自提配送点地址
	 */
	@Column(column = "TcAddress")
	private String TcAddress;

	/**
	 * 自提配送点经度
	 */
	@Column(column = "TcLongitude")
	private String TcLongitude;

	/**
	 * 自提配送点纬度
	 */
	@Column(column = "TcLatitude")
	private String TcLatitude;

	/**
	 * 运单号，显示信息
	 */
	@Column(column = "JdPlatformCode")
	private String JdPlatformCode;

	/**
	 * 
	 * 扫码支付结果查询标识1:需要查询 0不需要查询
	 */
	@Column(column = "scanpayResultQueryFlag")
	private String scanpayResultQueryFlag;

	/**
	 * 用户级别，黄金，白银，铂金等
	 */
	@Column(column = "userLevel")
	private String userLevel = null;

	/**
	 * 发单员 工号
	 */
	@Column(column = "operatorName")
	private String OperatorName;
	/**
	 * 1加盟-2自营-3仓配一体
	 */
	@Column(column = "operatorType")
	private int operatorType = 1;
	/**
	 * 预收货款
	 */
	@Column(column = "payment")
	private String payment;
	/**
	 * 订单号
	 */
	@Column(column = "orderId")
	private String OrderID;
	/**
	 * 客户地址
	 */
	@Column(column = "address")
	private String address;

	/**
	 * 客户名称
	 */
	@Column(column = "customerName")
	private String customerName;

	/**
	 * 客户联系方式
	 */
	@Column(column = "telephone")
	private String telephone;

	// 新单标记
	@Column(column = "newOrder")
	private String newOrder;
	/**
	 * 商品价格
	 */
	@Column(column = "totalPrice")
	private String totalPrice;

	/**
	 * 是否价格保护
	 */
	@Column(column = "ispriceprotect")
	private String ispriceprotect;
	/**
	 * 退货标示thtype 0代表单次出库 1代表退货连单，2代表退货出库，（家电增值）
	 */
	@Column(column = "thtype")
	private String thType;
	/**
	 * 操作人
	 */
	@Column(column = "operatorid")
	private String operatorid;

	/**
	 * 包裹重量
	 */
	@Column(column = "weight")
	private String weight;
	/**
	 * Kept as text like weight. The constructor sets both to "0", so arithmetic on them needs
	 * parsing first.
	 */
	@Column(column = "wbulk")
	private String wbulk;
	/**
	 * 订单状态
	 */
	@Column(column = "state")
	private String state;
	/**
	 * 订单创建时间
	 */
	@Column(column = "createtime")
	private String createTime;
	/**
	 * 订单最后修改时间
	 */
	@Column(column = "updatetime")
	private String updateTime;
	/**
	 * 是否锁定 1锁定 0 未锁 2已删除
	 */
	@Column(column = "flag")
	private String flag;
	/**
	 * 新老单标识
	 */
	@Column(column = "orderType")
	private String orderType;

	/**
	 * 预约执行时间
	 */
	@Column(column = "requireTime")
	private String requireTime;
	/**
	 * 自营/ 配送单子标记，自营和非自营
	 */
	@Column(column = "selfOther")
	private String selfOther;

	/**
	 * 预约执行开始时间
	 */
	@Column(column = "requireStartTime")
	private String requireStartTime;

	/**
	 * 是否承运 1 承运 0非承运 null（或空）为非承运
	 */
	@Column(column = "yn")
	private String yn;
	/**
	 * 备用字段1
	 */
	@Column(column = "bk1")
	private String bk1;
	/**
	 * 站点名
	 */
	@Column(column = "sitename")
	private String siteName;
	/**
	 * 发送判断标示
	 */
	@Column(column = "taskidentity")
	private String taskIdentity;
	/**
	 * 发送判断标识
	 */
	@Column(column = "gpsidentity")
	private String gpsIdentity;
	/**
	 * 大件顺丰订单 0 非大件订单 1大件订单 (家电)
	 */
	@Column(column = "sendpay20")
	private String sendPay20;

	/**
	 * 是否是送货上门改造单
	 */
	@Column(column = "sendpay")
	private String sendpay;
	/**
	 * The constructor sets this to "0", alongside totalPrice.
	 */
	@Column(column = "defaultprice")
	private String defaultPrice;
	/**
	 * 会员ID
	 */
	@Column(column = "memberId")
	private String memberId;
	/**
	 * 下单用户
	 */
	@Column(column = "buyerName")
	private String buyerName;
	/**
	 * 下单用户联系方式
	 */
	@Column(column = "buyerMobile")
	private String buyerMobile;

	/**
	 * 心跳返回状态 0 取消订单 1 客户修改时间 2 客户修改地址 3 正常
	 */
	@Column(column = "heartState")
	private String heartState;
	/**
	 * 交接签名 0未签 1双签
	 */
	@Column(column = "waybillSign")
	private String waybillSign;
	/**
	 * 审核状态
	 */
	@Column(column = "auditState")
	private String auditState;
	/**
	 * 是否提醒0,1
	 */
	@Column(column = "isReminder")
	private String isReminder;
	/**
	 * 预收运费
	 */
	@Column(column = "receiveTransFee")
	private String receiveTransFee;
	/**
	 * 运单类型
	 */
	@Column(column = "waybillType")
	private String waybillType;
	/**
	 * 运单类型细分
	 */
	@Column(column = "distributeType")
	private String distributeType;
	/**
	 * 是否新店提货单
	 */
	@Column(column = "isFreshOrder")
	private String isFreshOrder;
	/**
	 * 送达时间
	 */
	@Column(column = "finaldeliverytime")
	private String finaldeliverytime;

	/**
	 * 服务承诺类型
	 */
	@Column(column = "promiseType")
	private String PromiseType;

	/**
	 * 承诺送达时间 （用于爆破站承运运单显示）对于一般的运单，只要显示 [服务承诺][承诺送达]两个字段即可
	 */
	@Column(column = "promiseDeliveryTime")
	private String PromiseDeliveryTime;

	/**
	 * 站点名称
	 */
	@Column(column = "zdname")
	private String zdname;

	/**
	 * 拼车柜主键 ID
	 */
	@Column(column = "PsyBoxID")
	private String PsyBoxID;

	/**
	 * 省ID
	 */
	@Column(column = "ProvinceID")
	private String ProvinceID;

	/**
	 * 省名称 Province_Name
	 */
	@Column(column = "ProvinceName")
	private String ProvinceName;

	/**
	 * 区名称
	 */
	@Column(column = "CountyName")
	private String CountyName;

	/**
	 * 区ID
	 */
	@Column(column = "CountyID")
	private String CountyID;

	/**
	 * 城市ID
	 */
	@Column(column = "CityID")
	private String CityID;

	/**
	 * 城市名称
	 */
	@Column(column = "CityName")
	private String CityName;

	/**
	 * 是否是爆破点发过来的运单
	 */
	@Column(column = "OrgID")
	private String OrgID;

	/**
	 * 赔偿金额
	 */
	@Column(column = "compensateMoney")
	private String CompensateMoney;

	/**
	 * 站点ID
	 */
	@Column(column = "zdid")
	private String zdid;
	/**
	 * 运营商ID仓库ID（仓库ID,原 yyid,和orgstoreid一样）
	 */
	@Column(column = "yyid")
	private String yyid;

	/**
	 * 防止假单,0 代表真单
	 */
	@Column(column = "bagQuatity")
	private String bagQuatity;

	/**
	 * 真假单用的
	 */
	@Column(column = "ZDType")
	private String ZDType;

	/**
	 * 箱号
	 */
	@Column(column = "boxNo")
	private String boxNo;

	/**
	 * 箱id
	 */
	@Column(column = "boxid")
	private String boxId;
	/**
	 * 仓库ID
	 */
	@Column(column = "storeID")
	private String storeID;
	/**
	 * 配送员
	 */
	@Column(column = "driver")
	private String driver;
	/**
	 * 配送员编号
	 */
	@Column(column = "psyId")
	private String psyId;
	/**
	 * 配送员名字
	 */
	@Column(column = "psyName")
	private String psyName;

	@Column(column = "rsn")
	private String rsn;
	@Column(column = "barcode")
	private String barcode;
	@Column(column = "settlementPay")
	private String settlementPay;

	/**
	 * A primitive int, so it is 0 rather than null when unset. The constructor does not assign it
	 * explicitly.
	 */
	@Column(column = "totalPackageNum")
	private int totalPackageNum;

	@Column(column = "remark")
	private String remark;

	/**
	 * 运输方式
	 */
	@Column(column = "yun")
	private String yun;
	/**
	 * 优惠金额
	 */
	@Column(column = "youhui")
	private String youhui;
	/**
	 * 列表中的订单集合(只要订单ID)
	 */
	@Column(column = "stateList")
	private String stateList;
	/**
	 * 预约备注
	 */
	@Column(column = "reserveNotes")
	private String reserveNotes;
	/**
	 * 邮编
	 */
	@Column(column = "zipCode")
	private String zipCode;
	@Column(column = "goodSequencePair")
	private String goodSequencePair;
	@Column(column = "isContact")
	private String isContact;
	@Column(column = "orderFlag")
	private String orderFlag;
	@Column(column = "lockType")
	private String lockType;
	@Column(column = "memberidForCod")
	private String memberidForCod;
	@Column(column = "payAppNo")
	private String payAppNo;
	@Column(column = "waybillFlag")
	private String waybillFlag;
	/**
	 * 代收货款
	 */
	@Column(column = "codDate")
	private String codDate;
	/**
	 * 超时标签--------1即时达订单由“提交”变为“接单”状态，10分钟未标记揽件2其他种类由“全部”变为“待支付”状态
	 * ，2小时30分未支付3其他种类由“提交”变为“生成”状态，未做支付变更
	 */
	@Column(column = "timeState")
	private String timeState;
	/**
	 * 订单Id
	 */
	@Column(column = "idd")
	private String idD;

	/**
	 * 公司名称
	 */
	@Column(column = "companyName")
	private String companyName;

	/**
	 * 绑定单号
	 */
	@Column(column = "rcvJdPay")
	private String rcvJdPay;
	/**
	 * The constructor sets this to an empty string.
	 */
	@Column(column = "OrderPkgPrintInfo")
	private String OrderPkgPrintInfo;

	/**
	 * 存储发货方式 0是上门揽件（已办理预约揽件业务的订单），1是送货入仓（商家不需办理预约发货,见圈包二维码即可）， 2是自行发货自提
	 */
	@Column(column = "cgPickup")
	private int cgPickup;

	/**
	 * An int flag that the constructor sets to 0 explicitly.
	 */
	@Column(column = "ExtendInsurance")
	private int ExtendInsurance;

	/**
	 * 开箱验货标记 (0-无标记，1-1级，2-2级 ，4-3级)
	 */
	@Column(column = "CheckMachineMark")
	private int CheckMachineMark;

	/**
	 * 拼收标识ID
	 */
	@Column(column = "collectId")
	private String collectId = "";

	/**
	 * 是否采集到中心 默认 0
	 */
	@Column(column = "arriveCenter")
	private int arriveCenter;

	/**
	 * 完成时间
	 */
	@Column(column = "dealTime")
	private long dealTime;

	/**
	 * 完成时间
	 */
	@Column(column = "doneTime")
	private long doneTime;

	/**
	 * CheckMachine 使用
	 */
	@Column(column = "CheckMachineEnum")
	private int CheckMachineEnum;

	/**
	 * 网络类型
	 */
	@Column(column = "networkType")
	private int networkType;

	/**
	 * 是否订单异常提醒
	 */
	@Column(column = "remind")
	private int remind;

	/**
	 * 客服工号
	 */
	@Column(column = "CSWorkerNo")
	private String CSWorkerNo;

	/**
	 * 封箱编号 PackingDetails
	 */
	@Column(column = "PackingDetails")
	private int PackingDetails;
	/**
	 * 售后联系人电话
	 */
	@Column(column = "AfsContactsTel")
	private String AfsContactsTel;
	/**
	 * 是否强制拍照
	 */
	@Column(column = "ForcePhoto")
	private int forcePhoto;
	/**
	 * 签单行内已集齐商品信息
	 */
	@Column(column = "CgPkgSkuInfo")
	private String CgPkgSkuInfo;

	/**
	 * Gives a new order non-null defaults for most string columns and both time stamps before any
	 * caller fills in real data. The only ordering that matters inside is that the ClazzHelper
	 * call comes first, so the explicit values below are written last.
	 */
	public PS_Orders() {
		// This runs after every field initializer, including SpecialMark and installDone declared
		// lower in the class, because Java completes all initializers before the constructor body.
		// Every field named by a setter below ends with that setter's value whatever the helper
		// assigned; fields not named keep the helper's or the initializer's value.
		ClazzHelper.setDefaultValue(this);
		this.setOrderFlag("0");
		this.setOrderType("0");
		this.setState("0");
		this.setYun("0");
		this.setYouhui("0");
		this.setWbulk("0");
		this.setWeight("0");
		this.setYn("0");
		this.setBagQuatity("0");
		this.setThType("0");
		// flag starts at "100" on a new order, not "0".
		this.setFlag("100");
		this.setTaskIdentity("0");
		this.setIsContact("0");
		this.setSendPay20("0");
		// setIsPriceprotect writes ispriceprotect, the same field that setIspriceprotect writes.
		this.setIsPriceprotect("0");
		this.setReceiveTransFee("0");
		this.setTotalPrice("0");
		this.setDefaultPrice("0");
		// 初始化的时候就要设置此值
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentStr = sf.format(new Date());
		this.setCreateTime(currentStr);
		this.setUpdateTime(currentStr);
		this.setScanpayResultQueryFlag("0");
		// This repeats the field initializer's 1, so the value holds even if
		// ClazzHelper.setDefaultValue changed it.
		this.setOperatorType(1);
		// A fixed literal rather than the current time. It has extra characters after the seconds,
		// so it is not a string the sf pattern above would produce.
		this.setPromiseDeliveryTime("0001-01-01 00:00:00-00:00:00");

		this.setCustomerOrderCode("");
		this.setOrderSource("");
		this.setCheckMachine("0");
		this.setElectronicInvoice("0");
		this.setProcessAggreCheckMachine("0");
		this.setProcessAttachmentComplete("0");
		this.setProcessCheckMachines("0");
		this.setProcessElectronicInvoiceCopy("0");
		this.setProcessGoodAppearance("0");
		this.setProcessGoodPacking("0");
		this.setCheckMachineRrmark("");
		this.setIsDeliverInstall("0");
		this.setIsImmediate("0");
		this.setOrderDetailTag("");
		this.setOrderListTag("");
		this.setOrderListTagNew("");
		// Passes through setRcvJdPay, which would also map an empty value to "0.00".
		this.setRcvJdPay("0.00");
		this.setOrderPkgPrintInfo("");
		// cgPickup starts at 1, whereas the bare int field would default to 0.
		this.setCgPickup(1);
		this.setExtendInsurance(0);
		this.setJdPlatformCode("");
		this.setArriveCenter(0);
		this.setTcAddress("");
		this.setTcLatitude("");
		this.setTcLongitude("");
		this.setTcName("");
		this.setTcNo("");
		this.setAfsContactsTel("");
		this.setCgPkgSkuInfo("");
		// reserveNotes gets an empty string so a new order carries no null note.
		this.setReserveNotes("");
	}

	public String getTcName() {
		return TcName;
	}

	public void setTcName(String tcName) {
		TcName = tcName;
	}

	public String getTcNo() {
		return TcNo;
	}

	public void setTcNo(String tcNo) {
		TcNo = tcNo;
	}

	public String getTcAddress() {
		return TcAddress;
	}

	public void setTcAddress(String tcAddress) {
		TcAddress = tcAddress;
	}

	public String getTcLongitude() {
		return TcLongitude;
	}

	public void setTcLongitude(String tcLongitude) {
		TcLongitude = tcLongitude;
	}

	public String getTcLatitude() {
		return TcLatitude;
	}

	public void setTcLatitude(String tcLatitude) {
		TcLatitude = tcLatitude;
	}

	public String getOrderListTag() {
		return OrderListTag;
	}

	public void setOrderListTag(String orderListTag) {
		OrderListTag = orderListTag;
	}

	public String getOrderDetailTag() {
		return OrderDetailTag;
	}

	public void setOrderDetailTag(String orderDetailTag) {
		OrderDetailTag = orderDetailTag;
	}
	/**
	 * 1加盟-2自营-3仓配一体
	 */
	public int getOperatorType() {
		return operatorType;
	}

	/**
	 * Any int is accepted; the values 1, 2 and 3 listed above are not checked here.
	 */
	public void setOperatorType(int operatorType_) {
		this.operatorType = operatorType_;
	}

	public void setOrderID(String orderid) {
		OrderID = orderid;
	}

	public String getOrderID() {
		return OrderID;
	}

	/**
	 * Stores DesUtil.encrypt(customerName) rather than the argument, so after this call the field
	 * holds the encrypted form and only getCustomerName yields plain text.
	 */
	public void setCustomerName(String customerName) {
		this.customerName = DesUtil.encrypt(customerName);
	}

	/**
	 * Decrypts on every call, so repeated reads repeat the DesUtil work. The result is meaningful
	 * only if the field was filled with encrypt output, as setCustomerName does.
	 */
	public String getCustomerName() {
		return DesUtil.decrypt(this.customerName);
	}

	/**
	 * Same encrypt-on-write scheme as setCustomerName. The plain address never reaches the field
	 * through this setter.
	 */
	public void setAddress(String address) {
		this.address = DesUtil.encrypt(address);
	}

	/**
	 * Reverses setAddress. Reading the address field directly would give the encrypted text
	 * instead.
	 */
	public String getAddress() {
		return DesUtil.decrypt(this.address);
	}

	/**
	 * Stores any text without checking it. A new order holds "0" from the constructor.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return this.state;
	}

	/**
	 * Telephone is the third field stored through DesUtil.encrypt; getTelephone decrypts it on
	 * read.
	 */
	public void setTelephone(String telephone) {
		this.telephone = DesUtil.encrypt(telephone);
	}

	public String getTelephone() {
		return DesUtil.decrypt(this.telephone);
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getPayment() {
		return this.payment;
	}

	/**
	 * Overwrites the time stamped in the constructor and does not check the value against its
	 * yyyy-MM-dd HH:mm:ss form.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	/**
	 * Nothing in this class refreshes updateTime when other setters change fields. It changes only
	 * through this call or the constructor.
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * getBaQquatity and getBagQuatity both read the field this setter writes.
	 */
	public void setBagQuatity(String bagQuatity) {
		this.bagQuatity = bagQuatity;
	}

	/**
	 * Returns the same value as getBagQuatity, since the two getters share one field.
	 */
	public String getBaQquatity() {
		return this.bagQuatity;
	}

	public void setWbulk(String wbulk) {
		this.wbulk = wbulk;
	}

	public String getWbulk() {
		return this.wbulk;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWeight() {
		return this.weight;
	}

	public void setYun(String yun) {
		this.yun = yun;
	}

	public String getYun() {
		return this.yun;
	}

	public void setYouhui(String youhui) {
		this.youhui = youhui;
	}

	public String getYouhui() {
		return this.youhui;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public String getBoxId() {
		return this.boxId;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public String getOperatorid() {
		return this.operatorid;
	}

	public void setIsContact(String isContact) {
		this.isContact = isContact;
	}

	public String getIsContact() {
		return this.isContact;
	}

	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}

	public String getOrderFlag() {
		return this.orderFlag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag() {
		return this.flag;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderType() {
		return this.orderType;
	}

	public void setThType(String thType) {
		this.thType = thType;
	}

	public String getThType() {
		return this.thType;
	}

	public void setYn(String yn) {
		this.yn = yn;
	}

	public String getYn() {
		return this.yn;
	}

	public void setBk1(String bk1) {
		this.bk1 = bk1;
	}

	public String getBk1() {
		return this.bk1;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteName() {
		return this.siteName;
	}

	public void setTaskIdentity(String taskIdentity) {
		this.taskIdentity = taskIdentity;
	}

	public String getTaskIdentity() {
		return this.taskIdentity;
	}

	public void setGpsIdentity(String gpsIdentity) {
		this.gpsIdentity = gpsIdentity;
	}

	public String getGpsIdentity() {
		return this.gpsIdentity;
	}

	public void setSendPay20(String sendpay20) {
		this.sendPay20 = sendpay20;
	}

	public String getSendPay20() {
		return this.sendPay20;
	}

	/**
	 * setSendPay and setSendpay both write the sendpay field, and getSendPay and getSendpay both
	 * read it, so either pair gives the same result.
	 */
	public void setSendPay(String sendpay) {
		this.sendpay = sendpay;
	}

	public String getSendPay() {
		return this.sendpay;
	}

	/**
	 * setIsPriceprotect and setIspriceprotect write the same field, and getIsPriceprotect matches
	 * getIspriceprotect.
	 */
	public void setIsPriceprotect(String ispriceprotect) {
		this.ispriceprotect = ispriceprotect;
	}

	public String getIsPriceprotect() {
		return this.ispriceprotect;
	}

	public void setDefaultPrice(String defaultPrice) {
		this.defaultPrice = defaultPrice;
	}

	public String getDefaultPrice() {
		return this.defaultPrice;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return this.memberId;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBuyerName() {
		return this.buyerName;
	}

	public void setBuyerMobile(String buyerMobile) {
		this.buyerMobile = buyerMobile;
	}

	public String getBuyerMobile() {
		return this.buyerMobile;
	}

	public void setSelfOther(String selfOther) {
		this.selfOther = selfOther;
	}

	public String getSelfOther() {
		return this.selfOther;
	}

	public void setHeartState(String heartState) {
		this.heartState = heartState;
	}

	public String getHeartState() {
		return this.heartState;
	}

	public void setWaybillSign(String waybillSign) {
		this.waybillSign = waybillSign;
	}

	public String getWaybillSign() {
		return this.waybillSign;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getAuditState() {
		return this.auditState;
	}

	public void setIsReminder(String isReminder) {
		this.isReminder = isReminder;
	}

	public String getIsReminder() {
		return this.isReminder;
	}

	/**
	 * Stored as text; a new order holds "0" from the constructor.
	 */
	public void setReceiveTransFee(String receiveTransFee) {
		this.receiveTransFee = receiveTransFee;
	}

	public String getReceiveTransFee() {
		return this.receiveTransFee;
	}

	public void setRequireTime(String requireTime) {
		this.requireTime = requireTime;
	}

	public String getRequireTime() {
		return this.requireTime;
	}

	public void setRequireStartTime(String requireStartTime) {
		this.requireStartTime = requireStartTime;
	}

	public String getRequireStartTime() {
		return this.requireStartTime;
	}

	public void setWaybillType(String waybillType) {
		this.waybillType = waybillType;
	}

	public String getWaybillType() {
		return this.waybillType;
	}

	public void setDistributeType(String distributeType) {
		this.distributeType = distributeType;
	}

	public String getDistributeType() {
		return this.distributeType;
	}

	public void setIsFreshOrder(String isFreshOrder) {
		this.isFreshOrder = isFreshOrder;
	}

	public String getIsFreshOrder() {
		return this.isFreshOrder;
	}

	/**
	 * Shares finaldeliverytime with setFinaldeliverytime further down, so the last call of either
	 * wins.
	 */
	public void setFinalDeliveryTime(String finaldeliverytime) {
		this.finaldeliverytime = finaldeliverytime;
	}

	public String getFinalDeliveryTime() {
		return this.finaldeliverytime;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getScanpayResultQueryFlag() {
		return scanpayResultQueryFlag;
	}

	public void setScanpayResultQueryFlag(String scanpayResultQueryFlag) {
		this.scanpayResultQueryFlag = scanpayResultQueryFlag;
	}

	public String getSendpay() {
		return sendpay;
	}

	public void setSendpay(String sendpay) {
		this.sendpay = sendpay;

	}

	public String getOperatorName() {
		return OperatorName;
	}

	public void setOperatorName(String operatorName) {
		OperatorName = operatorName;
	}

	public String getPromiseType() {
		return PromiseType;
	}

	public void setPromiseType(String promiseType) {
		PromiseType = promiseType;
	}

	public String getPromiseDeliveryTime() {
		return PromiseDeliveryTime;
	}

	/**
	 * Replaces the constructor's fixed literal. No format check is made.
	 */
	public void setPromiseDeliveryTime(String promiseDeliveryTime) {
		PromiseDeliveryTime = promiseDeliveryTime;
	}

	public String getZdname() {
		return zdname;
	}

	public void setZdname(String zdname) {
		this.zdname = zdname;
	}

	public String getFinaldeliverytime() {
		return finaldeliverytime;
	}

	public void setFinaldeliverytime(String finaldeliverytime) {
		this.finaldeliverytime = finaldeliverytime;
	}

	public String getBagQuatity() {
		return bagQuatity;
	}

	public String getZDType() {
		return ZDType;
	}

	public void setZDType(String zDType) {
		ZDType = zDType;
	}

	public String getOrgID() {
		return OrgID;
	}

	public void setOrgID(String orgID) {
		OrgID = orgID;
	}

	public String getCompensateMoney() {
		return CompensateMoney;
	}

	public void setCompensateMoney(String compensateMoney) {
		CompensateMoney = compensateMoney;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getCountyID() {
		return CountyID;
	}

	public void setCountyID(String countyID) {
		CountyID = countyID;
	}

	public String getCountyName() {
		return CountyName;
	}

	public void setCountyName(String countyName) {
		CountyName = countyName;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getPsyBoxID() {
		return PsyBoxID;
	}

	public void setPsyBoxID(String psyBoxID) {
		PsyBoxID = psyBoxID;
	}

	public String getZdid() {
		return zdid;
	}

	public void setZdid(String zdid) {
		this.zdid = zdid;
	}

	public String getYyid() {
		return yyid;
	}

	/**
	 * installDone is declared lower down, among the methods, but it is an ordinary mapped int that
	 * reads 0 until set.
	 */
	public int getInstallDone() {
		return installDone;
	}

	public void setInstallDone(int installDone) {
		this.installDone = installDone;
	}

	public void setYyid(String yyid) {
		this.yyid = yyid;
	}

	public String getRsn() {
		return rsn;
	}

	public void setRsn(String rsn) {
		this.rsn = rsn;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getSettlementPay() {
		return settlementPay;
	}

	public void setSettlementPay(String settlementPay) {
		this.settlementPay = settlementPay;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNewOrder() {
		return newOrder;
	}

	public void setNewOrder(String newOrder) {
		this.newOrder = newOrder;
	}

	@Column(column = "installDone")
	private int installDone;

	public String getStoreID() {
		return storeID;
	}

	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getPsyName() {
		return psyName;
	}

	public void setPsyName(String psyName) {
		this.psyName = psyName;
	}

	public String getPsyId() {
		return psyId;
	}

	public void setPsyId(String psyId) {
		this.psyId = psyId;
	}

	public String getIspriceprotect() {
		return ispriceprotect;
	}

	public void setIspriceprotect(String ispriceprotect) {
		this.ispriceprotect = ispriceprotect;

	}

	/**
	 * Stored as text; the constructor sets "0", and callers must parse it for arithmetic.
	 */
	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTimeState() {
		return timeState;
	}

	public void setTimeState(String timeState) {
		this.timeState = timeState;
	}

	public String getCodDate() {
		return codDate;
	}

	public void setCodDate(String codDate) {
		this.codDate = codDate;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getStateList() {
		return stateList;
	}

	public void setStateList(String stateList) {
		this.stateList = stateList;
	}

	public String getReserveNotes() {
		return reserveNotes;
	}

	public void setReserveNotes(String reserveNotes) {
		this.reserveNotes = reserveNotes;
	}

	public String getIdD() {
		return idD;
	}

	public void setIdD(String idD) {
		this.idD = idD;
	}

	public String getCustomerOrderCode() {
		return customerOrderCode;
	}

	public void setCustomerOrderCode(String customerOrderCode) {
		this.customerOrderCode = customerOrderCode;
	}

	/**
	 * Reading has a side effect: a null or empty longitude is replaced by "0" in the field itself
	 * before it is returned. For example, after setCustomerLongitude(""), this returns "0" and the
	 * field stays "0". A string of spaces is not empty to TextUtils.isEmpty, so it is returned
	 * unchanged.
	 */
	public String getCustomerLongitude() {
		if (TextUtils.isEmpty(this.CustomerLongitude)) {
			this.CustomerLongitude = "0";
		}
		return CustomerLongitude;
	}

	public void setCustomerLongitude(String customerLongitude) {
		CustomerLongitude = customerLongitude;
	}

	/**
	 * Uses the same write-back guard as getCustomerLongitude, so a null or empty latitude becomes
	 * "0" in the field on the first read.
	 */
	public String getCustomerLatitude() {
		if (TextUtils.isEmpty(this.CustomerLatitude)) {
			this.CustomerLatitude = "0";
		}
		return CustomerLatitude;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getCheckMachine() {
		return checkMachine;
	}

	public void setCheckMachine(String checkMachine) {
		this.checkMachine = checkMachine;
	}

	public String getElectronicInvoice() {
		return electronicInvoice;
	}

	public void setElectronicInvoice(String electronicInvoice) {
		this.electronicInvoice = electronicInvoice;
	}

	public String getProcessCheckMachines() {
		return processCheckMachines;
	}

	public void setProcessCheckMachines(String processCheckMachines) {
		this.processCheckMachines = processCheckMachines;
	}

	public String getProcessElectronicInvoiceCopy() {
		return processElectronicInvoiceCopy;
	}

	public void setProcessElectronicInvoiceCopy(String processElectronicInvoiceCopy) {
		this.processElectronicInvoiceCopy = processElectronicInvoiceCopy;
	}

	public String getProcessAggreCheckMachine() {
		return processAggreCheckMachine;
	}

	public void setProcessAggreCheckMachine(String processAggreCheckMachine) {
		this.processAggreCheckMachine = processAggreCheckMachine;
	}

	public String getProcessGoodAppearance() {
		return processGoodAppearance;
	}

	public void setProcessGoodAppearance(String processGoodAppearance) {
		this.processGoodAppearance = processGoodAppearance;
	}

	public String getProcessAttachmentComplete() {
		return processAttachmentComplete;
	}

	public void setProcessAttachmentComplete(String processAttachmentComplete) {
		this.processAttachmentComplete = processAttachmentComplete;
	}

	public String getProcessGoodPacking() {
		return processGoodPacking;
	}

	public void setProcessGoodPacking(String processGoodPacking) {
		this.processGoodPacking = processGoodPacking;
	}

	public String getCheckMachineRrmark() {
		return checkMachineRrmark;
	}

	public void setCheckMachineRrmark(String checkMachineRrmark) {
		this.checkMachineRrmark = checkMachineRrmark;
	}

	public String getIsDeliverInstall() {
		return isDeliverInstall;
	}

	public void setIsDeliverInstall(String isDeliverInstall) {
		this.isDeliverInstall = isDeliverInstall;
	}

	public String getIsImmediate() {
		return isImmediate;
	}

	public void setIsImmediate(String isImmediate) {
		this.isImmediate = isImmediate;
	}

	public String getReserve1() {
		return reserve1;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public String getReserve2() {
		return reserve2;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	public String getReserve3() {
		return reserve3;
	}

	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}

	public String getReserve4() {
		return reserve4;
	}

	public void setReserve4(String reserve4) {
		this.reserve4 = reserve4;
	}

	public String getReserve5() {
		return reserve5;
	}

	public void setReserve5(String reserve5) {
		this.reserve5 = reserve5;
	}

	/**
	 * Stores the argument as given, null included. The "0" fallback happens only later, on read,
	 * in getCustomerLatitude.
	 */
	public void setCustomerLatitude(String customerLatitude) {
		CustomerLatitude = customerLatitude;
	}

	/**
	 * Returns the masked value, which can only be 0 or 4 when set through setSpecialMark.
	 */
	public int getSpecialMark() {
		return SpecialMark;
	}

	/**
	 * 只保留第 4 位标记
	 * 
	 * @param specialMark
	 */
	public void setSpecialMark(int specialMark) {
		// A bitwise AND with 4 keeps the bit worth 4 and clears every other bit. For example, 5
		// (binary 101) becomes 4, 3 (binary 011) becomes 0, 6 (binary 110) becomes 4, and -1
		// becomes 4 because all its bits are set.
		SpecialMark = specialMark & 4;
	}

	/**
	 * 特殊标识
	 */
	@Column(column = "SpecialMark")
	private int SpecialMark = 0;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCode() {
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}

	/**
	 * After setRcvJdPay has run, as it does in the constructor, this is never null or empty,
	 * because the setter turns those into "0.00".
	 */
	public String getRcvJdPay() {
		return rcvJdPay;
	}

	public String getOrderPkgPrintInfo() {
		return OrderPkgPrintInfo;
	}

	public void setOrderPkgPrintInfo(String orderPkgPrintInfo) {
		OrderPkgPrintInfo = orderPkgPrintInfo;
	}

	public int getTotalPackageNum() {
		return totalPackageNum;
	}

	public void setTotalPackageNum(int totalPackageNum) {
		this.totalPackageNum = totalPackageNum;
	}

	public String getBoxNo() {
		return boxNo;
	}

	public void setBoxNo(String boxNo) {
		this.boxNo = boxNo;
	}

	/**
	 * @return the cgPickup 获取发货方式
	 */
	public int getCgPickup() {
		return cgPickup;
	}

	/**
	 * @param cgPickup
	 *            the cgPickup to set 设置发货方式
	 */
	public void setCgPickup(int cgPickup) {
		this.cgPickup = cgPickup;
	}

	public void setRcvJdPay(String rcvJdPay) {
		// TextUtils.isEmpty covers both null and "", so either becomes "0.00". Any other text,
		// even "0" or a single space, is kept as given, with no check that it is a number.
		if (TextUtils.isEmpty(rcvJdPay)) {
			this.rcvJdPay = "0.00";
		} else {
			this.rcvJdPay = rcvJdPay;
		}
	}

	public int getExtendInsurance() {
		return ExtendInsurance;
	}

	public void setExtendInsurance(int extendInsurance) {
		ExtendInsurance = extendInsurance;
	}

	public String getJdPlatformCode() {
		return JdPlatformCode;
	}

	public void setJdPlatformCode(String jdPlatformCode) {
		JdPlatformCode = jdPlatformCode;
	}

	/**
	 * @return the checkMachineMark
	 */
	public int getCheckMachineMark() {
		return CheckMachineMark;
	}

	/**
	 * @param checkMachineMark
	 *            the checkMachineMark to set
	 */
	public void setCheckMachineMark(int checkMachineMark) {
		// Accepts any int without checking it against the marks listed on the field.
		CheckMachineMark = checkMachineMark;
	}

	public String getOrderListTagNew() {
		return OrderListTagNew;
	}

	public void setOrderListTagNew(String orderListTagNew) {
		OrderListTagNew = orderListTagNew;

	}

	public String getCollectId() {
		return collectId;
	}

	/**
	 * The initializer is "", but this setter stores null or any other value unchanged.
	 */
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public int getArriveCenter() {
		return arriveCenter;
	}

	public void setArriveCenter(int arriveCenter) {
		this.arriveCenter = arriveCenter;
	}

	/**
	 * dealTime and doneTime are separate long columns that default to 0 and are set independently;
	 * nothing here keeps them in step.
	 */
	public long getDoneTime() {
		return doneTime;
	}

	public void setDoneTime(long doneTime) {
		this.doneTime = doneTime;
	}

	public int getCheckMachineEnum() {
		return CheckMachineEnum;
	}

	public void setCheckMachineEnum(int checkMachineEnum) {
		CheckMachineEnum = checkMachineEnum;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public long getDealTime() {
		return dealTime;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public int getPackingDetails() {
		return PackingDetails;
	}

	public void setPackingDetails(int packingDetails) {
		PackingDetails = packingDetails;
	}

	public String getAfsContactsTel() {
		return AfsContactsTel;
	}

	public void setAfsContactsTel(String afsContactsTel) {
		AfsContactsTel = afsContactsTel;
	}

	public int getForcePhoto() {
		return forcePhoto;
	}

	/**
	 * An int flag with no range check; it stays 0 unless set.
	 */
	public void setForcePhoto(int forcePhoto) {
		this.forcePhoto = forcePhoto;
	}

	public String getCgPkgSkuInfo() {
		return CgPkgSkuInfo;
	}

	public void setCgPkgSkuInfo(String cgPkgSkuInfo) {
		CgPkgSkuInfo = cgPkgSkuInfo;
	}
}
