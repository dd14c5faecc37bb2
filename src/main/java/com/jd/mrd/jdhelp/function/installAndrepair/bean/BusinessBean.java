/*
 * Plain response holder with a state code and a message; the state code stays "-1" until something
 * sets it, and RequestBean parses response data into this class or a subclass.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.bean;

public class BusinessBean
{
  public String msg;
  public String stateCode = "-1";

  public String getMsg()
  {
    return this.msg;
  }

  public String getStateCode()
  {
    return this.stateCode;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public void setStateCode(String paramString)
  {
    this.stateCode = paramString;
  }

  public String toString()
  {
    return "BusinessBean [stateCode=" + this.stateCode + ", msg=" + this.msg + "]";
  }
}
