// Stand-in for the initializer of the analytics SDK that the Application starts (not served;
// its obfuscated names were renamed to sdk.*). Initialising only logs.
package sdk;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {
    public int mode;
    public SdkConfig config;

    public void init(Context context) {
        Log.d("SdkInitializer", "init mode=" + mode + " (stand-in: nothing is sent)");
    }
}
