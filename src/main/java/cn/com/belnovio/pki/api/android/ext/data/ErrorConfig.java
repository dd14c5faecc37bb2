/*
 * Defines integer result codes with a Chinese message for each, plus string codes and messages for
 * order upload replies. Codes in the 1000s cover files, the signature image and the encryption
 * certificate, and codes in the 3000s cover order data checks. getErrorMsg reads a static map
 * filled once when the class loads. The string upload codes are not in that map.
 */
package cn.com.belnovio.pki.api.android.ext.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants-only holder; nothing here needs an instance.
 */
public class ErrorConfig {

    /**
     * 操作成功
     * */
    public final static int SUCCESS=0;
    /**
     * 文件不存在
     * */
    public final static int FILE_NOT_EXIST=1001;
    /**
     * 修改文件名失败
     * */
    public final static int FILE_NAME_EDIT_FAIL=1002;
    /**
     * 签名图片加密失败
     * */
    public final static int PHOTO_ENC_FAIL=1003;
    /**
     * 加密证书不存在或证书读取失败
     * */
    public final static int ENC_CERT_NULL=1004;
    /**
     * 系统中的文件已满
     * */
    public final static int FILE_COUNT_BIGGER_MAX=1005;
    /**
     * 删除证据文件失败
     * */
    public final static int FILE_DEL_FAIL=1006;

    /**
     * 订单信息不能为空
     * */
    public final static int ORDERINFO_NULL=3001;
    /**
     * 订单信息中应用标识不能为空
     * */
    public final static int ORDERINFO_APPID_NULL=3002;
    /**
     * 订单信息中订单标识不能为空
     * */
    public final static int ORDERINFO_ORDERID_NULL=3003;
    /**
     * 订单信息中接收人信息不能为空
     * */
    public final static int ORDERINFO_RECIEVEPERSON_NULL=3004;
    /**
     * 订单信息中终端唯一标识不能为空
     * */
    public final static int ORDERINFO_TEMID_NULL=3005;
    /**
     * 订单信息中存在订单数量为0的记录
     * */
    public final static int ORDERINFO_COUNT_NULL=3006;
    /**
     * 订单信息中存在订单金额为0的记录
     * */
    public final static int ORDERINFO_MONEY_NULL=3007;
    /**
     * 订单信息中联系人电话不能为空
     * */
    public final static int ORDERINFO_TEL_NULL=3008;
    /**
     * 订单信息中联系人地址不能为空
     * */
    public final static int ORDERINFO_ADDRESS_NULL=3009;
    /**
     * 手写签名转换失败
     * */
    public final static int ORDERINFO_HANDWRITE_IMAGE_CHANGEERROR=3010;

    /**
     * 订单上传返回消息
     */
    public final static String UPLOAD_APPLY_OK_CODE = "210005";
    /**
     * Further 2100xx reply codes; unlike the 2200xx group, they have no paired message constants.
     */
    public final static String UPLOAD_SING_OK_CODE = "210001";
    public final static String UPLOAD_REPEAT_ORDER_FAIL_CODE = "210011";

    /**
     * Each 2200xx code has a matching _MSG string, so a caller can report both without using the
     * map.
     */
    public final static String UPLOAD_NETWORK_CON_FAIL_CODE = "220001";
    public final static String UPLOAD_NETWORK_CON_FAIL_MSG = "网络连接失败";
    public final static String UPLOAD_EXCEPTION_FAIL_CODE = "220002";
    public final static String UPLOAD_EXCEPTION_FAIL_MSG = "上传订单发生错误";
    public final static String UPLOAD_QUERY_ORDER_FAIL_CODE = "220003";
    public final static String UPLOAD_QUERY_ORDER_FAIL_MSG = "查询订单失败";

    /**
     * Keyed by the integer codes above; it is filled only by the static block below.
     */
    private final static Map<Integer, String> errorMap = new HashMap<Integer, String>();
    static {

        // Keys are written as literal numbers that match the constants. If a constant's value
        // changes, its put must change with it, or getErrorMsg returns null for it.
        errorMap.put(0, "操作成功");
        errorMap.put(1001, "文件不存在");
        errorMap.put(1002, "修改文件名失败");
        errorMap.put(1003, "签名图片加密失败");
        errorMap.put(1004, "加密证书不存在或证书读取失败");
        errorMap.put(1005, "系统中的文件已满");
        errorMap.put(1006, "删除证据文件失败");
        
        
        errorMap.put(3001, "订单信息不能为空");
        errorMap.put(3002, "订单信息中应用标识不能为空");
        errorMap.put(3003, "订单信息中订单标识不能为空");
        errorMap.put(3004, "订单信息中接收人信息不能为空");
        errorMap.put(3005, "订单信息中终端唯一标识不能为空");
        errorMap.put(3006, "订单信息中存在订单数量为0的记录");
        errorMap.put(3007, "订单信息中存在订单金额为0的记录");
        errorMap.put(3008, "订单信息中联系人电话不能为空");
        errorMap.put(3009, "订单信息中联系人地址不能为空");
        errorMap.put(3010, "手写签名转换失败");
        

    }

    /**
     * Autoboxes the code and returns null for any code that is not registered, for example 2001.
     */
    public static String getErrorMsg(int key) {
        return errorMap.get(key);
    }

}
