/*
 * Holds one transport handover record as a mutable, serializable bean: its identifiers and codes,
 * origin and destination location and contact details, carrier and vehicle data, cargo measures,
 * shipping, pickup and receipt times, sign-off details, audit fields and a list of TransBillDto
 * entries. It has no logic of its own: every method is a plain getter or setter over one private
 * field, with no validation, defaulting or cross-field updates. Every instance field is a wrapper
 * or reference type, so each starts as null, and callers must null-check before unboxing or
 * calling methods on it. Related fields, such as a time and its text form or a code and its name,
 * are filled by callers one at a time, and nothing here keeps them consistent.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Declares no constructor, so Java supplies an implicit public no-argument one; an empty instance
 * can be created that way, including by reflection-based bean tools, and then filled through the
 * setters.
 */
public class TransBookDto implements Serializable {

    /**
     * Fixed at 1. While it stays 1, default serialization still reads streams written before
     * fields were added or removed: added fields come back null and unknown ones are skipped.
     * Changing the value makes streams written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    //运输交接单ID 主键
    private Long transBookId;

    //运输交接单号
    private String transBookCode;

    //运输交接单号类型: 1:调度站点调度 ；2：干线智能调度；3:称重计量；4：单排调度；5：中转调度；
    private Integer transBookCodeType;

    //预分拣站点单号
    private String reserveBillCode;

    //预分拣站点批次号
    private String reserveJobCode;

    //外单单号
    private String assignBillCode;

    //外单批次号
    private String assignJobCode;

    //状态: 1:保存；2：发车；3：签收
    private Integer status;

    //机构编号
    private String orgCode;

    //机构名称
    private String orgName;

    //区域编号
    private String areaCode;

    //区域名称
    private String areaName;

    //站点编号
    private String siteCode;

    //站点名称
    private String siteName;

    //始发机构编号
    private String beginOrgCode;

    //始发机构名称
    private String beginOrgName;

    //始发区域编号
    private String beginAreaCode;

    //始发区域名称
    private String beginAreaName;

    //始发地调度站点编号
    private String beginSiteCode;

    //始发地调度站点名称
    private String beginSiteName;

    //始发省份编号
    private Integer beginProvinceId;

    //始发省份名称
    private String beginProvinceName;

    //始发城市编号
    private Integer beginCityId;

    //始发城市名称
    private String beginCityName;

    //始发县编号
    private Integer beginCountyId;

    //始发县名称
    private String beginCountyName;

    //始发联系人
    private String beginPerson;

    //始发联系电话
    private String beginPhone;

    //始发联系手机
    private String beginMobile;

    //始发地址
    private String beginAddress;

    //始发公司名称
    private String beginCompany;

    //目的机构编号
    private String endOrgCode;

    //目的机构名称
    private String endOrgName;

    //目的地区域编号
    private String endAreaCode;

    //目的地区域名称
    private String endAreaName;

    //目的地调度站点编号
    private String endSiteCode;

    //目的地调度站点名称
    private String endSiteName;

    //目的省份编号
    private Integer endProvinceId;

    //目的省份名称
    private String endProvinceName;

    //目的城市编号
    private Integer endCityId;

    //目的城市名称
    private String endCityName;

    //目的县编号
    private Integer endCountyId;

    //目的县名称
    private String endCountyName;

    //目的联系人
    private String endPerson;

    //目的联系电话
    private String endPhone;

    //目的联系手机
    private String endMobile;

    //目的地址
    private String endAddress;

    //目的公司名称
    private String endCompany;

    //运输方式：1:公路、2:空运、3:铁路、4:水运
    private Integer transType;

    //运输方式名称
    private String transTypeName;

    //承运商编号
    private String carrierCode;

    //承运商名称
    private String carrierName;

    //承运商核对后有效应付费用ID
    private Long carrierCostId;

    //承运商验票状态： 0：未接受用户无需验票 ；1：未验票；2：已验票
    private Integer carrierLadeFlag;

    //车牌号
    private String vehicleNumber;

    //拖车车牌号
    private String trailerNumber;

    //整体车容量
    private Double vehicleVolume;

    //车辆剩余容量
    private Double remainVehicleVolume;

    //发车时间（实际）
    private Date departTime;

    //到车时间（实际）
    private Date arriveTime;

    //计划发车时间
    private Date planDepartTime;

    //计划到车时间
    private Date planArriveTime;

    //计划到车时间的开始时间
    private Date planArriveTimeBegin;

    //计划到车时间的结束时间
    private Date planArriveTimeEnd;

    //体积
    private Double volume;

    //重量
    private Double weight;

    //箱件量
    private Integer boxCount;

    //报价值（元）
    private Double declaredValue;

    //商品类别
    private Integer commodityType;

    //打包方式1海运、2空运、3普通
    private Integer packingManner;

    //包装件数
    private Integer palletsCount;

    //膈板件数
    private Integer diaphragmCount;

    //发货方编号
    private String shipperCode;

    //发货方名称
    private String shipperName;

    //发货时间
    private Date shipperTime;

    //收货方编号
    private String consigneeCode;

    //收货方名称
    private String consigneeName;

    //收货时间
    private Date consigneeTime;

    //收货车牌
    private String consigneeVehicle;

    //收货日期开始时间
    private Date consigneeTimeBegin;

    //收货日期结束时间
    private Date consigneeTimeEnd;

    //取货日期
    private Date pickupTime;

    //取货日期开始时间
    private Date pickupTimeBegin;

    //取货日期结束时间
    private Date pickupTimeEnd;

    //备注
    private String remark;

    //签收方式：1.扫描后签收  2.直接签收 3.导入签收单  4.拍照
    private Integer signWay;

    //签收方证件编号:1.扫描后签收必填
    private String signPersonCard;

    //签收方联系人
    private String signPersonName;

    //签收备注说明
    private String signRemark;

    //签收时间
    private Date signTime;

    //签收照片地址
    private String signPhotoUrl;

    //签收人编号
    private String signUserCode;

    //签收人名称
    private String signUserName;

    //签收站点编号
    private String signSiteCode;

    //签收站点名称
    private String signSiteName;

    //签收系统时间
    private Date signSysTime;

    //创建人编号
    private String createUserCode;

    //创建人名称
    private String createUserName;

    //修改人编号
    private String updateUserCode;

    //修改人名称
    private String updateUserName;

    //新建时间
    private Date createTime;

    //修改时间
    private Date updateTime;

    //是否有效 1：有效 0：无效
    private Integer yn;

    //运单数据
    private List<TransBillDto> bills;

    //真实车型
    private Integer realVehicleType;

    //运输方式
    private Integer transWay;

    //车型
    private Integer vehicleType;

    //运输方式名称
    private String transWayName;

    //车型名称
    private String vehicleTypeName;

    //真实车型名称
    private String realVehicleTypeName;
    //商品类别名称
    private String commodityTypeName;
    //包装方式名称
    private String packingMannerName;
    //发货时间
    private String shipperTimeStr;
    //收货时间
    private String consigneeTimeStr;
    //签收时间
    private String signTimeStr;
    //开始冷藏温度
    private Double beginRefrigTemp;
    //开始冷冻温度
    private Double beginFreezeTemp;

    //到货签收冷藏温度
    private Double signRefrigTemp;
    //到货签收冷冻温度
    private Double signFreezeTemp;
    //明细签收完成时间
    private Date completeTime;

    //计划到达时间
    private String planArriveTimeStr;
    //委托单来源
    private Integer sourceType;
    //场地类型（ 1: 站, 2: 仓）
    private Integer orgType;
    //运费验票标志 0：未验票  1：验票 2：部分验票
    private Integer feeFlag;
    //结算状态 0: '未提交'; 1:'部分提交';2:提交中;3:'全部提交';4:'已结算-人工';5:'已结算-系统';6:'已结算-数据';7:付款中';8:'部分付款-数据';9:'部分付款-人工';10:'已付款-数据';11:'付款未结算';12:'无需支付;
    private Integer fnStatus;

    /**
     * Independent of vehicleNumber and trailerNumber; setting any one of these plate fields never
     * changes the others.
     */
    public String getConsigneeVehicle() {
        return consigneeVehicle;
    }

    public void setConsigneeVehicle(String consigneeVehicle) {
        this.consigneeVehicle = consigneeVehicle;
    }

    /**
     * Null until a caller sets it. Compare two ids with equals, not ==, because == on boxed Long
     * compares references, and only small values are cached; two Long values of 1000 can fail ==.
     */
    public Long getTransBookId() {
        return this.transBookId;
    }

    /**
     * Stores the value as given, null included; there is no uniqueness or positivity check, so any
     * such rule has to live in the callers.
     */
    public void setTransBookId(Long value) {
        this.transBookId = value;
    }

    public String getTransBookCode() {
        return this.transBookCode;
    }

    /**
     * No trimming or format check is done; an empty string is stored as is and stays distinct from
     * null.
     */
    public void setTransBookCode(String value) {
        this.transBookCode = value;
    }

    public Integer getTransBookCodeType() {
        return this.transBookCodeType;
    }

    /**
     * Accepts any Integer, not only the five types listed at the field; an unlisted value such as
     * 9 is stored unchanged.
     */
    public void setTransBookCodeType(Integer value) {
        this.transBookCodeType = value;
    }

    public String getReserveBillCode() {
        return this.reserveBillCode;
    }

    public void setReserveBillCode(String value) {
        this.reserveBillCode = value;
    }

    public String getReserveJobCode() {
        return this.reserveJobCode;
    }

    public void setReserveJobCode(String value) {
        this.reserveJobCode = value;
    }

    public String getAssignBillCode() {
        return this.assignBillCode;
    }

    public void setAssignBillCode(String value) {
        this.assignBillCode = value;
    }

    public String getAssignJobCode() {
        return this.assignJobCode;
    }

    public void setAssignJobCode(String value) {
        this.assignJobCode = value;
    }

    /**
     * Returns null when never set; unboxing that into an int, for example in a switch, throws
     * NullPointerException.
     */
    public Integer getStatus() {
        return this.status;
    }

    /**
     * Only stores the code; it does not set departTime or signTime, so a status of 2 or 3 and the
     * matching times are kept in step by the caller.
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getOrgCode() {
        return this.orgCode;
    }

    /**
     * The code and its name are separate fields; setting orgCode leaves orgName untouched, so a
     * caller that changes one must set the other to keep them matching. The area and site pairs
     * below work the same way.
     */
    public void setOrgCode(String value) {
        this.orgCode = value;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String value) {
        this.orgName = value;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String value) {
        this.areaCode = value;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String value) {
        this.areaName = value;
    }

    public String getSiteCode() {
        return this.siteCode;
    }

    public void setSiteCode(String value) {
        this.siteCode = value;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String value) {
        this.siteName = value;
    }

    /**
     * Origin province, city and county ids are Integer, while org, area and site identifiers are
     * String codes, so the two kinds cannot be compared or swapped directly.
     */
    public Integer getBeginProvinceId() {
        return this.beginProvinceId;
    }

    public void setBeginProvinceId(Integer value) {
        this.beginProvinceId = value;
    }

    public String getBeginProvinceName() {
        return this.beginProvinceName;
    }

    public void setBeginProvinceName(String value) {
        this.beginProvinceName = value;
    }

    public Integer getBeginCityId() {
        return this.beginCityId;
    }

    public void setBeginCityId(Integer value) {
        this.beginCityId = value;
    }

    public String getBeginCityName() {
        return this.beginCityName;
    }

    public void setBeginCityName(String value) {
        this.beginCityName = value;
    }

    public Integer getBeginCountyId() {
        return this.beginCountyId;
    }

    public void setBeginCountyId(Integer value) {
        this.beginCountyId = value;
    }

    public String getBeginCountyName() {
        return this.beginCountyName;
    }

    public void setBeginCountyName(String value) {
        this.beginCountyName = value;
    }

    public String getBeginOrgCode() {
        return this.beginOrgCode;
    }

    /**
     * The begin fields mirror the end fields one for one with no grouped object between them, so
     * copying an origin into a destination means calling each setter pair separately.
     */
    public void setBeginOrgCode(String value) {
        this.beginOrgCode = value;
    }

    public String getBeginOrgName() {
        return this.beginOrgName;
    }

    public void setBeginOrgName(String value) {
        this.beginOrgName = value;
    }

    public String getBeginAreaCode() {
        return this.beginAreaCode;
    }

    public void setBeginAreaCode(String value) {
        this.beginAreaCode = value;
    }

    public String getBeginAreaName() {
        return this.beginAreaName;
    }

    public void setBeginAreaName(String value) {
        this.beginAreaName = value;
    }

    public String getBeginSiteCode() {
        return this.beginSiteCode;
    }

    public void setBeginSiteCode(String value) {
        this.beginSiteCode = value;
    }

    public String getBeginSiteName() {
        return this.beginSiteName;
    }

    public void setBeginSiteName(String value) {
        this.beginSiteName = value;
    }

    public String getBeginPerson() {
        return this.beginPerson;
    }

    public void setBeginPerson(String value) {
        this.beginPerson = value;
    }

    public String getBeginPhone() {
        return this.beginPhone;
    }

    /**
     * Phone and mobile are independent strings with no format check; either may be null while the
     * other is set.
     */
    public void setBeginPhone(String value) {
        this.beginPhone = value;
    }

    public String getBeginMobile() {
        return this.beginMobile;
    }

    public void setBeginMobile(String value) {
        this.beginMobile = value;
    }

    public String getBeginAddress() {
        return this.beginAddress;
    }

    /**
     * Free text with no structure; it is not built from the province, city and county fields and
     * does not update them.
     */
    public void setBeginAddress(String value) {
        this.beginAddress = value;
    }

    public String getBeginCompany() {
        return this.beginCompany;
    }

    public void setBeginCompany(String value) {
        this.beginCompany = value;
    }

    public Integer getEndProvinceId() {
        return this.endProvinceId;
    }

    /**
     * Same rules as the origin ids: a boxed Integer that is null until set, and unrelated to
     * endProvinceName unless a caller fills both.
     */
    public void setEndProvinceId(Integer value) {
        this.endProvinceId = value;
    }

    public String getEndProvinceName() {
        return this.endProvinceName;
    }

    public void setEndProvinceName(String value) {
        this.endProvinceName = value;
    }

    public Integer getEndCityId() {
        return this.endCityId;
    }

    public void setEndCityId(Integer value) {
        this.endCityId = value;
    }

    public String getEndCityName() {
        return this.endCityName;
    }

    public void setEndCityName(String value) {
        this.endCityName = value;
    }

    public Integer getEndCountyId() {
        return this.endCountyId;
    }

    public void setEndCountyId(Integer value) {
        this.endCountyId = value;
    }

    public String getEndCountyName() {
        return this.endCountyName;
    }

    public void setEndCountyName(String value) {
        this.endCountyName = value;
    }

    public String getEndOrgCode() {
        return this.endOrgCode;
    }

    public void setEndOrgCode(String value) {
        this.endOrgCode = value;
    }

    public String getEndOrgName() {
        return this.endOrgName;
    }

    public void setEndOrgName(String value) {
        this.endOrgName = value;
    }

    public String getEndAreaCode() {
        return this.endAreaCode;
    }

    public void setEndAreaCode(String value) {
        this.endAreaCode = value;
    }

    public String getEndAreaName() {
        return this.endAreaName;
    }

    public void setEndAreaName(String value) {
        this.endAreaName = value;
    }

    public String getEndSiteCode() {
        return this.endSiteCode;
    }

    public void setEndSiteCode(String value) {
        this.endSiteCode = value;
    }

    public String getEndSiteName() {
        return this.endSiteName;
    }

    public void setEndSiteName(String value) {
        this.endSiteName = value;
    }

    public String getEndPerson() {
        return this.endPerson;
    }

    public void setEndPerson(String value) {
        this.endPerson = value;
    }

    public String getEndPhone() {
        return this.endPhone;
    }

    public void setEndPhone(String value) {
        this.endPhone = value;
    }

    public String getEndMobile() {
        return this.endMobile;
    }

    public void setEndMobile(String value) {
        this.endMobile = value;
    }

    public String getEndAddress() {
        return this.endAddress;
    }

    public void setEndAddress(String value) {
        this.endAddress = value;
    }

    public String getEndCompany() {
        return this.endCompany;
    }

    public void setEndCompany(String value) {
        this.endCompany = value;
    }

    /**
     * Distinct from transWay further down even though both carry a transport-mode code; the two
     * are read and written separately and nothing copies one into the other.
     */
    public Integer getTransType() {
        return this.transType;
    }

    public void setTransType(Integer value) {
        this.transType = value;
    }

    /**
     * Not derived from transType; it stays null unless a caller sets it, even when transType holds
     * one of the listed codes.
     */
    public String getTransTypeName() {
        return this.transTypeName;
    }

    public void setTransTypeName(String value) {
        this.transTypeName = value;
    }

    public String getCarrierCode() {
        return this.carrierCode;
    }

    public void setCarrierCode(String value) {
        this.carrierCode = value;
    }

    public String getCarrierName() {
        return this.carrierName;
    }

    public void setCarrierName(String value) {
        this.carrierName = value;
    }

    /**
     * Holds only the id of a fee record, not the fee itself; loading that record is up to the
     * caller.
     */
    public Long getCarrierCostId() {
        return this.carrierCostId;
    }

    public void setCarrierCostId(Long value) {
        this.carrierCostId = value;
    }

    public Integer getCarrierLadeFlag() {
        return this.carrierLadeFlag;
    }

    /**
     * Any Integer is accepted; values outside the three listed at the field, or null, pass through
     * unchanged.
     */
    public void setCarrierLadeFlag(Integer value) {
        this.carrierLadeFlag = value;
    }

    public String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public void setVehicleNumber(String value) {
        this.vehicleNumber = value;
    }

    public String getTrailerNumber() {
        return this.trailerNumber;
    }

    public void setTrailerNumber(String value) {
        this.trailerNumber = value;
    }

    public Double getVehicleVolume() {
        return this.vehicleVolume;
    }

    public void setVehicleVolume(Double value) {
        this.vehicleVolume = value;
    }

    /**
     * Nothing here keeps remainVehicleVolume at or below vehicleVolume or recomputes it from
     * volume; a vehicle of 40.0 carrying 12.5 keeps whatever remaining value was last set, not
     * 27.5.
     */
    public Double getRemainVehicleVolume() {
        return this.remainVehicleVolume;
    }

    public void setRemainVehicleVolume(Double value) {
        this.remainVehicleVolume = value;
    }

    /**
     * Returns the stored Date itself, not a copy, so calling setTime on the result changes this
     * DTO too; the same holds for every Date getter here.
     */
    public Date getDepartTime() {
        return this.departTime;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that object show up in
     * this DTO.
     */
    public void setDepartTime(Date value) {
        this.departTime = value;
    }

    public Date getArriveTime() {
        return this.arriveTime;
    }

    public void setArriveTime(Date value) {
        this.arriveTime = value;
    }

    public Date getPlanDepartTime() {
        return this.planDepartTime;
    }

    /**
     * Planned and actual times are separate fields; setting departTime does not clear or alter the
     * plan, and the plan does not fill the actual time.
     */
    public void setPlanDepartTime(Date value) {
        this.planDepartTime = value;
    }

    public Date getPlanArriveTime() {
        return this.planArriveTime;
    }

    public void setPlanArriveTime(Date value) {
        this.planArriveTime = value;
    }

    public Date getPlanArriveTimeBegin() {
        return this.planArriveTimeBegin;
    }

    /**
     * Begin and end form a range beside the single planArriveTime; no check keeps begin before end
     * or the plan time inside the range.
     */
    public void setPlanArriveTimeBegin(Date value) {
        this.planArriveTimeBegin = value;
    }

    public Date getPlanArriveTimeEnd() {
        return this.planArriveTimeEnd;
    }

    public void setPlanArriveTimeEnd(Date value) {
        this.planArriveTimeEnd = value;
    }

    public Double getVolume() {
        return this.volume;
    }

    /**
     * Units are not fixed by this class; the value is stored as given, null included, and is not
     * checked against the vehicle volumes.
     */
    public void setVolume(Double value) {
        this.volume = value;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setWeight(Double value) {
        this.weight = value;
    }

    public Integer getBoxCount() {
        return this.boxCount;
    }

    /**
     * Boxed Integer; adding it to an int total unboxes it and throws NullPointerException when it
     * was never set.
     */
    public void setBoxCount(Integer value) {
        this.boxCount = value;
    }

    public Double getDeclaredValue() {
        return this.declaredValue;
    }

    /**
     * Arithmetic on a null value unboxes it and throws NullPointerException, so sums over several
     * records need a null check per record.
     */
    public void setDeclaredValue(Double value) {
        this.declaredValue = value;
    }

    public Integer getCommodityType() {
        return this.commodityType;
    }

    /**
     * Numeric code only; commodityTypeName is a separate field that a caller sets, and it is not
     * looked up from this value.
     */
    public void setCommodityType(Integer value) {
        this.commodityType = value;
    }

    public Integer getPackingManner() {
        return this.packingManner;
    }

    /**
     * Any Integer is stored, not only the three packing codes listed at the field;
     * packingMannerName is set separately.
     */
    public void setPackingManner(Integer value) {
        this.packingManner = value;
    }

    public Integer getPalletsCount() {
        return this.palletsCount;
    }

    public void setPalletsCount(Integer value) {
        this.palletsCount = value;
    }

    public Integer getDiaphragmCount() {
        return this.diaphragmCount;
    }

    public void setDiaphragmCount(Integer value) {
        this.diaphragmCount = value;
    }

    public String getShipperCode() {
        return this.shipperCode;
    }

    public void setShipperCode(String value) {
        this.shipperCode = value;
    }

    public String getShipperName() {
        return this.shipperName;
    }

    public void setShipperName(String value) {
        this.shipperName = value;
    }

    public Date getShipperTime() {
        return this.shipperTime;
    }

    /**
     * shipperTimeStr holds a text form that is filled separately; setting this Date does not
     * update it.
     */
    public void setShipperTime(Date value) {
        this.shipperTime = value;
    }

    public String getConsigneeCode() {
        return this.consigneeCode;
    }

    public void setConsigneeCode(String value) {
        this.consigneeCode = value;
    }

    public String getConsigneeName() {
        return this.consigneeName;
    }

    public void setConsigneeName(String value) {
        this.consigneeName = value;
    }

    public Date getConsigneeTime() {
        return this.consigneeTime;
    }

    public void setConsigneeTime(Date value) {
        this.consigneeTime = value;
    }

    public Date getConsigneeTimeBegin() {
        return this.consigneeTimeBegin;
    }

    /**
     * Begin and end bound a receipt date range next to consigneeTime; nothing here checks their
     * order or that consigneeTime falls inside them.
     */
    public void setConsigneeTimeBegin(Date value) {
        this.consigneeTimeBegin = value;
    }

    public Date getConsigneeTimeEnd() {
        return this.consigneeTimeEnd;
    }

    public void setConsigneeTimeEnd(Date value) {
        this.consigneeTimeEnd = value;
    }

    public Date getPickupTime() {
        return this.pickupTime;
    }

    /**
     * pickupTime and its begin and end range are three independent Dates, and none is derived from
     * the others.
     */
    public void setPickupTime(Date value) {
        this.pickupTime = value;
    }

    public Date getPickupTimeBegin() {
        return this.pickupTimeBegin;
    }

    public void setPickupTimeBegin(Date value) {
        this.pickupTimeBegin = value;
    }

    public Date getPickupTimeEnd() {
        return this.pickupTimeEnd;
    }

    public void setPickupTimeEnd(Date value) {
        this.pickupTimeEnd = value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public Integer getSignWay() {
        return this.signWay;
    }

    /**
     * Stores the sign-way code without checking it against the four listed ways or against the
     * other sign fields.
     */
    public void setSignWay(Integer value) {
        this.signWay = value;
    }

    public String getSignPersonCard() {
        return this.signPersonCard;
    }

    /**
     * The field comment ties this to sign way 1, but the setter does not read signWay, so the card
     * may be null for that way or set for the others.
     */
    public void setSignPersonCard(String value) {
        this.signPersonCard = value;
    }

    public String getSignPersonName() {
        return this.signPersonName;
    }

    public void setSignPersonName(String value) {
        this.signPersonName = value;
    }

    public String getSignRemark() {
        return this.signRemark;
    }

    public void setSignRemark(String value) {
        this.signRemark = value;
    }

    public Date getSignTime() {
        return this.signTime;
    }

    /**
     * signTime and signSysTime are separate Dates; neither is filled from the other or from the
     * clock here.
     */
    public void setSignTime(Date value) {
        this.signTime = value;
    }

    public String getSignPhotoUrl() {
        return this.signPhotoUrl;
    }

    /**
     * Stored as plain text without parsing, so any string, malformed or empty, is kept as is.
     */
    public void setSignPhotoUrl(String value) {
        this.signPhotoUrl = value;
    }

    public String getSignUserCode() {
        return this.signUserCode;
    }

    public void setSignUserCode(String value) {
        this.signUserCode = value;
    }

    public String getSignUserName() {
        return this.signUserName;
    }

    public void setSignUserName(String value) {
        this.signUserName = value;
    }

    public String getSignSiteCode() {
        return this.signSiteCode;
    }

    public void setSignSiteCode(String value) {
        this.signSiteCode = value;
    }

    public String getSignSiteName() {
        return this.signSiteName;
    }

    public void setSignSiteName(String value) {
        this.signSiteName = value;
    }

    public Date getSignSysTime() {
        return this.signSysTime;
    }

    public void setSignSysTime(Date value) {
        this.signSysTime = value;
    }

    public String getCreateUserCode() {
        return this.createUserCode;
    }

    /**
     * Audit fields are not filled automatically; creator and updater codes and names stay null
     * unless a caller sets them.
     */
    public void setCreateUserCode(String value) {
        this.createUserCode = value;
    }

    public String getCreateUserName() {
        return this.createUserName;
    }

    public void setCreateUserName(String value) {
        this.createUserName = value;
    }

    public String getUpdateUserCode() {
        return this.updateUserCode;
    }

    public void setUpdateUserCode(String value) {
        this.updateUserCode = value;
    }

    public String getUpdateUserName() {
        return this.updateUserName;
    }

    public void setUpdateUserName(String value) {
        this.updateUserName = value;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Not refreshed when other setters run; like createTime it holds only what a caller last
     * stored.
     */
    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

    /**
     * Returns an Integer flag, not a Boolean; callers compare it with the listed values, and null
     * matches neither.
     */
    public Integer getYn() {
        return this.yn;
    }

    public void setYn(Integer value) {
        this.yn = value;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this DTO; it is null when never set, so check before iterating.
     */
    public List<TransBillDto> getBills() {
        return bills;
    }

    /**
     * Keeps the caller's list reference without copying. When this DTO is serialized, the list and
     * every element in it must be Serializable, or writing it throws NotSerializableException.
     */
    public void setBills(List<TransBillDto> bills) {
        this.bills = bills;
    }

    public Integer getTransWay() {
        return transWay;
    }

    public void setTransWay(Integer transWay) {
        this.transWay = transWay;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    /**
     * The planned vehicleType and realVehicleType are independent; setting one does not copy into
     * the other, and their names are also separate fields.
     */
    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getRealVehicleType() {
        return realVehicleType;
    }

    public void setRealVehicleType(Integer realVehicleType) {
        this.realVehicleType = realVehicleType;
    }

    public String getTransWayName() {
        return transWayName;
    }

    /**
     * Set separately from transWay and not derived from it, so the name and the code can disagree.
     */
    public void setTransWayName(String transWayName) {
        this.transWayName = transWayName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getRealVehicleTypeName() {
        return realVehicleTypeName;
    }

    public void setRealVehicleTypeName(String realVehicleTypeName) {
        this.realVehicleTypeName = realVehicleTypeName;
    }

    public String getCommodityTypeName() {
        return commodityTypeName;
    }

    public void setCommodityTypeName(String commodityTypeName) {
        this.commodityTypeName = commodityTypeName;
    }

    public String getPackingMannerName() {
        return packingMannerName;
    }

    public void setPackingMannerName(String packingMannerName) {
        this.packingMannerName = packingMannerName;
    }

    /**
     * Returns the text form only; no parsing or formatting happens here, so it can disagree with
     * shipperTime when callers set them apart.
     */
    public String getShipperTimeStr() {
        return shipperTimeStr;
    }

    public void setShipperTimeStr(String shipperTimeStr) {
        this.shipperTimeStr = shipperTimeStr;
    }

    public String getConsigneeTimeStr() {
        return consigneeTimeStr;
    }

    public void setConsigneeTimeStr(String consigneeTimeStr) {
        this.consigneeTimeStr = consigneeTimeStr;
    }

    /**
     * Independent of signTime; a caller that sets only the Date leaves this null.
     */
    public String getSignTimeStr() {
        return signTimeStr;
    }

    public void setSignTimeStr(String signTimeStr) {
        this.signTimeStr = signTimeStr;
    }

    public Double getBeginRefrigTemp() {
        return beginRefrigTemp;
    }

    /**
     * No range check, so negative readings are stored as is; the start readings are kept apart
     * from the sign-off readings so one record holds both.
     */
    public void setBeginRefrigTemp(Double beginRefrigTemp) {
        this.beginRefrigTemp = beginRefrigTemp;
    }

    public Double getBeginFreezeTemp() {
        return beginFreezeTemp;
    }

    public void setBeginFreezeTemp(Double beginFreezeTemp) {
        this.beginFreezeTemp = beginFreezeTemp;
    }

    public Double getSignRefrigTemp() {
        return signRefrigTemp;
    }

    /**
     * Set on its own; it does not overwrite or compare with beginRefrigTemp.
     */
    public void setSignRefrigTemp(Double signRefrigTemp) {
        this.signRefrigTemp = signRefrigTemp;
    }

    public Double getSignFreezeTemp() {
        return signFreezeTemp;
    }

    public void setSignFreezeTemp(Double signFreezeTemp) {
        this.signFreezeTemp = signFreezeTemp;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    /**
     * A separate Date from signTime and signSysTime; it is not filled when the bills list changes.
     */
    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public String getPlanArriveTimeStr() {
        return planArriveTimeStr;
    }

    /**
     * Text form of the plan arrival time, set separately and never checked against planArriveTime.
     */
    public void setPlanArriveTimeStr(String planArriveTimeStr) {
        this.planArriveTimeStr = planArriveTimeStr;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    /**
     * Any Integer is stored; the class gives no list of valid sources.
     */
    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getOrgType() {
        return orgType;
    }

    /**
     * Accepts any Integer; only the two place types listed at the field have a stated meaning.
     */
    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public Integer getFeeFlag() {
        return feeFlag;
    }

    /**
     * Stores the fee flag as given; values other than the three listed, or null, pass through.
     */
    public void setFeeFlag(Integer feeFlag) {
        this.feeFlag = feeFlag;
    }

    /**
     * Returns the code alone; mapping it to the labels listed at the field is left to callers.
     */
    public Integer getFnStatus() {
        return fnStatus;
    }

    /**
     * Stores any Integer, so codes beyond the listed range, such as 13, are kept unchanged.
     */
    public void setFnStatus(Integer fnStatus) {
        this.fnStatus = fnStatus;
    }
}
