// Stand-in for the Flurry SDK's obfuscated event kind enum (not served).
package com.flurry.sdk;

public enum gg$a {
    CUSTOM
}
