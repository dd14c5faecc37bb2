package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean;

import java.io.Serializable;

public class IsOpen implements Serializable {
}
