package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import java.io.Serializable;

public class JdBeanRequestBean implements Serializable {
}
