/*
 * Builds and sends the booking network calls for inbound reservations, return reservations,
 * entrusted returns and image upload. Nearly every method fills a HashMap with "service", "method"
 * and often "param" entries. It wraps that map in a ReservationRequestBean typed with the response
 * bean class, sets a tag and callback, and hands it to BaseManagment.perHttpRequest, so results
 * arrive only through the callback. Many calls read shared state from the ReservationDateCenter
 * singleton (reservation type, goods type, carrier, TC info, saved booking id), so that state must
 * be filled before the call. Private helpers derive service, method and response class from that
 * same state.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.util;

import android.content.Context;

import com.jd.mrd.jdhelp.base.bean.BaseRequestUploadFile;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigTCBusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessBigRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetCalendarBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetOrderList;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessMSRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessReservationRecord;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSmallTcSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessUploadImageBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.CancelBookBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.CancelReturnGoodBookBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.DeleteReturnSupTrustBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.Page;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequestSubmitReservationBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.RequsetModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodGetCalendarBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodGetOrderListFromCache;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodRequestModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodRequestSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrust;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrustBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.SaveEntrustReturnBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcListBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 专车或者仓库预约信息控制类
 */
public class ReservationSendRequestControl {
    // 查询订单
    public static void queryPoInfo(String queryPoInfoParam, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        // getServiceName picks one of four book services from the singleton's reservation type
        // plus the goods type passed in. For example, reservation type 101 with goods type 103
        // gives MsBookJsfService, while any other reservation type with 103 gives
        // TcBookJsfService.
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        // 查询订单
        requestMap.put("method", "queryPoInfo");
        // The caller supplies the parameter already as a string, and it is forwarded unchanged
        // with no check here.
        requestMap.put("param", queryPoInfoParam);
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(getSearchBeanClass());
        // The service above and the response class from getSearchBeanClass are both derived from
        // the singleton at call time. Changing reservation or goods type before calling therefore
        // switches the endpoint and the response parser together.
        reservationRequestBean.setBodyMap(requestMap);
        // The tag is the only per-request marker set on the bean, and the callback receives it
        // along with the result.
        reservationRequestBean.setTag("queryPoInfo");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Saves a new inbound booking for the given purchase orders. Carrier data or TC data is chosen
     * by isReservationSmallTC, and the reply is parsed as BusinessSaveBean.
     */
    public static void saveBook(boolean isReservationSmallTC,ArrayList<PurchaseOrderBean> purchaseOrderBeanList, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        requestMap.put("method", "save");
        // 请求的实体类
        RequsetSaveBean requsetSaveBean = new RequsetSaveBean();
        // When isReservationSmallTC is false, only carrier name and phone are sent. When it is
        // true, TC name and code are always sent, and carrier data is added only if goods type is
        // 104. For example, a small-TC save with goods type 103 sends TC fields only, while one
        // with 104 sends both.
        if (!isReservationSmallTC) {
            requsetSaveBean.setCarrier(ReservationDateCenter.getInstance().getCarrierName());
            requsetSaveBean.setCarrierTel(ReservationDateCenter.getInstance().getCarrierPhone());
        } else {
            if (ReservationDateCenter.getInstance().getGoodsType() == 104) {
                requsetSaveBean.setCarrier(ReservationDateCenter.getInstance().getCarrierName());
                requsetSaveBean.setCarrierTel(ReservationDateCenter.getInstance().getCarrierPhone());
            }
            // getTcInfo() is dereferenced directly, so TC info must already be set in
            // ReservationDateCenter before a small-TC save.
            requsetSaveBean.setTcName(ReservationDateCenter.getInstance().getTcInfo().getTcName());
            requsetSaveBean.setTcCode(ReservationDateCenter.getInstance().getTcInfo().getTcCode());
        }
        // The list object is attached as given; null or empty lists are not checked here.
        requsetSaveBean.setPoBookParams(purchaseOrderBeanList);
        // The bean is serialized into "param" at this point and is also passed as the body object
        // below. Every field must be set before this line, or it will reach only the object and
        // not the JSON string.
        requestMap.put("param", MyJSONUtil.toJSONString(requsetSaveBean));
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSaveBean.class);
        // The two-argument overload hands the request bean over together with the map, unlike the
        // single-argument form used by plain queries.
        reservationRequestBean.setBodyMap(requestMap, requsetSaveBean);
        // The tag "save" is also used by modifyBook, saveReturnBook and modifyReturnBook, so a
        // callback cannot tell these replies apart by tag alone.
        reservationRequestBean.setTag("save");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Fetches one inbound booking by id. The service comes from goods type and the method name
     * from getMsBookInfoMethod, and the reply is parsed as BusinessGetOrderList.
     */
    public static void queryMsBookInfo(long bookID, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        // 查询订单
        requestMap.put("method", getMsBookInfoMethod());
        // The long id becomes its decimal string, for example 8801 becomes "8801".
        requestMap.put("param", bookID + "");
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessGetOrderList.class);
        reservationRequestBean.setBodyMap(requestMap);
        // The tag differs from the one in queryBigBookInfo even though both share the response
        // class, so the callback can separate the two lookups.
        reservationRequestBean.setTag("queryMsBookInfoByBookID");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Updates the booking whose id is stored as saveId in ReservationDateCenter, replacing its
     * purchase-order list and carrier or TC data.
     */
    public static void modifyBook(boolean isReservationSmallTC,ArrayList<PurchaseOrderBean> purchaseOrderBeanList, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        requestMap.put("method", "modify");
        // 请求的实体类
        RequsetModifyBean requsetModifyBean = new RequsetModifyBean();
        // saveId is read from the singleton, not passed in, so it must hold the id of the booking
        // being edited before this call.
        requsetModifyBean.setBookID(ReservationDateCenter.getInstance().getSaveId() + "");
        // The split follows isReservationSmallTC only: the small-TC path sends TC name and code,
        // and the other path sends carrier name and phone. Goods type is not consulted in this
        // method.
        if (!isReservationSmallTC) {
            requsetModifyBean.setCarrier(ReservationDateCenter.getInstance().getCarrierName());
            requsetModifyBean.setCarrierTel(ReservationDateCenter.getInstance().getCarrierPhone());
        } else {
            requsetModifyBean.setTcName(ReservationDateCenter.getInstance().getTcInfo().getTcName());
            requsetModifyBean.setTcCode(ReservationDateCenter.getInstance().getTcInfo().getTcCode());
        }
        requsetModifyBean.setPoBookParams(purchaseOrderBeanList);
        // As in saveBook, serialization happens here, so every field change must come before this
        // line.
        requestMap.put("param", MyJSONUtil.toJSONString(requsetModifyBean));
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSaveBean.class);
        reservationRequestBean.setBodyMap(requestMap, requsetModifyBean);
        // This method reuses the "save" tag, so the callback sees the same tag as for a new save.
        reservationRequestBean.setTag("save");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Asks for the available booking dates of the booking stored as saveId, on the service
     * matching the current goods type.
     */
    public static void queryBookCalendar(Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        requestMap.put("method", "queryBookCalendar");
        // The only parameter is saveId as a string; for example, saveId 42 is sent as "42".
        requestMap.put("param", ReservationDateCenter.getInstance().getSaveId() + "");
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessGetCalendarBean.class);
        reservationRequestBean.setBodyMap(requestMap);
        reservationRequestBean.setTag("queryBookCalendar");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Confirms the booking stored as saveId by fixing its date and time period. modifyBook,
     * queryBookCalendar and this method all read the same saveId, so each acts on whatever id is
     * stored when it runs.
     */
    public static void submitBook(String bookDate, String bookTime, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        requestMap.put("method", "submit");
        RequestSubmitReservationBean requestSubmitReservationBean = new RequestSubmitReservationBean();
        requestSubmitReservationBean.setBookID(ReservationDateCenter.getInstance().getSaveId() + "");
        // Date and period strings are forwarded as given, with no format check here.
        requestSubmitReservationBean.setBookDate(bookDate);
        requestSubmitReservationBean.setBookTimePeriod(bookTime);
        // The bean is serialized before being passed to setBodyMap, so the JSON reflects the three
        // fields set just above.
        requestMap.put("param", MyJSONUtil.toJSONString(requestSubmitReservationBean));
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSaveBean.class);
        reservationRequestBean.setBodyMap(requestMap, requestSubmitReservationBean);
        reservationRequestBean.setTag("submit");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Same shape as queryMsBookInfo, but the method name comes from getBigBookInfoMethod and a
     * different tag is used.
     */
    public static void queryBigBookInfo(long bookID, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", getServiceName(ReservationDateCenter.getInstance().getGoodsType()));
        // 查询订单
        requestMap.put("method", getBigBookInfoMethod());
        // The long id is sent as its decimal string.
        requestMap.put("param", bookID + "");
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessGetOrderList.class);
        reservationRequestBean.setBodyMap(requestMap);
        reservationRequestBean.setTag("queryBigBookInfoByBookID");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Deletes a return booking. The service is fixed to the return-book service whatever the
     * singleton holds, and the id string is sent as "param" unchanged.
     */
    public static void deleteReturnBook(String bookId, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "deleteBook");
        requestMap.put("param", bookId);
        // The reply is parsed with BusinessSearchPurchaseOrder, the same response class that
        // deleteBook uses.
        ReservationRequestBean noArgsRequestBean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
        noArgsRequestBean.setBodyMap(requestMap);
        noArgsRequestBean.setTag("deleteBook_tag");
        noArgsRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(noArgsRequestBean, context);
    }

    /**
     * Deletes an inbound booking. The service is chosen purely from the two arguments, without
     * reading ReservationDateCenter.
     */
    public static void deleteBook(boolean isTc ,int bookType, String bookId, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        // isTc true selects BigTCBookJsfService when bookType is 1 and TcBookJsfService otherwise.
        // isTc false selects BigBookJsfService when bookType is 1 and MsBookJsfService otherwise.
        // Any bookType other than 1, for example 0 or 2, takes the else branch.
        if (isTc){
            if (bookType == 1){
                requestMap.put("service", "com.jd.srm.service.jsf.book.BigTCBookJsfService");
            }else {
                requestMap.put("service", "com.jd.srm.service.jsf.book.TcBookJsfService");
            }
        }else {
            if (bookType == 1){
                requestMap.put("service", "com.jd.srm.service.jsf.book.BigBookJsfService");
            }else {
                requestMap.put("service", "com.jd.srm.service.jsf.book.MsBookJsfService");
            }
        }
        requestMap.put("method", "deleteBook");
        requestMap.put("param", bookId);
        ReservationRequestBean noArgsRequestBean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
        noArgsRequestBean.setBodyMap(requestMap);
        // Delete calls in this class share this tag.
        noArgsRequestBean.setTag("deleteBook_tag");
        noArgsRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(noArgsRequestBean, context);
    }

    /**
     * Cancels a return booking. The id goes inside a CancelReturnGoodBookBean passed as the body
     * object, and no "param" entry is set.
     */
    public static void cancelReturnBook(String bookId, Context context, IHttpCallBack httpCallBack) {
        CancelReturnGoodBookBean cancelReturnGoodBookBean = new CancelReturnGoodBookBean();
        cancelReturnGoodBookBean.setBookID(bookId);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "cancelBook");
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
        // The bean is the only carrier of the booking id for this request.
        reservationRequestBean.setBodyMap(requestMap, cancelReturnGoodBookBean);
        reservationRequestBean.setTag("cancelBook_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }
    /**
     * Cancels an inbound booking using the same four-way service choice as deleteBook, with the id
     * wrapped in a CancelBookBean body.
     */
    public static void cancelBook(boolean isTc,int bookType, String bookId, Context context, IHttpCallBack httpCallBack) {

        CancelBookBean cancelBookBean = new CancelBookBean();
        cancelBookBean.setBookID(bookId);
        HashMap<String, String> requestMap = new HashMap<>();
        // The branch table matches deleteBook and queryBookDetailByBookID, so a new service must
        // be added to all three to keep them consistent.
        if (isTc){
            if (bookType == 1){
                requestMap.put("service", "com.jd.srm.service.jsf.book.BigTCBookJsfService");
            }else {
                requestMap.put("service", "com.jd.srm.service.jsf.book.TcBookJsfService");
            }
        }else {
            if (bookType == 1){
                requestMap.put("service", "com.jd.srm.service.jsf.book.BigBookJsfService");
            }else {
                requestMap.put("service", "com.jd.srm.service.jsf.book.MsBookJsfService");
            }
        }
        requestMap.put("method", "cancelBook");
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
        // There is no "param" entry; the CancelBookBean given here holds the id.
        reservationRequestBean.setBodyMap(requestMap, cancelBookBean);
        reservationRequestBean.setTag("cancelBook_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Requests one page of return bookings filtered by type. The body is an ordered argument list
     * with the page map first and the type map second, and that order must be kept.
     */
    public static void queryReturnBookList(String type, int page, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "queryReturnBookList");
        ArrayList<Object> args = new ArrayList<>();
        HashMap<String, String> pageMap = new HashMap<>();
        pageMap.put("pageNo", String.valueOf(page));
        // Page size is fixed at 15. For example, page 3 sends pageNo "3" and pageSize "15". Zero
        // or negative pages are not rejected here.
        pageMap.put("pageSize", String.valueOf(15));
        args.add(pageMap);
        HashMap<String, String> requestTypeMap = new HashMap<>();
        requestTypeMap.put("type", type);
        args.add(requestTypeMap);
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessReservationRecord.class);
        // The whole argument list is handed over as the body; no "param" entry is set.
        reservationRequestBean.setBodyMap(requestMap, args);
        reservationRequestBean.setTag("queryReturnBookList_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }
    /**
     * Lists TC bookings one page at a time. bookType 1 calls queryBookListPage on
     * BigTCBookJsfService, and every other value calls queryTcBookList on TcBookJsfService.
     */
    public static void queryBookListPage(int bookType, int page, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        if (bookType == 1){
            requestMap.put("service", "com.jd.srm.service.jsf.book.BigTCBookJsfService");
        }else {
            requestMap.put("service", "com.jd.srm.service.jsf.book.TcBookJsfService");
        }
        // The method name follows the same condition as the service above, so both must be changed
        // together.
        requestMap.put("method", bookType == 1 ? "queryBookListPage" : "queryTcBookList");
        HashMap<String, String> pageMap = new HashMap<>();
        pageMap.put("pageNo", String.valueOf(page));
        pageMap.put("pageSize", String.valueOf(15));
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessReservationRecord.class);
        // Only the page map is sent, with size fixed at 15 and no type filter.
        reservationRequestBean.setBodyMap(requestMap, pageMap);
        reservationRequestBean.setTag("queryBookListPage_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Loads one inbound booking's detail. The service follows the same isTc/bookType table as
     * deleteBook, and the method name is fixed.
     */
    public static void queryBookDetailByBookID(boolean isTc,int bookType, String bookID, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        if (isTc){
            if (bookType == 1){
                requestMap.put("service", "com.jd.srm.service.jsf.book.BigTCBookJsfService");
            }else {
                requestMap.put("service", "com.jd.srm.service.jsf.book.TcBookJsfService");
            }
        }else {
            if (bookType == 1){
                requestMap.put("service", "com.jd.srm.service.jsf.book.BigBookJsfService");
            }else {
                requestMap.put("service", "com.jd.srm.service.jsf.book.MsBookJsfService");
            }
        }
        requestMap.put("method", "queryBookDetailByBookID");
        requestMap.put("param", bookID);
        ReservationRequestBean reservationRequestBean;
        // The response class depends only on bookType, not isTc. bookType 1 parses as
        // BusinessBigRecordBean for both the big and big-TC services, and any other value parses
        // as BusinessMSRecordBean.
        if (bookType == 1){
            reservationRequestBean = new ReservationRequestBean(BusinessBigRecordBean.class);
        }else {
            reservationRequestBean = new ReservationRequestBean(BusinessMSRecordBean.class);
        }
        reservationRequestBean.setBodyMap(requestMap);
        // queryReturnBookDetail uses this same tag.
        reservationRequestBean.setTag("queryBookDetailByBookID_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * Loads a return booking's detail from the return-book service and parses it as
     * ReturnGoodRecordBean.
     */
    public static void queryReturnBookDetail(String bookID, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "queryBookDetailByBookID");
        requestMap.put("param", bookID);
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(ReturnGoodRecordBean.class);
        reservationRequestBean.setBodyMap(requestMap);
        // The tag is the same as in queryBookDetailByBookID, so only the response class
        // distinguishes the two.
        reservationRequestBean.setTag("queryBookDetailByBookID_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }
    /**
     * Non-TC counterpart of queryBookListPage. bookType 1 calls queryBigBookListPage on
     * BigBookJsfService, and every other value calls queryMsBookList on MsBookJsfService.
     */
    public static void queryBigBookListPage(int bookType, int page, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        if (bookType == 1){
            requestMap.put("service", "com.jd.srm.service.jsf.book.BigBookJsfService");
        }else {
            requestMap.put("service", "com.jd.srm.service.jsf.book.MsBookJsfService");
        }
        // The method and service use the same test, so they stay paired.
        requestMap.put("method", bookType == 1 ? "queryBigBookListPage" : "queryMsBookList");
        HashMap<String, String> pageMap = new HashMap<>();
        pageMap.put("pageNo", String.valueOf(page));
        pageMap.put("pageSize", String.valueOf(15));
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessReservationRecord.class);
        // The single page map is the body, with page size fixed at 15.
        reservationRequestBean.setBodyMap(requestMap, pageMap);
        reservationRequestBean.setTag("queryBigBookListPage_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 查询退货信息
     *
     * @param type
     * @param queryReturnInfoParam
     * @param context
     * @param httpCallBack
     */
    public static void queryReturnInfo(boolean type, String queryReturnInfoParam, Context context, IHttpCallBack httpCallBack) {
        // The arguments go as an ordered list: the caller's query string first, then the return
        // type string.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "queryReturnInfo");
        ArrayList<Object> argsList = new ArrayList<>();
        argsList.add(queryReturnInfoParam);
        // 第二个参数 returnType
        String returnType = type ? "1" : "2";
        // true maps to "1" and false maps to "2"; no other value can occur.
        argsList.add(returnType);
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(ReturnGoodSearchPurchaseOrder.class);
        // The argument list is passed as the body, and no "param" entry is set.
        reservationRequestBean.setBodyMap(requestMap, argsList);
        reservationRequestBean.setTag("queryReturnInfo_tag");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }
    /**
     * 新预约退货
     *
     * @param isReservationSmallTC
     * @param returnGoodPurchaseOrderBeanList
     * @param context
     * @param httpCallBack
     */
    public static void saveReturnBook(boolean isReservationSmallTC, List<ReturnGoodPurchaseOrderBean> returnGoodPurchaseOrderBeanList, Context context, IHttpCallBack httpCallBack) {
        // Unlike saveBook, no "param" entry is put into the map; the request bean is passed only
        // as the body object.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "save");
        // 请求的实体类
        ReturnGoodRequestSaveBean returnGoodRequestSaveBean = new ReturnGoodRequestSaveBean();
        // A small-TC return reuses the TC's name and phone as the carrier fields and adds the TC
        // code. Otherwise the carrier's own name and phone are used. TC info must be set in the
        // singleton for the first branch.
        if (isReservationSmallTC) {
            returnGoodRequestSaveBean.setCarrier(ReservationDateCenter.getInstance().getTcInfo().getTcName());
            returnGoodRequestSaveBean.setCarrierTel(ReservationDateCenter.getInstance().getTcInfo().getPhone());
            returnGoodRequestSaveBean.setTcCode(ReservationDateCenter.getInstance().getTcInfo().getTcCode());
            // 返回类型 1 TC 2 专车
            returnGoodRequestSaveBean.setReturnType("1");
        } else {
            returnGoodRequestSaveBean.setCarrier(ReservationDateCenter.getInstance().getCarrierName());
            returnGoodRequestSaveBean.setCarrierTel(ReservationDateCenter.getInstance().getCarrierPhone());
            returnGoodRequestSaveBean.setReturnType("2");
        }
        // The list is attached as given, without checks.
        returnGoodRequestSaveBean.setReturnBookParams(returnGoodPurchaseOrderBeanList);
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSaveBean.class);
        // The reply is parsed as BusinessSaveBean, the same as inbound saves.
        reservationRequestBean.setBodyMap(requestMap, returnGoodRequestSaveBean);
        // This is the shared "save" tag again.
        reservationRequestBean.setTag("save");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 根据预约Id查询订单信息
     *
     * @param bookID
     * @param context
     * @param httpCallBack
     */
    public static void queryReturnBookInfo(long bookID, Context context, IHttpCallBack httpCallBack) {
        // Always uses the return-book service; the booking id is taken from the argument, not from
        // saveId.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        // 查询订单
        requestMap.put("method", "queryReturnBookInfoByBookID");
        // The long id is sent as its decimal string.
        requestMap.put("param", bookID + "");
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(ReturnGoodGetOrderListFromCache.class);
        // The reply is parsed as ReturnGoodGetOrderListFromCache.
        reservationRequestBean.setBodyMap(requestMap);
        reservationRequestBean.setTag("queryReturnBookInfoByBookID");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 退货预约修改相关接口
     *
     * @param isReservationSmallTC
     * @param purchaseOrderBeanList
     * @param context
     * @param httpCallBack
     */
    public static void modifyReturnBook(boolean isReservationSmallTC, ArrayList<ReturnGoodPurchaseOrderBean> purchaseOrderBeanList, Context context, IHttpCallBack httpCallBack) {
        // Edits the return booking stored as saveId. The carrier/TC split and return type match
        // saveReturnBook.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "modify");
        // 请求的实体类
        ReturnGoodRequestModifyBean returnGoodRequestModifyBean = new ReturnGoodRequestModifyBean();
        // saveId must refer to the return booking being edited before this call.
        returnGoodRequestModifyBean.setBookID(ReservationDateCenter.getInstance().getSaveId() + "");
        // The small-TC path sets TC code, return type "1" and TC name/phone as carrier. The other
        // path sets return type "2" with the singleton's carrier name and phone.
        if (isReservationSmallTC) {
            returnGoodRequestModifyBean.setTcCode(ReservationDateCenter.getInstance().getTcInfo().getTcCode());
            // 返回类型 1 TC 2 专车
            returnGoodRequestModifyBean.setReturnType("1");
            returnGoodRequestModifyBean.setCarrier(ReservationDateCenter.getInstance().getTcInfo().getTcName());
            returnGoodRequestModifyBean.setCarrierTel(ReservationDateCenter.getInstance().getTcInfo().getPhone());
        } else {
            returnGoodRequestModifyBean.setReturnType("2");
            returnGoodRequestModifyBean.setCarrier(ReservationDateCenter.getInstance().getCarrierName());
            returnGoodRequestModifyBean.setCarrierTel(ReservationDateCenter.getInstance().getCarrierPhone());
        }
        returnGoodRequestModifyBean.setReturnBookParams(purchaseOrderBeanList);
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSaveBean.class);
        // As in saveReturnBook, the bean travels only as the body object; no "param" entry is set.
        reservationRequestBean.setBodyMap(requestMap, returnGoodRequestModifyBean);
        reservationRequestBean.setTag("save");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 查询退货可用日历
     *
     * @param context
     * @param httpCallBack
     */
    public static void queryReturnBookCalendar(Context context, IHttpCallBack httpCallBack) {
        // Return-book version of queryBookCalendar. It uses a fixed service and the same saveId
        // parameter, and parses the reply as ReturnGoodGetCalendarBean.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "queryBookCalendar");
        // The parameter is saveId as a string, for example 42 becomes "42".
        requestMap.put("param", ReservationDateCenter.getInstance().getSaveId() + "");
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(ReturnGoodGetCalendarBean.class);
        reservationRequestBean.setBodyMap(requestMap);
        reservationRequestBean.setTag("queryBookCalendar");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 确认预约(退货)
     *
     * @param bookDate     日历信息
     * @param bookTime     时间段信息
     * @param context
     * @param httpCallBack
     */
    public static void submitReturnBook(String bookDate, String bookTime, Context context, IHttpCallBack httpCallBack) {
        // Return-book version of submitBook, differing only in the fixed service. It confirms the
        // booking stored as saveId with the chosen date and period.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnBookJsfService");
        requestMap.put("method", "submit");
        RequestSubmitReservationBean requestSubmitReservationBean = new RequestSubmitReservationBean();
        requestSubmitReservationBean.setBookID(ReservationDateCenter.getInstance().getSaveId() + "");
        requestSubmitReservationBean.setBookDate(bookDate);
        requestSubmitReservationBean.setBookTimePeriod(bookTime);
        // Serialized after all three fields are set; the same bean is also passed as the body.
        requestMap.put("param", MyJSONUtil.toJSONString(requestSubmitReservationBean));
        // 使用通用请求类
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(BusinessSaveBean.class);
        reservationRequestBean.setBodyMap(requestMap, requestSubmitReservationBean);
        reservationRequestBean.setTag("submit");
        reservationRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 委托退货预约相关接口
     * @param header
     * @param context
     * @param callBack
     */
    public static void deleteReturnSupTrust(String header, Context context, IHttpCallBack callBack){
        // Deletes an entrusted return. The caller's string is passed as the body object instead of
        // as "param".
        HashMap<String, String> requestMap = new HashMap<>();
        // 设置接口对应关系   "service": "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService",
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
        requestMap.put("method", "deleteReturnSupTrust");
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(DeleteReturnSupTrustBean.class);
        // The string itself is the whole body.
        reservationRequestBean.setBodyMap(requestMap, header);
        reservationRequestBean.setTag("deleteReturnSupTrust_tag");
        reservationRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    public static void queryReturnSupTrustList(int page, Context context, IHttpCallBack callBack){
        // Requests one page of entrusted returns as a two-element argument list.
        HashMap<String, String> requestMap = new HashMap<>();
        // 设置接口对应关系   "service": "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService",
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
        requestMap.put("method", "queryReturnSupTrustList");
        Page pageInfo = new Page();
        pageInfo.setPageNo(String.valueOf(page));
        // Page size is fixed at 15, with pageNo taken from the argument.
        pageInfo.setPageSize(String.valueOf(15));
        ArrayList<Object> returnSupTrustList = new ArrayList<>();
        // The page object is first; the ReturnSupTrust added next fills the second argument slot.
        returnSupTrustList.add(pageInfo);
        // 这里暂时传入一个空对象
        returnSupTrustList.add(new ReturnSupTrust());
        // The reply is parsed as ReturnSupTrustBean.
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(ReturnSupTrustBean.class);
        reservationRequestBean.setBodyMap(requestMap, returnSupTrustList);
        reservationRequestBean.setTag("queryReturnSupTrustList");
        reservationRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }
    public static void saveReturnSupTrust(ReturnSupTrust returnSupTrust, Context context, IHttpCallBack callBack){
        // Saves one entrusted return. The single object is wrapped in a one-element argument list.
        HashMap<String, String> requestMap = new HashMap<>();
        // 设置接口对应关系   "service": "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService",
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
        requestMap.put("method", "save");
        ArrayList<Object> saveReturnSupTrustList = new ArrayList<>();
        // The object is added as given, so null would be sent as a null list element.
        saveReturnSupTrustList.add(returnSupTrust);
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(SaveEntrustReturnBean.class);
        reservationRequestBean.setBodyMap(requestMap, saveReturnSupTrustList);
        reservationRequestBean.setTag("save_tag");
        reservationRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    public static void querySupTcList(Context context, IHttpCallBack callBack){
        // Requests the supplier TC list; neither "param" nor a body object is set.
        HashMap<String, String> requestMap = new HashMap<>();
        // 设置接口对应关系   "service": "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService",
        requestMap.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
        requestMap.put("method", "querySupTcList");
        ReservationRequestBean reservationRequestBean = new ReservationRequestBean(TcListBean.class);
        reservationRequestBean.setBodyMap(requestMap);
        reservationRequestBean.setTag("querySupTcList");
        reservationRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(reservationRequestBean, context);
    }

    /**
     * 上传图片相关接口
     * @param imagePath 图片路径
     * @param context
     * @param uploadAndDownloadCallBack
     */
    public static void uploadImage(String imagePath, Context context, IHttpUploadAndDownloadCallBack uploadAndDownloadCallBack){
        // Builds a file-upload request instead of a ReservationRequestBean, parsing the reply as
        // BusinessUploadImageBean.
        BaseRequestUploadFile baseRequestUploadFile = new BaseRequestUploadFile(BusinessUploadImageBean.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        // The body carries the account string from CommonBase and the app package name from the
        // given Context.
        bodyMap.put("jdAccount", CommonBase.getInterfaceParam());
        bodyMap.put("packageName", context.getPackageName());
        baseRequestUploadFile.setBodyMap(bodyMap);
        Set<String> imagesPathSet = new HashSet<>();
        // The upload API takes a set of paths; this call always sends exactly one.
        imagesPathSet.add(imagePath);
        baseRequestUploadFile.setBatchUrl(imagesPathSet);
        baseRequestUploadFile.setTag("upload_image");
        baseRequestUploadFile.setUploadAndDownloadCallBack(uploadAndDownloadCallBack);
        // The URL is chosen at call time, so switching develop mode changes the target of later
        // uploads.
        baseRequestUploadFile.setUrl(getUploadImageUrl());
        // Uses uploadFile rather than perHttpRequest, and progress and results go to the
        // upload/download callback.
        BaseManagment.uploadFile(baseRequestUploadFile, context);
    }

    /**
     * Returns the development upload endpoint when CommonBase.isDevelopMode() is true, and the
     * production endpoint otherwise.
     */
    public static String getUploadImageUrl() {
        if (CommonBase.isDevelopMode()){
            return "http://203.0.113.10:8014/mrd/uploadImage";
        }else{
            return "https://delivery.example/mrd/uploadImage";
        }
    }

    /**
     * 每个页面请求接口不同 在此判断service服务
     * @param goodsType
     * @return
     */
    private static String getServiceName(int goodsType){
        // Reservation type 101 selects the Ms or Big service, and any other type selects the Tc or
        // BigTC service. Within each pair, goods type 103 picks the first and every other value
        // picks the second. For example, type 101 with goods 104 gives BigBookJsfService.
        if (ReservationDateCenter.getInstance().getReservationType() == 101){
            return goodsType == 103 ? "com.jd.srm.service.jsf.book.MsBookJsfService" : "com.jd.srm.service.jsf.book.BigBookJsfService";
        }else{
            return goodsType == 103 ? "com.jd.srm.service.jsf.book.TcBookJsfService" : "com.jd.srm.service.jsf.book.BigTCBookJsfService";
        }
    }

    /**
     * 每个页面请求接口不同 在此判断javaBean名称
     */
    private static <T> Class<? extends BusinessBean> getSearchBeanClass(){
        // Reservation type 101 always yields BusinessSearchPurchaseOrder, whatever the goods type.
        if (ReservationDateCenter.getInstance().getReservationType() == 101){
            return BusinessSearchPurchaseOrder.class;
        }else{
            // For other reservation types, goods type 103 gives the small-TC class and any other
            // value gives the big-TC class, mirroring the service choice in getServiceName.
            return ReservationDateCenter.getInstance().getGoodsType() == 103 ? BusinessSmallTcSearchPurchaseOrder.class : BigTCBusinessSearchPurchaseOrder.class;
        }
    }

    /**
     * 每个页面请求接口不同 在此判断method
     */
    private static String getMsBookInfoMethod(){
        // Reservation type 101 gives queryMsBookInfoByBookID, and every other type gives
        // queryTcBookInfoByBookID.
        if (ReservationDateCenter.getInstance().getReservationType() == 101){
            return "queryMsBookInfoByBookID";
        }else{
            return "queryTcBookInfoByBookID";
        }
    }

    /**
     * 每个页面请求接口不同 在此判断method
     */
    private static String getBigBookInfoMethod(){
        // Reservation type 101 gives queryBigBookInfoByBookID, and every other type gives
        // queryBookInfoByBookID.
        if (ReservationDateCenter.getInstance().getReservationType() == 101){
            return "queryBigBookInfoByBookID";
        }else{
            return "queryBookInfoByBookID";
        }
    }
}
