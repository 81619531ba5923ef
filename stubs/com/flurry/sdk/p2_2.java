// Stand-in for an obfuscated class of the Flurry SDK (not served). d is whether the agent is ready
// (the stand-in always is; it only logs).
package com.flurry.sdk;

public class p2_2 {
    public static boolean d() {
        return true;
    }
}
