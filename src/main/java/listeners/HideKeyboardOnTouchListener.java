/*
 * On each touch, passes the view given at construction to ViewExtensions.hideKeyboard and, when
 * clearFocusOnTouch is set, clears that view's focus.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import extensions.ViewExtensions;

import hilt.Intrinsics;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {
   public final View view;
   public final boolean clearFocusOnTouch;

   public HideKeyboardOnTouchListener(View view, boolean clearFocusOnTouch) {
      this.view = view;
      this.clearFocusOnTouch = clearFocusOnTouch;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Acts on the stored view; the view the touch arrived on is ignored.
      View target = this.view;
      Intrinsics.checkNotNullParameter(target, "$this_touchHideKeyboard");
      ViewExtensions.hideKeyboard(target);
      if (this.clearFocusOnTouch) {
         target.clearFocus();
      }
      // the touch is not consumed
      return false;
   }
}
