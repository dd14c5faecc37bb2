/*
 * Keeps an in-memory index of the order files in the configured directory, split into a success
 * map and a fail map, both keyed by "appId-orderId". The first getInstance call runs the
 * constructor, which scans the directory, decodes each file's second "###" section into an
 * OrderInfo, files it by the name's suffix, then sorts both maps by sign-in time. addOrderFile
 * writes a new order as a "-fail.txt" file, modifyOrderFileStatus renames it to "-success.txt" and
 * moves its entry, and deleteOrderFile drops both the file and the entry. The query methods filter
 * and page over these maps and set the status on the shared OrderInfo objects they return. Integer
 * results are 0 on success or an error code from 1001 to 1005.
 */
package cn.com.belnovio.pki.api.android.ext.data;

import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfoDetail;
import cn.com.belnovio.pki.api.android.ext.upload.PKCSHandler;
import cn.com.belnovio.pki.api.android.ext.util.FileUtil;
import cn.com.belnovio.pki.api.android.ext.util.Page;
import cn.com.belnovio.pki.api.android.ext.util.PropertyFilter;
import cn.com.belnovio.pki.util.Base64;
import cn.com.belnovio.pki.x509.cert.X509Cert;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class JDFileManager {

    private static final boolean OrderByDesc = false;
    /**
     * Suffixes that end an order file's base name and decide which map it joins; the same words
     * are set as the status of returned orders.
     */
    private static final String SUCC = "success";
    private static final String FAIL = "fail";
    private static final String FileNameSpliter = "-";
    /**
     * Separates the five sections of an order file; section index 1 holds the Base64-encoded order
     * info that getOrderInfo(String) reads back.
     */
    private static final String FileContentSpliter = "###";
    private static final String FileNameAffix = ".txt";

    /**
     * Shared format for sign-in times, used both to parse stored times when sorting and filtering
     * and to widen filter dates to whole days.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created on the first getInstance call; that first call also scans the directory through the
     * constructor.
     */
    private static JDFileManager fileManager = null;

    public static JDFileManager getInstance() {
        if (fileManager == null)
            fileManager = new JDFileManager();
        return fileManager;
    }

    private JDFileManager() {
        init();
    }

    /**
     * Keyed by "appId-orderId" taken from the file content, not the file name. LinkedHashMap keeps
     * the order that init sets by sign-in time; entries registered later are added at the end and
     * are not re-sorted.
     */
    private static Map<String, OrderInfo> SuccFileMap = new LinkedHashMap<String, OrderInfo>();
    private static Map<String, OrderInfo> FailFileMap = new LinkedHashMap<String, OrderInfo>();

    /**
     * Registers every directory entry, then replaces both maps with sorted copies, so iteration
     * order is ascending sign-in time from startup.
     */
    private void init() {
        List<String> fileNames = findFiles();
        if (fileNames != null && fileNames.size() > 0) {
            for (String fileName : fileNames) {
                regOrderFile(fileName);
            }
        }
        // 签收文件列表按签收时间升序排列
        SuccFileMap = sortMapByValue(SuccFileMap);
        FailFileMap = sortMapByValue(FailFileMap);
    }

    /**
     * Parses the file and files it by the name's suffix: "A1-42-fail.txt" becomes "A1-42-fail",
     * which ends with "fail", so the entry goes into FailFileMap under the key built from the
     * parsed appId and orderId. A name ending in neither suffix is read but not indexed. Any
     * exception, such as a file with no "###" section, is printed and that file is skipped.
     */
    private void regOrderFile(String fileName) {

        try {
            OrderInfo orderInfo = getOrderInfo(fileName);
            // Content that parses without an order id is not indexed.
            if (orderInfo.getOrderId() == null) {
                return;
            }
            // replace removes every ".txt" in the name, not only the trailing one.
            fileName = fileName.replace(FileNameAffix, "");

            if (fileName.endsWith(SUCC)) {
                SuccFileMap.put(orderInfo.getAppId() + FileNameSpliter + orderInfo.getOrderId(), orderInfo);
            } else if (fileName.endsWith(FAIL)) {
                FailFileMap.put(orderInfo.getAppId() + FileNameSpliter + orderInfo.getOrderId(), orderInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1005 when the index is full, 1004 with no encryption certificate, 1003 when the
     * envelope is null, the save fails or anything throws, and 0 once the file is saved and
     * indexed.
     */
    public int addOrderFile(OrderInfo orderInfo, byte[] stampedDataBytes, String stampedData) {

        // A non-numeric setting throws NumberFormatException out of this method, since this parse
        // sits outside the try.
        int fileMaxCount = Integer.valueOf(SysConfig.getInstance().getProperties(SysConfig.FILE_MAX_COUNT));
        // The limit counts both maps: with a limit of 100, 60 success and 40 fail entries already
        // give 1005.
        if (SuccFileMap.size() + FailFileMap.size() >= fileMaxCount) {
            return 1005;
        }
        // Every new order starts as a fail file, e.g. "A1-42-fail.txt"; only modifyOrderFileStatus
        // moves it to success.
        String fileName = orderInfo.getAppId() + FileNameSpliter + orderInfo.getOrderId()
                + FileNameSpliter + FAIL + FileNameAffix;// 文件名称
        try {

            X509Cert cert = SysConfig.getInstance().getEncryptCert();
            if (cert == null) {
                return 1004;
            }
            // Wraps the stamped bytes in a digital envelope for the configured certificate; a null
            // result aborts before anything is written.
            String signedString = PKCSHandler.getInstance().digitalEnvelope(cert, stampedDataBytes);
            if (signedString == null) {
                return 1003;

            }
            // 将签名订单信息中XML订单信息、XML订单验签添加到文件中
            String xmlOrderDetails = orderInfo.getXmlOrderDetails();
            // String.getBytes with no charset uses the platform default encoding, so the digest
            // depends on it.
            byte[] xmlOrderDetailBytes = xmlOrderDetails.getBytes();
            xmlOrderDetails = orderInfo.getXmlOrderDetails();
            System.out.println("xmlOrderDetails==========" + xmlOrderDetails);
            String xmlOrderDetailsKey = orderInfo.getXmlOrderKey();
            System.out.println("xmlOrderKey==========" + xmlOrderDetailsKey);
            // Builds stamped bytes followed by the XML detail bytes: 300 stamped bytes and 120 XML
            // bytes give a 420-byte buffer that is digested as one.
            byte[] xmlOrderDetailStamped = new byte[stampedDataBytes.length
                    + xmlOrderDetailBytes.length];
            System.arraycopy(stampedDataBytes, 0, xmlOrderDetailStamped, 0,
                    stampedDataBytes.length);
            System.arraycopy(xmlOrderDetailBytes, 0, xmlOrderDetailStamped,
                    stampedDataBytes.length, xmlOrderDetailBytes.length);
            // From here xmlOrderDetails holds the digest, not the XML text.
            xmlOrderDetails = PKCSHandler.getInstance().orderDigestCalc(xmlOrderDetailStamped);
            System.out.println(stampedDataBytes.length + "------------digest----------------"
                    + xmlOrderDetails);
            // 封装处理
            String content = signedString + FileContentSpliter
                    + new String(Base64.encode(orderInfo.toString().getBytes())) + FileContentSpliter
                    + xmlOrderDetails + FileContentSpliter + stampedData + FileContentSpliter
                    + xmlOrderDetailsKey;
            // Saved content is envelope, Base64 of orderInfo.toString(), digest, stampedData and
            // key, joined by "###"; section 1 must stay second or startup parsing breaks.
            if (!FileUtil.savefile(SysConfig.getInstance().getMkdir() + fileName, content)) {
                return 1003;
            }
            // Indexes the new file by reading it back from disk, so the entry reflects what was
            // actually written.
            regOrderFile(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return 1003;
        }
        return 0;
    }

    /**
     * Only a fail entry can change: 1001 when the key is not in the fail map, 1002 when the rename
     * fails, 0 after the entry moves.
     */
    public int modifyOrderFileStatus(String appId, String orderId) {

        String key = appId + FileNameSpliter + orderId;
        if (FailFileMap.containsKey(key)) {
            String oldFileName = key + FileNameSpliter + FAIL + FileNameAffix;
            String newFileName = key + FileNameSpliter + SUCC + FileNameAffix;
            boolean ok = FileUtil.modifyFileName(
                    SysConfig.getInstance().getMkdir() + oldFileName,
                    SysConfig.getInstance().getMkdir() + newFileName);
            // 修改文件名失败则返回错误码
            if (!ok) {
                return 1002;
            }
            // Removed before re-registering so the key ends up in only one map; if the renamed
            // file fails to parse, the entry is in neither map.
            FailFileMap.remove(key);
            // The re-read entry is appended to the success map, so it lists after all entries
            // sorted at startup.
            regOrderFile(newFileName);
            return 0;
        } else {
            return 1001;
        }
    }

    /**
     * Checks the success map first and removes the matching file and entry; returns 1001 when the
     * key is in neither map or anything throws.
     */
    public int deleteOrderFile(String appId, String orderId) {

        String key = appId + FileNameSpliter + orderId;
        try {
            if (SuccFileMap.containsKey(key)) {
                FileUtil.deleteFile(SysConfig.getInstance().getMkdir() + key + FileNameSpliter
                        + SUCC + FileNameAffix);
                SuccFileMap.remove(key);
                return 0;
            }
            if (FailFileMap.containsKey(key)) {
                FileUtil.deleteFile(SysConfig.getInstance().getMkdir() + key + FileNameSpliter
                        + FAIL + FileNameAffix);
                FailFileMap.remove(key);
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1001;

    }

    /**
     * Count of entries in the success map.
     */
    public int querySuccOrderFileCount() {

        if (SuccFileMap != null) {
            return SuccFileMap.size();
        }
        return 0;
    }

    /**
     * Returns the objects held in the map, so setting the status here changes them for every later
     * caller too.
     */
    public List<OrderInfo> querySuccOrderFiles() {

        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        try {
            Collection<OrderInfo> coll = SuccFileMap.values();
            for (OrderInfo order : coll) {
                order.setStatus(SUCC);
                orderInfos.add(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfos;
    }

    /**
     * Copies the success entries in map order, then keeps those that match every filter, capped by
     * an optional "number" filter.
     */
    public List<OrderInfo> querySuccOrderFiles(List<PropertyFilter> filters) {

        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        try {
            List<OrderInfo> list = new ArrayList<OrderInfo>();
            Set set = SuccFileMap.entrySet();
            Iterator i = set.iterator();
            while (i.hasNext()) {
                OrderInfo order = new OrderInfo();
                Entry entry = (Entry) i.next();
                order = (OrderInfo) entry.getValue();
                list.add(order);
            }

            // Null when there is no positive "number" filter, which means no cap.
            Integer number = hasNumberQueryPropertyFilter(filters);
            for (OrderInfo orderInfo : list) {
                // With number 2: the first match lowers it to 1, the second to 0, and the next
                // pass stops here, so at most two orders come back.
                if (number != null && number.intValue() == 0) {
                    break;
                }
                boolean isMatch = checkMatch(filters, orderInfo);
                if (isMatch) {
                    if (number != null) {
                        if (number.intValue() > 0) {
                            number = number.intValue() - 1;
                        } else {
                            return orderInfos;
                        }
                    }
                    orderInfo.setStatus(SUCC);
                    orderInfos.add(orderInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfos;
    }

    /**
     * Walks every success entry and counts all matches, but keeps only those whose zero-based
     * match index falls in the page window.
     */
    public Page<OrderInfo> querySuccOrderFiles(Page page, List<PropertyFilter> filters) {

        // With getFirst() returning 11 and a page size of 10, start is 10 and matches 10 to 19 are
        // kept, while totalCount still counts every match.
        int start = page.getFirst() - 1;
        Page<OrderInfo> orderPage = new Page<OrderInfo>();
        orderPage.setPageNo(page.getPageNo());
        orderPage.setPageSize(page.getPageSize());
        orderPage.setAutoCount(page.isAutoCount());

        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        int totalCount = 0;
        Collection<OrderInfo> coll = SuccFileMap.values();
        Iterator<OrderInfo> it = coll.iterator();
        while (it.hasNext()) {
            OrderInfo order = it.next();
            boolean isMatch = checkMatch(filters, order);
            if (isMatch) {
                if (totalCount >= start && totalCount < start + page.getPageSize()) {
                    order.setStatus(SUCC);
                    orderInfos.add(order);
                }
                totalCount++;
            }
        }
        orderPage.setTotalCount(totalCount);
        orderPage.setResult(orderInfos);
        return orderPage;
    }

    /**
     * Fail-map counterpart of the filtered list query, with the same "number" cap.
     */
    public List<OrderInfo> queryFailOrderFiles(List<PropertyFilter> filters) {

        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        try {
            List<OrderInfo> list = new ArrayList<OrderInfo>();
            Set set = FailFileMap.entrySet();
            Iterator i = set.iterator();
            while (i.hasNext()) {
                OrderInfo order = new OrderInfo();
                Entry entry = (Entry) i.next();
                order = (OrderInfo) entry.getValue();
                list.add(order);
            }

            // A non-numeric "number" value throws here, before the loop, and the catch returns an
            // empty list.
            Integer number = hasNumberQueryPropertyFilter(filters);

            for (OrderInfo orderInfo : list) {
                if (number != null && number.intValue() == 0) {
                    break;
                }
                boolean isMatch = checkMatch(filters, orderInfo);
                if (isMatch) {
                    if (number != null) {
                        if (number.intValue() > 0) {
                            number = number.intValue() - 1;
                        } else {
                            return orderInfos;
                        }
                    }
                    orderInfo.setStatus(FAIL);
                    orderInfos.add(orderInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfos;
    }

    /**
     * Count of entries in the fail map.
     */
    public int queryFailOrderFileCount() {

        if (FailFileMap != null) {
            return FailFileMap.size();
        }
        return 0;

    }

    /**
     * Returns every fail entry, each marked with the fail status.
     */
    public List<OrderInfo> queryFailOrderFiles() {

        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        try {
            Collection<OrderInfo> coll = FailFileMap.values();
            for (OrderInfo order : coll) {
                order.setStatus(FAIL);
                orderInfos.add(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfos;
    }

    /**
     * Fail-map counterpart of the paged query: every match is counted, and only matches inside the
     * window from getFirst() minus one are kept.
     */
    public Page<OrderInfo> queryFailOrderFiles(Page page, List<PropertyFilter> filters) {

        int start = page.getFirst() - 1;
        Page<OrderInfo> orderPage = new Page<OrderInfo>();
        orderPage.setPageNo(page.getPageNo());
        orderPage.setPageSize(page.getPageSize());
        orderPage.setAutoCount(page.isAutoCount());

        List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        int totalCount = 0;
        Collection<OrderInfo> coll = FailFileMap.values();
        Iterator<OrderInfo> it = coll.iterator();
        while (it.hasNext()) {
            OrderInfo order = it.next();
            boolean isMatch = checkMatch(filters, order);
            if (isMatch) {
                if (totalCount >= start && totalCount < start + page.getPageSize()) {
                    order.setStatus(FAIL);
                    orderInfos.add(order);
                }
                totalCount++;
            }
        }
        orderPage.setTotalCount(totalCount);
        orderPage.setResult(orderInfos);
        return orderPage;
    }

    private String hasDateQueryPropertyFilter1(List<PropertyFilter> filters) {
        String signInTime = null;
        if (filters == null || filters.size() == 0) {
            return signInTime;
        }
        for (PropertyFilter filter : filters) {
            if (filter.getPropertyName().equals("signInTime")) {
                signInTime = (String) (filter.getValue());
                break;
            }
        }
        return signInTime;
    }

    /**
     * Takes the first "number" filter, parsing its value's text as an integer; zero or a negative
     * value is treated as no cap and returns null.
     */
    private Integer hasNumberQueryPropertyFilter(List<PropertyFilter> filters) {
        if (filters == null || filters.size() == 0) {
            return null;
        }
        Integer number = null;
        for (PropertyFilter filter : filters) {
            if (filter.getPropertyName().equals("number")) {
                number = new Integer(filter.getValue().toString());
                break;
            }
        }

        if (number != null && number.intValue() <= 0) {
            number = null;
        }
        return number;
    }

    /**
     * All filters must match; a mismatch stops at once and names other than the four handled are
     * ignored. An empty or null list matches every order.
     */
    private boolean checkMatch(List<PropertyFilter> filters, OrderInfo orderInfo) {
        if (filters == null || filters.size() == 0) {
            return true;
        }
        boolean isMatch = true;

        for (PropertyFilter filter : filters) {
            if (filter.getPropertyName().equals("signInTime")) {
                // A stored time that fails to parse stays null, which fails any bound that is set;
                // with no bounds the filter passes.
                String singinTime = orderInfo.getSignInTime();
                Date singinTime1 = null;
                try {
                    singinTime1 = sdf.parse(singinTime);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String startTimeStr = null;
                String endTimeStr = null;

                // The filter's value is the start date and its afterValue the end date; either may
                // be null for an open range.
                Date startTime = (Date) filter.getValue();
                Date endTime = (Date) filter.getAfterValue();

                if (startTime != null) {
                    // The first ten characters are the "yyyy-MM-dd" part, so the start widens to
                    // midnight and the end to 23:59:59 of its day, making both bounds inclusive of
                    // whole days.
                    startTimeStr = sdf.format(startTime).substring(0, 10) + " 00:00:00";
                }
                if (endTime != null) {
                    endTimeStr = sdf.format(endTime).substring(0, 10) + " 23:59:59";
                }
                try {
                    if (startTimeStr != null)
                        startTime = sdf.parse(startTimeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (endTimeStr != null)
                        endTime = sdf.parse(endTimeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (startTime != null && (singinTime1 == null || singinTime1.before(startTime))) {
                    isMatch = false;
                    break;
                }
                if (endTime != null && (singinTime1 == null || singinTime1.after(endTime))) {
                    isMatch = false;
                    break;
                }
            } else if (filter.getPropertyName().equals("orderId")) {
                // Compares the filter value exactly against the trimmed stored id; the filter
                // value itself is not trimmed.
                if (!((String) filter.getValue()).equals(orderInfo.getOrderId().trim())) {
                    isMatch = false;
                    break;
                }
            } else if (filter.getPropertyName().equals("appId")) {
                if (!((String) filter.getValue()).equals(orderInfo.getAppId().trim())) {
                    isMatch = false;
                    break;
                }
            } else if (filter.getPropertyName().equals("recievePerson")) {
                if (!((String) filter.getValue()).equals(orderInfo.getRecievePerson().trim())) {
                    isMatch = false;
                    break;
                }
            }
        }
        return isMatch;
    }

    /**
     * Reads the whole file again and parses it into an OrderInfoDetail with the status of the map
     * it is in; returns null when the key is in neither map.
     */
    public OrderInfoDetail getOrderFileDetail(String appId, String orderId) {

        OrderInfoDetail detail = null;
        String fileName = appId + "-" + orderId;
        if (SuccFileMap.containsKey(fileName)) {
            String cont = FileUtil.getStrByFile(SysConfig.getInstance().getMkdir() + fileName
                    + FileNameSpliter + SUCC + FileNameAffix);
            detail = OrderInfoDetail.parseOrderDataInfo(cont);
            detail.setStatus(SUCC);
        } else if (FailFileMap.containsKey(fileName)) {
            String cont = FileUtil.getStrByFile(SysConfig.getInstance().getMkdir() + fileName
                    + FileNameSpliter + FAIL + FileNameAffix);
            detail = OrderInfoDetail.parseOrderDataInfo(cont);
            detail.setStatus(FAIL);
        } else {
            return null;
        }
        return detail;
    }

    /**
     * Decodes section index 1 of the file from Base64 and parses it; a file with fewer than two
     * sections throws, and regOrderFile catches that.
     */
    private OrderInfo getOrderInfo(String fileName) {

        // 文件内容解码展示

        String fileCont = FileUtil.getStrByFile(SysConfig.getInstance().getMkdir() + fileName);
        String orderInfoStr = fileCont.split(FileContentSpliter)[1];
        String content = new String(Base64.decode(orderInfoStr.getBytes()));// base64解码
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.parseOrderInfo(content);

        return orderInfo;
    }

    /**
     * Returns the instance held in the map, not a copy, so changes to it show in later queries;
     * null when the key is unknown.
     */
    public OrderInfo getOrderInfo(String appId, String orderId) {

        OrderInfo orderInfo = null;
        String fileName = appId + "-" + orderId;
        if (SuccFileMap.containsKey(fileName)) {
            orderInfo = SuccFileMap.get(fileName);

        } else if (FailFileMap.containsKey(fileName)) {
            orderInfo = FailFileMap.get(fileName);

        } else {
            return null;

        }
        return orderInfo;
    }

    /**
     * Builds a new LinkedHashMap with entries in ascending sign-in time; a null or empty input
     * gives an empty new map.
     */
    private static Map<String, OrderInfo> sortMapByValue(Map<String, OrderInfo> orderFileMap) {

        Map<String, OrderInfo> newMap = new LinkedHashMap<String, OrderInfo>();
        if (orderFileMap == null || orderFileMap.isEmpty()) {
            return newMap;
        }
        List<Map.Entry<String, OrderInfo>> entryList = new ArrayList<Map.Entry<String, OrderInfo>>(
                orderFileMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, OrderInfo>>() {
            @Override
            public int compare(Entry<String, OrderInfo> arg0, Entry<String, OrderInfo> arg1) {

                OrderInfo value1 = arg0.getValue();
                OrderInfo value2 = arg1.getValue();

                // When either time fails to parse the pair compares as equal, and because
                // Collections.sort is stable such entries keep their earlier relative order.
                try {
                    return sdf.parse(value1.getSignInTime()).compareTo(
                            sdf.parse(value2.getSignInTime()));
                } catch (ParseException e) {

                    e.printStackTrace();
                }
                return 0;
            }
        });
        for (Iterator<Map.Entry<String, OrderInfo>> iter = entryList.iterator(); iter.hasNext();) {
            Map.Entry<String, OrderInfo> tmpEntry = iter.next();
            newMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return newMap;
    }

    /**
     * Returns the names of every entry in the configured directory, files and subdirectories
     * alike; the list is empty when the path is missing or not a directory.
     */
    public List<String> findFiles() {

        List<String> fileNames = new ArrayList<String>();
        File file = new File(SysConfig.getInstance().getMkdir());
        String[] fileNameArr = null;
        File[] files = null;
        if (file.exists()) {
            if (file.isDirectory()) {
                fileNameArr = file.list();
                files = file.listFiles();
                if (files.length < 1) {
                    return fileNames;
                }
                for (File f : files) {
                    fileNames.add(f.getName());
                }
            }
        }
        return fileNames;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. A missing file throws
     * FileNotFoundException before any stream opens, and a read error is printed and rethrown
     * after the finally block closes the stream.
     */
    public static byte[] toByteArray(String filename) throws IOException {
        File f = new File(filename);
        if (!f.exists()) {
            throw new FileNotFoundException(filename);
        }
        // The file length is only the starting capacity; the buffer grows if the file is longer.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }
}
