/*
 * Holds scan progress as a count and a list of cargo strings for scanned and for still-waiting
 * items.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CargoScanStatisticsDto implements Serializable{

    /**
     * Each count is stored separately from its list and is not derived from the list's size, so
     * the two can differ.
     */
    public int scannedCount;
    public ArrayList<String> scannedCargos;
    public int waitingForScanCount;
    public ArrayList<String> waitingForScanCargos;
}
