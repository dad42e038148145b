package cz.dorvezo.libsoftphone;

/**
 * Features of libsoftphone that an app may turn on.
 */
public final class SDK
{
    /**
     * Whether accounts past the first one are used.
     */
    public static boolean multipleAccountsEnabled = false;
}
