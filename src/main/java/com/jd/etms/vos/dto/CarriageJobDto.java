/*
 * Holds one transport job's data as a serializable JavaBean: codes, site, org, city and province
 * locations, times, vehicle and driver details, mileage, cargo counts and billing results. It also
 * carries query criteria, going by its field comments: a status list, a begin/end time window and
 * a paging flag. Each private field has one get/set pair that reads or assigns it directly, with
 * no validation, conversion or cross-field logic. The only state is the instance's own fields, and
 * accessors can be called in any order. Apart from the primitive paging flag, every field starts
 * as null.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * All instance fields are non-transient, so Java serialization writes every one of them. The two
 * List fields serialize only if the list object the caller stored is itself serializable.
 * ArrayList is, but an unmodifiable view or a custom list may not be, and then writeObject throws
 * NotSerializableException.
 */
public class CarriageJobDto implements Serializable{
	
	/**
	 * Fixed at 1L, so Java deserialization accepts streams written by any layout that uses the
	 * same UID. Fields missing from an older stream come back as null, or 0 for currentPageFlg.
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Typed Long, while relatedSendCarCode is a String. Matching a job against its related
	 * send-car code therefore needs an explicit conversion, and this class does none.
	 */
	private Long sendCarCode;

	private String transportCode;

	private String carrierCode;
	
	private String carrierName;

	/**
	 * The code and its display name are independent fields. Nothing here keeps routeTypeName
	 * consistent with routeTypeCode, so any code that changes one must set the other itself. The
	 * same holds for every code/name pair in this class.
	 */
	private Integer routeTypeCode;

	private String routeTypeName;

	private Integer transportWay;

	/**
	 * Site codes are Strings, while the org, city and province identifiers below are Integers. The
	 * two kinds of location key cannot be compared without conversion.
	 */
	private String startSiteCode;

	private String startSiteName;

	private String endSiteCode;

	private String endSiteName;

	/**
	 * The default named in the comment is not applied here. A new instance holds null until
	 * setJobType is called, so readers must treat null as "not set" rather than as 1.
	 */
	private Integer jobType;// 作业类型，1：干线（默认），2：支线

	/**
	 * The same applies: no initializer exists, so an unset jobOwner is null, not the default the
	 * comment names.
	 */
	private Integer jobOwner;// 作业所有者，1：当前所属，2：相关（默认）
	
	/**
	 * Also null until set, so code that iterates getJobStatusList() must check for null first.
	 * This list is separate from jobStatus, and setting one never changes the other.
	 */
	private List<Integer> jobStatusList;//多状态查询，1:已办结(默认)，7：已暂存
	
	/**
	 * A single-status value kept beside jobStatusList. The two are not synchronised, and
	 * jobStatusName is not derived from this field.
	 */
	private Integer jobStatus;//作业计划状态枚举，1:已办结，2：已取消
	
    /**
     * Typed Integer with no range check. The setter stores any value, including negatives or
     * values above the three cases the comment lists.
     */
    private Integer transferCount;//转运次数，分三种情况,0代表首次发车,1代表转运后发车,2代表连续两次转运

	private String userKey;
	
	/**
	 * The current and initial licence plates are stored separately. setCarLicense leaves
	 * initCarLicense untouched, so both can differ after a vehicle change.
	 */
	private String carLicense;
	private String initCarLicense;
	
	/**
	 * Date fields hold whatever Date object the setter received, and the getter returns that same
	 * object. Calling setTime on it afterwards changes the value this instance reports.
	 */
	private Date sendCarTime;
	private Date initOutAreaTime;
	private Date outAreaTime;
	
	private Date inAreaTime;
	//转运时间
	private Date transferTime;
	/**
	 * Boxed Long, so an instance that has never been assigned an id returns null rather than 0.
	 */
	private Long id;
	
	//起运地编号
	private Integer startAreaId;
	//起运地名称
	private String startAreaname;
	// 始发网点/机构编号（必须返回）
	private Integer startOrgId;
	// 始发网点/机构名称（必须返回）
	private String startOrgName;
	// 始发城市编号（必须返回）
	private Integer startCityId;
	// 始发城市名称（必须返回）
	private String startCityName;
	// 始发省份编号（必须返回）
	private Integer startProvinceId;
	// 始发省份名称（必须返回）
	private String startProvinceName;
	
	//目的地编号
	private Integer endAreaId;
	//目的地名称
	private String endAreaName;
	//目的地网点/机构编号（必须返回）
	private Integer endOrgId;
	//目的地 网点/机构名称（必须返回）
	private String endOrgName;
	//目的地城市编号（必须返回）
	private Integer endCityId;
	//目的地城市名称（必须返回）
	private String endCityName;
	//目的地省份编号（必须返回）
	private Integer endProvinceId;
	//目的地省份名称（必须返回）
	private String endProvinceName;
	
	/**
	 * Display name for transportWay. It is stored, not computed, so it stays as set even if
	 * transportWay is later changed.
	 */
	private String transportWayName;
	//是否往返0：单程，1：往返
	private Integer roundTrip;
	//是否往返名称
	private String roundTripName;
	//往返类型0：单车往返，1：卡班往返
	private Integer roundTripType;
	//往返类型名称
	private String roundTripTypeName;
	//计费人code
	private String billingUserCode;
	//计费人name
	private String billingUserName;
	//发车交接单号
	private String handoverCode;
	//到车时间
	private Date arriveCarTime;
	//计费结果   1-多计费，2-漏计费，3-正常计费，4-不计费（财务）
	private Integer billingResultType;
	//计费时间（能获取作废时间时，此字段有值）
	private Date billingTime;
	//关联发车计划号
	private String relatedSendCarCode;
	//分页标识0不分页1分页
	private int currentPageFlg;
	//关闭时间   作业时间查询起始时间
	private Date beginTime;
	//落货时间   作业时间查询结束时间
	private Date endTime;
	//批次号
	private String batchCode;
	//司机
	private String drivers;
	//用户erp
	private String userCode;
	
	/**
	 * Independent of jobStatus. Setting jobStatus to a new value leaves this name as it was.
	 */
	private String jobStatusName;
	//封号
	private String sealCode;

	/**
	 * The initial and arrival mileage readings are kept as separate Doubles alongside distance. No
	 * relation between the three is computed or enforced here.
	 */
	private Double initialMile;
	
	private Double arriveMile;
	
	/**
	 * Stored as given. For example, initialMile 100.0 and arriveMile 250.0 do not set distance to
	 * 150.0; it remains null until setDistance is called.
	 */
	private Double distance;
	
	//计费状态   1-未处理，2-已处理（默认未处理）
	private Integer billingStatus;
	
	/**
	 * Name paired with billingStatus. Like the other names here, it is filled in by the caller.
	 */
	private String billingStatusName;

	private String billingResultTypeName;
	
	private Date jobCompleteTime;
	
	/**
	 * Boxed Doubles with no unit or sign check. A null weight or volume means "not provided", and
	 * unboxing it in arithmetic throws NullPointerException.
	 */
	private Double weight;
	
	private Double volume;
	
	private Integer transportType;
	
	private Integer transportOwnerType;
	
	/**
	 * Country identifiers are Integers, like the start and end city and province ids.
	 */
	private Integer startCountryId;

	private Integer endCountryId;

	/**
	 * Kept alongside sendCarTime. Nothing here compares the two or derives one from the other.
	 */
	private Date standardSendTime;

	private String userAppCode;

	private String userPhone;

	private Integer vehicleOrgId;

	/**
	 * The only vehicle location id typed Long. The neighbouring vehicleOrgId, vehicleProvinceId
	 * and vehicleCityId are Integer, as are startAreaId and endAreaId, so copying between them
	 * needs conversion.
	 */
	private Long vehicleAreaId;

	private Integer vehicleProvinceId;

	private Integer vehicleCityId;

	private Integer vehicleTeamId;

	private String vehicleTeamName;

	private String vehicleBrandName;

	private Integer accessoryConsume;

	private String refuelSubcardNumber;

	private Integer airShift;

	/**
	 * Creation, start and update times are plain Dates with no ordering check. updateTime earlier
	 * than createTime is accepted.
	 */
	private Date createTime;

	private Date startTime;

	private Date updateTime;

	/**
	 * Stored as a Long, unlike every other time-related field in this class, which is a Date. No
	 * conversion between the two forms is done here.
	 */
	private Long sysTime;

	private Integer yn;
	//车型代码
	private Integer vehicleTypeCode;
	//车型名称
	private String vehicleTypeName;
	//备注
	private String remark;
	//实际车型代码
	private Integer realityVehicleTypeCode;
	//运输方式
	private Integer jobMode;
	//完成类型
	private Integer completeType;
	//运输计划编号
	private String carriagePlanCode;
	//发车驾照号
	private String driverLicenseNumber;
	//实际车型名称
	private String realityVehicleTypeName;
	//车辆运费编码
	private String carrierCostCode;
	//车队编码
	private String vehicleTeamCode;
	/**
	 * 运输车队的经纬度
	 */
	/**
	 * 当前申请人发车纬度值
	 */
	private Double sendCarLat;
	/**
	 * 当前申请人发车经度值
	 */
	private Double sendCarLng;
	/**
	 * 当前申请人到车纬度值
	 */
	private Double arriveCarLat;
	/**
	 * 当前申请人到车经度值
	 */
	private Double arriveCarLng;
	/*
	 * 货物落地网点编码
	 */
	private String cargoEndSiteCode;
	/*
	 * 货物落地网点名称
	 */
	private String cargoEndSiteName;
	
	/**
     * 是否为多段运输，0：非多段，1：多段
     */       
    private Integer multiTransportFlag;
    
    /**
     * 关联的全程作业
     */
    private List<Long> multiJobs;
	//发货件数
	private Integer cargoTotal;
	//落货件数
	private Integer pickupCargoTotal;
	
	//加挂标志
	private Integer addExtraVehicle;
	
	/**
	 * Accessor pairs from here on follow one pattern. The getter returns the field exactly as
	 * stored, possibly null, and the setter overwrites it with no check or copy.
	 */
	public Long getSendCarCode() {
		return sendCarCode;
	}
	/**
	 * Passing null is allowed and clears the value, so callers cannot tell an explicit null from a
	 * never-set field.
	 */
	public void setSendCarCode(Long sendCarCode) {
		this.sendCarCode = sendCarCode;
	}
	public String getTransportCode() {
		return transportCode;
	}
	public void setTransportCode(String transportCode) {
		this.transportCode = transportCode;
	}
	public String getCarrierCode() {
		return carrierCode;
	}
	public void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public Integer getRouteTypeCode() {
		return routeTypeCode;
	}
	public void setRouteTypeCode(Integer routeTypeCode) {
		this.routeTypeCode = routeTypeCode;
	}
	public String getRouteTypeName() {
		return routeTypeName;
	}
	public void setRouteTypeName(String routeTypeName) {
		this.routeTypeName = routeTypeName;
	}
	public Integer getTransportWay() {
		return transportWay;
	}
	public void setTransportWay(Integer transportWay) {
		this.transportWay = transportWay;
	}
	public String getStartSiteCode() {
		return startSiteCode;
	}
	public void setStartSiteCode(String startSiteCode) {
		this.startSiteCode = startSiteCode;
	}
	public String getStartSiteName() {
		return startSiteName;
	}
	public void setStartSiteName(String startSiteName) {
		this.startSiteName = startSiteName;
	}
	public String getEndSiteCode() {
		return endSiteCode;
	}
	public void setEndSiteCode(String endSiteCode) {
		this.endSiteCode = endSiteCode;
	}
	public String getEndSiteName() {
		return endSiteName;
	}
	public void setEndSiteName(String endSiteName) {
		this.endSiteName = endSiteName;
	}
	public Integer getJobType() {
		return jobType;
	}
	public void setJobType(Integer jobType) {
		this.jobType = jobType;
	}
	public Integer getJobOwner() {
		return jobOwner;
	}
	public void setJobOwner(Integer jobOwner) {
		this.jobOwner = jobOwner;
	}
	/**
	 * Returns only the single-status field. A query built with jobStatusList alone leaves this
	 * null.
	 */
	public Integer getJobStatus() {
		return jobStatus;
	}
	public void setJobStatus(Integer jobStatus) {
		this.jobStatus = jobStatus;
	}
	public Integer getTransferCount() {
		return transferCount;
	}
	public void setTransferCount(Integer transferCount) {
		this.transferCount = transferCount;
	}
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public String getCarLicense() {
		return carLicense;
	}
	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
	}
	public Date getSendCarTime() {
		return sendCarTime;
	}
	public void setSendCarTime(Date sendCarTime) {
		this.sendCarTime = sendCarTime;
	}
	public String getInitCarLicense() {
		return initCarLicense;
	}
	public void setInitCarLicense(String initCarLicense) {
		this.initCarLicense = initCarLicense;
	}
	public Date getInitOutAreaTime() {
		return initOutAreaTime;
	}
	public void setInitOutAreaTime(Date initOutAreaTime) {
		this.initOutAreaTime = initOutAreaTime;
	}
	public Date getOutAreaTime() {
		return outAreaTime;
	}
	public void setOutAreaTime(Date outAreaTime) {
		this.outAreaTime = outAreaTime;
	}
	public Date getInAreaTime() {
		return inAreaTime;
	}
	public void setInAreaTime(Date inAreaTime) {
		this.inAreaTime = inAreaTime;
	}
	public Date getTransferTime() {
		return transferTime;
	}
	public void setTransferTime(Date transferTime) {
		this.transferTime = transferTime;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getStartAreaId() {
		return startAreaId;
	}
	public void setStartAreaId(Integer startAreaId) {
		this.startAreaId = startAreaId;
	}
	/**
	 * The bean property name comes from this getter's exact spelling. Renaming it changes the
	 * property name that reflection-based mappers or JSON libraries use for this field.
	 */
	public String getStartAreaname() {
		return startAreaname;
	}
	public void setStartAreaname(String startAreaname) {
		this.startAreaname = startAreaname;
	}
	public Integer getStartOrgId() {
		return startOrgId;
	}
	public void setStartOrgId(Integer startOrgId) {
		this.startOrgId = startOrgId;
	}
	public String getStartOrgName() {
		return startOrgName;
	}
	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}
	public Integer getStartCityId() {
		return startCityId;
	}
	public void setStartCityId(Integer startCityId) {
		this.startCityId = startCityId;
	}
	public String getStartCityName() {
		return startCityName;
	}
	public void setStartCityName(String startCityName) {
		this.startCityName = startCityName;
	}
	public Integer getStartProvinceId() {
		return startProvinceId;
	}
	public void setStartProvinceId(Integer startProvinceId) {
		this.startProvinceId = startProvinceId;
	}
	public String getStartProvinceName() {
		return startProvinceName;
	}
	public void setStartProvinceName(String startProvinceName) {
		this.startProvinceName = startProvinceName;
	}
	public Integer getEndAreaId() {
		return endAreaId;
	}
	public void setEndAreaId(Integer endAreaId) {
		this.endAreaId = endAreaId;
	}
	public String getEndAreaName() {
		return endAreaName;
	}
	public void setEndAreaName(String endAreaName) {
		this.endAreaName = endAreaName;
	}
	public Integer getEndOrgId() {
		return endOrgId;
	}
	public void setEndOrgId(Integer endOrgId) {
		this.endOrgId = endOrgId;
	}
	public String getEndOrgName() {
		return endOrgName;
	}
	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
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
	public String getTransportWayName() {
		return transportWayName;
	}
	public void setTransportWayName(String transportWayName) {
		this.transportWayName = transportWayName;
	}
	public Integer getRoundTrip() {
		return roundTrip;
	}
	public void setRoundTrip(Integer roundTrip) {
		this.roundTrip = roundTrip;
	}
	public String getRoundTripName() {
		return roundTripName;
	}
	public void setRoundTripName(String roundTripName) {
		this.roundTripName = roundTripName;
	}
	public Integer getRoundTripType() {
		return roundTripType;
	}
	public void setRoundTripType(Integer roundTripType) {
		this.roundTripType = roundTripType;
	}
	public String getRoundTripTypeName() {
		return roundTripTypeName;
	}
	public void setRoundTripTypeName(String roundTripTypeName) {
		this.roundTripTypeName = roundTripTypeName;
	}
	public String getBillingUserCode() {
		return billingUserCode;
	}
	public void setBillingUserCode(String billingUserCode) {
		this.billingUserCode = billingUserCode;
	}
	public String getBillingUserName() {
		return billingUserName;
	}
	public void setBillingUserName(String billingUserName) {
		this.billingUserName = billingUserName;
	}
	public String getHandoverCode() {
		return handoverCode;
	}
	public void setHandoverCode(String handoverCode) {
		this.handoverCode = handoverCode;
	}
	public Date getArriveCarTime() {
		return arriveCarTime;
	}
	public void setArriveCarTime(Date arriveCarTime) {
		this.arriveCarTime = arriveCarTime;
	}
	public Integer getBillingResultType() {
		return billingResultType;
	}
	public void setBillingResultType(Integer billingResultType) {
		this.billingResultType = billingResultType;
	}
	public Date getBillingTime() {
		return billingTime;
	}
	public void setBillingTime(Date billingTime) {
		this.billingTime = billingTime;
	}
	public String getRelatedSendCarCode() {
		return relatedSendCarCode;
	}
	public void setRelatedSendCarCode(String relatedSendCarCode) {
		this.relatedSendCarCode = relatedSendCarCode;
	}
	/**
	 * The only primitive accessor. It never returns null, and an instance that was never
	 * configured returns 0, which the field comment gives as the unpaged case.
	 */
	public int getCurrentPageFlg() {
		return currentPageFlg;
	}
	/**
	 * Any int is stored unchanged; values other than the two described for the field are not
	 * rejected.
	 */
	public void setCurrentPageFlg(int currentPageFlg) {
		this.currentPageFlg = currentPageFlg;
	}
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public String getBatchCode() {
		return batchCode;
	}
	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
	public String getDrivers() {
		return drivers;
	}
	public void setDrivers(String drivers) {
		this.drivers = drivers;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getJobStatusName() {
		return jobStatusName;
	}
	public void setJobStatusName(String jobStatusName) {
		this.jobStatusName = jobStatusName;
	}
	public String getSealCode() {
		return sealCode;
	}
	public void setSealCode(String sealCode) {
		this.sealCode = sealCode;
	}
	/**
	 * Returns the reading exactly as stored. Callers that subtract it from arriveMile must handle
	 * null first.
	 */
	public Double getInitialMile() {
		return initialMile;
	}
	public void setInitialMile(Double initialMile) {
		this.initialMile = initialMile;
	}
	public Double getArriveMile() {
		return arriveMile;
	}
	public void setArriveMile(Double arriveMile) {
		this.arriveMile = arriveMile;
	}
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public Integer getBillingStatus() {
		return billingStatus;
	}
	public void setBillingStatus(Integer billingStatus) {
		this.billingStatus = billingStatus;
	}
	public String getBillingStatusName() {
		return billingStatusName;
	}
	public void setBillingStatusName(String billingStatusName) {
		this.billingStatusName = billingStatusName;
	}
	public String getBillingResultTypeName() {
		return billingResultTypeName;
	}
	public void setBillingResultTypeName(String billingResultTypeName) {
		this.billingResultTypeName = billingResultTypeName;
	}
	public Date getJobCompleteTime() {
		return jobCompleteTime;
	}
	public void setJobCompleteTime(Date jobCompleteTime) {
		this.jobCompleteTime = jobCompleteTime;
	}
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}
	public Double getVolume() {
		return volume;
	}
	public void setVolume(Double volume) {
		this.volume = volume;
	}
	public Integer getTransportType() {
		return transportType;
	}
	public void setTransportType(Integer transportType) {
		this.transportType = transportType;
	}
	public Integer getTransportOwnerType() {
		return transportOwnerType;
	}
	public void setTransportOwnerType(Integer transportOwnerType) {
		this.transportOwnerType = transportOwnerType;
	}
	public Integer getStartCountryId() {
		return startCountryId;
	}
	public void setStartCountryId(Integer startCountryId) {
		this.startCountryId = startCountryId;
	}
	public Integer getEndCountryId() {
		return endCountryId;
	}
	public void setEndCountryId(Integer endCountryId) {
		this.endCountryId = endCountryId;
	}
	public Date getStandardSendTime() {
		return standardSendTime;
	}
	public void setStandardSendTime(Date standardSendTime) {
		this.standardSendTime = standardSendTime;
	}
	public String getUserAppCode() {
		return userAppCode;
	}
	public void setUserAppCode(String userAppCode) {
		this.userAppCode = userAppCode;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public Integer getVehicleOrgId() {
		return vehicleOrgId;
	}
	public void setVehicleOrgId(Integer vehicleOrgId) {
		this.vehicleOrgId = vehicleOrgId;
	}
	/**
	 * Returns a Long, unlike the Integer-typed vehicle org, province and city getters nearby.
	 */
	public Long getVehicleAreaId() {
		return vehicleAreaId;
	}
	public void setVehicleAreaId(Long vehicleAreaId) {
		this.vehicleAreaId = vehicleAreaId;
	}
	public Integer getVehicleProvinceId() {
		return vehicleProvinceId;
	}
	public void setVehicleProvinceId(Integer vehicleProvinceId) {
		this.vehicleProvinceId = vehicleProvinceId;
	}
	public Integer getVehicleCityId() {
		return vehicleCityId;
	}
	public void setVehicleCityId(Integer vehicleCityId) {
		this.vehicleCityId = vehicleCityId;
	}
	public Integer getVehicleTeamId() {
		return vehicleTeamId;
	}
	public void setVehicleTeamId(Integer vehicleTeamId) {
		this.vehicleTeamId = vehicleTeamId;
	}
	public String getVehicleTeamName() {
		return vehicleTeamName;
	}
	public void setVehicleTeamName(String vehicleTeamName) {
		this.vehicleTeamName = vehicleTeamName;
	}
	public String getVehicleBrandName() {
		return vehicleBrandName;
	}
	public void setVehicleBrandName(String vehicleBrandName) {
		this.vehicleBrandName = vehicleBrandName;
	}
	public Integer getAccessoryConsume() {
		return accessoryConsume;
	}
	public void setAccessoryConsume(Integer accessoryConsume) {
		this.accessoryConsume = accessoryConsume;
	}
	public String getRefuelSubcardNumber() {
		return refuelSubcardNumber;
	}
	public void setRefuelSubcardNumber(String refuelSubcardNumber) {
		this.refuelSubcardNumber = refuelSubcardNumber;
	}
	public Integer getAirShift() {
		return airShift;
	}
	public void setAirShift(Integer airShift) {
		this.airShift = airShift;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * Returns the raw Long; any interpretation as a timestamp is left to the caller.
	 */
	public Long getSysTime() {
		return sysTime;
	}
	public void setSysTime(Long sysTime) {
		this.sysTime = sysTime;
	}
	public Integer getYn() {
		return yn;
	}
	public void setYn(Integer yn) {
		this.yn = yn;
	}
	public Integer getVehicleTypeCode() {
		return vehicleTypeCode;
	}
	public void setVehicleTypeCode(Integer vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}
	public String getVehicleTypeName() {
		return vehicleTypeName;
	}
	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getRealityVehicleTypeCode() {
		return realityVehicleTypeCode;
	}
	public void setRealityVehicleTypeCode(Integer realityVehicleTypeCode) {
		this.realityVehicleTypeCode = realityVehicleTypeCode;
	}
	public Integer getJobMode() {
		return jobMode;
	}
	public void setJobMode(Integer jobMode) {
		this.jobMode = jobMode;
	}
	public Integer getCompleteType() {
		return completeType;
	}
	public void setCompleteType(Integer completeType) {
		this.completeType = completeType;
	}
	public String getCarriagePlanCode() {
		return carriagePlanCode;
	}
	public void setCarriagePlanCode(String carriagePlanCode) {
		this.carriagePlanCode = carriagePlanCode;
	}
	public String getDriverLicenseNumber() {
		return driverLicenseNumber;
	}
	public void setDriverLicenseNumber(String driverLicenseNumber) {
		this.driverLicenseNumber = driverLicenseNumber;
	}
	public Double getSendCarLat() {
		return sendCarLat;
	}
	public void setSendCarLat(Double sendCarLat) {
		this.sendCarLat = sendCarLat;
	}
	public Double getSendCarLng() {
		return sendCarLng;
	}
	public void setSendCarLng(Double sendCarLng) {
		this.sendCarLng = sendCarLng;
	}
	public Double getArriveCarLat() {
		return arriveCarLat;
	}
	public void setArriveCarLat(Double arriveCarLat) {
		this.arriveCarLat = arriveCarLat;
	}
	public Double getArriveCarLng() {
		return arriveCarLng;
	}
	public void setArriveCarLng(Double arriveCarLng) {
		this.arriveCarLng = arriveCarLng;
	}
	public String getRealityVehicleTypeName() {
		return realityVehicleTypeName;
	}
	public void setRealityVehicleTypeName(String realityVehicleTypeName) {
		this.realityVehicleTypeName = realityVehicleTypeName;
	}
	/**
	 * Returns the caller's own list instance, not a copy. Adding to the returned list changes this
	 * object's query criteria directly.
	 */
	public List<Integer> getJobStatusList() {
		return jobStatusList;
	}
	/**
	 * Stores the given reference. Later changes the caller makes to that list show through
	 * getJobStatusList, and passing null clears it.
	 */
	public void setJobStatusList(List<Integer> jobStatusList) {
		this.jobStatusList = jobStatusList;
	}
	public String getCarrierCostCode() {
		return carrierCostCode;
	}
	public void setCarrierCostCode(String carrierCostCode) {
		this.carrierCostCode = carrierCostCode;
	}
	public String getVehicleTeamCode() {
		return vehicleTeamCode;
	}
	public void setVehicleTeamCode(String vehicleTeamCode) {
		this.vehicleTeamCode = vehicleTeamCode;
	}
	public String getCargoEndSiteCode() {
		return cargoEndSiteCode;
	}
	public void setCargoEndSiteCode(String cargoEndSiteCode) {
		this.cargoEndSiteCode = cargoEndSiteCode;
	}
	public String getCargoEndSiteName() {
		return cargoEndSiteName;
	}
	public void setCargoEndSiteName(String cargoEndSiteName) {
		this.cargoEndSiteName = cargoEndSiteName;
	}
	public Integer getMultiTransportFlag() {
		return multiTransportFlag;
	}
	public void setMultiTransportFlag(Integer multiTransportFlag) {
		this.multiTransportFlag = multiTransportFlag;
	}
	public Integer getCargoTotal() {
		return cargoTotal;
	}
	public void setCargoTotal(Integer cargoTotal) {
		this.cargoTotal = cargoTotal;
	}
	public Integer getPickupCargoTotal() {
		return pickupCargoTotal;
	}
	public void setPickupCargoTotal(Integer pickupCargoTotal) {
		this.pickupCargoTotal = pickupCargoTotal;
	}
	/**
	 * Returns the stored list of Long ids as is, possibly null or empty; no check ties it to
	 * multiTransportFlag.
	 */
	public List<Long> getMultiJobs() {
		return multiJobs;
	}
	/**
	 * Keeps the caller's list reference, so the list is shared between the caller and this
	 * instance.
	 */
	public void setMultiJobs(List<Long> multiJobs) {
		this.multiJobs = multiJobs;
	}
	public Integer getAddExtraVehicle() {
		return addExtraVehicle;
	}
	public void setAddExtraVehicle(Integer addExtraVehicle) {
		this.addExtraVehicle = addExtraVehicle;
	}
	/**
	 * These accessors come before their fields' declarations, which Java permits for instance
	 * fields; the compiled behaviour is the same as if the fields appeared first.
	 */
	public Integer getSendCarInArea() {
		return sendCarInArea;
	}
	public void setSendCarInArea(Integer sendCarInArea) {
		this.sendCarInArea = sendCarInArea;
	}
	public Integer getArriveCarInArea() {
		return arriveCarInArea;
	}
	public void setArriveCarInArea(Integer arriveCarInArea) {
		this.arriveCarInArea = arriveCarInArea;
	}
	/**
	 * Boxed Integers declared last. They start as null and are written during serialization like
	 * every other non-transient field.
	 */
	private Integer sendCarInArea;
	private Integer arriveCarInArea;
	
	
}
