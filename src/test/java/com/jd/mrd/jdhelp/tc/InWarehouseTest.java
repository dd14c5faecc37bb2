package com.jd.mrd.jdhelp.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.activity.SearchContactActivity;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 仓储入库 (TC menu): its two rows, and 查询联系人 finding a booking's warehouse contact. */
@RunWith(RobolectricTestRunner.class)
public class InWarehouseTest {

    private Activity inWarehouse;

    @Before
    public void openFromTheTcMenu() throws Exception {
        TestSupport.startBackend();
        BaseMenuFragment menu = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout("jdhelp_00007").getMenuPath()).newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("menuCode", "1111111111111111111111111");
        menu.setArguments(arguments);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) menu.getView().findViewById(com.jd.mrd.jdhelp.R.id.gv_menu_transport_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("仓储入库".equals(((MenuBean) grid.getAdapter().getItem(i)).getMenu_name())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        inWarehouse = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private SearchContactActivity searchContact() throws Exception {
        View row = inWarehouse.findViewById(R.id.rl_inwarehousemenu_search_contact);
        row.performClick();
        return (SearchContactActivity) start(shadowOf(inWarehouse).getNextStartedActivity());
    }

    @Test
    public void menuShowsItsTwoRowsWithTheirLabels() {
        View feedback = inWarehouse.findViewById(R.id.rl_inwarehousemenu_feedback);
        View contact = inWarehouse.findViewById(R.id.rl_inwarehousemenu_search_contact);
        assertEquals("意见反馈\n", TestSupport.texts(feedback));
        assertEquals("查询联系人\n", TestSupport.texts(contact));
        assertTrue(feedback.getHeight() > 0 && contact.getHeight() > 0);
    }

    @Test
    public void bookingNumberFindsItsWarehouseContact() throws Exception {
        BackendStub.handle("queryWareHouseByBusinessNo", call -> new JSONObject().fluentPut("wareHouseName", "北京一号仓")
                .fluentPut("wareHouseAddress", "北京市大兴区").fluentPut("contacts", "王经理").fluentPut("contactsPhone", "13900000000"));
        SearchContactActivity screen = searchContact();
        ((EditText) screen.findViewById(R.id.et_search_contact_no)).setText(" YY1001 ");
        screen.findViewById(R.id.btn_search_contact).performClick();
        TestSupport.waitUntil(() -> screen.findViewById(R.id.ll_search_contact_result).getVisibility() == View.VISIBLE);

        assertEquals("\"YY1001\"", BackendStub.calls().get(BackendStub.calls().size() - 1).form.get("param"));
        assertEquals("北京一号仓", text(screen, R.id.tv_search_contact_warehouse));
        assertEquals("北京市大兴区", text(screen, R.id.tv_search_contact_address));
        assertEquals("王经理", text(screen, R.id.tv_search_contact_name));
        assertEquals("13900000000", text(screen, R.id.tv_search_contact_phone));
    }

    @Test
    public void unknownBookingSaysNoWarehouseAndEmptyInputSendsNothing() throws Exception {
        BackendStub.handle("queryWareHouseByBusinessNo", call -> null);
        SearchContactActivity screen = searchContact();
        screen.findViewById(R.id.btn_search_contact).performClick();
        assertEquals("请输入预约单号", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.calls().isEmpty());

        ((EditText) screen.findViewById(R.id.et_search_contact_no)).setText("YY404");
        screen.findViewById(R.id.btn_search_contact).performClick();
        TestSupport.waitUntil(() -> "未查到仓库信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search_contact_result).getVisibility());
    }
}
