/*
 * Declares the read-side lookups of the same transport service. Every method answers with a
 * CommonDto around a single DTO, a list, a Boolean or a PageDto page. Each paged query takes a
 * filter object of the row type and a PageDto of that same type, so the request page and the
 * result page share one element type. Most lookups are keyed by String or Long codes, and a few
 * take date ranges, coordinates or lists of codes. The declarations set no shared state and no
 * required order of calls.
 */
package com.jd.etms.vos.ws;

import com.jd.etms.vos.dto.AccountDto;
import com.jd.etms.vos.dto.BillInCarriagePlanDto;
import com.jd.etms.vos.dto.CarLocationDto;
import com.jd.etms.vos.dto.CarriageCostDto;
import com.jd.etms.vos.dto.CarriageJobDto;
import com.jd.etms.vos.dto.CarriagePlanDto;
import com.jd.etms.vos.dto.CommonDto;
import com.jd.etms.vos.dto.LatLngDto;
import com.jd.etms.vos.dto.PageDto;
import com.jd.etms.vos.dto.PreposedInfomationDto;
import com.jd.etms.vos.dto.SealCarDto;
import com.jd.etms.vos.dto.SendBatchDto;
import com.jd.etms.vos.dto.SendCarInfoDto;
import com.jd.etms.vos.dto.SendCarParamDto;
import com.jd.etms.vos.dto.TransBillDto;
import com.jd.etms.vos.dto.TransBookDto;
import com.jd.etms.vos.dto.TransClaimDetailDto;
import com.jd.etms.vos.dto.TransportMileageDto;
import com.jd.etms.vos.dto.VehicleAssignJobDto;
import com.jd.etms.vos.dto.VehicleInspectDto;
import com.jd.etms.vos.dto.VehicleLocationDto;
import com.jd.etms.vos.dto.VehicleReserveBillDto;
import com.jd.etms.vos.dto.VehicleTypeVolumeDto;
import com.jd.etms.vos.dto.VerifyOrderDto;
import com.jd.etms.vos.dto.VolumeAmountDto;

import java.util.Date;
import java.util.List;

/**
 * vos webservice接口，用于页面数据查询使用，接口业务请使用VosBusinessWS
 */
public interface VosQueryWS {
    /**
     * Paged pattern: queryCondition filters the rows and pageDto carries the paging request.
     * querySealCarPage, findCarriagePlanDtoPage and queryCarriagePlanPage use the same shape.
     */
    CommonDto<PageDto<CarriageJobDto>> queryCarriageJobPage(CarriageJobDto queryCondition, PageDto<CarriageJobDto> pageDto);

    CommonDto<PageDto<SealCarDto>> querySealCarPage(SealCarDto queryCondition, PageDto<SealCarDto> pageDto);

    /**
     * The code here is a String, while getCarriageJobByCode and getCarriageJobNotEnd take Long
     * codes.
     */
    CommonDto<VehicleAssignJobDto> getVehicleAssignJobByCode(String code);

    CommonDto<BillInCarriagePlanDto> getOneOrderBillDetails(BillInCarriagePlanDto billInCarriagePlanDto);

    CommonDto<CarriageJobDto> getCarriageJobForInput(Long attributeType);

    /**
     * Takes a carrier code, a list of Integer job statuses and a startDate/endDate pair of
     * java.util.Date.
     */
    CommonDto<List<CarriageJobDto>> getCarriageJobs(String carrierCode, List<Integer> jobStatus, Date startDate, Date endDate);

    /**
     * Combines a carrier, one operate time and a start and end site code into one VolumeAmountDto.
     */
    CommonDto<VolumeAmountDto> getSumVolumeByCarrierTime(String carrierCode, Date operateTime, String startSiteCode, String endSiteCode);

    CommonDto<VehicleTypeVolumeDto> getVehicleTypeVolumeByVehicleType(Integer vehicleType);

    CommonDto<List<CarriageJobDto>> getCarriageJobByHandoverCode(String code);

    CommonDto<TransportMileageDto> getTransportMileageBetweenSites(String startCode, String desCode);

    /**
     * The flag is a boxed Boolean inside the wrapper, so it can be null as well as true or false.
     */
    CommonDto<Boolean> isBatchCodeHasSealed(String batchCode);

    /**
     * Despite the is- prefix, this answers with a LatLngDto rather than a Boolean, and lat and lng
     * are boxed Doubles.
     */
    CommonDto<LatLngDto> isLocationInNodeArea(Double lat, Double lng, String sitCode, Integer siteType);

    /**
     * This and queryCarriagePlanPage share the same parameter and result types.
     */
    CommonDto<PageDto<CarriagePlanDto>> findCarriagePlanDtoPage(CarriagePlanDto queryCondition, PageDto<CarriagePlanDto> pageDto);

    CommonDto<AccountDto> getAccountInfo(String code);

    CommonDto<PageDto<CarriagePlanDto>> queryCarriagePlanPage(CarriagePlanDto carriagePlanDto, PageDto<CarriagePlanDto> carriagePlanDtoPageDto);

    CommonDto<CarriagePlanDto> getOneCarriagePlanDetails(CarriagePlanDto carriagePlanDto);

    CommonDto<VehicleReserveBillDto> getReserveBillByReserveBillCode(String vehicleReserveBillCode);

    CommonDto<List<TransBookDto>> getTransBookByReserveBillCode(String reserveBillCode);

    CommonDto<TransBookDto> getTransBookByTransBookCode(String code);

    CommonDto<List<PreposedInfomationDto>> getPreposedInfoByPlanCode(String planCode);

    CommonDto<List<TransClaimDetailDto>> getTransClaimDetailDtoList(List<String> transCodeList);

    /**
     * The int type is passed beside the list of codes, unlike getTransClaimDetailDtoList, which
     * takes the list alone.
     */
    CommonDto<List<VehicleInspectDto>> getVehicleInspectDtoList(List<String> transCodeList, int type);

    CommonDto<List<TransBillDto>> getTransBillListByTransBookCode(String transBookCode);

    /**
     * skipCarriagePlan is a primitive boolean, so callers must always choose a value.
     */
    CommonDto<List<TransBillDto>> findTransBillList(String transBookCode, String transBillCode, boolean skipCarriagePlan);

    CommonDto<CarriageJobDto> getCarriageJobByCode(Long code);

    /**
     * 查询识货宝司机任务信息
     * @param dto
     * @param pageDto
     * @return
     */
    CommonDto<PageDto<CarriageJobDto>> getCarriageJobPageByDriver(CarriageJobDto dto, PageDto<CarriageJobDto> pageDto);

    /**
     * 根据调度或班车批次号获取调度或班车下所有批次信息
     * @param sendCarCode
     * @return
     */
    CommonDto<List<SendBatchDto>> getSendBatchBySendCarCode(Long sendCarCode);

    /**
     * 头一个站点已关闭，判断第二站点是否可以接收运单
     *
     * @param code 运单计划ID即运单号
     */
    CommonDto<CarriageJobDto> getCarriageJobNotEnd(Long code);

    /**
     * 获取车辆当前状态
     * @param code
     * @param jobCode
     * @return
     */
    CommonDto<List<CarLocationDto>> getCarLocation(String code, Long jobCode);

    /**
     * 根据派车编码获取车辆日志
     * @param code
     * @return
     */
    CommonDto<List<CarriageCostDto>> getVehicleLogBySendCarCode(Long code);

    /**
     * 获取车辆当前路线
     * @param code
     * @return
     */
    CommonDto<List<VehicleLocationDto>> getVehicleLocation(String code);

    /**
     * 根据运力编码种类查询是否有运力的任务关注
     * @param sendCarParamDto
     * @return
     */
    public CommonDto<List<SendCarInfoDto>> getSendCar(SendCarParamDto sendCarParamDto);

    /**
     * 此接口在运单发生变化时预先操作
     * @param billInCarriagePlanDto
     * @return
     */
    public CommonDto<VerifyOrderDto> verifyOrderBeforeSchedule(BillInCarriagePlanDto billInCarriagePlanDto);
}
