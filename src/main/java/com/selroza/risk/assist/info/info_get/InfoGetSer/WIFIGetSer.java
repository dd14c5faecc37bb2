package com.selroza.risk.assist.info.info_get.InfoGetSer;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selroza.risk.assist.info.info_get.InfoGetModel.WIFIInfoM;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取wifi信息类
 */
public enum WIFIGetSer
{
    INSTANCE;

    WifiManager mWifi;
    final String Tag = "PIKACHU:WIFIInfo--";

    public WIFIInfoM getWifiInfoObject(Context context)
    {
        try
        {
            // The system service is looked up on the application context, not the caller's
            // context.
            mWifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResults = new ArrayList<ScanResult>();
            String ssidlist = "";
            scanResults = mWifi.getScanResults();
            // Every scanned SSID is followed by a comma, e.g. "a,b,". No scan results give "".
            for (ScanResult sr : scanResults)
            {
                ssidlist += sr.SSID + ",";

            }
            WifiInfo info = mWifi.getConnectionInfo();
            String SSID = info.getSSID();
            String BSSID = info.getBSSID();

            // This is the raw int from getIpAddress written in decimal, not dotted form; it is 0
            // when not connected.
            String IP = info.getIpAddress() + "";
            String LinkSpeed = info.getLinkSpeed() + "";
            String MacAddress = info.getMacAddress();
            String Rssi = info.getRssi() + "";
            String SupplicantState = info.getSupplicantState() + "";

            // The order SSID, BSSID matches the WIFIInfoM constructor parameters.
            WIFIInfoM wifiInfoM = new WIFIInfoM(SSID, BSSID, IP,
                    LinkSpeed, MacAddress, Rssi,
                    SupplicantState, ssidlist);

            return wifiInfoM;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
