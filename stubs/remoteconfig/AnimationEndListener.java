// Stand-in: Firebase Remote Config (FirebaseRemoteConfig, see stubs/com/google/firebase/remoteconfig)
// under the name the app's callers give it; getInstance() and the getters are FirebaseRemoteConfig's.
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AnimationEndListener extends FirebaseRemoteConfig {
}
