package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean;

import java.io.Serializable;

public class CanGrabOrder implements Serializable {
}
