/*
 * Client side of the result-receiver binder interface. sendResult packs the descriptor, the code
 * and an optional Bundle into a Parcel and sends it one-way through mRemote.
 */
package ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements ResultReceiverInterface {
    /**
     * No constructor sets this field, so it must be assigned before sendResult or asBinder is
     * used.
     */
    public IBinder mRemote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override // ipc.ResultReceiverInterface
    public final void sendResult(int resultCode, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(ResultReceiverInterface.DESCRIPTOR);
            data.writeInt(resultCode);
            // A 1 or 0 flag comes before the bundle so the receiving side can tell null from a
            // bundle, and it must read the fields in this same order.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // A one-way call: no reply parcel is passed and the call does not wait.
            this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            data.recycle();
        }
    }
}
