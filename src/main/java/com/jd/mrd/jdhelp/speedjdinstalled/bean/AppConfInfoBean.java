package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

public class AppConfInfoBean implements Serializable {
}
