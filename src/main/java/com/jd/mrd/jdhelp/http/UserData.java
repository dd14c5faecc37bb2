/*
 * Bean for one operator's login record: operator ID and name, login name and password, SID, CID,
 * OrgID and further identifiers, login time and FormalKey, all held as strings.
 */
package com.jd.mrd.jdhelp.http;

public class UserData {
    private String OperatorID;
    private String OperatorName;
    private String LoginName;
    /**
     * Stored and returned exactly as given; this class applies no transformation to it.
     */
    private String Password;
    private String SID;
    private String CID;
    private String ZDID;
    private String ZDName;
    private String OrgID;
    private String Jigou;
    /**
     * Held as text; nothing here parses or checks its format.
     */
    private String LoginTime;
    private String FormalKey;
	public String getCID() {
		return CID;
	}
	public String getFormalKey() {
		return FormalKey;
	}
	public String getJigou() {
		return Jigou;
	}
	public String getLoginName() {
		return LoginName;
	}
	public String getLoginTime() {
		return LoginTime;
	}
	public String getOperatorID() {
		return OperatorID;
	}
	public String getOperatorName() {
		return OperatorName;
	}
	public String getOrgID() {
		return OrgID;
	}
	public String getPassword() {
		return Password;
	}
	public String getSID() {
		return SID;
	}
	public String getZDID() {
		return ZDID;
	}
	public String getZDName() {
		return ZDName;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public void setFormalKey(String formalKey) {
		FormalKey = formalKey;
	}
	public void setJigou(String jigou) {
		Jigou = jigou;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	public void setLoginTime(String loginTime) {
		LoginTime = loginTime;
	}
	public void setOperatorID(String operatorID) {
		OperatorID = operatorID;
	}
	public void setOperatorName(String operatorName) {
		OperatorName = operatorName;
	}
	public void setOrgID(String orgID) {
		OrgID = orgID;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public void setZDID(String zDID) {
		ZDID = zDID;
	}
	public void setZDName(String zDName) {
		ZDName = zDName;
	}
	@Override
	public String toString() {
		return "UserData [OperatorID=" + OperatorID + ", LoginName="
				+ LoginName + ", Password=" + Password + ", SID=" + SID
				+ ", CID=" + CID + ", ZDID=" + ZDID + ", ZDName=" + ZDName
				+ ", OrgID=" + OrgID + ", Jigou=" + Jigou + ", LoginTime="
				+ LoginTime + ", FormalKey=" + FormalKey + "]";
	}
}
