/*
 * Base screen for confirming the service item at the head of one goods entry's service list. It
 * reads a ServiceEntity from the intent and shows the goods number and name, an optional category
 * picker and a photo section. On confirm it sends a feedback request through
 * LargedeLiveryServiceRequestControl. Subclasses choose the category title, service type, cancel
 * type and whether photos are shown. Photo uploads report back through messageHandler, and a
 * finished upload, or URLs already uploaded, lead to submitFeedback. Once an item is confirmed,
 * cancelled or changed, the screen for the next item's serviceNo opens with the remaining list and
 * this one finishes.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.DeviceUtils;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueGoodInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueServiceInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ImServiceAffirmItemParam;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryList;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceFeedBackParam;
import com.jd.mrd.jdhelp.largedelivery.function.service.request.LargedeLiveryServiceRequestControl;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.photopick.utils.PhotoSystemIntentUtil;

import java.util.List;

/**
 * 服务项确认页面父类
 *
 */
public abstract class ServiceConfirmActivity extends LDBaseActivity {

    /**
     * Protected so subclasses can bind their own click handlers to these buttons.
     */
    protected TextView confirmView;
    protected TextView changeView;
	protected TextView cancelView;
    /**
     * Comes from the "ServiceEntity" extra. Its goods.serviceInfoForAppList is replaced by the
     * shortened list before it is forwarded to the next screen.
     */
    protected ServiceEntity serviceEntity;

    private View categoryLayout;
    private TextView categoryTitleView;
    private TextView categoryView;

    private TextView goodsIdView;
    private TextView goodsNameView;
    private View photoLayout;
    private TextView choiceCountView;
    private GridView photoGrid;

    /**
     * Copied from getServiceType(). Types 2 and 4 need a first-level category before confirming,
     * and they add category fields to the request.
     */
    private int serviceType;

    /**
     * Created in initData, so it is still null if that method finished early; onDestroy checks
     * this.
     */
    private PhotoSelectUploadUtils photoUploadUtils;

    private AddedValueGoodInfoForApp goodsInfo;
    /**
     * The same list object as goodsInfo.serviceInfoForAppList. Element 0 is the item this screen
     * submits for, and removing it moves on to the next item.
     */
    private List<AddedValueServiceInfoForApp> serviceInfoList;

    /**
     * Request codes for startActivityForResult. onActivityResult also reacts to code 102 by
     * refreshing the photo count.
     */
    protected final int requestCancel = 10;
    protected final int requestCategory = 20;
    protected final int requestChange = 30;

    /**
     * Upper limit handed to the upload helper and shown as the denominator of the count label, for
     * example "3/5".
     */
    private final int maxPhotoCount = 5;

    /**
     * Filled from the "First" and "Second" extras returned by the category picker. secondCategory
     * may stay null when only a first level was chosen.
     */
    private ServiceCategoryList firstCategory = null;
    private ServiceCategoryList secondCategory = null;

    /**
     * Copied from getCancleType() and sent to ServiceCancleActivity as "CancleType".
     */
    private int cancleType;

    /**
     * Bound to the main looper so upload results update views on the UI thread. It treats what 0
     * as a failed upload and 9999 as a finished upload.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
	            case 0:
	                // 上传失败
	                toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\u4e86\uff01", Toast.LENGTH_SHORT);
	                break;
	            case 9999:
                    // 上传完成
                    List<String> uploadedUrls = photoUploadUtils.getUploadedUrls();
                    // A finished upload with no URLs counts as a failure, so feedback is never
                    // sent from here without photo URLs.
                    if (uploadedUrls == null || uploadedUrls.isEmpty()) {
                        // 上传失败
                        toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\u4e86\uff01", Toast.LENGTH_SHORT);
                    } else {
                        submitPhotos(uploadedUrls);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_service_confirm;
    }

    /**
     * Caches views and sets their visibility from the subclass hooks. When getCategoryTitle() is
     * empty, as in the base class, the category row stays hidden and the picker cannot be reached.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    	
        goodsIdView = (TextView) findViewById(R.id.tv_goods_id);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);

        categoryLayout = findViewById(R.id.layout_category);
        categoryTitleView = (TextView) findViewById(R.id.tv_category_title);
        categoryView = (TextView) findViewById(R.id.tv_category);

        // 是否需要显示品类
        if (TextUtils.isEmpty(getCategoryTitle())) {
            ViewUtil.hide(categoryLayout);
        } else {
            categoryTitleView.setText(getCategoryTitle());
            ViewUtil.show(categoryLayout);
        }

        photoLayout = findViewById(R.id.layout_photo);
        choiceCountView = (TextView) findViewById(R.id.tv_choice_count);
        photoGrid = (GridView) findViewById(R.id.grid_photo_pick);

        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        changeView = (TextView) findViewById(R.id.tv_change);

        // 是否显示拍照部分
        if (isPhotoSectionShown()) {
            // The photo section and the change button exclude each other: photo screens hide the
            // change button, and screens without photos show it.
            ViewUtil.show(photoLayout, photoGrid);
            ViewUtil.hide(changeView);
        } else {
            ViewUtil.hide(photoLayout);
            ViewUtil.show(changeView);
            ViewUtil.hide(photoGrid);
        }
    }

    /**
     * Calls finish() and returns when the intent lacks a ServiceEntity, its goods or the service
     * list. Subclasses extending this method must check isFinishing() before they use
     * serviceEntity. Otherwise it builds the photo helper, registers photoCountReceiver and fills
     * the goods labels.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取传过来的数据
        serviceEntity = (ServiceEntity) getIntent().getSerializableExtra("ServiceEntity");

        if (serviceEntity == null || serviceEntity.goods == null || serviceEntity.goods.serviceInfoForAppList == null) {
            finish();
            return;
        }

        goodsInfo = serviceEntity.goods;
        serviceInfoList = goodsInfo.serviceInfoForAppList;

        // Gets the handler for results, the limit of 5, the grid id and the add-image drawable,
        // plus login details for the upload. One flag is derived from whether CommonBase reports a
        // test environment.
        photoUploadUtils = new PhotoSelectUploadUtils(
                this,
                messageHandler,
                maxPhotoCount,
                R.id.grid_photo_pick,
                com.jd.mrd.photopick.R.drawable.add_image,
                !CommonBase.isTestEnv(),
                true,
                buildPassportParams()
        );
        // Listens for ACTION_PHOTO_CHANGED so the "n/5" label follows changes to the photos; the
        // receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(PhotoSystemIntentUtil.ACTION_PHOTO_CHANGED);
        registerReceiver(photoCountReceiver, filter);

        goodsIdView.setText(goodsInfo.goodNo);
        goodsNameView.setText(goodsInfo.goodName);

        cancleType = getCancleType();
        serviceType = getServiceType();
    }

    /**
     * Collects the app id, client type, version name and code, and the logged-in user's pin and A2
     * for the upload helper. It reads the login user twice.
     */
    private PassportParams buildPassportParams() {
        PassportParams passportParams = new PassportParams();
        passportParams.setAppId("com.jd.mrd.jdhelp");
        passportParams.setClientType("Android");
        passportParams.setClientVersion(DeviceUtils.getPackageInfo(this).versionName);
        passportParams.setPin(LoginUtils.getLoginUser(getApplication()).getPin());
        passportParams.setA2(LoginUtils.getLoginUser(getApplication()).getA2());
        passportParams.setVersionCode(String.valueOf(CommonUtil.getVersionCode(this)));

        return passportParams;
    }

    @Override
    public void setListener() {
        // Opens ServiceSelectActivity with the service type and title. The chosen categories come
        // back in onActivityResult under requestCategory.
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceConfirmActivity.this, ServiceSelectActivity.class);
                intent.putExtra("ServiceType", serviceType);
                intent.putExtra("Title", getCategoryTitle());

                startActivityForResult(intent, requestCategory);
            }
        });

        // Checks run in order: at least one photo first, then a first-level category for types 2
        // and 4. If nothing is uploaded yet, reuploadAll starts the upload and the handler's 9999
        // case submits later. Otherwise the uploaded URLs are submitted at once.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 是否拍照了
                if (photoUploadUtils.getImageCount() == 0) {
                    toast("\u8bf7\u8fdb\u884c\u62cd\u7167\u4e0a\u4f20", Toast.LENGTH_SHORT);
                    return;
                }

                if (serviceType == 2 && firstCategory == null) {
                    toast("\u8bf7\u5b89\u88c5\u54c1\u7c7b", Toast.LENGTH_SHORT);
                    return;
                }
                if (serviceType == 4 && firstCategory == null) {
                    toast("\u8bf7\u53d6\u65e7\u54c1\u7c7b", Toast.LENGTH_SHORT);
                    return;
                }

                // 提交图片
                if (photoUploadUtils.getUploadedUrls().isEmpty()) {
                    photoUploadUtils.reuploadAll();
                } else {
                    submitPhotos(photoUploadUtils.getUploadedUrls());
                }
            }
        });

        // Passes the whole entity and cancleType to the cancel screen. A RESULT_OK return under
        // requestCancel moves on to the next item.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ServiceConfirmActivity.this, ServiceCancleActivity.class);
                intent.putExtra("ServiceEntity", serviceEntity);
                intent.putExtra("CancleType", cancleType);
                startActivityForResult(intent, requestCancel);
            }
        });
    }

    /**
     * Handles only responses whose flag ends with "updateServiceFeedBackInfo". On success it
     * removes the confirmed head item and starts the screen for the new head item. It then
     * finishes even when no item remains or the next serviceNo has no screen. On a false result it
     * shows the server message and keeps the screen open.
     */
    @Override
    public <T> void onSuccessCallBack(T result, String flag) {
        if (flag.endsWith("updateServiceFeedBackInfo")) {
            ResultBean resultBean = (ResultBean) result;
            if (resultBean.result) {
                // 进入下一个
                Intent intent;
                // Example: with items whose serviceNo values are 2 and 3, item 2 is removed and
                // ServiceOpenBoxActivity opens with the list [3].
                if (serviceInfoList.size() >= 1) {
                    serviceInfoList.remove(0);

                    if(getActivityClass(serviceInfoList)!=null){
                        intent  = new Intent(ServiceConfirmActivity.this, getActivityClass(serviceInfoList));
                        serviceEntity.goods.serviceInfoForAppList = serviceInfoList;
                        intent.putExtra("ServiceEntity", serviceEntity);
                        startActivity(intent);
                    }
                }

                finish();

            } else {
                toast(resultBean.message, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorCode, String desc) {
        super.onFailureCallBack(errorCode, desc);
    }

    @Override
    public void onError(NetworkError error, String method, String errorMessage) {
        super.onError(error, method, errorMessage);
    }

    /**
     * Hook: an empty title hides the category row. A subclass returns a title to show the row, and
     * that title is also passed to the picker.
     */
    protected String getCategoryTitle() {
        return "";
    }

    /**
     * Hook: -1 matches neither 2 nor 4, so no category is required or sent.
     */
    protected int getServiceType() {
        return -1;
    }

    /**
     * Hook: true shows the photo grid and hides the change button.
     */
    protected boolean isPhotoSectionShown() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in initData after the early finish() checks, so the receiver is
        // unregistered only when photoUploadUtils exists. That shows the registration really took
        // place.
        if (photoCountReceiver != null && photoUploadUtils != null) {
            unregisterReceiver(photoCountReceiver);
        }
    }

    /**
     * Created as a field initialiser, so it is non-null whenever onDestroy runs. It reads
     * photoUploadUtils, which is assigned before the receiver is registered.
     */
    BroadcastReceiver photoCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            choiceCountView.setText(photoUploadUtils.getImageCount() + "/" + maxPhotoCount);
        }
    };
    
    /**
     * Subclasses supply the cancel type sent to the cancel screen.
     */
    protected abstract int getCancleType();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo helper first, whatever its code. After that, only
        // RESULT_OK results are handled by request code.
        this.photoUploadUtils.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 取消或更换
            if (requestCode == requestCancel || requestCode == requestChange) {
                Intent intent;
                // When the current item is the last one (size 0 or 1), the screen just finishes
                // and leaves the list alone. Otherwise the head item is dropped and the next
                // item's screen opens. Example: serviceNo values [4, 2] become [2], and
                // ServiceDeliveryActivity starts.
                if (serviceInfoList.size() <= 1) {
                    finish();
                } else {
                    serviceInfoList.remove(0);
                    if(getActivityClass(serviceInfoList)!=null) {
                        intent = new Intent(ServiceConfirmActivity.this, getActivityClass(serviceInfoList));
                        serviceEntity.goods.serviceInfoForAppList = serviceInfoList;
                        intent.putExtra("ServiceEntity", serviceEntity);
                        startActivity(intent);
                    }
                    finish();
                }
            } else if (requestCode == requestCategory) {
                // Marks the label as chosen with dark bold text. It shows the second-level name
                // when there is one, and otherwise the first-level name.
                if (data != null) {
                    firstCategory = (ServiceCategoryList) data.getSerializableExtra("First");
                    secondCategory = (ServiceCategoryList) data.getSerializableExtra("Second");
                    categoryView.setTextColor(getResources().getColor(R.color.color_2E2D2D));
                    categoryView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (secondCategory != null) {
                        categoryView.setText(secondCategory.categoryName);
                    } else {
                        categoryView.setText(firstCategory.categoryName);
                    }
                }
            } else if (requestCode == 102) {
                choiceCountView.setText(photoUploadUtils.getImageCount() + "/" + maxPhotoCount);
            }

        }
    }

    /**
     * Maps the head item's serviceNo to a screen: 1 install, 2 delivery, 3 open box, 4 recycle.
     * Any other number, or an empty or null list, gives null, and callers then start nothing.
     */
    private Class<?> getActivityClass(List<AddedValueServiceInfoForApp> serviceInfos){
        if(serviceInfos==null||serviceInfos.isEmpty()){
            return null;
        }
        switch (serviceInfos.get(0).serviceNo){
            case 1:
                return ServiceInstallActivity.class;
            case 2:
                return ServiceDeliveryActivity.class;
            case 3:
                return ServiceOpenBoxActivity.class;
            case 4:
                return ServiceRecycleActivity.class;
                default:
                    return null;
        }
    }

    /**
     * 提交图片上传信息
     *
     * @param urls 服务器返回的urls
     */
    private void submitPhotos(List<String> urls) {
        submitFeedback(urls, null);
    }

    /**
     * 提交反馈服务信息
     *
     * @param urls                      图片url，没有则为null
     * @param imServiceAffirmItemParam 自定义字段，没有则为null
     */
    protected void submitFeedback(List<String> urls, ImServiceAffirmItemParam imServiceAffirmItemParam) {
        // Does nothing once no item remains. Builds the request for item 0 with the operation
        // count and result both fixed at 1, plus the operator and device ids. Photo URLs and the
        // custom item fields are set only when given. The response comes back to onSuccessCallBack
        // because this activity is passed as the listener.
        if (serviceInfoList == null || serviceInfoList.isEmpty()) {
            return;
        }
        AddedValueServiceInfoForApp serviceItem = serviceInfoList.get(0);

        ServiceFeedBackParam param = new ServiceFeedBackParam();
        param.waybillCode = serviceEntity.waybillCode;
        param.goodsNo = goodsInfo.goodNo;
        param.goodsName = goodsInfo.goodName;
        param.goodsIndex = goodsInfo.goodIndex;
        param.realOperationNum = 1;
        param.serviceItemCode = serviceItem.serviceNo;
        param.serviceItemName = serviceItem.serviceName;
        param.serviceItemOperationResult = 1;
        param.operatorNo = CommonBase.getOperatorId();
        param.cid = UserInfoUtil.getAndroidUserKey();
        param.id = serviceItem.id;

        if (urls != null && !urls.isEmpty()) {
            param.urlList = urls;
        }
        if (imServiceAffirmItemParam != null) {
            param.imServiceAffirmItemParam = imServiceAffirmItemParam;
        }
        // For types 2 and 4 the first category is read directly, which the base confirm handler
        // checks beforehand. The second level is added only when it was chosen.
        if (serviceType == 2 || serviceType == 4) {
            param.categoryFirstNo = firstCategory.id;
            param.categoryFirstName = firstCategory.categoryName;
            if (secondCategory != null) {
                param.categorySecondNo = secondCategory.id;
                param.categorySecondName = secondCategory.categoryName;
            }
        }

        LargedeLiveryServiceRequestControl.updateServiceFeedBackInfo(this, param, this);
    }
}
