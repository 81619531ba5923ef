// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings.Builder under the name the
// app gives it (Firebase is not served).
package remoteconfig;

public class RemoteConfigSettingsBuilder {
    public long minimumFetchIntervalInSeconds = 43200;
}
