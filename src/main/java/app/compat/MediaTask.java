/*
 * A general-purpose holder: each constructor sets a fixed kind tag and fills two untyped slots,
 * primary and secondary, and each interface or helper method casts those slots to the types it
 * needs. One instance therefore serves only the methods that match its constructor; any other
 * method fails its cast with ClassCastException. The roles include reading a disk cache, posting a
 * request after a connectivity check, querying and inserting through a Room database, and merging
 * window insets across ViewPager children. Others deliver filtered bitmaps, stream an HTTP
 * download to a file, render a matrix in toString and set loaded images.
 */
package app.compat;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.e2_2;
import androidx.core.view.i2_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.serialization.c_2;
import kotlinx.serialization.internal.h1_2;
import kotlinx.serialization.internal.k_2;
import kotlinx.serialization.internal.q_2;

import net.ralmero.KeyResolver;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.obvivex.instafilter.filter.OnPostFilteredListener;

import cn.thinkingdata.android.utils.e_2;
import com.ant.liao.TaggedValue;
import download.ResultCallback;
import effect.VignetteRes;
import graphics.InsetsBounds;
import image.LabelProvider;
import io.diskcache.CacheEditor;
import io.diskcache.DiskLruCache;
import io.diskcache.Snapshot;
import matrix.Matrix3;
import matrix.MatrixSource;
import network.HttpClient;
import network.Logger;
import org.obvivex.sysresource.resource.MaterialUrlPicker;
import serial.SerializerModule;
import types.TypeToken;
import ui.ResourceList;

/**
 * The interfaces share one object, so which of them can be used depends on what the chosen
 * constructor put into primary and secondary.
 */
public final class MediaTask implements OnApplyWindowInsetsListener,
        OnPostFilteredListener,
        e_2,
        h1_2,
        LabelProvider,
        Callback {
    @Override
    public Double a() {
        return ((Double)this.secondary);
    }
    /**
     * Hex-encodes the MD5 digest of the string's default-charset bytes, two lowercase digits per
     * byte, giving a 32-character key for readCache; if MD5 is unavailable it falls back to the
     * decimal hashCode.
     */
    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] m = md5.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < m.length; i++) {
                // Masking with 0xff turns the signed byte -1 into 255, giving "ff" instead of
                // "ffffffff".
                String hex = Integer.toHexString(m[i]&0xff);
                // A byte such as 0x0a gives "a", which is padded to "0a" so every byte adds
                // exactly two digits.
                if (hex.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(hex);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e1) {
            return String.valueOf(string.hashCode());
        }
    }
    @Override
    public String b()
    {
        // Valid only when primary holds a String.
        return ((String)this.primary);
    }
    /**
     * 根据URL读取缓存
     * @param url 请求的url
     * @return json
     */
    public String readCache(String url) {
        // primary must hold the DiskLruCache; when it is null the method returns null.
        DiskLruCache mDiskLruCache = (DiskLruCache) primary;
        try {
            if (mDiskLruCache != null) {
                //获取缓存
                Snapshot snapshot = mDiskLruCache.get(md5(url));
                if (snapshot != null) {
                    // The editor is reopened on the snapshot's owning cache with its sequence
                    // number and key; after reading, it is committed or aborted and the cache is
                    // flushed before the text is returned.
                    DiskLruCache cache = (DiskLruCache) snapshot.cache;
                    CacheEditor edit = cache.edit(snapshot.sequenceNumber, snapshot.key);
                    //从缓存文件中读取内容
                    String json = edit.readString();
                    edit.commitOrAbort();
                    mDiskLruCache.flush();
                    return json;
                }
            }
        } catch (Exception e) {
            // Any failure is printed and treated as a cache miss, so callers get null.
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Posts data only when Wi-Fi or mobile reports connected; a null context counts as offline.
     * Results go to a TaggedValue carrying this instance, the url and type.
     */
    public void doWeatherRequest(Context mContext, String url, String data, int type) {
        try {
            //先判断是否要读取网络
            if (mContext != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if ((wifiNetwork != null && wifiNetwork.isConnected())|| (mobileNetwork!=null && mobileNetwork.isConnected())) {
                    Logger.log("request");
                    HashMap<String,String> param = new HashMap<>();
                    param.put("data",data);
                    // Returning here keeps the offline notice below from also firing.
                    HttpClient.post(url, param, new TaggedValue(this,url,type));
                    return;
                }
            }
            Logger.log("Nointernet");
            // secondary must be a ResourceList or null; any other type fails the cast, and the
            // outer catch swallows it.
            if (((ResourceList) this.secondary) != null) {
                ((ResourceList)this.secondary).onNoNetwork();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Looks up the cached serializer entry for the Java class of the given type.
    @Override
    public c_2 e(TypeToken type) {
        // Only the SerializerModule constructor puts a q_2 into secondary.
        return ((k_2) ((q_2)this.secondary).get(KeyResolver.toJavaClass(type))).a;
    }
    /**
     * Binds the key as argument 1 and queries the RoomDatabase in primary. It returns long_value
     * from the first row, or null when no row matches or the column is SQL NULL.
     */
    public Long getLongPreference(String str) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.i(1, "SELECT long_value FROM Preference where `key`=?");
        roomSQLiteQuery.d(1, str);
        RoomDatabase mRoomDatabase = (RoomDatabase)this.primary;
        mRoomDatabase.b();
        Cursor query = mRoomDatabase.k(roomSQLiteQuery);
        try {
            Long lv1 = null;
            if (query.moveToFirst()){
                if (!query.isNull(0)) {
                    lv1 = query.getLong(0);
                }
            }
            return lv1;
        } finally {
            // Closing the cursor and releasing the query run even when reading throws.
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * The CameraCallbacks insert runs between c() and n() on the database in primary, and j() sits
     * in finally so it runs even when the insert throws.
     */
    public void insert(AnimationEndListener preference)
    {
        RoomDatabase mRoomDatabase = (RoomDatabase)this.primary;
        mRoomDatabase.b();
        mRoomDatabase.c();
        try {
            ((CameraCallbacks)this.secondary).insert(preference);
            mRoomDatabase.n();
        } finally {
            mRoomDatabase.j();
        }
    }

    /**
     * primary holds a scratch Rect reused on every insets callback.
     */
    public MediaTask(final ViewPager viewPager) {
        this.kind = 2;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        ViewPager viewPager = (ViewPager)this.secondary;
        // The pager takes the insets first; if the result is consumed, it is returned unchanged
        // and children are skipped.
        final WindowInsetsCompat applyWindowInsets = ViewCompat.j(view, insets);
        if (applyWindowInsets.a.m()) {
            return applyWindowInsets;
        }
        final Rect mTempRect = (Rect)this.primary;
        // The rect is seeded with the pager's left, top, right and bottom insets.
        mTempRect.left = applyWindowInsets.b();
        mTempRect.top = applyWindowInsets.d();
        mTempRect.right = applyWindowInsets.c();
        mTempRect.bottom = applyWindowInsets.a();
        // Each child receives the same insets, and each side keeps the smallest value. For
        // example, if the pager's left is 48 and children report 48 and 0, left becomes 0.
        for (int i = 0, count = viewPager.getChildCount(); i < count; ++i) {
            final WindowInsetsCompat applyWindowInsets2 = ViewCompat.b(viewPager.getChildAt(i), applyWindowInsets);
            mTempRect.left = Math.min(applyWindowInsets2.b(), mTempRect.left);
            mTempRect.top = Math.min(applyWindowInsets2.d(), mTempRect.top);
            mTempRect.right = Math.min(applyWindowInsets2.c(), mTempRect.right);
            mTempRect.bottom = Math.min(applyWindowInsets2.a(), mTempRect.bottom);
        }
        int val1 = mTempRect.left;
        int val2 = mTempRect.top;
        int val3 = mTempRect.right;
        int val4 = mTempRect.bottom;
        // Builds a copy of the pager's insets with these per-side minimums set through g.
        e2_2 windowInsetsCompatBuilder = new e2_2(applyWindowInsets);
        InsetsBounds insets2 = InsetsBounds.of(val1, val2, val3, val4);
        i2_2 a = windowInsetsCompatBuilder.a;
        a.g(insets2);
        return a.b();
    }

    @Override
    public void postFiltered(Bitmap newBitmap)
    {
        ((VignetteRes)this.secondary).bitmap=newBitmap;
        ((MaterialUrlPicker)this.primary).postIcon(newBitmap);
    }
    /**
     * primary holds the callback and secondary the target file.
     */
    public MediaTask(final ResultCallback referenceCallback, final File newFile, final String url) {
        this.kind = 12;
        this.primary = referenceCallback;
        this.secondary = newFile;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        ((ResultCallback)this.primary).onDownloadFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResultCallback callback = ((ResultCallback)this.primary);
        // Only status 200 writes the file; any other code reports failure without opening it.
        if (200 == response.d) {
            InputStream is = null;
            // Reads go through a 1 MiB buffer.
            byte[] buf = new byte[1024 * 1024];
            int len = 0;
            FileOutputStream fos = null;
            try {
                is = response.g.byteStream();
                final long total = response.g.contentLength();
                long sum = 0;
                // Opening the stream truncates any existing file.
                fos = new FileOutputStream((File)this.secondary);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Progress is reported only when the length is known and positive. For
                    // example, 512 KiB of 2 MiB gives 0.25 * 100 = 25.
                    if (total > 0) {
                        final int progress = (int) (sum * 1.0f / total * 100);
                        callback.onDownloading(progress);
                    }
                }
                fos.flush();
                callback.onDownloadSuccess();
            } catch (IOException e) {
                callback.onDownloadFailed();
            } finally {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            }
        } else {
            callback.onDownloadFailed();
        }
    }
    public String toString()
    {
        // Only kind 10 has custom text; every other kind uses Object.toString.
        switch(this.kind) {
            default:
                return super.toString();
            case 10:
            {
                String str = "[ ";
                float buffer;
                if(this.primary!=null)
                {
                    // Prints nine values from the Matrix3 in primary, then appends primary itself.
                    // The MatrixSource constructor leaves primary null, so that gives "[ ] null"
                    // until primary is assigned.
                    for (int i = 0; i < 9; i++) {
                        buffer = ((Matrix3) this.primary).values[i];
                        str = (new StringBuilder(str)).append(buffer).append(" ").toString();
                    }
                }
                str = (new StringBuilder(str)).append("] ").toString();
                return (new StringBuilder(str)).append(this.primary).toString();
            }
        }
    }
    @Override
    public void imageLoaded(Bitmap bitmap) {
        ImageView iv = (ImageView)this.primary;
        if (iv != null) {
            // The bitmap is set only while the view's tag still equals secondary, so a view
            // re-tagged for another item keeps its image.
            if (iv.getTag().equals(this.secondary)) {
                iv.setImageBitmap(bitmap);
            }
        }
    }
    /**
     * Set once per constructor. Values include 0, 2, 6, 7, 10 and 12, or any value a caller
     * passes.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the constructor used.
     */
    public Object primary;
    public Object secondary;

    /**
     * The database in primary and its CameraCallbacks in secondary serve getLongPreference and
     * insert.
     */
    public MediaTask(final WorkDatabase mWorkDatabase) {
        kind = 0;
        this.primary = mWorkDatabase;
        this.secondary = new CameraCallbacks(mWorkDatabase);
    }
    public MediaTask(SerializerModule module) {
        kind=7;
        this.primary = module;
        // q_2 receives this instance; e later reads it back.
        this.secondary = new q_2(this);
    }
    /**
     * Leaves both slots null.
     */
    public MediaTask(int i) {
        this.kind=i;
    }
    /**
     * Three ints in primary pair with positions 0, 0.5 and 1 in secondary.
     */
    public MediaTask(int i, int col, int row) {
        this.kind=6;
        int[] colorArray = new int[] { i, col,row };
        this.primary = colorArray;
        float[] floatArray = new float[] {
                0.0f,
                .5f,
                1.0f
        };
        this.secondary = floatArray;
    }
    /**
     * Two ints pair with positions 0 and 1.
     */
    public MediaTask(int i, int col) {
        this.kind=6;
        int[] colorArray = new int[] { i, col };
        this.primary = colorArray;
        float[] floatArray = new float[] {
                0f,
                1.0f
        };
        this.secondary = floatArray;
    }
    /**
     * The argument order is secondary before primary.
     */
    public MediaTask(int kind, Object second, Object first) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
    }
    public MediaTask(Object obj, int i, Object user1, boolean audio) {
        this.kind = i;
        this.primary = obj;
        this.secondary = user1;
    }
    /**
     * positions needs at least as many elements as colors, or get throws. A null element throws
     * when unboxed.
     */
    public MediaTask(ArrayList<Integer> colors, ArrayList<Float> positions) {
        this.kind=6;
        int[] colorArray = new int[colors.size()];
        float[] floatArray = new float[colors.size()];
        for (int i=0; i<colors.size(); i++)
        {
            colorArray[i] = (colors.get(i));
            floatArray[i] = (positions.get(i));
        }
        this.primary = colorArray;
        this.secondary = floatArray;
    }
    public MediaTask(MatrixSource matrixSource) {
        // primary stays null here; toString reads it as the Matrix3.
        this.kind = 10;
        this.secondary = matrixSource;
    }
}
