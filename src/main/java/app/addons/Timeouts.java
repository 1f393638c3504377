package app.addons;

import kotlin.time.DurationUnit;

import app.perf.c0;
import yg.a_2;

public abstract class Timeouts extends Object {
   public static final long defaultTimeout;

   static {
      // reading the field forces class initialization
      int ignored = a_2.f;
      // Ten seconds, in whatever long form c0.w0 returns for DurationUnit.SECONDS.
      defaultTimeout = c0.w0(10, DurationUnit.SECONDS);
   }
}
