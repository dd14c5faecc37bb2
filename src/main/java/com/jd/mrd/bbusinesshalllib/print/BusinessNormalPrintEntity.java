/*
 * Copies one BNetPrintDto into the inherited print slots that PrintBusinessHallForm reads back to
 * draw a label. The pairing is by slot, not by meaning: for example the destination DMS name lands
 * in weight and the print address lands in payType. The form's layout therefore depends on each
 * getter staying paired with its setter here. Packages become one TransbillOrderInfo each, and the
 * form prints one label per entry.
 */
package com.jd.mrd.bbusinesshalllib.print;

import com.jd.mrd.bbusinesshalllib.bean.BNetPrintDto;
import com.jd.mrd.bbusinesshalllib.bean.PrintPackage;

import java.util.ArrayList;

public class BusinessNormalPrintEntity extends TransbillPrintFace {

  private String remark2;

  public String getRemark2() {
    return remark2;
  }

  public void setRemark2(String remark2) {
    this.remark2 = remark2;
  }

  private String businessOrderText;

  // 特殊标记（面单上的占位区）
  private String specialMarkPlaceholder;

  public String getSpecialMarkPlaceholder() {
    return specialMarkPlaceholder;
  }

  public void setSpecialMarkPlaceholder(String specialMarkPlaceholder) {
    this.specialMarkPlaceholder = specialMarkPlaceholder;
  }

    public String getBusinessOrderText() {
        return businessOrderText;
    }

    public void setBusinessOrderText(String businessOrderText) {
        this.businessOrderText = businessOrderText;
    }

  /**
   * dto must be non-null; each slot set below is overwritten on every call, so those slots reflect
   * only the last dto passed in.
   */
  public void fillFromPrintDto(BNetPrintDto dto) {
    setSender(dto.getWeightFlagText());
    setCarrier(dto.getjZDFlag());
    setGoodsName(dto.getOriginalDmsName());
    setPackageCount(dto.getOriginalCrossCode());
    setSite(dto.getOriginalTabletrolleyCode());

    setWeight(dto.getDestinationDmsName());
    setSpecialMarkPlaceholder(dto.getSpecialMark());
    setVolume(dto.getDestinationCrossCode());
    setRouteCode(dto.getDestinationTabletrolleyCode());
    setSenderPhone(dto.getPrintSiteName());
    setReceiverAddress(dto.getBackupSiteName());
    setSenderAddress(dto.getRoadCode());
    setPayType(dto.getPrintAddress());
    setPayMode(dto.getCustomerName());

    // Remark takes the mobile pair when both parts are non-empty, else the tel pair under the same
    // rule, else "----"; parts "ab" and "cd" give "ab-cd".
    if (dto.getMobileFirst() != null && !dto.getMobileFirst().isEmpty() && dto.getMobileLast() != null && !dto.getMobileLast().isEmpty())
      setRemark(dto.getMobileFirst() + "-" + dto.getMobileLast());
    else if (dto.getTelFirst() != null && !dto.getTelFirst().isEmpty() && dto.getTelLast() != null && !dto.getTelLast().isEmpty())
      setRemark(dto.getTelFirst() + "-" + dto.getTelLast());
    else
      setRemark("----");

    setTransbillCode(dto.getWaybillCode());
    setReceiverPhone(dto.getSpecialRequirement());

    // All eight router nodes are added in order, nulls included; the form stops drawing route
    // cells at the first null or empty node.
    setOrderNos(new ArrayList<String>() {
      {
        add(dto.getRouterNode1());
        add(dto.getRouterNode2());
        add(dto.getRouterNode3());
        add(dto.getRouterNode4());
        add(dto.getRouterNode5());
        add(dto.getRouterNode6());
        add(dto.getRouterNode7());
        add(dto.getRouterNode8());
      }
    });

    // A null pack list yields an empty order list, for which the form prints nothing and returns
    // 0.
    int batch = (dto.getPackList() == null) ? 0 : dto.getPackList().size();
    ArrayList<TransbillOrderInfo> orderInfos = new ArrayList<>();
    for (int orderIndex = 0; orderIndex < batch; orderIndex++) {
      TransbillOrderInfo orderInfo = new TransbillOrderInfo();
      // Each element is cast to PrintPackage and its weight is unboxed, so elements must be
      // PrintPackage instances with a non-null weight.
      orderInfo.setOrderNo(((PrintPackage) dto.getPackList().get(orderIndex)).packageCode);
      orderInfo.setWeight(((PrintPackage) dto.getPackList().get(orderIndex)).weight.doubleValue());
      orderInfos.add(orderInfo);
    }
    setOrderInfos(orderInfos);
    setPrintDate(dto.getFreightText());
    setBranchName(dto.getGoodsPaymentText());
    // String concatenation turns a null business order code into the text "null" after the prefix.
    setBusinessOrderText("商家订单号：" + dto.getBusiOrderCode());
    setRemark2(dto.getRemark());
    setCarrierUser(dto.getDeliveryMethod());
  }
}
