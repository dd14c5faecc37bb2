/*
 * Runs a liveness data collection and upload from a single enum instance.
 * collectAndUpLivingAnalysisInfo calls getLivingAnalysisiInfo, which requests device info and
 * starts startSensorCollect. onSensorChanged keeps the latest reading of each sensor in static
 * arrays, while a Timer thread copies them into 128 SensorInfo snapshots whose result flows back
 * through GSICallback and then GLAICallback. The combined JSON goes through JniSrc.stringFromJNI,
 * is split into data and visa, and is posted; the returned tok is cached in the token field and
 * under "last_tok", which getLivingAnalysisToken later sends back. The sensorInfoIsCollecting flag
 * and the "last_complete_time" preference keep runs from overlapping or repeating within
 * COLLECT_PERIOD.
 */
package com.selroza.risk.assist.info.info_get;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.selroza.risk.assist.info.info_get.InfoGetModel.DeviceInfo;
import com.selroza.risk.assist.info.info_get.InfoGetModel.SensorInfo;
import com.selroza.risk.assist.info.info_get.JniLibs.JniSrc;
import com.selroza.risk.assist.info.info_get.common.LorasHttpCallback;
import com.selroza.risk.assist.info.info_get.common.LorasHttpUtil;
import com.selroza.risk.assist.info.info_get.common.LorasLogUtil;
import com.selroza.risk.assist.info.info_get.common.LorasSPUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体检测数据采集服务主类
 */
public enum LivingAnalysisService implements SensorEventListener {

    Instance;
    /**
     * Upload endpoint. Its JSON reply must carry a "tok" field, which the success handler below
     * reads.
     */
    final String sendMessegeurl = "https://risk-cert.example/reda.png"; // 上传数据

    /**
     * Token-check endpoint used by getLivingAnalysisToken; its reply is also read for "tok".
     */
    final String verifyTokenUrl = "https://risk-cert.example/chetok.png"; //获取token

    final String updateBlacklist = "https://risk-cert.example/dealblacklist2.png"; // 更新黑名单

    final String askBlacklist = "https://risk-cert.example/isblacklist2.png"; // 查询用户是否在黑名单

    /**
     * When true, caught exceptions print their stack traces.
     */
    private static final boolean isDebug = true;
    private static final boolean isUrlDebug = false;

    /**
     * Minimum gap in milliseconds between the last completed collection and a new one. For
     * example, a call 600 ms after the last completion gets 802.
     */
    private static final int COLLECT_PERIOD = 1000;

    private final int GLAI_COMPLETE = 0;
    private final int GLAI_ERROR_NULL_CONTEXT = 800;
    private final int GLAI_ERROR_STARTED_COLDDOWN = 801;
    private final int GLAI_ERROR_COMPLETE_COLDDOWN = 802;
    private final int GLAI_ERROR_GSI_FAIL = 803;
    private final int GLAI_ERROR_EXP = 899;
    private final int GLAI_ERROR_BLACKLIST = 810;
    private final int GLAI_ERROR_ANDROID_VERSION = 811;  //错误码，当Android系统低于4.3时

    private final int GLAV_COMPLETE = 0;
    private final int GLAV_ERROR_JSON_EXP = 901;
    private final int GLAV_ERROR_NET_ERROR = 902;
    private final int GLAV_ERROR_EXP = 999;

    static {
        LorasLogUtil.setLevel(0);
    }

    String time;
    String startTime;
    String endTime;
    /**
     * Result object of the current collection. It is replaced at the start of each
     * getLivingAnalysisiInfo call and filled from the sensor callback on the Timer thread, hence
     * volatile.
     */
    volatile JSONObject mGLAIJsonObject;
    /**
     * Snapshots added by the Timer task; getSensorInfoBySIList empties it so each run starts from
     * zero.
     */
    ArrayList<SensorInfo> list = new ArrayList<>();
    /**
     * Last token received from an upload. getLivingAnalysisToken falls back to the stored
     * "last_tok" when this is null or empty.
     */
    String token;
    String erp;
    String version = "1.0";
    /**
     * True from the start of a collection until its sensor callback fires, so a second call during
     * a run gets 801. It is volatile because it is cleared on the Timer thread.
     */
    volatile boolean sensorInfoIsCollecting = false;

    private SensorManager mSensorManager;
    Timer timer;
    /**
     * Set only when DataCollectManager.initDataSync reports code 0. If it is still null when the
     * sensors finish, device info is read synchronously instead.
     */
    DeviceInfo getLivingAnalysisiInfoDeviceInfo = null;


    /**
     * 采集活体检测数据
     *
     * @param context      传入上下文
     * @param getcallBacks 采数后异步回调本次采数据请求结果与数据结果。
     */
    private synchronized void getLivingAnalysisiInfo(final Context context, GLAICallback getcallBacks) {
        mGLAIJsonObject = new JSONObject();
        if (null == context) {
            getcallBacks.onFinish(GLAI_ERROR_NULL_CONTEXT, null);
            return;
        } else if (sensorInfoIsCollecting) {
            getcallBacks.onFinish(GLAI_ERROR_STARTED_COLDDOWN, null);
            return;
        }
        sensorInfoIsCollecting = true;

        // A missing key reads as 0, so the very first run passes the cooldown.
        final long lastCompleteTime = LorasSPUtil.getLongFromSharedPreference(context, "last_complete_time", 0);
        final long currentTime = System.currentTimeMillis();
        if ((currentTime - lastCompleteTime) < COLLECT_PERIOD) {
            // The busy flag was already set above, so this early return must clear it or every
            // later call would get 801.
            sensorInfoIsCollecting = false;
            getcallBacks.onFinish(GLAI_ERROR_COMPLETE_COLDDOWN, null);
            return;
        }

        // 开始采数前，初始化设备类信息
        DataCollectManager.initDataSync(context, new DataCollectManager.InitDataSyncCallback() {
            @Override
            public void onFinish(int code, DeviceInfo infoDao) {
                if (0 == code) {
                    getLivingAnalysisiInfoDeviceInfo = infoDao;
                }
            }
        });

        // 启动采数流程，主要采集sensor数据，并处理
        startSensorCollect(context, new GSICallback() {
            @Override
            public void onFinish(int code, JSONObject finalJson0) {
                // Runs on the Timer thread. The flag is cleared before any branch, so a failed run
                // does not block later calls.
                sensorInfoIsCollecting = false;
                if (code == GSI_COMPLETE) {
                    //采数完成
                    try {
                        if (null != getLivingAnalysisiInfoDeviceInfo) {
                            // 初始化设备信息
                            mGLAIJsonObject.put("deviceInfo", getLivingAnalysisiInfoDeviceInfo.getJsonData());
                        } else {
                            // Fallback for when the asynchronous device info has not arrived: read
                            // it synchronously here.
                            DeviceInfo devInfo = DataCollectManager.initData(context);
                            mGLAIJsonObject.put("deviceInfo", devInfo.getJsonData());
                        }

                        mGLAIJsonObject.put("sensors", finalJson0);
                        // The completion time is stored only on success, so failed runs do not
                        // start the cooldown.
                        LorasSPUtil.putLongValueByKey(context, "last_complete_time", System.currentTimeMillis());
                        getcallBacks.onFinish(0, mGLAIJsonObject);
                    } catch (Exception e) {
                        if (isDebug) e.printStackTrace();
                        getcallBacks.onFinish(GLAI_ERROR_EXP, null);
                    }
                } else {
                    // Any sensor-stage failure, such as 701 for a missing sensor manager, reaches
                    // the caller as 803.
                    getcallBacks.onFinish(GLAI_ERROR_GSI_FAIL, null);
                }
            }
        });
    }


    /**
     * startSensorCollect 传感器信息获取，为异步操作，最终在callback回调
     *
     * @param context
     * @param sICallback
     * @return
     */
    private boolean startSensorCollect(final Context context, GSICallback sICallback) {
        final GSICallback callback = sICallback;
        if (null == callback) {
            return false;
        }
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (null == mSensorManager) {
            callback.onFinish(GSI_ERROR_NULL_SM, null);
            return false;
        }
        // Seven types are registered at the fastest rate. A type the device lacks gives a null
        // sensor from getDefaultSensor, and its arrays keep their previous values. Pressure has no
        // case in onSensorChanged, so its readings are never stored.
        final int[] types = new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ORIENTATION,
                Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GRAVITY, Sensor.TYPE_PRESSURE, Sensor.TYPE_MAGNETIC_FIELD};
        for (int type : types) {
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_FASTEST);
        }

        timer = new Timer();
        // The first run comes after 200 ms, then one every 50 ms. Runs 0 to 127 each add a
        // snapshot. Run 128, at about 200 + 128 × 50 = 6600 ms, builds the result, stops sensors
        // and timer, and calls back.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 50ms/次，采128次数据
                if (list.size() < 128) {
                    // Fields go in the order timestamp, gyroscope, magnetic field, linear
                    // acceleration, orientation, gravity, accelerometer, three axes each. The
                    // arrays are read without locking while sensor callbacks may be writing them.
                    list.add(new SensorInfo(System.currentTimeMillis(),
                            TYPE_GYROSCOPE[0], TYPE_GYROSCOPE[1], TYPE_GYROSCOPE[2],
                            TYPE_MAGNETIC_FIELD[0], TYPE_MAGNETIC_FIELD[1], TYPE_MAGNETIC_FIELD[2],
                            TYPE_L_ACCELEROMETER[0], TYPE_L_ACCELEROMETER[1], TYPE_L_ACCELEROMETER[2],
                            TYPE_ORIENTATION[0], TYPE_ORIENTATION[1], TYPE_ORIENTATION[2],
                            TYPE_GRAVITY[0], TYPE_GRAVITY[1], TYPE_GRAVITY[2],
                            TYPE_ACCELEROMETER[0], TYPE_ACCELEROMETER[1], TYPE_ACCELEROMETER[2]));
                } else {
                    if (null != timer)
                        timer.cancel();
                    // The list is turned into JSON before endSensorCollect, and
                    // getSensorInfoBySIList clears it for the next run.
                    JSONObject sensorResult = getSensorInfoBySIList();
                    endSensorCollect();
                    callback.onFinish(GSI_COMPLETE, sensorResult);
                }
            }
        }, 200, 50);
        return true;
    }

    /**
     * 关闭采数
     */
    private void endSensorCollect() {
        // Unregisters this listener from every sensor at once; the static arrays keep their last
        // values into the next run.
        mSensorManager.unregisterListener(this);
        if (null != timer) {
            // Cancelling from inside the running task stops later runs, and nulling the field lets
            // the next start create a fresh Timer.
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Receives the final code and the token, or "" on failure, from
     * collectAndUpLivingAnalysisInfo.
     */
    public interface C2ULAICallback {
        /**
         * onFinish call
         *
         * @param i        int
         * @param finalStr String
         */
        void onFinish(int i, String finalStr);
    }

    /**
     * 采集、上传活体检测数据，使用该方法即可.
     * 回调结果：
     * code：
     * 【正常取token】
     * 0=成功(token放置于data中）
     * 【获取数据失败】
     * 800:传入参数为NULL
     * 801:采数冷却中
     * 802:采数间隔冷却中
     * 803:数据采取失败
     * 899:未进入流程 ；
     * 810:黑名单
     * 811:系统版本低于4.3
     * 【上传方失败】
     * 901:JSON数据转换失败
     * 902:发送数据失败
     * 999:未进入上传流程
     *
     * @param context
     * @param callBacks
     */
    public synchronized void collectAndUpLivingAnalysisInfo(final Context context, final String user, final C2ULAICallback callBacks) {
        final String pin = user;
        try {
            // Stops before any collection on API levels under JELLY_BEAN_MR2.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (null != callBacks) {
                    callBacks.onFinish(GLAI_ERROR_ANDROID_VERSION, "");
                }
                return;
            }

            final JSONObject finalJson = new JSONObject();
            // startTime marks when this request began; endTime is set only when collection
            // succeeds, so the gap spans the roughly 6.6-second sensor run.
            startTime = System.currentTimeMillis() + "";
            getLivingAnalysisiInfo(context, new GLAICallback() {
                @Override
                public void onFinish(int code, JSONObject jsonObject) {
                    //回调
                    if (0 != code) { //采数过程中的错误（包括采数错误）
                        // Codes 800 to 803 and 899 from collection pass straight through with an
                        // empty string.
                        if (null != callBacks) {
                            callBacks.onFinish(code, "");
                        }
                        return;
                    }
                    endTime = System.currentTimeMillis() + "";
                    try {
                        // The token slot is sent empty; the server's reply supplies the token.
                        jsonObject.put("token", "");//token
                        jsonObject.put("pin", pin);//用户账号
                        jsonObject.put("startTime", startTime);//开始时间
                        jsonObject.put("endTime", endTime);//结束时间
                        jsonObject.put("time", System.currentTimeMillis());//采数请求发起时的时间
                        jsonObject.put("version", version);//版本
                        final String dataStr = jsonObject.toString(); //采集的JSON数据
                        LorasLogUtil.logLong("pikaqiu", dataStr);
                        // The native routine returns one string that is split on "|", with "" for
                        // any missing part. For example, "abc|def" gives data "abc" and visa
                        // "def", while "abc" gives visa "".
                        final String[] dataVisaStrings = JniSrc.stringFromJNI(dataStr).split("\\|");
                        String resultData = "";
                        if (dataVisaStrings.length > 0) {
                            resultData = dataVisaStrings[0];
                        }
                        String resultVisa = "";
                        if (dataVisaStrings.length > 1) {
                            resultVisa = dataVisaStrings[1];
                        }
                        finalJson.put("data", resultData);
                        finalJson.put("visa", resultVisa);
                        finalJson.put("visaType", "1");
                        // The upload body holds only data, visa and visaType "1"; the collected
                        // JSON travels only inside the native result.
                        LorasHttpUtil.getInstance().startHttpPostUsingJsonObject(finalJson, sendMessegeurl, new LorasHttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString throws when "tok" is absent, which reports 901.
                                    token = jsonObject.getString("tok");
                                    //采集并上传流程结束,返回token

                                    if (null != callBacks)
                                        callBacks.onFinish(0, token);
                                    // Stored after the callback, so getLivingAnalysisToken can
                                    // still find it after the process restarts and the field is
                                    // empty.
                                    LorasSPUtil.putStringValueByKey(context, "last_tok", token);

                                    System.gc();
                                } catch (Exception e) {
                                    if (isDebug) e.printStackTrace();
                                    if (null != callBacks)
                                        callBacks.onFinish(GLAV_ERROR_JSON_EXP, "");
                                }
                            }

                            @Override
                            public void onFailInNetThread(int code, String result) {

                            }

                            @Override
                            public void onFailInCurentThread(int code, String result) {

                            }
                        });
                    } catch (JSONException e) {
                        if (isDebug) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (isDebug) e.printStackTrace();
        }
    }


    /**
     * 获取token
     */
    public synchronized void getLivingAnalysisToken(final Context context, final GLATokenCallback callBack) {
        // Returns without any callback when either argument is null.
        if (null == callBack || null == context) {
            return;
        }
        try {
            DeviceInfo devInfo = DataCollectManager.initData(context);
            JSONObject jsonObject = new JSONObject();
            // Prefers the token held in this process, then the stored "last_tok", then "".
            if (null == token || token.length() < 1)
                token = LorasSPUtil.getStringFromSharedPreference(context, "last_tok", "");
            jsonObject.put("imei", devInfo.getImei());
            jsonObject.put("android_id", devInfo.getAndroid_id());
            jsonObject.put("mac_address", devInfo.getMac_address());
            jsonObject.put("serialno", devInfo.getSerialno());
            jsonObject.put("token", token);
            JSONObject finalJson = new JSONObject();
            String dataStr = jsonObject.toString(); //采集的JSON数据
            // Same split as in the upload: the first part is data, the second is visa, and ""
            // stands in for a missing part.
            String[] dataVisaStrings = JniSrc.stringFromJNI(dataStr).split("\\|");
            String resultData = "";
            if (dataVisaStrings.length > 0) {
                resultData = dataVisaStrings[0];
            }
            String resultVisa = "";
            if (dataVisaStrings.length > 1) {
                resultVisa = dataVisaStrings[1];
            }
            finalJson.put("data", resultData);
            finalJson.put("visa", resultVisa);
            finalJson.put("visaType", "1");
            // Unlike the upload, this body also carries the local IP from the device info.
            finalJson.put("ip", devInfo.getLocal_ip());

            LorasHttpUtil.getInstance().startHttpPostUsingJsonObject(finalJson, verifyTokenUrl, new LorasHttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultToken = jsonObject.getString("tok");
                        // Success gives code 0 with the server's tok; this token is not written to
                        // the token field or to preferences.
                        callBack.onFinish(GLAV_COMPLETE, resultToken);
                    } catch (Exception e) {
                        if (isDebug) e.printStackTrace();
                        callBack.onFinish(GLAV_ERROR_JSON_EXP, "");
                    }
                }

                @Override
                public void onFailInNetThread(int code, String result) {

                }

                @Override
                public void onFailInCurentThread(int code, String result) {
                    // Failures reported on the calling thread become 902.
                    callBack.onFinish(GLAV_ERROR_NET_ERROR, "");
                }
            });
        } catch (Exception e) {
            if (isDebug) e.printStackTrace();
            // Errors before the request, such as building the JSON or the native call, give 999.
            callBack.onFinish(GLAV_ERROR_EXP, "");
        }
    }

    public interface GLATokenCallback {
        /**
         * onFinish call
         *
         * @param i i
         * @param s s
         */
        void onFinish(int i, String s);
    }

    /**
     * Codes passed through GSICallback: 0 on completion, and 701 when no sensor manager is
     * available.
     */
    private int GSI_COMPLETE = 0;
    private int GSI_ERROR_NULL_SM = 701;
    private int GSI_ERROR_NULL_EX = 799;

    interface GSICallback {
        void onFinish(int i, JSONObject jsobject);
    }

    interface GLAICallback {
        void onFinish(int i, JSONObject jsobject);
    }

    /**
     * 生成最终JSON结果
     *
     * @return 最终获得的JSON
     */
    JSONObject getSensorInfoBySIList() {
        try {
            JSONObject result = new JSONObject();
            int sensorTag = 0;
            // Keys run sensor_0, sensor_1 and onward in collection order, each holding the
            // snapshot's toString text; a JSON error returns null.
            for (SensorInfo element : list) {
                result.put("sensor_" + (sensorTag++), element.toString());
            }
            // Clearing here lets the next run collect a full 128 snapshots again.
            list.clear();
            return result;

        } catch (JSONException e) {
            if (isDebug) e.printStackTrace();
            return null;
        }
    }

    /**
     * Latest three-axis reading per sensor type, written by onSensorChanged and read by the Timer
     * task; each is zero until the first event of that type.
     */
    public static float[] TYPE_L_ACCELEROMETER = new float[3];
    public static float[] TYPE_ACCELEROMETER = new float[3];
    public static float[] TYPE_GYROSCOPE = new float[3];
    public static float[] TYPE_GRAVITY = new float[3];
    public static float[] TYPE_MAGNETIC_FIELD = new float[3];
    public static float[] TYPE_ORIENTATION = new float[3];

    //sensor 回调
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Copies the first three values of each event over the previous reading. Unlisted types,
        // including pressure, fall through to the default branch and are dropped.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_LINEAR_ACCELERATION:
                TYPE_L_ACCELEROMETER[0] = event.values[0];
                TYPE_L_ACCELEROMETER[1] = event.values[1];
                TYPE_L_ACCELEROMETER[2] = event.values[2];
                break;
            case Sensor.TYPE_ACCELEROMETER:
                TYPE_ACCELEROMETER[0] = event.values[0];
                TYPE_ACCELEROMETER[1] = event.values[1];
                TYPE_ACCELEROMETER[2] = event.values[2];
                break;

            case Sensor.TYPE_GYROSCOPE:
                TYPE_GYROSCOPE[0] = event.values[0];
                TYPE_GYROSCOPE[1] = event.values[1];
                TYPE_GYROSCOPE[2] = event.values[2];
                break;
            case Sensor.TYPE_GRAVITY:
                TYPE_GRAVITY[0] = event.values[0];
                TYPE_GRAVITY[1] = event.values[1];
                TYPE_GRAVITY[2] = event.values[2];
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                TYPE_MAGNETIC_FIELD[0] = event.values[0];
                TYPE_MAGNETIC_FIELD[1] = event.values[1];
                TYPE_MAGNETIC_FIELD[2] = event.values[2];
                break;
            case Sensor.TYPE_ORIENTATION:
                TYPE_ORIENTATION[0] = event.values[0];
                TYPE_ORIENTATION[1] = event.values[1];
                TYPE_ORIENTATION[2] = event.values[2];
                break;
            default:
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}
