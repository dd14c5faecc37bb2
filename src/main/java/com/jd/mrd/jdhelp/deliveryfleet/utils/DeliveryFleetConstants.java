/*
 * Centralises the delivery-fleet module's configuration: remote service interface and method
 * names, endpoint URLs, and service aliases or tokens that switch between test, pre-release (UAT)
 * and production. Some static final fields call CommonBase.isDevelopMode() in their initialisers,
 * so the mode is read once, when the class is initialised; the getter methods ask CommonBase on
 * every call and follow any later change of mode. Getters that also check CommonBase.isPreOnline()
 * test it first, so pre-release wins even when develop mode also reports true. The class also
 * builds the fixed home-menu list and keeps two lists of pending vehicle track points as JSON in
 * shared preferences.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.VehicleGisTrackDto;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量管理
 * 
 */

public class DeliveryFleetConstants {

	/**
	 * Success code for one kind of response; RESPONSE_SUCCESS_CODE (200) and
	 * WG_RESPONSE_SUCCESS_CODE (0) below use different values, so a result must be checked against
	 * the code of its own response kind.
	 */
	public static final int DELIVERYFLEET_RESPONSE_SUCCESS_CODE = 1;

	/**
	 * Chosen once at class initialisation from develop mode; a later change of mode does not
	 * change this value, unlike the getters further down.
	 */
	public static final String MRD_WG = CommonBase.isDevelopMode() ? "https://stage-gw.example"
			: "https://gw.example";
	/**
	 * This domain value also appears in the query string of METHOD_CHECKOCRRESULT and
	 * METHOD_UPDATEDRIVERNAMEIMG, test with test and online with online, so editing one means
	 * editing the others to keep them matched.
	 */
	public static final String MRD_LOP_DN = CommonBase.isDevelopMode() ? "stage-dn.example" : "dn.example";

	// 区块链接口地址
	public static final String METHOD_BLOCKCHAIN_H5 = CommonBase.isDevelopMode()
			? "http://stage-h5.example/H5/index.html" : "https://gw.example/index.html";
	/**
	 * A complete endpoint URL rather than a path. Its gateway host and domain parameter come from
	 * the same develop-mode branch, so it never mixes a test host with an online domain.
	 */
	public static final String METHOD_CHECKOCRRESULT = CommonBase.isDevelopMode()
			? "https://stage-gw.example/checkOcrResult?LOP-DN=stage-dn.example"
			: "https://gw.example/checkOcrResult?LOP-DN=dn.example";

	public static final String METHOD_UPDATEDRIVERNAMEIMG = CommonBase.isDevelopMode()
			? "https://stage-gw.example/updateDriverNameImg?LOP-DN=stage-dn.example"
			: "https://gw.example/updateDriverNameImg?LOP-DN=dn.example";

	/**
	 * Relative paths beginning with a slash, unlike the full URLs above; they need a base address
	 * joined in front before use.
	 */
	public static final String METHOD_DRIVERSIGNTRANSBOOK = "/driverSignTransBook";

	public static final String METHOD_CHECKDRIVERIMG = "/checkDriverImg";

	public static final String METHOD_GETTRANSBOOKINFOLISTRETURNBEAN = "/getTransBookInfoListReturnBean";

	/**
	 * Two fixed gateway addresses kept side by side. The active one, MRD_WG_URL, does not read
	 * them and is taken from BaseConstants instead.
	 */
	public static final String MRD_WG_URL_ONLINE = "http://api.example/mvc/jsfHttpGWP";
	public static final String MRD_WG_URL_TEST = "http://192.168.157.146:8093/mvc/jsfHttpGWP";

	/**
	 * Not final: read from BaseConstants once at class initialisation and open to reassignment by
	 * other code, so readers see whatever value was last assigned.
	 */
	public static String MRD_WG_URL = BaseConstants.getMrdWgUrl();

	public static final String MRD_GW_DOMAIN = CommonBase.isDevelopMode() ? "http://192.168.157.146:8018"
			: "https://api.example";

	/**
	 * Index 0 is the develop-mode alias and index 1 the online one, as getAppconfAlias reads them;
	 * the order of the entries matters.
	 */
	public static final String[] APPCONF_ALIA = { "mrd-conf-dev", "mrd-conf" };

	public static final String APPCONF_SERVICE = "com.jd.mrd.delivery.rpc.sdk.appConf.service.AppConfService";

	/**
	 * Entries run test, UAT, production, in the same order as storeSearchToken, and the getters
	 * pick from both arrays by matching index; reordering one array without the other pairs an
	 * alias with the wrong token.
	 */
	private static String[] storeSearchAlias = {
            // 测试
            "basic-ql-jsf",
            // UAT-预发
            "uat_basic_pro",
            // 生产
            "basic_pro_L2", };

	/**
	 * Tokens parallel to storeSearchAlias by index: entry i belongs with alias i.
	 */
	private static String[] storeSearchToken = {
			// 测试
			"YOUR_TEST_TOKEN",
            // UAT-预发
            "YOUR_UAT_TOKEN",
            // 生产
            "YOUR_PROD_L2_TOKEN" };

	/**
	 * Private base aliases that feed the mode-switching getters. Pre-release aliases are built
	 * either by prefixing "UAT_" to the online name or from separate constants such as
	 * SERVICE_NEW_ALIAS_PREONLINE_BOSS.
	 */
	private static final String SERVICE_ALIAS_ONLINE = "VOS-JSF";
	private static final String SERVICE_ALIAS_TEST = "VOS-TEST";
	private static final String SERVICE_NEW_ALIAS_TEST = "TMS-TFC-TEST";
	private static final String SERVICE_NEW_ALIAS_ONLINE = "TMSTFC";
	private static final String SERVICE_ALIAS_TEST_CARTYPE = "VTS-TEST";
	private static final String SERVICE_ALIAS_ONLINE_CARTYPE = "VTS-JSF";
	private static final String MENU_ONLINE_BASIC_ALIAS = "TMSBASIC";
	private static final String MENU_TEST_BASIC_ALIAS = "TMS-BASIC-TEST";
	private static final String SERVICE_ALIAS_ONLINE_PUSH_GIS = "GAIA";
	private static final String SERVICE_ALIAS_TEST_PUSH_GIS = "GAIA-TEST";
	/**
	 * Public, unlike its online partner, and equal to SERVICE_ALIAS_TEST_PUSH_GIS, so the location
	 * and push getters give the same string in develop mode.
	 */
	public static final String JUDGE_LOCATION_ALIAS_TEST = "GAIA-TEST";
	private static final String JUDGE_LOCATION_ALIAS_ONLINE = "GAIA";

	/**
	 * Two pairs of image endpoints: the upload pair is chosen by getImageUpload and the image-path
	 * pair by getNewImageUpload, each on develop mode alone.
	 */
	public static final String UPLOAD_IMAGE_URL_TEST = "http://192.168.157.146:8014/mrd/uploadImage";
	public static final String UPLOAD_IMAGE_URL = "https://files.example/mrd/uploadImage";
	public static final String ON_LINE_IMAGE_URL = "https://api.example/mvc/image/jdaccount/";
	public static final String TEST_IMAGE_URL = "http://192.168.157.146:8018/mvc/image/jdaccount/";

	public static final String QL_BASIC_WS_SERVICE = "com.jd.ql.basic.ws.BasicStoreWS";
	public static final String QL_BASIC_WS_ALIAS_TEST = "basic-ql-jsf";

	public static final String GET_HISTORY_TASK_LIST_BY_DRIVER = "selectTransWorkHistoryByDriver";

	// 新增字典服务的Token 和 alias 和 method 后台方法名

	public static final String SERVICE_NEW_DICT = "com.jd.ql.basic.ws.BasicPrimaryWS";

	public static final String METHOD_NEW_DICT = "getBaseDataDictList";

	/**
	 * Test values for the new dictionary service; the production alias and token sit as literals
	 * inside getNewDictAlias and getNewDictToken, not as constants.
	 */
	public static final String TOKEN_TEST_NEW_DICT = "YOUR_TEST_TOKEN";

	public static final String ALIAS_TEST_NEW_DICT = "basic-ql-jsf";

	/**
	 * Three-way choice with pre-release first. For example, in pre-release the result is "UAT_" +
	 * "VOS-JSF" = "UAT_VOS-JSF"; otherwise develop mode gives "VOS-TEST" and online gives
	 * "VOS-JSF".
	 */
	public static String getAlias() {
		if (CommonBase.isPreOnline()) {
			return "UAT_" + SERVICE_ALIAS_ONLINE;
		} else {
			return CommonBase.isDevelopMode() ? SERVICE_ALIAS_TEST : SERVICE_ALIAS_ONLINE;
		}
	}

	/**
	 * Same shape as getAlias for the newer service family. In pre-release, "UAT_" + "TMSTFC" gives
	 * "UAT_TMSTFC", the same string that SERVICE_NEW_ALIAS_PREONLINE holds.
	 */
	public static String getNewAlias() {
		if (CommonBase.isPreOnline()) {
			return "UAT_" + SERVICE_NEW_ALIAS_ONLINE;
		}else {
			return CommonBase.isDevelopMode() ? SERVICE_NEW_ALIAS_TEST : SERVICE_NEW_ALIAS_ONLINE;
		}
	}

	// 更新车辆经纬度alias
	public static String getUploadCarLoactionAlias() {
		// Reads the delivery-order alias constants declared near the bottom of the class; as
		// compile-time string constants they are usable here before their declaration. There is no
		// pre-release branch, so it gives the same result as getDeliveryOrderAlias outside
		// pre-release.
		return CommonBase.isDevelopMode() ? DELIVERY_ORDER_ALIAS_TEST : DELIVERY_ORDER_ALIAS_ONLINE;
	}

	/**
	 * Returns the same pair of values as getMenuBasicAlias.
	 */
	public static String getBasicQueryAlias() {
		return CommonBase.isDevelopMode() ? MENU_TEST_BASIC_ALIAS : MENU_ONLINE_BASIC_ALIAS;
	}

	// 测试
	private static final String[] TFC_QUERY_ALIAS = { SERVICE_NEW_ALIAS_TEST,
            // Uat
            "UAT-TMSTFC",
            // 线上
            SERVICE_NEW_ALIAS_ONLINE };

	/**
	 * Picks from TFC_QUERY_ALIAS by position: [1] ("UAT-TMSTFC", with a hyphen) in pre-release,
	 * [0] in develop mode, [2] otherwise. Its pre-release value differs from getNewAlias's
	 * "UAT_TMSTFC", which uses an underscore.
	 */
	public static String getTfcQueryAlias() {
		if (CommonBase.isPreOnline()) {
			return TFC_QUERY_ALIAS[1];
		} else {
			return CommonBase.isDevelopMode() ? TFC_QUERY_ALIAS[0] : TFC_QUERY_ALIAS[2];
		}
	}

	public static String getGisLocationAlias() {
		return CommonBase.isDevelopMode() ? JUDGE_LOCATION_ALIAS_TEST : JUDGE_LOCATION_ALIAS_ONLINE;
	}

	/**
	 * In pre-release this returns the BOSS pre-release alias rather than a car-type one, the same
	 * value getDeliveryOrderAlias returns in that mode.
	 */
	public static String getAliasCarType() {
		if (CommonBase.isPreOnline()) {
			return SERVICE_NEW_ALIAS_PREONLINE_BOSS;
		} else {
			return CommonBase.isDevelopMode() ? SERVICE_ALIAS_TEST_CARTYPE : SERVICE_ALIAS_ONLINE_CARTYPE;
		}
	}

	public static String getAliasPush() {
		return CommonBase.isDevelopMode() ? SERVICE_ALIAS_TEST_PUSH_GIS : SERVICE_ALIAS_ONLINE_PUSH_GIS;
	}

	/**
	 * Chooses on develop mode only; there is no pre-release case, so UAT builds receive the
	 * production upload URL.
	 */
	public static String getImageUpload() {
		return CommonBase.isDevelopMode() ? UPLOAD_IMAGE_URL_TEST : UPLOAD_IMAGE_URL;
	}

	// 获取图片上传地址
	public static String getNewImageUpload() {
		return CommonBase.isDevelopMode() ? TEST_IMAGE_URL : ON_LINE_IMAGE_URL;
	}

	/**
	 * <p>
	 * Description: 获取菜单接口别名
	 * </p>
	 * 
	 * @return String
	 */
	public static String getMenuBasicAlias() {
		return CommonBase.isDevelopMode() ? MENU_TEST_BASIC_ALIAS : MENU_ONLINE_BASIC_ALIAS;
	}

	/**
	 * <p>
	 * Description: 获取可配置接口别名
	 * </p>
	 * 
	 * @return String
	 */
	public static String getAppconfAlias() {
		// Reads APPCONF_ALIA by fixed index, so the array must keep the develop entry first and
		// the online entry second.
		return CommonBase.isDevelopMode() ? APPCONF_ALIA[0] : APPCONF_ALIA[1];
	}

	/**
	 * <p>
	 * Description: 获取basic接口别名
	 * </p>
	 * 
	 * @return String
	 */
	public static String getQlBaseAlias() {
		return CommonBase.isDevelopMode() ? QL_BASIC_WS_ALIAS_TEST : QL_BASIC_WS_ALIAS_TEST;
	}

	/**
	 * Index 0 in develop mode, otherwise index 2. isPreOnline is not consulted, so pre-release
	 * builds receive the production entry.
	 */
	public static String getStoreSearchAlias() {
		return CommonBase.isDevelopMode() ? storeSearchAlias[0] : storeSearchAlias[2];
	}

	/**
	 * Uses the same index rule as getStoreSearchAlias, so alias and token stay paired as long as
	 * the two arrays keep matching order.
	 */
	public static String getStoreSearchToken() {
		return CommonBase.isDevelopMode() ? storeSearchToken[0] : storeSearchToken[2];
	}

	// 获取新字典接口的alias 和token
	public static String getNewDictAlias() {
		// The production alias and token are literals here and are not stored in storeSearchAlias
		// or storeSearchToken, so changing those arrays does not affect the dictionary service.
		return CommonBase.isDevelopMode() ? ALIAS_TEST_NEW_DICT : "basic_pro_L1";
	}

	public static String getNewDictToken() {
		return CommonBase.isDevelopMode() ? TOKEN_TEST_NEW_DICT : "YOUR_PROD_L1_TOKEN";
	}

	public static final String JUDGE_LOCATION_SERVICE = "com.jd.gaia.ws.GisLocationWS";

	public static final String JUDGE_LOCATION_ISIN_AREA = "judgeLocationIsInArea";

	// 区分是否在某个区域 调用方法jadgeCoordFence
	public static final String JUDGE_COORD_FENCE = "judgeCoordFence";

	public static final String PUSH_VEHICLE_GIS_TRACK_SERVICE = "com.jd.gaia.ws.VehicleMonitorWS";

	public static final String PUSH_VEHICLE_GIS_TRACK_METHOD = "pushVehicleGisTrackBatch";

	public static final String GETTO_CONFIRM_CHANGECARITEM = "getToConfirmChangeCarItem";

	public static final String DO_APPLY_CHANGE_CAR = "doApplyChangeCar";

	public static final String DO_CHANGECARANDSCAN = "doChangeCarAndScan";

	public static final String CANCEL_APPLY = "cancelApply";

	/** 获取异常原因和处理方式列表方法名称 */
	public static final String GET_EXCEPTION_REASON_LIST_METHOD = "getDictList";

	/** 获取异常原因和处理方式列表服务 */
	public static final String GET_EXCEPTION_REASON_LIST_SERVICE = "com.jd.tms.basic.ws.BasicQueryWS";

	/**
	 * Reads ABNORMAL_REGIST_* constants declared further down; both equal the basic-query aliases,
	 * so this returns the same strings as getBasicQueryAlias.
	 */
	public static String getAbnormalRegistAlias() {
		return CommonBase.isDevelopMode() ? ABNORMAL_REGIST_ALIAS_TEST : ABNORMAL_REGIST_ALIAS_ONLINE;
	}

	public static final String METHOD_GET_TRANSWORD_DETAIL = "getTransWorkBillCostsDetailByCode";

	// 获取任务列表
	public static final String METHOD_SELECT_TRANSWORK = "selectTransWorkHistoryByDriver";

	/**
	 * 基础数据异常方法名
	 */
	public static final String COMMIT_ABNORMAL_INFO = "doDeliveryAbnormal";

	public static final String METHOD_CHECK_TRANSWORKEND = "checkTransWorkEnd";

	public static final String DO_FINISH_VEHICLE_JOB = "doFinishVehicleJob";

	public static final String DO_ROLL_BACK_VEHICLE_JOB = "doRollbackVehicleJob";

	/**
	 * Pre-release aliases read by the getters above; SERVICE_NEW_ALIAS_PREONLINE_BOSS serves both
	 * getAliasCarType and getDeliveryOrderAlias.
	 */
	private static final String SERVICE_NEW_ALIAS_PREONLINE = "UAT_TMSTFC";

	private static final String SERVICE_NEW_ALIAS_PREONLINE_BOSS = "UAT_TMSBOSS";

	/** 提交数据异常方法名 */
	public static final String COMMIT_EXCEPTION_METHOD = "doTransWorkAbnormal";

	public static final String VERIFY_SEND_TRUCKS_CODES = "verifySendTruckJobCodes";
	// 获取任务详情方法
	public static final String GET_TASK_ONGOING_DETAIL_METHOD = "queryTransWorkDetailByDriver";

	public static final String CHECK_SCHEDULING_ORDER_INFO_METHOD = "verifyOrderBeforeSchedule";

	public static final String GET_SKU_BY_TRANSBILLCODE_METHOD = "getSkuByTransbillCodeObj";
	/**
	 * Same method name as GET_HISTORY_TASK_LIST_BY_DRIVER, METHOD_SELECT_TRANSWORK and
	 * GET_EXCEPTION_LIST_METHOD; each is a separate constant, so editing one leaves the others
	 * unchanged.
	 */
	public static final String GET_TASK_LIST_HISTORY_BY_DRIVER = "selectTransWorkHistoryByDriver";
	public static final String GET_TASK_LIST_BY_PLATE_NUMBR = "selectTransWorkSimpleDtoByPage";

	public static final String GET_ACCEPT_TRANSWORKITEMTRANSFER_BY_DRIVERCODE = "getAcceptTransWorkItemTransferByDriverCode";
	public static final String GET_VALIDTRANSBOOKBILL_BYWORKITEMCODE = "getValidTransBookBillByWorkItemCode";

	// (B网)------------------------------------------------------
	/** 配置列表服务 */
	public static final String GET_CONFIG_LIST_METHOD = "getConfList";

	/** 字典服务 */
	public static final String GET_DICT_INFO_METHOD = "getDictList";

	/**
	 * 运力资源服务
	 */
	public static final String GET_TRANSPORT_RESOURCE = "getTransportResourceByTransCode";

	/**
	 * Plain numeric settings with no unit or range given here; the code that reads them decides
	 * their meaning.
	 */
	public static final int GET_SWEEP_NUMBER = 2;

	public static final String COMMIT_DRIVER_INSPECT = "doDeliveryReceive";

	public static final String DOSENDCAR_METHOD_NEW = "sendTruckJob";

	/**
	 * Mutable static state shared by everything that uses this class, not per-instance; a value
	 * written by one screen remains visible to the next until it is overwritten.
	 */
	public static int carNoTitleIndex;

	/**
	 * 识别车牌号
	 */
	public static String carNo = "";

	/** 货品检验服务 */
	public static final String service_productCenterService = "com.jd.open.sp.lpc.service.ProductCenterService";

	/** 根据单号获取零担单发货请求参数 */
	public static final String method_getRequestParamterForStorage = "getRequestParamterForStorage";

	/** 检验货品规则 */
	public static final String method_queryFunctionItemRule = "queryFunctionItemRule";

	public static final String method_checkReceiveInfoAndAddGoods = "checkReceiveInfoAndAddGoods";

	/**
	 * Switches the product-center alias on develop mode only, with no pre-release branch.
	 */
	public static String getProductCenterServiceAlias() {
		return CommonBase.isDevelopMode() ? "open-lpc-test" : "open-lpc";
	}

	/**
	 * Returns the same key in both modes, so the mode does not affect the result.
	 */
	public static String getProductCenterServiceParamKey() {
		return CommonBase.isDevelopMode() ? "temporaryStorageGuaranteeValue" : "temporaryStorageGuaranteeValue";
	}

	public static final String ABNORMAL_REGIST_DICT_INTERFACE = "com.jd.tms.basic.ws.BasicQueryWS";
	private static final String ABNORMAL_REGIST_ALIAS_ONLINE = "TMSBASIC";
	public static final String ABNORMAL_REGIST_ALIAS_TEST = "TMS-BASIC-TEST";
	public static final String QUERY_ACCEPT_OR_NOTACCEPT = "queryAcceptOrNotAccept";

	/**
	 * Older send-car method name; DOSENDCAR_METHOD_NEW and DO_SEND_CAR_METHOD hold other send-car
	 * names.
	 */
	public static final String DOSENDCAR_METHOD = "doSendCarAndBatch";

	public static final String METHOD_DO_TRANSWORK_COSTS = "doTransWorkCosts";

	/* b2b选单及回单 */
	public static final String B2B_SELECT_JOB_SERVICE = "com.jd.tms.boss.ws.BossSelectWS";
	public static final String B2B_RECEIVE_JOB_SERVICE = "com.jd.tms.boss.ws.BossReceiveWS";

	public static final String B2B_METHOD_SELECTRECEIVEJOBBYPAGE = "selectReceiveJobByPage";
	public static final String B2B_METHOD_GETRECEIVEJOBBYRECEIVEJOBCODE = "getReceiveJobByReceiveJobCodeObj";
	public static final String B2B_METHOD_GETRECEIVEPRINTINFO = "getReceivePrintInfo";

	public static final String B2B_METHOD_DOSIGNRECEIVEJOB = "doSignReceiveJob";

	public static final String B2B_METHOD_DOREJECTRECEIVEJOB = "doRejectReceiveJob";

	public static final String B2B_METHOD_DOCOMPLETERECEIVEJOBNEW = "doCompleteReceiveJobNew";

	public static final String B2B_METHOD_GETSKUBYTRANSBILLCODE = "getSkuByTransbillCodeObj";

	public static final String B2B_METHOD_GETRECEIVETRANSBILL = "getReceiveTransbillObj";

	public static final String B2B_METHOD_GETRECEIVETRANSBILLDETAILSBYRECEIVEJOBCODE = "getReceiveTransbillDetailsByReceiveJobCodeObj";

	public static final String B2B_METHOD_GETPRINTFACEBILLBYTRANSBILLCODE = "getPrintFaceBillByTransbillCodeObj";

	public static final String DO_COMPLETE_RECEIVE_TRANSBILL = "doCompleteReceiveTransbill";

	/* boss收付款接口 */
	public static final String B2B_BOSS_QUERY_SERVICE = "com.jd.tms.boss.ws.BossQueryWS";
	public static final String B2B_BOSS_PAY_SERVICE = "com.jd.tms.boss.ws.BossPayWS";
	/**
	 * Holds the same interface name as B2B_BOSS_PAY_SERVICE.
	 */
	public static final String B2B_QUERY_CASH_PAY_SERVICE = "com.jd.tms.boss.ws.BossPayWS";

	public static final String B2B_METHOD_GET_FREIGHT_DETAIL_BY_PARAM = "getFreightDetailByParam";
	public static final String B2B_METHOD_CREATE_PAY_QR_CODE = "createPayQrCode";
	public static final String B2B_METHOD_SEND_VERIFICATION_CODE = "sendVerificationCode";
	public static final String B2B_METHOD_CHECK_VERIFICATION_CODE = "checkVerifyCode";
	public static final String B2B_METHOD_QUERY_CASH_PAY_INFO = "queryCashPayInfo";
	public static final String B2B_METHOD_QUERY_QR_PAY_RESULT = "queryQrPayResult";
	public static final String B2B_METHOD_PAYMENT_CONFIRM = "paymentConfirm";

	public static final String CD_METHOD_SELECTDELIVERYJOBBYPAGE = "selectDeliveryJobByPage";
	public static final String CD_METHOD_GETDELIVERYJOBDETAIL = "getDeliveryJobDetail";
	public static final String CD_METHOD_GETDELIVERYTRANSBILLDETAIL = "getDeliveryTransbillDetail";
	public static final String CD_METHOD_CHECKDELIVERYCODE = "checkDeliveryCode";
	public static final String CD_METHOD_CREATEDELIVERYJOB = "createDeliveryJob";
	public static final String CD_METHOD_CHECKFORDELIVERYRECEIVE = "checkForDeliveryReceive";
	public static final String CD_METHOD_CANCELDELIVERYJOB = "cancelDeliveryJob";
	public static final String CD_METHOD_BEGINDELIVERYJOB = "beginDeliveryJob";
	public static final String CD_METHOD_LOADTRANSBILLFORDELIVERYJOB = "loadTransbillForDeliveryJob";
	public static final String CD_METHOD_UNLOADTRANSBILLFORDELIVERYJOB = "unloadTransbillForDeliveryJob";
	public static final String CD_METHOD_ENDDELIVERYJOB = "endDeliveryJob";
	public static final String CD_METHOD_DODELIVERYSIGN = "doDeliverySign";
	public static final String CD_METHOD_DOBATCHSIGN = "doBatchDeliverySign";
	public static final String CD_METHOD_DODELIVERYREJECT = "doDeliveryReject";
	public static final String CD_METHOD_DOREJECTPART = "doDeliveryRejectPart";
	public static final String CD_METHOD_DODELIVERYRETRY = "doDeliveryRetry";
	public static final String CD_METHOD_DOINVALID = "doInvalidReceiveTransbill";
	public static final String CD_METHOD_DOREPICK = "doRepickReceiveTransbill";
	public static final String CD_METHOD_DOTERMINAL = "doTerminateReceiveTransbill";

	/** 获取boss接口 */
	public static final String B2B_GET_TRANSBILL_DETAIL_METHOD = "getDeliveryReceiptByTransbillCodeObj";
	/** 根据运单号查询运单下面的所有包裹 */
	public static final String B2B_GET_PACKAGE_DETAIL_METHOD = "getPackageDetailInfoByCode";

	/* 新字典服务 */
	public static final String DICTLIST_SERVICE = "com.jd.etms.vts.ws.VtsQueryWS";
	/* 获取全部键值对 */
	public static final String DICTLIST_SERVICE_METHOD = "getDictList";

	// 小哥端调度中心
	public static final String DRIVERSIGN_SERVICE = "com.jd.etms.vos.ws.VosBusinessWS";

	/**
	 * DODRIVERSIGN_METHOD and DO_DRIVER_SIGN hold the same string under two names.
	 */
	public static final String DODRIVERSIGN_METHOD = "doDriverSign";

	public static final String DO_DRIVER_SIGN = "doDriverSign";

	/**
	 * 车线任务接口
	 */
	public static final String CARARRIVAL_SERVICE = "com.jd.etms.vos.ws.VosQueryWS";

	/* 车辆到达 */
	public static final String CARARRIVAL_METHOD = "doArriveCar";

	/* 获取车辆到达任务列表 */
	public static final String CARARRIVALLIST_METHOD = "getCarriageJobPageByDriver";

	/**
	 * 车次计划接口
	 */
	public static final String CARRIAGEPLAN_SERVICE = "com.jd.etms.vos.ws.VosQueryWS";

	/* 车次任务列表 */
	public static final String CARRIAGEPLAN_LIST_METHOD = "queryCarriagePlanPage";

	/* 车次任务详情 */
	public static final String CARRIAGEPLAN_DETAIL_METHOD = "getOneCarriagePlanDetails";

	/* 车次运单列表 */
	public static final String CARRIAGEPLAN_BILL_DETAIL_METHOD = "getOneOrderBillDetails";

	/**
	 * 获取时当前时间的任务列表
	 */
	public static final String QUERY_ONGOING_TRANSWORK_ITEM_BY_DRIVERCODE = "queryOngoingTransWorkItemByDriverCode";

	/**
	 * 获取任务详情--方法
	 */
	public static final String GET_WORK_ITEM_DETAIL_BY_ITEM_CODE = "getWorkItemDetailByItemCode";

	/**
	 * Sibling of GET_TASK_DETAIL_METHOD, which also takes the driver; the two name different
	 * remote methods.
	 */
	public static final String QUERY_TRANS_WORK_DETAIL_BY_CODE = "queryTransWorkDetailByCode";

	/**
	 * 实时获取任务接口
	 */
	public static final String GET_TASK_DETAIL_METHOD = "queryTransWorkDetailByCodeAndDriver";

	/**
	 * Fully qualified interface names; the getters above supply the environment-specific aliases.
	 */
	public static final String GET_TASK_SERVICE = "com.jd.tms.tfc.ws.TfcSelectWS";

	public static final String COMMIT_EXCEPTION_SERVICE = "com.jd.tms.tfc.ws.TfcTransWorkWS";

	public static final String GET_EXCEPTION_LIST_METHOD = "selectTransWorkHistoryByDriver";

	public static final String GET_EXCEPRION_DETAIL_METHOD = "getTransWorkBillAbnormalDetailByCode";

	public static final String GET_EXCEPTION_SERVICE = "com.jd.tms.tfc.ws.TfcQueryWS";

	public static final String IN_NODE_AREA = "inNodeArea";

	public static final String GET_ADDRESS_LOCATION = "getAddressLocation";

	/**
	 * These repeat the CD_METHOD_* values for retry, sign and reject under a second set of names.
	 */
	public static final String DELIVERY_RETRY_METHOD = "doDeliveryRetry";
	public static final String DELIVERY_SIGN_METHOD = "doDeliverySign";
	public static final String DELIVERY_REJECT_METHOD = "doDeliveryReject";
	public static final String DELIVERY_CONSULT_METHOD = "doDeliveryConsult";
	public static final String DO_DELIVERY_RECEIPT_METHOD = "doDeliveryReceipt";
	public static final String DO_PACKAGE_RECEIPT_METHOD = "doPackageReceipt";

	public static final String QUERY_CARRIAGE_VEHICLE_JOB_PAGE = "queryCarriageVehicleJobPage";
	public static final String GET_CARRIAGE_VEHICLE_JOB_BY_JOB_CODE = "getCarriageVehicleJobByJobCode";
	public static final String GET_ONGOING_CARRIAGE_VEHICLE_JOB_BY_PIN = "getOngoingCarriageVehicleJobByPin";
	public static final String GET_CARRIAGE_VEHICLE_DETAIL_BY_CODE = "getCarriageVehicleDetailByCode";
	public static final String DO_ARRIVE_CAR_METHOD = "doArriveCar";
	public static final String DO_START_VEHICLE_JOB = "doStartVehicleJob";
	public static final String GET_CARGO_SCAN_STATISTICS = "getCargoScanStatistics";
	public static final String DO_CAR_LOAD_SCAN = "doCarLoadScan";
	public static final String DO_CAR_LOAD_COMPLETE = "doCarLoadComplete";
	public static final String DO_CAR_UNLOAD_SCAN = "doCarUnloadScan";
	public static final String DO_CAR_UNLOAD_COMPLETE = "doCarUnloadComplete";
	public static final String DO_SAVE_WORK_ITEM_DETAIL_BILL_COUNT = "doSaveWorkItemDetailBillCount";
	public static final String DO_SEND_CAR_CARRIAGE_PLAN = "doSendCarByCarriagePlan";
	public static final String DO_SEND_CAR_METHOD = "doSendCar";
	public static final String ROLL_BACK_CARRIAGE_PLAN = "rollBackCarriagePlan";
	public static final String SCAN_FINISH = "scanFinish";

	// 发车、到车成功后的广播 action
	public static final String SEND_CAR_ACTION = "com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.send.ok";
	/**
	 * Action strings for the send and arrive broadcasts; sender and receiver must use identical
	 * strings or the broadcast is not delivered.
	 */
	public static final String ARRIVE_CAR_ACTION = "com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.arrive.ok";

	public static final String GET_NODE_BY_NODE_CODE = "getNodeByNodeCode";
	public static final String COMMIT_SCHEDULING_METHOD = "doSpotDispatch";
	public static final String CARRIER_QUERY_WS = "com.jd.tms.basic.ws.CarrierQueryWS";
	public static final String GET_VEHICLE_NUMBER_BY_CARRIER_USER_CODE_SERVICE = "com.jd.tms.boss.ws.BossQueryWS";
	public static final String GET_VEHICLE_NUMBER_BY_CARRIER_USER_CODE_METHOD = "getVehicleNumberByCarrierUserCode";
	// 回收箱号信息
	public static final String RECYCLINGBOXLIST_METHOD = "getRecyclingBoxList";
	// 提交回收箱信息
	public static final String DODRIVERRECYCLEBOXLIST_METHOD = "doDriverRecycleBoxList";
	// 获取回收箱面单信息
	public static final String GETRECYCLINGBOXFACEINFO_METHOD = "getRecyclingBoxFaceInfo";
	/**
	 * Numeric constant with no further meaning defined in this class.
	 */
	public static final int GETPICS_FROM_ALBUM = 0;
	// 根据站点查询站点集合
	public static final String GETBASESTOREBYPAGE_METHOD = "getBaseStoreByPage";
	public static final String DELIVERY_ORDER_INTERFACE = "com.jd.tms.boss.ws.BossDeliveryWS";
	// 开始运输
	public static final String BEGIN_TRANSWORK = "beginTransWork";
	// 结束运输
	public static final String FINISH_TRANSWORK = "endTransWork";
	// 批量接受或拒绝
	public static final String BATCH_ACCEPTORREFUSE = "batchAcceptOrRefuse";

	public static final String SET_LOGIN_LOG_METHOD = "setLoginLog";

	/**
	 * Fixed page size of 10 items per request.
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * Same three-way pattern as getAlias: pre-release first ("UAT_TMSBOSS"), then "TMS-BOSS-TEST"
	 * in develop mode, else "TMSBOSS".
	 */
	public static String getDeliveryOrderAlias() {
		if (CommonBase.isPreOnline()) {
			return SERVICE_NEW_ALIAS_PREONLINE_BOSS;
		} else {
			return CommonBase.isDevelopMode() ? DELIVERY_ORDER_ALIAS_TEST : DELIVERY_ORDER_ALIAS_ONLINE;
		}
	}

	/**
	 * Private aliases read by getDeliveryOrderAlias and getUploadCarLoactionAlias.
	 */
	private static final String DELIVERY_ORDER_ALIAS_ONLINE = "TMSBOSS";
	private static final String DELIVERY_ORDER_ALIAS_TEST = "TMS-BOSS-TEST";

	/**
	 * Same value as QL_BASIC_WS_ALIAS_TEST, which getQlBaseAlias returns.
	 */
	public static final String QL_BASIC_WS_ALIAS_ONLINE = "basic-ql-jsf";
	/**
	 * Success codes for two other response kinds: 200 for one and 0 for the gateway. Compare each
	 * response only with its own code.
	 */
	public static final int RESPONSE_SUCCESS_CODE = 200;
	public static final int WG_RESPONSE_SUCCESS_CODE = 0;

	public static final String GET_TRANSWORK_ITEM_DETAIL = "getTransWorkItemAndExtendByItemCode";
	// 开启线程时时定位
	public static final long LOACTION_TIME = 30000;
	/**
	 * Two interval lengths, the first three times the second (30000 and 10000); the unit is set by
	 * the code that uses them.
	 */
	public static final long LOACTION_TIME_II = 10000;

	/**
	 * Builds a new list on every call, so callers can change it without affecting later calls. It
	 * holds 17 entries; each has the same app id, is open and usable, and has an index equal to
	 * its position in the list (0 through 16).
	 */
	public static List<MenuBean> getMenuToDeliveryFleet() {
		List<MenuBean> list = new ArrayList<>();
		MenuBean bean = new MenuBean();
		// Menu labels are written as Unicode escapes. Each entry's label, drawable and index go
		// together, so reordering entries means updating their indices as well.
		bean.setMenu_name("\u83b7\u53d6\u4efb\u52a1");
		bean.setImgBg(R.drawable.delivery_getmission);
		bean.setOpen(true);
		bean.setCanUse(true);
		bean.setAppId("jdhelp_00009");
		bean.setIndex(0);
		list.add(bean);
		MenuBean bean1 = new MenuBean();
		bean1.setMenu_name("\u6b63\u5728\u8fdb\u884c");
		bean1.setImgBg(R.drawable.delivery_taskdoing);
		bean1.setAppId("jdhelp_00009");
		bean1.setIndex(1);
		bean1.setOpen(true);
		bean1.setCanUse(true);
		list.add(bean1);
		MenuBean bean2 = new MenuBean();
		bean2.setMenu_name("\u5f02\u5e38\u7ba1\u7406");
		bean2.setImgBg(R.drawable.delivery_abnormal_manage);
		bean2.setAppId("jdhelp_00009");
		bean2.setIndex(2);
		bean2.setOpen(true);
		bean2.setCanUse(true);
		list.add(bean2);
		MenuBean bean3 = new MenuBean();
		bean3.setMenu_name("\u5386\u53f2\u4efb\u52a1");
		bean3.setImgBg(R.drawable.delivery_history_mission_icon);
		bean3.setAppId("jdhelp_00009");
		bean3.setIndex(3);
		bean3.setOpen(true);
		bean3.setCanUse(true);
		list.add(bean3);
		MenuBean bean4 = new MenuBean();
		bean4.setMenu_name("\u8f66\u6b21\u4efb\u52a1");
		bean4.setImgBg(R.drawable.delivery_task_vehicle_icon);
		bean4.setAppId("jdhelp_00009");
		bean4.setIndex(4);
		bean4.setOpen(true);
		bean4.setCanUse(true);
		list.add(bean4);
		MenuBean bean5 = new MenuBean();
		bean5.setMenu_name("\u57ce\u8fd0\u63fd\u6536");
		bean5.setImgBg(R.drawable.fleet_b2b_receive_icon);
		bean5.setAppId("jdhelp_00009");
		bean5.setIndex(5);
		bean5.setOpen(true);
		bean5.setCanUse(true);
		list.add(bean5);
		MenuBean bean6 = new MenuBean();
		bean6.setMenu_name("\u57ce\u8fd0\u914d\u9001");
		bean6.setImgBg(R.drawable.fleet_carriage_plan_icon);
		bean6.setAppId("jdhelp_00009");
		bean6.setIndex(6);
		bean6.setOpen(true);
		bean6.setCanUse(true);
		list.add(bean6);
		MenuBean bean7 = new MenuBean();
		bean7.setMenu_name("\u53f8\u673a\u6d3e\u9001");
		bean7.setImgBg(R.drawable.delivery_task_tc_send);
		bean7.setAppId("jdhelp_00009");
		bean7.setIndex(7);
		bean7.setOpen(true);
		bean7.setCanUse(true);
		list.add(bean7);
		MenuBean bean8 = new MenuBean();
		bean8.setMenu_name("\u53f8\u673a\u7b7e\u5230");
		bean8.setImgBg(R.drawable.delivery_signatdriver_icon);
		bean8.setOpen(true);
		bean8.setCanUse(true);
		bean8.setAppId("jdhelp_00009");
		bean8.setIndex(8);
		list.add(bean8);
		MenuBean bean9 = new MenuBean();
		bean9.setMenu_name("\u53d1\u8f66");
		bean9.setImgBg(R.drawable.fleet_startcar_icon);
		bean9.setAppId("jdhelp_00009");
		bean9.setIndex(9);
		bean9.setOpen(true);
		bean9.setCanUse(true);
		list.add(bean9);
		MenuBean bean10 = new MenuBean();
		bean10.setMenu_name("\u5230\u8f66");
		bean10.setImgBg(R.drawable.fleet_arrivecar_icon);
		bean10.setAppId("jdhelp_00009");
		bean10.setIndex(10);
		bean10.setOpen(true);
		bean10.setCanUse(true);
		list.add(bean10);
		MenuBean bean11 = new MenuBean();
		bean11.setMenu_name("\u6362\u8f66\u53d1\u8d77");
		bean11.setImgBg(R.drawable.transfer_apply);
		bean11.setAppId("jdhelp_00009");
		bean11.setIndex(11);
		bean11.setOpen(true);
		bean11.setCanUse(true);
		list.add(bean11);
		MenuBean bean12 = new MenuBean();
		bean12.setMenu_name("\u6362\u8f66\u63a5\u6536");
		bean12.setImgBg(R.drawable.transfer_receive);
		bean12.setOpen(true);
		bean12.setCanUse(true);
		bean12.setAppId("jdhelp_00009");
		bean12.setIndex(12);
		list.add(bean12);
		MenuBean bean13 = new MenuBean();
		bean13.setMenu_name("\u6e05\u6d41\u7bb1\u56de\u6536");
		bean13.setImgBg(R.drawable.fleet_recycling_icon);
		bean13.setAppId("jdhelp_00009");
		bean13.setIndex(13);
		bean13.setOpen(true);
		bean13.setCanUse(true);
		list.add(bean13);
		MenuBean bean14 = new MenuBean();
		bean14.setMenu_name("\u59d4\u6258\u4e66\u7b7e\u6536");
		bean14.setImgBg(R.drawable.delivery_blockchain);
		bean14.setOpen(true);
		bean14.setCanUse(true);
		bean14.setAppId("jdhelp_00009");
		bean14.setIndex(14);
		list.add(bean14);
		MenuBean bean15 = new MenuBean();
		bean15.setMenu_name("\u5750\u6807\u91c7\u96c6");
		bean15.setImgBg(R.drawable.delivery_location_collect_icon);
		bean15.setAppId("jdhelp_00009");
		bean15.setIndex(15);
		bean15.setOpen(true);
		bean15.setCanUse(true);
		list.add(bean15);
		MenuBean bean16 = new MenuBean();
		bean16.setMenu_name("\u884c\u8f66\u65e5\u5fd7");
		bean16.setImgBg(R.drawable.fleet_driving_log_icon);
		bean16.setAppId("jdhelp_00009");
		bean16.setIndex(16);
		bean16.setOpen(true);
		bean16.setCanUse(true);
		list.add(bean16);
		// The list is returned as built; nothing here filters out entries, even though each entry
		// has open and usable flags.
		return list;
	}

	// 待上传的车辆轨迹点，以 JSON 存于本地
	public static void setLocation(List<VehicleGisTrackDto> list) {
		// Serialises the whole list to JSON and replaces the "uploadGis" value; nothing is merged,
		// so to add points a caller reads with getUploadGis, appends, and writes back. commit()
		// writes synchronously and its boolean result is ignored.
		CommonBase.getSharedPreferences().edit().putString("uploadGis", MyJSONUtil.toJSONString(list)).commit();
	}

	public static List<VehicleGisTrackDto> getUploadGis() {
		// Reads the "uploadGis" value written by setLocation. An absent key falls back to the JSON
		// text "[]", so a first read parses an empty array instead of a missing value.
		return MyJSONUtil.parseArray(CommonBase.getSharedPreferences().getString("uploadGis", "[]"),
				VehicleGisTrackDto.class);
	}

	public static void setTempLocation(List<VehicleGisTrackDto> list) {
		// Same pattern as setLocation under a separate key, "tempUploadGis", so the temporary list
		// and the upload list never overwrite each other.
		CommonBase.getSharedPreferences().edit().putString("tempUploadGis", MyJSONUtil.toJSONString(list)).commit();
	}

	public static List<VehicleGisTrackDto> getTempUploadGis() {
		// Counterpart of setTempLocation: parses "tempUploadGis", with "[]" as the default when
		// nothing has been stored.
		return MyJSONUtil.parseArray(CommonBase.getSharedPreferences().getString("tempUploadGis", "[]"),
				VehicleGisTrackDto.class);
	}

}
