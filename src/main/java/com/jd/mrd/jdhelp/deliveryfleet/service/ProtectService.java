/*
 * Runs as a companion service that binds to DeliveryFleetService with BIND_IMPORTANT. When that
 * binding is lost, it starts DeliveryFleetService and binds again, while DeliveryFleetService does
 * the same for this service. onCreate builds the binder and the connection before onStartCommand
 * uses them.
 */
package com.jd.mrd.jdhelp.deliveryfleet.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class ProtectService extends Service {

    private MyServiceConnection connection;
    private MyBinder binder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Binds on every start command, always using the connection built in onCreate.
        bindService(new Intent(this,DeliveryFleetService.class),connection, Context.BIND_IMPORTANT);
        // START_STICKY asks the system to recreate this service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder =new MyBinder();
        connection =new MyServiceConnection();
        Log.e("xxxxx","ProdectService 已经启动了");
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    class MyServiceConnection implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("xxxxx","DeliveryFleetService绑定成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // On losing the binding, starts DeliveryFleetService and binds to it again with the
            // same connection.
            Log.v("xxxxx","DeliveryFleetService被回收掉了");
            //断开连接后，马上开启绑定
            startService(new Intent(ProtectService.this,DeliveryFleetService.class));
            bindService(new Intent(ProtectService.this,DeliveryFleetService.class),connection,Context.BIND_IMPORTANT);
        }
    }

    /**
     * Returned from onBind so DeliveryFleetService's binding succeeds; it reports ProtectService
     * as its name.
     */
    class MyBinder extends IDeliveryFleet.Stub{

        @Override
        public String getServiceName() {
            return ProtectService.class.getSimpleName();
        }
    }

}
