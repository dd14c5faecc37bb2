/*
 * Keeps the app's settings in a private SharedPreferences file, copied once from the bundled
 * POSClientConfig.properties asset, and offers key lookups, a bulk overwrite, storage directory
 * helpers and a certificate read from a bundled keystore. All state sits in static fields that
 * init(Context) fills, so init must run before getProperties, reset, getEncryptCert or the
 * internal-storage branch of the directory helpers. init finds the keystore asset name under the
 * JKS_FILE_NAME setting and gets its password by passing ENCRPRY_STR to EncryptUtil.decrypt.
 * Failures are printed and swallowed, so callers must cope with a null certificate.
 */
package cn.com.belnovio.pki.api.android.ext.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.com.belnovio.pki.api.android.ext.util.EncryptUtil;
import cn.com.belnovio.pki.x509.cert.X509Cert;
import cn.com.belnovio.pki.x509.cert.X509CertException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

/**
 * Single shared holder; get it through getInstance, then call init once with a Context.
 */
public class SysConfig {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SysConfig sysconfig;
    /**
     * Backing store for every lookup; it stays null until init runs.
     */
    private static SharedPreferences sys;
    /**
     * Editor shared by init seeding and reset; each put is committed right away.
     */
    private static SharedPreferences.Editor configEditor;
   
    
    private static Properties prop = null;
    /**
     * Kept for getFilesDir in the directory helpers when no external storage is mounted.
     */
    private static Context contexts;
    /**
     * Stays null until initEncryptCert succeeds.
     */
    private static X509Cert encryptCert;

    private SysConfig() {
    }

    public static SysConfig getInstance() {
        if (sysconfig == null ) {
            sysconfig = new SysConfig();
            
        }
        return sysconfig;   
    }

    //需要手动初始化
    public void init(Context c) {
        
        SysConfig.contexts = c;
        prop = new Properties();
        InputStream is = null;
        try {
            sys=contexts.getSharedPreferences("jd_sysconfig_gfa", Context.MODE_PRIVATE);
            configEditor = sys.edit();
            // Seeding runs only while HASH_ALG is absent or empty. Once stored, later changes to
            // the asset are never picked up, and an asset without HASH_ALG is copied again on
            // every init.
            if("".equals(sys.getString(HASH_ALG, ""))){
                is = contexts.getAssets().open("POSClientConfig.properties");
                prop.load(is);
                Enumeration<?> en = prop.propertyNames();
                while (en.hasMoreElements()) {
                    String strKey = (String) en.nextElement();
                    // Every asset key is copied as a String, overwriting any stored value with the
                    // same key.
                    configEditor.putString(strKey, ((String)prop.get(strKey)));
                    configEditor.commit();
                }
            }
            
            //初始化加密证书
            initEncryptCert(c, getProperties(JKS_FILE_NAME), EncryptUtil.decrypt(ENCRPRY_STR));
            
        } catch (Exception ex) {
            // Any failure, from seeding or from loading the certificate, ends up here; init still
            // returns normally.
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Missing keys yield an empty string, so callers test for "" rather than null.
     */
    public String getProperties(String key){
        return sys.getString(key, "");
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount counts as absent.
     */
    public boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//已存在SDCARD
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same result as getMkdir, and it also creates the folder.
     */
    public String getConfigDir() {
        
        return getMkdir();
    }

    /**
     * Builds root/<FILE_STROE_DIR>/ with a trailing separator, on external storage when mounted
     * and otherwise under the app's files directory. For example, the setting "abc" gives
     * "<root>/abc/", and an empty setting gives "<root>//".
     */
    public String getMkdir() {
        String path = null;
        if (checkSDCard()) {
            path = Environment.getExternalStorageDirectory()
                    + File.separator+getProperties(FILE_STROE_DIR)+File.separator;
        } else {
            path = contexts.getFilesDir().getAbsolutePath()
                    + File.separator+getProperties(FILE_STROE_DIR)+File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return path;
    }

    /**
     * Same storage rule as getMkdir, but the folder name is fixed, so it does not depend on
     * FILE_STROE_DIR.
     */
    public String getLogMkdir() {
        String path = null;
        if (checkSDCard()) {
            path = Environment.getExternalStorageDirectory()
                    + File.separator+"JdPosLogFile"+File.separator;
        } else {
            path = contexts.getFilesDir().getAbsolutePath()
                    + File.separator+"JdPosLogFile"+File.separator;
        }

        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return path;
    }
    



    /**
     * Loads the asset as a keystore of the platform default type, takes the certificate under its
     * first alias and re-encodes it as an X509Cert. An empty keystore makes nextElement throw
     * NoSuchElementException, and an alias with no certificate gives a null cert. Neither is
     * caught here, so both reach init's catch.
     */
    private static void initEncryptCert(Context context, String certFile, String certPass) {
        InputStream is = null;
        try {
            is = context.getAssets().open(certFile);
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(is, certPass.toCharArray());
            Enumeration<String> enumas = ks.aliases();
            // Only the first alias is used; any other entries are ignored.
            String keyAlias = enumas.nextElement();
            Certificate cert = ks.getCertificate(keyAlias);
            encryptCert = new X509Cert(cert.getEncoded());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (X509CertException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void checkFile(String s) {
        File file = new File(s);
    }

    /**
     * Returns null if init was never called or the keystore could not be read.
     */
    public X509Cert getEncryptCert() {
        return encryptCert;
    }
    
    /**
     * Writes each entry and commits it at once. Keys not in the map keep their values. An empty
     * map returns true with nothing written. On an exception, entries already committed stay and
     * false is returned.
     */
    public boolean reset(Map<String, String> map){
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key=entry.getKey();
                String value=entry.getValue();
                configEditor.putString(key, value);
                configEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
        
    }

    /**
     * Decrypted in init through EncryptUtil.decrypt, and the result is used as the keystore
     * password.
     */
    public static String ENCRPRY_STR="ZIKVfjlxTlI=";
    
    //应用标识
    public static String APPLICATION_ID="APPLICATION_ID";
    //默认上传IP地址
    public static String DEFAULT_IP="DEFAULT_IP";
    //默认上传端口号
    public static String DEFAULT_PORT="DEFAULT_PORT";
    //WIFI访问IP
    public static String WIFI_IP="WIFI_IP";
    //WIFI访问端口号
    public static String WIFI_PORT="WIFI_PORT";
    //证书密钥库文件名称
    public static String JKS_FILE_NAME="JKS_FILE_NAME";
    //证书密钥库密码
    public static String JKS_FILE_PASSWD="JKS_FILE_PASSWD";
    //证书生成算法
    public static String HASH_ALG="HASH_ALG";
    //证书生成密钥长度
    public static String KEYSIZE="KEYSIZE";
    //是否启动单据签名图片验证
    public static String TIMER_ISUSED="TIMER_ISUSED";
    //单据签名图片验证信息启动时间
    public static String TIMER_START="TIMER_START";
    //单据签名图片验证时间间隔
    public static String TIMER_INTERVAL="TIMER_INTERVAL";
    /**
     * As with the keys above, each value equals its own field name and serves as a key for
     * getProperties and reset.
     */
    public static String CN="CN";
    public static String SERIALNUMBER="SERIALNUMBER";
    public static String OTHER="OTHER";
    //文件存放目录
    public static String FILE_STROE_DIR="FILE_STROE_DIR";
    //存放文件个数上限
    public static String FILE_MAX_COUNT="FILE_MAX_COUNT";
    //电子签名存储地址
    public static String SIGN_SUCCESS="SIGN_SUCCESS";
    //申请证书存储文件地址
    public static String APPLY_CERT_SUCCESS="APPLY_CERT_SUCCESS";
    //传输协议
    public static String PROTOCOL="PROTOCOL";
}
