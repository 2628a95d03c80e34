/*
 * Defines a Binder callback with one method that carries a place-search result as a string, using
 * the usual Stub and Proxy pair. The receiving process subclasses Stub and implements onResult;
 * the sending side wraps the IBinder with asInterface. Proxy.onResult writes the interface token
 * and the string into a Parcel, transacts synchronously, and rethrows any exception the receiver
 * reported. Stub.onTransact checks the token, reads the string and calls onResult. A default
 * implementation can be installed once per process and is used when a transaction is not handled.
 */
package com.elsavia.services.amap;

public interface PoiSearchCallback extends android.os.IInterface {
    /**
     * Default implementation for PoiSearchCallback.
     */
    class Default implements PoiSearchCallback {
        @Override
        public void onResult(java.lang.String poiList) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // No binder backs this default, so it cannot be sent to another process.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.elsavia.services.amap.PoiSearchCallback {
        private static final java.lang.String DESCRIPTOR = "com.elsavia.services.amap.PoiSearchCallback";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object, so a caller in
            // the same process gets it directly from asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.elsavia.services.amap.PoiSearchCallback interface,
         * generating a proxy if needed.
         */
        public static com.elsavia.services.amap.PoiSearchCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the caller shares this process, so calls go
            // straight to the object instead of through Parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.elsavia.services.amap.PoiSearchCallback))) {
                return ((com.elsavia.services.amap.PoiSearchCallback) iin);
            }
            return new com.elsavia.services.amap.PoiSearchCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers a peer asking which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Throws SecurityException if the caller wrote a different interface token.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onResult(_arg0);
                    // Marks success so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.elsavia.services.amap.PoiSearchCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(java.lang.String poiList) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(poiList);
                    // Flags 0 makes the call synchronous: the sender waits until the receiver's
                    // onResult returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // transact returns false when the code was not handled; the call then goes to
                    // the default implementation if one is set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(poiList);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.elsavia.services.amap.PoiSearchCallback sDefaultImpl;
        }

        /**
         * Proxy and Stub must agree on this code, or onTransact falls to the default branch.
         */
        static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static boolean setDefaultImpl(com.elsavia.services.amap.PoiSearchCallback impl) {
            // Only the first non-null implementation is kept; later calls return false and change
            // nothing.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.elsavia.services.amap.PoiSearchCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    void onResult(java.lang.String poiList) throws android.os.RemoteException;
}
