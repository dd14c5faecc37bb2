package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

public class SatisfyPayUrlBean implements Serializable {
}
