package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import java.io.Serializable;

public class TrainPlanSign implements Serializable {
}
