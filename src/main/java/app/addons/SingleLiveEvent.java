package app.addons;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
   public final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
      // warn when observers are already registered
      if(hasActiveObservers()) {
         Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
      }

      super.observe(owner, new SingleEventObserver<T>(this, observer));
   }

   @Override
   public final void setValue(T value) {
      // The flag is raised before super.setValue, so any delivery triggered by that call already
      // finds it true.
      this.pending.set(true);
      super.setValue(value);
   }
}
