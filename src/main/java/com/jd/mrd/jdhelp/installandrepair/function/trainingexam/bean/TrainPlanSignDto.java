package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import java.io.Serializable;

public class TrainPlanSignDto implements Serializable {
}
