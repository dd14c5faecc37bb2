/*
 * Builds an upload request for one local image file and hands it to BaseManagment.uploadFile. The
 * callback gets the reply parsed as UploadImageBean under the tag "upload_image", which
 * ShowWebActivity matches in onSuccessCallBack.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.utils;

import android.content.Context;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean.TypeReferenceTest;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean.UploadImageBean;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class LGServiceWorkerAndBusinessSendRequest {

    public static void uploadImage(Context context, IHttpUploadAndDownloadCallBack callBack, String imagePath){
        UploadAndDownloadFile<UploadImageBean> uploadImageFile = new UploadAndDownloadFile<>();
        uploadImageFile.setUploadAndDownloadCallBack(callBack);
        // The batch set holds just this one path.
        Set<String> filePaths = new HashSet<>();
        filePaths.add(imagePath);
        uploadImageFile.setBatchUrl(filePaths);
        uploadImageFile.setTag("upload_image");

        HashMap<String, String> headMap = BaseConstants.getHeaderMap();
        // Copies the wsKey header value into a "tgt" header as well. If wsKey is absent, tgt is
        // null.
        headMap.put("tgt",headMap.get("wsKey"));
        uploadImageFile.setHeaderMap(headMap);

        uploadImageFile.setUrl(LGserviceWorkerAndBusinessConstants.getUploadImageUrl());

        HashMap<String,String> headBodyMap = new HashMap<>();
        // The account and a fixed package name go into the request body.
        headBodyMap.put("jdAccount", CommonBase.getInterfaceParam());
        headBodyMap.put("packageName", "com.jd.mrd.jdhelp");
        uploadImageFile.setBodyMap(headBodyMap);
        uploadImageFile.setType(101);
        // The anonymous subclass makes the generic argument readable at runtime, so the reply can
        // be parsed into UploadImageBean.
        uploadImageFile.setTypeReference(new TypeReferenceTest<UploadImageBean>(){});

        BaseManagment.uploadFile(uploadImageFile,context);
    }
}
