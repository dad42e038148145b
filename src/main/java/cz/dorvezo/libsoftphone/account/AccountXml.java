package cz.dorvezo.libsoftphone.account;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * One stored account: the attributes of its element in accounts.xml.
 */
public final class AccountXml
{
    /**
     * The account's "Incoming calls mode".
     */
    public static final String ICM = "icm";

    private final Map<String, String> values;

    /**
     * The map is kept as given, so later changes to it show through.
     */
    public AccountXml(Map<String, String> values)
    {
        this.values = values;
    }

    /**
     * Null when the account's element has no such attribute.
     */
    @Nullable
    public String getString(String name)
    {
        return values.get(name);
    }

    public String getId()
    {
        return values.get("id");
    }
}
