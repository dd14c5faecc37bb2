package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import java.io.Serializable;

public class CleanOrderDetailInfo implements Serializable {
}
