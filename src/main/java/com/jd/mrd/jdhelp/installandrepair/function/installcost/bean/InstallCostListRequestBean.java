package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import java.io.Serializable;

public class InstallCostListRequestBean implements Serializable {
}
