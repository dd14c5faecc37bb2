/*
 * A menu fragment for the fleet sub-app. It takes its items from DeliveryFleetConstants. On
 * activity creation it starts and binds DeliveryFleetService, records a new-user analytics event
 * once per username, and sends a driver request. It also creates a dim-screen wake lock that is
 * acquired in onResume and released in onDestroy, together with unbinding the service, so the
 * screen is held on while the fragment is in use.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jd.mrd.common.util.SharePreUtil;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.service.DeliveryFleetService;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.Properties;

/**
 * 配送车队app 菜单项
 */
public class DeliveryFleetMenu extends BaseMenuFragment{

    private MyServiceConnection myServiceConnection = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private View view = null;
    private WindowManager mWindowManager;
    /**
     * SharedPreferences key for a comma-joined list of usernames that have opened this menu.
     */
    private final String LOGIN_NAMES = "login_names";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myServiceConnection = new MyServiceConnection();
        Intent intent = new Intent(mActivity, DeliveryFleetService.class);
        // The service is started as well as bound, so it keeps running after onDestroy unbinds.
        mActivity.startService(intent);
        mActivity.bindService(intent, myServiceConnection,Context.BIND_IMPORTANT);

        SharedPreferences sp = SharePreUtil.getSharedPreferences(getActivity());
        String accounts = sp.getString(LOGIN_NAMES,"");
        // This tests for the whole name between commas in the joined string, so a stored ",abc"
        // does not match "ab".
        if(!(accounts + ",").contains("," + CommonBase.getAppUsername() + ",")){
            Properties properties = new Properties();
            properties.setProperty("name", CommonBase.getAppUsername());
            StatService.trackCustomKVEvent(getActivity(), "deliveryfleet_appintment_new_user", properties);
            // Prefixing a comma keeps the list in leading-comma form: "" becomes ",u1", then
            // ",u1,u2". That form is what the whole-name check above relies on.
            sp.edit().putString(LOGIN_NAMES,accounts + "," + CommonBase.getAppUsername()).commit();
        }
        StatService.trackCustomKVEvent(getActivity(), "deliveryfleet_appintment_start_number", null);
        powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock" );
        // Without reference counting, acquiring on every onResume still needs only the single
        // release in onDestroy.
        wakeLock.setReferenceCounted(false);
        DeliveryFleetSendRequestControl.updateStatus(0);
        // Sends the driver code, a fixed code string and the carrier type, with this fragment
        // passed in as an argument.
        BaseSendRequestControl.sendRequest(CommonBase.getDriverCode(), "000000000000000000001", CommonBase.getCarrierType(),this, mActivity);
    }

    /*
    底层盖个1px的小view
     */
    private void show1px(){
        // Builds a 2×2 px transparent application window pinned to the top-left corner, and keeps
        // the view and WindowManager in fields.
        view = new View(mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(2, 2));

        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams  params = new WindowManager.LayoutParams(2, 2);
        params.format = PixelFormat.TRANSPARENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.gravity = Gravity.LEFT| Gravity.TOP;
        mWindowManager.addView(view,params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume. The non-counted lock makes repeat acquires harmless.
        wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeLock.release();
        // Must match the bindService in onActivityCreated.
        mActivity.unbindService(myServiceConnection);
    }

    @Override
    public List<MenuBean> getMenuBeans() {
        return DeliveryFleetConstants.getMenuToDeliveryFleet();
    }

    @Override
    public void onClickAfter(Object... infos) {

    }

    class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The connection only logs; the binder is not kept.
            Log.e("xxxxx", "menu绑定成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("xxxxx", "menu解绑");
        }

    }

    @Override
    public void noticeAfter(Object... infos) {

    }
}
