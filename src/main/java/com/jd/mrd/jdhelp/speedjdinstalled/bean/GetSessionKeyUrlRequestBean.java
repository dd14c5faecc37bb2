package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

public class GetSessionKeyUrlRequestBean implements Serializable {
}
