package com.jd.mrd.bbusinesshalllib.request;

import android.content.Context;

import com.jd.mrd.bbusinesshalllib.bean.AddressSuggestionQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.AddressSuggestionResultDto;
import com.jd.mrd.bbusinesshalllib.bean.B2bBusinessHallJdExpressRequestDto;
import com.jd.mrd.bbusinesshalllib.bean.BWValidDto;
import com.jd.mrd.bbusinesshalllib.bean.CarriagePlanDto;
import com.jd.mrd.bbusinesshalllib.bean.CityAgingReqDto;
import com.jd.mrd.bbusinesshalllib.bean.FreightRequestDto;
import com.jd.mrd.bbusinesshalllib.bean.JDAddressCompletionRequest;
import com.jd.mrd.bbusinesshalllib.bean.PackagePrintRequest;
import com.jd.mrd.bbusinesshalllib.bean.PackingMaterialRequest;
import com.jd.mrd.bbusinesshalllib.bean.PageDto;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderHistoryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiverAddressDto;
import com.jd.mrd.bbusinesshalllib.bean.SenderAddressDto;
import com.jd.mrd.bbusinesshalllib.bean.SettleModeQueryDto;

import java.math.BigDecimal;

/**
 * B端营业厅的网络请求；由宿主实现（类名见 BBusinesshalllibSpfsUtils.getNetReflexPath），页面通过反射创建。
 * 结果通过 BBusinessHallHttpCallBack 返回，tag 以方法名结尾。
 */
public interface NetInter {

    void regeoPoi(Context context, BigDecimal lng, BigDecimal lat, BBusinessHallHttpCallBack callBack);

    void getJDDistrictFromAddress(Context context, String address, BBusinessHallHttpCallBack callBack);

    void addressSuggestion(Context context, AddressSuggestionQueryDto addressSuggestionQueryDto, BBusinessHallHttpCallBack callBack);

    void suggestionResultToJD(Context context, AddressSuggestionResultDto addressSuggestionResultDto, BBusinessHallHttpCallBack callBack);

    void getFourJDAddress(Context context, JDAddressCompletionRequest jdAddressCompletionRequest, BBusinessHallHttpCallBack callBack);

    void isJdExpressNew(Context context, B2bBusinessHallJdExpressRequestDto b2bBusinessHallJdExpressRequestDto, BBusinessHallHttpCallBack callBack);

    void getCarriagePlanDetailByDriver(Context context, BBusinessHallHttpCallBack callBack, CarriagePlanDto carriagePlanDto);

    void getNationalRegionByParentCode(Context context, BBusinessHallHttpCallBack callBack, String parentCode);

    void getRegionByParentId(Context context, BBusinessHallHttpCallBack callBack, Integer parentCode, Integer grade);

    void getAssortByFid(Context context, BBusinessHallHttpCallBack callBack, Integer parentCode);

    void checkReceiveOrderSenderAddress(Context context, BBusinessHallHttpCallBack callBack, SenderAddressDto senderAddressDto);

    void checkReceiveOrderReceiverAddress(Context context, BBusinessHallHttpCallBack callBack, ReceiverAddressDto receiverAddressDto);

    void getWaybillSettleModeByParam(Context context, BBusinessHallHttpCallBack callBack, SettleModeQueryDto settleModeQueryDto);

    void queryAgingByAddress(Context context, BBusinessHallHttpCallBack callBack, CityAgingReqDto cityAgingReqDto);

    void getFreight(Context context, BBusinessHallHttpCallBack callBack, FreightRequestDto freightRequestDto);

    void createReceiveOrder(Context context, BBusinessHallHttpCallBack callBack, ReceiveOrderDto receiveOrderDto);

    void selectReceiveOrderByPage(Context context, BBusinessHallHttpCallBack callBack, ReceiveOrderHistoryDto receiveTransbillDto, PageDto pageDto);

    void getReceiveTransbillFinishedByTransbillCode(Context context, BBusinessHallHttpCallBack callBack, ReceiveTransbillDto receiveTransbillDto);

    void getReceiveTransbillByTransbillCode(Context context, BBusinessHallHttpCallBack callBack, String transbillCode);

    void getFreightDetailByParam(Context context, BBusinessHallHttpCallBack callBack, PriceQueryDto queryDto);

    void getReceiveTransbillPrintInfo(Context context, BBusinessHallHttpCallBack callBack, ReceiveTransbillDto receiveTransbillDto);

    void getEclpOrderByWaybillParam(Context context, BBusinessHallHttpCallBack callBack, ReceiveOrderDto receiveOrderDto);

    void updateReceiveOrder(Context context, BBusinessHallHttpCallBack callBack, ReceiveOrderDto receiveOrderDto);

    void getDictType(Context context, BBusinessHallHttpCallBack callBack, String vtsDictTypeCode, int parentLevel, String vtsDictCode, String tag);

    void doCompleteReceiveTransbill(Context context, BBusinessHallHttpCallBack callBack, ReceiveTransbillOperateDto receiveTransbillOperateDto);

    void queryQrPayResult(Context context, BBusinessHallHttpCallBack callBack, PayDto payDto, String tag);

    void createPayQrCode(Context context, BBusinessHallHttpCallBack callBack, PayDto payDto);

    void getValidContract(Context context, BBusinessHallHttpCallBack callBack, BWValidDto bwValidDto);

    void getPackingConsumableInfoByTransbillCode(Context context, BBusinessHallHttpCallBack callBack, ReceiveTransbillDto receiveTransbillDto, String tag);

    void getReceivePrintInfo(Context context, BBusinessHallHttpCallBack callBack, ReceivePrintDto receivePrintDto, String functionName);

    void computePackingMaterials(Context context, BBusinessHallHttpCallBack callBack, PackingMaterialRequest packingMaterialRequest, String tag);

    void paymentConfirm(Context context, BBusinessHallHttpCallBack callBack, PayDto payDto);

    void queryCashPayInfo(Context context, BBusinessHallHttpCallBack callBack, PayDto payDto);

    void isSupportCollectingMoney(Context context, BBusinessHallHttpCallBack callBack, String senderPhone);

    void getBNetPrintInfo(Context context, BBusinessHallHttpCallBack httpCallBack, PackagePrintRequest request, String key);

    void getLocation(Context context, LocalListener listener);

}
