/*
 * Holds the backend service class names and method names that request beans put into the "service"
 * and "method" body fields. It also holds numeric codes for user types, service center sizes and
 * publish types, plus getAlias, which picks the service alias. Most fields are non-final statics,
 * so TC_USERTYPE_CODE and SERVICE_ALIAS in particular act as shared, mutable global state for any
 * code that reads them.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

import com.jd.mrd.jdhelp.util.PreferenceHelper;

public class TcConstants {
    public static final String SERVICE_ALIAS_TEST = "Test";
    public static final String SERVICE_ALIAS_ONLINE = "Online";
    public static final String SERVICE_ALIAS_DEVELOP = "Test";
    /**
     * Service used for return reservations; the four method names below are sent with it.
     */
    public static final String RESERVATION_SERVICE = "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService";
    public static final String RESERVATION_TYPE = "OUTER";
    public static final String QUERY_SUP_TC_LIST = "querySupTcList";
    public static final String QUERY_RETURN_SUPTRUST_LIST = "queryReturnSupTrustList";
    public static final String DELETE_RESERVATION = "deleteReturnSupTrust";
    public static final String SAVE_ENTRUST = "save";
    

    public static final int TC_RESPONSE_SUCCESS_CODE = 200;

    /**
     * These match the literals "1" and "app" that ReturnGoodReservationRequestBean writes into
     * sourceID and sourceName.
     */
    public static final String TC_REQUEST_SOURCE_ID = "1";
    public static final String TC_REQUEST_SOURCE_NAME = "app";

    /**
     * User type codes run from 0 to 3; TC_USERTYPE_CODE below holds one of them.
     */
    public static final int TC_USERTYPE_MANAGER = 0;
    public static final int TC_USERTYPE_PIN = 1;
    public static final int TC_USERTYPE_DRIVER = 2;
    public static final int TC_USERTYPE_SUPPLIER = 3;

    /**
     * Non-final and starts as supplier, so code that reassigns it changes the user type seen
     * everywhere afterwards.
     */
    public static int TC_USERTYPE_CODE = TC_USERTYPE_SUPPLIER;

    public static final int SERVICE_CENTER_TYPE_SMALL = 0;
    public static final int SERVICE_CENTER_TYPE_BIG = 1;


    /**
     * Starts as the online alias, but getAlias does not read this field. It decides from test mode
     * on every call.
     */
    public static String SERVICE_ALIAS = SERVICE_ALIAS_ONLINE;





    /**
     * Each SERVICE/METHOD pair is meant to be used together: the first goes into the "service"
     * field and the second into the "method" field.
     */
    public static String GET_PURCHASE_ORDERS_SERVICE = "com.jd.transportation.mobile.api.service.SupplierCustomerService";;
    public static String GET_PURCHASE_ORDERS_METHOD = "getPurchaseOrders";

    public static String GET_DELIVERY_TRANSPORT_SHEET_INFO_SERVICE = "com.jd.transportation.mobile.api.service.SupplierCustomerService";
    public static String GET_DELIVERY_TRANSPORT_SHEET_INFO_METHOD = "getDeliveryTransportSheetInfo";


    public static String GET_APP_INFO_PUBLISHLIST_SERVICE = "com.jd.transportation.mobile.api.service.BasicService";
    public static String GET_APP_INFO_PUBLISHLIST_METHOD = "findAppInfoPublishList";

    /**
     * Publish type codes 1 and 2 separate industry trend items from notices.
     */
    public static int PUBLISH_TYPE_INDUSTRY_TRENDS_INFO = 1;
    public static int PUBLISH_TYPE_NOTICE_INFO = 2;

    public static String NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_SERVICE = "com.jd.transportation.mobile.api.service.SupplierCustomerService";
    public static String NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD = "noticeSupplierDeliveryMessageList";

    public static String GET_ABNORMAL_BY_BIZ_BILL_SERVICE = "com.jd.transportation.mobile.api.service.SupplierCustomerService";
    public static String GET_ABNORMAL_BY_BIZ_BILL_METHOD = "getBusinessBillAbnormal";

    public static String NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_SERVICE = "com.jd.transportation.mobile.api.service.SupplierCustomerService";
    public static String NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_METHOD = "noticeSupplierDeliveryNewMessage";

    public static String GET_LAST_APP_ADVERTISEMENT_MODIFY_DATE_SERVICE = "com.jd.transportation.mobile.api.service.BasicService";
    public static String GET_LAST_APP_ADVERTISEMENT_MODIFY_DATE_METHOD = "getLastAppAdvertisementModifyDate";

    public static String FIND_APP_ADVERTISEMENT_LIST_SERVICE = "com.jd.transportation.mobile.api.service.BasicService";
    public static String FIND_APP_ADVERTISEMENT_LIST_METHOD = "findAppAdvertisementList";








    /**
     * Several of these pairs share one service and differ only in the method name.
     */
    public static String QUERY_PO_INFO_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String QUERY_PO_INFO_METHOD = "queryPoInfo";

    public static String SAVE_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String SAVE_METHOD = "save";

    public static String QUERY_MS_BOOK_INFO_BY_BOOK_ID__SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String QUERY_MS_BOOK_INFO_BY_BOOK_ID_METHOD = "queryMsBookInfoByBookID";

    public static String MODIFY_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String MODIFY_METHOD = "modify";

    public static String QUERY_BOOK_CALENDAR_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String QUERY_BOOK_CALENDAR_METHOD = "queryBookCalendar";

    public static String GETSIGNINFO_SERVICE = "com.jd.transportation.mobile.api.service.SignService";
    public static String GETSIGNINFO_METHOD = "getSignInfo";

    public static String SUBMIT_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String SUBMIT_METHOD = "submit";




    public static String GET_SUPPLIERLISTFORADMIN_SERVICE = "com.jd.transportation.mobile.api.service.BasicService";
    public static String GET_SUPPLIERLISTFORADMIN_METHOD = "getSupplierListForAdmin";

    public static String NOTICE_TCCHOICESUPPLIERCODES_SERVICE = "com.jd.transportation.mobile.api.service.BasicService";
    public static String NOTICE_TCCHOICESUPPLIERCODES_METHOD = "noticeTCChoiceSupplierCodes";



    /**
     * Return-goods service. The two type codes below are strings, "1" for TC and "2" for
     * warehouse, ready to put into request maps.
     */
    public static String RETURNGOOD_SERVICE = "com.jd.srm.service.jsf.book.ReturnBookJsfService";
    public static String RETURNGOOD_DRIVERSIGN_TEST = "http://203.0.113.146:8018/mvc/fileUpload";
    public static String RETURNGOOD_TC_TYPE = "1";
    public static String RETURNGOOD_WAREHOUSE_TYPE = "2";







    /**
     * These service names are not bound to the method names that follow. A caller chooses the
     * service, for example BIG_SERVICE with QUERY_BIG_BOOK_LIST_PAGE_METHOD, and sends the pair.
     */
    public static String BIG_SERVICE = "com.jd.srm.service.jsf.book.BigBookJsfService";
    public static String MS_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";

    public static String QUERY_RETURN_INFO_METHOD = "queryReturnInfo";
    public static String QUERY_BIG_BOOK_LIST_PAGE_METHOD = "queryBigBookListPage";
    public static String QUERY_BOOK_LIST_PAGE_METHOD = "queryBookListPage";
    public static String QUERY_MS_BOOK_LIST_METHOD = "queryMsBookList";
    public static String QUERY_TC_BOOK_LIST_METHOD = "queryTcBookList";
    public static String QUERY_RETURN_BOOK_LIST_METHOD = "queryReturnBookList";
    public static String QUERY_BOOK_DETIAL_BY_BOOK_ID_SERVICE = "com.jd.srm.service.jsf.book.MsBookJsfService";
    public static String QUERY_BOOK_DETIAL_BY_BOOK_ID_METHOD = "queryBookDetailByBookID";

    public static String QUERY_BIG_BOOK_INFO_BY_BOOK_ID_METHOD = "queryBigBookInfoByBookID";
    public static String QUERY_BOOK_INFO_BY_BOOK_ID_METHOD = "queryBookInfoByBookID";
    public static String QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD = "queryReturnBookInfoByBookID";

    public static String DELETE_BOOK_METHOD = "deleteBook";
    public static String CANCEL_BOOK_METHOD = "cancelBook";



    /**
     * Separate services for large and small TC, matching the two service center size codes above.
     */
    public static String BIG_TC_SERVICE = "com.jd.srm.service.jsf.book.BigTCBookJsfService";
    public static String SMALL_TC_SERVICE = "com.jd.srm.service.jsf.book.TcBookJsfService";
    public static String QUERY_BIG_TC_SELECT_LIST_METHOD = "queryBigTCSelectList";
    public static String QUERY_TC_SELECT_METHOD = "queryTcSelect";
    public static String QUERY_TC_BOOK_INFO_BY_BOOK_ID_METHOD = "queryTcBookInfoByBookID";






    public static String UPLOAD_PHOTO_CONTROLLER = "uploadPhotoController";

    /**
     * Test mode is read on each call, so switching it changes the alias from the next body map
     * that is built. The test constant holds "Test" and the online constant holds "Online".
     */
    public static String getAlias() {
        if (PreferenceHelper.isTestMode()) {
            return SERVICE_ALIAS_TEST;
        }
        return SERVICE_ALIAS_ONLINE;
    }


}
