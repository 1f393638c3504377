/*
 * Immutable value holding five nullable session settings. equals and hashCode both draw on all
 * five fields, so two instances built from the same values hash alike.
 */
package sessions;

import hilt.Intrinsics;

public final class SessionConfigs {
    public final Boolean sessionEnabled;

    public final Double sessionSamplingRate;

    public final Integer sessionRestartTimeout;

    public final Integer cacheDuration;

    public final Long cacheUpdatedTime;

    /**
     * Stores the five values as given, in declaration order, with no checks. Any of them may be
     * null.
     */
    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        sessionEnabled = bool;
        sessionSamplingRate = d;
        sessionRestartTimeout = num;
        cacheDuration = num2;
        cacheUpdatedTime = l;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Anything that is not a SessionConfigs, including
        // null, is not equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // The fields are checked in declaration order, and the first pair that fails ends the
        // check with false.
        if (!Intrinsics.f(sessionEnabled, sessionConfigs.sessionEnabled)) {
            return false;
        }
        if (!Intrinsics.f(sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!Intrinsics.f(sessionRestartTimeout, sessionConfigs.sessionRestartTimeout)) {
            return false;
        }
        if (!Intrinsics.f(cacheDuration, sessionConfigs.cacheDuration)) {
            return false;
        }
        if (!Intrinsics.f(cacheUpdatedTime, sessionConfigs.cacheUpdatedTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field adds its own hashCode, or 0 when null, and is then multiplied by 31 once for
        // every later field. All null gives 0, and sessionEnabled TRUE alone gives 1231 × 31^4 =
        // 1136854351.
        int i = 0;
        Boolean bool = sessionEnabled;
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = sessionSamplingRate;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = sessionRestartTimeout;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = cacheDuration;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = cacheUpdatedTime;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        return "SessionConfigs(sessionEnabled=" + sessionEnabled + ", sessionSamplingRate=" + sessionSamplingRate + ", sessionRestartTimeout=" + sessionRestartTimeout + ", cacheDuration=" + cacheDuration + ", cacheUpdatedTime=" + cacheUpdatedTime + ')';
    }
}
