package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat (served only as an AAR): the permission check
 * goes to the platform's own.
 */
public class ContextCompat
{
    public static int checkSelfPermission(Context context, String permission)
    {
        return context.checkSelfPermission(permission);
    }
}
