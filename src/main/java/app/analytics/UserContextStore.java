/*
 * Keeps null-initialized attribute slots for a fixed set of frame kinds and defers each incoming
 * event by submitting it as a scheduled task.
 */
package app.analytics;

import java.util.EnumMap;

/**
 * Stage that keeps one entry per frame kind: {@code attributes} for the primary kinds and
 * {@code originAttributes} for the origin kind, each starting as {@code null}.
 */
public final class UserContextStore extends PipelineStage {
   public final EnumMap attributes;
   public final EnumMap originAttributes;
   /**
    * There are eighteen primary kinds. Each is put with a null value, so both maps already contain
    * every key before any value arrives.
    */
   public static final EventFrame[] primaryKeys = new EventFrame[]{
      EventFrame.SESSION_INFO, EventFrame.APP_INFO, EventFrame.REPORTED_ID, EventFrame.DEVICE_PROPERTIES,
      EventFrame.NOTIFICATION, EventFrame.REFERRER, EventFrame.LAUNCH_OPTIONS, EventFrame.CONSENT,
      EventFrame.APP_STATE, EventFrame.NETWORK, EventFrame.LOCALE, EventFrame.TIMEZONE,
      EventFrame.APP_ORIENTATION, EventFrame.DYNAMIC_SESSION_INFO, EventFrame.LOCATION,
      EventFrame.USER_ID, EventFrame.BIRTHDATE, EventFrame.GENDER
   };
   public static final EventFrame[] originKeys = new EventFrame[]{EventFrame.ORIGIN_ATTRIBUTE};

   public UserContextStore(ReaderStage reader) {
      super(reader);
      this.attributes = new java.util.EnumMap(EventFrame.class);
      this.originAttributes = new java.util.EnumMap(EventFrame.class);
      for (EventFrame f : primaryKeys) {
         this.attributes.put(f, null);
      }
      // Only the first origin key is used, and the array holds exactly one.
      this.originAttributes.put(originKeys[0], null);
   }

   @Override
   public final void handleFrame(TrackedEvent event) {
      // The event is not handled inline; this stage, the event and 2 are wrapped in a
      // ScheduledTask and submitted.
      this.submit(new ScheduledTask(this, event, 2));
   }
}
