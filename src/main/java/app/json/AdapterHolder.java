/*
 * Declares an empty final subclass of d_2 that adds no members.
 */
package app.json;

import com.google.gson.internal.d_2;

public final class AdapterHolder extends d_2 {

}
