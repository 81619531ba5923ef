// Stand-in for an obfuscated class the decompiler put under ThinkingData's package (SDK not served).
// The app uses it as the remote config settings: field a is the minimum fetch interval in seconds
// (Firebase's FirebaseRemoteConfigSettings).
package cn.thinkingdata.android.utils;

public class i_2 {
    public long a;
}
