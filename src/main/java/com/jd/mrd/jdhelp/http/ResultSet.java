/*
 * Bean for a result envelope: a numeric code with text and type, a SID, paging counters and a list
 * of UserData records, plus a toString that lists all of them.
 */
package com.jd.mrd.jdhelp.http;

import java.util.List;

public class ResultSet {
    private int ResultCode;
    private String ResultText;
    private String ResultType;
    private String SID;
    /**
     * StartIndex, PageLength and TotalCount are plain ints, so each reads as 0 until set.
     */
    private int StartIndex;
    private int PageLength;
    private int TotalCount;
    /**
     * Stays null until setUserData_List is called; the getter returns the stored list itself.
     */
    private List<UserData> UserData_List;
	public int getPageLength() {
		return PageLength;
	}
	public int getResultCode() {
		return ResultCode;
	}
	public String getResultText() {
		return ResultText;
	}
	public String getResultType() {
		return ResultType;
	}
	public String getSID() {
		return SID;
	}
	public int getStartIndex() {
		return StartIndex;
	}
	public int getTotalCount() {
		return TotalCount;
	}
	public List<UserData> getUserData_List() {
		return UserData_List;
	}
	public void setPageLength(int pageLength) {
		PageLength = pageLength;
	}
	public void setResultCode(int resultCode) {
		ResultCode = resultCode;
	}
	public void setResultText(String resultText) {
		ResultText = resultText;
	}
	public void setResultType(String resultType) {
		ResultType = resultType;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public void setStartIndex(int startIndex) {
		StartIndex = startIndex;
	}
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	public void setUserData_List(List<UserData> userData_List) {
		UserData_List = userData_List;
	}
	@Override
	public String toString() {
		return "ResultSet [ResultCode=" + ResultCode + ", ResultText="
				+ ResultText + ", ResultType=" + ResultType + ", SID=" + SID
				+ ", StartIndex=" + StartIndex + ", PageLength=" + PageLength
				+ ", TotalCount=" + TotalCount + ", UserData_List="
				+ UserData_List + "]";
	}
}
