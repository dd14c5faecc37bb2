package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class InstallCostDetailResponseBean extends BusinessBean {
}
