package app.task2;

import app.album.AlbumGroups;
import app.album.ConfigLoader;
import app.album.DispatchTask;
import app.bitmap.BitmapScaler;
import app.bitmap.BitmapTask;
import app.component.ComponentContainer;
import app.net.HttpCallback;
import app.net.HttpClientProvider;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;
import app.save.SaveBitmapTask;
import app.save.ScanListener;
import app.sticker.ViewActionHandler;
import app.task3.TaskRunnable;
import app.widget.DragHelper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;

import com.flurry.sdk.c1_2;
import com.flurry.sdk.e2_2;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.j_2;

import org.obvivex.onlinestore.R;
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity;
import org.obvivex.photoselector.view.PhotoChooseScrollView;

/**
 * Runs one job chosen by what; payload must be the type that case casts it to, or the cast throws
 * ClassCastException.
 */
public final class StickerStoreTask implements Runnable {
    public final int what;
    public final Object payload;

    public StickerStoreTask(Object payload, int what) {
        this.what = what;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.what) {
            case 0: {
                // Shows a toast and closes the progress dialog, so this case must run on the main
                // thread.
                ViewActionHandler showActionHandler = (ViewActionHandler) payload;
                OnlineStickerStoreActivity activity = (OnlineStickerStoreActivity) showActionHandler.target;
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.warning_failed_connectnet), Toast.LENGTH_SHORT).show();
                activity.dismissProcessDialog();
                break;
            }
            case 1: {
                BitmapTask openCameraViewTask = (BitmapTask) payload;
                // Scaling runs on the calling thread; the result is posted to the payload's
                // handler as TaskRunnable code 26.
                Bitmap bitmap = BitmapScaler.scale(openCameraViewTask.source, openCameraViewTask.width, openCameraViewTask.height);
                openCameraViewTask.handler.post(new TaskRunnable(this, 26,
                        bitmap,
                        false));
                break;
            }
            case 2: {
                ((Carousel) payload).p.setProgress(0.0F);
                throw null;
            }
            case 3: {
                ((DragHelper) payload).setDragState(0);
                break;
            }
            case 4: {
                androidx.drawerlayout.widget.b_2 imageView = (androidx.drawerlayout.widget.b_2) payload;
                androidx.drawerlayout.widget.DrawerLayout drawerLayout = imageView.d;
                int edgeOffset = imageView.b.o;
                int isLeftOrRight;
                if (imageView.a == 3) {
                    isLeftOrRight = 1;
                } else {
                    isLeftOrRight = 0;
                }

                int targetLeft;
                View drawer;
                // Peek target, e.g. a 300 px drawer with edgeOffset 20 gives left -280 on the
                // gravity 3 side, or parent width 1080 minus 20, left 1060, on the gravity 5 side.
                if (isLeftOrRight != 0) {
                    drawer = drawerLayout.findDrawerWithGravity(3);
                    if (drawer != null) {
                        targetLeft = -drawer.getWidth();
                    } else {
                        targetLeft = 0;
                    }
                    targetLeft += edgeOffset;
                } else {
                    drawer = drawerLayout.findDrawerWithGravity(5);
                    targetLeft = drawerLayout.getWidth() - edgeOffset;
                }

                if (drawer != null) {
                    // The drawer is moved only when it shows less than the peek target, so a
                    // drawer already open further stays put.
                    if (isLeftOrRight != 0 && drawer.getLeft() < targetLeft || isLeftOrRight == 0 && drawer.getLeft() > targetLeft) {
                        if (drawerLayout.f(drawer) != 0) {
                            break;
                        }
                        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawer.getLayoutParams();
                        imageView.b.u(drawer, targetLeft, drawer.getTop());
                        layoutParams.isPeeking = true;
                        drawerLayout.invalidate();

                        // the drawer on the opposite side
                        View view = drawerLayout.findDrawerWithGravity(imageView.a == 3 ? 5 : 3);
                        if (view != null) {
                            drawerLayout.b(view, true);
                        }
                        // The cancel event (action 3) goes to every child at most once; after the
                        // flag is set, later runs skip this block.
                        boolean touchCanceled = drawerLayout.q;
                        if (!touchCanceled) {
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                            int childCount;
                            int i;
                            for (childCount = drawerLayout.getChildCount(), i = 0; i < childCount; ++i) {
                                drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                            }
                            // The obtained event is recycled only after all children have received
                            // it.
                            cancelEvent.recycle();
                            drawerLayout.q = true;
                        }
                    }
                }
                break;
            }
            case 5: {
                SaveBitmapTask saveTask = (SaveBitmapTask) payload;
                Handler handler = saveTask.handler;

                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compressed fully in memory first; quality 100 is ignored by lossless formats
                    // such as PNG.
                    saveTask.bitmap.compress(saveTask.format, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    int len = bytes.length;

                    Uri uri = BitmapSaver.createUri(saveTask.context, saveTask.directory, saveTask.fileName, saveTask.mimeType, saveTask.format);
                    // This error and the file-not-found one reach the listener on the current
                    // thread, while success and other exceptions are posted to the handler as
                    // codes 28 and 29.
                    if (uri == null) {
                        c1_2 onSavingListener = saveTask.listener;
                        if (onSavingListener != null) {
                            onSavingListener.onSavingException(new Exception("can not get file uri!"));
                        }
                    } else {
                        FileOutputStream fos;
                        try {
                            ParcelFileDescriptor fileDescriptor = saveTask.context.getContentResolver().openFileDescriptor(uri, "w");
                            fos = new FileOutputStream(fileDescriptor.getFileDescriptor());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            c1_2 onSavingListener = saveTask.listener;
                            if (onSavingListener != null) {
                                onSavingListener.onSavingException(new Exception("file not found!"));
                            }
                            // Leaves run entirely; nothing is posted to the handler.
                            return;
                        }

                        fos.write(bytes, 0, len);
                        fos.close();

                        baos.close();

                        // Before API 29 the saved file's path is read from the MediaStore DATA
                        // column and scanned so media apps see it at once.
                        if (Build.VERSION.SDK_INT < 29) {
                            String[] paths = new String[1];
                            Context context = saveTask.context;
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
                            actualimagecursor.moveToFirst();

                            paths[0] = actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0]));//Stores file path of saved
                            actualimagecursor.close();

                            MediaScannerConnection.scanFile(saveTask.context, paths, null, new ScanListener());
                        }

                        if (saveTask.listener != null) {
                            handler.post(new TaskRunnable(this, 28,
                                    uri,
                                    false));
                        }
                    }
                } catch (Exception e) {
                    if (saveTask.listener != null) {
                        handler.post(new TaskRunnable(this, 29, e, false));
                    }
                }
                break;
            }
            case 6: {
                ComponentContainer container = (ComponentContainer) payload;
                // Loads on the current thread and hands the groups to the container's handler.
                AlbumGroups albumGroups = ((ConfigLoader) container.loader).load((Context) container.context);
                ((Handler) container.handler).post(new DispatchTask(1, this, albumGroups));
                break;
            }
            case 7: {
                final ViewGroup scrollContainer = ((PhotoChooseScrollView) payload).container;
                // Scrolls only with at least two children and only when the last child's right
                // edge lies beyond the view's width.
                if (scrollContainer.getChildCount() >= 2) {
                    View lastView = scrollContainer.getChildAt(scrollContainer.getChildCount() - 1);
                    if (lastView.getRight() > ((PhotoChooseScrollView) payload).getWidth()) {
                        ((PhotoChooseScrollView) payload).smoothScrollTo(lastView.getRight(), 0);
                    }
                }
                break;
            }
            default: {
                e2_2 info = (e2_2) payload;
                try {
                    // Builds a plain GET request; the body is read only for a successful status.
                    Request request = new Request.Builder().url((String) info.b).build();
                    Response response = new j_2(HttpClientProvider.getClient(), request).f();
                    String result = null;
                    if (response.isSuccessful()) {
                        result = response.body().string();
                    }
                    response.close();
                    Log.d("response", result);
                    // A non-success status becomes an exception so the failure callback runs; both
                    // callbacks run on the current thread and are skipped when null.
                    if (result == null) {
                        throw new Exception("HTTP error: " + response.code());
                    }
                    HttpCallback callback = (HttpCallback) info.a;
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpCallback callback = (HttpCallback) info.a;
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        }
    }
}
