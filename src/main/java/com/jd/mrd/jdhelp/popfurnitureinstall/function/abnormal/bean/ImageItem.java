package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
}
