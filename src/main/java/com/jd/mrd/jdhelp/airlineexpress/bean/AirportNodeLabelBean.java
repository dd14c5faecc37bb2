package com.jd.mrd.jdhelp.airlineexpress.bean;

/**
 * 空港网点标识
 */

public class AirportNodeLabelBean {


        // 网点编码
        public String nodeCode;
        // 网点名称
        public String nodeName;

    }
