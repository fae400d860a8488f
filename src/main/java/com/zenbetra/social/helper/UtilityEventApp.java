package com.zenbetra.social.helper;

/**
 * Flags that the screens share, and the preference key of the chosen event.
 */
public class UtilityEventApp {
    public static boolean SHOW_ARROW_SIDEBAR = false;
    public static boolean SPONSORS_TITLE_FLAG = false;
    public static boolean SPEAKER_TITLE_FLAG = false;
    public static boolean ATTENDEE_CLICK = false;

    public static final String EVENT_ID = "event_id";
}
