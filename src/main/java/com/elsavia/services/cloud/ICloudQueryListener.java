/*
 * Defines a one-method Binder callback that delivers a list of CloudInfo records to a client. Stub
 * unpacks incoming calls with transaction code 1 and runs onResult on the local object. Proxy
 * packs the list with writeTypedList and sends it through the remote IBinder. When the remote end
 * does not handle the code, Proxy falls back to a process-wide default implementation that can be
 * set only once.
 */
package com.elsavia.services.cloud;

import android.os.RemoteException;

import java.util.List;

/**云API回调接口（查询所有Cloud数据后的结果）*/
public interface ICloudQueryListener extends android.os.IInterface
{
  /** Default implementation for ICloudQueryListener. */
  public static class Default implements ICloudQueryListener
  {
    /**
     * No-op result handler; this class's asBinder also returns null.
     */
    @Override public void onResult(List<CloudInfo> cloudInfos) throws RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ICloudQueryListener
  {
    private static final java.lang.String DESCRIPTOR = "com.elsavia.services.cloud.ICloudQueryListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.elsavia.services.cloud.ICloudQueryListener interface,
     * generating a proxy if needed.
     */
    public static ICloudQueryListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A Binder from this process is returned as is; a remote one is wrapped in a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ICloudQueryListener))) {
        return ((ICloudQueryListener)iin);
      }
      return new Proxy(obj);
    }
    @Override
    public android.os.IBinder asBinder()
    {
      return this;
    }
    static final int TRANSACTION_onResult = 1;
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query with this interface's name.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onResult:
        {
          // Throws if the caller's interface token names a different interface, before any list is
          // read.
          data.enforceInterface(descriptor);
          java.util.List<CloudInfo> _arg0;
          // Reads the list in the order that writeTypedList wrote it, rebuilding each entry
          // through CloudInfo.CREATOR.
          _arg0 = data.createTypedArrayList(CloudInfo.CREATOR);
          this.onResult(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements ICloudQueryListener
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
      @Override public void onResult(List<CloudInfo> cloudInfos) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(cloudInfos);
          // A false result means the code was not handled. The default implementation, if set,
          // then receives the same list, and no reply exception is read.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onResult(cloudInfos);
            return;
          }
          _reply.readException();
        }
        finally {
          // Recycled on every path, including the early return.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static ICloudQueryListener sDefaultImpl;
    }
    public static boolean setDefaultImpl(ICloudQueryListener impl) {
      // The first non-null implementation wins; later calls return false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static ICloudQueryListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onResult(List<CloudInfo> cloudInfos) throws RemoteException;
}
