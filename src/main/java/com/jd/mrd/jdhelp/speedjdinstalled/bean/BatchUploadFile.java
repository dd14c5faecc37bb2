/*
 * Describes one file upload to the image service and turns its JSON reply into an
 * UploadFileResult. The constructor fixes every request setting and registers this object as its
 * own parser. Any callback a caller installs is wrapped in BathUploadCallBack, so the parsed
 * result reaches the caller only after its code has been checked.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;

public class BatchUploadFile extends UploadAndDownloadFile<String> implements IHttpParseObject<UploadFileResult> {

    public BatchUploadFile(){
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setUrl(SpeedJDInstalledConstants.getImageUrl());
        setHeaderMap(BaseConstants.getHeaderMap());
        setParseObject(this);
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        setShowLog(CommonBase.isDevelopMode());
        // These two form fields are sent with the file: aucode comes from the module constants,
        // and defaultUrl is always the string "1".
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("aucode", SpeedJDInstalledConstants.getImageCode());
        hashMap.put("defaultUrl","1");
        setBodyMap(hashMap);
    }

    @Override
    public void setUploadAndDownloadCallBack(IHttpUploadAndDownloadCallBack uploadAndDownloadCallBack) {
        // Wrapping here lets callers pass a plain callback and still get code filtering, because
        // the parsed UploadFileResult reaches them only through the wrapper.
        super.setUploadAndDownloadCallBack(new BathUploadCallBack(uploadAndDownloadCallBack));
    }

    @Override
    public UploadFileResult parseObject(String s) {
        UploadFileResult uploadFileResult = null;
        try {
            uploadFileResult = MyJSONUtil.parseObject(s,UploadFileResult.class);
        }catch (Exception e){
            // an unparsable response is thrown on, so the upload reports it as a failure
            throw e;
        }
        return uploadFileResult;
    }
}
