package com.eltenix.push.support.v4.app;

/**
 * Holds only the nested Action type.
 */
public class NotificationCompat
{
    /**
     * An action that a notification offers; NotificationCompat2.Builder keeps a list of them.
     */
    public static class Action
    {
    }
}
