package app.parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.Timestamp;

import ipc.ResultCodes;
import ipc.ResultReceiverInterface;
import ipc.ResultReceiverProxy;

import java.util.Locale;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.media.MediaItemRes;

/**
 * One creator serves many types: kind picks the class, createFromParcel and newArray must map each
 * kind to the same class, and any unlisted kind falls to ImageMediaItem.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every read sequence must match the writer's order and types exactly; one mismatch shifts
        // all later fields.
        switch (this.kind) {
            case 0:
                return new MediaItemRes(parcel);
            case 1:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 2:
                // The parcel must hold a platform MediaDescription, which is read first and then
                // converted.
                return MediaDescriptionCompat.fromMediaDescription(
                        MediaDescription.CREATOR.createFromParcel(parcel)
                );
            case 3:
                return new MediaMetadataCompat(parcel);
            case 4: {
                int klass = parcel.readInt();
                float val = parcel.readFloat();
                return new RatingCompat(klass, val);
            }
            case 5:
                return new MediaSessionCompat$QueueItem(parcel);
            case 6: {
                MediaSessionCompat$ResultReceiverWrapper wrapper =
                        new MediaSessionCompat$ResultReceiverWrapper();
                // Only mResultReceiver is filled from the parcel.
                wrapper.mResultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            }
            case 7: {
                // A null loader selects the parcel's default class loader.
                Parcelable p = parcel.readParcelable(null);
                return new MediaSessionCompat$Token(p, null);
            }
            case 8: {
                ParcelableVolumeInfo pvi = new ParcelableVolumeInfo();
                // Fields arrive in the order a, c, d, e, b.
                pvi.a = parcel.readInt();
                pvi.c = parcel.readInt();
                pvi.d = parcel.readInt();
                pvi.e = parcel.readInt();
                pvi.b = parcel.readInt();
                return pvi;
            }
            case 9:
                return new PlaybackStateCompat(parcel);
            case 10:
                return new ActivityResult(parcel);
            case 11: {
                Parcel par = parcel;
                // getClass() here and on p acts as a null check: a missing sender throws
                // NullPointerException, while intent may stay null.
                par.getClass();
                Parcelable p = par.readParcelable(IntentSender.class.getClassLoader());
                p.getClass();
                IntentSender sender = (IntentSender) p;
                Intent intent = par.readParcelable(Intent.class.getClassLoader());
                int flag1 = par.readInt();
                int flag2 = par.readInt();
                return new IntentSenderRequest(sender, intent, flag1, flag2);
            }
            case 12: {
                // Size comes first; the array reads throw if the written length differs from size.
                // A negative size throws NegativeArraySizeException; zero gives an empty array.
                int size = parcel.readInt();
                SparseBooleanArray psba = new ParcelableSparseBooleanArray(size);
                int[] keys = new int[size];
                boolean[] vals = new boolean[size];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(vals);
                for (int i = 0; i < size; i++) {
                    // A repeated key keeps the last value.
                    psba.put(keys[i], vals[i]);
                }
                return psba;
            }
            case 13: {
                // Same layout as case 12, with int values instead of booleans.
                int size = parcel.readInt();
                SparseIntArray psi = new ParcelableSparseIntArray(size);
                int[] keys = new int[size];
                int[] vals = new int[size];
                parcel.readIntArray(keys);
                parcel.readIntArray(vals);
                for (int i = 0; i < size; i++) {
                    psi.put(keys[i], vals[i]);
                }
                return psi;
            }
            case 14: {
                android.support.v4.os.ResultReceiver rr = new android.support.v4.os.ResultReceiver();
                IBinder b = parcel.readStrongBinder();
                int codeMask = ResultCodes.code;
                ResultReceiverInterface impl = null;
                // A null binder leaves mReceiver null.
                if (b != null) {
                    // Use the local implementation when in-process, otherwise wrap the remote binder
                    IInterface iface = b.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
                    if (iface instanceof ResultReceiverInterface) {
                        impl = (ResultReceiverInterface) iface;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        proxy.remote = b;
                        impl = proxy;
                    }
                }
                rr.mReceiver = impl;
                return rr;
            }
            case 15: {
                BadgeState$State state = new BadgeState$State(0);
                // These presets for i, k, l, m and t are all overwritten by the reads below.
                state.i = 255;
                state.k = -2;
                state.l = -2;
                state.m = -2;
                state.t = Boolean.TRUE;
                // Order: one int, seven serialized Integers, an int, a string, three ints, two
                // strings, an int, ten serialized Integers, then Boolean, Locale, Boolean.
                // Serialized values may be null.
                state.a = parcel.readInt();
                state.b = (Integer) parcel.readSerializable();
                state.c = (Integer) parcel.readSerializable();
                state.d = (Integer) parcel.readSerializable();
                state.e = (Integer) parcel.readSerializable();
                state.f = (Integer) parcel.readSerializable();
                state.g = (Integer) parcel.readSerializable();
                state.h = (Integer) parcel.readSerializable();
                state.i = parcel.readInt();
                state.j = parcel.readString();
                state.k = parcel.readInt();
                state.l = parcel.readInt();
                state.m = parcel.readInt();
                state.o = parcel.readString();
                state.p = parcel.readString();
                state.q = parcel.readInt();
                state.s = (Integer) parcel.readSerializable();
                state.u = (Integer) parcel.readSerializable();
                state.v = (Integer) parcel.readSerializable();
                state.w = (Integer) parcel.readSerializable();
                state.x = (Integer) parcel.readSerializable();
                state.y = (Integer) parcel.readSerializable();
                state.z = (Integer) parcel.readSerializable();
                // C is read before A and B.
                state.C = (Integer) parcel.readSerializable();
                state.A = (Integer) parcel.readSerializable();
                state.B = (Integer) parcel.readSerializable();
                state.t = (Boolean) parcel.readSerializable();
                state.n = (Locale) parcel.readSerializable();
                state.D = (Boolean) parcel.readSerializable();
                return state;
            }
            case 16:
                return new ParcelImpl(parcel);
            case 17: {
                Parcel par = parcel;
                par.getClass();
                // Timestamp takes seconds and nanoseconds; nanoseconds outside 0 to 999,999,999
                // make the constructor throw.
                long date = par.readLong();
                int tz = par.readInt();
                return new Timestamp(date, tz);
            }
            default: {
                ImageMediaItem item = new ImageMediaItem(parcel);
                // isUriBased is forced false whatever the parcel held.
                item.isUriBased = false;
                return item;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new MediaItemRes[size];
            case 1:
                return new MediaBrowserCompat$MediaItem[size];
            case 2:
                return new MediaDescriptionCompat[size];
            case 3:
                return new MediaMetadataCompat[size];
            case 4:
                return new RatingCompat[size];
            case 5:
                return new MediaSessionCompat$QueueItem[size];
            case 6:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 7:
                return new MediaSessionCompat$Token[size];
            case 8:
                return new ParcelableVolumeInfo[size];
            case 9:
                return new PlaybackStateCompat[size];
            case 10:
                return new ActivityResult[size];
            case 11:
                return new IntentSenderRequest[size];
            case 12:
                return new ParcelableSparseBooleanArray[size];
            case 13:
                return new ParcelableSparseIntArray[size];
            case 14:
                return new android.support.v4.os.ResultReceiver[size];
            case 15:
                return new BadgeState$State[size];
            case 16:
                return new ParcelImpl[size];
            case 17:
                return new Timestamp[size];
            default:
                return new ImageMediaItem[size];
        }
    }
}
