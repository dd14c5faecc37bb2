/*
 * Lets the user enter packing materials for one waybill and returns the totals to the calling
 * screen. On create it loads a NetInter implementation by reflection and reads the receive order,
 * an earlier PackingMessDto and a storage flag from the intent. It then requests the consumable
 * catalogue. The success callback fills packingInfoDtoList, merges in quantities from the order's
 * box items or from the earlier result, appends the "other volume" row and binds the adapter.
 * Edits come back through the adapter interface: the other-volume row is changed locally, while
 * any other row triggers a computePackingMaterials request whose response is written onto the row
 * remembered in the update* fields. Submit checks the total volume and returns the non-zero rows
 * with their totals.
 */
package com.jd.mrd.bbusinesshalllib.activity.packing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.BaseActivity;
import com.jd.mrd.bbusinesshalllib.adapter.PackingListEnteringAdapter;
import com.jd.mrd.bbusinesshalllib.bean.LwbB2bBoxItemDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingBox;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingMaterialRequest;
import com.jd.mrd.bbusinesshalllib.bean.PackingMaterialResult;
import com.jd.mrd.bbusinesshalllib.bean.PackingMessDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.Arith;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 包装耗材录入
 */
public class PackingListEnteringActivity extends BaseActivity implements PackingListEnteringAdapter.AdapterOperationInter {
    private RecyclerView list_packing;
    PackingListEnteringAdapter adapter;
    private Button btn_submit;
    private NetInter mNetInter;
    private TextView tv_question;
    /**
     * Rows shown in the list, shared with the adapter, so rows changed here appear after a notify.
     * It is empty until the catalogue response arrives.
     */
    List<PackingInfoDto> packingInfoDtoList = new ArrayList<>();
    private TextView tv_all_volume;
    private TextView tv_all_price;
    /**
     * Result of an earlier visit to this screen, passed in by the caller. It is used to restore
     * quantities and charges when the order has no box items.
     */
    private PackingMessDto fromPackingMessDto;
    private PackingMessDto packingMessDto;
    /**
     * Fixed extra row with code "otherPacking", unit 方 and coefficient 1. It is created in
     * initView and appended after the other rows once the catalogue has loaded.
     */
    PackingInfoDto otherPackingDto;//其他体积的实体类
    private boolean isStorage = false;
    private ReceiveOrderDto mReceiveOrderDto;
    /**
     * The row code, amount and boxes of the latest price request are kept until its response
     * arrives. A newer request replaces them.
     */
    private String updatePricePackingCode;
    private Double updatePackingAmount;
    private List<PackingBox> updatePackingBoxes;
    /**
     * A row counts toward the total volume when its type name is a substring of this text, as
     * tested with indexOf.
     */
    private String allVolumeTypeNameStr = "纸箱-木架-木箱-其他体积";
    private View activityRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRootView = getLayoutInflater().inflate(R.layout.bbusinesshalllib_packing_list_entering_activity_layout, null);
        setContentView(activityRootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        list_packing = (RecyclerView) findViewById(R.id.list_packing);
        list_packing.setLayoutManager(new LinearLayoutManager(this));

        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_all_volume = (TextView) findViewById(R.id.tv_all_volume);
        tv_all_price = (TextView) findViewById(R.id.tv_all_price);

        setBarTitel("包装耗材录入");
        setBackBtn();
        otherPackingDto = new PackingInfoDto("其他体积", "", "", "方", 1d, "otherPacking");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            BBusinesshalllibSpfsUtils.getJdSharedPreferences(getApplication());
            // A reflection path stored in preferences takes priority over the class name passed in
            // the intent.
            if (!TextUtils.isEmpty(BBusinesshalllibSpfsUtils.getNetReflexPath())) {//接口反射路径存在时，使用
                mNetInter = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
            } else {
                mNetInter = (NetInter) Class.forName(getIntent().getStringExtra("netInterName")).newInstance();
            }
        } catch (Exception e) {
            // If loading fails, mNetInter stays null, and the catalogue request below throws
            // inside its own catch. No request is then sent.
            e.printStackTrace();
        }
        mReceiveOrderDto = getIntent().getParcelableExtra("intent_parcel_receive");
        fromPackingMessDto = getIntent().getParcelableExtra("packingMessDto");
        isStorage = getIntent().getBooleanExtra("isStorage", false);
        // The reply arrives in onSuccessCallBack or onFailureCallBack, tagged with the method name
        // passed here.
        getPackingConsumableInfoByTransbillCode();
    }

    private void getPackingConsumableInfoByTransbillCode() {
        try {
            ReceiveTransbillDto receiveTransbillDto = new ReceiveTransbillDto();
            // Without an order, the request is sent with no transbill code set.
            if (mReceiveOrderDto != null) {
                receiveTransbillDto.setTransbillCode(mReceiveOrderDto.getWaybillCode());
            }
            mNetInter.getPackingConsumableInfoByTransbillCode(this, this, receiveTransbillDto, "getPackingConsumableInfoByTransbillCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mReceiveOrderDto with box items. It merges each box item into the catalogue rows, then
     * gives any volume the rows don't explain to the other-volume row.
     */
    private void refreshData() {
        for (LwbB2bBoxItemDto dto : mReceiveOrderDto.getLwbB2bBoxItems()) {
            isContainsPackingCode(dto);
        }
        // The other-volume row has not been appended yet, so this sum excludes it. If it were
        // already in the list, its own volume would be counted against the gross volume.
        double allVolume = getAllVolume();
        if (mReceiveOrderDto.getGrossVolume() > allVolume) {
            // For example, a gross volume of 2.5 and rows summing to 1.8 give 0.7 on the
            // other-volume row. If rows reach or exceed the gross volume, the row keeps its
            // current value.
            otherPackingDto.initPackingNumber = Arith.sub(mReceiveOrderDto.getGrossVolume(), allVolume);
        }
        packingInfoDtoList.add(otherPackingDto);
        updateAllVolumeAndPrice();
    }

    /**
     * Matches by packing code and overwrites quantity and charge on every matching row, since the
     * loop has no break. An item with no matching row is appended as a new row built from the
     * item.
     */
    private void isContainsPackingCode(LwbB2bBoxItemDto lwbB2bBoxItemDto) {
        boolean isContains = false;
        for (PackingInfoDto dto : packingInfoDtoList) {
            if (lwbB2bBoxItemDto.getPackingCode().equals(dto.packingCode)) {
                isContains = true;
                dto.initPackingNumber = lwbB2bBoxItemDto.getInitPackingNumber();
                dto.packingCharge = lwbB2bBoxItemDto.getPackingCharge();
            }
        }
        if (!isContains) {
            packingInfoDtoList.add(new PackingInfoDto(lwbB2bBoxItemDto));
        }
    }

    /**
     * Copies quantity and charge from the earlier result onto catalogue rows with the same code.
     * Earlier rows whose code is not in the catalogue are not carried over.
     */
    private void refreshPackingData() {
        for (PackingInfoDto packingInfoDto : fromPackingMessDto.packingInfoList) {
            for (PackingInfoDto dto : packingInfoDtoList) {
                if (packingInfoDto.packingCode.equals(dto.packingCode)) {
                    dto.initPackingNumber = packingInfoDto.initPackingNumber;
                    dto.packingCharge = packingInfoDto.packingCharge;
                }
            }
        }
        double allVolume = getAllVolume();
        // The order's gross volume takes precedence. Otherwise the earlier total is used: it held
        // the other volume too, so an earlier total of 3.0 against rows summing to 2.2 restores
        // 0.8.
        if (null != mReceiveOrderDto && mReceiveOrderDto.getGrossVolume() > allVolume) {
            otherPackingDto.initPackingNumber = Arith.sub(mReceiveOrderDto.getGrossVolume(), allVolume);
        } else {
            if (null != fromPackingMessDto && fromPackingMessDto.allVolume.doubleValue() > allVolume) {
                otherPackingDto.initPackingNumber = Arith.sub(fromPackingMessDto.allVolume.doubleValue(), allVolume);
            }
        }
        packingInfoDtoList.add(otherPackingDto);
        updateAllVolumeAndPrice();
    }

    @Override
    public void setListener() {
        btn_submit.setOnClickListener(this);
        tv_question.setOnClickListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String method) {
        super.onSuccessCallBack(t, method);
        // Both handled responses are JSON text.
        String data = (String) t;
        if (!TextUtils.isEmpty(data) && method.endsWith("getPackingConsumableInfoByTransbillCode")) {
            try {
                packingMessDto = JSON.parseObject((String) t, PackingMessDto.class);
                if (packingMessDto != null) {
                    // Any value other than 1 shows a toast and closes the screen.
                    if (packingMessDto.supportPacking == 1) {//1表示支持
                        if (packingMessDto != null && packingMessDto.packingInfoList != null) {
                            packingInfoDtoList.addAll(packingMessDto.packingInfoList);
                        }
                        // Box items on the order win over the earlier result. If neither exists,
                        // only the empty other-volume row is appended.
                        if (mReceiveOrderDto != null && mReceiveOrderDto.getLwbB2bBoxItems() != null && mReceiveOrderDto.getLwbB2bBoxItems().size() > 0) {
                            refreshData();
                        } else {
                            if (null != fromPackingMessDto) {
                                refreshPackingData();
                            } else {
                                packingInfoDtoList.add(otherPackingDto);
                            }
                        }
                        // The adapter is created only here. Later notify calls rely on this having
                        // run.
                        adapter = new PackingListEnteringAdapter(this, packingInfoDtoList, this);
                        adapter.setHasStableIds(true);
                        list_packing.setAdapter(adapter);
                    } else {
                        toast("当前转运中心暂不支持包装服务", Toast.LENGTH_SHORT);
                        finish();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("参数转化异常,请重新获取数据", Toast.LENGTH_SHORT);
            }
        } else if (method.endsWith("computePackingMaterials") && t != null) {
            PackingMaterialResult packingMaterialResult = JSON.parseObject(data, PackingMaterialResult.class);
            updatePackingPrice(packingMaterialResult);
        }
    }

    @Override
    public void onFailureCallBack(String data, String method) {
        // Failing to load the catalogue closes the screen. Other failures go to the base class.
        if (method.endsWith("getPackingConsumableInfoByTransbillCode")) {
            toast("当前转运中心暂不支持包装服务", Toast.LENGTH_SHORT);
            finish();
        } else {
            super.onFailureCallBack(data, method);
        }
    }

    /**
     * Writes the returned totalAmount as the charge of the first row whose code matches. It also
     * stores the pending amount and boxes on that row.
     */
    private void updatePackingPrice(PackingMaterialResult packingMaterialResult) {
        for (PackingInfoDto dto : packingInfoDtoList) {
            if (dto.packingCode.equals(updatePricePackingCode)) {
                dto.packingCharge = packingMaterialResult.totalAmount;
                dto.initPackingNumber = updatePackingAmount;
                dto.packingBoxes = updatePackingBoxes;
                break;
            }
        }
        // The list refresh is posted 500 ms later on a Handler of the current thread. The totals
        // below update at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
        updateAllVolumeAndPrice();
    }

    private void updateAllVolumeAndPrice() {
        tv_all_volume.setText(getAllVolume() + "m³");
        tv_all_price.setText(getAllPrice() + "元");
    }

    //返回总体积
    private double getAllVolume() {
        Double allVolume = 0d;
        for (PackingInfoDto dto : packingInfoDtoList) {
            if (allVolumeTypeNameStr.indexOf(dto.packingTypeName) != -1) {
                // Carton rows multiply count by per-box volume. Other counted rows multiply
                // quantity by volumeCoefficient, which is 1 for the other-volume row.
                if (dto.packingTypeName.indexOf("纸箱") != -1) {//如果为纸箱相乘体积
                    allVolume = Arith.add(allVolume, Arith.mul(dto.initPackingNumber, dto.packingVolume));
                } else {
                    allVolume = Arith.add(allVolume, Arith.mul(dto.initPackingNumber, dto.volumeCoefficient));
                }
            }
        }
        // Rounds to three decimals, so 1.23456 becomes 1.235.
        double volume = Math.round(allVolume.doubleValue() * 1000.0) / 1000.0;
        return volume;
    }

    //返回总价格
    private double getAllPrice() {
        // Sums the charge of every row, whatever its type.
        double packingPrice = 0d;
        for (PackingInfoDto dto : packingInfoDtoList) {
            packingPrice = Arith.add(packingPrice, dto.packingCharge);
        }
        return packingPrice;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_submit) {
            if (getAllVolume() > 123) {
                toast("实际体积不能超过123m³", Toast.LENGTH_SHORT);
                return;
            }
            // Storage mode accepts a zero total. Otherwise the total must be positive.
            if (!isStorage && getAllVolume() <= 0d) {
                toast("总体积必须大于0", Toast.LENGTH_SHORT);
                return;
            }
            PackingMessDto packingMessDto = new PackingMessDto();
            packingMessDto.packingInfoList = getInputPackingInfoList();
            packingMessDto.allVolume = BigDecimal.valueOf(getAllVolume());
            packingMessDto.allPrice = BigDecimal.valueOf(getAllPrice());
            Intent intent = new Intent();
            intent.putExtra("intent_parcel_packingmess", packingMessDto);
            // The other volume is returned separately because getInputPackingInfoList leaves that
            // row out.
            intent.putExtra("intent_receive_other_volume", getOtherVolume());
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_question) {
            Intent intent = new Intent(this, PackingListInfosActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Keeps rows with non-zero quantity, except the other-volume row. It sets packingNumber on the
     * shared row objects: quantity as is, or quantity × coefficient for wooden frames and boxes (2
     * × 0.5 = 1.0).
     */
    private List<PackingInfoDto> getInputPackingInfoList() {
        List<PackingInfoDto> packingInfoDtoList2 = new ArrayList<>();
        for (PackingInfoDto dto : packingInfoDtoList) {
            if (dto.initPackingNumber != 0 && !dto.packingCode.equals("otherPacking")) {
                if (!(dto.packingTypeName.equals("木架") || dto.packingTypeName.equals("木箱"))) {
                    dto.packingNumber = dto.initPackingNumber;
                } else {
                    dto.packingNumber = Arith.mul(dto.initPackingNumber, dto.volumeCoefficient);
                }
                packingInfoDtoList2.add(dto);
            }
        }
        return packingInfoDtoList2;
    }

    //获取其他的体积
    private double getOtherVolume() {
        // Returns the quantity of the first non-zero other-volume row, or 0 when there is none.
        for (PackingInfoDto dto : packingInfoDtoList) {
            if (dto.initPackingNumber != 0 && dto.packingCode.equals("otherPacking")) {
                return dto.initPackingNumber;
            }
        }
        return 0d;
    }

    //自行添加包装体积
    @Override
    public void adapterAddVolume(PackingInfoDto dto) {
        Intent intent = new Intent(this, PackingAddActivity.class);
        intent.putExtra("intent_parcel_packing", dto);
        // Request code 8199 is matched in onActivityResult.
        startActivityForResult(intent, 8199);
    }

    //获取自行添加的信息并返回刷新adapter
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8199 && resultCode == RESULT_OK) {
            // Expects the result intent to carry the edited row. It is then priced the same way as
            // an in-list edit.
            PackingInfoDto dto = data.getParcelableExtra("intent_parcel_packing");
            adapterGetPackingPrice(dto.packingTypeName, dto.volumeCoefficient, dto.packingCode, dto.initPackingNumber + "",
                    dto.packingUnit, dto.packingBoxes);
        }
    }

    //自行添加的包装获取金额
    @Override
    public void adapterGetPackingPrice(String packingTypeName, double volumeCoeffici, String packingCode, String buyAmount, String packingUnit,
                                       List<PackingBox> packingBoxes) {
        // The other-volume row is not priced by the server. Only its quantity and boxes change.
        if (packingCode.equals("otherPacking")) {
            otherPackingDto.initPackingNumber = Double.parseDouble(buyAmount);
            otherPackingDto.packingBoxes = packingBoxes;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 500);
            updateAllVolumeAndPrice();
        } else {//当自行输入包装信息时调用
            updatePricePackingCode = packingCode;
            // buyAmount must be a numeric string, or parseDouble throws.
            updatePackingAmount = Double.parseDouble(buyAmount);
            updatePackingBoxes = packingBoxes;
            PackingMaterialRequest packingMaterialRequest = new PackingMaterialRequest();
            // Every price request sends this fixed product code.
            packingMaterialRequest.productCode = "B2B纯配包装";
            packingMaterialRequest.packingMaterialCode = packingCode;
            //如果为木架、木箱相乘体积
            if (packingTypeName.indexOf("木架") != -1 || packingTypeName.indexOf("木箱") != -1) {
                packingMaterialRequest.packingMaterialNum = Arith.mul(updatePackingAmount, volumeCoeffici);
            } else {
                packingMaterialRequest.packingMaterialNum = updatePackingAmount;
            }
            packingMaterialRequest.materialUnit = packingUnit;
            // The reply is handled in onSuccessCallBack, which calls updatePackingPrice.
            mNetInter.computePackingMaterials(this, this, packingMaterialRequest, "computePackingMaterials");
        }
    }

    //清除包装信息并刷新总价格
    @Override
    public void adapterClearPackingInfo(String packingCode) {
        // Zeroes only the first row with this code. Setting the adapter again rebuilds the list at
        // once instead of waiting for a notify.
        for (PackingInfoDto dto : packingInfoDtoList) {
            if (dto.packingCode.equals(packingCode)) {
                dto.initPackingNumber = 0D;
                dto.packingCharge = 0D;
                break;
            }
        }
        updateAllVolumeAndPrice();
        list_packing.setAdapter(adapter);
    }

}
