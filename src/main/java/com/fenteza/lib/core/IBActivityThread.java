/*
 * Declares a two-sided Binder contract for nine calls, several of which carry an IBinder token, an
 * Intent, a ProviderInfo or a ReceiverData across processes. Stub runs on the receiving side:
 * onTransact checks the interface token, reads the arguments in a fixed order, calls the abstract
 * method and writes the reply. Proxy runs on the calling side: it writes the token and arguments
 * in the same order, calls transact and reads the reply. Any nullable parcelable argument travels
 * as an int flag (1 present, 0 null), followed by its contents when present. Default is a
 * do-nothing implementation, and Stub.setDefaultImpl installs a process-wide fallback that proxies
 * use when transact returns false.
 */
package com.fenteza.lib.core;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.fenteza.lib.entity.am.ReceiverData;

public interface IBActivityThread extends IInterface {

    android.os.IBinder getActivityThread() throws RemoteException;

    void bindApplication() throws RemoteException;

    void restartJobService(java.lang.String unused) throws RemoteException;

    android.os.IBinder acquireContentProviderClient(android.content.pm.ProviderInfo unused) throws RemoteException;

    android.os.IBinder peekService(android.content.Intent unused) throws RemoteException;

    void stopService(android.content.Intent unused) throws RemoteException;

    void finishActivity(android.os.IBinder unused) throws RemoteException;

    void handleNewIntent(android.os.IBinder unused, android.content.Intent unused2) throws RemoteException;

    void scheduleReceiver(com.fenteza.lib.entity.am.ReceiverData unused) throws RemoteException;

    abstract class Stub extends Binder implements IBActivityThread {
        /**
         * Token that each Proxy call writes first and each Stub case checks with enforceInterface;
         * asInterface uses the same string for its local lookup. The literal copies of this string
         * elsewhere in the file must stay identical to it.
         */
        public static final String DESCRIPTOR = "com.fenteza.lib.core.IBActivityThread";
        /**
         * Transaction codes 1 to 9, one per method. Proxy and Stub both use these constants, so
         * the two sides stay in step only while the codes remain unique and unchanged.
         */
        public static final int TRANSACTION_acquireContentProviderClient = 4;
        public static final int TRANSACTION_bindApplication = 2;
        public static final int TRANSACTION_finishActivity = 7;
        public static final int TRANSACTION_getActivityThread = 1;
        public static final int TRANSACTION_handleNewIntent = 8;
        public static final int TRANSACTION_peekService = 5;
        public static final int TRANSACTION_restartJobService = 3;
        public static final int TRANSACTION_scheduleReceiver = 9;
        public static final int TRANSACTION_stopService = 6;

        /**
         * Registering this object under the descriptor makes queryLocalInterface on it return the
         * Stub itself. That lets asInterface hand back the object directly when caller and
         * implementation share a process.
         */
        public Stub() {
            attachInterface(this, "com.fenteza.lib.core.IBActivityThread");
        }

        /**
         * A null binder gives null. A binder whose local interface is an IBActivityThread is
         * returned as is, so calls skip parceling. Any other binder is wrapped in a new Proxy on
         * every call; proxies are not cached.
         */
        public static IBActivityThread asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface queryLocalInterface = iBinder.queryLocalInterface("com.fenteza.lib.core.IBActivityThread");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IBActivityThread)) {
                return new Proxy(iBinder);
            }
            return (IBActivityThread) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // This code is answered by writing only the descriptor string, with no token check and
            // no call to any method.
            if (i != 1598968902) {
                // These start as null so that a request whose presence flag is 0 reaches the
                // method with a null argument.
                com.fenteza.lib.entity.am.ReceiverData receiverData = null;
                android.content.Intent intent = null;
                android.content.pm.ProviderInfo providerInfo = null;
                switch (i) {
                    case TRANSACTION_getActivityThread /* 1 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        android.os.IBinder activityThread = getActivityThread();
                        parcel2.writeNoException();
                        parcel2.writeStrongBinder(activityThread);
                        return true;
                    case TRANSACTION_bindApplication /* 2 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        bindApplication();
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_restartJobService /* 3 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        restartJobService(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_acquireContentProviderClient /* 4 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        // Reads the presence flag the proxy wrote. For example,
                        // acquireContentProviderClient(null) sends only the int 0, so no
                        // ProviderInfo is read and the method receives null.
                        if (parcel.readInt() != 0) {
                            providerInfo = android.content.pm.ProviderInfo.CREATOR.createFromParcel(parcel);
                        }
                        android.os.IBinder acquireContentProviderClient = acquireContentProviderClient(providerInfo);
                        parcel2.writeNoException();
                        parcel2.writeStrongBinder(acquireContentProviderClient);
                        return true;
                    case TRANSACTION_peekService /* 5 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        if (parcel.readInt() != 0) {
                            intent = android.content.Intent.CREATOR.createFromParcel(parcel);
                        }
                        android.os.IBinder peekService = peekService(intent);
                        parcel2.writeNoException();
                        parcel2.writeStrongBinder(peekService);
                        return true;
                    case TRANSACTION_stopService /* 6 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        // Same flag scheme as above, written inline: a nonzero int means an Intent
                        // follows.
                        stopService(parcel.readInt() != 0 ? android.content.Intent.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_finishActivity /* 7 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        finishActivity(parcel.readStrongBinder());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_handleNewIntent /* 8 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        // The binder is read before the flag and the Intent, matching the write
                        // order in Proxy.handleNewIntent. Java evaluates arguments left to right,
                        // so this order holds.
                        handleNewIntent(parcel.readStrongBinder(), parcel.readInt() != 0 ? android.content.Intent.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_scheduleReceiver /* 9 */:
                        parcel.enforceInterface("com.fenteza.lib.core.IBActivityThread");
                        if (parcel.readInt() != 0) {
                            receiverData = com.fenteza.lib.entity.am.ReceiverData.CREATOR.createFromParcel(parcel);
                        }
                        scheduleReceiver(receiverData);
                        parcel2.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 9 are passed to Binder's own handling.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            } else {
                parcel2.writeString("com.fenteza.lib.core.IBActivityThread");
                return true;
            }
        }

        /**
         * Caller-side wrapper around a remote binder. Each call takes two pooled parcels, writes
         * the token and arguments, and transacts with flags 0, so it waits for the reply. It then
         * reads the error header and the result, and recycles both parcels in finally, even when
         * an exception is thrown.
         */
        public static class Proxy implements IBActivityThread {
            /**
             * Static, so one fallback is shared by every Proxy instance. It is set through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IBActivityThread sDefaultImpl;
            /**
             * The binder that every transact call goes through. asBinder returns it.
             */
            public android.os.IBinder remote;

            public Proxy(android.os.IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.fenteza.lib.core.IBActivityThread";
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public android.os.IBinder getActivityThread() throws RemoteException {
                android.os.IBinder readStrongBinder;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // If transact returns false and a fallback is installed, the call is answered
                    // by that fallback and the reply parcel is never read. Otherwise readException
                    // rethrows any exception the remote side recorded, before the binder result is
                    // read.
                    boolean transact = this.remote.transact(TRANSACTION_getActivityThread, obtain, obtain2, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getActivityThread();
                    }
                    obtain2.readException();
                    readStrongBinder = obtain2.readStrongBinder();
                    return readStrongBinder;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public void bindApplication() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    boolean transact = this.remote.transact(TRANSACTION_bindApplication, obtain, obtain2, 0);
                    // Same decision as the value-returning calls, with the condition inverted. A
                    // successful transact, or having no fallback, leads to reading the error
                    // header; otherwise the call is forwarded to the fallback.
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().bindApplication();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public void restartJobService(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // The string is written without a flag, so the receiving side's readString
                    // must be its only argument read.
                    obtain.writeString(str);
                    boolean transact = this.remote.transact(TRANSACTION_restartJobService, obtain, obtain2, 0);
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().restartJobService(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public android.os.IBinder acquireContentProviderClient(android.content.pm.ProviderInfo providerInfo) throws RemoteException {
                android.os.IBinder readStrongBinder;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // Writes the presence flag, then the ProviderInfo with flags 0. A null
                    // argument sends only 0, which the Stub decodes back to null.
                    if (providerInfo != null) {
                        obtain.writeInt(1);
                        providerInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(TRANSACTION_acquireContentProviderClient, obtain, obtain2, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        // The fallback receives the same object the caller passed in, not a copy
                        // read back from the parcel.
                        return Stub.getDefaultImpl().acquireContentProviderClient(providerInfo);
                    }
                    obtain2.readException();
                    readStrongBinder = obtain2.readStrongBinder();
                    return readStrongBinder;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public android.os.IBinder peekService(android.content.Intent intent) throws RemoteException {
                android.os.IBinder readStrongBinder;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // Same flag-then-contents encoding as for ProviderInfo. Stub case 5 reads it
                    // back in that order.
                    if (intent != null) {
                        obtain.writeInt(1);
                        intent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(TRANSACTION_peekService, obtain, obtain2, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().peekService(intent);
                    }
                    obtain2.readException();
                    readStrongBinder = obtain2.readStrongBinder();
                    return readStrongBinder;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public void stopService(android.content.Intent intent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // stopService uses the same Intent encoding as peekService but reads no
                    // result, only the error header.
                    if (intent != null) {
                        obtain.writeInt(1);
                        intent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(TRANSACTION_stopService, obtain, obtain2, 0);
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().stopService(intent);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public void finishActivity(android.os.IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // The activity token is written as a strong binder with no flag. The Stub
                    // reads it back with readStrongBinder.
                    obtain.writeStrongBinder(iBinder);
                    boolean transact = this.remote.transact(TRANSACTION_finishActivity, obtain, obtain2, 0);
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().finishActivity(iBinder);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public void handleNewIntent(android.os.IBinder iBinder, android.content.Intent intent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // The binder goes before the Intent flag. Swapping these writes would make
                    // Stub case 8 misread both arguments.
                    obtain.writeStrongBinder(iBinder);
                    if (intent != null) {
                        obtain.writeInt(1);
                        intent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(TRANSACTION_handleNewIntent, obtain, obtain2, 0);
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().handleNewIntent(iBinder, intent);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.fenteza.lib.core.IBActivityThread
            public void scheduleReceiver(com.fenteza.lib.entity.am.ReceiverData receiverData) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.fenteza.lib.core.IBActivityThread");
                    // ReceiverData is written with its own writeToParcel. Stub case 9 rebuilds it
                    // through ReceiverData.CREATOR, so the two must agree on field layout.
                    if (receiverData != null) {
                        obtain.writeInt(1);
                        receiverData.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(TRANSACTION_scheduleReceiver, obtain, obtain2, 0);
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().scheduleReceiver(receiverData);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Can succeed only once per process. Because the "already set" check runs first, any call
         * after a successful one throws, even with null. Before that, null returns false and
         * leaves the fallback unset. For example, set(x) returns true, and then set(y) throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(IBActivityThread iBActivityThread) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iBActivityThread == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iBActivityThread;
                return true;
            }
        }

        /**
         * Returns null until setDefaultImpl has succeeded. Proxies check for null before
         * delegating to the fallback.
         */
        public static IBActivityThread getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Returns null from every value-returning method and does nothing in the void ones. Since
     * asBinder is null, an instance cannot be sent over Binder; it is only usable in-process, for
     * example as the fallback.
     */
    class Default implements IBActivityThread {
        @Override // com.fenteza.lib.core.IBActivityThread
        public IBinder acquireContentProviderClient(ProviderInfo providerInfo) throws RemoteException {
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public void bindApplication() throws RemoteException {
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public void finishActivity(IBinder iBinder) throws RemoteException {
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public IBinder getActivityThread() throws RemoteException {
            return null;
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public void handleNewIntent(IBinder iBinder, Intent intent) throws RemoteException {
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public IBinder peekService(Intent intent) throws RemoteException {
            return null;
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public void restartJobService(String str) throws RemoteException {
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public void scheduleReceiver(ReceiverData receiverData) throws RemoteException {
        }

        @Override // com.fenteza.lib.core.IBActivityThread
        public void stopService(Intent intent) throws RemoteException {
        }
    }
}
