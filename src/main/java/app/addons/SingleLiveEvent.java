package app.addons;

import android.util.Log;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.w_2;

import java.util.concurrent.atomic.AtomicBoolean;

import observers.Callback;

public final class SingleLiveEvent extends i0_2 {
   public final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   public final void d(w_2 owner, j0_2 observer) {
      // warn when observers are already registered
      if(c > 0) {
         Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
      }

      // The cast requires every registered observer to be a Callback, or it throws
      // ClassCastException.
      super.d(owner, new SingleEventObserver(this, (Callback)observer));
   }

   @Override
   public final void h(Object value) {
      // The flag is raised before super.h, so any delivery triggered by that call already finds it
      // true.
      this.pending.set(true);
      super.h(value);
   }
}
