package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

public class LDJSFSessionKeyResponseBean extends JDJRResponseBean
{
}
