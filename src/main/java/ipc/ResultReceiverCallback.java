/*
 * Adapts a ResultReceiver to ResultCodes: sendResult hands the code and bundle straight to the
 * wrapped receiver's send method.
 */
package ipc;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverCallback extends ResultCodes {
    public final ResultReceiver mReceiver;

    public ResultReceiverCallback(ResultReceiver resultReceiver) {
        this.mReceiver = resultReceiver;
    }

    @Override // ipc.ResultCodes
    public final void sendResult(int resultCode, Bundle bundle) {
        this.mReceiver.send(resultCode, bundle);
    }
}
