// Stand-in for the configuration object of the analytics SDK that the Application starts through
// sdk.SdkInitializer (the SDK is not served; its obfuscated names were renamed to sdk.*).
package sdk;

public class SdkConfig {
    public static final SdkConfig DEFAULT = new SdkConfig();
}
