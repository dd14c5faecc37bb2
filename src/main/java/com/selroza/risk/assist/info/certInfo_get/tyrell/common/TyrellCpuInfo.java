/*
 * Holds a CPU's name and its maximum and minimum frequency as plain strings. It offers getters,
 * setters, a debug toString and toJSON for building a JSON payload.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import org.json.JSONException;
import org.json.JSONObject;

public class TyrellCpuInfo {

    private String cpuName;
    private String cpuMaxFreq;
    private String cpuMinFreq;

    public TyrellCpuInfo() {
    }

    public TyrellCpuInfo(String cpuName, String cpuMaxFreq, String cpuMinFreq) {
        this.cpuName = cpuName;
        this.cpuMaxFreq = cpuMaxFreq;
        this.cpuMinFreq = cpuMinFreq;
    }

    @Override
    public String toString() {
        // Reads through the getters, so a null field prints as "null".
        return "cpuName--:" + getCpuName() + " cpuMaxFreq--" + getCpuMaxFreq() + " cpuMinFreq--" + getCpuMinFreq();
    }

    /**
     * The JSON keys match the field names. A null field is left out, because org.json's put with a
     * null value removes the key. The catch path returns null.
     */
    public JSONObject toJSON() {
        try {
            JSONObject json = new JSONObject();
            json.put("cpuName", cpuName);
            json.put("cpuMaxFreq", cpuMaxFreq);
            json.put("cpuMinFreq", cpuMinFreq);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    public String getCpuName() {
        return cpuName;
    }

    public void setCpuName(String cpuName) {
        this.cpuName = cpuName;
    }

    public String getCpuMaxFreq() {
        return cpuMaxFreq;
    }

    public void setCpuMaxFreq(String cpuMaxFreq) {
        this.cpuMaxFreq = cpuMaxFreq;
    }

    public String getCpuMinFreq() {
        return cpuMinFreq;
    }

    public void setCpuMinFreq(String cpuMinFreq) {
        this.cpuMinFreq = cpuMinFreq;
    }

}
