/*
 * Holds one session's ids, index, event timestamp and data-collection status, plus a mutable
 * firebaseInstallationId that starts empty and can be assigned later. equals, hashCode and
 * toString all cover every field, the mutable one included. Setting the installation id therefore
 * changes equality and the hash, so it must not change while the object sits in a hash-based set
 * or map.
 */
package session;

import com.mbridge.msdk.click.p_2;

import text.StringBuilders;

public final class SessionInfo {
   public final String sessionId;
   public final String firstSessionId;
   public final int sessionIndex;
   public final long eventTimestampUs;
   public final DataCollectionStatus dataCollectionStatus;
   public String firebaseInstallationId;

   /**
    * Only the two ids are null-checked. dataCollectionStatus is stored unchecked, and hashCode
    * calls its hashCode directly, so a null status makes hashCode throw NullPointerException.
    */
   public SessionInfo(String sessionId, String firstSessionId, int sessionIndex,
                      long eventTimestampUs, DataCollectionStatus dataCollectionStatus) {
      hilt.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      hilt.Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");

      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.eventTimestampUs = eventTimestampUs;
      this.dataCollectionStatus = dataCollectionStatus;
      // Not a constructor argument, so two instances built from the same arguments compare equal
      // until one of them has its installation id set.
      this.firebaseInstallationId = "";
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionInfo)) {
         return false;
      } else {
         SessionInfo obj = (SessionInfo) other;
         if (!hilt.Intrinsics.areEqual(this.sessionId, obj.sessionId)) {
            return false;
         } else if (!hilt.Intrinsics.areEqual(this.firstSessionId, obj.firstSessionId)) {
            return false;
         } else if (this.sessionIndex != obj.sessionIndex) {
            return false;
         } else if (this.eventTimestampUs != obj.eventTimestampUs) {
            return false;
         } else if (!hilt.Intrinsics.areEqual(this.dataCollectionStatus, obj.dataCollectionStatus)) {
            return false;
         } else if (!hilt.Intrinsics.areEqual(this.firebaseInstallationId, obj.firebaseInstallationId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order, multiplying the running value by 31 before each
      // add. Integer.hashCode and Long.hashCode keep index and timestamp consistent with the plain
      // != comparisons in equals.
      return (((((p_2.c(this.firstSessionId, this.sessionId.hashCode() * 31, 31)
              + Integer.hashCode(this.sessionIndex)) * 31
              + Long.hashCode(this.eventTimestampUs)) * 31
              + this.dataCollectionStatus.hashCode()) * 31)
              + this.firebaseInstallationId.hashCode());
   }

   @Override
   public String toString() {
      // Yields SessionInfo(sessionId=…, firstSessionId=…, sessionIndex=…, eventTimestampUs=…,
      // dataCollectionStatus=…, firebaseInstallationId=…). The installation id and the closing
      // parenthesis are handed to StringBuilders.appendAndBuild to finish the string.
      return StringBuilders.appendAndBuild(
              new StringBuilder("SessionInfo(sessionId=").append(this.sessionId)
                      .append(", firstSessionId=").append(this.firstSessionId)
                      .append(", sessionIndex=").append(this.sessionIndex)
                      .append(", eventTimestampUs=").append(this.eventTimestampUs)
                      .append(", dataCollectionStatus=").append(this.dataCollectionStatus)
                      .append(", firebaseInstallationId="),
              this.firebaseInstallationId, ')');
   }
}
