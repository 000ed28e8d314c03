/*
 * Defines the Binder contract for a remote pay service. A caller turns an IBinder into this
 * interface with PayServiceStub.asInterface. Each call on the proxy writes the interface
 * descriptor and its arguments into a Parcel, sends it under a fixed transaction code (1 getCode,
 * 2 getName, 3 registerCallback, 4 release, 5 setAppKey) and reads back an exception marker and
 * any result. On the service side, onTransact maps the same codes back to the abstract methods and
 * writes replies in the same order. Both sides must agree on the codes, the descriptor and the
 * argument order, or calls are rejected or land on the wrong method.
 */
package com.torderel.cashbox.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the plug's pay service.
 */
public interface PayServiceInterface extends IInterface {
    int getCode() throws RemoteException;

    String getName() throws RemoteException;

    /**
     * The callback travels as its binder, so the service gets a ResultInterface it can call back
     * across processes; the proxy sends a null binder for a null callback.
     */
    void registerCallback(ResultInterface callback) throws RemoteException;
    void setAppKey(String key) throws RemoteException;

    void release() throws RemoteException;

    /**
     * Base class a service subclasses to supply the five methods; onTransact unpacks each incoming
     * call and invokes them.
     */
    public abstract class PayServiceStub extends Binder implements PayServiceInterface {

        /**
         * Returns null for a null binder; otherwise it returns the binder's local object or a
         * proxy around it.
         */
        public static PayServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder in the same process that was attached under this descriptor yields the
            // object itself, so calls skip parceling; any other binder falls through to a
            // PayServiceProxy.
            IInterface iInterface = binder.queryLocalInterface("com.torderel.cashbox.sdk.service.TORDERELInterface");
            if (iInterface != null && iInterface instanceof PayServiceInterface) {
                return (PayServiceInterface) iInterface;
            }
            return new PayServiceProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Checks the descriptor token the proxy wrote first, and must run before any
                    // argument is read so the Parcel's read position lines up.
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    int codeInt = getCode();
                    // The marker must precede the result because the proxy's readException
                    // consumes it before readInt.
                    reply.writeNoException();
                    reply.writeInt(codeInt);
                    break;
                case 2:
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    String name = getName();
                    reply.writeNoException();
                    reply.writeString(name);
                    break;
                case 3:
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    // The received binder becomes a ResultInterface: the local object if it lives
                    // in this process, a proxy otherwise, or null if none was sent.
                    registerCallback(ResultInterface.ResultStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 4:
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    release();
                    reply.writeNoException();
                    break;
                case 5:
                    data.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    setAppKey(data.readString());
                    reply.writeNoException();
                    break;
                case INTERFACE_TRANSACTION:
                    // interface descriptor query
                    reply.writeString("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    break;
                default:
                    // Lets Binder handle any code not listed here.
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true reports the transaction as handled.
            return true;
        }

        /**
         * Client-side implementation used when the binder belongs to another process; each method
         * sends one synchronous transaction.
         */
        private static class PayServiceProxy implements PayServiceInterface {
            private IBinder remote;

            PayServiceProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getCode() throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, so they are returned
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    // Flags 0 makes the call synchronous: the calling thread blocks until the
                    // service replies.
                    remote.transact(1, data, reply, 0);
                    // Rethrows on this side an exception the service wrote into the reply; the
                    // result is read only after that.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(ResultInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppKey(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    // A null key is encoded as null, and readString on the stub side returns null.
                    data.writeString(key);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
