/*
 * Defines a Binder interface for getting a sandboxed app's info from another process and for
 * driving a screen-record floating window and its recording settings. Stub is the receiving side:
 * a server subclass implements the seven methods, and onTransact reads each incoming Parcel by
 * transaction code and calls them. Proxy is the calling side: each method writes the interface
 * token and arguments, sends them with the matching code, then reads the exception status and
 * result in the same order. asInterface chooses between the local object and a Proxy, and Default
 * gives do-nothing answers.
 */
package com.a3733.gamebox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.a3733.gamebox.bean.SandboxAppInfo;

/**
 * 沙盒APP信息 AIDL
 */
public interface ISandboxAidl extends IInterface {

    /**
     * Proxy writes this as the first item of every request and Stub checks it with
     * enforceInterface, so both processes must use the same string or each call fails the check.
     */
    public static final String DESCRIPTOR = "com.a3733.gamebox.ISandboxAidl";


    /**
     * Returns null when the remote side sends no info; the reply carries a 1 or 0 presence flag
     * before the parcelled object.
     */
    SandboxAppInfo getSandboxAppInfo(String packageName) throws RemoteException;

    /**
     * The five ints travel in exactly this order and Stub reads them back in the same order, so
     * reordering parameters on only one side would mix up the values.
     */
    void setRecordConfig(int width, int height, int bitRate, int framerate, int screenOrientation) throws RemoteException;

    void showScreenRecordFloat() throws RemoteException;

    /**
     * 录屏悬浮窗是否已经添加
     */
    boolean isScreenRecordFloatShowing() throws RemoteException;

    void closeScreenRecordFloat() throws RemoteException;

    /**
     * 获取当前录屏选中的画质
     */
    int getScreenRecordCurrentQualityType() throws RemoteException;

    void startMyVideoAct() throws RemoteException;

    abstract class Stub extends Binder implements ISandboxAidl {

        /**
         * Each code is FIRST_CALL_TRANSACTION plus a fixed offset from 0 to 6; the number alone
         * tells Stub which method to run, so both sides must share these values and a new method
         * needs a new offset.
         */
        public static final int TRANSACTION_getSandboxAppInfo = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_setRecordConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_showScreenRecordFloat = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_isScreenRecordFloatShowing = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_closeScreenRecordFloat = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_getScreenRecordCurrentQualityType = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_startMyVideoAct = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when the
            // caller and the implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when queryLocalInterface finds a
         * matching ISandboxAidl in this process, and otherwise a new Proxy that sends every call
         * across the binder.
         */
        public static ISandboxAidl asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ISandboxAidl) {
                return (ISandboxAidl) iInterface;
            } else {
                return new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            // A Stub is itself a Binder, so it returns itself; asInterface on that binder in the
            // same process finds it again through attachInterface.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answered with the descriptor and returned before any token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getSandboxAppInfo: {
                    // enforceInterface throws a SecurityException unless the caller wrote the same
                    // interface token first; the string argument is read only after that.
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    SandboxAppInfo result = getSandboxAppInfo(packageName);
                    // The no-exception marker must come before the result because Proxy calls
                    // readException before it reads any value.
                    reply.writeNoException();
                    // A 1 flag followed by the parcelled object, or just a 0, lets a null result
                    // cross the binder; Proxy reads this flag before calling createFromParcel.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setRecordConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    int width = data.readInt();
                    int height = data.readInt();
                    int bitRate = data.readInt();
                    int framerate = data.readInt();
                    int screenOrientation = data.readInt();
                    setRecordConfig(width, height, bitRate, framerate, screenOrientation);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showScreenRecordFloat: {
                    data.enforceInterface(DESCRIPTOR);
                    showScreenRecordFloat();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isScreenRecordFloatShowing: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean is sent as 1 or 0, and Proxy treats any nonzero int as true.
                    boolean res = isScreenRecordFloatShowing();
                    reply.writeNoException();
                    reply.writeInt(res ? 1 : 0);
                    return true;
                }
                case TRANSACTION_closeScreenRecordFloat: {
                    data.enforceInterface(DESCRIPTOR);
                    closeScreenRecordFloat();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getScreenRecordCurrentQualityType: {
                    data.enforceInterface(DESCRIPTOR);
                    int res = getScreenRecordCurrentQualityType();
                    reply.writeNoException();
                    reply.writeInt(res);
                    return true;
                }
                case TRANSACTION_startMyVideoAct: {
                    data.enforceInterface(DESCRIPTOR);
                    startMyVideoAct();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed fall through to Binder's own handling, which returns false for a
            // code it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ISandboxAidl {

            /**
             * Binder of the remote Stub; every call is sent through it, and asBinder returns it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public SandboxAppInfo getSandboxAppInfo(String packageName) throws RemoteException {
                // Both Parcels come from the shared pool and are recycled in the finally block,
                // even when transact or readException throws and on the early return to the
                // default implementation.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SandboxAppInfo res = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // If transact returns false and a default implementation is registered, the
                    // call goes to that object instead; with none registered, the reply is read as
                    // if the call had succeeded.
                    boolean _status = remote.transact(TRANSACTION_getSandboxAppInfo, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        return ISandboxAidl.Stub.getDefaultImpl().getSandboxAppInfo(packageName);
                    }
                    // readException rethrows an exception that the remote method reported; the
                    // presence flag is read only after it.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        res = SandboxAppInfo.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return res;
            }

            @Override
            public void setRecordConfig(int width, int height, int bitRate, int framerate, int screenOrientation) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(bitRate);
                    _data.writeInt(framerate);
                    _data.writeInt(screenOrientation);
                    // The order of the ints written above must match the reads in onTransact for
                    // TRANSACTION_setRecordConfig.
                    boolean _status = remote.transact(TRANSACTION_setRecordConfig, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        ISandboxAidl.Stub.getDefaultImpl().setRecordConfig(width, height, bitRate, framerate, screenOrientation);
                        return;
                    }
                    // No value comes back, but reading the exception status still passes a remote
                    // failure to the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showScreenRecordFloat() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Calls with no arguments send only the interface token.
                    boolean _status = remote.transact(TRANSACTION_showScreenRecordFloat, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        ISandboxAidl.Stub.getDefaultImpl().showScreenRecordFloat();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isScreenRecordFloatShowing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean res = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_isScreenRecordFloatShowing, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        return ISandboxAidl.Stub.getDefaultImpl().isScreenRecordFloatShowing();
                    }
                    _reply.readException();
                    res = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return res;
            }

            @Override
            public void closeScreenRecordFloat() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_closeScreenRecordFloat, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        ISandboxAidl.Stub.getDefaultImpl().closeScreenRecordFloat();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getScreenRecordCurrentQualityType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int res = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_getScreenRecordCurrentQualityType, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        return ISandboxAidl.Stub.getDefaultImpl().getScreenRecordCurrentQualityType();
                    }
                    _reply.readException();
                    // Whatever int the remote side returns is passed through unchanged; 0 is only
                    // the starting value.
                    res = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return res;
            }

            @Override
            public void startMyVideoAct() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_startMyVideoAct, _data, _reply, 0);
                    if (!_status && ISandboxAidl.Stub.getDefaultImpl() != null) {
                        ISandboxAidl.Stub.getDefaultImpl().startMyVideoAct();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default implementation serves every Proxy in the process; it is set
             * through Stub.setDefaultImpl.
             */
            public static ISandboxAidl sDefaultImpl;
        }

        /**
         * Can be set only once: a second call while one is registered throws
         * IllegalStateException, and a null argument returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(ISandboxAidl defaultImpl) {
            if (ISandboxAidl.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (defaultImpl != null) {
                ISandboxAidl.Stub.Proxy.sDefaultImpl = defaultImpl;
                return true;
            }
            return false;
        }

        public static ISandboxAidl getDefaultImpl() {
            return ISandboxAidl.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Answers every call locally without a binder: getters return null, false or 0 and the other
     * methods do nothing, so it can be the object passed to setDefaultImpl.
     */
    class Default implements ISandboxAidl {

        @Override
        public IBinder asBinder() {
            // Returns no binder because no remote object backs it.
            return null;
        }

        @Override
        public com.a3733.gamebox.bean.SandboxAppInfo getSandboxAppInfo(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public void setRecordConfig(int width, int height, int bitRate, int framerate, int screenOrientation) throws RemoteException {
        }

        @Override
        public void showScreenRecordFloat() throws RemoteException {
        }

        @Override
        public boolean isScreenRecordFloatShowing() throws RemoteException {
            return false;
        }

        @Override
        public void closeScreenRecordFloat() throws RemoteException {
        }

        @Override
        public int getScreenRecordCurrentQualityType() throws RemoteException {
            return 0;
        }

        @Override
        public void startMyVideoAct() throws RemoteException {
        }
    }
}
