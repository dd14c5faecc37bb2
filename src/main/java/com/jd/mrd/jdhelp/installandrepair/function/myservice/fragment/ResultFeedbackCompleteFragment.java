/*
 * Reports a finished install or repair order: it collects barcodes with their photos, extra
 * photos, optional charge items with a running total, a service code and a remark, then submits
 * them with the device location. Pressing a pay or commit button starts a chain.
 * uploadPendingImages uploads the extra photos, then the per-slot barcode photos, then asks for a
 * location; the location callback builds an InstallFeedbackDto in submitMultiCodeFeedback or
 * submitAirFeedback. With myfFlag 1 the DTO goes through a session-key and pay-URL exchange that
 * ends in a web pay page or a QR code screen; otherwise it is committed directly. Entered data is
 * cached per order id on pause and restored on the next open. The four barcode slots use the same
 * indices everywhere: 0 internal, 1 external, 2 machine, 3 install card.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.location.TencentLocationHelper;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ImageItem;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.UploadImageBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity.PostGetReqWebViewActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.BitmapTemp;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.ImageUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.InputDecimalTextWatcher;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.AddSubNumView;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.ChoosePicPopup;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.ChoosePicPopup2;
import com.jd.mrd.jdhelp.popfurnitureinstall.view.FeedbackGridView;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.BasePayOrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.ChargeInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GateWayKeyAndUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GetSessionKeyUrlRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GetSessionKeyUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.OrderCacheBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.SatisfyPayUrlBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.SatisfyPayUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.WhiteUrlBean;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity.ChanghongCaptureActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity.ImageInfoActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity.ShowPayQRCodeActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.InstallFeedbackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessLiveFeedBackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.LiveFeedBackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.util.DeviceUtil;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.jdhelp.speedjdinstalled.util.Utils;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the listener for the photo-source popup and for network callbacks. Every server result
 * arrives in onSuccessCallBack and is told apart by the suffix of its request tag.
 */
public class ResultFeedbackCompleteFragment extends BaseFragment implements ChoosePicPopup.OnItemClickListener, IHttpUploadAndDownloadCallBack {
    private TextView processResultView;

    private LinearLayout chargeDetailLayout;

    private EditText totalCostEdit;

    private EditText actualCostEdit;

    private Button firstPayButton;

    private Button secondPayButton;

    private Button commitButton;

    private LinearLayout myfLayout;

    private TextView firstScanView;

    private EditText firstScanEdit;

    private TextView secondScanView;

    private EditText secondScanEdit;

    private TextView otherScanView;

    private EditText otherScanEdit;

    private EditText remarkEdit;

    private LinearLayout airConditioningLayout;

    private LinearLayout otherLayout;

    private EditText serviceCodeEdit;

    private TextView sendCodeView;

    private FeedbackGridView photoGridView;

    private LinearLayout topLayout;

    private TextView hintView;

    private TextView closeView;

    /** 内机 **/
    private LinearLayout internalLayout;
    /**
     * Internal unit slot, index 0. Tapping the image scans a barcode or previews the saved photo.
     * The del icon clears both the photo and the code; the code del view clears only the code.
     */
    private ImageView internalImage;
    private ImageView internalDelImage;
    private EditText internalCodeEdit;
    private TextView internalCodeDelView;
    /** 外机 **/
    private LinearLayout externalLayout;
    /**
     * External unit slot, index 1, with the same image, del icon and code controls as the internal
     * slot.
     */
    private ImageView externalImage;
    private ImageView externalDelImage;
    private EditText externalCodeEdit;
    private TextView externalCodeDelView;
    
    /** 机器条码 **/ 
    private LinearLayout machineLayout;
    /**
     * Machine barcode slot, index 2. Its code is submitted as the serial number.
     */
    private ImageView machineImage;
    private ImageView machineDelImage;
    private EditText machineCodeEdit;
    private TextView machineCodeDelView;
    
    /** 安装条码**/ 
    private LinearLayout installCardLayout;
    /**
     * Install card slot, index 3. Its code is submitted as the install card code.
     */
    private ImageView installCardImage;
    private ImageView installCardDelImage;
    private EditText installCardEdit;
    private TextView installCardDelView;

    /**
     * Order being reported, taken from the arguments or from saved state. Its im order id keys the
     * local cache and every request, so it must be non-null before restoreCache runs.
     */
    private OrderInfo orderInfo;

    /**
     * Set to 1 by the gcsdf button and 0 by the kfsmfk button; the commit button leaves it
     * unchanged. handlePayUrl opens a web pay page for 1 and the QR code screen for 0.
     */
    private int payType;

    private Timer countdownTimer;

    private TimerTask countdownTask;

    /**
     * Starts from the persisted remaining seconds, so a countdown still running when the screen
     * was left resumes in initData. Each tick writes the new value back.
     */
    private int countdownSeconds = SpeedJDInstalledConstants.getServerCodeTime();

    private TencentLocationHelper locationHelper;

    /**
     * Kept apart from locationHelper. This helper only checks, on entry, whether the device is
     * near the customer address; locationHelper drives the final submission.
     */
    private TencentLocationHelper liveLocationHelper;

    /**
     * File path the camera was told to write to. It is read when result 5001 arrives and reset to
     * empty once that file has been added.
     */
    private String cursorPath;

    private ImageGridAdapter imageAdapter;

    /**
     * Charge rows. The row controls built by addChargeRow write their numbers straight into these
     * objects, and recalculateTotal sums them.
     */
    private ArrayList<ChargeInfo> chargeInfoList;

    private String totalCost = "";

    /**
     * Raw server answer from the live-location check: "true" hides the banner, "false" shows the
     * distance hint, anything else hides it.
     */
    private String withinRange = "";

    /**
     * 1 shows myfLayout instead of the commit button and sends the submission through
     * submitWithSessionKey. Any other value commits directly.
     */
    private int myfFlag;

    /**
     * True only when setChargeInfo got a non-empty list. While it is true, every submit path
     * refuses an empty actual cost.
     */
    private boolean hasChargeList = false;

    /**
     * True when any of the four slot photo bits is set in the photo flag string. It selects the
     * per-slot barcode layout and submitMultiCodeFeedback over the generic layouts and
     * submitAirFeedback.
     */
    private boolean isChanghong;

    private View costDetailDivider;

    private InstallFeedbackDto feedbackDto;

    /**
     * Trimmed text of the actual cost field, or "0" when that field is blank. It is set by the
     * submit methods and parsed by handlePayUrl, so a submit method has to run first.
     */
    private String actualCost;

    private ChoosePicPopup choosePopup;
    private String imageFileName;
    /**
     * Directory for camera photos. openCamera creates only the last directory level if it is
     * missing.
     */
    String photoDir = Environment.getExternalStorageDirectory().getPath() + "/JDAdvise";
    /**
     * Extra photos, kept in grid order. Their URLs are local paths from the camera or the cache,
     * or server URLs from a single upload_image callback. DelHandler removes entries by grid
     * position.
     */
    private List<WorkOrderFileDto> uploadedFiles = new ArrayList<>();
    /**
     * Server URLs of the extra photos returned by the batch upload. Clearing this list before a
     * submit makes uploadPendingImages upload them again.
     */
    private List<WorkOrderFileDto> otherPicFiles = new ArrayList<>();
    DelHandler delHandler = new DelHandler();
    /**
     * 1 when the order's product category is "1", which shows the two-scan air-conditioning
     * layout; 0 otherwise. It is ignored while isChanghong is set.
     */
    private int productType;

    /**
     * The view bits (isX) show a slot and make its code and uploaded photo mandatory. The picture
     * bits (isXPic) only feed isChanghong and saved state.
     */
    boolean isInternal;
    /**
     * Comes from the otherCode bit of the photo flag string. When set, both submit methods stop if
     * there are no extra photos.
     */
    boolean requireOtherPic = false;
    boolean isInternalPic;

    boolean isExternal;

    boolean isExternalPic;
    
    boolean isInstallCard;

    boolean isInstallCardPic;
    
    boolean isMachine;

    boolean isMachinePic;

    private LinearLayout costDetailLayout;

    /**
     * Bit masks for the binary flag strings, also used as scan request codes. 0x100 = 256, 0x80 =
     * 128, 0x40 = 64 and 0x20 = 32 are exactly the per-slot cases in onActivityResult; otherCode
     * (0x10) is used only as a flag bit.
     */
    public final int internalCode=0x100;
    public final int externalCode=0x80;
    public final int machineCode=0x40;
    public final int installCardCode=0x20;
    public final int otherCode=0x10;

    /**
     * Maps slot index to the photo of that slot's barcode. It holds a local path after a scan; a
     * successful upload_imageother result replaces it with a server URL. Only non-empty entries
     * are uploaded and cached.
     */
    private SparseArray<String> picPaths = new SparseArray<>();
    /**
     * Maps slot index to the server URL from the batch upload. submitMultiCodeFeedback requires an
     * entry for every visible slot, and buildPicParams turns these entries into named photo
     * parameters.
     */
    private SparseArray<String> uploadedPicUrls = new SparseArray<>();

    /**
     * Filled in initData in slot order 0 to 3, so a failed single-slot upload can reset its slot
     * by index with performClick.
     */
    private List<View> delViews=new ArrayList<>();

    // 按消息类型将条码回填到对应输入框
    private Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String code = (String) msg.obj;
            if (msg.what == internalCode) {
                internalCodeEdit.setText(code);
            }
            if (msg.what == externalCode) {
                externalCodeEdit.setText(code);
            }
            if (msg.what == machineCode) {
                machineCodeEdit.setText(code);
            }
            if (msg.what == installCardCode) {
                installCardEdit.setText(code);
            }
        }
    };

    private View rootView;

    /**
     * Swaps the submit controls: 1 hides the single commit button and shows myfLayout, any other
     * value does the reverse. It touches views, so it can only run after initView; initData calls
     * it with the restored flag.
     */
    public void setMyfFlag(int flag) {
        this.myfFlag = flag;
        if (this.myfFlag==1){
            commitButton.setVisibility(View.GONE);
            myfLayout.setVisibility(View.VISIBLE);
        }else {
            myfLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both arguments are binary strings. For example, flag1 "110000000" is 384 = 0x100 | 0x80,
     * which shows the internal and external slots. flag2 "100010000" is 272 = 0x100 | 0x10, which
     * marks the internal photo and, in the second block, requireOtherPic. "-1" or an empty value
     * in either string turns isChanghong off.
     */
    public void applyFlagStrings(String flag1, String flag2) {
        if (!"-1".equals(flag1) && !"-1".equals(flag2) && !TextUtils.isEmpty(flag1) && !TextUtils.isEmpty(flag2)) {
				try {
                    // Radix 2 parsing throws on any character other than 0 or 1. The catch then
                    // leaves every slot flag and the layout as they were.
                    int viewFlag = Integer.valueOf(flag1, 2);
                    int picFlag = Integer.valueOf(flag2, 2);
                    
                    isInternal = hasFlag(viewFlag, internalCode);
                    isInternalPic = hasFlag(picFlag, internalCode);
                    isExternal = hasFlag(viewFlag,externalCode);
                    isExternalPic = hasFlag(picFlag, externalCode);
                    isInstallCard = hasFlag(viewFlag,installCardCode);
                    isInstallCardPic = hasFlag(picFlag,installCardCode);
                    isMachine = hasFlag(viewFlag,machineCode);
                    isMachinePic = hasFlag(picFlag, machineCode);
                    // isChanghong depends only on the photo bits. A view bit without its photo bit
                    // shows that slot only if some other photo bit is set.
                    isChanghong = isInternalPic || isExternalPic||isInstallCardPic ||isMachinePic;
                    updateLayoutVisibility();
                } catch (Exception e) {
                	e.printStackTrace();
				}
		} else {
            isChanghong = false;
        }
        // Runs on its own, so the extra-photo requirement is read from flag2 even when flag1 is
        // "-1" or empty.
        if (!"-1".equals(flag2)&&!TextUtils.isEmpty(flag2)){
            try {
                requireOtherPic=hasFlag(Integer.valueOf(flag2, 2), otherCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only inflates the layout and keeps its root; the views are looked up later in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_complete_layout, container, false);
        return rootView;
    }

    /**
     * The order matters: initData and setListener both use the views found by initView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Looks up every view from rootView, except the hint banner views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    	costDetailLayout=(LinearLayout) rootView.findViewById(R.id.installandrepair_ll_cost_detail);
    	costDetailDivider= rootView.findViewById(R.id.installandrepair_vv_cost_detail);
        firstPayButton = (Button) rootView.findViewById(R.id.gcsdf_btn);
        secondPayButton = (Button) rootView.findViewById(R.id.kfsmfk_btn);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        myfLayout=(LinearLayout) rootView.findViewById(R.id.ll_myf);

        chargeDetailLayout=(LinearLayout) rootView.findViewById(R.id.charge_detail_layout);
        totalCostEdit = (EditText) rootView.findViewById(R.id.charge_total_edit);
        actualCostEdit = (EditText) rootView.findViewById(R.id.charge_actual_edit);

        processResultView = (TextView) rootView.findViewById(R.id.process_result_tv);

        firstScanView = (TextView) rootView.findViewById(R.id.first_scan_tv);
        firstScanEdit = (EditText) rootView.findViewById(R.id.first_scan_edit);
        secondScanView = (TextView) rootView.findViewById(R.id.second_scan_tv);
        otherScanView = (TextView) rootView.findViewById(R.id.other_scan_tv);
        secondScanEdit = (EditText) rootView.findViewById(R.id.second_scan_edit);
        otherScanEdit = (EditText) rootView.findViewById(R.id.other_scan_edit);

        remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);

        airConditioningLayout = (LinearLayout) rootView.findViewById(R.id.air_conditioning_layout);
        otherLayout = (LinearLayout) rootView.findViewById(R.id.other_layout);
        serviceCodeEdit = (EditText) rootView.findViewById(R.id.code_et);
        sendCodeView = (TextView) rootView.findViewById(R.id.send_code_tv);
        photoGridView = (FeedbackGridView) rootView.findViewById(R.id.photo_gv);

        // The hint banner belongs to the host activity's layout, so these three views are found
        // through mActivity, and that activity must contain them.
        topLayout = (LinearLayout) mActivity.findViewById(R.id.top_layout);
        hintView = (TextView) mActivity.findViewById(R.id.hint_tv);
        closeView = (TextView) mActivity.findViewById(R.id.close_tv);

        internalLayout = (LinearLayout) rootView.findViewById(R.id.internal_layout);
        externalLayout = (LinearLayout) rootView.findViewById(R.id.external_layout);
        machineLayout = (LinearLayout) rootView.findViewById(R.id.machine_layout);
        installCardLayout = (LinearLayout) rootView.findViewById(R.id.install_card_layout);

        internalImage = (ImageView) rootView.findViewById(R.id.internal_image);
        internalDelImage = (ImageView) rootView.findViewById(R.id.internal_del);
        internalCodeEdit = (EditText) rootView.findViewById(R.id.internal_code_et);
        internalCodeDelView = (TextView) rootView.findViewById(R.id.internal_code_del_et);

        externalImage = (ImageView) rootView.findViewById(R.id.external_image);
        externalDelImage = (ImageView) rootView.findViewById(R.id.external_del);
        externalCodeEdit = (EditText) rootView.findViewById(R.id.external_code_et);
        externalCodeDelView = (TextView) rootView.findViewById(R.id.external_code_del_et);
        
        machineImage = (ImageView) rootView.findViewById(R.id.machine_image);
        machineDelImage = (ImageView) rootView.findViewById(R.id.machine_del);
        machineCodeEdit = (EditText) rootView.findViewById(R.id.machine_code_et);
        machineCodeDelView = (TextView) rootView.findViewById(R.id.machine_code_del_et);
        
        installCardImage = (ImageView) rootView.findViewById(R.id.install_card_image);
        installCardDelImage = (ImageView) rootView.findViewById(R.id.install_card_del);
        installCardEdit = (EditText) rootView.findViewById(R.id.install_card_et);
        installCardDelView = (TextView) rootView.findViewById(R.id.install_card_del_et);
    }

    /**
     * Uses saved state when present; otherwise it reads the order from the arguments. It then
     * fills the screen from the per-order cache and starts the countdown, the charge rows, the
     * photo grid and both location helpers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("order");
            isInternal=savedInstanceState.getBoolean("isInternal");
            isInternalPic=savedInstanceState.getBoolean("isInternalPic");
            isExternal=savedInstanceState.getBoolean("isExternal");
            isExternalPic=savedInstanceState.getBoolean("isExternalPic");
            isInstallCard=savedInstanceState.getBoolean("isInstallCard");
            isInstallCardPic=savedInstanceState.getBoolean("isInstallCardPic");
            isMachine=savedInstanceState.getBoolean("isMachine");
            isMachinePic=savedInstanceState.getBoolean("isMachinePic");
            isChanghong=savedInstanceState.getBoolean("isChanghong");
            myfFlag=savedInstanceState.getInt("myfFlag");
            chargeInfoList=savedInstanceState.getParcelableArrayList("chargeInfoList");
        } else {
            // The arguments must hold the order under "order", because restoreCache and the
            // product type check read from it right away.
            orderInfo = getArguments().getParcelable("order");
        }

        // Runs after orderInfo and the views are set. It must come before the adapter is built,
        // because it repopulates the shared BitmapTemp list that the grid shows.
        restoreCache();

        if ("1".equals(orderInfo.getProductcategory())) {
            productType = 1;
        } else {
            productType = 0;
        }
        updateLayoutVisibility();

        // A positive value left over from a previous visit restarts the ticking from that number
        // rather than from 60.
        if (countdownSeconds > 0) {
            startCountdown();
        }

        setMyfFlag(myfFlag);
        // On a first open chargeInfoList is null and totalCost is "", so the charge section is
        // hidden until the host calls setChargeInfo.
        setChargeInfo(chargeInfoList, totalCost);
        imageAdapter = new ImageGridAdapter(mActivity, delHandler);
        photoGridView.setAdapter(imageAdapter);
        initLocationHelper();
        // Waits one second before the GPS check. With GPS on, it starts the distance check; with
        // GPS off, it shows the banner and a dialog that opens the location settings.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLiveLocationHelper();
                if (Utils.isGpsEnabled(mActivity)) {
                    startLiveLocation();
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    hintView.setText("尚未开启GPS，请在手机设置中进行授权操作");
                    alert("提示", "尚未开启GPS，请在手机设置中进行授权操作", "去设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.openLocationSettings(ResultFeedbackCompleteFragment.this);
                                }
                            },
                            "取消",null);
                }
            }
        }, 1000);
        // Kept in slot order, so that delViews.get(index) matches picPaths index 0 to 3.
        delViews.add(internalDelImage);
        delViews.add(externalDelImage);
        delViews.add(machineDelImage);
        delViews.add(installCardDelImage);
    }

    /**
     * Restores what saveOrderCache stored for this order id; nothing changes when no entry exists.
     * Grid photos, extra-file list, slot photos, slot codes, remark and service code are each
     * restored only when present.
     */
    private void restoreCache() {
        HashMap<String, OrderCacheBean> cacheOrders = SpeedJDInstalledConstants.getCacheOrders();
        OrderCacheBean orderCacheBean = cacheOrders.get(orderInfo.getImOrderId());
        if (orderCacheBean == null) {
            return;
        }

        ArrayList<String> tempSelectBitmap = orderCacheBean.getTempSelectBitmap();
        if (tempSelectBitmap != null && !tempSelectBitmap.isEmpty()) {
            // BitmapTemp.imageItems is a shared static list, so it is cleared before the cached
            // paths are added, to avoid duplicates.
            BitmapTemp.imageItems.clear();
            for(String path: tempSelectBitmap) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(path);
                BitmapTemp.imageItems.add(imageItem);
            }
        }

        // Prefers the cached file list. Without one, it rebuilds the list from the grid paths with
        // sequential names feedbackImage0, feedbackImage1 and so on.
        List<WorkOrderFileDto> pathUpload = orderCacheBean.getPathUpload();
        if (pathUpload != null && !pathUpload.isEmpty()) {
            uploadedFiles.clear();
            uploadedFiles.addAll(pathUpload);
        } else if (tempSelectBitmap != null && !tempSelectBitmap.isEmpty()) {
            uploadedFiles.clear();
            for (String path : tempSelectBitmap) {
                WorkOrderFileDto dto = new WorkOrderFileDto();
                dto.setFileUrl(path);
                dto.setFileType(1);
                dto.setFileName("feedbackImage" + uploadedFiles.size());
                uploadedFiles.add(dto);
            }
        }

        // For each slot with a saved path, loads the image into the slot view without SD-card
        // caching and shows its del icon so the photo can be removed.
        if (orderCacheBean.getUpdataStrs()!=null) {
			picPaths=orderCacheBean.getUpdataStrs();

            if (!TextUtils.isEmpty(picPaths.get(0, ""))){
                new ConfigurationLoader(MrdApplication.getInstance(), internalImage)
                        .setUrl(picPaths.get(0, ""))
                        .setPlaceholderId(R.drawable.popfurnitureinstall_def_pic)
                        .setCacheSDCard(false).build();
                internalDelImage.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(picPaths.get(1, ""))){
                new ConfigurationLoader(MrdApplication.getInstance(), externalImage)
                        .setUrl(picPaths.get(1, ""))
                        .setPlaceholderId(R.drawable.popfurnitureinstall_def_pic)
                        .setCacheSDCard(false).build();
                externalDelImage.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(picPaths.get(2, ""))){
            	new ConfigurationLoader(MrdApplication.getInstance(), machineImage)
                .setUrl(picPaths.get(2, ""))
                .setPlaceholderId(R.drawable.popfurnitureinstall_def_pic)
                .setCacheSDCard(false).build();
            	machineDelImage.setVisibility(View.VISIBLE);
            }
            
            if (!TextUtils.isEmpty(picPaths.get(3, ""))){
            	new ConfigurationLoader(MrdApplication.getInstance(), installCardImage)
                .setUrl(picPaths.get(3, ""))
                .setPlaceholderId(R.drawable.popfurnitureinstall_def_pic)
                .setCacheSDCard(false).build();
            	installCardDelImage.setVisibility(View.VISIBLE);
            }
        }

        
        // The codes array is read by position in the order saveOrderCache writes it: internal,
        // external, machine, install card. Empty entries become "".
        if (orderCacheBean.getCodesStrs()!=null) {
        	internalCodeEdit.setText(TextUtils.isEmpty(orderCacheBean.getCodesStrs()[0])?"":orderCacheBean.getCodesStrs()[0]);
        	externalCodeEdit.setText(TextUtils.isEmpty(orderCacheBean.getCodesStrs()[1])?"":orderCacheBean.getCodesStrs()[1]);
        	machineCodeEdit.setText(TextUtils.isEmpty(orderCacheBean.getCodesStrs()[2])?"":orderCacheBean.getCodesStrs()[2]);
        	installCardEdit.setText(TextUtils.isEmpty(orderCacheBean.getCodesStrs()[3])?"":orderCacheBean.getCodesStrs()[3]);
		}
        if (!TextUtils.isEmpty(orderCacheBean.getRemark())) {
        	remarkEdit.setText(orderCacheBean.getRemark());
		}
        if (!TextUtils.isEmpty(orderCacheBean.getServiceCode())) {
        	serviceCodeEdit.setText(orderCacheBean.getServiceCode());
		}
    }

    /**
     * isChanghong takes priority: it hides both generic layouts and shows each slot layout only if
     * its view bit is set. Otherwise productType picks the air-conditioning or the other layout.
     * The slot layouts are left as they are in that case.
     */
    private void updateLayoutVisibility() {
        if (isChanghong) {
            airConditioningLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
            if (isInternal){
                internalLayout.setVisibility(View.VISIBLE);
            }else {
            	internalLayout.setVisibility(View.GONE);
            }
            if (isExternal){
                externalLayout.setVisibility(View.VISIBLE);
            }else {
            	externalLayout.setVisibility(View.GONE);
            }
            if (isMachine){
            	machineLayout.setVisibility(View.VISIBLE);
            }else {
            	machineLayout.setVisibility(View.GONE);
            }
            if (isInstallCard){
                installCardLayout.setVisibility(View.VISIBLE);
            }else {
                installCardLayout.setVisibility(View.GONE);
            }
        } else if (productType == 1) {
            airConditioningLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
        } else {
            airConditioningLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All listeners go to onClick except the grid and the actual cost watcher.
     */
    @Override
    public void setListener() {
        closeView.setOnClickListener(this);
        firstScanView.setOnClickListener(this);
        secondScanView.setOnClickListener(this);
        otherScanView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        firstPayButton.setOnClickListener(this);
        secondPayButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        internalImage.setOnClickListener(this);
        internalDelImage.setOnClickListener(this);
        internalCodeDelView.setOnClickListener(this);
        
        externalImage.setOnClickListener(this);
        externalDelImage.setOnClickListener(this);
        externalCodeDelView.setOnClickListener(this);
        
        machineImage.setOnClickListener(this);
        machineDelImage.setOnClickListener(this);
        machineCodeDelView.setOnClickListener(this);
        
        installCardImage.setOnClickListener(this);
        installCardDelImage.setOnClickListener(this);
        installCardDelView.setOnClickListener(this);
        
        // The grid has one trailing add cell at position imageItems.size(), which opens the
        // camera. Smaller positions preview the uploadedFiles entry at the same index, so the two
        // lists are expected to stay aligned.
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == BitmapTemp.imageItems.size()) {
                        openCamera();
                } else if (position < BitmapTemp.imageItems.size()) {
                    ImageInfoActivity.launch(mActivity, uploadedFiles.get(position).getFileUrl());
                }
            }
        });

        // Restricts the actual cost field to decimals through InputDecimalTextWatcher.
        // onInputChanged is empty, so a manual edit does not change the total.
        actualCostEdit.addTextChangedListener(new InputDecimalTextWatcher(actualCostEdit, 6, 2) {
            @Override
            public void onInputChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches by view. The scan labels use request codes 101 to 103, the slot images use the
     * slot's bit code, and the pay and commit buttons start the upload-then-submit chain.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.first_scan_tv) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 101);
            return;
        } else if (view.getId() == R.id.second_scan_tv) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 102);
            return;
        } else if (view.getId() == R.id.other_scan_tv) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 103);
            return;
        } else if (view.getId() == R.id.gcsdf_btn || view.getId() == R.id.kfsmfk_btn || view.getId() == R.id.commit_btn) {
        	// Checked here before any upload starts, and checked again in the submit methods once
        	// the location has arrived.
        	if (hasChargeList && TextUtils.isEmpty(actualCostEdit.getText().toString().trim())) {
				toast("实际费用不能为空！", Toast.LENGTH_LONG);
				return;
			}
            if (view.getId() == R.id.gcsdf_btn) {
                payType = 1;
            } else if (view.getId() == R.id.kfsmfk_btn) {
                payType = 0;
            }
            StatService.trackCustomKVEvent(mActivity, "install_appintment_feedback_complete_service", null);
            // An empty service code is allowed only after the user confirms the dialog; "取消" does
            // nothing.
            if (TextUtils.isEmpty(serviceCodeEdit.getText().toString().trim())) {
                alert("提示", "核销码未录入，请确认是否提交", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing both upload results before each submit makes
                                // uploadPendingImages upload the extra photos and slot photos
                                // again instead of reusing an earlier run.
                                otherPicFiles.clear();
                                uploadedPicUrls.clear();
                                uploadPendingImages();
                            }
                        },
                        "取消",null);
            } else {
                otherPicFiles.clear();
                uploadedPicUrls.clear();
                uploadPendingImages();
            }
        } else if (view == sendCodeView) {
            // Resets the countdown to 60 seconds and disables the button before asking the server
            // to resend the code. The first tick shows 59 at once.
            countdownSeconds = 60;
            sendCodeView.setEnabled(false);
            startCountdown();
            SpeedJDInstalledSendRequestControl.recreateServerCode(orderInfo.getImOrderId(), mActivity, this);
        } else if (view == closeView) {
            topLayout.setVisibility(View.GONE);
        } else if (view == internalImage) {
            DeviceUtil.hideSoftInput(mActivity, view);
            // An empty slot starts the barcode capture screen with the slot's bit code, so the
            // result lands in the matching onActivityResult case. A filled slot only previews its
            // photo.
            if (TextUtils.isEmpty(picPaths.get(0, ""))){
                Intent intent = new Intent(mActivity, ChanghongCaptureActivity.class);
                startActivityForResult(intent, internalCode);
            }else {
                ImageInfoActivity.launch(mActivity, picPaths.get(0, ""));
            }

        } else if (view == internalDelImage) {
            // Resets the slot fully: default image, picPaths entry removed, del icon hidden and
            // code cleared. A failed slot upload triggers this same branch through performClick.
            internalImage.setImageResource(R.drawable.speedjdinstalled_upload_image_defaute);
            picPaths.remove(0);
            internalDelImage.setVisibility(View.GONE);
            internalCodeEdit.setText("");
        } else if (view==internalCodeDelView){
            // Clears only the typed or scanned code. Focus moves to the del view, so the edit text
            // no longer has it.
            internalCodeEdit.setText("");
            internalCodeDelView.requestFocus();
        } else if (view == externalImage) {
            DeviceUtil.hideSoftInput(mActivity, view);
            if (TextUtils.isEmpty(picPaths.get(1, ""))){
                Intent intent = new Intent(mActivity, ChanghongCaptureActivity.class);
                startActivityForResult(intent, externalCode);
            }else {
                ImageInfoActivity.launch(mActivity, picPaths.get(1, ""));
            }

        } else if (view == externalDelImage) {
            externalImage.setImageResource(R.drawable.speedjdinstalled_upload_image_defaute);
            picPaths.remove(1);
            externalDelImage.setVisibility(View.GONE);
            externalCodeEdit.setText("");
        } else if (view==externalCodeDelView){
            externalCodeEdit.setText("");
            externalCodeDelView.requestFocus();
        }
        
        
        else if (view == machineImage) {
            DeviceUtil.hideSoftInput(mActivity, view);
            if (TextUtils.isEmpty(picPaths.get(2, ""))){
                Intent intent = new Intent(mActivity, ChanghongCaptureActivity.class);
                startActivityForResult(intent, machineCode);
            }else {
                ImageInfoActivity.launch(mActivity, picPaths.get(2, ""));
            }

        } else if (view == machineDelImage) {
        	machineImage.setImageResource(R.drawable.speedjdinstalled_upload_image_defaute);
            picPaths.remove(2);
            machineDelImage.setVisibility(View.GONE);
            machineCodeEdit.setText("");
        } else if (view==machineCodeDelView){
        	machineCodeEdit.setText("");
        	machineCodeDelView.requestFocus();
        }
        
        else if (view == installCardImage) {
            DeviceUtil.hideSoftInput(mActivity, view);
            if (TextUtils.isEmpty(picPaths.get(3, ""))){
                Intent intent = new Intent(mActivity, ChanghongCaptureActivity.class);
                startActivityForResult(intent, installCardCode);
            }else {
                ImageInfoActivity.launch(mActivity, picPaths.get(3, ""));
            }

        } else if (view == installCardDelImage) {
        	installCardImage.setImageResource(R.drawable.speedjdinstalled_upload_image_defaute);
            picPaths.remove(3);
            installCardDelImage.setVisibility(View.GONE);
            installCardEdit.setText("");
        } else if (view==installCardDelView){
        	installCardEdit.setText("");
        	installCardDelView.requestFocus();
        } 
    }

    /**
     * A small state machine that onSuccessCallBack re-enters after each batch upload. First, if
     * there are extra photos and no server URLs yet, they are uploaded. Next, if there are slot
     * photos and no slot URLs yet, those are uploaded. Once both are done, it asks for a location,
     * whose callback submits.
     */
    private void uploadPendingImages() {
        ArrayList<String> pics=collectPicPaths();
        if (!uploadedFiles.isEmpty()&&otherPicFiles.isEmpty()){
            // The URLs are passed as a set, so duplicate paths are sent once and the order is not
            // kept.
            SpeedJDInstalledSendRequestControl.uploadBatchFiles(uploadedFileUrls(),mActivity,this,"mPathUpload");
        }else if (!pics.isEmpty()&&uploadedPicUrls.size()==0){
            SpeedJDInstalledSendRequestControl.uploadOrderFiles(pics,mActivity,this,"updataStrs");
        }else {
            requestLocation();
        }
    }

    /**
     * Builds the feedback for the generic layouts. Air-conditioning orders send the two scanned
     * codes as the inside and outside codes; other orders send the scanned serial number. It
     * returns early with a toast on any failed check, and nothing is sent in that case.
     */
    private void submitAirFeedback(String lat, String lng) {
        feedbackDto = new InstallFeedbackDto();
        feedbackDto.setOrderno(orderInfo.getImOrderId());
        feedbackDto.setFeedbackId("10");
        feedbackDto.setFeedbackContent(processResultView.getText().toString());
        if (productType == 1) {
            String firstIndex = firstScanEdit.getText().toString();
            feedbackDto.setInsideCode(firstIndex);
            String secondIndex = secondScanEdit.getText().toString();
            feedbackDto.setOutsideCode(secondIndex);
            // Two equal non-empty codes are rejected; an empty code on either side is let through.
            if (!TextUtils.isEmpty(firstIndex) && !TextUtils.isEmpty(secondIndex) && firstIndex.equals(secondIndex)) {
                toast("空调不允许内外机条码一致", Toast.LENGTH_LONG);
                return;
            }
        } else {
            String serialNum = otherScanEdit.getText().toString();
            feedbackDto.setSerialNum(serialNum);
        }
        String remark = remarkEdit.getText().toString().trim();
        feedbackDto.setRemark(remark);
        feedbackDto.setPayType(payType);
        feedbackDto.setSourceSystem(0);
        feedbackDto.setInstallCharge(new Gson().toJson(chargeInfoList));
        feedbackDto.setTotalCost(totalCostEdit.getText().toString());

		if (hasChargeList && TextUtils.isEmpty(actualCostEdit.getText().toString().trim())) {
			toast("实际费用不能为空！", Toast.LENGTH_LONG);
			return;
		}
		actualCost = actualCostEdit.getText().toString().trim();
		// A blank actual cost is sent as "0". handlePayUrl treats that as a zero-amount order.
		actualCost = TextUtils.isEmpty(actualCost) || "".equals(actualCost) ? "0" : actualCost;

        feedbackDto.setActualCost(actualCost);
        String serviceCode = serviceCodeEdit.getText().toString().trim();
        feedbackDto.setServerCode(serviceCode);
        Map<String, String> mapPicUrlsTemp = buildPicParams();

        feedbackDto.setInstallPhotos(mapPicUrlsTemp);

        feedbackDto.setLatitude(lat);
        feedbackDto.setLongitude(lng);
        feedbackDto.setImBaseSatisfyPayRuleResultDtos(chargeInfoList);

        // This check comes after the DTO is built but before anything is sent, so a missing extra
        // photo blocks the submit at this last step.
        if (requireOtherPic && uploadedFiles.isEmpty()) {
            mActivity.toast("请先上传其他图片", Toast.LENGTH_LONG);
            return;
        }

        // myfFlag 1 goes through the session-key chain, which ends in getSatisfyPayUrl with
        // feedbackDto; other values commit straight away and finish in the commitFeedback4Install
        // callback.
        if (myfFlag == 1) {
				submitWithSessionKey();
			} else {
				SpeedJDInstalledSendRequestControl.commitInstallFeedback(feedbackDto, mActivity, this);
			}

    }

    /**
     * Builds the feedback for the per-slot layout. Each slot whose view bit is set must have a
     * code and an uploaded photo, checked in slot order 0 to 3. The first failure shows a toast
     * and stops.
     */
    private void submitMultiCodeFeedback(String latitude, String longitude) {
        feedbackDto = new InstallFeedbackDto();
        feedbackDto.setOrderno(orderInfo.getImOrderId());
        feedbackDto.setFeedbackId("10");
        feedbackDto.setFeedbackContent(processResultView.getText().toString());
        if (isInternal) {
        	String chineseCode = internalCodeEdit.getText().toString();
        	 if (TextUtils.isEmpty(chineseCode)) {
				toast("请输入内机条码", Toast.LENGTH_LONG);
				return;
			}
        	feedbackDto.setInsideCode(chineseCode);
        	if (TextUtils.isEmpty(uploadedPicUrls.get(0, ""))) {
				toast("请上传内机条码图片", Toast.LENGTH_LONG);
				return;
			}
		}
        if (isExternal) {
        	String chineseCode = externalCodeEdit.getText().toString();
        	if (TextUtils.isEmpty(chineseCode)) {
				toast("请输入外机条码", Toast.LENGTH_LONG);
				return;
			}
        	feedbackDto.setOutsideCode(chineseCode);
        	if (TextUtils.isEmpty(uploadedPicUrls.get(1, ""))) {
				toast("请上传外机条码图片", Toast.LENGTH_LONG);
				return;
			}
		}
        // Runs only when both air-conditioning slots are shown. The same non-empty code for both
        // units is rejected.
        if (isInternal&&isExternal) {
        	String chineseCode1 = internalCodeEdit.getText().toString();
        	String chineseCode2 = externalCodeEdit.getText().toString();
        	if (!TextUtils.isEmpty(chineseCode1)&&!TextUtils.isEmpty(chineseCode2)&& chineseCode1.equals(chineseCode2)) {
				toast("空调不允许内外机条码一致", Toast.LENGTH_LONG);
				return;
			}
		}
        if (isMachine) {
        	String machineCode = machineCodeEdit.getText().toString();
        	if (TextUtils.isEmpty(machineCode)) {
				toast("请输入机器条码信息", Toast.LENGTH_LONG);
				return;
			}
        	feedbackDto.setSerialNum(machineCode);
        	if (TextUtils.isEmpty(uploadedPicUrls.get(2, ""))) {
				toast("请上传机器条码图片", Toast.LENGTH_LONG);
				return;
			}
		}
        if (isInstallCard) {
        	String installCard = installCardEdit.getText().toString();
        	if (TextUtils.isEmpty(installCard)) {
				toast("请填写安装条码信息", Toast.LENGTH_LONG);
				return;
			}
        	feedbackDto.setInstallCardCode(installCard);
        	if (TextUtils.isEmpty(uploadedPicUrls.get(3, ""))) {
				toast("请上传安装条码图片", Toast.LENGTH_LONG);
				return;
			}
		}
        
        String remark = remarkEdit.getText().toString();
        feedbackDto.setRemark(remark);
        feedbackDto.setPayType(payType);
        feedbackDto.setSourceSystem(0);
        feedbackDto.setInstallCharge(new Gson().toJson(chargeInfoList));
        feedbackDto.setTotalCost(totalCostEdit.getText().toString().trim());

		if (hasChargeList && TextUtils.isEmpty(actualCostEdit.getText().toString().trim())) {
			toast("实际费用不能为空！", Toast.LENGTH_LONG);
			return;
		}
		actualCost = actualCostEdit.getText().toString().trim();
		actualCost = TextUtils.isEmpty(actualCost) || "".equals(actualCost) ? "0" : actualCost;

        feedbackDto.setActualCost(actualCost);
        String serviceCode = serviceCodeEdit.getText().toString().trim();
        feedbackDto.setServerCode(serviceCode);
        Map<String, String> mapPicUrlsTemp = buildPicParams();
        feedbackDto.setInstallPhotos(mapPicUrlsTemp);
        feedbackDto.setLatitude(latitude);
        feedbackDto.setLongitude(longitude);
        feedbackDto.setImBaseSatisfyPayRuleResultDtos(chargeInfoList);

        if (requireOtherPic && uploadedFiles.isEmpty()) {
            mActivity.toast("请先上传其他图片", Toast.LENGTH_LONG);
            return;
        }

        if (myfFlag == 1) {
			submitWithSessionKey();
		} else {
			SpeedJDInstalledSendRequestControl.commitInstallFeedback(feedbackDto, mActivity, this);
		}
    }
    
    /**
     * Names the photos the way the server expects. Extra photos become APP_OTHER_PIC_1,
     * APP_OTHER_PIC_2 and so on, in list order. Slot URLs map 0 to 3 onto inner, outer, machine
     * and install code keys; empty URLs are skipped.
     */
    private Map<String,String> buildPicParams(){
        Map<String, String> mapPicUrlsTemp = new HashMap<>();
        //generate other pic param
        for (WorkOrderFileDto workOrderFileDto:otherPicFiles){
            // The number is the list position plus one, so the first extra photo becomes
            // APP_OTHER_PIC_1.
            int u=otherPicFiles.indexOf(workOrderFileDto);
            mapPicUrlsTemp.put("APP_OTHER_PIC_"+(u+1),workOrderFileDto.getFileUrl());
        }
        //generate require pic param
        for (int u=0; u<uploadedPicUrls.size();u++){
            int key=uploadedPicUrls.keyAt(u);
            if (!TextUtils.isEmpty(uploadedPicUrls.get(key, ""))){
                switch (key) {
				case 0:
					mapPicUrlsTemp.put("APP_INNER_CODE_PIC",uploadedPicUrls.get(key, ""));
					break;
				case 1:
					mapPicUrlsTemp.put("APP_OUTER_CODE_PIC",uploadedPicUrls.get(key, ""));
					break;
				case 2:
					mapPicUrlsTemp.put("APP_MACHINE_CODE_PIC",uploadedPicUrls.get(key, ""));
					break;
				case 3:
					mapPicUrlsTemp.put("APP_INSTALL_CODE_PIC",uploadedPicUrls.get(key, ""));
					break;

				default:
					break;
				}
            }
        }
        return mapPicUrlsTemp;
    }

    /**
     * The list must be an ArrayList or null, because of the cast. A null or empty list hides the
     * charge section and makes the actual cost optional; otherwise the rows are rebuilt from
     * scratch. Views must exist, so call it after initView.
     */
    public void setChargeInfo(List<ChargeInfo> list, String total) {
        this.chargeInfoList = (ArrayList<ChargeInfo>) list;
        totalCost=total;
        totalCostEdit.setText(total);

        if (list == null || list.size() == 0) {
            hasChargeList = false;
            costDetailDivider.setVisibility(View.GONE);
            chargeDetailLayout.setVisibility(View.GONE);
            return;
        }
        hasChargeList = true;
        chargeDetailLayout.setVisibility(View.VISIBLE);
        costDetailDivider.setVisibility(View.VISIBLE);
        int chargeInfoListSize = list.size();
        // Removes the old rows first so that a repeated call does not stack duplicate rows.
        costDetailLayout.removeAllViews();
        for (int iCount = 0; iCount < chargeInfoListSize; iCount++) {
            addChargeRow(list.get(iCount));
        }
    }

    /**
     * Builds one row with the item name, the unit price and an input control chosen by value type.
     * 101 is an on/off checkbox, 102 a stepper moving in 0.5 steps, 103 an integer stepper, and
     * any other type a free decimal field followed by "元". Every input writes its number back into
     * the ChargeInfo and recalculates the total.
     */
    private void addChargeRow(final ChargeInfo chargeInfo) {
        if (chargeInfo == null) {
            return;
        }
        int padding_left_right = DeviceUtil.dip2px(MrdApplication.getInstance(), 0);
        int padding_small = DeviceUtil.dip2px(MrdApplication.getInstance(), 8);
        int padding_5 = DeviceUtil.dip2px(MrdApplication.getInstance(), 3);
        int padding_left=DeviceUtil.dip2px(MrdApplication.getInstance(), 5);
        int checkBox_size=DeviceUtil.dip2px(MrdApplication.getInstance(), 23);
        LinearLayout linearLayout = new LinearLayout(mActivity);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(padding_left_right, padding_small, padding_left_right, padding_small);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams charge_item_name_p = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        TextView chargeItemName = new TextView(mActivity);
        chargeItemName.setText(chargeInfo.getName());
        chargeItemName.setLayoutParams(charge_item_name_p);
        chargeItemName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        chargeItemName.setTextSize(13);
        chargeItemName.setTextColor(mActivity.getResources().getColor(R.color.speedjdinstalled_tab_text_normal));
        linearLayout.addView(chargeItemName);

        TextView chargeItemPrice = new TextView(mActivity);
        String strValue = "";
        if (chargeInfo.getValue() == null) {
            strValue = "0";
        } else {
            strValue = chargeInfo.getValue().toPlainString();

        }
        LinearLayout.LayoutParams charge_item_price_p = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        //规则编码104 单价置为1，不显示单价
        if (chargeInfo.getValueType() == 104) {
            // For type 104 the price label stays empty and the unit price becomes 1.
            // recalculateTotal then multiplies the entered number by 1, which adds it as an
            // amount; the value 1 is also sent with the charge list.
            chargeInfo.setValue(new BigDecimal(1));
        } else {
            chargeItemPrice.setText(strValue + chargeInfo.getPriceUnit());
        }
        chargeItemPrice.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        chargeItemPrice.setLayoutParams(charge_item_price_p);
        chargeItemPrice.setTextSize(13);
        chargeItemPrice.setTextColor(mActivity.getResources().getColor(R.color.speedjdinstalled_tab_text_normal));
        linearLayout.addView(chargeItemPrice);

        LinearLayout.LayoutParams charge_checkBox_p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // A missing number counts as 0. The checkbox starts checked only when the number equals
        // exactly 1, compared by value, so "1.0" also counts.
        BigDecimal numDecimal = TextUtils.isEmpty(chargeInfo.getNumber()) ? new BigDecimal(0) : new BigDecimal(chargeInfo.getNumber());
        if (chargeInfo.getValueType() == 101) {
            CheckBox checkBox = new CheckBox(mActivity);
            checkBox.setButtonDrawable(null);
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.speedjdinstalled_radio_btn_selector);
            drawable.setBounds(0, 0, checkBox_size, checkBox_size);
            checkBox.setCompoundDrawables(null, null, drawable, null);
            checkBox.setPadding(0, 0, padding_5, 0);
            checkBox.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            checkBox.setLayoutParams(charge_checkBox_p);
            if (numDecimal.compareTo(new BigDecimal(1)) == 0) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox stores "1" or "0" as a quantity. recalculateTotal multiplies it
                    // by the unit price, so checking an item priced 30 adds 30.
                    if (isChecked) {
                        chargeInfo.setNumber("1");
                    } else {
                        chargeInfo.setNumber("0");
                    }
                    recalculateTotal();
                }
            });
            linearLayout.addView(checkBox);
        } else if (chargeInfo.getValueType() == 102) {
            AddSubNumView addSubNumView = new AddSubNumView(mActivity);
            addSubNumView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            addSubNumView.setLayoutParams(charge_checkBox_p);
            // With a 0.5 unit, each press moves the quantity by half. For example, 1.5 at price 20
            // adds 30.
            addSubNumView.setUnit(new BigDecimal(0.5));
            addSubNumView.setValue(TextUtils.isEmpty(chargeInfo.getNumber()) ? new BigDecimal(0) : new BigDecimal(chargeInfo.getNumber()));
            addSubNumView.setOnNumChangedListener(new AddSubNumView.OnNumChangedListener() {
                @Override
                public void onNumChanged(BigDecimal newNum, BigDecimal oldNum) {
                    chargeInfo.setNumber(newNum.toPlainString());
                    recalculateTotal();
                }
            });
            linearLayout.addView(addSubNumView);
        } else if (chargeInfo.getValueType() == 103) {
            AddSubNumView addSubNumView = new AddSubNumView(mActivity, AddSubNumView.Type.INTEGER);
            addSubNumView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            addSubNumView.setLayoutParams(charge_checkBox_p);
            addSubNumView.setValue(TextUtils.isEmpty(chargeInfo.getNumber()) ? new BigDecimal(0) : new BigDecimal(chargeInfo.getNumber()));
            addSubNumView.setOnNumChangedListener(new AddSubNumView.OnNumChangedListener() {
                @Override
                public void onNumChanged(BigDecimal newNum, BigDecimal oldNum) {
                    chargeInfo.setNumber(newNum.toPlainString());
                    recalculateTotal();
                }
            });
            linearLayout.addView(addSubNumView);
        } else {
            // Used for type 104 and any unlisted type. The typed amount is stored as the number on
            // each change and the total is recalculated.
            final EditText editText = new EditText(mActivity);
            editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            editText.setLayoutParams(charge_checkBox_p);
            editText.setTextSize(13);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //限制只能输入数字、小数点
            editText.setTextColor(mActivity.getResources().getColor(R.color.speedjdinstalled_tab_text_normal));
            editText.setPadding(0, padding_5, padding_small, padding_5);
            editText.setText(chargeInfo.getNumber());
            editText.setBackgroundResource(R.drawable.speedjdinstalled_feedback_edit_bg_shape);
            editText.setTextColor(mActivity.getResources().getColor(R.color.base_activity_value_txt));
            editText.setHintTextColor(mActivity.getResources().getColor(R.color.speedjdinstalled_unchoose_color));
            editText.addTextChangedListener(new InputDecimalTextWatcher(editText, 6, 2) {
                @Override
                public void onInputChanged(Editable s) {
                    chargeInfo.setNumber(editText.getText().toString().trim());
                    recalculateTotal();
                }
            });
            linearLayout.addView(editText);

            TextView yuan = new TextView(mActivity);
            LinearLayout.LayoutParams yuanLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            yuan.setLayoutParams(yuanLp);
            yuan.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            yuan.setTextSize(13);
            yuan.setText("元");
            yuan.setPadding(padding_left, 0, 0, 0);
            yuan.setTextColor(mActivity.getResources().getColor(R.color.base_activity_value_txt));

            linearLayout.addView(yuan);
        }
        costDetailLayout.addView(linearLayout);
    }

    /**
     * A row counts only when it has both a number and a value. A value of zero means the number is
     * an amount and is added as it is; otherwise number times value is added. For example, rows
     * (value 50, number 2) and (value 0, number "30.5") give 100 + 30.5 = 130.5. The result
     * overwrites the actual cost field, so any manual edit there is lost.
     */
    private void recalculateTotal() {
        //重新计算所有
        if (chargeInfoList == null || chargeInfoList.size() == 0) {
            return;
        }
        BigDecimal bigDecimal = new BigDecimal(0);
        int chargeInfoListSize = chargeInfoList.size();
        for (int iCount = 0; iCount < chargeInfoListSize; iCount++) {
            ChargeInfo itemChargeInfo = chargeInfoList.get(iCount);
            if (!TextUtils.isEmpty(itemChargeInfo.getNumber()) && itemChargeInfo.getValue() != null) {
                if (itemChargeInfo.getValue().signum() == 0) {
                    //金额累加
                    bigDecimal = bigDecimal.add(new BigDecimal(itemChargeInfo.getNumber()));
                } else {
                    //数量乘对应价格
                    bigDecimal = bigDecimal.add((new BigDecimal(itemChargeInfo.getNumber())).multiply(itemChargeInfo.getValue()));
                }
            }
        }
        // Prints the exact decimal result; limitDecimals then cuts it to two places before it is
        // copied to the actual cost.
        totalCostEdit.setText(bigDecimal.toPlainString());
        //保留两位小数
        limitDecimals(totalCostEdit, 2);
        //赋值实际收取费用
        actualCostEdit.setText(totalCostEdit.getText().toString().trim());
        // Puts the cursor at the end of the copied text.
        actualCostEdit.setSelection(actualCostEdit.getText().length());
    }

    /**
     * 限制textview保留小数
     *
     * @param tv         需要处理的textview
     * @param dotNumbers 保留的小数个数
     */
    private void limitDecimals(TextView tv, int dotNumbers) {
        // Truncates instead of rounding, and adds a leading 0 when the text starts with the dot.
        // For example, "3.14159" (dot at 1, five decimals) becomes substring(0, 4) = "3.14", and
        // ".5" becomes "0.5". Text without a dot or with few enough decimals is left untouched.
        if (tv == null)
            return;
        boolean change = false;
        String currency = tv.getText().toString().trim();
        if (TextUtils.isEmpty(currency))
            return;
        int indexDot = 0;
        if (currency.contains(".")) {
            indexDot = currency.indexOf(".");
            if (currency.length() - indexDot - 1 > dotNumbers) {
                currency = currency.substring(0, indexDot + 1 + dotNumbers);
                change = true;
            }
            if (indexDot == 0) {
                currency = "0" + currency;
                change = true;
            }
        }
        if (change) {
            tv.setText(currency);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes 101 to 103 are the scanner results for the generic layouts. 5001 and 5002 are
        // camera and gallery photos, and 5003 is the QR pay screen. 256, 128, 64 and 32 are the
        // per-slot barcode captures, numerically equal to the slot bit codes. Code 100 rechecks
        // GPS.
        switch (requestCode) {
            case 100:
                // Hides the banner and starts the distance check once GPS is on; otherwise shows
                // the same prompt again.
                if (Utils.isGpsEnabled(mActivity)) {
                    topLayout.setVisibility(View.GONE);
                    startLiveLocation();
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    hintView.setText("尚未开启GPS，请在手机设置中进行授权操作");
                    alert("提示", "尚未开启GPS，请在手机设置中进行授权操作", "去设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.openLocationSettings(ResultFeedbackCompleteFragment.this);
                                }
                            },
                            "取消",null);
                }
                break;
            case 101:
                // Each scan result fills its field only on RESULT_OK, so a cancelled scan keeps
                // the old text.
                if (resultCode == mActivity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    firstScanEdit.setText(result);
                }
                break;
            case 102:
                if (resultCode == mActivity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    secondScanEdit.setText(result);
                }
                break;
            case 103:
                if (resultCode == mActivity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    otherScanEdit.setText(result);
                }
                break;
            case 5001:
                if (resultCode == mActivity.RESULT_OK) {
                    // The photo is read from cursorPath, the file the camera was told to write,
                    // not from the returned intent. It is rotated upright from its EXIF angle and
                    // compressed in place, then added to both the grid and uploadedFiles with its
                    // local path. A missing file is ignored.
                    if (cursorPath != null && cursorPath.length() > 0) {
                        int degree = Utils.readExifRotation(cursorPath);
                        if (degree != 0) {
                            Utils.rotateAndSaveImage(cursorPath, degree);
                        }
                        File cursorPathFile = new File(cursorPath);
                        if (cursorPathFile.exists()){
                            ImageUtil.compressImage(cursorPath);
                            addImageToTemp(cursorPath);
                            WorkOrderFileDto dto = new WorkOrderFileDto();
                            dto.setFileUrl(cursorPath);
                            dto.setFileType(1);
                            dto.setFileName("feedbackImage" + uploadedFiles.size());
                            uploadedFiles.add(dto);
                            // Clearing the path stops a later 5001 result from adding the same
                            // file a second time.
                            cursorPath="";
                        }
                    }
                }
                break;
            case 5002:
                // Turns the picked content URI into a file path through the media DATA column,
                // compresses it and adds it to the grid. Any failure is logged and the pick is
                // ignored.
                if (resultCode == mActivity.RESULT_OK && data != null) {
                    try {
                        int columnIndex;
                        Uri originalUri = data.getData();
                        if (originalUri != null) {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = mActivity.managedQuery(originalUri, proj, null, null, null);
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(columnIndex);
                            if (path != null) {
                                ImageUtil.compressImage(path);
                                addImageToTemp(path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5003:
                if (resultCode == mActivity.RESULT_OK) {
                    // A successful payment on the QR screen closes this screen with result 102,
                    // the same result a direct commit gives.
                    mActivity.setResult(102);
                    mActivity.finish();
                }
                break;
            case 256:
                if (resultCode == mActivity.RESULT_OK) {
                    // The slot index passed here (0 to 3) decides where the photo path is stored
                    // and which del icon appears.
                    handleScanResult(data, internalImage, internalCodeEdit,internalDelImage,0);
                }
                break;
                
            case 128:
                if (resultCode == mActivity.RESULT_OK) {
                	handleScanResult(data, externalImage, externalCodeEdit,externalDelImage,1);
                }
                break;
                
            case 64:
                if (resultCode == mActivity.RESULT_OK) {
                	handleScanResult(data, machineImage, machineCodeEdit,machineDelImage,2);
                }
                break;
                
            case 32:
                if (resultCode == mActivity.RESULT_OK) {
                	handleScanResult(data, installCardImage, installCardEdit,installCardDelImage,3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The capture screen returns the barcode text as "result" and a compressed snapshot as
     * "barcode_bitmap". The snapshot is shown, saved to a file, rotated upright from its EXIF
     * angle, and recorded under the slot index only if the file exists. The code text is written
     * even when no image came back.
     */
    private void handleScanResult(Intent data, ImageView image, EditText editText, View delView,int index) {
        Bitmap bitmap = null;
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			byte[] compressedBitmap = bundle
					.getByteArray("barcode_bitmap");
			if (compressedBitmap != null) {
				bitmap = BitmapFactory.decodeByteArray(
						compressedBitmap, 0,
						compressedBitmap.length, null);
				// The decoded bitmap is copied into a mutable ARGB_8888 bitmap before it is
				// displayed and saved.
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888,
						true);
			}
			image.setImageBitmap(bitmap);
		}
		String uri = ImageUtil.saveBitmap(bitmap);

		String qrCode = data.getStringExtra("result");

		editText.setText(qrCode);

		if (uri != null && uri.length() > 0) {
			// 按图片的旋转角度纠正方向
			int degree = Utils.readExifRotation(uri);
			if (degree != 0) {
				Utils.rotateAndSaveImage(uri, degree);
			}
			File f = new File(uri);
			if (f.exists()) {
				picPaths.put(index, uri);
				delView.setVisibility(View.VISIBLE);
			}
		}
    }

    @Override
    public <T> void onSuccessCallBack(T obj, String tag) {
        super.onSuccessCallBack(obj, tag);
        if (tag.endsWith("getSessionKeyUrls")) {
			// 获取原始SessionKeyUrl成功回调
			GetSessionKeyUrlResponseBean responseBean = (GetSessionKeyUrlResponseBean) obj;
			if (responseBean.getCode() == 0) {
				String sessionKeyUrl = responseBean.getData();
				if (TextUtils.isEmpty(sessionKeyUrl) || TextUtils.isEmpty(sessionKeyUrl.trim())) {
					toast("原始SessionKeyUrl无效", Toast.LENGTH_LONG);
					return;
				}
				// A valid session key URL is traded for a gateway key and URL;
				// handleGatewayResponse continues the chain from there.
				SpeedJDInstalledSendRequestControl.getGateWayKeyAndUrl(sessionKeyUrl, mActivity, this);
			} else {
				showErrorToast(responseBean.getMsg(), "获取原始SessionKeyUrl失败");
			}
		} else if (tag.endsWith("getGateWayKeyAndURL")) {
			// 获取Key，地址成功
			GateWayKeyAndUrlResponseBean keyAndURLResponseBean = (GateWayKeyAndUrlResponseBean) obj;
			handleGatewayResponse(keyAndURLResponseBean);

		} else if (tag.endsWith("commitFeedback4Install")) {
			// 提交安装成功回调
			toast("反馈完成，已关单", Toast.LENGTH_LONG);
			// Result 102 tells the host activity that the order was closed.
			mActivity.setResult(102);
			mActivity.finish();
		} else if (tag.endsWith("getSatisfyPayUrl")) {
			SatisfyPayUrlResponseBean responseBean = (SatisfyPayUrlResponseBean) obj;
			// State code 0 hands the order detail to handlePayUrl. Any exception there is caught
			// and shown as a failure to get the pay link.
			if (responseBean.getStateCode() == 0) {
				try {
					handlePayUrl(responseBean.getOrderDetail());
				} catch (Exception ex) {
					ex.printStackTrace();
					toast("获取支付链接失败", Toast.LENGTH_LONG);
				}
			} else {
				showErrorToast(responseBean.getMsg(), "获取支付链接失败");
			}
		}else if (tag.endsWith("upload_image")) {
            UploadImageBean uploadImageBean = (UploadImageBean) obj;
            Map<String, Object> nameValuePairs = uploadImageBean.getData();
            // A "result" of "true" means the server accepted the photo, and its returned URL is
            // added as a new grid file. On any other value, the photo at index
            // uploadedFiles.size() is removed through delHandler, which is the position the failed
            // photo would have taken.
            boolean error = Boolean.parseBoolean((String) nameValuePairs.get("result"));

            if (error) {
                WorkOrderFileDto dto = new WorkOrderFileDto();
                dto.setFileUrl((String) nameValuePairs.get("imageUrl"));
                dto.setFileType(1);
                dto.setFileName("feedbackImage" + uploadedFiles.size());
                uploadedFiles.add(dto);
            } else {
                toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
                delHandler.sendEmptyMessage(uploadedFiles.size());
            }
        }
        else if (tag.contains("upload_imageother")) {
            // The slot is read from the tag's last character, so only slots 0 to 9 can be encoded,
            // and a non-digit there throws NumberFormatException. Success replaces the slot's
            // local path with the server URL; failure resets the slot through its del view.
            UploadImageBean uploadImageBean = (UploadImageBean) obj;
            Map<String, Object> nameValuePairs = uploadImageBean.getData();
            int index = Integer.valueOf(tag.substring(tag.length()-1));
            boolean error = Boolean.parseBoolean((String) nameValuePairs.get("result"));
            if (error) {
                picPaths.put(index,(String) nameValuePairs.get("imageUrl"));
            } else {
                toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
                delViews.get(index).performClick();
            }
        } else if (tag.endsWith("getLiveFeedBackResult")) {
            // Result of the distance check against the customer address started by the live
            // location helper.
            BusinessLiveFeedBackDto dto = (BusinessLiveFeedBackDto) obj;
            withinRange = dto.getIsWithinRange();
            if ("true".equals(withinRange)) {
                topLayout.setVisibility(View.GONE);
            } else if ("false".equals(withinRange)) {
                topLayout.setVisibility(View.VISIBLE);
                hintView.setText("您的当前定位距离客户地址较远~请抵达客户地址后在反馈");
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else if (tag.endsWith("getConfList")) {
			AppConfInfoResponseBean confInfoResponseBean = (AppConfInfoResponseBean) obj;
			// Stores the config pairs that isWhiteUrl reads on its next call.
			handleConfResponse(confInfoResponseBean);
		} else if (tag.endsWith("batch_tagmPathUpload")) {
            // Replaces the extra-photo URLs with the batch result and re-enters the pipeline,
            // which then moves on to the slot photos.
            otherPicFiles.clear();
            for (String url: (ArrayList<String>)obj){
                WorkOrderFileDto orderFileDto=new WorkOrderFileDto();
                orderFileDto.setFileUrl(url);
                otherPicFiles.add(orderFileDto);
            }
            uploadPendingImages();
        }else if (tag.endsWith("batch_tagupdataStrs")) {
			uploadedPicUrls.clear();
            for (int u=0;u<((ArrayList<String>)obj).size();u++){
                // Pairs the u-th returned URL with picPaths' u-th key in ascending key order, the
                // order collectPicPaths walks. A URL is stored only when that slot still has a
                // non-empty path.
                int key=picPaths.keyAt(u);
                if (!TextUtils.isEmpty(picPaths.get(key, ""))){
                    uploadedPicUrls.put(key,((ArrayList<String>)obj).get(u));
                }
            }
            // With both URL sets filled, this call falls through to requestLocation.
            uploadPendingImages();
        }

    }

    /**
     * Code 0 saves each returned config key and value into local storage; any other code shows the
     * server message or the default text.
     */
    private void handleConfResponse(AppConfInfoResponseBean confInfoResponseBean) {
    	if (confInfoResponseBean.getCode() == 0) {
			List<AppConfInfoBean> dataList = confInfoResponseBean.getData();
			if (dataList != null && dataList.size() > 0) {
				int iCount = dataList.size();
				for (int i = 0; i < iCount; i++) {
					AppConfInfoBean confInfoBean = dataList.get(i);
					SpeedJDInstalledConstants.saveString(confInfoBean.getConfKey(),
							confInfoBean.getConfValue());
				}
			}
		} else {
			showErrorToast(confInfoResponseBean.getMsg(), "获取白名单失败");
		}
    }

    @Override
    public void onLoading(final long total, final long current, final boolean isUploadOrDownLoad) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("order", orderInfo);
        outState.putParcelable("save", orderInfo);
        outState.putBoolean("isInternal", isInternal);
        outState.putBoolean("isInternalPic", isInternalPic);
        outState.putBoolean("isExternal", isExternal);
        outState.putBoolean("isExternalPic", isExternalPic);
        
        outState.putBoolean("isInstallCard", isInstallCard);
        outState.putBoolean("isInstallCardPic", isInstallCardPic);
        
        outState.putBoolean("isMachine", isMachine);
        outState.putBoolean("isMachinePic", isMachinePic);
        
        outState.putBoolean("isChanghong", isChanghong);
        outState.putInt("myfFlag", myfFlag);
        outState.putString("totalCost", "");
        outState.putParcelableArrayList("chargeInfoList",chargeInfoList);
        saveOrderCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveOrderCache();
    }

    /**
     * Snapshots the grid paths, the non-empty slot photos, the four slot codes, the remark and the
     * service code into an OrderCacheBean under this order id. restoreCache reads the same fields
     * back. Nothing is saved when the cache map is null.
     */
    private void saveOrderCache() {
        OrderCacheBean coacheBean = new OrderCacheBean();
        ArrayList<ImageItem> tempImageList = BitmapTemp.imageItems;
        ArrayList<String> tempSelectBitmap = new ArrayList<>();
        for(ImageItem item : tempImageList) {
            tempSelectBitmap.add(item.getImagePath());
        }
        coacheBean.setTempSelectBitmap(tempSelectBitmap);
        HashMap<Integer, String> updata = new HashMap<>();
        for (int i = 0; i < picPaths.size(); i++) {
            int key = picPaths.keyAt(i);
            if (!TextUtils.isEmpty(picPaths.get(key, ""))) {
                updata.put(key, picPaths.get(key));
            }
        }
        coacheBean.setUpdata(updata);
        // The array order (internal, external, machine, install card) is the order restoreCache
        // reads the codes back by index.
        String[] strs={internalCodeEdit.getText().toString(),externalCodeEdit.getText().toString(),machineCodeEdit.getText().toString(),installCardEdit.getText().toString()};
        coacheBean.setCodesStrs(strs);
        coacheBean.setRemark(remarkEdit.getText().toString().trim());
        coacheBean.setServiceCode(serviceCodeEdit.getText().toString().trim());

        HashMap<String, OrderCacheBean> cacheOrders = SpeedJDInstalledConstants.getCacheOrders();
        if (cacheOrders != null) {
            cacheOrders.put(orderInfo.getImOrderId(), coacheBean);
            //保存到本地
            SpeedJDInstalledConstants.saveCacheOrders(cacheOrders);
        }
    }

    /**
     * The server message wins but is cut to its first 200 characters. An empty message falls back
     * to defaultMsg, and to "请求失败" if that is empty too.
     */
    private void showErrorToast(String msg, String defaultMsg) {
        String toastMsg = "请求失败";
        if (TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(defaultMsg)) {
                toastMsg = defaultMsg;
            }
        } else {
            if (msg.length() > 200) {
                toastMsg = msg.substring(0, 200);
            } else {
                toastMsg = msg;
            }
        }
        toast(toastMsg, Toast.LENGTH_LONG);
    }

    /**
     * Picks the cheapest path to a pay URL. A cached key with uses left (count at least 1, key and
     * URL not blank) requests the pay URL directly and uses up one count. Next, a cached
     * new-session-key URL fetches a fresh key. Otherwise new session key URLs are requested from
     * scratch for the logged-in user.
     */
    private void submitWithSessionKey() {
        int loginKeyTimes = SpeedJDInstalledConstants.getLoginKeyTimes();
        String loginSessionKey = SpeedJDInstalledConstants.getLoginSessionKey();
        String loginSessionKeyUrl = SpeedJDInstalledConstants.getLoginSessionKeyUrl();
        String loginNewSessionKeyUrl = SpeedJDInstalledConstants.getNewLoginSessionKeyUrl();
        if (loginKeyTimes >= 1
                && !TextUtils.isEmpty(loginSessionKey)
                && !TextUtils.isEmpty(loginSessionKey.trim())
                && !TextUtils.isEmpty(loginSessionKeyUrl)
                && !TextUtils.isEmpty(loginSessionKeyUrl.trim())) {
            // After handleGatewayResponse sets the count to 3, the next three submits reuse the
            // cached key (3 to 2 to 1 to 0). The fourth falls back to refreshing the key.
            loginKeyTimes--;
            SpeedJDInstalledConstants.setLoginKeyTimes(loginKeyTimes);
            //提交完成单
            SpeedJDInstalledSendRequestControl.getSatisfyPayUrl(loginSessionKey,loginSessionKeyUrl,feedbackDto,mActivity,this);
        } else if (!TextUtils.isEmpty(loginNewSessionKeyUrl) && !TextUtils.isEmpty(loginNewSessionKeyUrl.trim())) {
            SpeedJDInstalledSendRequestControl.getGateWayKeyAndUrl(loginNewSessionKeyUrl,mActivity,this);
        } else {
            // Last resort. It asks the server for new session key URLs with a count of 4, the
            // user's login pin and a device UUID; the getSessionKeyUrls callback carries on from
            // there.
            GetSessionKeyUrlRequestBean request = new GetSessionKeyUrlRequestBean();
            request.setCount(4);
            request.setUid(LoginUtils.getUserInfo(MrdApplication.getInstance()).getPin());
            request.setUuid(CommonUtil.getUUID());
            SpeedJDInstalledSendRequestControl.getSessionKeyUrls(request, mActivity, this);
        }
    }

    /**
     * All three values must be non-blank. They are stored with a fresh use count of 3 and then
     * used for this submit right away, which does not use up a count. Any blank value stops the
     * chain with a toast.
     */
    private void handleGatewayResponse(GateWayKeyAndUrlResponseBean keyAndURLResponseBean) {
        if (keyAndURLResponseBean != null
                && !TextUtils.isEmpty(keyAndURLResponseBean.getNewSessionKeyUrl())
                && !TextUtils.isEmpty(keyAndURLResponseBean.getNewSessionKeyUrl().trim())
                && !TextUtils.isEmpty(keyAndURLResponseBean.getSessionKey())
                && !TextUtils.isEmpty(keyAndURLResponseBean.getSessionKey().trim())
                && !TextUtils.isEmpty(keyAndURLResponseBean.getSessionKeyUrl())
                && !TextUtils.isEmpty(keyAndURLResponseBean.getSessionKeyUrl().trim())) {
            SpeedJDInstalledConstants.setLoginSessionKey(keyAndURLResponseBean.getSessionKey());
            SpeedJDInstalledConstants.setNewLoginSessionKeyUrl(keyAndURLResponseBean.getNewSessionKeyUrl());
            //保存链接到本地
            SpeedJDInstalledConstants.setLoginSessionKeyUrl(keyAndURLResponseBean.getSessionKeyUrl());
            //设置初始次数
            SpeedJDInstalledConstants.setLoginKeyTimes(3);
            //提交完成单
            SpeedJDInstalledSendRequestControl.getSatisfyPayUrl(
                    keyAndURLResponseBean.getSessionKey(),
                    keyAndURLResponseBean.getSessionKeyUrl(),
                    feedbackDto, mActivity, this);
        } else {
            toast("加盐值或地址值为空", Toast.LENGTH_LONG);
        }
    }

    /**
     * A zero actual cost needs no payment: status "3" means the order closed, any other status is
     * reported as a failure. A non-zero cost needs a whitelisted URL, then opens the web pay page
     * for payType 1 or the QR screen for payType 0.
     */
    private void handlePayUrl(SatisfyPayUrlBean bean) {
        if (bean == null) {
            toast("获取参数失败", Toast.LENGTH_LONG);
            return;
        }
        // actualCost was set by the submit method that started this chain, so it is always a
        // parsable decimal string here.
        if (new BigDecimal(actualCost).doubleValue() == 0) {
            //0元单 直接按状态判断结果
            if ("3".equals(bean.getStatus())) {
                toast("反馈完成，已关单", Toast.LENGTH_LONG);
                mActivity.setResult(102);
                mActivity.finish();
            } else {
                toast("反馈失败", Toast.LENGTH_LONG);
            }
        } else {
            //判断url是否是白名单
            if (!isWhiteUrl(bean.getUrl())) {
                toast("返回的URL无效", Toast.LENGTH_LONG);
                return;
            }
            // The QR screen is started for a result so that code 5003 can close this screen after
            // payment.
            if (payType == 1) {
                //打开支付页面
                openPayWebView(bean);
            } else if (payType == 0) {
                //跳转二维码页面
                Intent intent = new Intent(mActivity, ShowPayQRCodeActivity.class);
                intent.putExtra("server_order_no", orderInfo.getImOrderId());
                intent.putExtra("cash_desk_url", bean.getUrl());
                intent.putExtra("install_cost", actualCost);
                startActivityForResult(intent, 5003);
            }
        }
    }

    /**
     * Accepts only http or https URLs that match an entry of the cached "jrUrlWhiteList" JSON. If
     * that cache is empty, it requests the config and returns false, so the check can only pass on
     * a later attempt after getConfList has stored the list.
     */
    private boolean isWhiteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        //获取本地缓存
        String conf = SpeedJDInstalledConstants.getCacheString("jrUrlWhiteList");
        if (TextUtils.isEmpty(conf)) {
            AppConfInfoRequestBean confInfoRequestBean = new AppConfInfoRequestBean();
            confInfoRequestBean.setAppName(MrdApplication.getInstance().getString(R.string.app_name));
            confInfoRequestBean.setConfKey("jrUrlWhiteList");
            confInfoRequestBean.setPackageName(PackageUtil.getPackageName(MrdApplication.getInstance()));
            confInfoRequestBean.setVersionName(PackageUtil.getVersionName(mActivity));
            //请求数据
            SpeedJDInstalledSendRequestControl.getConfList(confInfoRequestBean, mActivity, this);
        } else {
            Gson gson = new Gson();
            WhiteUrlBean whiteUrlBean = gson.fromJson(conf, WhiteUrlBean.class);
            List<String> urls = whiteUrlBean.getUrls();
            if (urls == null || urls.size() < 0) {
                return false;
            }
            // The URL is trimmed before parsing, and a missing or non-web scheme is rejected
            // before any entry is compared.
            Uri uri = Uri.parse(url.trim());
            String scheme = uri.getScheme();
            if (scheme == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
                return false;
            }
            int iCount = urls.size();
            for (int i = 0; i < iCount; i++) {
                if (matchesWhiteUrl(uri, urls.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An entry matches when its host equals the URL's host or is a parent domain of it, and when
     * its path, if it has one, is a prefix of the URL's path. For example, entry "x.y/cash"
     * matches host "m.x.y" with path "/cash/1", but not host "mx.y". Hosts are compared
     * case-insensitively.
     */
    private boolean matchesWhiteUrl(Uri uri, String entry) {
        if (TextUtils.isEmpty(entry) || TextUtils.isEmpty(entry.trim())) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String item = entry.trim();
        boolean hasScheme = item.contains("://");
        Uri entryUri = Uri.parse(hasScheme ? item : "https://" + item);
        String entryHost = entryUri.getHost();
        if (TextUtils.isEmpty(entryHost)) {
            return false;
        }
        if (hasScheme && !entryUri.getScheme().equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        String lowerEntryHost = entryHost.toLowerCase(Locale.ROOT);
        // Requiring a "." before the entry host stops a host that merely ends in the same letters
        // from matching.
        if (!lowerHost.equals(lowerEntryHost) && !lowerHost.endsWith("." + lowerEntryHost)) {
            return false;
        }
        String entryPath = entryUri.getPath();
        // An entry with no path or just "/" allows any path on a matching host.
        if (TextUtils.isEmpty(entryPath) || "/".equals(entryPath)) {
            return true;
        }
        String path = uri.getPath();
        return path != null && path.startsWith(entryPath);
    }

    /**
     * Builds a form-encoded body from the order's pay fields in a fixed order, each value UTF-8
     * URL-encoded. The body is posted to the pay URL in PostGetReqWebViewActivity. Without pay
     * order info, nothing opens.
     */
    private void openPayWebView(SatisfyPayUrlBean bean) {
        StringBuilder buffer = new StringBuilder("");
        BasePayOrderInfo basePayOrderInfo = bean.getBasePayOrderInfo();
        if (basePayOrderInfo == null) {
            return;
        }
        try {
            buffer.append("version");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getVersion(), "UTF-8"));
            buffer.append("&");

            buffer.append("sign");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getSign(), "UTF-8"));
            buffer.append("&");

            buffer.append("merchant");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getMerchant(), "UTF-8"));
            buffer.append("&");

            buffer.append("tradeNum");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getTradeNum(), "UTF-8"));
            buffer.append("&");

            buffer.append("tradeName");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getTradeName(), "UTF-8"));
            buffer.append("&");

            buffer.append("tradeTime");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getTradeTime(), "UTF-8"));
            buffer.append("&");

            buffer.append("amount");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getAmount(), "UTF-8"));
            buffer.append("&");

            buffer.append("orderType");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getOrderType(), "UTF-8"));
            buffer.append("&");

            buffer.append("industryCategoryCode");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getIndustryCategoryCode(), "UTF-8"));
            buffer.append("&");

            buffer.append("currency");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getCurrency(), "UTF-8"));
            buffer.append("&");

            buffer.append("callbackUrl");
            buffer.append("=");
            // callbackUrl is always sent, with an empty value.
            buffer.append(URLEncoder.encode("", "UTF-8"));
            buffer.append("&");

            buffer.append("notifyUrl");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getNotifyUrl(), "UTF-8"));
            buffer.append("&");

            buffer.append("userId");
            buffer.append("=");
            buffer.append(URLEncoder.encode(basePayOrderInfo.getUserId(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(mActivity, PostGetReqWebViewActivity.class);
        intent.putExtra("net_request_title", "代付款");
        intent.putExtra("net_request_url", bean.getUrl());
        intent.putExtra("net_request_param", buffer.toString());
        intent.putExtra("net_request_method", "POST");
        startActivity(intent);
    }

    /**
     * Reuses the existing timer and task, or creates them. The task ticks once a second on the UI
     * thread, starting at once. Each tick lowers the count, updates the button text and persists
     * the remaining seconds; going below zero stops the countdown.
     */
    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownSeconds--;
                            if (countdownSeconds >= 0) {
                                sendCodeView.setEnabled(false);
                                sendCodeView.setText("重新发送（" + countdownSeconds + "）");
                                SpeedJDInstalledConstants.setServerCodeTime(countdownSeconds);
                            } else {
                                // At -1 the countdown ends; stopCountdown re-enables the button
                                // with its resend text.
                                stopCountdown();
                            }
                        }
                    });
                }
            };
        }
        if (countdownTimer != null && countdownTask != null) {
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * Cancels the timer and task, then drops them. A Timer cannot reschedule a cancelled task, so
     * the next startCountdown has to create new ones.
     */
    private void stopCountdown() {
        if (sendCodeView != null) {
            sendCodeView.setEnabled(true);
            sendCodeView.setText("重发核销码");
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        stopCountdown();
        super.onDestroyView();
    }

    @Override
    public void setOnItemClick(View v) {
        if (v.getId() == R.id.tc_feedback_btn_popup_camera) {
            //调用系统相机
            openCamera();
            choosePopup.dismiss();
        } else if (v.getId() == R.id.tc_feedback_btn_popup_photo) {
            //打开图片选择
            Intent intent = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Choose Image");
            startActivityForResult(intent, 5002);
            choosePopup.dismiss();
        } else if (v.getId() == R.id.tc_feedback_btn_popups_cancel) {
            choosePopup.dismiss();
        }
    }

    /**
     * Names the file advise plus the current millis plus ".jpg" in photoDir and remembers its path
     * in cursorPath. The camera writes to that file, and result 5001 reads it back from there.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(photoDir);
        if (!path.exists()) {
            path.mkdir();
        }
        imageFileName = "advise" + (System.currentTimeMillis()) + ".jpg";
        Uri img_uri = Uri.fromFile(new File(photoDir, imageFileName));
        cursorPath = img_uri.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, img_uri);
        startActivityForResult(intent, 5001);
    }

    /**
     * Same as openCamera, but with a caller-chosen request code. The photo path is still kept in
     * cursorPath.
     */
    public void openCameraForResult(int code) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(photoDir);
        if (!path.exists()) {
            path.mkdir();
        }
        imageFileName = "advise" + (System.currentTimeMillis()) + ".jpg";
        Uri img_uri = Uri.fromFile(new File(photoDir, imageFileName));
        cursorPath = img_uri.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, img_uri);
        startActivityForResult(intent, code);
    }

    /**
     * Adds the path to the shared grid list and refreshes the adapter. It must not run before
     * initData has created imageAdapter.
     */
    private void addImageToTemp(String path) {
        ImageItem imageItem = new ImageItem();
        imageItem.setImagePath(path);
        BitmapTemp.imageItems.add(imageItem);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        BitmapTemp.imageItems.clear();
        super.onDestroy();
    }

    /**
     * Location for the final submit. A fix with error 0 dismisses the loading dialog and calls
     * submitMultiCodeFeedback or submitAirFeedback, depending on isChanghong. A failed fix or
     * request only dismisses the dialog and shows a toast.
     */
    private void initLocationHelper() {
        locationHelper = new TencentLocationHelper(mActivity) {
            @Override
            protected void onLocationReceived(TencentLocation location, int error, String reason) {
                if (error == 0) {
                    NetworkConstant.getDialog().dismissDialog(mActivity);
                    if (isChanghong) {
                        submitMultiCodeFeedback(location.getLatitude() + "", location.getLongitude() + "");
                    } else {
                        submitAirFeedback(location.getLatitude() + "", location.getLongitude() + "");
                    }
                } else {
                    NetworkConstant.getDialog().dismissDialog(mActivity);
                    Toast.makeText(mActivity, "定位失败，请检查手机设置", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onStatusChanged(String provider, int status, String reason) {
            }

            @Override
            protected void onRequestFailed() {
                NetworkConstant.getDialog().dismissDialog(mActivity);
                Toast.makeText(mActivity, "定位失败，请检查手机设置", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Gathers the extra-photo URLs into a set for the batch upload; duplicate URLs collapse to one
     * entry.
     */
    private Set<String> uploadedFileUrls() {
        Set<String> urls=new HashSet<>();
        for (WorkOrderFileDto workOrderFileDto: uploadedFiles){
            urls.add(workOrderFileDto.getFileUrl());
        }
        return urls;
    }

    /**
     * Returns the non-empty slot paths in ascending slot order. The batch_tagupdataStrs callback
     * relies on that order to map the returned URLs back to slots.
     */
    private ArrayList<String> collectPicPaths(){
        ArrayList<String> picUrls=new ArrayList<>();
        for (int u=0; u<picPaths.size(); u++){
            int key=picPaths.keyAt(u);
            if (!TextUtils.isEmpty(picPaths.get(key, ""))){
                picUrls.add(picPaths.get(key));
            }
        }
        return picUrls;
    }

    /**
     * Shows the loading dialog first; the location callbacks dismiss it on every outcome.
     */
    private void requestLocation() {
        NetworkConstant.getDialog().showDialog(mActivity);
        locationHelper.startLocationUpdates(30000, true);
    }

    /**
     * Each fix sends the order id and the coordinates to the server, and getLiveFeedBackResult
     * then decides whether the distance hint appears.
     */
    private void initLiveLocationHelper() {
        liveLocationHelper = new TencentLocationHelper(mActivity) {
            @Override
            protected void onLocationReceived(TencentLocation location, int error, String reason) {
                if (error == 0) {
                    LiveFeedBackDto feedBackDto = new LiveFeedBackDto();
                    feedBackDto.setOrderno(orderInfo.getImOrderId());
                    feedBackDto.setFeedbackLatitude(location.getLatitude() + "");
                    feedBackDto.setFeedbackLongitude(location.getLongitude() + "");
                    SpeedJDInstalledSendRequestControl.getLiveFeedBackResult(feedBackDto, mActivity, ResultFeedbackCompleteFragment.this);
                } else {
                    Toast.makeText(mActivity, "定位失败，请检查手机设置", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onStatusChanged(String provider, int status, String reason) {
                // Status 2 is treated as missing location permission, and the banner shows the
                // authorization hint.
                if (status == 2) {
                    topLayout.setVisibility(View.VISIBLE);
                    hintView.setText("您尚未授权获取定位呦~请在手机设置中进行授权操作");
                }
            }

            @Override
            protected void onRequestFailed() {
                Toast.makeText(mActivity, "定位失败，请检查手机设置", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Creates the helper on demand, because this can run from the GPS settings result before the
     * delayed setup in initData has created it.
     */
    private void startLiveLocation() {
        if (liveLocationHelper != null) {
            liveLocationHelper.startLocationUpdates(30000, true);
        } else {
            initLiveLocationHelper();
            liveLocationHelper.startLocationUpdates(30000, true);
        }
    }

    /**
     * Listener for the second photo popup; it offers only camera and cancel. fragment and
     * popupWindow must be set before a click arrives, because both are used without checks.
     */
    class ChosePop implements ChoosePicPopup2.OnItemClickListener {
        ResultFeedbackCompleteFragment fragment;
        private PopupWindow popupWindow;
        private int cameraRequestCode;
        @Override
        public void onItemClick2(View v) {
            if (v.getId() == R.id.tc_feedback_btn_popup_camera) {
                //调用系统相机
                fragment.openCameraForResult(cameraRequestCode);
                popupWindow.dismiss();
            } else if (v.getId() == R.id.tc_feedback_btn_popups_cancel) {
                popupWindow.dismiss();
            }
        }
    }

	/**
	 * Receives grid deletions from ImageGridAdapter and the failed-upload removal, with msg.what
	 * as the grid position. That index is removed from uploadedFiles and from the shared grid list
	 * wherever it is in range, so an out-of-range index changes nothing.
	 */
	class DelHandler extends android.os.Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < uploadedFiles.size()) {
                uploadedFiles.remove(msg.what);
            }
            if (msg.what < BitmapTemp.imageItems.size()) {
                BitmapTemp.imageItems.remove(msg.what);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * True when any bit of mask is set in flag. For example, 384 & 0x80 = 128 gives true, and 256
     * & 0x80 = 0 gives false.
     */
    private boolean hasFlag(int flag, int mask) {
        return (flag & mask) > 0;
    }

}
