/*
 * Builds the encrypted upload message used by both worker threads and checks the signed replies
 * they get back. buildUploadMsg puts a 17-digit timestamp from currentTimestamp, a fixed field,
 * the body length and a masked copy of that length in front of the body. It then passes the text
 * to the crypto helper together with serverCert. verifyServerData splits a reply into a signature
 * and a payload and verifies it against the same certificate. It stores the reply's last four
 * characters under "func_list" only when the payload's leading timestamp passes isTimeExpired.
 */
package com.selroza.datacollector;

import android.content.Context;

import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CollectionMsgUtils {
    /**
     * Kept so verifyServerData can write the received function list to secure storage.
     */
    private Context context;
    //httpdns服务端公钥证书
    private String serverCert;
    private final int timeout = 36000;
    /**
     * Created once per instance in the constructor; buildUploadMsg and verifyServerData both
     * depend on it.
     */
    private CryptoUtils cryptoUtils = null;

    /**
     * Sets up the crypto helper and the certificate. Every instance gets the same certificate
     * text, so envelopes and signature checks from different instances use one key.
     */
    public CollectionMsgUtils(Context context) {
        this.context = context;
        cryptoUtils = CryptoUtils.newInstance(this.context);
        serverCert = "MIIEhzCCA2+gAwIBAgIUb9PENTGiiBPWjL8R43mOe8tiG1swDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcwNzI2MDIzODA0WhcNMTgwNzI2MDIzODA0WjBjMQswCQYDVQQLDAJqcjELMAkGA1UECgwCamQxJDAiBgkqhkiG9w0BCQEWFXd5d2FuZ3RpZWNoZW5nQGpkLmNvbTEhMB8GA1UEAwwYQUtTKFBVQkxJQykoQUtTMDAwMDBBS1MpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA4YeUWdrlIHTum9Pi/NdRcg981sfYWLeRwfpB5pIpqjc5UXvYn4i2RdeeYX965xmifxxtK8rqCrhg8fgrJfuykMxiBWlPg4fdjndAC1LuDmdQUGnQiytBpqGLfRNCbUobz61BDNB1m6mzr/QzpdmGz/zf28ml/cKhHVHOsSyzWA4Rfpxrt5lQ7uX5ixZ9gtc7bnJzEZm1EMHgP++Svfg9mXvDU/sDaoaaDBVD78BPeLT7wdX3GGFz8tO1okFz3uykd1prEYIzABG2Kw9VSFeqjcFxTne4fP7yvNO5zwmjzGD4vvHKUUOudzTFOA/xWaWNgpzzWXx+Ly1T6zdq/RCu3QIBA6OCATgwggE0MAkGA1UdEwQCMAAwCwYDVR0PBAQDAgTwMGwGA1UdLgRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwbAYDVR0fBGUwYzBhoF+gXYZbaHR0cDovL3RvcGNhLmQuY2hpbmFiYW5rLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MUVFNDVCNzE2RDA5QTQ5MjgyQjEzNDZBMkNDM0M2MjczMTEzODBFQjAfBgNVHSMEGDAWgBQIrG8B7ru+w5RXOmnV3H+vfhy04DAdBgNVHQ4EFgQU2ANXt2VNVFykKkkP7qOzEzs+AVIwDQYJKoZIhvcNAQEFBQADggEBABT6RpA8S1dbwRreohU8q8yRCARjAKAlZYqQBPV3vdSu7YXxuIKV2adhOyasVadpeMNNsMQmtQxN93n+uo7OJH/HB/1PYGM8bGv0qHuNGX5B90UZeJSQxYjYuGrQJQd24bVRRZuaeEIC7Gkq6zI52APt/TiLtvga7UC+iSmtN8Q/OkN+fQBpexDX4iInyG/lUXrXZ69SiJw2u1WnrPMDHbjOaoocEWwZdhqjOSVDz0t40IrtHc/TQERNHTAlBsm5EqQMEiThIgEkJjFUc+Y0AMrHr9KbODgDGAcH1EcdMMM4FbF6yd0TiGIxFnqngcKFet52lxo+5L/VsSQrFhxUohM=";
    }

    /**
     * Plaintext layout is timestamp (17) + "00010001" (8) + length (8) + masked length (8) + body,
     * so the body starts at character 41. For a 12-character body the length field is "00000012",
     * and 12 ^ 0x2711 = 10013 gives "00010013". The length counts UTF-16 chars, not encoded bytes.
     */
    public byte[] buildUploadMsg(String timeStamp, String body) {
        String appData = timeStamp + "00010001";
        int bodySize = body.length();
        appData += String.format("%08d", bodySize);
        int xorCode = 0x2711;
        int checkLength = bodySize ^ xorCode;
        appData += String.format("%08d", checkLength);
        appData += body.toString();

        JDJRLog.logInfo("CollectionUtils", "uploadInfo:" + appData);
        // Callers read the first five bytes of this result as a status code and continue only on
        // "00000".
        byte[] dataEnvBuff = cryptoUtils.p7Envelope(serverCert, appData.toString().getBytes());
        return dataEnvBuff;
    }

    /**
     * Produces local time as yyyyMMddHHmmssSSS, which is 4 + 5×2 + 3 = 17 digits. That width
     * matches the pattern isTimeExpired parses and the 17-character slices the threads take.
     */
    public String currentTimestamp() {
        Calendar newCalendar = Calendar.getInstance();
        int year = newCalendar.get(Calendar.YEAR);
        int month = newCalendar.get(Calendar.MONTH);
        int day = newCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);
        int second = newCalendar.get(Calendar.SECOND);
        int msecond = newCalendar.get(Calendar.MILLISECOND);

        // Calendar.MONTH is zero-based, hence month + 1. Zero padding keeps every field at a fixed
        // width.
        String currentDate = String.format("%04d", year)
                + String.format("%02d", month + 1)
                + String.format("%02d", day)
                + String.format("%02d", hour)
                + String.format("%02d", minute)
                + String.format("%02d", second)
                + String.format("%03d", msecond);

        return currentDate;
    }

    /**
     * A null timestamp counts as not expired. A string the pattern cannot parse surfaces as
     * NumberFormatException, not ParseException. The timestamp is parsed in the default time zone
     * and is expired when it is more than 720000 ms (12 minutes) older than now. A future
     * timestamp gives a negative difference and so counts as fresh.
     */
    public boolean isTimeExpired(String timeStamp) {
        if (timeStamp == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long responseTime;
        try {
            responseTime = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).parse(timeStamp).getTime();
        } catch (ParseException e) {
            throw new NumberFormatException(timeStamp);
        }
        boolean bValid = (currentTime - responseTime) > (1000 * 60 * 12);
        return bValid;
    }


    /**
     * A reply of 344 characters or fewer, or null, yields "". Otherwise the first 344 characters
     * are the signature and the rest is the payload. The payload is returned whenever the
     * signature checks out, even if stale; freshness only decides whether the function list is
     * stored. Example: a 374-character reply gives a 30-character payload whose first 17
     * characters are its timestamp.
     */
    public String verifyServerData(String data) {
        JDJRLog.logInfo("CollectionUtils", "verifyServerData: data=" + data);
        if (data == null || data.length() <= 344) {
            return "";
        }
        byte[] dataReceived = data.substring(344).getBytes();
        byte[] signedData = data.substring(0, 344).getBytes();

        byte[] checkData = cryptoUtils.verifyP1SignMsg(serverCert.getBytes(), 672, dataReceived, signedData);
        if ("00000".equals(new String(checkData))) {
            String verifiedData = data.substring(344);
            if (isResponseFresh(verifiedData)) {
                // The last four characters of the whole reply are also the payload's last four.
                String receivedFuncList = data.substring(data.length() - 4);
                CommonTools.putSecureValue(this.context, "func_list", receivedFuncList);
            } else {
                JDJRLog.logDebug("CollectionUtils", "verifyServerData: timestamp expired");
            }
            return verifiedData;
        } else {
            JDJRLog.logDebug("CollectionUtils", "verifyServerData: err");
            return "";
        }

    }

    /**
     * Payloads shorter than 17 characters, or with an unparsable timestamp, count as stale, so no
     * function list is stored for them.
     */
    private boolean isResponseFresh(String verifiedData) {
        if (verifiedData == null || verifiedData.length() < 17) {
            return false;
        }
        try {
            return !isTimeExpired(verifiedData.substring(0, 17));
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
