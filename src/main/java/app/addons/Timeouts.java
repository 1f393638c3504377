/*
 * Exposes one shared timeout constant, fixed when the class first loads.
 */
package app.addons;

import java.util.concurrent.TimeUnit;

public abstract class Timeouts extends Object {
   /** Ten seconds, in milliseconds. */
   public static final long defaultTimeout;

   static {
      defaultTimeout = TimeUnit.SECONDS.toMillis(10);
   }
}
