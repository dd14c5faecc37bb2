/*
 * Defines the app's result codes. The integer codes cover local file, certificate and
 * order-validation failures, and getErrorMsg turns them into Chinese messages through a static
 * lookup table. The string constants hold upload result codes, plus messages for three of the six
 * upload codes.
 */
package cn.com.belnovio.pki.api.android.data;

import java.util.HashMap;
import java.util.Map;

public class ErrorConfig
{
    /**
     * 0 means success, the 1001–1006 codes are file and certificate failures, and the 3001–3010
     * codes are order-validation failures.
     */
    public final static int SUCCESS = 0;
    public final static int FILE_NOT_EXIST = 1001;//文件不存在
    public final static int FILE_NAME_EDIT_FAIL = 1002;
    public final static int PHOTO_ENC_FAIL = 1003;
    public final static int ENC_CERT_NULL = 1004;
    public final static int FILE_COUNT_BIGGER_MAX = 1005;
    public final static int FILE_DEL_FAIL = 1006;

    public final static int ORDERINFO_NULL = 3001;// 订单信息不能为空
    public final static int ORDERINFO_APPID_NULL = 3002;// 订单信息中应用标识不能为空
    public final static int ORDERINFO_ORDERID_NULL = 3003;// 订单信息中订单标识不能为空
    public final static int ORDERINFO_RECIEVEPERSON_NULL = 3004;// 订单信息中接收人信息不能为空
    public final static int ORDERINFO_TEMID_NULL = 3005;// 订单信息中终端唯一标识不能为空
    public final static int ORDERINFO_COUNT_NULL = 3006;// 订单信息中存在订单数量为0的记录
    public final static int ORDERINFO_MONEY_NULL = 3007;// 订单信息中存在订单金额为0的记录
    public final static int ORDERINFO_TEL_NULL = 3008;// 订单信息中联系人电话不能为空
    public final static int ORDERINFO_ADDRESS_NULL = 3009;// 订单信息中联系人地址不能为空
    public final static int ORDERINFO_HANDWRITE_IMAGE_CHANGEERROR = 3010;//手写签名转换失败

    /**
     * These string codes are not in errorMap, so getErrorMsg cannot resolve them. Only three of
     * them have a matching *_MSG constant below.
     */
    public final static String UPLOAD_NETWORK_CON_FAIL_CODE = "220001";
    public final static String UPLOAD_QUERY_ORDER_FAIL_CODE = "220003";
    public final static String UPLOAD_EXCEPTION_FAIL_CODE = "220002";
    public final static String UPLOAD_SING_OK_CODE = "210001";
    public final static String UPLOAD_APPLY_OK_CODE = "210005";
    public final static String UPLOAD_REPEAT_ORDER_FAIL_CODE = "210011";

    public final static String UPLOAD_NETWORK_CON_FAIL_MSG = "网络连接失败";
    public final static String UPLOAD_QUERY_ORDER_FAIL_MSG = "查询订单失败";
    public final static String UPLOAD_EXCEPTION_FAIL_MSG = "上传订单发生错误";

    private static final Map<Integer, String> errorMap = new HashMap<Integer, String>();

    /**
     * Filled once when the class loads; no code here changes the map afterwards.
     */
    static
    {
        errorMap.put(SUCCESS, "操作成功");
        errorMap.put(FILE_NOT_EXIST, "文件不存在");
        errorMap.put(FILE_NAME_EDIT_FAIL, "修改文件名失败");
        errorMap.put(PHOTO_ENC_FAIL, "签名图片加密失败");
        errorMap.put(ENC_CERT_NULL, "加密证书不存在或证书读取失败");
        errorMap.put(FILE_COUNT_BIGGER_MAX, "系统中的文件已满");
        errorMap.put(FILE_DEL_FAIL, "删除证据文件失败");

        errorMap.put(ORDERINFO_NULL, "订单信息不能为空");
        errorMap.put(ORDERINFO_APPID_NULL, "订单信息中应用标识不能为空");
        errorMap.put(ORDERINFO_ORDERID_NULL, "订单信息中订单标识不能为空");
        errorMap.put(ORDERINFO_RECIEVEPERSON_NULL, "订单信息中接收人信息不能为空");
        errorMap.put(ORDERINFO_TEMID_NULL, "订单信息中终端唯一标识不能为空");
        errorMap.put(ORDERINFO_COUNT_NULL, "订单信息中存在订单数量为0的记录");
        errorMap.put(ORDERINFO_MONEY_NULL, "订单信息中存在订单金额为0的记录");
        errorMap.put(ORDERINFO_TEL_NULL, "订单信息中联系人电话不能为空");
        errorMap.put(ORDERINFO_ADDRESS_NULL, "订单信息中联系人地址不能为空");
        errorMap.put(ORDERINFO_HANDWRITE_IMAGE_CHANGEERROR, "手写签名转换失败");
    }

    public static String getErrorMsg(int retcode)
    {
        // retcode is autoboxed to Integer for the lookup. Any code not registered above returns
        // null, for example getErrorMsg(2001).
        return errorMap.get(retcode);
    }
}
