/*
 * Empty marker classes for event buses; listeners react to the type alone.
 */
package com.soltatec.gamblingdaily.data;

public class EventMessages {

    public static class LogoutEvent {

    }

    public static class BetDataEvent {

    }

    public static class PrivacySettingChangedEvent {

    }

    public static class UserInfoEvent {

    }
}
