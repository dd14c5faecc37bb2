/*
 * Loads the app configuration at startup and hands out its values as strings. On first run, init
 * copies every entry of a bundled properties asset into a private SharedPreferences store; later
 * reads and updates go through that store. Each init also loads the encryption certificate from a
 * keystore asset whose name comes from the stored config. All state is held in static fields set
 * by init, so init must run before getProperties, the directory helpers or reset are used.
 */
package cn.com.belnovio.pki.api.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.com.belnovio.pki.api.android.util.EncryptUtil;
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

public class SysConfig
{
    /**
     * Created lazily on the first getInstance call, and the same object is returned after that.
     */
    private static SysConfig sysconfig = null;
    private static Properties prop = null;
    /**
     * Editor taken once from sys in init and reused by reset.
     */
    private static SharedPreferences.Editor configEditor = null;

    public static String HASH_ALG = "HASH_ALG";//签名hash算法
    public static String KEYSIZE = "KEYSIZE";//证书算法密钥长度
    public static String APPLICATION_ID = "APPLICATION_ID";//应用标识
    public static String FILE_MAX_COUNT = "FILE_MAX_COUNT";//文件存储最大数量
    public static String JKS_FILE_NAME = "JKS_FILE_NAME";//加密证书文件
    public static String JKS_FILE_PASSWD = "JKS_FILE_PASSWD";//加密证书密码

    public static String SERIALNUMBER = "SERIALNUMBER";
    public static String CN = "CN";//common name
    public static String OTHER = "OTHER";

    public static String PROTOCOL = "PROTOCOL";//协议
    public static String DEFAULT_IP = "DEFAULT_IP";//默认地址
    public static String DEFAULT_PORT = "DEFAULT_PORT";//默认端口号

    public static String TIMER_ISUSED = "TIMER_ISUSED";//轮询通知定时器是否开启
    public static String TIMER_START = "TIMER_START";//轮询通知定时器开始
    public static String TIMER_INTERVAL = "TIMER_INTERVAL";//轮询通知定时器间隔时间 单位(分钟)

    public static String SIGN_SUCCESS = "SIGN_SUCCESS";//签章校验成功 --- TRUE 签章校验成功  FALSE 签章校验失败
    public static String APPLY_CERT_SUCCESS = "APPLY_CERT_SUCCESS";//证书申请校验成功 --- TRUE 证书申请校验成功  FALSE 证书申请校验失败

    public static String FILE_STROE_DIR = "FILE_STROE_DIR";//文件目录

    /**
     * Passed through EncryptUtil.decrypt in init, and the result is used as the keystore password.
     */
    public static String ENCRPRY_STR = "ZIKVfjlxTlI=";

    private static Context contexts;

    private static X509Cert encryptCert = null;
    private static SharedPreferences sys = null;

    private SysConfig()
    {
    }

    public static SysConfig getInstance()
    {
        if (sysconfig == null)
        {
            sysconfig = new SysConfig();
        }

        return sysconfig;
    }

    /**
     * 程序启动时初始化系统配置
     */
    public void init(Context context)
    {
        contexts = context;
        prop = new Properties();
        InputStream is = null;

        try
        {
            sys = contexts.getSharedPreferences("jd_sysconfig_gfa", Context.MODE_PRIVATE);
            configEditor = sys.edit();
            // HASH_ALG serves as the first-run marker: an empty value means the store has not been
            // filled yet. If the properties asset has no HASH_ALG entry, the copy repeats on every
            // start.
            String hash = sys.getString(HASH_ALG, "");
            if ("".equals(hash))
            {
                //首次加载properties文件到SharedPreferences文件中
                is = contexts.getAssets().open("POSClientConfig.properties");
                prop.load(is);

                Enumeration<?> e = prop.propertyNames();

                String strKey = "";

                while (e.hasMoreElements())
                {
                    strKey = (String) e.nextElement();
                    String strVal = (String) prop.get(strKey);

                    configEditor.putString(strKey, strVal);
                    // Each key is committed on its own, so keys written before a failure stay
                    // saved.
                    configEditor.commit();
                }
            }

            // Runs on every init, not only on first run. If JKS_FILE_NAME is absent, getProperties
            // returns "", the asset open fails, and encryptCert stays null.
            initEncryptCert(contexts, getProperties(JKS_FILE_NAME), EncryptUtil.decrypt(ENCRPRY_STR));
        }
        catch (Exception e)
        {
            // Every failure is only printed; init reports nothing to the caller, so a missing
            // certificate shows up later as a null from getEncryptCert.
            e.printStackTrace();
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getProperties(String key)
    {
        // Returns "" for an unknown key. It throws NullPointerException if init has not run,
        // because sys is still null.
        return sys.getString(key, "");
    }

    /**
     * 判断sd卡是否插入
     * 
     * @return true 或 false
     */
    public boolean checkSDCard()
    {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        return false;
    }

    public String getConfigDir()
    {
        return getMkdir();
    }

    public String getMkdir()
    {
        String path = "";
        // 判断sd卡是否存在，首先创建目录，然后再创建文件
        if (checkSDCard())
        {
            // Uses external storage when it is mounted, otherwise the app's internal files
            // directory. With FILE_STROE_DIR set to "evidence", the path becomes <root>/evidence/,
            // and the trailing separator lets callers append a file name directly.
            path = Environment.getExternalStorageDirectory() + File.separator + getProperties(FILE_STROE_DIR) + File.separator;
        }
        else
        {
            path = contexts.getFilesDir().getAbsolutePath() + File.separator + getProperties(FILE_STROE_DIR) + File.separator;
        }

        File filedir = new File(path);
        if (!filedir.exists())
        {
            filedir.mkdirs();
        }

        return path;
    }

    public String getLogMkdir()
    {
        String path = "";
        // 判断sd卡是否存在，首先创建目录，然后再创建文件
        if (checkSDCard())
        {
            // Same layout as getMkdir, but the folder name is fixed instead of read from the
            // config.
            path = Environment.getExternalStorageDirectory() + File.separator + "JdPosLogFile" + File.separator;
        }
        else
        {
            path = contexts.getFilesDir().getAbsolutePath() + File.separator + "JdPosLogFile" + File.separator;
        }

        File filedir = new File(path);
        if (!filedir.exists())
        {
            filedir.mkdirs();
        }

        return path;
    }

    private static void initEncryptCert(Context context, String fileName, String pass)
    {
        InputStream fis = null;
        try
        {
            fis = context.getAssets().open(fileName);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            keyStore.load(fis, pass.toCharArray());

            // 取密钥库中的第一个别名
            String keyAlias = (String) keyStore.aliases().nextElement();

            Certificate cert = keyStore.getCertificate(keyAlias);

            // Re-encodes the keystore certificate and wraps the bytes in X509Cert for the rest of
            // the code.
            encryptCert = new X509Cert(cert.getEncoded());

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (KeyStoreException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (CertificateException e)
        {
            e.printStackTrace();
        }
        catch (X509CertException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void checkFile(String path)
    {
        File fi = new File(path);
        return ;
    }

    /**
     * 获取加密证书
     */
    public X509Cert getEncryptCert()
    {
        // Null if init never ran or if loading the certificate failed.
        return encryptCert;
    }

    /**
     * 更新配置
     */    
    public boolean reset(Map<String, String> properties)
    {
        // Entries are committed one by one, so an exception partway through leaves the earlier
        // keys saved while the method returns false. A null map also ends in false, through the
        // catch.
        boolean isSave = false;

        try
        {
            for (Map.Entry<String, String> entry : properties.entrySet())
            {
                String key = entry.getKey();
                String value = entry.getValue();

                //使用SharedPreferences接口保存key-value值
                configEditor.putString(key, value);
                configEditor.commit();
            }

            isSave = true;
        }
        catch (Exception e)
        {
            isSave = false;
            e.printStackTrace();
        }

        return isSave;
    }
}
