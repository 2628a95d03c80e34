/*
 * Defines a Binder callback that reports the outcome of adding cloud tasks, either as a list of
 * file ids or as a list of error entries. Stub is the receiving side: onTransact unpacks each
 * incoming call by its transaction code and runs onResult or onError on the local object. Proxy is
 * the sending side: it writes the interface token and the arguments into a Parcel and sends them
 * through the remote IBinder. asInterface chooses between the two. A process-wide default
 * implementation receives calls that the remote end does not handle.
 */
package com.elsavia.services.cloud;

import android.os.RemoteException;

import java.util.List;

public interface ICloudAddListener extends android.os.IInterface
{
  /** Default implementation for ICloudAddListener. */
  public static class Default implements ICloudAddListener
  {
    @Override public void onResult(List<String> fileIds) throws RemoteException
    {
    }
    @Override public void onError(List<CloudAddErrorInfo> errorInfoList) throws RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ICloudAddListener
  {
    private static final java.lang.String DESCRIPTOR = "com.elsavia.services.cloud.ICloudAddListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface return this same object to callers in
      // this process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.elsavia.services.cloud.ICloudAddListener interface,
     * generating a proxy if needed.
     */
    public static ICloudAddListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A non-null local interface means the Binder lives in this process, so calls go straight to
      // the object with no Parcel round trip. Otherwise a Proxy wraps the remote Binder.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ICloudAddListener))) {
        return ((ICloudAddListener)iin);
      }
      return new Proxy(obj);
    }
    @Override
    public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * These codes must match on both ends, because the Proxy sends them and onTransact switches on
     * them.
     */
    static final int TRANSACTION_onResult = 1;
    static final int TRANSACTION_onError = 2;
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // INTERFACE_TRANSACTION is the framework's descriptor query. Answering with DESCRIPTOR
        // lets a caller check which interface this Binder implements.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onResult:
        {
          // enforceInterface reads the token written by writeInterfaceToken and throws if it names
          // another interface, so arguments are read only from matching calls.
          data.enforceInterface(descriptor);
          java.util.List<String> _arg0;
          _arg0 = data.createStringArrayList();
          this.onResult(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          java.util.List<CloudAddErrorInfo> _arg0;
          // Entries are rebuilt through CloudAddErrorInfo.CREATOR in the order that writeTypedList
          // wrote them in the Proxy.
          _arg0 = data.createTypedArrayList(CloudAddErrorInfo.CREATOR);
          this.onError(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder, which handles the framework's own codes and otherwise
          // returns false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements ICloudAddListener
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override
      public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onResult(List<String> fileIds) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStringList(fileIds);
          // Flags 0 makes a blocking two-way call. A false result means the remote end did not
          // handle the code. In that case the same arguments go to the default implementation if
          // one is set, and no reply exception is read.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onResult(fileIds);
            return;
          }
          // Rethrows on this side any exception that the remote onResult wrote into the reply.
          _reply.readException();
        }
        finally {
          // Both Parcels go back to the pool on every path, including the early return and any
          // thrown exception.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(List<CloudAddErrorInfo> errorInfoList) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(errorInfoList);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onError(errorInfoList);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by every Proxy instance in the process.
       */
      public static ICloudAddListener sDefaultImpl;
    }
    public static boolean setDefaultImpl(ICloudAddListener impl) {
      // Only the first non-null implementation is kept. Later calls, and any call with null,
      // return false and change nothing.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static ICloudAddListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onResult(List<String> fileIds) throws RemoteException;
  public void onError(List<CloudAddErrorInfo> errorInfoList) throws RemoteException;
}
