package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

/**
 * 揽收打印信息，字段同营业厅的 ReceivePrintDto
 */
public class ReceivePrintDto extends com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto {
}
