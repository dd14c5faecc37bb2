/*
 * Declares the write-side operations of a transport service contract. Each method takes one or
 * more request objects and answers with a CommonDto that wraps a String, an Integer count, a map,
 * a page, a list or a dedicated result object. Several methods take lists, so one call carries
 * many records. Two methods pass an extra argument beside the request: an int dispatch type and a
 * Boolean update flag. The declarations set no shared state and no required order of calls.
 */
package com.jd.etms.vos.ws;

import com.jd.etms.vos.dto.ArriveCarDto;
import com.jd.etms.vos.dto.BillInCarriagePlanDto;
import com.jd.etms.vos.dto.CancelSendCarDto;
import com.jd.etms.vos.dto.CarTrackDto;
import com.jd.etms.vos.dto.CarriageAbnormalDto;
import com.jd.etms.vos.dto.CarriageCostDto;
import com.jd.etms.vos.dto.CarriageJobCompleteDto;
import com.jd.etms.vos.dto.CarriageJobCreateDto;
import com.jd.etms.vos.dto.CarriageJobDto;
import com.jd.etms.vos.dto.CarriageJobUpdateDto;
import com.jd.etms.vos.dto.CarriagePlanDto;
import com.jd.etms.vos.dto.CarriagePlanRollBackDto;
import com.jd.etms.vos.dto.CarrierReceiveGoodsDto;
import com.jd.etms.vos.dto.CarrierReceiveGoodsResult;
import com.jd.etms.vos.dto.CommonDto;
import com.jd.etms.vos.dto.DriverSignDto;
import com.jd.etms.vos.dto.ExceptionRegisterDto;
import com.jd.etms.vos.dto.ExceptionRegisterResult;
import com.jd.etms.vos.dto.PageDto;
import com.jd.etms.vos.dto.SealCarDto;
import com.jd.etms.vos.dto.SendCarByPlanDto;
import com.jd.etms.vos.dto.SendCarDto;
import com.jd.etms.vos.dto.SendCarReturnDto;
import com.jd.etms.vos.dto.SendPlaneDto;
import com.jd.etms.vos.dto.SignGoodsDto;
import com.jd.etms.vos.dto.SignInDto;
import com.jd.etms.vos.dto.SignInResultDto;
import com.jd.etms.vos.dto.TcTransBillDto;
import com.jd.etms.vos.dto.TransBillSignResult;
import com.jd.etms.vos.dto.TransBookAutoDto;
import com.jd.etms.vos.dto.TransBookAutoResultDto;
import com.jd.etms.vos.dto.TransbillOperateParamDto;
import com.jd.etms.vos.dto.VehicleAbnormalDto;
import com.jd.etms.vos.dto.VehicleAssignBillDto;
import com.jd.etms.vos.dto.VehicleAssignCostDto;
import com.jd.etms.vos.dto.VehicleInfoDto;
import com.jd.etms.vos.dto.VehicleInspectDto;
import com.jd.etms.vos.dto.WaybillInspectParamDto;

import java.util.List;
import java.util.Map;

/**
 * vos webservice接口，用于接口业务使用，获取数据使用VosQueryWS
 */
public interface VosBusinessWS {
    /**
     * dispatchType is passed beside the request rather than inside it, so the same cancel DTO can
     * be sent under different dispatch types.
     */
    CommonDto<String> doCancelSendCar(CancelSendCarDto cancelSendCarDto, int dispatchType);

    /**
     * Cancel and schedule share CarriagePlanDto and both answer with an Integer, while rollback
     * takes its own rollback DTO and answers with a String.
     */
    CommonDto<Integer> cancelCarriagePlan(CarriagePlanDto carriagePlanDto);

    CommonDto<String> rollBackCarriagePlan(CarriagePlanRollBackDto carriagePlanDto);

    CommonDto<Integer> scheduleCarriagePlan(CarriagePlanDto carriagePlanDto);

    CommonDto<String> reloadTransbillForCarriagePlan(TransbillOperateParamDto transbillOperateParamDto);

    /**
     * The whole list gets one CarrierReceiveGoodsResult back, not one result per element;
     * doExceptionRegister below follows the same pattern.
     */
    CommonDto<CarrierReceiveGoodsResult> doCarrierReceiveGoods(List<CarrierReceiveGoodsDto> carrierReceiveGoodsDto);

    CommonDto<ExceptionRegisterResult> doExceptionRegister(List<ExceptionRegisterDto> exceptionRegisterDto);

    CommonDto<String> doSendCar(SendCarDto sendCarDto);

    /**
     * Takes the same SendCarDto as doSendCar but answers with a SendCarReturnDto instead of a
     * plain String.
     */
    CommonDto<SendCarReturnDto> doSendCarAndBatch(SendCarDto sendCarDto);

    /**
     * sendPlane, updateSendPlane and arrivePlane all take the same SendPlaneDto type.
     */
    CommonDto<String> sendPlane(SendPlaneDto sendPlaneDto);

    CommonDto<String> updateSendPlane(SendPlaneDto sendPlaneDto);

    CommonDto<String> arrivePlane(SendPlaneDto sendPlaneDto);

    CommonDto<String> doCompleteCarriageJob(CarriageJobCompleteDto carriageJobCompleteDto);

    //优配，指定运力到预分拣站点，点够车
    CommonDto<String> doSpotDispatch(BillInCarriagePlanDto billInCarriagePlanDto);

    //增加车况追踪
    CommonDto<String> doCarTrack(CarTrackDto carTrackDto, Boolean isUpdate);

    /**
     * doAcrossArea, doCreateCarriageJob and doChangeCar all answer with a map keyed by Long with
     * String values.
     */
    CommonDto<Map<Long, String>> doAcrossArea(CarriageJobUpdateDto updateDto);

    CommonDto<String> doCarriageCost(CarriageCostDto carriageCostDto);

    /**
     * queryCondition holds the filter and pageDto holds the paging request, and the filled page
     * comes back inside the CommonDto.
     */
    CommonDto<PageDto<VehicleAssignBillDto>> getVehicleAssignBillPage(VehicleAssignBillDto queryCondition, PageDto<VehicleAssignBillDto> pageDto);

    /**
     * The job codes arrive as a separate list beside a single VehicleAssignBillDto, and the answer
     * is an Integer.
     */
    CommonDto<Integer> updateAssignJobStatus(List<String> vehicleAssignJobCodes, VehicleAssignBillDto vehicleAssignBillDto);

    CommonDto<Map<Long, String>> doCreateCarriageJob(CarriageJobCreateDto createDto);

    CommonDto<Integer> doSubmitAssignCost(List<VehicleAssignCostDto> vehicleAssignCostDto);

    CommonDto<Integer> addTemporaryCarriageJob(CarriageJobDto carriageJobDto);

    /**
     * 拦截之后下发车辆
     *
     * @param carriageJobUpdateDto 换车Dto
     * @return CommonDto<Map<Long, String>>
     */
    CommonDto<Map<Long, String>> doChangeCar(CarriageJobCreateDto carriageJobUpdateDto);

    CommonDto<List<String>> doAddTcTransBill(List<TcTransBillDto> tcTransBillDto);

    CommonDto<Integer> doAddVehicleInspectList(List<VehicleInspectDto> vehicleInspectDto);

    CommonDto<List<TransBillSignResult>> doSignGoods(SignGoodsDto signGoodsDto);

    CommonDto<Integer> doAddVehicleAbnormal(VehicleAbnormalDto vehicleAbnormalDto);

    CommonDto<SignInResultDto> doSignIn(SignInDto signInDto);

    CommonDto<String> doDriverSign(DriverSignDto driverSignDto);

    CommonDto<String> doSendCarByCarriagePlan(SendCarByPlanDto sendCarByPlanDto);

    CommonDto<String> doCarriageAbnormal(CarriageAbnormalDto abnormalDto);

    /**
     * 生成运单
     *
     * @return CommonDto<TransBookAutoResultDto>
     */
    CommonDto<TransBookAutoResultDto> createTransBook(TransBookAutoDto transBookAutoDto);

    /**
     * Deseal and seal take the same list of SealCarDto, so one call can cover several records.
     */
    CommonDto<String> doDesealCar(List<SealCarDto> sealCarDtoList);

    CommonDto<String> doSealCar(List<SealCarDto> sealCarDtoList);

    /**
     * Reuses SendCarDto, the same request type as doSendCar and doSendCarAndBatch.
     */
    CommonDto<String> planeJobToSendCar(SendCarDto sendCarDto);

    CommonDto<String> doArriveCar(ArriveCarDto arriveCarDto);

    CommonDto<String> doSyncVehicle(VehicleInfoDto vehicleInfoDto);

    /**
     * 面单审核接口
     * @param waybillInspectParamDto
     * @return
     */
    CommonDto<String> waybillInspect(WaybillInspectParamDto waybillInspectParamDto);
}
