package cz.dorvezo.ali;

/**
 * Writes to Android's log, tagged with the simple name of the class that logs.
 */
public final class Log
{
    private final String tag;

    public Log(Class<?> owner)
    {
        tag = owner.getSimpleName();
    }

    public void error(String format, Object... args)
    {
        // String.format throws if the format needs more arguments than are passed.
        android.util.Log.e(tag, String.format(format, args));
    }
}
