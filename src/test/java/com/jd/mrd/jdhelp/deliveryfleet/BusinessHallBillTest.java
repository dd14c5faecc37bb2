package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.OpenBillActivity;
import com.jd.mrd.bbusinesshalllib.activity.OpenBillDetailActivity;
import com.jd.mrd.bbusinesshalllib.activity.QRCodePayActivity;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.dialog.PayDetailChoiceDialog;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * "现场开单" from the fleet's pending list: the bill form, then a created bill collected with a QR payment that
 * stays unpaid. The backend's answers for the bill, its fee and its QR payment are given here (see the report).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessHallBillTest {

    @Test
    public void billFormAsksForTheSenderAndACreatedBillShowsItsQrPayAsUnpaid() throws Exception {
        TestSupport.startBackend();
        CommonBase.setDriverCode("D001");
        ReceiveOrderDto created = createdBill();
        BackendStub.handle("getEclpOrderByWaybillParam", call -> JSON.toJSON(created));
        BackendStub.handle("getValidContract", call -> new JSONArray());
        BackendStub.handle("getReceiveTransbillByTransbillCode", call -> new JSONObject()
                .fluentPut("transbillCode", ((JSONArray) call.params).getString(0)).fluentPut("receiveJobCode", "RJ001"));
        BackendStub.handle("getFreightDetailByParam", call -> new JSONObject().fluentPut("resultCode", 0)
                .fluentPut("waybillCode", "JDV000111").fluentPut("totalMoney", 35.5));
        BackendStub.handle("createPayQrCode", call -> new JSONObject().fluentPut("resultCode", 0)
                .fluentPut("qrCode", "pay:JDV000111").fluentPut("trxAmount", 35.5));
        BackendStub.handle("queryQrPayResult", call -> new JSONObject().fluentPut("resultCode", 0).fluentPut("resultMessage", "未支付"));

        // as the pending list's 现场开单 opens it
        Intent open = new Intent().putExtra("requestControlInter", NetRequestControl.class.getName())
                .putExtra("reflectActivity", B2BHallTransBillDetailActivity.class.getName()).putExtra("isPDA", false);
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class, open).setup().get();
        TestSupport.waitUntil(() -> BackendStub.calls().stream().filter(c -> "getDictList".equals(c.method)).count() == 2);
        bill.findViewById(R.id.btn_submit).performClick();
        assertEquals("请录入寄件人信息", ShadowToast.getTextOfLatestToast());

        // the created bill, as the form hands it to its detail
        OpenBillDetailActivity detail = Robolectric.buildActivity(OpenBillDetailActivity.class,
                new Intent().putExtra("intent_parcel_receive", created)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView receiver = (TextView) detail.findViewById(R.id.tv_receiver_info);
        TestSupport.waitUntil(() -> "李四 13900000000".equals(receiver.getText().toString()));

        detail.findViewById(R.id.btn_collect).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PayDetailChoiceDialog));
        Dialog pay = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PayDetailChoiceDialog).findFirst().get();
        assertEquals("合计：35.50 元", ((TextView) pay.findViewById(R.id.tv_total_money)).getText().toString());
        pay.findViewById(R.id.bt_qrcode_pay).performClick();

        Intent qrIntent = shadowOf(detail).getNextStartedActivity();
        QRCodePayActivity qr = Robolectric.buildActivity(QRCodePayActivity.class, qrIntent).setup().get();
        TextView amount = (TextView) qr.findViewById(R.id.tv_goods_value);
        TestSupport.waitUntil(() -> "35.50 元".equals(amount.getText().toString()));
        assertEquals("JDV000111", ((TextView) qr.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("JDV000111", TestSupport.lastArgs("createPayQrCode").getJSONObject(0).getString("waybillCode"));
        qr.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, BackendStub.calls().stream().filter(c -> "doCompleteReceiveTransbill".equals(c.method)).count());
    }

    private static ReceiveOrderDto createdBill() {
        ReceiveOrderDto dto = new ReceiveOrderDto();
        dto.setWaybillCode("JDV000111");
        dto.setSenderName("张三");
        dto.setSenderMobile("13800000000");
        dto.setSenderProvince("110000");
        dto.setSenderProvinceName("北京");
        dto.setSenderCity("110100");
        dto.setSenderCityName("北京市");
        dto.setSenderCounty("110115");
        dto.setSenderCountyName("大兴区");
        dto.setSenderAddress("示例路1号");
        dto.setReceiverName("李四");
        dto.setReceiverMobile("13900000000");
        dto.setReceiverProvince("310000");
        dto.setReceiverProvinceName("上海");
        dto.setReceiverCity("310100");
        dto.setReceiverCityName("上海市");
        dto.setReceiverCounty("310115");
        dto.setReceiverCountyName("浦东");
        dto.setReceiverAddress("示例路2号");
        dto.setExpressItemName("服装");
        dto.setExpressItemQty(2);
        dto.setGrossWeight(10);
        dto.setGrossVolume(0.5);
        dto.setFcFlag(2);
        dto.setGuaranteeValue(100);
        return dto;
    }
}
