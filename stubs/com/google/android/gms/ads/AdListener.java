package com.google.android.gms.ads;

/**
 * Plain stand-in for Google's ads library: the callbacks the app overrides. The stand-in AdView
 * never loads an ad, so none of them is called.
 */
public class AdListener
{
    public void onAdLoaded() {}

    public void onAdClosed() {}

    public void onAdLeftApplication() {}

    public void onAdOpened() {}
}
