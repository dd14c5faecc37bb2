package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean;

import java.io.Serializable;

public class PickGoodOrder implements Serializable {
}
