/*
 * Binder contract with no methods of its own, following the same Stub, Proxy and Default pattern
 * as the other interface. The Stub answers only the descriptor query and passes every other
 * transaction code to Binder's own handling. Proxy only wraps a remote binder and reports the
 * descriptor. Because Proxy has no calls, the fallback stored by setDefaultImpl is kept and
 * returned, but nothing here ever invokes it.
 */
package com.fenteza.lib.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEmpty extends IInterface {
    abstract class Stub extends Binder implements IEmpty {
        public static final String DESCRIPTOR = "com.fenteza.lib.core.IEmpty";

        public Stub() {
            attachInterface(this, "com.fenteza.lib.core.IEmpty");
        }

        /**
         * Returns null for null, the local object when one is registered under the descriptor, and
         * otherwise a new Proxy around the binder.
         */
        public static IEmpty asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface queryLocalInterface = iBinder.queryLocalInterface("com.fenteza.lib.core.IEmpty");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IEmpty)) {
                return new Proxy(iBinder);
            }
            return (IEmpty) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only the descriptor query code is answered here, by writing the descriptor string.
            // Every other code is passed to Binder.
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("com.fenteza.lib.core.IEmpty");
            return true;
        }

        public static class Proxy implements IEmpty {
            public static IEmpty sDefaultImpl;
            public android.os.IBinder remote;

            public Proxy(android.os.IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.fenteza.lib.core.IEmpty";
            }
        }

        /**
         * The same once-only rule as the other interface: null returns false while unset, and any
         * call after a successful one throws.
         */
        public static boolean setDefaultImpl(IEmpty iEmpty) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iEmpty == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iEmpty;
                return true;
            }
        }

        public static IEmpty getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements IEmpty {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
