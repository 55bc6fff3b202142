/*
 * Adapts a wrapped zzfb to the zzlj interface by sending each interface call straight to one
 * delegate method, passing arguments unchanged and returning the delegate's result as is. The only
 * state is the delegate reference, so the class adds no call order of its own, though any order
 * the delegate needs still applies. Interface and delegate method names differ, so each pairing
 * below is fixed by the code rather than by matching names.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.List;
import java.util.Map;

/**
 * Implements the measurement interface by forwarding every call to a wrapped {@link zzfb}.
 */
public final class AppMeasurementBridge implements zzlj {

  // The instance all calls are forwarded to.
  public final zzfb delegate;

  /**
   * Creates an {@link AppMeasurementBridge}.
   *
   * @param delegate instance that receives the forwarded calls.
   */
  public AppMeasurementBridge(zzfb delegate) {
    // No null check is made, so a null delegate is accepted here and fails with a
    // NullPointerException only on the first forwarded call.
    this.delegate = delegate;
  }

  @Override
  public final void zza(String origin, String name,
      Bundle params) {
    delegate.zzi(origin, name, params);
  }

  @Override
  public final void zzb(String origin, String name,
      Bundle params, long timeStampMillis) {
    // Same as zza apart from the explicit timestamp, which is passed through to a different
    // delegate method, zzj rather than zzi.
    delegate.zzj(origin, name, params, timeStampMillis);
  }

  @Override
  public final Map zzd(String origin, String name, boolean getAll) {
    return delegate.zzC(origin, name, getAll);
  }

  @Override
  public final void zze(zzjo listener) {
    // Forwarded to zzd, not to a delegate method named zze.
    delegate.zzd(listener);
  }

  @Override
  public final void zzf(zzjp listener) {
    delegate.zzf(listener);
  }

  @Override
  public final void zzg(zzjp listener) {
    delegate.zzg(listener);
  }

  @Override
  public final String zzh() {
    return delegate.zzA();
  }

  @Override
  public final String zzi() {
    return delegate.zzB();
  }

  @Override
  public final String zzj() {
    return delegate.zzy();
  }

  @Override
  public final String zzk() {
    return delegate.zzx();
  }

  @Override
  public final long zzl() {
    return delegate.zzz();
  }

  @Override
  public final void zzm(String name) {
    delegate.zzu(name);
  }

  @Override
  public final void zzn(String name) {
    delegate.zzv(name);
  }

  @Override
  public final void zzo(Bundle bundle) {
    delegate.zzl(bundle);
  }

  @Override
  public final void zzp(String origin, String name,
      Bundle bundle) {
    delegate.zzm(origin, name, bundle);
  }

  @Override
  public final List zzq(String origin, String pattern) {
    return delegate.zzn(origin, pattern);
  }

  @Override
  public final int zzr(String name) {
    return delegate.zzF(name);
  }

  @Override
  public final Object zzx(int getter) {
    return delegate.zzJ(getter);
  }
}
