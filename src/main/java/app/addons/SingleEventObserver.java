package app.addons;

import androidx.lifecycle.j0_2;

import hilt.c_2;
import observers.Callback;

public final class SingleEventObserver extends Object implements j0_2 {
   public final SingleLiveEvent owner;
   public final j0_2 observer;

   public SingleEventObserver(SingleLiveEvent owner, Callback observer) {
      this.owner = owner;
      this.observer = observer;
   }

   // forwards the value only if it is still pending
   @Override
   public final void b(Object value) {
      SingleLiveEvent event = this.owner;
      c_2.q(event, "this$0");
      j0_2 target = this.observer;
      c_2.q(target, "$observer");
      // The atomic swap lets only one wrapped observer receive each value set through h. The
      // others read false and skip it.
      if(event.pending.compareAndSet(true, false)) {
         target.b(value);
      }

   }
}
