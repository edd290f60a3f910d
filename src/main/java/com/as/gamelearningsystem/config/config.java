package com.as.gamelearningsystem.config;

/**
 * Holds one app-wide, mutable static media ID string.
 */
public class config {
    public static String mMediaId = "YOUR_MEDIA_ID";
}
