/*
 * Shared constants for the site feature: a service alias, remote service class names paired with
 * method names, message type codes, response codes, an upload address and a set of option keys.
 * SERVICE_ALIAS, PHONE_MACC and loginRespone are static but not final, so any code can reassign
 * them and every reader sees the change. SiteNewHttpRequestBean reads SERVICE_ALIAS each time a
 * body map is set, so requests carry the alias in effect at that moment.
 */
package com.jd.mrd.jdhelp.function.site.bean;

import com.jd.las.jdams.phone.info.login.LoginResponse;

public class SiteConstants {
    /**
     * Starts equal to SERVICE_ALIAS_ONLINE. The three final aliases below are fixed values. This
     * field is the one the request bean actually sends, so changing the sent alias means assigning
     * here.
     */
    public static String SERVICE_ALIAS = "OnLine";
    public static String PHONE_MACC = "867080028595423";
    /**
     * Starts null, and nothing in this class sets it, so a reader must check for null before use.
     */
    public static LoginResponse loginRespone = null;
    public static final String SERVICE_ALIAS_ONLINE = "OnLine";
    public static final String SERVICE_ALIAS_DEVELOP = "TestBJ";
    public static final String SERVICE_ALIAS_TEST = "Test1";
    public static final String SP_USER_NAME_KEY = "site_user";
    /**
     * Each class-name constant pairs with the method-name constant after it, and the two together
     * name one remote call. Several pairs share a class: the message class serves five methods,
     * and the area cascade class serves both saveLocationInfo and getShop.
     */
    public static final String SITE_SAVElOCATION = "com.jd.las.jdams.phone.action.common.AreaCascadeAction";
    public static final String SITE_SAVElOCATION_METHOD = "saveLocationInfo";
    public static final String SITE_GETALBUMLIST = "com.jd.las.jdams.phone.action.album.AlbumPhoneAction";
    public static final String SITE_GETALBUMLIST_METHOD = "getFirstLevelAlbum";
    public static final String SITE_GETRESOURCES = "com.jd.las.jdams.phone.action.train.ResourcePhoneAction";
    public static final String SITE_GETRESOURCES_METHOD = "getResources";
    /**
     * This one class pairs with two method names, queryProvince and queryBaseArea.
     */
    public static final String SITE_FOURADDRESS = "com.jd.fce.upc.area.service.contract.BaseAreaService";
    public static final String SITE_METHOD_GETPROVINCE = "queryProvince";
    public static final String SITE_METHOD_GETAREA = "queryBaseArea";
    public static final String SITE_UPDATESYSMESSSTATUS = "com.jd.las.jdams.phone.action.message.MessageAction";
    public static final String SITE_UPDATESYSMESSSTATUS_METHOD = "updateSysMessStatus";
    /**
     * The login class takes two method names, login and getOperateCenter.
     */
    public static final String GET_LOGIN_SERVICE_VALUE = "com.jd.las.jdams.phone.action.login.LoginAction";
    public static final String GET_LOGIN = "login";
    public static final String GET_OPERATECENTER = "getOperateCenter";
    public static final String GET_SHOP_SERVICE_VALUE = "com.jd.las.jdams.phone.action.common.AreaCascadeAction";
    public static final String GET_SHOP = "getShop";
    public static final String GET_PERFORMANCE_SERVICE_VALUE = "com.jd.las.jdams.phone.action.performance.PerformancePhoneAction";
    public static final String GET_PERFORMANCE = "getPerformance";
    public static final String GET_SURVEY_SERVICE_VALUE = "com.jd.las.jdams.phone.action.research.ResearchPhoneAction";
    public static final String GET_SURVEY = "getResearch";
    public static final String GET_MATERIAL_SERVICE_VALUE = "com.jd.las.jdams.phone.action.material.MaterialPhoneAction";
    public static final String GET_MATERIALDETAILS = "getMaterialDetails";
    public static final String GET_NOTIFYMATERIALSIGN = "notifyMaterialDetailSign";
    public static final String GET_MESSAGELIST_SERVICE_VALUE = "com.jd.las.jdams.phone.action.message.MessageAction";
    public static final String GET_MESSAGELIST = "getMessageList";
    public static final String GET_SYSMESSAGEUNREQUEST_SERVICE_VALUE = "com.jd.las.jdams.phone.action.message.MessageAction";
    public static final String GET_SYSMESSAGEUNREQUEST = "getSysMessageUnRequest";
    public static final String GET_TASKMESSAGELIST_SERVICE_VALUE = "com.jd.las.jdams.phone.action.message.MessageAction";
    public static final String GET_TASKMESSAGELIST = "getTaskMessageList";
    public static final String GET_TODOTASKNUM_SERVICE_VALUE = "com.jd.las.jdams.phone.action.message.MessageAction";
    public static final String GET_TODOTASKNUM = "getTodoTaskNum";
    /**
     * The four seek-shop entries repeat the same class string, each with its own method: current
     * list, history list, create and remove.
     */
    public static final String GET_CURRENTSEEKSHOPLIST_SERVICE_VALUE = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
    public static final String GET_CURRENTSEEKSHOPLIST = "getCurrentSeekShopList";
    public static final String GET_HISTORYSEEKSHOPLIST_SERVICE_VALUE = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
    public static final String GET_HISTORYSEEKSHOPLIST = "getHistorySeekShopList";
    public static final String GET_CREATESEEKSHOPPHONESERVICE_SERVICE_VALUE = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
    public static final String GET_CREATESEEKSHOPPHONESERVICE = "createSeekShopPhoneService";
    public static final String GET_REMOVESEEKSHOPPHONESERVICE_SERVICE_VALUE = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
    public static final String GET_REMOVESEEKSHOPPHONESERVICE = "removeSeekShopPhoneService";
    public static final String GET_FINDSIGNATUREINFO_SERVICE_VALUE = "com.jd.las.jdams.phone.action.signature.FindSignatureAction";
    public static final String GET_FINDSIGNATUREINFO = "findSignatureInfo";
    public static final String GET_HITSIGNATURE_SERVICE_VALUE = "com.jd.las.jdams.phone.action.signature.FindSignatureAction";
    public static final String GET_HITSIGNATURE = "hitSignature";
    public static final int MESSAGE_POLLING_TIME = 60000;
    /**
     * Integer message types: 1 for notices and 2 for tasks. MESSAGE_TYPE_TASK_NEWPLAN and
     * MESSAGE_TYPE_TASK_SIGN reuse "1" and "2" as Strings, so compare each value against the
     * constant of the same type.
     */
    public static final int MESSAGE_TYPE_NOTCE = 1;
    public static final int MESSAGE_TYPE_TASK = 2;
    /**
     * These are ints, while BusinessTaskNumBean.code is a String, so comparing the two needs a
     * conversion first, for example parsing "200" to 200.
     */
    public static final int SITE_RESPONSE_SUCCESS_CODE = 200;
    public static final int SITE_RESPONSE_BINDING_CODE = 100;
    public static final String SITE_UPLOADFILE_URL = "http://files.example/mvc/fileUpload";
    /**
     * Option keys whose values are the same words as their names. They only take effect where a
     * reader looks up these exact strings.
     */
    public static final String AUTO_JUMP = "AutoJump";
    public static final String SAVE_PATH = "SavePath";
    public static final String READ_MODE = "ReadMode";
    public static final String CACHE_FILE_INVISIBLE = "CacheFileInvisible";
    public static final String ENTER_REVISE_MODE = "EnterReviseMode";
    public static final String OPEN_MODE = "OpenMode";
    public static final String THIRD_PACKAGE = "ThirdPackage";
    public static final String CLEAR_BUFFER = "ClearBuffer";
    public static final String CLEAR_TRACE = "ClearTrace";
    public static final String CLEAR_FILE = "ClearFile";
    public static final String SEND_SAVE_BROAD = "SendSaveBroad";
    public static final String SEND_CLOSE_BROAD = "SendCloseBroad";
    /**
     * Holds a fully qualified activity class name as plain text.
     */
    public static final String CLASSNAME = "cn.wps.moffice.documentmanager.PreStartActivity2";
    public static final String MESSAGE_TYPE_TASK_NEWPLAN = "1";
    public static final String MESSAGE_TYPE_TASK_SIGN = "2";

    public SiteConstants() {
    }
}
