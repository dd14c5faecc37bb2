package com.jd.mrd.jdhelp.deliverylabour.bean;

/**
 * Holds a request to add an assignment: the employee list already serialized as a JSON string, the
 * captain's pin, the organization code and the expected headcount. Each value is set and read
 * through plain accessors with no checks. expectNumber is a boxed Integer, so it stays null until
 * set, and unboxing it to an int before then throws NullPointerException.
 */
public class AddAssignReq {
    private String assignOrderEmployeeListJson;
    private String captainPin;

    private String organization;

    private Integer expectNumber;



    public String getAssignOrderEmployeeListJson() {
        return assignOrderEmployeeListJson;
    }

    public void setAssignOrderEmployeeListJson(String assignOrderEmployeeListJson) {
        this.assignOrderEmployeeListJson = assignOrderEmployeeListJson;
    }

    public String getCaptainPin(){
        return captainPin;
    }

    public void setCaptainPin(String captainPin){
        this.captainPin = captainPin;
    }

    public String getOrganization(){
        return organization;
    }
    public void setOrganization(String organization){
        this.organization = organization;
    }

    public Integer getExpectNumber() {
        return expectNumber;
    }

    public void setExpectNumber(Integer expectNumber) {
        this.expectNumber = expectNumber;
    }


}
