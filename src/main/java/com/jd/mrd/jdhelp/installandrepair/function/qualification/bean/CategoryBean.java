package com.jd.mrd.jdhelp.installandrepair.function.qualification.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
}
