/*
 * Implements zzkk purely by delegation. Each overridden method passes its arguments unchanged to
 * the wrapped zzdn and returns that result as is, with no state, checks or conversion of its own.
 * The only state is the delegate given to the constructor, so any threading rule or call order
 * comes from zzdn.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdn;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzkk;

import java.util.List;
import java.util.Map;

public final class MeasurementForwarder
  implements zzkk
{
  /**
   * Set once in the constructor and never reassignable, since it is final. The constructor does
   * not check it, so a null argument only shows up as a NullPointerException on the first
   * forwarded call.
   */
  public final zzdn delegate;

  public MeasurementForwarder(zzdn paramzzdn)
  {
    this.delegate = paramzzdn;
  }

  @Override
  public final long zza()
  {
    return delegate.zza();
  }

  @Override
  public final Object zza(int paramInt)
  {
    return delegate.zza(paramInt);
  }

  @Override
  public final List zza(String paramString1, String paramString2)
  {
    return delegate.zza(paramString1, paramString2);
  }

  @Override
  public final Map zza(String paramString1, String paramString2, boolean paramBoolean)
  {
    return delegate.zza(paramString1, paramString2, paramBoolean);
  }

  @Override
  public final void zza(Bundle paramBundle)
  {
    delegate.zza(paramBundle);
  }

  @Override
  public final void zza(zziv paramzziv)
  {
    delegate.zza(paramzziv);
  }

  @Override
  public final void zza(zziu paramzziu)
  {
    delegate.zza(paramzziu);
  }

  @Override
  public final void zza(String paramString1, String paramString2, Bundle paramBundle)
  {
    delegate.zza(paramString1, paramString2, paramBundle);
  }

  /**
   * Differs from the Bundle-only overload above only in passing the extra long along untouched.
   */
  @Override
  public final void zza(String paramString1, String paramString2, Bundle paramBundle, long paramLong)
  {
    delegate.zza(paramString1, paramString2, paramBundle, paramLong);
  }

  @Override
  public final int zza(String paramString)
  {
    return delegate.zza(paramString);
  }

  @Override
  public final void zzb(String paramString)
  {
    delegate.zzb(paramString);
  }

  @Override
  public final void zzb(String paramString1, String paramString2, Bundle paramBundle)
  {
    delegate.zzb(paramString1, paramString2, paramBundle);
  }

  @Override
  public final void zzb(zziu paramzziu)
  {
    delegate.zzb(paramzziu);
  }

  @Override
  public final void zzc(String paramString)
  {
    delegate.zzc(paramString);
  }

  /**
   * The four string getters zzf to zzi each map one to one onto the delegate method of the same
   * name, so whatever the delegate returns, null included, comes back unchanged.
   */
  @Override
  public final String zzf()
  {
    return delegate.zzf();
  }

  @Override
  public final String zzg()
  {
    return delegate.zzg();
  }

  @Override
  public final String zzh()
  {
    return delegate.zzh();
  }

  @Override
  public final String zzi()
  {
    return delegate.zzi();
  }
}
