/*
 * Declares only String constants that name points in the payment flow, such as pages, buttons,
 * steps and error cases, for the SDK's tracking. It has no methods or state. Interface fields are
 * implicitly public static final, and these compile-time constants are inlined into the classes
 * that use them, so changing a value needs those callers recompiled. Most values repeat their
 * constant's name letter for letter. The fingerprint, face and device-id constants, and a few
 * others, use different strings, so a logged value cannot always be traced back to a name by
 * searching for it.
 */
package com.talrinor.payment.quanotor.bury;

public interface QuanoTorBuryName {
    /**
     * SDK包名
     */
    String SDK_NAME = "QuanoTor";

    /**
     * Most flow groups follow this shape. A _START and an _END constant bracket a page or flow,
     * and numbered constants mark the steps or controls inside it. Here the numbers run 1 to 4.
     */
    String START_NO_PASSWORD_START = "START_NO_PASSWORD_START";//免密支付入口start
    String START_NO_PASSWORD1 = "START_NO_PASSWORD1";//免密支付入口1
    String START_NO_PASSWORD2 = "START_NO_PASSWORD2";//免密支付入口2
    String START_NO_PASSWORD3 = "START_NO_PASSWORD3";//免密支付入口3
    String START_NO_PASSWORD4 = "START_NO_PASSWORD4";//免密支付入口4
    String START_NO_PASSWORD_END = "START_NO_PASSWORD_END";//免密支付入口end

    String NO_PASSWORD_START = "NO_PASSWORD_START";//免密start
    String NO_PASSWORD_END = "NO_PASSWORD_END";//免密end
    String HALF_CANNOT_RECEIVE_MESSAGE_START = "HALF_CANNOT_RECEIVE_MESSAGE_START"; //免密失败拆单（是否停留）start
    String HALF_CANNOT_RECEIVE_MESSAGE1 = "HALF_CANNOT_RECEIVE_MESSAGE1"; //免密失败拆单（是否停留）1
    String HALF_CANNOT_RECEIVE_MESSAGE2 = "HALF_CANNOT_RECEIVE_MESSAGE2"; //免密失败拆单（是否停留）2
    String HALF_CANNOT_RECEIVE_MESSAGE3 = "HALF_CANNOT_RECEIVE_MESSAGE3"; //免密失败拆单（是否停留）3
    String HALF_CANNOT_RECEIVE_MESSAGE_END = "HALF_CANNOT_RECEIVE_MESSAGE_END"; //免密失败拆单（是否停留）end


    String CHOOSE_MODE_OF_PAY_START = "CHOOSE_MODE_OF_PAY_START";//选择支付方式start
    String CHOOSE_MODE_OF_PAY1 = "CHOOSE_MODE_OF_PAY1";//选择支付方式1
    String CHOOSE_MODE_OF_PAY2 = "CHOOSE_MODE_OF_PAY2";//选择支付方式2
    String CHOOSE_MODE_OF_PAY3 = "CHOOSE_MODE_OF_PAY3";//选择支付方式3
    String CHOOSE_MODE_OF_PAY_END = "CHOOSE_MODE_OF_PAY_END";//选择支付方式end

    String NO_PASSWORD_ACCOUNT_START = "NO_PASSWORD_ACCOUNT_START";//免密设置start
    /**
     * The numbering in this group is 1, 2 and 5. The numbers are only parts of distinct strings
     * and are never read as counts or indexes.
     */
    String NO_PASSWORD_ACCOUNT1 = "NO_PASSWORD_ACCOUNT1";//免密设置开或关
    String NO_PASSWORD_ACCOUNT2 = "NO_PASSWORD_ACCOUNT2";//免密设置1
    String NO_PASSWORD_ACCOUNT5 = "NO_PASSWORD_ACCOUNT5";//免密设置5
    String NO_PASSWORD_ACCOUNT_END = "NO_PASSWORD_ACCOUNT_END";//免密设置end

    String HALF_MESSAGE_START = "HALF_MESSAGE_START";//补验证start
    String HALF_MESSAGE1 = "HALF_MESSAGE1";//交易短信验证码
    String HALF_MESSAGE2 = "HALF_MESSAGE2";//交易短信验证码 重发短信
    String HALF_MESSAGE3 = "HALF_MESSAGE3";//交易短信验证码 交易校验码校验
    String HALF_MESSAGE4 = "HALF_MESSAGE4";//所有短信验证码
    String HALF_MESSAGE5 = "HALF_MESSAGE5";//所有短信验证码 重发短信
    String HALF_MESSAGE6 = "HALF_MESSAGE6";//所有短信验证码 交易校验码校验
    String HALF_MESSAGE_END = "HALF_MESSAGE_END";//补验证end

    String ORDER_DETAIL1 = "ORDER_DETAIL1";//订单详情通栏

    String BY_STAGES_START = "BY_STAGES_START";//分期支付start
    String BY_STAGES1 = "BY_STAGES1";//分期支付1
    String BY_STAGES2 = "BY_STAGES2";//分期支付2
    String BY_STAGES_END = "BY_STAGES_END";//分期支付end

    String SHORT_PASSWORD_VERIFY_START = "SHORT_PASSWORD_VERIFY_START";//免密短密start
    String SHORT_PASSWORD_VERIFY1 = "SHORT_PASSWORD_VERIFY1";//免密短密1
    String SHORT_PASSWORD_VERIFY2 = "SHORT_PASSWORD_VERIFY2";//免密短密2
    String SHORT_PASSWORD_VERIFY3 = "SHORT_PASSWORD_VERIFY3";//免密短密3
    String SHORT_PASSWORD_VERIFY4 = "SHORT_PASSWORD_VERIFY4";//免密短密4
    String SHORT_PASSWORD_VERIFY5 = "SHORT_PASSWORD_VERIFY5";//免密短密5
    String SHORT_PASSWORD_VERIFY6 = "SHORT_PASSWORD_VERIFY6";//免密短密6
    String SHORT_PASSWORD_VERIFY7 = "SHORT_PASSWORD_VERIFY7";//免密短密7
    String SHORT_PASSWORD_VERIFY_END = "SHORT_PASSWORD_VERIFY_END";//免密短密end

    String FULL_SET_PASSWORD_START = "FULL_SET_PASSWORD_START";//全设密start
    String FULL_SET_PASSWORD1 = "FULL_SET_PASSWORD1";//全设密1
    String FULL_SET_PASSWORD2 = "FULL_SET_PASSWORD2";//全设密2
    /**
     * This carries the same comment as FULL_SET_PASSWORD2, but its value is different, so the two
     * are logged as separate events.
     */
    String FULL_SET_PASSWORD_AGAIN2 = "FULL_SET_PASSWORD_AGAIN2";//全设密2
    String FULL_SET_PASSWORD_END = "FULL_SET_PASSWORD_END";//全设密end

    String FIRST_PAGE_START = "FIRST_PAGE_START";//首页start
    String FIRST_PAGE1 = "FIRST_PAGE1";//首页1
    String FIRST_PAGE2 = "FIRST_PAGE2";//首页2
    String FIRST_PAGE3 = "FIRST_PAGE3";//首页3
    String FIRST_PAGE4 = "FIRST_PAGE4";//首页4
    String FIRST_PAGE5 = "FIRST_PAGE5";//首页5
    String FIRST_PAGE6 = "FIRST_PAGE6";//首页6
    String FIRST_PAGE7 = "FIRST_PAGE7";//首页7
    String FIRST_PAGE8 = "FIRST_PAGE8";//首页8
    String FIRST_PAGE9 = "FIRST_PAGE9";//首页9
    String FIRST_PAGE_END = "FIRST_PAGE_END";//首页end

    String CHOOSE_DISCOUNT_START = "CHOOSE_DISCOUNT_START";//优惠相关start
    String CHOOSE_DISCOUNT1 = "CHOOSE_DISCOUNT1";//优惠相关1
    String CHOOSE_DISCOUNT2 = "CHOOSE_DISCOUNT2";//优惠相关2
    String CHOOSE_DISCOUNT3 = "CHOOSE_DISCOUNT3";//优惠相关3
    String CHOOSE_DISCOUNT_END = "CHOOSE_DISCOUNT_END";//优惠相关end

    String ADD_NEW_BANK_CARD_WEAK_START = "ADD_NEW_BANK_CARD_WEAK_START";//新增银行卡（弱绑定）start
    String ADD_NEW_BANK_CARD_WEAK1 = "ADD_NEW_BANK_CARD_WEAK1";//新增银行卡（弱绑定）1
    String ADD_NEW_BANK_CARD_WEAK2 = "ADD_NEW_BANK_CARD_WEAK2";//新增银行卡（弱绑定）2
    String ADD_NEW_BANK_CARD_WEAK3 = "ADD_NEW_BANK_CARD_WEAK3";//新增银行卡（弱绑定）3
    String ADD_NEW_BANK_CARD_WEAK4 = "ADD_NEW_BANK_CARD_WEAK4";//新增银行卡（弱绑定）4
    String ADD_NEW_BANK_CARD_WEAK5 = "ADD_NEW_BANK_CARD_WEAK5";//新增银行卡（弱绑定）5
    String ADD_NEW_BANK_CARD_WEAK6 = "ADD_NEW_BANK_CARD_WEAK6";//新增银行卡（弱绑定）6
    String ADD_NEW_BANK_CARD_WEAK7 = "ADD_NEW_BANK_CARD_WEAK7";//新增银行卡（弱绑定）7
    String ADD_NEW_BANK_CARD_WEAK_END = "ADD_NEW_BANK_CARD_WEAK_END";//新增银行卡（弱绑定）end

    String COMPLETE_BANK_INFO_START = "COMPLETE_BANK_INFO_START";//补全银行卡信息start
    String COMPLETE_BANK_INFO1 = "COMPLETE_BANK_INFO1";//补全银行卡信息1
    String COMPLETE_BANK_INFO2 = "COMPLETE_BANK_INFO2";//补全银行卡信息2
    String COMPLETE_BANK_INFO3 = "COMPLETE_BANK_INFO3";//补全银行卡信息3
    String COMPLETE_BANK_INFO4 = "COMPLETE_BANK_INFO4";//补全银行卡信息4
    String COMPLETE_BANK_INFO5 = "COMPLETE_BANK_INFO5";//补全银行卡信息5
    String COMPLETE_BANK_INFO6 = "COMPLETE_BANK_INFO6";//补全银行卡信息6
    String COMPLETE_BANK_INFO7 = "COMPLETE_BANK_INFO7";//补全银行卡信息7
    String COMPLETE_BANK_INFO8 = "COMPLETE_BANK_INFO8";//补全银行卡信息8
    String COMPLETE_BANK_INFO9 = "COMPLETE_BANK_INFO9";//补全银行卡信息9
    /**
     * The name and the value both spell INF10 and INF11 rather than INFO10 and INFO11. Code that
     * compares against these must use the literal strings as written here.
     */
    String COMPLETE_BANK_INF10 = "COMPLETE_BANK_INF10";//补全银行卡信息10
    String COMPLETE_BANK_INF11 = "COMPLETE_BANK_INF11";//补全银行卡信息11
    String COMPLETE_BANK_INFO_END = "COMPLETE_BANK_INFO_END";//补全银行卡信息end

    String WHITE_BAR_DISCOUNT_START = "WHITE_BAR_DISCOUNT_START";//白条优惠明细start
    String WHITE_BAR_DISCOUNT1 = "WHITE_BAR_DISCOUNT1";//白条优惠明细1
    String WHITE_BAR_DISCOUNT2 = "WHITE_BAR_DISCOUNT2";//白条优惠明细2
    String WHITE_BAR_DISCOUNT3 = "WHITE_BAR_DISCOUNT3";//白条优惠明细3
    String WHITE_BAR_DISCOUNT_END = "WHITE_BAR_DISCOUNT_END";//白条优惠明细end

    String NEW_CARD_REAL_NAME_OK_START = "NEW_CARD_REAL_NAME_OK_START";//新增银行卡实名认证start
    String NEW_CARD_REAL_NAME_OK_END = "NEW_CARD_REAL_NAME_OK_END";//新增银行卡实名认证end

    String PAY_AGAIN_START = "PAY_AGAIN_START";//失败重试start
    String PAY_AGAIN1 = "PAY_AGAIN1";//失败重试1
    String PAY_AGAIN2 = "PAY_AGAIN2";//失败重试2
    String PAY_AGAIN3 = "PAY_AGAIN3";//失败重试3
    String PAY_AGAIN_END = "PAY_AGAIN_END";//失败重试end

    String OUT_PAY_SUCCESS_START = "OUT_PAY_SUCCESS_START";//外跳到成功页start
    String OUT_PAY_SUCCESS1 = "OUT_PAY_SUCCESS1";//外跳到成功页1
    String OUT_PAY_SUCCESS2 = "OUT_PAY_SUCCESS2";//外跳到成功页2
    String OUT_PAY_SUCCESS3 = "OUT_PAY_SUCCESS3";//外跳到成功页3
    String OUT_PAY_SUCCESS_END = "OUT_PAY_SUCCESS_END";//外跳到成功页end

    /**
     * This is a standalone marker with no start/end pair around it.
     */
    String DIALOG_BOX = "DIALOG_BOX";//弹框

    String COMBINATION_OF_PAY_START = "COMBINATION_OF_PAY_START";//组合支付start
    String COMBINATION_OF_PAY1 = "COMBINATION_OF_PAY1";//组合支付1
    String COMBINATION_OF_PAY2 = "COMBINATION_OF_PAY2";//组合支付2
    String COMBINATION_OF_PAY3 = "COMBINATION_OF_PAY3";//组合支付3
    String COMBINATION_OF_PAY4 = "COMBINATION_OF_PAY4";//组合支付4
    String COMBINATION_OF_PAY5 = "COMBINATION_OF_PAY5";//组合支付5
    String COMBINATION_OF_PAY6 = "COMBINATION_OF_PAY6";//组合支付6
    String COMBINATION_OF_PAY_END = "COMBINATION_OF_PAY_END";//组合支付end

    String CHOOSE_CERTIFICATE_TYPE = "CHOOSE_CERTIFICATE_TYPE";//选择证件类型

    String PART_FAIL_TO_PAY_AGAIN_START = "PART_FAIL_TO_PAY_AGAIN_START";//免密拆单重试start
    String PART_FAIL_TO_PAY_AGAIN1 = "PART_FAIL_TO_PAY_AGAIN1";//免密拆单重试1
    String PART_FAIL_TO_PAY_AGAIN2 = "PART_FAIL_TO_PAY_AGAIN2";//免密拆单重试2
    String PART_FAIL_TO_PAY_AGAIN_END = "PART_FAIL_TO_PAY_AGAIN_END";//免密拆单重试end

    /**
     * TD stays exactly as written in both the name and the value.
     */
    String SMALL_FREE_GET_TD_SIGNE_PAY_FAILED = "SMALL_FREE_GET_TD_SIGNE_PAY_FAILED";//小额免密获取TD签名失败

    String FINGER_OPEN_START = "FINGER_OPEN_START";//开启指纹免密支付页面Start
    String FINGER_OPEN_END = "FINGER_OPEN_END";//开启指纹免密支付页面End
    /**
     * From here on, fingerprint values use an Adfinger_ prefix instead of the constant name. For
     * example, FINGER_OPEN_BUTTON is logged as Adfinger_Open_OpenButton. The guide-page variants
     * differ from the main page only by a trailing 2.
     */
    String FINGER_OPEN_BUTTON = "Adfinger_Open_OpenButton";//开启支付指纹免密支付按钮
    String FINGER_NOT_OPEN_BUTTON = "Adfinger_Start_notOpen";//暂不开启(开启指纹免密支付页面)
    String FINGER_OPEN_AGREEMENT = "Adfinger_Open_Agreement";//开启指纹免密支付协议(开启指纹免密支付页面)
    String FINGER_OPEN_BUTTON_GUIDE = "Adfinger_Open_OpenButton2";//立即开启(开启指纹付入口提请引导)
    String FINGER_OPEN_AGREEMENT_GUIDE = "Adfinger_Open_Agreement2";//开启指纹免密支付协议(开启指纹付入口提请引导)
    /**
     * The RISK_REVERSION constants are spread through the interface with suffixes 1, 2, 3, 7, 8
     * and 9. Search by the prefix to find them all.
     */
    String RISK_REVERSION1 = "RISK_REVERSION1";//  请参考方案一处理重试

    /**
     * Values in the on...Failure style are camelCase callback names, not the constant name. This
     * one and QUERY_DEVICE_ID_FAILURE_BEFORE_PREPARE both begin with the value of
     * FINGER_TRANSPORT_FAILURE_WITHOUT_CODE, so they have to be compared whole, never by prefix.
     */
    String QUERY_DEVICE_ID_FAILURE_BEFORE_TRANS = "onQueryDeviceIdFailureBeforeTransport";//指纹传输前查询DeviceId失败-页面关闭-Adfinger_check_reload
    String QUERY_DEVICE_ID_FAILURE_BEFORE_PREPARE = "onQueryDeviceIdFailureBeforePrepare";//验证指纹支付前查询DeviceId失败-页面关闭-Adfinger_check_reload
    String RISK_EXCEPTION_CATCH = "RISK_EXCEPTION_CATCH";//zip抓取异常统计
    String EXCEPTION_SERVER_RETURN_NULL = "EXCEPTION_SERVER_RETURN_NULL";//服务端返回码是空

    /**
     * This is declared ahead of the START/END pair for the same page and has no comment of its
     * own. Its value repeats its name.
     */
    String PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM = "PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM";
    String PAYMENT_SETTINGS_START = "PAYMENT_SETTINGS_START";//支付设置页面Start
    String PAYMENT_SETTINGS_END = "PAYMENT_SETTINGS_END";//支付设置页面End


    String INSTALL_DIGITAL_CER_SUCCESS = "INSTALL_DIGITAL_CER_SUCCESS";//安装数字证书成功

    String RISK_REVERSION2 = "RISK_REVERSION2";//  风险异常请参考方案二处理

    String RISK_REVERSION3 = "RISK_REVERSION3";//  风险异常请参考方案三处理

    String INSTALL_DIGITAL_CER_SOURCE = "INSTALL_DIGITAL_CER_SOURCE";//安装数字证书版本来源
    String INSTALL_DIGITAL_CER_EXCEPTION = "INSTALL_DIGITAL_CER_EXCEPTION";//安装数字证书中心流程异常
    String DIGITAL_CER_ENCRYPT_EXCEPTION = "DIGITAL_CER_ENCRYPT_EXCEPTION";//数字证书签名异常，一般不会
    String DIGITAL_CER_CHECK_EXCEPTION = "DIGITAL_CER_CHECK_EXCEPTION";//数字证书校验异常
    String DIGITAL_CER_DELETE_EXCEPTION = "DIGITAL_CER_DELETE_EXCEPTION";//数字证书清除异常

    String RISK_REVERSION7 = "RISK_REVERSION7";//  风险异常请参考方案三处理
    /**
     * Paired with GET_ENCRYPTED_DATA_RETURN_TWICE_COUNTER. The two values differ only by the
     * Counter suffix, which keeps the two interfaces named in the comments apart.
     */
    String GET_ENCRYPTED_DATA_RETURN_TWICE = "getEncryptedDataReturnTwice";//account.pay接口服务端包含x-iv或x-key头返回多次，正常流程只能返回一次
    String RISK_REVERSION8 = "RISK_REVERSION8";//  风险异常请参考方案三处理
    /**
     * This is the only RISK_REVERSION constant without a comment. Its value repeats its name like
     * the others.
     */
    String RISK_REVERSION9 = "RISK_REVERSION9";

    String GET_ENCRYPTED_DATA_RETURN_TWICE_COUNTER = "getEncryptedDataReturnTwiceCounter";//account.getpay接口服务端包含x-iv或x-key头返回多次，正常流程只能返回一次

    /**
     * The existing comment matches CHECK_FINGER_FAILURE_COUNTER, but the value adds an Exception
     * suffix, so the two are separate events.
     */
    String CHECK_FINGER_FAILURE_COUNTER_EXCEPTION = "onCheckFingerFailureCounterException";//验证指纹支付遇到错误-弹框-Adfinger_check_manual  这个数据也要带异常提示


    String START_FACE_PAY_START = "START_FACE_PAY_START";//人脸支付start
    String START_FACE_PAY_END = "START_FACE_PAY_END";//人脸支付end
    String START_FACE_IDENTITY_START = "START_FACE_IDENTITY_START";//人脸识别start
    String START_FACE_IDENTITY_END = "START_FACE_IDENTITY_END";//人脸识别end

    /**
     * Face-pay values are short camelCase words with a digit suffix and no SDK or page prefix. The
     * digit is what separates them: returnButton1 to returnButton4 mark the back button on four
     * different face pages.
     */
    String FACE_OPEN_OPEN = "openButton1";//人脸支付新用户引导页 立即开启
    String FACE_OPEN_PROTOCAL = "Agreement1";//人脸支付新用户引导页 轻松付签约服务协议
    String FACE_OPEN_BACK = "returnButton1";//人脸支付新用户引导页 返回

    /**
     * This has the same value, Agreement1, as FACE_OPEN_PROTOCAL. Any comparison by value treats
     * the two as one event, and a switch cannot list both as separate case labels.
     */
    String FACE_CLOSE_PROTOCAL = "Agreement1";//人脸支付免密已开启提示页 轻松付签约服务协议
    String FACE_CLOSE_CLOSE = "closeButton";//人脸支付免密已开启提示页 关闭
    String FACE_CLOSE_BACK = "returnButton2";//人脸支付免密已开启提示页 返回

    /**
     * The value Agreement2 sets this page's agreement link apart from the two constants that share
     * Agreement1.
     */
    String FACE_GUIDE_PROTOCAL = "Agreement2";//人脸支付免密支付开通提示页 轻松付签约服务协议
    /**
     * The value is notOpen with no digit. It is the only face value here without a numbered suffix
     * apart from closeButton and usePassword.
     */
    String FACE_GUIDE_NOT_OPEN = "notOpen";//人脸支付免密支付开通提示页 暂不开启
    String FACE_GUIDE_OPEN = "openButton2";//人脸支付免密支付开通提示页 立即开启
    String FACE_GUIDE_BACK = "returnButton3";//人脸支付免密支付开通提示页 返回

    String FACE_PAY_USE_PASSWORD = "usePassword";//人脸支付页 使用支付密码
    String FACE_PAY_BACK = "returnButton4";//人脸支付初始页 返回

    /**
     * Fingerprint error values from here down use the same on...Failure callback style as the
     * device-id constants above.
     */
    String CHECK_FINGER_FAILURE_COUNTER = "onCheckFingerFailureCounter";//验证指纹支付遇到错误-弹框-Adfinger_check_manual  这个数据也要带异常提示
    String CHECK_FINGER_FAILURE_SETTING_EXCEPTION = "onCheckFingerFailureSettingException";//验证指纹支付设置遇到错误-弹框-adfinger_check_manual-退出
    String FINGER_REGIST_FAILURE = "onRegistFailure";//注册指纹遇到错误-弹框-Adfinger_check_manual
    /**
     * The value extends FINGER_REGIST_FAILURE's with a Guide suffix, so the guide page's
     * registration error is counted separately from the check page's.
     */
    String FINGER_REGIST_FAILURE_GUIDE = "onRegistFailureGuide";//注册指纹遇到错误-弹框-Adfinger_open_guide_manual
    String FINGER_TRANSPORT_FAILURE = "onTransportFailure";//指纹传输遇到错误-弹框-Adfinger_check_manual
    String FINGER_TRANSPORT_FAILURE_WITHOUT_CODE = "onQueryDeviceIdFailure";//指纹传输遇到错误-弹框-Adfinger_check_manual-去掉异常

    /**
     * These names and values use CERT, while the earlier certificate constants use CER. Each value
     * still matches its own name exactly.
     */
    String INSTALL_DIGITAL_CERT_CANCEL = "INSTALL_DIGITAL_CERT_CANCEL";//安装数字证书取消
    String INSTALL_DIGITAL_CERT_FAIL = "INSTALL_DIGITAL_CERT_FAIL";//安装数字证书失败
}
