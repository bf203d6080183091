/*
 * Implements both ends of a one-method Binder interface that passes an AidlPayload across
 * processes and gets one back. The stub side reads an incoming transaction and hands the payload
 * to exchange. AidlProxy writes a call into a Parcel and sends it to a remote binder. asInterface
 * returns the local object when the binder lives in the same process, and otherwise wraps it in a
 * proxy. Both sides must use the same descriptor token and transaction code.
 */
package com.mob.apc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements IInterface {
	private static final String DESCRIPTOR = "com.mob.apc.impl.IAidlInterface";
	static final int TRANSACTION_transact = IBinder.FIRST_CALL_TRANSACTION;

	public AidlStub() {
		// Registers this object under the descriptor, so queryLocalInterface in asInterface can
		// hand it back directly to same-process callers.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an com.mob.apc.impl.IAidlInterface interface,
	 * generating a proxy if needed.
	 */
	public static AidlStub asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof AidlStub) {
			return ((AidlStub) iin);
		}
		return new AidlProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_transact: {
			// Checks the token written by writeInterfaceToken in the proxy, and throws on a
			// mismatch before any payload is read.
			data.enforceInterface(DESCRIPTOR);
			AidlPayload _arg0;
			_arg0 = AidlPayload.readFromParcel(data);
			AidlPayload _result = this.exchange(_arg0);
			reply.writeNoException();
			if (_result != null) {
				_result.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		}
		// Any other code goes to Binder's default handling, which reports the transaction as not
		// handled.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * Sends exchange calls to a remote binder; asBinder returns that remote binder rather than
	 * this object.
	 */
	public static class AidlProxy extends AidlStub {
		private IBinder remote;

		public AidlProxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public String getInterfaceDescriptor() {
			return DESCRIPTOR;
		}

		@Override
		public AidlPayload exchange(AidlPayload req) throws RemoteException {
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();
			AidlPayload _result;
			try {
				_data.writeInterfaceToken(DESCRIPTOR);
				if (req != null) {
					req.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				remote.transact(TRANSACTION_transact, _data, _reply, 0);
				// Rethrows an exception that the remote side wrote into the reply, before any
				// result is read.
				_reply.readException();
				_result = AidlPayload.readFromParcel(_reply);
			} finally {
				// The finally block returns both parcels to the pool even when transact or
				// readException throws.
				_reply.recycle();
				_data.recycle();
			}
			return _result;
		}
	}

	public abstract AidlPayload exchange(AidlPayload req) throws RemoteException;

}
