/*
 * Binder interface for delivering a result code and an optional Bundle; DESCRIPTOR is the
 * interface token that callers write first.
 */
package ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void sendResult(int resultCode, Bundle bundle) throws RemoteException;
}
