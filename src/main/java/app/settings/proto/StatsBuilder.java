/*
 * Changes the Stats message held in field c through Stats's static setters, calling l() before
 * every change.
 */
package app.settings.proto;

public final class StatsBuilder extends com.google.protobuf.m_2 {
  public StatsBuilder() {
    super(Stats.getDefaultInstance());
  }

  public final void setSettings(Stats value) {
    l();
    Stats.setSettings((Stats) this.c, value);
  }

  public final void putCounter(
      long value, java.lang.String key) {
    // key.getClass() throws NullPointerException for a null key before l() runs or the counter map
    // is touched.
    key.getClass();
    l();
    Stats.mutableCounterMap((Stats) this.c).put(key, value);
  }

  public final void setStartTime(long value) {
    l();
    Stats.setStartTime((Stats) this.c, value);
  }

  public final void setEndTime(long value) {
    l();
    Stats.setEndTime((Stats) this.c, value);
  }

  public final void setName(java.lang.String value) {
    l();
    Stats.setName((Stats) this.c, value);
  }
}
