/*
 * Runs the background upload cycle for handwritten signatures. In looping mode, run() repeats
 * every five minutes: upload failed signature files through SignAPI, report queued PS_SignOrders
 * records to the server, delete successful files older than seven days, trim the file cache to its
 * limit, and play reminder sounds. singleRun mode does only the upload step, once. Server replies
 * come back to this object through IHttpCallBack; there an accepted record is marked state "1" and
 * its file deleted. Results and errors are forwarded to the optional callback.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.upload.UploadResult;
import cn.com.belnovio.pki.api.android.ext.util.PropertyFilter;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.DataXML;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.PS_SignOrders;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.WaybillPdaEsign;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.SoundPoolUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class SignTask implements IHttpCallBack, Runnable {

    /**
     * Instance flag, separate from SignAPI's static one; set before uploadOrders and cleared in
     * its result listener.
     */
    private boolean uploading = false;
    private boolean singleRun = false;//单次运行开关
    private Context context;
    /**
     * 300000 ms, i.e. five minutes between passes.
     */
    private long interval = 5 * 60 * 1000;
    private SoundPoolUtils soundPool;
    private IHttpCallBack callback;

    /**
     * One-shot form used with a caller callback: no sound pool is created, and with singleRun
     * true, run() never reaches playReminderSounds.
     */
    public SignTask(Context context, boolean singleRun, IHttpCallBack callback) {
        this.context = context;
        this.singleRun = singleRun;
        this.callback = callback;
    }

    /**
     * Looping form: singleRun stays false and callback stays null, so results are kept only
     * through the database updates.
     */
    public SignTask(Context context) {
        this.context = context;
        soundPool = SoundPoolUtils.getInstance(this.context);
    }

    /**
     * Never returns in looping mode; an exception from sleep, including an interruption, is
     * printed and the next pass starts.
     */
    @Override
    public void run() {
        if (singleRun) {
            uploadPending();
            return;
        }
        while (true) {
            uploadPending();
            cleanOldOrders();
            trimOrderFiles();
            playReminderSounds();
            try {
                Thread.sleep(interval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playReminderSounds() {
        // remindOrders is asked with 2 and then with 1; each true answer plays its own sound, so
        // both can play in one pass.
        boolean overOneHour = OrdersDBHelper.getInstance().remindOrders(2);
        if (overOneHour) {
            soundPool.playSound(8195);
        }
        boolean overOne5Min = OrdersDBHelper.getInstance().remindOrders(1);
        if (overOne5Min) {
            soundPool.playSound(8196);
        }
    }

    private void uploadPending() {
        // uploadOrders calls its listener before returning, on both its busy and its completed
        // path, so uploading is cleared again within this call.
        if (uploading) return;
        List<OrderInfo> pending = SignAPI.getInstance().queryOrderFiles(false);
        // With no failed files the queued records are reported at once; otherwise they are
        // reported from the upload listener, so each pass reports them once.
        if (pending == null || pending.size() == 0) {// 将未上报电子签名上报 
            uploadElectronicSignatures();
        } else {
            uploading = true;
            SignAPI.getInstance().uploadOrders(pending, new SignAPI.UploadResultListener() {
                @Override
                public void onUploadResult(UploadResult results) {
                    uploading = false;
                    uploadElectronicSignatures();
                }
            });
        }
    }

    /**
     * 清除七日之前的订单
     */
    private void cleanOldOrders() {
        List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
        //增加筛选条件：签收时间为7天前
        Calendar now = Calendar.getInstance();
        // The cutoff is midnight at the start of the day seven days back, because the
        // GregorianCalendar keeps only year, month and day.
        now.add(Calendar.DAY_OF_MONTH, -7);
        GregorianCalendar gcall = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // 增加筛选条件：日期过滤  
        filters.add(new PropertyFilter("signInTime", null, null, gcall.getTime()));
        // Only successful files are aged out; failed files are left for upload and for
        // trimOrderFiles.
        List<OrderInfo> olderOrders = SignAPI.getInstance().queryOrderFiles(true, filters);
        if (!isEmpty(olderOrders)) {
            for (OrderInfo order : olderOrders) {
                //将七天以前的成功的订单文件删除  
                SignAPI.getInstance().deleteOrderFile2(order.getOrderId());
            }
        }
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Brings the combined count of successful and failed files down to a limit; with a cap of 100
     * or more, 50 files of headroom are kept, e.g. a cap of 1000 gives a limit of 950.
     */
    private void trimOrderFiles() {
        int soCount = SignAPI.getInstance().countSuccOrderFiles();
        int foCount = SignAPI.getInstance().countFailOrderFiles();
        //删除超过最大文件时的文件 
        int max = Integer.parseInt(SysConfig.getInstance().getProperties("FILE_MAX_COUNT"));
        //检查文件夹的总数，如果数量超过可缓存的最大数量，删除文件 
        int realMax = max >= 100 ? max - 50 : max;
        int total = soCount + foCount;
        if (total >= realMax) {
            // Successful files are removed first: e.g. 900 successful and 100 failed gives 50 to
            // remove, all successful, while 5 successful and 960 failed gives 15, so 5 successful
            // and 10 failed go; at exactly the limit the count is 0.
            int rmSuccCount = total - realMax;
            if (soCount >= rmSuccCount) {
                deleteOrderFiles(true, rmSuccCount);
            } else {
                deleteOrderFiles(true, soCount);
                deleteOrderFiles(false, rmSuccCount - soCount);
            }
        }
    }

    private void deleteOrderFiles(boolean success, int count) {
        // The count is passed as the "number" filter value, and every file the query returns is
        // deleted.
        List<OrderInfo> olderOrders = SignAPI.getInstance().queryOrderFilesByNumber(success, count);
        if (olderOrders != null && olderOrders.size() > 0) {
            for (OrderInfo order : olderOrders) {
                //删除查询到的订单文件
                SignAPI.getInstance().deleteOrderFile2(order.getOrderId());
            }
        }
    }

    /**
     * 将未上传的电子签名上传到服务器
     */
    private void uploadElectronicSignatures() {
        // An empty queue is reported to the callback as a failure tagged electronicSignature; a
        // singleRun caller also gets this when nothing was pending.
        List<PS_SignOrders> osList = SignOrderDBHelper.getInstance().findOrdersByState("0");
        if (osList == null || osList.size() < 1) {
            if (callback != null) {
                callback.onFailureCallBack("上传电子签名失败", "electronicSignature");
            }
            return;
        }
        for (PS_SignOrders os : osList) {
            // Each record goes out as its own request with a one-element list, so replies arrive
            // separately, one per order, in onSuccessCallBack or the failure methods.
            List<WaybillPdaEsign> eList = new ArrayList<>();
            WaybillPdaEsign e = new WaybillPdaEsign();
            e.setWaybillCode(os.getOrderId());
            DataXML digest = new DataXML();
            digest.setOrderId(os.getOrderId());
            digest.setAddress(os.getAddress());
            digest.setCount(os.getCount() + "");
            // The stored double is turned back into text and formatted with AmountUtil before it
            // goes into the digest XML.
            digest.setMoney(AmountUtil.formatYuan(os.getSumMoney() + ""));
            digest.setReceiver(os.getRecievePerson());
            digest.setTel(os.getTelephone());
            e.setOrderDigest(digest.getOrderDigestXML());
            eList.add(e);
            LargedeLiverySentRequestControl.uploadElectronicSignature(os.getOrderId(), eList, context, this);
        }
    }

    @Override
    public void onStartCallBack(String tag) {}

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        // Only replies whose tag contains electronicSignature are handled; a null response or any
        // other tag is reported as a plain failure.
        if (response != null && !TextUtils.isEmpty(tag) && tag.contains("electronicSignature")) {
            // The order id is whatever follows the last "-" in the tag, e.g.
            // "electronicSignature-123" gives "123"; a tag without "-" is reported as a failure.
            int t = tag.lastIndexOf("-");
            if (t < 0) {
                if (callback != null) {
                    callback.onFailureCallBack("上传失败", tag);
                }
                return;
            }
            String ods = tag.substring(t + 1, tag.length());
            LDBaseBean result = (LDBaseBean) response;
            // 上报成功或已上报的情况  
            if ("1".equals(result.getResultCode())) {
                // On code "1" the record is set to state "1", which keeps it out of the next
                // pass's queue, and the order's local file is deleted; a missing row is reported
                // as a failure instead.
                PS_SignOrders os = SignOrderDBHelper.getInstance().findFirstOrder(Selector.from(PS_SignOrders.class).where("orderId", "=", ods));
                if (os == null) {
                    if (callback != null) {
                        callback.onFailureCallBack("订单号:" + ods + "上传失败", tag);
                    }
                    return;
                }
                os.setState("1");
                SignOrderDBHelper.getInstance().updateOrder(os);
                //删除本地订单文件
                SignAPI.getInstance().deleteOrderFile2(os.getOrderId());
                if (callback != null) {
                    callback.onSuccessCallBack(response, "订单号:" + ods + "上传成功");
                }
            } else {
                if (callback != null) {
                    callback.onFailureCallBack("订单号:" + ods + "上传失败", tag);
                }
            }
        } else {
            if (callback != null) {
                callback.onFailureCallBack("上传失败", tag);
            }
        }
    }

    /**
     * A failed request leaves its record in state "0", so it is sent again on a later pass; here
     * the message is only forwarded.
     */
    @Override
    public void onFailureCallBack(String errorInfo, String tag) {
        if (callback != null) {
            callback.onFailureCallBack(errorInfo, tag);
        }
    }

    @Override
    public void onCancelCallBack(String tag) {}

    /**
     * Network errors are forwarded unchanged when a callback is set, and the record likewise stays
     * queued.
     */
    @Override
    public void onError(NetworkError networkError, String errorInfo, String tag) {
        if (callback != null) {
            callback.onError(networkError, errorInfo, tag);
        }
    }


}
