/*
 * Drives the service feedback screens against the stubbed backend. These are the pending list, the
 * feedback screens it opens, the completed list, the category picker and the appointment change
 * screen. Lists are filled from the stub asynchronously, so each test waits on the adapter count
 * with TestSupport.waitUntil before reading rows. Sub-screens are reached the same way each time.
 * A click records a started intent, the test builds the target activity from it and acts on it,
 * then returns its result code and intent with receiveResult. Sent feedback is read back from
 * BackendStub.stored, and refusals are checked through the latest toast.
 */
package com.jd.mrd.jdhelp.largedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceChangeActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceDeliveryActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceInstallActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceRecycleActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServiceSelectActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.ServicedListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.UnServiceListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueGoodInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryList;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/** "服务反馈" (role 11 menu): the goods waiting for a service on the driver's orders are listed under their orders; a
 *  service fed back moves on to the goods' next one and is listed under 已完成; 送货入户 is fed back with its category. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeedbackTest {

    /**
     * Renders row i as the RecyclerView would: it creates a holder of that position's view type,
     * binds it, and joins every text in the row so a test can search it. Each call creates its own
     * holder, so no state carries over between calls.
     */
    private static String row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().onBindViewHolder(holder, i);
        return TestSupport.texts(holder.itemView);
    }

    @Test
    public void heldServiceWorkIsListedByOrder() throws Exception {
        // multistage03 holds a washing machine to install and take the old one back (LD200), a fridge to carry in (LD300)
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        UnServiceListActivity screen = Robolectric.buildActivity(UnServiceListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_service);
        // Four rows are expected, a header row and one goods row for each of the two orders,
        // checked below in that order.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The first argument of the list request must be the operator id of the signed-in user.
        assertEquals("1001", TestSupport.lastArgs("getUnServeInfoList").getString(0));
        assertTrue(row(list, 0), row(list, 0).contains("订单编号: LD200"));
        assertTrue(row(list, 1), row(list, 1).contains("商品名称：洗衣机") && row(list, 1).contains("开始服务"));
        assertTrue(row(list, 2), row(list, 2).contains("订单编号: LD300"));
        assertTrue(row(list, 3), row(list, 3).contains("商品名称：冰箱"));
    }

    /** A goods row bound again, as the list reuses it, to goods with no service listed: its button takes nothing of
     *  the goods it showed before. */
    @Test
    public void aRowReusedForGoodsWithoutServicesOpensNoServiceOfTheEarlierGoods() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        // LD200: a washing machine to install, and a dryer with no service listed
        BackendStub.handle("getUnServeInfoList", call -> JSON.parseObject("{\"addedValueOrderInfoForApps\":"
                + "[{\"waybillCode\":\"LD200\",\"goodInfoForAppList\":[{\"goodIndex\":1,\"goodNo\":\"G2001\",\"goodName\":\"洗衣机\","
                + "\"isAirConditioner\":0,\"serviceInfoForAppList\":[{\"id\":5001,\"serviceName\":\"安装\",\"serviceNo\":1,"
                + "\"serviceStatus\":0}]},{\"goodIndex\":2,\"goodNo\":\"G2002\",\"goodName\":\"烘干机\",\"isAirConditioner\":0,"
                + "\"serviceInfoForAppList\":[]}]}],\"totalCount\":1}"));
        UnServiceListActivity screen = Robolectric.buildActivity(UnServiceListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_service);
        // Three rows: the LD200 header, the washing machine, and the dryer.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // One holder is bound first to the washing machine at position 1 and then to the dryer at
        // position 2, as a recycled holder would be. The second binding must clear the button text
        // and the service the first one set.
        RecyclerView.ViewHolder goods = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(goods, 1);
        list.getAdapter().onBindViewHolder(goods, 2);
        assertTrue(TestSupport.texts(goods.itemView), TestSupport.texts(goods.itemView).contains("商品名称：烘干机")
                && !TestSupport.texts(goods.itemView).contains("开始服务"));
        goods.itemView.findViewById(R.id.btn_operate).performClick();
        // No started activity shows that the click kept nothing of the washing machine's service.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aServiceFedBackMovesOnToTheNextAndIsListedDone() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        ActivityController<UnServiceListActivity> opened = Robolectric.buildActivity(UnServiceListActivity.class).setup();
        UnServiceListActivity screen = opened.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_service);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // the washing machine of LD200: 安装 (a serial number and a result), then 取旧
        RecyclerView.ViewHolder goods = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(goods, 1);
        // The washing machine's first service opens the install feedback screen. Confirming there
        // needs both the serial number and a result chosen below.
        goods.itemView.findViewById(R.id.btn_operate).performClick();
        ServiceInstallActivity install = Robolectric.buildActivity(ServiceInstallActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) install.findViewById(R.id.edit_collect_serial_num)).setText("SN2001");
        install.findViewById(R.id.layout_feedback).performClick();
        Intent asked = shadowOf(install).getNextStartedActivity();
        SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, asked).setup().get();
        ListView choices = (ListView) reasons.findViewById(R.id.lv_refund);
        // The first reason in the chooser stands in for the result of the installation.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(install).receiveResult(asked, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        install.findViewById(R.id.tv_confirm).performClick();
        // Confirming sends the feedback in the background, so the test waits until the screen
        // finishes itself.
        TestSupport.waitUntil(install::isFinishing);
        // After finishing, the install screen starts the recycle screen, the washing machine's
        // next service.
        assertEquals(ServiceRecycleActivity.class.getName(), shadowOf(install).getNextStartedActivity().getComponent().getClassName());

        // back on the list the machine is under way; 已完成 lists its 安装 done
        opened.pause().resume();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4 && row(list, 1).contains("继续服务"));
        // The title bar's extra item opens the completed list.
        screen.findViewById(R.id.lv_bar_titel_ex_info_layout).performClick();
        ServicedListActivity done = Robolectric.buildActivity(ServicedListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView served = (RecyclerView) done.findViewById(R.id.list_service);
        // Two rows: the LD200 header and the one finished service. 安装 must be marked 完成, while 取旧
        // must not appear yet.
        TestSupport.waitUntil(() -> served.getAdapter().getItemCount() == 2);
        assertTrue(row(served, 0), row(served, 0).contains("订单编号: LD200"));
        assertTrue(row(served, 1), row(served, 1).contains("安装") && row(served, 1).contains("完成") && !row(served, 1).contains("取旧"));
    }

    @Test
    public void deliveryIntoTheHomeIsFedBackWithTheCategoryPicked() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        UnServiceListActivity screen = Robolectric.buildActivity(UnServiceListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_service);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // the fridge of LD300: 送货入户, with a photo and its category
        RecyclerView.ViewHolder goods = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(3));
        list.getAdapter().onBindViewHolder(goods, 3);
        goods.itemView.findViewById(R.id.btn_operate).performClick();
        ServiceDeliveryActivity delivery = Robolectric.buildActivity(ServiceDeliveryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        GridView photos = (GridView) delivery.findViewById(R.id.grid_photo_pick);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        // The first item of the photo dialog starts the camera for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(delivery).getNextStartedActivityForResult().intent;
        // The camera is never run. Instead the test writes a small JPEG under the file name taken
        // from the EXTRA_OUTPUT uri, in the external cache dir or in the internal one when the
        // external dir is null.
        File dir = delivery.getExternalCacheDir() != null ? delivery.getExternalCacheDir() : delivery.getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent is passed, because the photo is already in the file named by the output
        // uri.
        shadowOf(delivery).receiveResult(camera, Activity.RESULT_OK, null);
        delivery.findViewById(R.id.tv_confirm).performClick();
        // With a photo but no category, confirming is refused with this toast.
        assertEquals("请安装品类", ShadowToast.getTextOfLatestToast());

        delivery.findViewById(R.id.tv_category).performClick();
        Intent asked = shadowOf(delivery).getNextStartedActivityForResult().intent;
        ServiceSelectActivity kinds = Robolectric.buildActivity(ServiceSelectActivity.class, asked).setup().get();
        ListView choices = (ListView) kinds.findViewById(R.id.lv_national_list);
        // The picker's first level holds two categories, loaded from the stub.
        TestSupport.waitUntil(() -> choices.getAdapter().getCount() == 2);
        // 大家电, then its 冰箱
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertEquals("冰箱\n", TestSupport.texts(choices.getAdapter().getView(0, null, choices)));
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(delivery).receiveResult(asked, shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
        // The chosen second-level name is shown on the category row.
        assertEquals("冰箱", ((TextView) delivery.findViewById(R.id.tv_category)).getText().toString());
        delivery.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(delivery::isFinishing);
        // The stored feedback carries the service id 5003 and both category levels, each as number
        // and name: 21 大家电 and 211 冰箱.
        JSONObject fed = (JSONObject) BackendStub.stored("ServiceFeedBackInfo").get(0);
        assertEquals("5003 21 大家电 211 冰箱", fed.getString("id") + " " + fed.getString("categoryFirstNo") + " "
                + fed.getString("categoryFirstName") + " " + fed.getString("categorySecondNo") + " " + fed.getString("categorySecondName"));
    }

    @Test
    public void aCategoryPickedAgainIsReturnedWithItsOwnKind() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        // The ServiceType extra of 2 is given directly, so the picker opens without a delivery
        // screen behind it.
        ServiceSelectActivity kinds = Robolectric.buildActivity(ServiceSelectActivity.class,
                new Intent().putExtra("ServiceType", 2)).setup().get();
        ListView choices = (ListView) kinds.findViewById(R.id.lv_national_list);
        TestSupport.waitUntil(() -> choices.getAdapter().getCount() == 2);
        // 大家电, back to the first tab, then 家具 and its 沙发
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        kinds.findViewById(R.id.rb_national_1).performClick();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 0);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent picked = shadowOf(kinds).getResultIntent();
        assertEquals("家具 沙发", ((ServiceCategoryList) picked.getSerializableExtra("First")).categoryName + " "
                + ((ServiceCategoryList) picked.getSerializableExtra("Second")).categoryName);
    }

    @Test
    public void aChangeToADayGoneIsRefused() throws Exception {
        TestSupport.startBackend();
        StartDistributionTest.signIn("multistage03");
        // A bare entity whose goods have an empty service list is enough to open the change
        // screen.
        ServiceEntity entity = new ServiceEntity();
        entity.goods = new AddedValueGoodInfoForApp();
        entity.goods.serviceInfoForAppList = new ArrayList<>();
        ServiceChangeActivity change = Robolectric.buildActivity(ServiceChangeActivity.class,
                new Intent().putExtra("ServiceEntity", entity)).setup().get();
        // yesterday, 下午 12:00-18:00, the first reason
        change.findViewById(R.id.change_date_layout).performClick();
        Calendar yesterday = Calendar.getInstance();
        // One day before now, so the chosen date is already past.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, as Calendar.MONTH does, so the fields pass
        // through unchanged.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each pair is a row to click and the chooser position to pick: position 1 for the time
        // slot and position 0 for the reason.
        for (int[] pick : new int[][]{{R.id.change_time_layout, 1}, {R.id.change_reason_layout, 0}}) {
            change.findViewById(pick[0]).performClick();
            Intent asked = shadowOf(change).getNextStartedActivityForResult().intent;
            SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, asked).setup().get();
            ListView choices = (ListView) reasons.findViewById(R.id.lv_refund);
            choices.performItemClick(choices.getAdapter().getView(pick[1], null, choices), pick[1], 0);
            shadowOf(change).receiveResult(asked, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        }
        change.findViewById(R.id.tv_confirm).performClick();
        // The past date alone makes confirming fail with this toast, even though a time slot and a
        // reason are both set.
        assertEquals("改约时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
    }
}
