/*
 * Runs the fleet's on-site billing through the bill-library screens under Robolectric against a
 * stub backend. The main test walks the form's child screens, building each from the intent its
 * parent started and feeding its result back with receiveResult: addresses, dictionary picks,
 * added services and packing. It then submits the bill and reads the waybill code the backend
 * stored. That code is followed through the detail's collect, the pay dialog, the QR screen before
 * and after payment, label printing and the bill history's handover print. Smaller tests cover
 * packing looked up by waybill, an area picker given a one-level place, and a volume over the
 * limit; the helpers drive an address screen, a list dialog and an alert.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.AddressEnteringActivity;
import com.jd.mrd.bbusinesshalllib.activity.AddressInputActivity;
import com.jd.mrd.bbusinesshalllib.activity.OpenBillActivity;
import com.jd.mrd.bbusinesshalllib.activity.OpenBillDetailActivity;
import com.jd.mrd.bbusinesshalllib.activity.OpenBillHistoryActivity;
import com.jd.mrd.bbusinesshalllib.activity.QRCodePayActivity;
import com.jd.mrd.bbusinesshalllib.activity.SelectNationalActivity;
import com.jd.mrd.bbusinesshalllib.activity.ValueAddedInfoActivity;
import com.jd.mrd.bbusinesshalllib.activity.VolumeEnteringActivity;
import com.jd.mrd.bbusinesshalllib.activity.packing.PackingListEnteringActivity;
import com.jd.mrd.bbusinesshalllib.bean.BasicRegionDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.dialog.PayDetailChoiceDialog;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * "现场开单" from the fleet's pending list: the bill form (addresses, goods and pay type from the backend's dictionaries,
 * insured value and packing priced by the backend) is created, its detail collects it, and the QR payment stays unpaid
 * until the customer pays; the bill is then collected, its package labels and handover printed.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessHallBillTest {

    @Test
    public void billIsCreatedPackedAndItsQrPayStaysUnpaid() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        // as the pending list's 现场开单 opens it
        Intent open = new Intent().putExtra("requestControlInter", NetRequestControl.class.getName())
                .putExtra("reflectActivity", B2BHallTransBillDetailActivity.class.getName()).putExtra("isPDA", false);
        // The intent carries the request-control class name, the activity to open once the bill is
        // made, and the non-PDA flag.
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class, open).setup().get();
        // The form's two dictionary requests, later shown as the goods-type and pay-type lists,
        // must have gone out before the submit below is tried.
        TestSupport.waitUntil(() -> BackendStub.calls().stream().filter(c -> "getDictList".equals(c.method)).count() == 2);
        bill.findViewById(R.id.btn_submit).performClick();
        // An empty form is refused at its first missing part, the sender, and nothing is sent to
        // the backend.
        assertEquals("请录入寄件人信息", ShadowToast.getTextOfLatestToast());

        // sender and receiver, their addresses checked by the backend
        bill.findViewById(R.id.rl_sender_info).performClick();
        // Each child screen is built from the intent its parent recorded, and its result is handed
        // back with receiveResult, as no activity stack runs here.
        Intent toAddress = shadowOf(bill).getNextStartedActivity();
        AddressEnteringActivity address = Robolectric.buildActivity(AddressEnteringActivity.class, toAddress).setup().get();
        ((EditText) address.findViewById(R.id.et_sender_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_sender_id)).setText("110101199001011234");
        ((EditText) address.findViewById(R.id.et_sender_contact)).setText("13800000000");
        ((EditText) address.findViewById(R.id.et_receiver_name)).setText("李四");
        ((EditText) address.findViewById(R.id.et_receiver_contact)).setText("13900000000");
        // the address screen: an address naming no place the address service knows is not recognised
        address.findViewById(R.id.tv_sender_addr).performClick();
        AddressInputActivity unknown = Robolectric.buildActivity(AddressInputActivity.class, shadowOf(address).getNextStartedActivity()).setup().get();
        ((EditText) unknown.findViewById(R.id.et_address_keyword)).setText("火星市示例路3号");
        // Using the typed text as is, with no place matched, leaves the screen open with a toast
        // instead of returning a result.
        unknown.findViewById(R.id.btn_use_input).performClick();
        TestSupport.waitUntil(() -> "地址无法识别".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
        // A Haidian address is recognised, but the backend finds no hall serving it, so the sender
        // address is refused with a toast.
        typeAddress(address, R.id.tv_sender_addr, "北京市海淀区示例路3号", false);
        TestSupport.waitUntil(() -> "寄件地址暂无营业厅服务".equals(ShadowToast.getTextOfLatestToast()));
        // The Daxing address has a serving hall and is kept, filling the area line with province,
        // city and county, each followed by a space.
        typeAddress(address, R.id.tv_sender_addr, "北京市大兴区示例路1号", false);
        assertEquals("北京 北京市 大兴区 ", ((TextView) address.findViewById(R.id.tv_sender_select_area)).getText().toString());
        // The receiver side is taken from the single suggestion rather than used as typed.
        typeAddress(address, R.id.tv_receiver_addr, "上海市浦东新区示例路2号", true);
        TestSupport.waitUntil(() -> TestSupport.lastArgs("checkReceiveOrderReceiverAddress") != null);
        // 提交 is tapped once both addresses' checks have answered, as a person taps it once the addresses show checked
        TestSupport.waitForAnswers();
        address.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(address::isFinishing);
        // The address screen's result goes back to the form, which shows the receiver's name and
        // phone from it.
        shadowOf(bill).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("李四 13900000000", ((TextView) bill.findViewById(R.id.tv_receiver_info)).getText().toString());
        // Main-looper work due within the next 300 ms is run before the price and routes are
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.waitUntil(() -> "预估\n20.00元".equals(((TextView) bill.findViewById(R.id.tv_accurate_price)).getText().toString()));
        // when it arrives on the driver's Beijing-Shanghai route
        TestSupport.waitUntil(() -> "特惠运\n后天 18:00到".equals(((TextView) bill.findViewById(R.id.tv_economic_detail)).getText().toString()));
        assertEquals("特准运\n明天 18:00到", ((TextView) bill.findViewById(R.id.tv_accurate_detail)).getText().toString());

        // goods and pay type from the backend's dictionaries, counts
        bill.findViewById(R.id.rl_choice_goods_type).performClick();
        // pick taps a row of the dialog shown last: row 0 of the goods types, then row 2 of the
        // pay types, which reads 寄付现结.
        pick(R.id.lv_goods_type, 0);
        bill.findViewById(R.id.rl_send_pay_choice).performClick();
        pick(R.id.lv_pay_type, 2);
        assertEquals("寄付现结", ((TextView) bill.findViewById(R.id.tv_send_pay_choice)).getText().toString());
        ((EditText) bill.findViewById(R.id.et_send_goods_num)).setText("2");
        ((EditText) bill.findViewById(R.id.et_send_goods_weight)).setText("10");

        // insured value and packing: 3 cartons priced by the backend
        bill.findViewById(R.id.rl_send_goods_adds).performClick();
        Intent toAdds = shadowOf(bill).getNextStartedActivity();
        ValueAddedInfoActivity adds = Robolectric.buildActivity(ValueAddedInfoActivity.class, toAdds).setup().get();
        // its fields show; 入库's number and remark only once it is ticked
        assertTrue(adds.findViewById(R.id.et_guarantee_value).isShown() && adds.findViewById(R.id.cb_into_warehouse).isShown());
        assertFalse(adds.findViewById(R.id.et_in_storage_no).isShown());
        ((EditText) adds.findViewById(R.id.et_guarantee_value)).setText("100");
        ((CheckBox) adds.findViewById(R.id.cb_pack)).setChecked(true);
        // Ticking packing brings up the pay-detail link once the screen has its answer; tapping it
        // opens the packing list.
        TestSupport.waitUntil(() -> adds.findViewById(R.id.tv_pay_detail).getVisibility() == android.view.View.VISIBLE);
        adds.findViewById(R.id.tv_pay_detail).performClick();
        Intent toPacking = shadowOf(adds).getNextStartedActivity();
        PackingListEnteringActivity packing = Robolectric.buildActivity(PackingListEnteringActivity.class, toPacking).setup().get();
        RecyclerView materials = (RecyclerView) packing.findViewById(R.id.list_packing);
        // The packing materials come from the backend, so the list is read only once its adapter
        // holds all three.
        TestSupport.waitUntil(() -> materials.getAdapter() != null && materials.getAdapter().getItemCount() == 3);
        // The RecyclerView is measured and laid out by hand so that view holders exist; otherwise
        // findViewHolderForAdapterPosition finds no holder for row 0.
        materials.measure(0, 0);
        materials.layout(0, 0, 480, 1600);
        ((EditText) materials.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_packing_amount)).setText("3");
        TextView price = (TextView) packing.findViewById(R.id.tv_all_price);
        // Three of the first material come to 24.0元 as priced by the backend, and the total
        // updates as the amount is typed.
        TestSupport.waitUntil(() -> "24.0元".equals(price.getText().toString()));
        packing.findViewById(R.id.btn_submit).performClick();
        // Packing's result goes to the added-services screen, whose own result then goes to the
        // form, in that order: each parent receives from the child it started.
        shadowOf(adds).receiveResult(toPacking, Activity.RESULT_OK, shadowOf(packing).getResultIntent());
        adds.findViewById(R.id.btn_submit).performClick();
        shadowOf(bill).receiveResult(toAdds, Activity.RESULT_OK, shadowOf(adds).getResultIntent());
        // The volume field is filled from the added-services result, not typed on the form.
        assertEquals("0.300", ((EditText) bill.findViewById(R.id.et_send_goods_volume)).getText().toString());

        // 开单: the backend stores the bill and gives its waybill code
        bill.findViewById(R.id.btn_submit).performClick();
        // confirm answers the alert the submit raises; the form then finishes and starts the
        // detail screen.
        confirm();
        TestSupport.waitUntil(bill::isFinishing);
        Intent toDetail = shadowOf(bill).getNextStartedActivity();
        // The waybill code is taken from the first ReceiveOrder the backend stored, and later
        // checked on the QR screen, the labels and the handover.
        String waybill = ((com.alibaba.fastjson.JSONObject) BackendStub.stored("ReceiveOrder").get(0)).getString("waybillCode");
        // opened at the hall serving the sender's county
        assertEquals("BH0101", ((com.alibaba.fastjson.JSONObject) BackendStub.stored("ReceiveOrder").get(0)).getString("businessHallNo"));

        OpenBillDetailActivity detail = Robolectric.buildActivity(OpenBillDetailActivity.class, toDetail).setup().get();
        TextView receiver = (TextView) detail.findViewById(R.id.tv_receiver_info);
        // A second of main-looper time is run so that the detail's delayed work can start its
        // requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The detail is ready once the order lookup by waybill has gone out and the receiver line
        // shows.
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getEclpOrderByWaybillParam") != null && "李四 13900000000".equals(receiver.getText().toString()));
        detail.findViewById(R.id.btn_collect).performClick();
        confirm();
        TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PayDetailChoiceDialog));
        Dialog pay = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PayDetailChoiceDialog).findFirst().get();
        // freight: the starting price (10 kg x 1.5 is less), and the packing
        assertEquals("合计：44.00 元", ((TextView) pay.findViewById(R.id.tv_total_money)).getText().toString());
        pay.findViewById(R.id.bt_qrcode_pay).performClick();

        QRCodePayActivity qr = Robolectric.buildActivity(QRCodePayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView amount = (TextView) qr.findViewById(R.id.tv_goods_value);
        TestSupport.waitUntil(() -> "44.00 元".equals(amount.getText().toString()));
        assertEquals(waybill, ((TextView) qr.findViewById(R.id.tv_order_id)).getText().toString());
        qr.findViewById(R.id.btn_submit).performClick();
        // Before the customer pays, submit only toasts 待支付, and the bill is not completed.
        TestSupport.waitUntil(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, BackendStub.calls().stream().filter(c -> "doCompleteReceiveTransbill".equals(c.method)).count());

        // once the customer has paid, the bill is collected, and the bill history shows it so
        BackendStub.pay(waybill);
        qr.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(qr::isFinishing);
        // the collected bill's detail: 打印包裹标签 prints its packages' labels, with its number
        B2BHallTransBillDetailActivity collected = Robolectric.buildActivity(B2BHallTransBillDetailActivity.class,
                shadowOf(qr).getNextStartedActivity()).setup().get();
        // The fleet's detail screen uses the fleet module's R, unlike the library screens above.
        TextView code = (TextView) collected.findViewById(com.jd.mrd.deliveryfleet.R.id.tv_transbill_code);
        TestSupport.waitUntil(() -> waybill.equals(code.getText().toString()));
        File printer = TestSupport.printer();
        collected.findViewById(com.jd.mrd.deliveryfleet.R.id.btn_package_print_lable).performClick();
        TestSupport.waitUntil(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
        String labels = TestSupport.printed(printer);
        // The waybill code must appear followed by CRLF, which distinguishes it from the same code
        // inside a longer package number.
        assertTrue(labels, labels.contains(waybill + "\r\n") && labels.contains("大兴营业厅") && labels.contains("寄付现结")
                && !labels.contains("null"));

        OpenBillHistoryActivity bills = Robolectric.buildActivity(OpenBillHistoryActivity.class).setup().get();
        ListView history = (ListView) bills.findViewById(R.id.list_open_bill_history);
        // The history holds just the one bill created above, and its status reads 已揽收 after
        // payment.
        TestSupport.waitUntil(() -> history.getAdapter().getCount() == 1);
        assertEquals("已揽收", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv_status)).getText().toString());
        // all collected bills chosen, 打印 prints their handover
        bills.findViewById(R.id.cb_check_all).performClick();
        File handover = TestSupport.printer();
        bills.findViewById(R.id.btn_print_select).performClick();
        TestSupport.waitUntil(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        String receipt = TestSupport.printed(handover);
        assertTrue(receipt, receipt.contains("上门接货交接单") && receipt.contains(waybill));
    }

    @Test
    public void anOpenedBillsPackingIsAskedForByItsWaybill() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        // The library's shared preferences are obtained for the application before the
        // added-services screen is built.
        BBusinesshalllibSpfsUtils.getJdSharedPreferences(RuntimeEnvironment.getApplication());
        // the 增值 of a bill opened with packing on, as its detail opens it
        ReceiveOrderDto opened = new ReceiveOrderDto();
        opened.setWaybillCode("JDVF00001");
        opened.setPackageServiceOn(1);
        Robolectric.buildActivity(ValueAddedInfoActivity.class, new Intent().putExtra("intent_parcel_receive", opened)).setup();
        // With packing on and a waybill code given, the screen asks for packing by that code;
        // getJSONObject(0) reads the first argument of the last such call.
        TestSupport.waitUntil(() -> TestSupport.lastArgs("getPackingConsumableInfoByTransbillCode") != null);
        assertEquals("JDVF00001", TestSupport.lastArgs("getPackingConsumableInfoByTransbillCode").getJSONObject(0).getString("transbillCode"));
    }

    @Test
    public void theSenderAreaPickerReopensOnAOneLevelPlace() throws Exception {
        TestSupport.startBackend();
        FleetUser.signIn();
        Intent open = new Intent().putExtra("requestControlInter", NetRequestControl.class.getName())
                .putExtra("reflectActivity", B2BHallTransBillDetailActivity.class.getName()).putExtra("isPDA", false);
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class, open).setup().get();
        bill.findViewById(R.id.rl_sender_info).performClick();
        AddressEnteringActivity address = Robolectric.buildActivity(AddressEnteringActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        // the area picker gave back a place of one level (a province without cities), then the area is tapped again
        address.findViewById(R.id.tv_sender_select_area).performClick();
        Intent picked = shadowOf(address).getNextStartedActivity();
        ArrayList<BasicRegionDto> place = new ArrayList<BasicRegionDto>();
        // A list with a single region is the picker's answer for a place with no lower levels.
        place.add(new BasicRegionDto(84, "钓鱼岛"));
        // The place goes back under the "selectNational" extra, as the picker's result does.
        shadowOf(address).receiveResult(picked, Activity.RESULT_OK, new Intent().putExtra("selectNational", place));
        address.findViewById(R.id.tv_sender_select_area).performClick();
        SelectNationalActivity picker = Robolectric.buildActivity(SelectNationalActivity.class,
                shadowOf(address).getNextStartedActivity()).setup().get();
        // the province is picked again
        RadioButton province = (RadioButton) picker.findViewById(R.id.rb_national_1);
        // Reopened, the picker starts again at its first level, checked and showing its
        // placeholder, instead of picking up after the one-level place.
        assertTrue(province.isChecked());
        assertEquals("请选择", province.getText().toString());
    }

    @Test
    public void boxesOverTheVolumeLimitAreRefused() throws Exception {
        // the bill's 录入体积: 2200 boxes of one metre each are 2200 m³, more than a bill takes
        VolumeEnteringActivity volume = Robolectric.buildActivity(VolumeEnteringActivity.class,
                new Intent().putExtra("intent_parcel_receive", new ReceiveOrderDto())).setup().get();
        // The first box row of the volume screen is filled: 100 by 100 by 100 per box, taken as
        // one cubic metre.
        View row = ((ViewGroup) volume.findViewById(R.id.layout_boxes)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_length)).setText("100");
        ((EditText) row.findViewById(R.id.et_width)).setText("100");
        ((EditText) row.findViewById(R.id.et_height)).setText("100");
        ((EditText) row.findViewById(R.id.et_num)).setText("2200");
        volume.findViewById(R.id.btn_submit).performClick();
        // 2200 boxes of 1 m³ give 2200 m³, past the 123 m³ the toast names, so the screen stays
        // open with no result.
        assertEquals("实际体积不能超过123m³", ShadowToast.getTextOfLatestToast());
        assertFalse(volume.isFinishing());
    }

    /** The address screen for one side: the address typed, used as typed or picked among its suggestions; the place it
     *  recognises goes back. */
    private static void typeAddress(AddressEnteringActivity screen, int field, String typed, boolean suggested) throws Exception {
        // Tapping the side's address field starts the input screen, whose intent is kept to return
        // its result.
        screen.findViewById(field).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        AddressInputActivity input = Robolectric.buildActivity(AddressInputActivity.class, asked).setup().get();
        ((EditText) input.findViewById(R.id.et_address_keyword)).setText(typed);
        ListView suggestions = (ListView) input.findViewById(R.id.lv_address_suggestion);
        if (suggested) {
            // Suggestions come from a service answer, so the test waits for exactly one before
            // tapping it; the null view is accepted by performItemClick.
            TestSupport.waitUntil(() -> suggestions.getAdapter().getCount() == 1);
            suggestions.performItemClick(null, 0, 0);
        } else {
            input.findViewById(R.id.btn_use_input).performClick();
        }
        // Finishing is the sign the input screen recognised the address; its result intent is then
        // fed back to the address screen.
        TestSupport.waitUntil(input::isFinishing);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // The address screen's handling of the returned place runs on the main looper, so it is
        // idled before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int list, int row) {
        // The list is found in the dialog shown last, so it must be called right after the tap
        // that opened that dialog.
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(list);
        items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Idling first lets a pending alert show, so getLatestAlertDialog returns it and its
        // positive button can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
