/*
 * Holds the gateway addresses, the service and method names, and the per-environment resource
 * aliases used to build requests, plus getters that choose an alias from the CommonBase build
 * flags. Each getter checks pre-online first, then develop mode, and falls back to the online
 * entry, so every alias array must keep the same index order.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class TripartiteConstant {

    //resultCode 成功
    public static final int RESPONSE_SUCCESS_CODE = 200;

    public static final int DELIVERYFLEET_RESPONSE_SUCCESS_CODE = 1;

    /*************************接口地址*******************************/

    //mrd网关地址
    public static final String MRD_WG_URL_TEST = "http://192.168.157.146:8018/mvc/accountHttpGWP";
    public static final String MRD_WG_URL_ONLINE = "https://gateway.example/mvc/accountHttpGWP";

    /**
     * Index 0 serves develop mode, 1 the default online case and 2 pre-online, matching the
     * getters; adding an environment means a new entry in every array and a new branch in every
     * getter.
     */
    public static final String[] ALIAS_CHARGING ={"TMS-TFC-TEST","TMSTFC","UAT_TMSTFC"};
    /**
     * Holds the same three entries as ALIAS_RFQTRANSITWS, so getSingleBiddingAlias and
     * cancelQuotePriceAlias return the same alias in every mode.
     */
    public static final String[] ALIAS_SINGLEBIDDING ={"TMS-RFQ-TEST","TMSRFQ","UAT_TMSRFQ"};
    public static final String[] ALIAS_LONGBIDDING ={"TMS-BID-TEST","TMSBID","UAT_TMSBID"};

    /**
     * Used by the two paged settlement list queries; the detail queries use the query service and
     * the write calls use the business service.
     */
    public static final String SERVICE_CHARGING_SERVICE = "com.jd.tms.tfc.ws.TfcSelectWS";
    public static final String SERVICE_TFC_QUERY_SERVICE = "com.jd.tms.tfc.ws.TfcQueryWS";
    public static final String SERVICE_TFC_BUSINESS_WS = "com.jd.tms.tfc.ws.TfcBusinessWS";

    /**
     * Each settlement method name is sent both as the method field and as the request tag, so
     * renaming one constant changes both.
     */
    public static final String METHOD_GET_SIMPLE_TRANS_CHARGING_BILLS="getSimpleTransChargingBills";
    public static final String METHOD_GET_SIMPLE_TRANS_FEE_BILLS="getSimpleTransFeeBills";
    public static final String METHOD_GET_FEE_BILL_DETAIL="getFeeBillDetail";
    public static final String METHOD_GET_TRANS_CHARGING_DETAIL="getTransChargingDetail";
    public static final String METHOD_SUBMIT_ADJUSTED_TRANS_DATA="submitAdjustedTransData";
    public static final String METHOD_CONFIRM_FEE_WITH_FINANCE="confirmFeeWithFinance";


    /*************************资源别名*******************************/


    //别名顺序：测试、线上、预发
    public static final String[] ALIAS_RFQTRANSITWS ={"TMS-RFQ-TEST","TMSRFQ","UAT_TMSRFQ"};

    /**
     * Same test, online, pre-online index order as the other alias arrays; read by
     * dataQueryWSAlias.
     */
    public static final String[] ALIAS_DATAQUERYWS ={"TMS-DATA-TEST","TMSDATA","UAT_TMSDATA"};

    //服务名称
    public static final String RFQTRANSITWS_SERVICE = "com.jd.tms.rfq.ws.RfqTransitWS";

    public static final String BIDQUERYWS_SERVICE="com.jd.tms.bid.ws.BidQueryWS";
    
    public static final String DATAQUERYWS_SERVICE = "com.jd.tms.data.ws.DataQueryWS";

    public static final String BIDACCESSWS_SERVICE = "com.jd.tms.bid.ws.BidAccessWS";

    public static final String BIDDING_LONG_SERVICE = "com.jd.tms.bid.ws.BidSelectWS";

    public static final String BIDDING_SERVICE = "com.jd.tms.rfq.ws.RfqSelectWS";

    public static final String ECPQUERYWS_SERVICE = "com.jd.tms.rfq.ws.RfqQueryWS";

    public static final String ECPTRANSITWS_SERVICE = "com.jd.tms.rfq.ws.RfqTransitWS";

    //调用服务名称
    public static final String GETFASTBIDQUOTEBILLBYJDCOUNT_METHOD="getFastBidQuoteBillByJdCount";
    //报价方竞价中心
    public static final String SELECTFASTBIDANDQUOTEBILLBYPAGE_METHOD="selectFastBidAndQuoteBillByPageNew";
    //承运商竞价中心
    public static final String SELECTFASTBIDBILLDTOBYJDCOUNT_METHOD="selectFastBidBillDtoByJdCount";
    //获取竞价明细（发货方维度）
    public static final String GETFASTBIDBILLDTOBYPRIMARYKEY_METHOD="getFastBidBillDtoByPrimaryKey";
    public static final String SELECTTRANSITJOBBILLBYPAGE_METHOD="selectTransitJobBillByPage";
    //长单竞价操作（承运商竞价成功、报价方投标、报价方修改投标价、报价方撤销投标价）
    public static final String DOSAVEQUOTE_METHOD="doSaveQuoteBill";
    //获取短单详情
    public static final String GETTRANSITJOBANDAPPLYINFODTOBYCODE_METHOD="getTransitJobAndApplyInfoDtoByCode";
    //短单竞价操作（申请）
    public static final String APPLYTRANSITJOB_METHOD="applyTransitJob";

    //竞价撤销
    public static final String CANCELFASTBIDQUOTEBILL_METHOD="cancelFastBidQuoteBill";

    //申请撤销
    public static final String CANCELQUOTEPRICE_METHOD="cancelQuotePrice";

    //统计承运商在途单据
    public static final String GETDOINGCOUNTBYDRIVERCODE_METHOD="getDoingCountByDriverCode";

    //驳回投标单
    public static final String DOSAVEDISCUSS_METHOD="doSaveDiscuss";
    //提交改价
    public static final String SUBMITDISCUSSPRICE_METHOD="submitDiscussPrice";

    /**
     * Pre-online is tested before develop mode, so a build with both flags set gets index 2, and a
     * build with neither flag gets index 1.
     */
    public static String getChargingAlias(){
        if (CommonBase.isPreOnline()) {
            return ALIAS_CHARGING[2];
        } else if (CommonBase.isDevelopMode()) {
            return ALIAS_CHARGING[0];
        } else {
            return ALIAS_CHARGING[1];
        }
    }
    //长单竞价--别名
    public static String getLongBiddingAlias(){
        if(CommonBase.isPreOnline()){
            return ALIAS_LONGBIDDING[2];
        }else if(CommonBase.isDevelopMode()){
            return ALIAS_LONGBIDDING[0];
        }else{
            return ALIAS_LONGBIDDING[1];
        }
    }
    /**
     * Reads ALIAS_RFQTRANSITWS with the same branch order as the other getters.
     */
    public static String cancelQuotePriceAlias(){
        if(CommonBase.isPreOnline()){
            return ALIAS_RFQTRANSITWS[2];
        }else if(CommonBase.isDevelopMode()){
            return ALIAS_RFQTRANSITWS[0];
        }else{
            return ALIAS_RFQTRANSITWS[1];
        }
    }
    //短单竞价--别名
    public static String getSingleBiddingAlias(){
        if(CommonBase.isPreOnline()){
            return ALIAS_SINGLEBIDDING[2];
        }else if(CommonBase.isDevelopMode()){
            return ALIAS_SINGLEBIDDING[0];
        }else{
            return ALIAS_SINGLEBIDDING[1];
        }
    }

    //通用简单查询接口
    public static String dataQueryWSAlias(){
        // Same order as above: pre-online gives ALIAS_DATAQUERYWS[2], develop mode gives [0],
        // anything else gives [1].
        if(CommonBase.isPreOnline()){
            return ALIAS_DATAQUERYWS[2];
        }else if(CommonBase.isDevelopMode()){
            return ALIAS_DATAQUERYWS[0];
        }else{
            return ALIAS_DATAQUERYWS[1];
        }
    }

}
