/*
 * A final tagged holder: the int kind, fixed by each constructor, says how the three loose fields
 * payload, mode and extra must be read, and each method casts them for one kind only, so a value
 * must only be handed to the methods meant for its kind. inflate parses an XML color resource into
 * a kind 3 value holding either a ColorStateList or a linear, radial or sweep Shader. Kind 8
 * values finish a network request for a url: onResponse checks the JSON status, stores the body in
 * the DiskCache held by the MediaTask and then calls its ResourceList, while onRequestFailed
 * serves the cached copy instead. Kind 1 values frame serialized data with a signature and
 * serializer id through f and g, kind 7 prints as a status line, and attachKeyboardListener builds
 * kind 6.
 */
package com.ant.liao;

import color.AnimationEndListener;
import app.color.CamConstants;

import app.compat.MediaTask;

import diskcache.DiskCache;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.R;

import com.flurry.sdk.h2_2;
import com.flurry.sdk.j2_2;
import com.flurry.sdk.t_2;
import com.flurry.sdk.u_2;
import com.google.common.base.l_2;
import com.google.common.collect.g2_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Protocol;

import org.obvivex.instatextview.textview.KeyboardLayoutListener;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import analytics.EventTracker;

import app.download.ResourceAdapter;

import util.Logger;

import callback.ResourceList;

/**
 * Only kind 1 values fill payload with a signature and extra with a j2_2 registry, which is what
 * the h2_2 methods f and g cast and read.
 */
public final class TaggedValue implements h2_2 {
    /**
     * Set once per constructor: 0 bitmap, 1 signature serializer, 2 object array, 3 shader or
     * color state list, 5 value source, 6 keyboard layout, 7 status line, 8 url request; the
     * one-argument constructor takes any value.
     */
    public final int kind;

    /**
     * Kind-dependent slots; for example kind 8 keeps the url here, the cache mode in mode and the
     * MediaTask in extra, while kind 3 keeps the Shader here and the ColorStateList in extra.
     */
    public Object payload;
    public int mode;
    public Object extra;

    /**
     * Leaves payload, mode and extra at their defaults for the caller to fill, as
     * attachKeyboardListener does for kind 6.
     */
    public TaggedValue(int k) {
        kind = k;
    }

    /**
     * The bitmap goes to payload and the int offset to mode; extra stays null.
     */
    public TaggedValue(Bitmap bitmap, int offset) {
        kind = 0;
        extra = null;

        this.payload = bitmap;
        this.mode = offset;
    }

    /**
     * The signature string written and checked by f and g goes to payload, the serializer id to
     * mode and the lookup registry to extra.
     */
    public TaggedValue(String content, int mode, j2_2 serializer) {
        kind = 1;
        this.payload = content;
        this.mode = mode;
        this.extra = serializer;
    }

    public TaggedValue(source.ValueSource channel) {
        kind = 5;
        // The pool adapter is handed this object itself, so it exists before payload is set on the
        // next line.
        this.extra = pool.ObjectPool.create(150, new ResourceAdapter(this, 0x9));
        this.payload = channel;
    }

    /**
     * The builder argument is not stored; only the count k decides the size of the backing array.
     */
    public TaggedValue(g2_2 builder, int channel) {
        kind = 2;
        l_2.b("k (%s) must be >= 0", channel, channel >= 0);
        l_2.b("k (%s) must be <= Integer.MAX_VALUE / 2", channel, channel <= Integer.MAX_VALUE / 2);
        // The product is formed in long and narrowed back to int, so any result above
        // Integer.MAX_VALUE is caught because the narrowed value no longer equals the long one.
        long size = (long) channel * 2;
        int bufferSize = (int) size;
        if (size != bufferSize) {
            throw new ArithmeticException("overflow: checkedMultiply(" + channel + ", 2)");
        }
        // Two slots per entry: k = 5 gives an Object array of 10, and mode starts at 0.
        this.payload = new Object[bufferSize];
        this.mode = 0;
        this.extra = null;
    }

    /**
     * Holds the parts of a status line, such as HTTP_1_1, 200 and "OK", which toString joins.
     */
    public TaggedValue(Protocol protocol, int channel, String data) {
        kind = 7;
        this.payload = protocol;
        this.mode = channel;
        this.extra = data;
    }

    /**
     * The MediaTask in extra carries the DiskCache as primary and the ResourceList callback as
     * secondary for onResponse and onRequestFailed.
     */
    public TaggedValue(MediaTask task, String filePath, int channel) {
        kind = 8;
        this.extra = task;
        this.payload = filePath;
        this.mode = channel;
    }

    /**
     * Returns a kind 3 value; the parser is closed in the finally block on both the success and
     * the exception paths.
     */
    public static TaggedValue inflate(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        TaggedValue config;
        Resources resourceManager = resources;

        XmlResourceParser parser = resourceManager.getXml(resId);
        try {
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int token;
        // Skips the prolog, comments and text so that only the root element decides the branch; a
        // file with no element at all ends in END_DOCUMENT and is rejected below.
        do {
            token = parser.next();
        } while (token != XmlPullParser.START_TAG && token != XmlPullParser.END_DOCUMENT);

        if (token != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        String tagName = parser.getName();
        switch (tagName) {
            case "selector": {
                ColorStateList stateList = AnimationEndListener.createFromXml(resourceManager, parser, attrs, theme);
                // A selector yields no shader, so the null Shader makes isStateful consult the
                // state list, and mode keeps the list's default color.
                config = new TaggedValue(null, stateList, stateList.getDefaultColor());
                break;
            }
            case "gradient": {
                config = TaggedValue.inflateGradient(resourceManager, parser, attrs, theme);
                break;
            }
            default: {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + tagName);
            }
        }

        return config;
        } finally {
            parser.close();
        }
    }

    /**
     * The parser must sit on the root start tag; an attribute is read from the TypedArray only
     * when it is present in the android namespace, otherwise its default is used.
     */
    private static TaggedValue inflateGradient(Resources resources, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        MediaTask colorStops;
        Shader gradient;
        String gradientTag = parser.getName();
        if (gradientTag.equals("gradient")) {
            TypedArray gradientArray = CamConstants.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor);
            float startX = TaggedValue.getFloatAttribute(gradientArray, parser, "startX", R.styleable.GradientColor_android_startX, 0.0f);
            float startY = TaggedValue.getFloatAttribute(gradientArray, parser, "startY", R.styleable.GradientColor_android_startY, 0.0f);
            float endX = TaggedValue.getFloatAttribute(gradientArray, parser, "endX", R.styleable.GradientColor_android_endX, 0.0f);
            float endY = TaggedValue.getFloatAttribute(gradientArray, parser, "endY", R.styleable.GradientColor_android_endY, 0.0f);
            float centerX = TaggedValue.getFloatAttribute(gradientArray, parser, "centerX", R.styleable.GradientColor_android_centerX, 0.0f);
            float centerY = TaggedValue.getFloatAttribute(gradientArray, parser, "centerY", R.styleable.GradientColor_android_centerY, 0.0f);
            int type = TaggedValue.getIntAttribute(gradientArray, parser, "type", R.styleable.GradientColor_android_type, 0);
            int startColor = TaggedValue.getColorAttribute(gradientArray, parser, "startColor", R.styleable.GradientColor_android_startColor);
            // Presence is recorded separately because an absent centerColor reads as 0, which
            // could not be told apart from a real transparent color.
            boolean hasCenterColorAttr = TaggedValue.hasAttr(parser, "centerColor");
            int centerColor = TaggedValue.getColorAttribute(gradientArray, parser, "centerColor", R.styleable.GradientColor_android_centerColor);
            int endColor = TaggedValue.getColorAttribute(gradientArray, parser, "endColor", R.styleable.GradientColor_android_endColor);
            int tileMode = TaggedValue.getIntAttribute(gradientArray, parser, "tileMode", R.styleable.GradientColor_android_tileMode, 0);
            float radius = TaggedValue.getFloatAttribute(gradientArray, parser, "gradientRadius", R.styleable.GradientColor_android_gradientRadius, 0.0f);
            gradientArray.recycle();

            // Collect the color stops of the nested <item> tags
            int innerDepth = parser.getDepth() + 1;
            // Offsets and colors are appended in pairs, so index i of both lists describes the
            // same stop in document order.
            ArrayList<Float> offsets = new ArrayList<>(20);
            ArrayList<Integer> colors = new ArrayList<>(20);
            int token;
            while ((token = parser.next()) != XmlPullParser.END_DOCUMENT) {
                int depth = parser.getDepth();
                // Stops at the end tag of the gradient element itself, which sits one level above
                // the items.
                if (depth < innerDepth && token == XmlPullParser.END_TAG) {
                    break;
                }
                // Only direct item children count; items nested deeper, and other tags, are passed
                // over.
                if (token == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                    TypedArray itemArray = CamConstants.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem);
                    boolean hasColor = itemArray.hasValue(R.styleable.GradientColorItem_android_color);
                    boolean hasOffset = itemArray.hasValue(R.styleable.GradientColorItem_android_offset);
                    // Both attributes are mandatory, so an item with a color but no offset aborts
                    // the whole inflate instead of guessing a position.
                    if (!hasColor || !hasOffset) {
                        throw new XmlPullParserException(parser.getPositionDescription()
                                + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                    }
                    int color = itemArray.getColor(R.styleable.GradientColorItem_android_color, 0);
                    float offset = itemArray.getFloat(R.styleable.GradientColorItem_android_offset, 0.0f);
                    itemArray.recycle();
                    colors.add(color);
                    offsets.add(offset);
                }
            }
            // Explicit item stops take precedence; the start, center and end colors are used only
            // when no item was found.
            colorStops = colors.size() > 0 ? new MediaTask(colors, offsets) : null;

            // Maps tileMode 0 to CLAMP, 1 to REPEAT and 2 to MIRROR; any other value, for example
            // 5, also falls back to CLAMP.
            Shader.TileMode tile = (tileMode != 0) ? ((tileMode != 1) ? ((tileMode != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT) : Shader.TileMode.CLAMP;
            if (colorStops == null) {
                // The three-color form is chosen only when centerColor was written in the XML,
                // whatever its value.
                colorStops = hasCenterColorAttr ? new MediaTask(startColor, centerColor, endColor) : new MediaTask(startColor, endColor);
            }

            // Type 1 is radial and type 2 is sweep; every other type builds a linear gradient, and
            // the sweep form takes no tile mode.
            if (type != 1) {
                if (type != 2) {
                    // The stops are read as an int array of colors from primary and a float array
                    // of offsets from secondary.
                    gradient = new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.primary, (float[]) colorStops.secondary, tile);
                } else {
                    gradient = new SweepGradient(centerX, centerY, (int[]) colorStops.primary, (float[]) colorStops.secondary);
                }
            } else {
                // A radial gradient needs a positive radius, so the 0 default used when
                // gradientRadius is missing is rejected here.
                if (radius <= 0.0f) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }

                gradient = new RadialGradient(centerX, centerY, radius, (int[]) colorStops.primary, (float[]) colorStops.secondary, tile);
            }

            return new TaggedValue(gradient, (ColorStateList) null, 0);
        }

        throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + gradientTag);
    }

    private static boolean hasAttr(XmlResourceParser parser, String name) {
        // Looks only in the android namespace, matching the android-prefixed styleable entries
        // read by the helpers below.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    private static float getFloatAttribute(TypedArray array, XmlResourceParser parser, String flag, int resId, float defValue) {
        return TaggedValue.hasAttr(parser, flag) ? array.getFloat(resId, defValue) : defValue;
    }

    private static int getIntAttribute(TypedArray array, XmlResourceParser parser, String flag, int resId, int defValue) {
        return TaggedValue.hasAttr(parser, flag) ? array.getInt(resId, defValue) : defValue;
    }

    /**
     * An absent color reads as 0 rather than a TypedArray default.
     */
    private static int getColorAttribute(TypedArray array, XmlResourceParser parser, String flag, int resId) {
        return TaggedValue.hasAttr(parser, flag) ? array.getColor(resId, 0) : 0;
    }

    /**
     * Only meaningful for kind 3: a gradient is never stateful, and a color state list answers for
     * itself.
     */
    public boolean isStateful() {
        return ((Shader) this.payload == null) && (this.extra != null && ((ColorStateList) this.extra).isStateful());
    }

    /**
     * Built by inflate with either a shader and no list or a list and no shader; color is the
     * fallback color, 0 for gradients.
     */
    public TaggedValue(Shader shader, ColorStateList stateList, int color) {
        kind = 3;
        this.payload = shader;
        this.extra = stateList;
        this.mode = color;
    }

    /**
     * Falls back to the cached copy for the same url; a null or empty cache entry reports
     * onFailure. An exception, such as one thrown by readCache, also reports onFailure.
     */
    public void onRequestFailed() {
        MediaTask mediaTask = (MediaTask) this.extra;
        try {
            EventTracker.track("fail_all");
            EventTracker.track("fail_direct");
            // The cache lookup uses the same url held in payload that onResponse hashes when it
            // writes the entry.
            String content = mediaTask.readCache((String) this.payload);
            boolean isEmpty = TextUtils.isEmpty(content);

            ResourceList callback = (ResourceList) mediaTask.secondary;
            if (isEmpty) {
                if (callback != null) {
                    callback.onFailure();
                }
            } else if (callback != null) {
                callback.onSuccess(content);
            }
        } catch (Exception e) {
            ResourceList callback = (ResourceList) mediaTask.secondary;
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Success requires a non-empty body whose JSON status field equals 200; an empty body, a parse
     * error, a missing status or any other status all end in onFailure.
     */
    public void onResponse(String response) {
        String url = (String) this.payload;
        MediaTask mediaTask = (MediaTask) this.extra;

        DiskCache cache = (DiskCache) mediaTask.primary;

        EventTracker.track("success");
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getInt("status") == 200) {
                    // Mode 0 always writes a new cache entry for the url, while mode 1 only
                    // overwrites one that already exists.
                    if (this.mode == 0) {
                        try {
                            if (cache != null) {
                                long sequence = -1L;
                                // The key is the md5 of the url, the same key under which the
                                // cache entry is found again on later requests.
                                String key = MediaTask.md5(url);
                                io.diskcache.CacheEditor editor = cache.edit(sequence, key);
                                editor.writeString(response);
                                editor.commitOrAbort();
                                cache.flush();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (this.mode == 1) {
                        try {
                            if (cache != null) {
                                String key = MediaTask.md5(url);
                                // Without a snapshot mode 1 skips caching entirely, yet the
                                // callback below still receives the response.
                                io.diskcache.Snapshot snapshot = cache.get(key);
                                if (snapshot != null) {
                                    DiskCache owner = (DiskCache) snapshot.cache;
                                    String snapshotKey = snapshot.key;
                                    long sequence = snapshot.sequenceNumber;
                                    // The editor is opened on the snapshot's own cache with its
                                    // key and sequence number rather than the fixed sequence used
                                    // for new entries.
                                    io.diskcache.CacheEditor editor = owner.edit(sequence, snapshotKey);
                                    editor.writeString(response);
                                    editor.commitOrAbort();
                                    cache.flush();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached after the cache step whether or not writing succeeded, since cache
                    // errors are caught and printed above.
                    ResourceList callback = (ResourceList) mediaTask.secondary;
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } else {
                    ResourceList callback = (ResourceList) mediaTask.secondary;
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } catch (Exception e) {
                ResourceList callback = (ResourceList) mediaTask.secondary;
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            // An empty or null body is counted as a total failure and separately as a missing JSON
            // reply before the callback is told.
            EventTracker.track("fail_all");
            EventTracker.track("json_null");

            ResourceList callback = (ResourceList) mediaTask.secondary;
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 7 has a custom form, for example HTTP_1_0 with 404 and "Not Found" gives
        // "HTTP/1.0 404 Not Found".
        switch (kind) {
            case 7: {
                StringBuilder sb = new StringBuilder();
                Protocol protocol = (Protocol) this.payload;
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1.
                sb.append((protocol == Protocol.HTTP_1_0) ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ').append(this.mode).append(' ').append((String) this.extra);
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Builds a kind 6 value holding the activity's root content view and its layout params, and
     * hands it to the layout listener.
     */
    public static void attachKeyboardListener(final FragmentActivityTemplate activity) {
        final TaggedValue keyboard = new TaggedValue(0x6);
        // android.R.id.content is the frame the content view is placed in, so its first child is
        // the view the activity set.
        View contentRoot = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        keyboard.payload = contentRoot;
        // The listener gets this same object, so it sees the view in payload and, once the next
        // line runs, its params in extra.
        contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(keyboard));
        keyboard.extra = (FrameLayout.LayoutParams) contentRoot.getLayoutParams();
    }

    @Override
    public void f(OutputStream outputStream, Object data) throws IOException {
        int id = this.mode;
        j2_2 registry = (j2_2) this.extra;
        DataOutputStream dos = new t_2(outputStream, 4);

        dos.writeUTF((String) this.payload);
        dos.writeInt(id);

        h2_2 serializer = registry.a(id);
        serializer.f(dos, data);

        // Flushes the wrapper so bytes it holds reach the given stream before the call returns.
        dos.flush();
    }

    @Override
    public Object g(InputStream inputStream) throws IOException {
        j2_2 registry = (j2_2) this.extra;
        DataInputStream dis = new u_2(inputStream, 4);

        String receivedSignature = dis.readUTF();
        // The id is read only after the signature matches, so the serializer chosen is the one f
        // named when writing.
        if (((String) this.payload).equals(receivedSignature)) {
            h2_2 serializer = registry.a(dis.readInt());
            return serializer.g(dis);
        }

        Logger.log("Signature: " + receivedSignature + " is invalid");
        return null;
    }
}
