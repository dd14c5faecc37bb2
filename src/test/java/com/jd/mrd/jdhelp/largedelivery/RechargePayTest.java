package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.activity.RechargeHistoryActivity;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.activity.RechargeMainActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.stub.backend.BackendStub;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.ui.freesuccess.FreeSuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.payloading.dialog.LoadingDialog;
import com.talrinor.payment.quanotor.widget.input.CPXInput;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** "话费充值": an order is handed to the payment cashier, whose server (the billing stand-in) leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargePayTest {

    /** Runs the main looper with its clock moving until done (the cashier waits on timed messages). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static JSONObject cashierCall(String name) {
        for (BackendStub.Call call : BackendStub.calls()) {
            if (call.path.equals("/service/" + name)) {
                return JSON.parseObject(call.body);
            }
        }
        return null;
    }

    /** The text of the latest toast (the cashier's toasts carry their own view). */
    private static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? String.valueOf(ShadowToast.getTextOfLatestToast()) : TestSupport.texts(view).trim();
    }

    private static long calls(String method) {
        return BackendStub.calls().stream().filter(call -> method.equals(call.method)).count();
    }

    /** Picks the first call package on the recharge screen: the cashier it starts. */
    private static ShadowActivity.IntentForResult orderFirstPackage(RechargeMainActivity recharge) throws InterruptedException {
        GridView options = (GridView) recharge.findViewById(R.id.gv_recharge_content);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        runUntil(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        return shadowOf(recharge).getNextStartedActivityForResult();
    }

    /** The recharge screen of multistage03, whose payment account holds a balance, two bank cards and a payment
     *  password. */
    private static RechargeMainActivity rechargeScreen() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        CommonBase.setPin("multistage03_pin"); // as the login leaves it
        return Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
    }

    /** The cashier started, once it shows its order. */
    private static CounterActivity cashierOf(ShadowActivity.IntentForResult started) throws InterruptedException {
        CounterActivity cashier = Robolectric.buildActivity(CounterActivity.class, started.intent).setup().get();
        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_btn_sure) != null);
        // the cashier refuses to start again within 1 s, which it keeps from one test to the next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return cashier;
    }

    @Test
    public void rechargeOrderOpensTheCashierAndStaysUnpaid() throws Exception {
        RechargeMainActivity recharge = rechargeScreen();
        ShadowActivity.IntentForResult started = orderFirstPackage(recharge);
        assertEquals(CounterActivity.class.getName(), started.intent.getComponent().getClassName());

        // the cashier asks its server for the order the recharge service created (100 minutes, 10 yuan), and shows
        // it to be paid from the account balance
        CounterActivity cashier = cashierOf(started);
        JSONObject order = (JSONObject) BackendStub.stored("RechargeOrder").get(0);
        assertEquals("1001", order.getString("skuId"));
        assertEquals("YOUR_APP_ID", cashierCall("preparePay").getString("appId"));
        assertEquals(order.getString("payParam"), cashierCall("preparePay").getString("payParam"));
        String page = TestSupport.texts(cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_fragment_container));
        assertTrue(page, page.contains("待支付") && page.contains("￥10.00") && page.contains("余额"));

        // leaving the cashier: the recharge screen gets no payment, so its balances are not fetched again
        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
        Intent result = shadowOf(cashier).getResultIntent();
        assertFalse(JSON.parseObject(result.getStringExtra("jdpay_Result")).getString("payStatus").equals("JDP_PAY_SUCCESS"));
        shadowOf(recharge).receiveResult(started.intent, shadowOf(cashier).getResultCode(), result);
        runUntil(() -> true);
        assertEquals(1, calls("fullSearch"));
    }

    @Test
    public void backLeavesTheCashierThatAlsoHoldsAFragmentWithoutAPage() throws Exception {
        CounterActivity cashier = cashierOf(orderFirstPackage(rechargeScreen()));
        // a fragment with no page of its own (as a library adds one to keep its state) sits beside the cashier's page
        cashier.getSupportFragmentManager().beginTransaction().add(new Fragment(), "headless").commitNow();

        // back is still the cashier page's: the cashier closes unpaid
        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aChannelAskingForThePaymentPasswordOpensItsField() throws Exception {
        CounterActivity cashier = cashierOf(orderFirstPackage(rechargeScreen()));

        // 立即支付 on the balance opens the password page, as the account holds a payment password: its field asks
        // for it, no card security code is asked
        cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_btn_sure).performClick();
        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_paycheck_input_paypwd) != null);
        CPXInput password = (CPXInput) cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_paycheck_input_paypwd);
        assertTrue(password.getEdit().isShown());
        assertEquals("请输入支付密码", password.getEdit().getHint().toString());
        assertFalse(cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_input_cvv).isShown());

        // 确认支付 waits for the password; the password typed is paid with; the server leaves the order unpaid, the
        // page says so and empties the field
        assertFalse(cashier.findViewById(com.talrinor.payment.quanotor.R.id.btn_sure).isEnabled());
        password.setText("123456");
        cashier.findViewById(com.talrinor.payment.quanotor.R.id.btn_sure).performClick();
        runUntil(() -> "订单未支付".equals(lastToast()) && password.isEmpty());
        assertEquals("JDP_BALANCE", cashierCall("pay").getString("payChannelId"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    @Test
    public void aCashierShowsItsLoadingAfterAnEarlierOneClosedWhileLoading() throws Exception {
        RechargeMainActivity recharge = rechargeScreen();
        CounterActivity first = cashierOf(orderFirstPackage(recharge));
        LoadingDialog.showLoading(first);
        first.finish();

        // the next order's cashier shows its own loading dialog
        CounterActivity second = cashierOf(orderFirstPackage(recharge));
        LoadingDialog.showLoading(second);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(second, ((ContextWrapper) loading.getContext()).getBaseContext());
        LoadingDialog.dismissLoading();
    }

    @Test
    public void changingThePaymentWayListsTheAccountsChannels() throws Exception {
        CounterActivity cashier = cashierOf(orderFirstPackage(rechargeScreen()));
        cashier.findViewById(com.talrinor.payment.quanotor.R.id.layout_change_mode).performClick();
        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_channel_list) != null);
        ViewGroup channels = (ViewGroup) cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_channel_list);
        String rows = "";
        for (int i = 0; i < channels.getChildCount(); i++) {
            rows += ((TextView) channels.getChildAt(i)).getText() + ";";
        }
        assertEquals("余额;招商银行储蓄卡(1234);工商银行信用卡(5678);添加银行卡;", rows);

        // a card picked is the one the cashier's page pays with
        channels.getChildAt(1).performClick();
        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_txt_mode) != null
                && "招商银行储蓄卡(1234)".equals(((TextView) cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_txt_mode)).getText().toString()));
    }

    @Test
    public void whileThePaymentIsUnderWayThePaymentWayIsNotChanged() throws Exception {
        RechargeMainActivity recharge = rechargeScreen();
        // an account without a payment password: 立即支付 pays the balance at once, with no password page
        JSONObject seed = ReflectionHelpers.getStaticField(BackendStub.class, "seed");
        for (Object user : seed.getJSONArray("users")) {
            if ("multistage03".equals(((JSONObject) user).getString("account"))) {
                ((JSONObject) user).getJSONObject("payment").remove("payPassword");
            }
        }
        CounterActivity cashier = cashierOf(orderFirstPackage(recharge));

        // 更换支付方式 before the server has answered the payment opens no channel list
        cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_btn_sure).performClick();
        cashier.findViewById(com.talrinor.payment.quanotor.R.id.layout_change_mode).performClick();
        // the server refuses the payment; the page takes its answer
        runUntil(() -> {
            View sure = cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_btn_sure);
            return cashierCall("pay") != null && (sure == null || sure.isEnabled());
        });
        assertEquals("JDP_BALANCE", cashierCall("pay").getString("payChannelId"));
        assertEquals(null, cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_channel_list));

        // once it has answered, the payment way can be changed again
        cashier.findViewById(com.talrinor.payment.quanotor.R.id.layout_change_mode).performClick();
        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_channel_list) != null);
    }

    @Test
    public void theCashierLeftAndOpenedAgainIsCountedAsComingToTheForeground() throws Exception {
        ShadowActivity.IntentForResult started = orderFirstPackage(rechargeScreen());
        // no cashier page started yet, as in a fresh process (earlier tests leave theirs open)
        ReflectionHelpers.setStaticField(RunningContext.class, "sActivityCount", 0);
        ActivityController<CounterActivity> cashier = Robolectric.buildActivity(CounterActivity.class, started.intent).setup();
        runUntil(() -> cashier.get().findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_btn_sure) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the user leaves the app, then comes back to the cashier
        cashier.pause().stop();
        assertFalse(RunningContext.isAppOnForeground());
        cashier.restart().resume();
        assertTrue(RunningContext.isAppGoForeground());
    }

    @Test
    public void thePhoneCheckPageOpensWithTheConfiguredBottomLogo() throws Exception {
        CounterActivity cashier = cashierOf(orderFirstPackage(rechargeScreen()));
        cashier.payData.getPayConfig().payBottomDesc = BackendStub.getBaseUrl() + "logo.png";
        PayInfo payInfo = new PayInfo();
        payInfo.payChannel = cashier.payData.getPayConfig().getDefaultChannel();

        cashier.showCheckMobile(payInfo, false);
        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.edit_phone) != null);
    }

    @Test
    public void theRiskSdksFormPostReachesItsServerAsAForm() throws Exception {
        TestSupport.startBackend();
        com.selroza.risk.assist.info.certInfo_get.tyrell.common.LorasNetUtil.httpPost(BackendStub.getBaseUrl() + "riskInfo",
                Collections.singletonList(new BasicNameValuePair("pin", "multistage03_pin")));
        assertEquals("multistage03_pin", BackendStub.calls().get(0).form.get("pin"));
    }

    @Test
    public void aFreePaymentsSuccessPageStillHandsOnItsResultAfterTheCashierIsRecreated() throws Exception {
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class,
                orderFirstPackage(rechargeScreen()).intent).setup();
        runUntil(() -> controller.get().findViewById(com.talrinor.payment.quanotor.R.id.jdpay_payinfo_btn_sure) != null);
        // a free payment succeeded in full, with no success page of its own to show
        PayResultData result = new PayResultData();
        result.fullSuccess = true;
        result.displayData = new PayResponse();
        controller.get().startFirstFragment(FreeSuccessFragment.newInstance(result));
        runUntil(() -> true);

        // the phone turns while its page shows; the success circle then plays to its end
        CounterActivity cashier = controller.recreate().get();
        runUntil(() -> true);
        View circle = ShadowDialog.getLatestDialog().findViewById(com.talrinor.payment.quanotor.R.id.img_show);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        runUntil(() -> {
            circle.draw(canvas);
            return cashier.isFinishing();
        });
        String paid = shadowOf(cashier).getResultIntent().getStringExtra("jdpay_Result");
        assertEquals("JDP_PAY_SUCCESS", JSON.parseObject(paid).getString("payStatus"));
    }

    @Test
    public void theRealNameSuccessPageShowsTheButtonTextItsSettingsGive() throws Exception {
        CounterActivity cashier = cashierOf(orderFirstPackage(rechargeScreen()));
        // a payment that also confirmed the card holder's real name, whose settings name the page's button
        PayResultData result = new PayResultData();
        result.fullSuccess = true;
        result.displayData = new PayResponse();
        result.displayData.setAuthResult(true);
        result.displayData.setNeedAuthPage(true);
        result.displayData.setNeedSucPage(true);
        PaySetInfo settings = new PaySetInfo();
        settings.setButtonText("返回商户");
        result.displayData.setPaySetInfo(settings);
        ((PayData) ReflectionHelpers.getField(cashier, "payData")).payResult = result;
        cashier.showPayResult(result);

        runUntil(() -> cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_real_name_btn_next) != null);
        TextView button = (TextView) cashier.findViewById(com.talrinor.payment.quanotor.R.id.jdpay_real_name_btn_next);
        assertEquals("返回商户", button.getText().toString());
    }

    @Test
    public void balancesShowTheUsersHeldCallTimeAndMessages() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        RechargeMainActivity recharge = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        TextView minutes = (TextView) recharge.findViewById(R.id.tv_recharge_time_phone);
        runUntil(() -> "90".equals(minutes.getText().toString()));
        assertEquals("35", ((TextView) recharge.findViewById(R.id.tv_recharge_sms_phone)).getText().toString());
    }

    @Test
    public void historyListsTheOrdersOfItsProductTypeAsUnpaid() throws Exception {
        TestSupport.startBackend();
        // three orders sent as the recharge screen sends them: two call packages and one SMS package
        RechargeMainActivity recharge = Robolectric.buildActivity(RechargeMainActivity.class).setup().get();
        String[] skus = {"1001", "1002", "2001"};
        for (int i = 0; i < skus.length; i++) {
            // one at a time, as a user picks them, each stored before the next is sent
            LargedeLiverySentRequestControl.submitOrder(skus[i], recharge, null);
            int stored = i + 1;
            runUntil(() -> BackendStub.stored("RechargeOrder").size() == stored);
        }

        // 充值记录 (calls): both call orders, waiting for payment; not the SMS order
        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        ListView rows = (ListView) history.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.lv_recharge_history);
        runUntil(() -> rows.getAdapter().getCount() == 2);
        String page = "";
        for (int i = 0; i < 2; i++) {
            page += TestSupport.texts(rows.getAdapter().getView(i, null, rows));
        }
        assertTrue(page, page.contains("10.00元") && page.contains("30.00元") && page.contains("待支付"));
        assertFalse(page, page.contains("5.00元"));
    }
}
