package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands text or a saved picture to other apps through the system share sheet. */
public class ShareHelper {

    /** Shares plain text; title heads the chooser and is the message subject. */
    public static void share(Context context, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Shares a picture with caption text: straight to the app pkg when given (an
     * ActivityNotFoundException when it is not installed), else through the chooser.
     */
    public static void shareImage(Context context, String pkg, String text, Uri imageUri) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, imageUri);
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = send;
        if (pkg != null) {
            send.setPackage(pkg);
        } else {
            intent = Intent.createChooser(send, null);
        }
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
