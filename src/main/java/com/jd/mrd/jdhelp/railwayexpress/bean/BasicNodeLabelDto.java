package com.jd.mrd.jdhelp.railwayexpress.bean;

/**
 * Carries one node's code and name as public fields; it is the list element of
 * BasicNodeLabelResponseDto.
 */
public class BasicNodeLabelDto {
    public String nodeCode;
    public String nodeName;
}
