/*
 * Binder contract the pay service uses to report results back into the caller's process:
 * onTradeResult travels as transaction 1 and onAuthResult as transaction 2, each carrying one
 * string. The caller subclasses ResultStub, whose constructor attaches the descriptor so
 * asInterface in the same process returns the object itself. Another process holding the binder
 * gets a ResultProxy, which parcels the string and blocks until the stub side has run the method.
 */
package com.torderel.cashbox.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultInterface extends IInterface {
    void onTradeResult(String resultString) throws RemoteException;

    void onAuthResult(String resultString) throws RemoteException;

    public abstract class ResultStub extends Binder implements ResultInterface {
        /**
         * Registers this object under the descriptor so queryLocalInterface finds it in-process.
         */
        public ResultStub() {
            attachInterface(this, "com.torderel.cashbox.sdk.service.TORDERELResultInterface");
        }

        public static ResultInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.torderel.cashbox.sdk.service.TORDERELResultInterface");

            if (iInterface != null && iInterface instanceof ResultInterface) {
                return (ResultInterface) iInterface;
            }
            return new ResultProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Reads the descriptor check and then the string argument, the order the proxy
                    // writes them.
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    onTradeResult(data.readString());
                    // Written even for void calls because the proxy's readException expects the
                    // marker.
                    reply.writeNoException();
                    break;
                case 2:
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    onAuthResult(data.readString());
                    reply.writeNoException();
                    break;
                case INTERFACE_TRANSACTION:
                    // interface descriptor query
                    reply.writeString("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        /**
         * Used when the callback binder belongs to another process; each call sends one
         * synchronous transaction using the same codes onTransact switches on.
         */
        private static class ResultProxy implements ResultInterface {
            private IBinder remote;

            ResultProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTradeResult(String resultString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    data.writeString(resultString);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAuthResult(String resultStr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    data.writeString(resultStr);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
