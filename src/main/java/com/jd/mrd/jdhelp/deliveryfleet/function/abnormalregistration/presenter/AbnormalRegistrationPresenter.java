/*
 * Drives the abnormal registration screen: it loads the type and reason dictionaries, uploads up
 * to five photos and then submits the registration. It is the callback for every request it
 * starts, and onSuccessCallBack routes each reply by the ending of its request tag to fill a
 * spinner, record an uploaded photo URL or report the commit result. Photo submission keeps state
 * across calls: uploadImagesThenCommit stores the dto and resets the counters, and a background
 * task compresses the non-empty photos. Each upload reply then writes its URL back into the stored
 * dto until all succeed, which triggers the commit.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.deliveryfleet.bean.FileUtils;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.AbnormalRegistrationContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model.AbnormalRegistrationCommitRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model.NetEngineAbnormal;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view.AbnormalRegistrationActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbnormalRegistrationPresenter implements AbnormalRegistrationContract.ARPresenter, IHttpCallBack, IHttpUploadAndDownloadCallBack {

    /**
     * The activity also serves as the Context for requests and for the loading dialog.
     */
    private AbnormalRegistrationActivity view;
    //获取异常type
    private String abnormalTypeTag = "tag_"+"abnormal_type";
    //获取异常reason
    private String abnormalReasonTag = "tag_"+"abnormal_reason";
    //提交异常信息
    private String commitInfoTag = "tag_"+"commit_abnormal_info";
    private String uploadPicTag = "tag_"+"upload_pic";
    private String uploadPic1Tag = "tag_"+"upload_pic1";
    private String uploadPic2Tag = "tag_"+"upload_pic2";
    private String uploadPic3Tag = "tag_"+"upload_pic3";
    private String uploadPic4Tag = "tag_"+"upload_pic4";
    private String uploadPic5Tag = "tag_"+"upload_pic5";
    /**
     * Number of non-empty photos in the current batch, set once compression has counted them.
     */
    private int uploadCount;
    /**
     * Successful uploads so far in this batch; reaching uploadCount triggers the commit.
     */
    private int uploadedCount;
    /**
     * The dto being submitted; upload replies overwrite its photo fields with the returned URLs
     * before it is sent.
     */
    private AbnormalRegistrationCommitRequestDto commitDto;

    public AbnormalRegistrationPresenter(AbnormalRegistrationActivity view) {
        this.view = view;
    }

    public void loadAbnormalTypes(){
        // Type and reason lookups differ only in the code and the tag; both pass the same value as
        // dictCode and parentCode, with dictType 2.
        NetEngineAbnormal.getInstance().getDictList(view, "1073",  2,  "1073",  "getDictList", abnormalTypeTag,this);
    }

    public void loadAbnormalReasons(){
        NetEngineAbnormal.getInstance().getDictList(view, "1074",  2,  "1074",  "getDictList", abnormalReasonTag,this);
    }

    public void commitAbnormal(AbnormalRegistrationCommitRequestDto dto){
        // Sends the dto's photo fields exactly as they are; uploadImagesThenCommit calls this only
        // once its upload count is met.
        NetEngineAbnormal.getInstance().commitAbnormalRegistration(view, dto, "doDeliveryAbnormal", commitInfoTag,this);
    }

    public void uploadImagesThenCommit(final AbnormalRegistrationCommitRequestDto dto){
        // A null dto returns silently, without showing the dialog.
        if (dto == null) return;
        commitDto = dto;
        // Counters are reset on each call, so starting a new batch discards progress from an
        // earlier one.
        uploadedCount = 0;
        uploadCount = 0;
        new AsyncTask<String, Integer, List<String>>(){

            @Override
            protected void onPreExecute() {
                // This path closes the dialog itself when an upload fails, when there is nothing
                // to upload, or when the last upload succeeds.
                NetworkConstant.getDialog().showDialog(view);
            }

            @Override
            protected List<String> doInBackground(String... pics) {
                // Compression runs off the main thread; the uploads start back on the main thread
                // once it finishes.
                return compressImages(pics);
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                uploadCompressedImages(strings);
            }

            // pics always holds the five photo fields from execute(), so indexes 0 to 4 exist.
            // Empty entries are dropped and later photos shift down. With only photo1 and photo3
            // set, the list is [photo1, photo3].
            // Original slot (1 to 5) of each entry in the packed list.
            private final List<Integer> slots = new ArrayList<>();

            protected List<String> compressImages(String[] pics) {
                if (pics == null) return null;
                List<String> imagePaths = new ArrayList<>();
                if (!TextUtils.isEmpty(pics[0])){
                    imagePaths.add(pics[0]);
                    slots.add(1);
                }
                if (!TextUtils.isEmpty(pics[1])){
                    imagePaths.add(pics[1]);
                    slots.add(2);
                }
                if (!TextUtils.isEmpty(pics[2])){
                    imagePaths.add(pics[2]);
                    slots.add(3);
                }
                if (!TextUtils.isEmpty(pics[3])){
                    imagePaths.add(pics[3]);
                    slots.add(4);
                }
                if (!TextUtils.isEmpty(pics[4])){
                    imagePaths.add(pics[4]);
                    slots.add(5);
                }
                // uploadCount is fixed here, before any upload starts, so each reply compares
                // against the final total.
                uploadCount = imagePaths.size();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < uploadCount; i++) {
                    // Compressed paths keep the order of imagePaths, so index i still pairs with
                    // slots.get(i).
                    String smallImage = FileUtils.compressImage(imagePaths.get(i));
                    images.add(smallImage);
                }
                return images;
            }

            protected void uploadCompressedImages(List<String> imgs){
                // An empty list, which happens when all five photo fields are empty, reports an
                // upload failure, so this path needs at least one photo.
                if (imgs == null || imgs.size() <= 0){
                    view.showUploadPicFailed();
                    NetworkConstant.getDialog().dismissDialog(view);
                    return;
                }
                for (int i = 0; i < imgs.size(); i++) {
                    // The tag index is the photo's original slot, so each result is written back
                    // to the photoUrl field it came from.
                    DeliveryFleetSendRequestControl.mUploadImage(view, AbnormalRegistrationPresenter.this, imgs.get(i), uploadPicTag+slots.get(i));
                }
            }
        }.execute(dto.photo1Url, dto.photo2Url, dto.photo3Url, dto.photo4Url, dto.photo5Url);
    }

    @Override
    public <T> void onSuccessCallBack(T resultBean, String requestTag) {
        // Matching uses endsWith, so a request tag only needs to end with the presenter's tag text
        // to be routed here.
        if (requestTag.endsWith(abnormalTypeTag)){
            GetDictDto dto = (GetDictDto) resultBean;
            // A null reply or an empty data list shows the empty error; otherwise the entries fill
            // the spinner.
            if (dto == null || dto.getData().isEmpty()){
                view.showTypeEmptyError();
            }else {
                view.fillTypeSpinner(dto.getData());
            }
        }else if (requestTag.endsWith(abnormalReasonTag)){
            GetDictDto dto = (GetDictDto) resultBean;
            if (dto == null || dto.getData().isEmpty()){
                view.showReasonEmptyError();
            }else {
                view.fillReasonSpinner(dto.getData());
            }
        }else if (requestTag.endsWith(commitInfoTag)){
            MsgResponseInfo dto = (MsgResponseInfo) resultBean;
            // Only code 1 counts as a successful commit.
            if (dto == null || dto.getCode() != 1){
                view.onCommitFailed();
            }else {
                view.onCommitSucceeded();
            }
        }else if (requestTag.endsWith(uploadPic1Tag)
                || requestTag.endsWith(uploadPic2Tag)
                || requestTag.endsWith(uploadPic3Tag)
                || requestTag.endsWith(uploadPic4Tag)
                || requestTag.endsWith(uploadPic5Tag)){
            // Upload tags are built from uploadPicTag plus the slot number, so tag_upload_pic3,
            // for example, carries the URL for photo3.
            UploadImageBean bean = (UploadImageBean) resultBean;
            boolean success = false;
            if (bean !=null && bean.getData()!=null){
                Map<String, Object> map = bean.getData();
                // The result flag is read as a string; Boolean.parseBoolean is true only for
                // "true" in any letter case, and a missing key gives false.
                if (Boolean.parseBoolean((String) map.get("result"))){
                    if (requestTag.endsWith(uploadPic1Tag)) {
                        uploadedCount++;
                        commitDto.photo1Url = (String) map.get("imageUrl");
                    }else if (requestTag.endsWith(uploadPic2Tag)){
                        uploadedCount++;
                        commitDto.photo2Url = (String) map.get("imageUrl");
                    }else if (requestTag.endsWith(uploadPic3Tag)){
                        uploadedCount++;
                        commitDto.photo3Url = (String) map.get("imageUrl");
                    }else if (requestTag.endsWith(uploadPic4Tag)){
                        uploadedCount++;
                        commitDto.photo4Url = (String) map.get("imageUrl");
                    }else if (requestTag.endsWith(uploadPic5Tag)){
                        uploadedCount++;
                        commitDto.photo5Url = (String) map.get("imageUrl");
                    }
                    // all pictures uploaded: submit the registration
                    if (uploadedCount == uploadCount){
                        // With two photos, uploadCount is 2: the first success makes uploadedCount
                        // 1 and the second makes it 2, and only then is the dialog closed and the
                        // commit sent.
                        NetworkConstant.getDialog().dismissDialog(view);
                        commitAbnormal(commitDto);
                    }
                    success = true;
                }
            }
            // A failed upload leaves uploadedCount short of uploadCount, so this batch never
            // commits, and the user sees the failure.
            if (!success){
                view.showUploadPicFailed();
                NetworkConstant.getDialog().dismissDialog(view);
            }
        }
    }

    @Override
    public void onFailureCallBack(String s, String s1) {
        // Failures of any request, whatever its tag, go straight to the activity.
        view.onFailureCallBack(s,s1);
    }

    @Override
    public void onError(NetworkError networkError, String s, String s1) {
        view.onError(networkError,s,s1);
    }

    @Override
    public void onStartCallBack(String s) {
        view.onStartCallBack(s);
    }

    @Override
    public void onCancelCallBack(String s) {
        view.onCancelCallBack(s);
    }

    /**
     * Upload progress is ignored.
     */
    @Override
    public void onLoading(long l, long l1, boolean b) {

    }

}
