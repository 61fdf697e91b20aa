package com.google.android.gms.ads;

/**
 * Plain stand-in for Google's ads library: the banner size the app asks for.
 */
public class AdSize
{
    public static final AdSize SMART_BANNER = new AdSize();
}
