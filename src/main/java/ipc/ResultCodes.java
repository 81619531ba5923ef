package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving end of ResultReceiverInterface across processes: transaction 1 carries a result
 * code and an optional bundle (flag 1 then the bundle), the layout ResultReceiverProxy writes.
 */
public abstract class ResultCodes extends Binder implements ResultReceiverInterface {

    public ResultCodes() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == FIRST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            sendResult(resultCode, bundle);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
