package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

public class LDQRCreatResponseBean extends JDJRResponseBean
{
}
