/*
 * Defines a one-method Binder interface by hand, in the same shape as AIDL output. Stub is the
 * service-side Binder and Proxy is the client side. Both must agree on the descriptor string and
 * on transaction code 1 for getServiceName.
 */
package com.jd.mrd.jdhelp.deliveryfleet.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeliveryFleet extends IInterface {
    String getServiceName() throws RemoteException;
    abstract class Stub extends Binder implements IDeliveryFleet{
        public Stub() {
            // Registers this object as the local implementation under the descriptor, so a caller
            // in the same process can get it back without a transaction.
            this.attachInterface(this, "com.jd.mrd.jdhelp.deliveryfleet.service.IDeliveryFleet");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                // INTERFACE_TRANSACTION replies with the descriptor, so callers can check which
                // interface they reached.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.jd.mrd.jdhelp.deliveryfleet.service.IDeliveryFleet");
                    return true;
                case 1:
                    // Rejects a parcel whose interface token differs from the descriptor before
                    // the call runs.
                    data.enforceInterface("com.jd.mrd.jdhelp.deliveryfleet.service.IDeliveryFleet");
                    String _ret = getServiceName();
                    // writeNoException must come before the result, because the proxy calls
                    // readException before it reads the string.
                    reply.writeNoException();
                    reply.writeString(_ret);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDeliveryFleet{
            private IBinder remote;
            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getServiceName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _ret ;
                try{
                    _data.writeInterfaceToken("com.jd.mrd.jdhelp.deliveryfleet.service.IDeliveryFleet");
                    // Flags 0 makes a blocking call that waits for the reply. readException
                    // rethrows any exception the remote side wrote.
                    remote.transact(1,_data,_reply,0);
                    _reply.readException();
                    _ret = _reply.readString();
                }finally {
                    // Recycled in finally, so the pooled parcels are returned even if the
                    // transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _ret;
            }
        }
    }
}
