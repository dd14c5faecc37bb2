/*
 * Helps resolve hosts over HTTP by splitting request URLs into parts and building query URLs from
 * them. getProtocol, getPort and stripProtocol pull the scheme, the port and the text after the
 * scheme out of a URL string. buildDnsUrl formats dnsQueryFormat with the extracted host, the
 * device's IPv4 address and the port, and buildBaseUrl formats urlBaseFormat from a scheme, a host
 * and a supplied value. The device address comes from getLocalIp, which reads the active network
 * through the Context given to the constructor and keeps a found address in cachedIp for later
 * calls on the same instance. Location lookup is passed on to a LocationUtils instance obtained at
 * construction.
 */
package com.selroza.dns;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.selroza.tools.LocationUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HttpDNSUtils {
    LocationUtils locationUtils;
    /**
     * Has five placeholders that String.format fills in argument order, so every format call on it
     * passes exactly five values; it is static, so all instances share it.
     */
    private static String dnsQueryFormat = "http://%s/dns?host=%s&cip=%s&cachehit=%s&version=%s";
    /**
     * Has three placeholders, joined as scheme, host and a value after the colon; only
     * buildBaseUrl uses it.
     */
    private String urlBaseFormat = "%s://%s:%s";
    /**
     * Once it is non-null, getLocalIp returns it without asking the network again, so a later
     * network change is not seen by this instance; while it is null, each call looks the address
     * up afresh.
     */
    private String cachedIp = null;
    /**
     * May be null, in which case getLocalIp returns null without touching any system service.
     */
    Context context;

    public HttpDNSUtils(Context context) {
        this.context = context;
        // The LocationUtils instance is fetched once here and reused by every getLocation call.
        locationUtils = LocationUtils.getInstance(this.context);
    }

    public Location getLocation() {
        return locationUtils.getLocation();
    }


    /**
     * getMethod throws NoSuchMethodException when Build declares no public hasSmartBar method, and
     * the catch turns that into false; a found method gives true.
     */
    private boolean isSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Calls android.os.SystemProperties.get(String, String) through reflection, which returns the
     * property or defaultVal; any reflection failure leaves prop null instead of defaultVal, so
     * callers must handle null as well.
     */
    private String getSystemProperty(String propName, String defaultVal) {
        String prop = null;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getString = SystemProperties.getMethod("get", new Class[]{String.class, String.class});
            // get is static, so Method.invoke ignores the receiver passed as its first argument.
            prop = (String) getString.invoke(SystemProperties, new Object[]{propName, defaultVal});
        } catch (Exception e) {
            // property not readable, fall back to null
        }
        return prop;
    }

    /**
     * Treats a display id that contains "flyme" in any letter case as that system; an empty
     * property, or null from getSystemProperty, gives false.
     */
    private boolean isFlyme() {
        String osDisplay = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(osDisplay)) {
            return false;
        } else {
            // The lower-cased test catches ids such as "Flyme OS", which the exact-case test alone
            // misses.
            return osDisplay.contains("flyme") || osDisplay.toLowerCase().contains("flyme");
        }
    }

    /**
     * Returns the device's IPv4 address as dotted text, or null when there is no context, no
     * connected network, an excluded device, another network type, or a read failure. Mobile
     * connections scan the network interfaces, and Wi-Fi connections read the address from
     * WifiManager.
     */
    public String getLocalIp() {
        if (cachedIp != null) {
            return cachedIp;
        }
        String ip = null;
        if (context == null)
            return null;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isConnected()) {
            ip = null;
        } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE && !isSmartBar() && !isFlyme() && Build.MODEL != null && !Build.MODEL.equals("A680Q")) {

            // Reached only for mobile networks on devices that have no SmartBar, are not Flyme and
            // have a non-null model other than A680Q; the excluded devices skip both branches and
            // get null.
            try {
                for (Enumeration<?> en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements(); ) {
                    NetworkInterface intf = (NetworkInterface) en.nextElement();
                    for (Enumeration<?> enumIpAddr = intf.getInetAddresses();
                         enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();

                        // Loopback and IPv6 addresses are skipped, so the first IPv4 address
                        // found, in the order NetworkInterface reports, is cached and returned.
                        if (!inetAddress.isLoopbackAddress()
                                && inetAddress instanceof Inet4Address) {
                            cachedIp = inetAddress.getHostAddress();
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                // After this exception the scan stops, nothing is cached and the method returns
                // null.
                ex.printStackTrace();
            }
        } else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI && context != null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                    if (wifiinfo != null) {
                        // getIpAddress packs the address into an int, which ipToString turns into
                        // dotted form.
                        ip = ipToString(wifiinfo.getIpAddress());
                    }
                    // Runs even when wifiinfo is null; storing null keeps the next call doing a
                    // fresh lookup.
                    cachedIp = ip;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ip = null;
            }
        }
        return ip;

    }

    private String ipToString(int addr) {
        return ((addr & 0xff) + "." + ((addr >> 8) & 0xff) + "." + ((addr >> 16) & 0xff) + "." + ((addr >> 24) & 0xff));
    }

    public String getProtocol(String url) {
        String protocol = "http";
        if (url != null && url.contains("https://")) {
            protocol = "https";
        } else {
            protocol = "http";
        }
        return protocol;
    }

    public static String stripProtocol(String url) {
        if (url != null && url.contains("https://")) {
            String[] urlArr = url.split("https://");
            if (urlArr != null && urlArr.length > 1) {
                return urlArr[1];
            } else {
                return url;
            }
        } else if (url != null && url.contains("http://")) {
            String[] urlArr = url.split("http://");
            if (urlArr != null && urlArr.length > 1) {
                return urlArr[1];
            } else {
                return url;
            }
        }
        return url;
    }

    public String getPort(String url) {
        String port = "80";
        if (url != null && url.contains("https://")) {
            String[] urlArr = url.split("https://");
            if (urlArr != null && urlArr.length > 1) {
                if (urlArr[1] != null && urlArr[1].contains(":")) {
                    String[] hostArr = urlArr[1].split(":");
                    if (hostArr != null && hostArr.length > 1) {
                        port = hostArr[1].split("/")[0];
                    } else {
                        port = "443";
                    }
                } else {
                    port = "443";
                }
            } else {
                port = "443";
            }

        } else if (url != null && url.contains("http://")) {
            String[] urlArr = url.split("http://");
            if (urlArr != null && urlArr.length > 1) {
                if (urlArr[1].contains(":")) {
                    String[] hostArr = urlArr[1].split(":");
                    if (hostArr != null && hostArr.length > 1) {
                        port = hostArr[1].split("/")[0];
                    } else {
                        port = "80";
                    }
                } else {
                    port = "80";
                }
            }
        } else if (url != null && url.contains(":")) {
            // Input without a scheme is handled the same way, so "a.com:8080/p" gives "8080".
            String[] hostArr = url.split(":");
            if (hostArr != null && hostArr.length > 1) {
                port = hostArr[1].split("/")[0];
            } else {
                port = "80";
            }
        }
        return port;
    }

    /**
     * Takes the host from url as the text after the scheme up to the first colon, else up to the
     * first slash, else the whole rest. The colon comes first so that "a.com:8080/p" gives "a.com"
     * and not "a.com:8080". String.format then fills dnsQueryFormat with protocol, that host,
     * getLocalIp(), port and orginalUrl, in that order. url must not be null, because contains is
     * called on it before any null check.
     */
    public String buildDnsUrl(String url, String protocol, int port, String orginalUrl) {
        String dnsUrl = url;

        if (url.contains("http://")) {
            String[] urlArr = url.split("http://");
            if (urlArr != null && urlArr.length > 1) {
                if (urlArr[1] != null && urlArr[1].contains(":")) {
                    String[] hostArr = urlArr[1].split(":");
                    dnsUrl = String.format(dnsQueryFormat,
                            protocol, hostArr[0],
                            getLocalIp(),
                            port, orginalUrl);
                } else if (urlArr[1] != null && urlArr[1].contains("/")) {
                    String[] hostArr = urlArr[1].split("/");
                    dnsUrl = String.format(dnsQueryFormat,
                            protocol, hostArr[0],
                            getLocalIp(),
                            port, orginalUrl);
                } else {
                    dnsUrl = String.format(dnsQueryFormat,
                            protocol, urlArr[1],
                            getLocalIp(),
                            port, orginalUrl);
                }

            } else {
                // When nothing follows the scheme, the host is empty.
                dnsUrl = String.format(dnsQueryFormat,
                        protocol, "",
                        getLocalIp(),
                        port, orginalUrl);
            }
        } else if (url.contains("https://")) {
            String[] urlArr = url.split("https://");
            if (urlArr != null && urlArr.length > 1) {
                if (urlArr[1] != null && urlArr[1].contains(":")) {
                    String[] hostArr = urlArr[1].split(":");
                    dnsUrl = String.format(dnsQueryFormat,
                            protocol, hostArr[0],
                            getLocalIp(),
                            port, orginalUrl);
                } else if (urlArr[1] != null && urlArr[1].contains("/")) {
                    String[] hostArr = urlArr[1].split("/");
                    dnsUrl = String.format(dnsQueryFormat,
                            protocol, hostArr[0],
                            getLocalIp(),
                            port, orginalUrl);
                } else {
                    dnsUrl = String.format(dnsQueryFormat,
                            protocol, urlArr[1],
                            getLocalIp(),
                            port, orginalUrl);
                }

            } else {
                dnsUrl = String.format(dnsQueryFormat,
                        protocol, "",
                        getLocalIp(),
                        port, orginalUrl);
            }
        } else if (url != null && url.contains(":")) {
            // Input without a scheme uses the same colon-then-slash order to find the host.
            String[] hostArr = url.split(":");
            dnsUrl = String.format(dnsQueryFormat,

                    protocol, hostArr[0],
                    getLocalIp(),
                    port, orginalUrl);
        } else if (url != null && url.contains("/")) {
            String[] hostArr = url.split("/");
            dnsUrl = String.format(dnsQueryFormat,
                    protocol, hostArr[0],
                    getLocalIp(),
                    port, orginalUrl);
        } else {
            dnsUrl = String.format(dnsQueryFormat,
                    protocol, url,
                    getLocalIp(),
                    port, orginalUrl);
        }
        return dnsUrl;
    }

    public String buildBaseUrl(String url, String protocol, String ip) {
        String dnsUrl = url;
        if (url.contains(protocol+"://")) {
            String[] urlArr = url.split(protocol+"://");
            if (urlArr != null && urlArr.length > 1) {
                if (urlArr[1] != null && urlArr[1].contains(":")) {
                    String[] hostArr = urlArr[1].split(":");
                    dnsUrl = String.format(urlBaseFormat,
                            protocol,
                            hostArr[0],
                            ip);
                } else if (urlArr[1] != null && urlArr[1].contains("/")) {
                    String[] hostArr = urlArr[1].split("/");
                    dnsUrl = String.format(urlBaseFormat,
                            protocol,
                            hostArr[0],
                            ip);
                } else {
                    dnsUrl = String.format(urlBaseFormat,
                            protocol,
                            urlArr[1],
                            ip);
                }

            } else {
                dnsUrl = String.format(urlBaseFormat,
                        protocol,
                        "",
                        ip);
            }
        } else if (url != null && url.contains(":")) {
            // The host is the text before the first colon, or else before the first slash.
            String[] hostArr = url.split(":");
            dnsUrl = String.format(urlBaseFormat,
                    protocol,
                    hostArr[0],
                    ip);
        } else if (url != null && url.contains("/")) {
            String[] hostArr = url.split("/");
            dnsUrl = String.format(urlBaseFormat,
                    protocol,
                    hostArr[0],
                    ip);
        } else {
            dnsUrl = String.format(urlBaseFormat,
                    protocol,
                    url,
                    ip);
        }
        return dnsUrl;
    }
}
