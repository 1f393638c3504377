package app.addons;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventObserver<T> extends Object implements Observer<T> {
   public final SingleLiveEvent owner;
   public final Observer<? super T> observer;

   public SingleEventObserver(SingleLiveEvent<T> owner, Observer<? super T> observer) {
      this.owner = owner;
      this.observer = observer;
   }

   // forwards the value only if it is still pending
   @Override
   public final void onChanged(T value) {
      SingleLiveEvent event = this.owner;
      Intrinsics.checkNotNullParameter(event, "this$0");
      Observer<? super T> target = this.observer;
      Intrinsics.checkNotNullParameter(target, "$observer");
      // The atomic swap lets only one wrapped observer receive each value set through setValue.
      // The others read false and skip it.
      if(event.pending.compareAndSet(true, false)) {
         target.onChanged(value);
      }

   }
}
