/*
 * Holds one bid bill as a plain mutable bean: start and end locations, cargo and vehicle
 * requirements, timing, and the current quote and discussion state. No method computes or
 * validates anything. Each setter stores its argument as given and each getter returns the stored
 * reference, so any field reads null until it is set. All fields are String or boxed number types,
 * so any of them can be null and all of them can go through Java serialization.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import com.jd.mrd.jdhelp.tripartite.request.MsgResponseInfo;

import java.io.Serializable;

/**
 * Java serialization writes the fields declared here because each is a String or a boxed number.
 * Fields inherited from MsgResponseInfo are written only if that class is itself Serializable;
 * otherwise it needs an accessible no-argument constructor to be restored. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding, removing or retyping a
 * field changes it.
 */
public class FastBidBillDto extends MsgResponseInfo implements Serializable {
	/**
	 * Boxed Long, so null means no id has been set; nothing in this class assigns it.
	 */
	private Long id;
	/** 竞价单号 **/
	private String bidBillCode;
	/** 竞价单状态（10、待竞价 20、竞价中 30、已竞价 ） **/
	private Integer bidBillStatus;
	/** 调度线路的出入场方式（00入场;01:出场） **/
	private Integer bidBillWay;
	/** 出发地省id **/
	private Integer beginProvinceId;
	/** 出发地省名称 **/
	private String beginProvinceName;
	/** 出发地市id **/
	private Integer beginCityId;
	/** 出发地市名称 **/
	private String beginCityName;
	/** 出发地县id **/
	private Integer beginCountyId;
	/** 出发地县名称 **/
	private String beginCountyName;
	/** 出发地区id **/
	private Integer beginTownId;
	/** 出发地区名称 **/
	private String beginTownName;
	/** 出发地详细地址 **/
	private String beginAddress;
	/** 到达地省id **/
	private Integer endProvinceId;
	/** 到达地省名称 **/
	private String endProvinceName;
	/** 到达地市id **/
	private Integer endCityId;
	/** 到达地市名称 **/
	private String endCityName;
	/** 到达地县id **/
	private Integer endCountyId;
	/** 到达地县名称 **/
	private String endCountyName;
	/** 到达地区id **/
	private Integer endTownId;
	/** 到达地区名称 **/
	private String endTownName;
	/** 到达地详细地址 **/
	private String endAddress;
	/** 竞价类型 **/
	private Integer transType;
	/** 竞价类型名称 **/
	private String transTypeName;
	/** 业务类型：口岸运输（10）、航空运输（20） **/
	private Integer businessType;
	/** 业务类型名称 **/
	private String businessTypeName;
	/** 货物类型（普货、食品、医药、冷冻、冷藏等） **/
	private Integer cargoType;
	/** 货物类型名称 **/
	private String cargoTypeName;
	/** 货物类别（帘布类、罐式类等） **/
	private Integer cargoKind;
	/** 货物类别名称 **/
	private String cargoKindName;
	/** 委托路线类型(01:固定点；02:不固定点) **/
	private Integer pathwayType;
	/** 委托路线数量从 **/
	private Integer pathwayAmountFrom;
	/** 委托路线数量到 **/
	private Integer pathwayAmountTo;
	/** 地址(城市)ids */
	private String pathwayCityIds;
	/** 地址(城市)名称集 */
	private String pathwayCityNames;
	/** 目的地类型（00企业；10：passId,人员） **/
	private String destType;
	/** 目的地类型名称 **/
	private String destTypeName;
	/** 日发车次(0:不限次；其他") **/
	private Integer dayTripTimes;
	/** 首次发车时间(0:不限时；其他") **/
	private String firstTripTime;
	/** 运输时效(单位为小时) **/
	private Double tripTravelTime;
	/** 运行里程(单位为KM) **/
	private Double tripMilage;
	/** 是否需要回单 */
	private Integer needReceipt;
	/** 报价类型 **/
	private Integer priceType;
	/** 承运货重量从 **/
	private Double tripCargoWeightFrom;
	/** 承运货重量到 **/
	private Double tripCargoWeightTo;
	/** 承运货体积从 **/
	private Double tripCargoVolumeFrom;
	/** 承运货体积到 **/
	private Double tripCargoVolumeTo;
	/** 需求车型 **/
	private Integer requireVehicleType;
	/** 需求车型名称 **/
	private String requireVehicleTypeName;
	/** 需求车长 **/
	private Integer requireVehicleLength;
	/** 需求车长名称 **/
	private String requireVehicleLengthName;
	/** 需求车量 **/
	private Integer requireVehicleAmount;
	/** 报价截止时间 **/
	private Long quoteEndTime;
	/** 运输开始时间 **/
	private Long transBeginTime;
	/** 运输结束时间 **/
	private Long transEndTime;
	/** 增值服务 */
	private String valueAddedService;
	/** 增值服务名称 */
	private String valueAddedServiceName;
	/** 备注 */
	private String remark;

	/** 竞价单当前报价状态（10未报价、20中标、30未中标） **/
	private Integer quoteStatus;
	/** 承运方编码 */
	private String carrierCode;
	/** 商议最晚时间 */
	private Long discussEndTime;
	/**
	 * 商议状态（10、同意20拒绝30、不确认）
	 */
	private Integer discussStatus;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBidBillCode() {
		return bidBillCode;
	}

	public void setBidBillCode(String bidBillCode) {
		this.bidBillCode = bidBillCode;
	}

	public Integer getBidBillStatus() {
		return bidBillStatus;
	}

	public void setBidBillStatus(Integer bidBillStatus) {
		this.bidBillStatus = bidBillStatus;
	}

	public Integer getBidBillWay() {
		return bidBillWay;
	}

	/**
	 * Stored as an Integer, so leading zeros in the codes are not kept: the code written 01 reads
	 * back as 1, and 00 reads back as 0.
	 */
	public void setBidBillWay(Integer bidBillWay) {
		this.bidBillWay = bidBillWay;
	}

	public Integer getBeginProvinceId() {
		return beginProvinceId;
	}

	/**
	 * Each begin* id and its matching name are independent fields. Setting beginProvinceId leaves
	 * beginProvinceName unchanged, so a caller that changes one must also set the other to keep
	 * them consistent.
	 */
	public void setBeginProvinceId(Integer beginProvinceId) {
		this.beginProvinceId = beginProvinceId;
	}

	public String getBeginProvinceName() {
		return beginProvinceName;
	}

	public void setBeginProvinceName(String beginProvinceName) {
		this.beginProvinceName = beginProvinceName;
	}

	public Integer getBeginCityId() {
		return beginCityId;
	}

	public void setBeginCityId(Integer beginCityId) {
		this.beginCityId = beginCityId;
	}

	public String getBeginCityName() {
		return beginCityName;
	}

	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}

	public Integer getBeginCountyId() {
		return beginCountyId;
	}

	public void setBeginCountyId(Integer beginCountyId) {
		this.beginCountyId = beginCountyId;
	}

	public String getBeginCountyName() {
		return beginCountyName;
	}

	public void setBeginCountyName(String beginCountyName) {
		this.beginCountyName = beginCountyName;
	}

	public Integer getBeginTownId() {
		return beginTownId;
	}

	public void setBeginTownId(Integer beginTownId) {
		this.beginTownId = beginTownId;
	}

	public String getBeginTownName() {
		return beginTownName;
	}

	public void setBeginTownName(String beginTownName) {
		this.beginTownName = beginTownName;
	}

	public String getBeginAddress() {
		return beginAddress;
	}

	/**
	 * Free text kept apart from the province, city, county and town fields; no code here derives
	 * it from them or checks that they agree.
	 */
	public void setBeginAddress(String beginAddress) {
		this.beginAddress = beginAddress;
	}

	/**
	 * The end* fields mirror the begin* group field for field, with the same separate storage of
	 * ids and names and no cross-checks.
	 */
	public Integer getEndProvinceId() {
		return endProvinceId;
	}

	public void setEndProvinceId(Integer endProvinceId) {
		this.endProvinceId = endProvinceId;
	}

	public String getEndProvinceName() {
		return endProvinceName;
	}

	public void setEndProvinceName(String endProvinceName) {
		this.endProvinceName = endProvinceName;
	}

	public Integer getEndCityId() {
		return endCityId;
	}

	public void setEndCityId(Integer endCityId) {
		this.endCityId = endCityId;
	}

	public String getEndCityName() {
		return endCityName;
	}

	public void setEndCityName(String endCityName) {
		this.endCityName = endCityName;
	}

	public Integer getEndCountyId() {
		return endCountyId;
	}

	public void setEndCountyId(Integer endCountyId) {
		this.endCountyId = endCountyId;
	}

	public String getEndCountyName() {
		return endCountyName;
	}

	public void setEndCountyName(String endCountyName) {
		this.endCountyName = endCountyName;
	}

	public Integer getEndTownId() {
		return endTownId;
	}

	public void setEndTownId(Integer endTownId) {
		this.endTownId = endTownId;
	}

	public String getEndTownName() {
		return endTownName;
	}

	public void setEndTownName(String endTownName) {
		this.endTownName = endTownName;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public Integer getTransType() {
		return transType;
	}

	/**
	 * transType and transTypeName are set separately; changing the code does not refresh the name.
	 */
	public void setTransType(Integer transType) {
		this.transType = transType;
	}

	public String getTransTypeName() {
		return transTypeName;
	}

	public void setTransTypeName(String transTypeName) {
		this.transTypeName = transTypeName;
	}

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public String getBusinessTypeName() {
		return businessTypeName;
	}

	public void setBusinessTypeName(String businessTypeName) {
		this.businessTypeName = businessTypeName;
	}

	public Integer getCargoType() {
		return cargoType;
	}

	public void setCargoType(Integer cargoType) {
		this.cargoType = cargoType;
	}

	public String getCargoTypeName() {
		return cargoTypeName;
	}

	public void setCargoTypeName(String cargoTypeName) {
		this.cargoTypeName = cargoTypeName;
	}

	public Integer getCargoKind() {
		return cargoKind;
	}

	public void setCargoKind(Integer cargoKind) {
		this.cargoKind = cargoKind;
	}

	public String getCargoKindName() {
		return cargoKindName;
	}

	public void setCargoKindName(String cargoKindName) {
		this.cargoKindName = cargoKindName;
	}

	public Integer getPathwayType() {
		return pathwayType;
	}

	/**
	 * An Integer like bidBillWay, so the code written 02 is stored and returned as 2.
	 */
	public void setPathwayType(Integer pathwayType) {
		this.pathwayType = pathwayType;
	}

	public Integer getPathwayAmountFrom() {
		return pathwayAmountFrom;
	}

	/**
	 * pathwayAmountFrom and pathwayAmountTo are stored independently. Nothing keeps From at or
	 * below To, and either may be null.
	 */
	public void setPathwayAmountFrom(Integer pathwayAmountFrom) {
		this.pathwayAmountFrom = pathwayAmountFrom;
	}

	public Integer getPathwayAmountTo() {
		return pathwayAmountTo;
	}

	public void setPathwayAmountTo(Integer pathwayAmountTo) {
		this.pathwayAmountTo = pathwayAmountTo;
	}

	public String getPathwayCityIds() {
		return pathwayCityIds;
	}

	/**
	 * The ids are held as one string. This class neither splits it nor checks that it lines up
	 * with pathwayCityNames.
	 */
	public void setPathwayCityIds(String pathwayCityIds) {
		this.pathwayCityIds = pathwayCityIds;
	}

	public String getPathwayCityNames() {
		return pathwayCityNames;
	}

	public void setPathwayCityNames(String pathwayCityNames) {
		this.pathwayCityNames = pathwayCityNames;
	}

	public String getDestType() {
		return destType;
	}

	/**
	 * A String, unlike the Integer code fields such as bidBillWay, so the code 00 keeps both of
	 * its zeros.
	 */
	public void setDestType(String destType) {
		this.destType = destType;
	}

	public String getDestTypeName() {
		return destTypeName;
	}

	public void setDestTypeName(String destTypeName) {
		this.destTypeName = destTypeName;
	}

	public Integer getDayTripTimes() {
		return dayTripTimes;
	}

	/**
	 * A 0 is stored like any other count; this class gives it no special handling.
	 */
	public void setDayTripTimes(Integer dayTripTimes) {
		this.dayTripTimes = dayTripTimes;
	}

	public String getFirstTripTime() {
		return firstTripTime;
	}

	/**
	 * A String, unlike the Long time fields below, so the 0 marker in the field comment would be
	 * the text "0", not a number.
	 */
	public void setFirstTripTime(String firstTripTime) {
		this.firstTripTime = firstTripTime;
	}

	public Double getTripTravelTime() {
		return tripTravelTime;
	}

	/**
	 * A Double, so fractional durations fit: 1.5 is an hour and a half.
	 */
	public void setTripTravelTime(Double tripTravelTime) {
		this.tripTravelTime = tripTravelTime;
	}

	public Double getTripMilage() {
		return tripMilage;
	}

	public void setTripMilage(Double tripMilage) {
		this.tripMilage = tripMilage;
	}

	public Integer getNeedReceipt() {
		return needReceipt;
	}

	/**
	 * An Integer rather than a Boolean; which numbers mean yes or no is not defined here.
	 */
	public void setNeedReceipt(Integer needReceipt) {
		this.needReceipt = needReceipt;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Double getTripCargoWeightFrom() {
		return tripCargoWeightFrom;
	}

	/**
	 * Same From/To pattern as the pathway amounts. Because these are Doubles, bounds such as 2.5
	 * fit, and no ordering between From and To is enforced.
	 */
	public void setTripCargoWeightFrom(Double tripCargoWeightFrom) {
		this.tripCargoWeightFrom = tripCargoWeightFrom;
	}

	public Double getTripCargoWeightTo() {
		return tripCargoWeightTo;
	}

	public void setTripCargoWeightTo(Double tripCargoWeightTo) {
		this.tripCargoWeightTo = tripCargoWeightTo;
	}

	public Double getTripCargoVolumeFrom() {
		return tripCargoVolumeFrom;
	}

	public void setTripCargoVolumeFrom(Double tripCargoVolumeFrom) {
		this.tripCargoVolumeFrom = tripCargoVolumeFrom;
	}

	public Double getTripCargoVolumeTo() {
		return tripCargoVolumeTo;
	}

	public void setTripCargoVolumeTo(Double tripCargoVolumeTo) {
		this.tripCargoVolumeTo = tripCargoVolumeTo;
	}

	public Integer getRequireVehicleType() {
		return requireVehicleType;
	}

	public void setRequireVehicleType(Integer requireVehicleType) {
		this.requireVehicleType = requireVehicleType;
	}

	public String getRequireVehicleTypeName() {
		return requireVehicleTypeName;
	}

	public void setRequireVehicleTypeName(String requireVehicleTypeName) {
		this.requireVehicleTypeName = requireVehicleTypeName;
	}

	public Integer getRequireVehicleLength() {
		return requireVehicleLength;
	}

	/**
	 * The length code and requireVehicleLengthName are independent, like the other id and name
	 * pairs.
	 */
	public void setRequireVehicleLength(Integer requireVehicleLength) {
		this.requireVehicleLength = requireVehicleLength;
	}

	public String getRequireVehicleLengthName() {
		return requireVehicleLengthName;
	}

	public void setRequireVehicleLengthName(String requireVehicleLengthName) {
		this.requireVehicleLengthName = requireVehicleLengthName;
	}

	public Integer getRequireVehicleAmount() {
		return requireVehicleAmount;
	}

	public void setRequireVehicleAmount(Integer requireVehicleAmount) {
		this.requireVehicleAmount = requireVehicleAmount;
	}

	public Long getQuoteEndTime() {
		return quoteEndTime;
	}

	/**
	 * quoteEndTime, transBeginTime, transEndTime and discussEndTime are raw Long values. This
	 * class applies no unit or ordering check, so a transBeginTime later than transEndTime is
	 * stored as given.
	 */
	public void setQuoteEndTime(Long quoteEndTime) {
		this.quoteEndTime = quoteEndTime;
	}

	public Long getTransBeginTime() {
		return transBeginTime;
	}

	public void setTransBeginTime(Long transBeginTime) {
		this.transBeginTime = transBeginTime;
	}

	public Long getTransEndTime() {
		return transEndTime;
	}

	public void setTransEndTime(Long transEndTime) {
		this.transEndTime = transEndTime;
	}

	public String getValueAddedService() {
		return valueAddedService;
	}

	/**
	 * The service string and valueAddedServiceName are kept separately; this class does not parse
	 * or pair their contents.
	 */
	public void setValueAddedService(String valueAddedService) {
		this.valueAddedService = valueAddedService;
	}

	public String getValueAddedServiceName() {
		return valueAddedServiceName;
	}

	public void setValueAddedServiceName(String valueAddedServiceName) {
		this.valueAddedServiceName = valueAddedServiceName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getQuoteStatus() {
		return quoteStatus;
	}

	/**
	 * quoteStatus is set independently of bidBillStatus, and nothing here keeps those two status
	 * codes consistent with each other.
	 */
	public void setQuoteStatus(Integer quoteStatus) {
		this.quoteStatus = quoteStatus;
	}

	public String getCarrierCode() {
		return carrierCode;
	}

	public void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
	}

	public Long getDiscussEndTime() {
		return discussEndTime;
	}

	public void setDiscussEndTime(Long discussEndTime) {
		this.discussEndTime = discussEndTime;
	}

	public Integer getDiscussStatus() {
		return discussStatus;
	}

	/**
	 * This setter accepts any Integer or null and does not restrict the value to the codes listed
	 * on the field.
	 */
	public void setDiscussStatus(Integer discussStatus) {
		this.discussStatus = discussStatus;
	}

}
