/*
 * Holds the app-wide settings and the location of accounts.xml, both set by init, which must run
 * first because Registration dereferences the file it sets. Registration parses accounts.xml anew
 * on every call, turning each account element's attributes into the name-to-value map of an
 * AccountXml, so changes to the file show up at once.
 */
package cz.dorvezo.libsoftphone;

import android.content.Context;

import cz.dorvezo.libsoftphone.account.AccountXml;
import cz.dorvezo.libsoftphone.key.Preferences;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The libsoftphone instance of the app, set up by {@link #init(Context)} when the app starts.
 */
public final class Instance
{
    public static Preferences preferences;
    private static File accountsFile;

    /**
     * Points the accounts file at accounts.xml in the app's private files directory; calling it
     * again replaces both static fields.
     */
    public static void init(Context context)
    {
        preferences = new Preferences(context);
        accountsFile = new File(context.getFilesDir(), "accounts.xml");
    }

    /**
     * The stored accounts: accounts.xml holds an {@code <account>} element each, its attributes
     * being its values. The file is read on each call.
     */
    public static final class Registration
    {
        public static int getAccountCount()
        {
            return readAccounts().size();
        }

        public static boolean isAccountEnabled(int index)
        {
            List<AccountXml> accounts = readAccounts();
            // An index past the end gives false instead of throwing; a missing enabled attribute,
            // or any value but "false", counts as enabled.
            return index < accounts.size() && !"false".equals(accounts.get(index).getString("enabled"));
        }

        public static AccountXml getAccount(int index)
        {
            // Throws IndexOutOfBoundsException for an index outside the parsed list.
            return readAccounts().get(index);
        }

        private static List<AccountXml> readAccounts()
        {
            List<AccountXml> accounts = new ArrayList<>();
            // No file means no accounts, so the count is 0 rather than an error.
            if (!accountsFile.exists())
            {
                return accounts;
            }
            try
            {
                // getElementsByTagName searches the whole document in document order, so index i
                // is the i-th account element wherever it is nested.
                NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(accountsFile).getElementsByTagName("account");
                for (int i = 0; i < elements.getLength(); i++)
                {
                    NamedNodeMap attributes = elements.item(i).getAttributes();
                    Map<String, String> values = new HashMap<>();
                    for (int j = 0; j < attributes.getLength(); j++)
                    {
                        values.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
                    }
                    accounts.add(new AccountXml(values));
                }
            } catch (Exception e)
            {
                // Any parser or I/O failure is rethrown unchecked, with the file path in the
                // message.
                throw new IllegalStateException("Cannot read " + accountsFile, e);
            }
            return accounts;
        }
    }
}
