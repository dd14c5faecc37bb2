package com.selroza.risk.assist.info.info_get.InfoGetModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WIFI信息bean
 */
public class WIFIInfoM
{
    //wifi基站MAC信息
    String BSSID;
    //接入wifi的SSID
    String SSID;
    //接入wifi的ip
    String IP;
    //wifi连接速度
    String LinkSpeed;
    //MAC地址
    String MacAddress;
    //接收强度指示
    String Rssi;
    //客户端的连通性
    String SupplicantState;
    //当前所有的wifi
    String WifiList;

    /**
     * SSID comes before BSSID here, unlike the field order, and callers pass arguments by
     * position. Any argument may be null.
     */
    public WIFIInfoM (String SSID, String BSSID, String IP, String LinkSpeed, String MacAddress,
                      String Rssi, String SupplicantState, String WifiList)
    {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.IP = IP;
        this.LinkSpeed = LinkSpeed;
        this.MacAddress = MacAddress;
        this.Rssi = Rssi;
        this.SupplicantState = SupplicantState;
        this.WifiList = WifiList;
    }

    public String getBSSID()
    {
        return BSSID;
    }

    public void setBSSID(String BSSID)
    {
        this.BSSID = BSSID;
    }

    public String getSSID()
    {
        return SSID;
    }

    public void setSSID(String SSID)
    {
        this.SSID = SSID;
    }

    public String getIP()
    {
        return IP;
    }

    public void setIP(String IP)
    {
        this.IP = IP;
    }

    public String getLinkSpeed()
    {
        return LinkSpeed;
    }

    public void setLinkSpeed(String linkSpeed)
    {
        LinkSpeed = linkSpeed;
    }

    public String getMacAddress()
    {
        return MacAddress;
    }

    public void setMacAddress(String macAddress)
    {
        MacAddress = macAddress;
    }

    public String getRssi()
    {
        return Rssi;
    }

    public void setRssi(String rssi)
    {
        Rssi = rssi;
    }

    public String getSupplicantState()
    {
        return SupplicantState;
    }

    public void setSupplicantState(String supplicantState)
    {
        SupplicantState = supplicantState;
    }

    public String getWifiList()
    {
        return WifiList;
    }

    public void setWifiList(String wifiList)
    {
        WifiList = wifiList;
    }

    //转换为JSON对象
    public JSONObject toJSON()
    {
        JSONObject jsObject = new JSONObject();
        try
        {
            jsObject.put("BSSID", BSSID);
            jsObject.put("SSID",SSID);
            jsObject.put("IP",IP);
            jsObject.put("LinkSpeed",LinkSpeed);
            jsObject.put("MacAddress",MacAddress);
            jsObject.put("Rssi",Rssi);
            jsObject.put("SupplicantState",SupplicantState);
            jsObject.put("WifiList",WifiList);
            return jsObject;
        } catch (JSONException e)
        {
			e.printStackTrace();
        }
        return null;
    }
}
