/*
 * Lets the user reject part of a waybill. Each row in the list is one reject reason with box and
 * loose-piece counts, and two photo grids collect receipt photos (required) and goods photos
 * (optional). The activity itself acts as the adapter's row listener and as the network callback,
 * so row edits and replies land in the methods below. Confirming validates the rows, then chains
 * the work through two handlers: receipt upload, then goods upload if any goods photos were
 * picked, then submitPartlyReject. A successful submit returns RESULT_OK and closes the screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter.CDispatchTaskAddRejectAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryBoxDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryRejectDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.MyGridView;
import com.jd.mrd.jdhelp.base.view.MyListView;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.ImageLoadUtil;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.photopick.utils.PhotoSystemIntentUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 部分拒收
 */
public class CDispatchTaskPartlyRejectActivity extends BaseActivity implements CDispatchTaskAddRejectAdapter.OnInputDoneListener
{
    private View rootView;
    private MyListView rejectListView; // 拒收原因列表
    private LinearLayout addReasonLayout; // 新增拒收原因
    // 上传图片
    private TextView receiptsImgNumText; // 凭证图片数量
    private MyGridView receiptsGrid; // 凭证图片
    private PhotoSelectUploadUtils receiptsUploader; // 凭证图片上传
    private TextView goodsImgNumText; // 拒收商品图片数量
    private MyGridView goodsGrid; // 拒收商品图片
    private PhotoSelectUploadUtils goodsUploader; // 拒收商品图片上传
    private Button cancelButton;
    private Button confirmButton;
    private String deliveryJobCode; // 配送任务单号
    private String transbillCode;  // 运单号码
    /**
     * Read from the intent with 0 as the default; validateInput caps the sum of whole boxes over
     * all rows at this value.
     */
    private int packageAmount; // 运单总箱数
    /**
     * Set to 100 or 101 by the grid touch listeners; onActivityResult uses it to choose which
     * uploader gets the picker result.
     */
    private int touchedGridType; // 最后一次选中图片上传控件类型
    private CDispatchTaskAddRejectAdapter rejectAdapter;
    private PassportParams passportParams = new PassportParams();
    /**
     * Receipt URLs go to billPhotoUrls and goods URLs to goodsPhotoUrls; each is replaced by its
     * uploader's list on success.
     */
    private ArrayList<String> billPhotoUrls = new ArrayList<String>(); // 图片地址列表
    private ArrayList<String> goodsPhotoUrls = new ArrayList<String>(); // 图片地址列表
    private List<DictDto> dictList = new ArrayList<DictDto>();
    /**
     * Row models shared with the adapter by reference, so adding or removing here and then calling
     * notifyDataSetChanged changes the visible rows.
     */
    private List<DeliveryBoxDetailDto> boxDetails = new ArrayList<DeliveryBoxDetailDto>();
    /**
     * Names kept in dictList order and handed to the adapter as the choices for every row.
     */
    private List<String> dictNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        rootView = this.getLayoutInflater().inflate(R.layout.activity_partly_reject, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBackBtn();
        setBarTitel("部分拒收");
        rejectListView = (MyListView) findViewById(R.id.lv_reject_list);
        addReasonLayout = (LinearLayout) findViewById(R.id.lv_add_new_reject_reason);
        receiptsImgNumText = (TextView) findViewById(R.id.tv_receipts_img_num);
        receiptsGrid = (MyGridView) findViewById(R.id.gv_receipts_imgs_upload);
        goodsImgNumText = (TextView) findViewById(R.id.tv_goods_img_num);
        goodsGrid = (MyGridView) findViewById(R.id.gv_goods_imgs_upload);
        cancelButton = (Button) findViewById(R.id.btn_cancel_reject);
        confirmButton = (Button) findViewById(R.id.btn_confirm_reject);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        if (getIntent() != null)
        {
            deliveryJobCode = getIntent().getStringExtra("deliveryJobCode");
            transbillCode = getIntent().getStringExtra("transbillCode");
            // Missing extras leave the codes null and packageAmount 0; with 0, any row that
            // rejects a whole box fails validation.
            packageAmount = getIntent().getIntExtra("packageAmount", 0);
        }
        setupUploaders();
        // Starts with one empty row, so there is a reason to fill in before the user taps add.
        DeliveryBoxDetailDto dto = new DeliveryBoxDetailDto();
        boxDetails.add(dto);
        rejectAdapter = new CDispatchTaskAddRejectAdapter(this, boxDetails, this);
        rejectListView.setAdapter(rejectAdapter);
        rejectAdapter.notifyDataSetChanged();
        // The reasons are loaded after the adapter exists, because the reply handler pushes the
        // names into it.
        CDeliveryRequestControl.loadDict1071(this, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener()
    {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addReasonLayout.setOnClickListener(this);
        receiptsGrid.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                touchedGridType = 100; // 凭证图片
                // Returning false lets the grid still handle the touch; only the last grid touched
                // is remembered.
                return false;
            }
        });
        goodsGrid.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                touchedGridType = 101; // 拒收商品图片
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // The base class is called first; the three views registered in setListener are then
        // compared by identity.
        super.onClick(v);
        if (v == cancelButton)
        {
            finish();
        }
        else if (v == confirmButton)
        {
            // Nothing is uploaded unless validation passes.
            if (!validateInput())
            {
                return;
            }
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("是否确认本运单部分拒收？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The dialog closes first; only the receipt upload starts here, and
                    // receiptsHandler continues the chain on success.
                    dialog.dismiss();
                    // 先上传图片，如果上传成功则提交数据，然后关闭页面
                    receiptsUploader.uploadPhotos();
                }
            }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        else if (v == addReasonLayout)
        {
            // Each tap adds an empty row for another reason.
            DeliveryBoxDetailDto dto = new DeliveryBoxDetailDto();
            boxDetails.add(dto);
            rejectAdapter.notifyDataSetChanged();
        }
    }

    public void setupUploaders()
    {
        passportParams.setPackageName(this.getPackageName());
        passportParams.setPlatform("Android");
        passportParams.setDeviceId(CommonUtil.getDeviceId(this));
        passportParams.setLoginName(CommonBase.getLoginName());
        passportParams.setA2(LoginUtils.getLoginInfo(this.getApplication()).getA2());
        passportParams.setVersionCode(String.valueOf(CommonUtil.getVersionCode(this)));
        // 承运单证照片
        receiptsUploader = new PhotoSelectUploadUtils(this, receiptsHandler, 3, R.id.gv_receipts_imgs_upload,
            R.drawable.add_image, CommonBase.isTestEnvironment() ? false : true, true, passportParams);
        // Both uploaders share the passport parameters but report to separate handlers, which is
        // how the chain knows which upload step finished.
        goodsUploader = new PhotoSelectUploadUtils(this, goodsHandler, 5, R.id.gv_goods_imgs_upload,
            R.drawable.add_image, CommonBase.isTestEnvironment() ? false : true, true, passportParams);
        IntentFilter intentFilter = new IntentFilter(PhotoSystemIntentUtil.ACTION_PHOTO_UPDATE);
        // The receiver refreshes both count labels; it is unregistered in onDestroy.
        registerReceiver(imageReceiver, intentFilter);
    }

    private void submitPartlyReject()
    {
        DeliveryRejectDto rejectDto = new DeliveryRejectDto();
        rejectDto.transbillCode = transbillCode;
        rejectDto.deliveryJobCode = deliveryJobCode;
        rejectDto.operateTime = new Date();
        rejectDto.photoUrlList = goodsPhotoUrls;
        rejectDto.billPhotoUrlList = billPhotoUrls;
        // boxDetails is sent as it stands, with each row's reason code and name set by
        // onReasonSelected.
        rejectDto.deliveryBoxDetailDtos = boxDetails;
        CDeliveryRequestControl.doDeliveryRejectPart(this, rejectDto, this);
    }
    
    private boolean validateInput()
    {
        // Rows are checked in order, and the first failing row stops validation with a toast;
        // whole boxes are summed, loose pieces are not.
        int amount = 0;
        for (DeliveryBoxDetailDto box : boxDetails)
        {
            // Each row needs a reason and then at least one whole box or loose piece: 0 boxes with
            // 2 pieces passes, 0 with 0 fails.
            if (TextUtils.isEmpty(box.getRejectReasonName()))
            {
                toast("请完善拒收原因!", Toast.LENGTH_SHORT);
                return false;
            }
            else if (box.getWholeBoxAmount() < 1 && box.getBlukPiece() < 1)
            {
                toast("箱数和散货件数至少填其一!", Toast.LENGTH_SHORT);
                return false;
            }
            amount += box.getWholeBoxAmount();
        }
        // With packageAmount 5, rows of 3 and 3 whole boxes sum to 6 and are refused; with all
        // rows deleted the sum is 0 and only the photo check remains.
        if (amount > packageAmount)
        {
            toast("拒收箱数不能超过运单总箱数!", Toast.LENGTH_SHORT);
            return false;
        }
        // Only receipt photos are required here; goods photos are optional.
        if (!receiptsUploader.hasSelectedPhotos())
        {
            toast("请至少选择一张单据照片!", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public <T> void onSuccessCallBack(T msg, String url)
    {
        super.onSuccessCallBack(msg, url);
        // Replies are told apart by URL suffix; an empty dictionary result leaves the existing
        // choices in place.
        if (url.endsWith("getDictList"))
        {
            GetDictDto getDictDto = (GetDictDto) msg;
            if (getDictDto != null && !getDictDto.getData().isEmpty())
            {
                dictList.clear();
                dictList.addAll(getDictDto.getData());
                dictNames.clear();
                for (DictDto dict : dictList)
                {
                    dictNames.add(dict.getDictName());
                }
                // The adapter gets the same list object, refilled in place above.
                rejectAdapter.setReasonList(dictNames);
                rejectAdapter.notifyDataSetChanged();
            }
        }
        else if (url.endsWith("doDeliveryRejectPart"))
        {
            toast("拒收成功！", Toast.LENGTH_SHORT);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives when neither grid was touched (type still 0) goes to neither
        // uploader.
        if (touchedGridType == 100)
        {
            receiptsUploader.onActivityResult(requestCode, resultCode, data);
            receiptsImgNumText.setText(receiptsUploader.getSelectedCount() + "");
        }
        else if (touchedGridType == 101)
        {
            goodsUploader.onActivityResult(requestCode, resultCode, data);
            goodsImgNumText.setText(goodsUploader.getSelectedCount() + "");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImageLoadUtil.clearCache();
        // Clears the shared image cache and both URL lists, then unregisters the receiver
        // registered in setupUploaders.
        billPhotoUrls.clear();
        goodsPhotoUrls.clear();
        unregisterReceiver(imageReceiver);
    }

    private Handler receiptsHandler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            // On failure the chain stops with a toast, and the uploader is reset so confirming
            // again retries from the receipts.
            case 0:
                toast("图片上传失败", Toast.LENGTH_SHORT);
                receiptsUploader.resetUploadState();
                break;
            case 9999:
                // Receipt URLs are stored first; then goods photos are uploaded if any were
                // picked, otherwise the reject is submitted with the empty goods list.
                billPhotoUrls = receiptsUploader.getUploadedUrls();
                // 上传商品照片
                if (goodsUploader.hasSelectedPhotos())
                {
                    goodsUploader.uploadPhotos();
                }
                else
                {
                    submitPartlyReject();
                }
                break;
            }
        };
    };

    private Handler goodsHandler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            case 0:
                toast("图片上传失败", Toast.LENGTH_SHORT);
                goodsUploader.resetUploadState();
                break;
            case 9999:
                // Final step of the chain: billPhotoUrls was already set by receiptsHandler, so
                // both lists go into the submit.
                goodsPhotoUrls = goodsUploader.getUploadedUrls();
                submitPartlyReject();
                break;
            }
        };
    };

    BroadcastReceiver imageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            receiptsImgNumText.setText(receiptsUploader.getSelectedCount() + "");
            goodsImgNumText.setText(goodsUploader.getSelectedCount() + "");
        }
    };

    @Override
    public void onReasonSelected(int position, String rejectReason)
    {
        // Matches the adapter's chosen name against dictList and copies its code and name into
        // that row; with no match the row keeps its old reason, and with duplicate names the first
        // wins.
        for (DictDto dict : dictList)
        {
            if (TextUtils.equals(rejectReason, dict.getDictName()))
            {
                boxDetails.get(position).setRejectReasonCode(dict.getDictCode());
                boxDetails.get(position).setRejectReasonName(dict.getDictName());
                break;
            }
        }
    }

    @Override
    public void onItemDeleted(int position)
    {
        // Deleting can leave no rows at all, in which case validateInput checks none.
        boxDetails.remove(position);
        rejectAdapter.notifyDataSetChanged();
    }
}
