package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

public class H5Url implements Serializable {
}
