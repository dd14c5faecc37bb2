package com.selroza.risk.assist.info.info_get.InfoGetSer;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.selroza.risk.assist.info.info_get.InfoGetModel.CellInfo;

/**
 * 获取移动终端基站信息
 */
public enum CellGetSer
{

    INSTANCE;
    static final String Tag = "PIKACHU:CellInfo--";

    /**
     * Without a subscriber ID, the network type picks the handler; otherwise the ID's prefix does.
     * Returns null when nothing matches, when the cell location is null, or when getSubscriberId
     * throws SecurityException. Only SecurityException is caught; a ClassCastException from a
     * handler propagates to the caller.
     */
    public CellInfo getCellInfoObject(Context context)
    {
        //get operrator info IMSI
        try
        {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int type = telManager.getNetworkType();
            String IMSI = telManager.getSubscriberId();
            // 如果值为null或者空字符串，说明SIM卡无法读取
            if (IMSI == null || "".equals(IMSI))
            {
                if (type == TelephonyManager.NETWORK_TYPE_EVDO_A || type == TelephonyManager.NETWORK_TYPE_EVDO_0 || type == TelephonyManager.NETWORK_TYPE_CDMA || type == TelephonyManager.NETWORK_TYPE_1xRTT)
                {
                    //获取CELL 基站信息 电信运营商
                    return cdma(telManager);
                } else if (type == TelephonyManager.NETWORK_TYPE_EDGE || type == TelephonyManager.NETWORK_TYPE_GPRS)
                {
                    // EDGE and GPRS are matched by this branch first, so the next branch is
                    // reached only for UMTS and HSDPA.
                    return mobile(telManager);
                } else if (type == TelephonyManager.NETWORK_TYPE_GPRS || type == TelephonyManager.NETWORK_TYPE_EDGE || type == TelephonyManager.NETWORK_TYPE_UMTS || type == TelephonyManager.NETWORK_TYPE_HSDPA)
                {
                    return union(telManager);
                }


            } else
            {
                /*
				 * IMSI相关信息(国际移动用户识别码 international mobile subscriber identity). 中国移动是00和02
				 * 中国联通01 中国电信03
				 */

                if (IMSI.startsWith("46000") || IMSI.startsWith("46002"))
                {
                    //移动基站
                    return mobile(telManager);
                } else if (IMSI.startsWith("46001"))
                {
                    //联通基站
                    return union(telManager);
                } else if (IMSI.startsWith("46003"))
                {
                    //电信基站
                    return cdma(telManager);
                }

            }

        } catch (SecurityException e)
        {
            e.printStackTrace();
        }

        return null;

    }

    /*
     * radioType	可以是：'gsm'(移动或联通基站),'cdma'(电信基站)
     */

    // 电信基站 type 4,5,6,7
    private static CellInfo cdma(TelephonyManager telManager)
    {
        // The cell location must be a CdmaCellLocation, or the cast throws.
        CdmaCellLocation cdma = (CdmaCellLocation) telManager.getCellLocation();
        CellInfo cellInfo = new CellInfo();

        if (cdma != null)
        {
            cellInfo.setCellId(cdma.getBaseStationId());
            cellInfo.setLocationAreaCode(cdma.getNetworkId());
            cellInfo.setMobileNetworkCode(String.valueOf(cdma.getSystemId()));
            // The operator string starts with a 3-digit MCC. A shorter string, e.g. empty when not
            // registered, gives an empty MCC.
            String operator = telManager.getNetworkOperator();
            cellInfo.setMobileCountryCode(operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "");
            cellInfo.setRadioType("cdma");
            return cellInfo;
        }
        return null;

    }

    // gsm 移动基站
    private static CellInfo mobile(TelephonyManager telManager)
    {
        GsmCellLocation gsm = (GsmCellLocation) telManager.getCellLocation();
        CellInfo cellInfo = new CellInfo();

        if (gsm != null)
        {

            cellInfo.setCellId(gsm.getCid());
            cellInfo.setLocationAreaCode(gsm.getLac());

            // 通过operator获取 MCC(mobile country code)和 MNC(mobile network code)
            // 前三位数字叫MCC（移动国家号码），中间的两位数字或者三位数字叫 MNC（移动网络号码），后面的位数叫MSIN(移动用户识别号码)
            String operator = telManager.getNetworkOperator();
            if (operator != null && operator.length() >= 5)
            {
                cellInfo.setMobileNetworkCode(operator.substring(3, 5));
                cellInfo.setMobileCountryCode(operator.substring(0, 3));
            } else
            {
                cellInfo.setMobileNetworkCode("");
                cellInfo.setMobileCountryCode("");
            }
            cellInfo.setRadioType("gsm");
            return cellInfo;
        }
        return null;
    }

    private static CellInfo union(TelephonyManager telManager)
    {
        GsmCellLocation gsm = (GsmCellLocation) telManager.getCellLocation();
        CellInfo cellInfo = new CellInfo();
        if (gsm != null)
        {

            cellInfo.setCellId(gsm.getCid());
            cellInfo.setLocationAreaCode(gsm.getLac());

            // This path leaves MCC and MNC empty rather than reading the operator string.
            cellInfo.setMobileNetworkCode("");
            cellInfo.setMobileCountryCode("");
            cellInfo.setRadioType("gsm");
            return cellInfo;
        }
        return null;
    }

}
