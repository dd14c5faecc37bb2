package com.jd.mrd.jdhelp.popfurnitureinstall.bean;

import java.io.Serializable;

public class CommonRequestDto implements Serializable {
}
