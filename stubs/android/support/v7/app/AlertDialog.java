package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's AlertDialog (served only as an AAR): its Builder is the
 * platform's AlertDialog.Builder.
 */
public class AlertDialog
{
    public static class Builder extends android.app.AlertDialog.Builder
    {
        public Builder(Context context)
        {
            super(context);
        }
    }
}
