package imageprocess;

import android.content.Context;

import java.util.HashMap;

/** native image api bridge */
public abstract class NativeImageApi {
    /** service url of the effect */
    public abstract void setUrl(String url);

    /** build signed url */
    public abstract String buildSignedUrl(Context context, String urlpath, String imgpath, String querystring, String postfix);

    /** post form */
    public abstract byte[] postForm(String posturl, HashMap postparams);

    /** get auth key */
    public abstract String getAuthKey(String uuid);
    /** encrypt param */
    public abstract String encryptParam(String plainparam, String key);

    /** query result */
    public abstract String queryResult(Context context, String imgpath);
    /** upload file */
    public abstract String uploadFile(Context context, String imgpath, String pureImg, String queue, String extraJson);
    /** hash string */
    public abstract String hashString(String plain);
    /** clear old cache */
    public abstract void clearCache(String data);
}
