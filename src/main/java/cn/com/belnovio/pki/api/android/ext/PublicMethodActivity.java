/*
 * Serves as a base Activity that loads connection, timer and status-code settings from the bundled
 * POSClientConfig.properties asset into static fields, saves the handwritten signature bitmap as a
 * PNG, and keeps evidence records as serialized files in a local folder until the server accepts
 * them. Records go in through serializeEviObj and come back out through findFiles and
 * deserializeEviString. sendEvidencesRequest posts one record over http or https, and the timer
 * task drives that loop, deleting each file whose reply status equals sign_success.
 * getDefaultServerAddr, getServerSuccessCode and getTimerSettings must run before
 * sendOrderSignList, because the task reads the static fields they fill.
 */
package cn.com.belnovio.pki.api.android.ext;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import cn.com.belnovio.pki.android.ra.webservice.EvidenceListService;
import cn.com.belnovio.pki.android.ra.webservice.WebServiceConfig;
import cn.com.belnovio.pki.android.ra.webservice.message.EvidenceJaxws;
import cn.com.belnovio.pki.android.ra.webservice.message.ReturnObject;
import cn.com.belnovio.pki.android.ra.webservice.message.SaveEvidenceListRequest;
import cn.com.belnovio.pki.api.android.ext.util.CheckNetsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class PublicMethodActivity extends Activity {
    /**
     * 如果使用https， 将default_ip设置为https证书的common name
     */

    public static String default_ip = "203.0.113.10";
    /**
     * sendEvidencesRequest parses this port with Integer.parseInt, so it must hold a decimal
     * integer; getDefaultServerAddr replaces both it and default_ip with the DEFAULT_IP and
     * DEFAULT_PORT config values.
     */
    public static String default_port = "6440";
    /**
     * getWebserviceProtocol fills this with the raw PROTOCOL value; only the exact, case-sensitive
     * string "https" selects the https path.
     */
    public static String protocol = "";
    /**是否使用https协议*/
    public static boolean isUsedHttps = false;

    /**
     * Must be set before createFile is called, because createFile compresses it.
     */
    public Bitmap mSignBitmap;
    /**
     * Holds the path of the last PNG that createFile wrote.
     */
    public String sign_pic_path = "";
    /**
     * Stays empty until getServerSuccessCode runs; the timer task deletes a stored record only
     * when the reply status equals this value.
     */
    public static String sign_success = "";//服务器电子见证成功code
    public static String apply_cert_success = "";//服务器颁发证书成功code

    /**
     * Evidence files are named prefix + orderId + suffix, so two records with the same order id
     * map to one file and the later one overwrites it.
     */
    private final String FILE_PREFIX = "posEvidence_";
    private final String FILE_SUFFIX = ".txt";
    /**
     * Both are in milliseconds (the first-run delay and the period passed to scheduleAtFixedRate),
     * and getTimerSettings fills them.
     */
    public static long timer_start, timer_interval;
    /**
     * Holds the Timer created by the latest sendOrderSignList call.
     */
    public Timer timer = null;

    /**
     * Names the PNG after the current milliseconds inside a signPic folder on external storage;
     * the path is assigned before writing, so it is returned and kept in sign_pic_path even if the
     * write fails.
     */
    public String createFile() {
        FileOutputStream fos = null;
        String path = "";
        try {
            String _root = Environment.getExternalStorageDirectory() + File.separator + "signPic" + File.separator;
            File _path = new File(_root);
            if(!_path.exists()){
                // mkdir creates only this last level, since its parent is the external storage
                // root itself.
                _path.mkdir();
            }

            path = _root + System.currentTimeMillis() + ".png";
            sign_pic_path = path;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 30 here.
            mSignBitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
            byte[] buffer = baos.toByteArray();
            if (buffer != null) {
                fos = new FileOutputStream(new File(path));
                fos.write(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
       return path;
    }

    /**
     * Reopens and reparses the asset on every call; returns "" if the asset can't be read and null
     * if the key is absent, because Properties.get returns null.
     */
    private String getProperties(String key) {
        Properties properties = new Properties();
        String value = "";
        try {
            InputStream in = getResources().getAssets().open("POSClientConfig.properties");
            try {
                properties.load(in);//加载properties文件
            } finally {
                in.close();
            }
            value = (String)properties.get(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void deletePicFile(String path) {
        File file = new File(path);
        if(file.exists()) {
            file.delete();
        }
    }

    /**
     * 生成申请证书所需要的DN
     * @param posNumber
     * @return
     */
    public String getCertDn(String posNumber) {
        String compName = "";
        // Adds no separators, so the config values must carry their own; for example SERIALNUMBER
        // "SERIALNUMBER=", id "a1", CN ",CN=", posNumber "7" and OTHER ",O=X" give
        // "SERIALNUMBER=a1,CN=7,O=X".
        compName += getProperties("SERIALNUMBER") + getAndroidId() + getProperties("CN") + posNumber + getProperties("OTHER");
        Log.i("******androidID********", getAndroidId());

        return compName;
    }

    /**获得通信协议*/
    protected boolean getWebserviceProtocol() {
        protocol = getProperties("PROTOCOL");
        return  (protocol.equals("https")) ? true : false;
    }

    /**获得默认的服务器地址和服务器端口*/
    protected void getDefaultServerAddr() {
        default_ip = getProperties("DEFAULT_IP");
        default_port = getProperties("DEFAULT_PORT");
        System.out.println(default_ip + "*****" + default_port);
    }

    /**获得首次启动定时器的时间和启动定时器的时间间隔，如果定时器没有启动，间隔则没有意义*/
    protected void getTimerSettings() {
        // Long.parseLong throws NumberFormatException when a value is absent or not numeric.
        timer_start = Long.parseLong(getProperties("TIMER_START"));
        timer_interval = Long.parseLong(getProperties("TIMER_INTERVAL"));
    }

    /**获得与服务器通信成功的标识码*/
    protected void getServerSuccessCode() {
        sign_success = getProperties("SIGN_SUCCESS");
        apply_cert_success = getProperties("APPLY_CERT_SUCCESS");
    }

    /**获得是否允许定时器启动*/
    protected boolean isTimerUsed() {
        // Case-sensitive, so only the exact value "yes" turns the timer on.
        return getProperties("TIMER_ISUSED").equals("yes") ? true : false;
    }

    /**获取电子见证文件存放路径*/
    public String getMkdir() {
        String mkdir;
        // When external storage is not mounted it falls back to the app cache folder, so files
        // written while mounted are not seen by later unmounted calls, and the reverse also holds.
        if (checkSDCard()) {
            mkdir = Environment.getExternalStorageDirectory() + File.separator + "JdPosFile" + File.separator;
        } else {
            mkdir = getCacheDir().getAbsolutePath() + File.separator + "JdPosFile" + File.separator;
        }

        System.out.println(mkdir);

        File f = new File(mkdir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return mkdir;
    }

    /**是否存在sd卡*/
    public boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**序列化每一个电子见证实体为文件*/
    public void serializeEviObj(EvidenceJaxws eviObj) {

        // For example, an order id "A12" gives "posEvidence_A12.txt".
        String fileName = FILE_PREFIX + eviObj.getOrderId() + FILE_SUFFIX;

        System.out.println(fileName);

        try {
            File file = new File(getMkdir() + fileName);
            if (!file.exists()){
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so serializing the same order id again
            // replaces its contents.
            FileOutputStream out = new FileOutputStream(file);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(out);
                oos.writeObject(eviObj);
                oos.close();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    };

    /**反序列话电子见证为数据实体*/
    public EvidenceJaxws deserializeEviString(String fileName) {
        try {
            File file = new File(getMkdir() + fileName);
            if (!file.exists()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                return (EvidenceJaxws) ois.readObject();
            } finally {
                fis.close();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**查找指定路径下的所有文件*/
    public List<String> findFiles() {
        List<String> list = new ArrayList<String>();
        File file = new File(getMkdir());
        String[] tempList = null;

        if (file.exists() && file.isDirectory()) {
            tempList = file.list();
            File[] temp = file.listFiles();
            // An empty folder gives an empty list.
            if (temp.length < 1) {
                return list;
            }
            for(File f : temp) {
                list.add(f.getName());
            }
        } else {
            return list;
        }
        return list;
    }

    /**
     * 得到AndroidId机器码
     */
    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null if the keystore asset can't be opened; the stream goes to the https call.
     */
    public InputStream getKeystoreBksInputStream() {
        InputStream keystoreBks = null;
        try {
            keystoreBks = getResources().getAssets().open("keystore.bks");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return keystoreBks;
    }

    /**
     * Wraps the one record in a single-item list request, and re-reads PROTOCOL from the asset on
     * each call to pick https or plain transport.
     */
    public ReturnObject sendEvidencesRequest(EvidenceJaxws eviObj) {
        System.out.println("ip = " + default_ip + " , port = " + default_port);
        WebServiceConfig wsc = new WebServiceConfig(default_ip, Integer.parseInt(default_port));
        ReturnObject ret = new ReturnObject();

        List<EvidenceJaxws> lists = new ArrayList<EvidenceJaxws>();
        lists.add(eviObj);
        SaveEvidenceListRequest sendObj = new SaveEvidenceListRequest();
        sendObj.setEvedenceList(lists);

        EvidenceListService service = new EvidenceListService(wsc, sendObj);
        if ((getWebserviceProtocol())) {
            ret = service.exectueHttps(getKeystoreBksInputStream());
        } else {
            ret = service.exectue();
        }
        return ret;
    }

    /**发送见证流水到服务器端*/
    public void sendOrderSignList() {

        // scheduleAtFixedRate needs timer_start >= 0 and timer_interval > 0, so getTimerSettings
        // must run first; for example, 5000 and 60000 give a first run after 5 s and then one run
        // every minute on the timer's own thread.
        timer = new Timer();
        timer.scheduleAtFixedRate(new PosEvidenceTask(), timer_start, timer_interval);
    }

    /**
     * Runs on the Timer thread and reaches the outer activity's helpers and static settings.
     */
    class PosEvidenceTask extends TimerTask {

        @Override
        public void run() {
            // With no network the whole run is skipped and every file stays for the next tick.
            if (CheckNetsUtil.isNetworkAvailable(PublicMethodActivity.this)) {

                List<String> lists = findFiles();
                if (lists.size() == 0) {
                    return;
                }

                for(String token : lists) {

                    EvidenceJaxws eviObj = deserializeEviString(token);
                    if (eviObj == null) {
                        // An unreadable file is skipped but kept, so later runs try it again.
                        continue;
                    }
                    ReturnObject ret = sendEvidencesRequest(eviObj);
                    if (ret == null) {
                        // A null reply stops this run; the files not yet sent wait for the next
                        // tick.
                        return;
                    }

                    // Any other status leaves the file in place, so the record is resent on the
                    // next run.
                    if (ret.getStatus().equals(sign_success)) {
                        deleteEvidenceDataFile(token);
                    }

                }
            } else {
                return;
            }
        }
    }

    /**
     * Resolves the name against the current getMkdir result, the same folder findFiles lists.
     */
    public void deleteEvidenceDataFile(String fileName) {
        File file = new File(getMkdir() + fileName);
        if(file.exists()) {
            file.delete();
        }
    }

}
