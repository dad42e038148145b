package cz.dorvezo.softphone.cloudphone;

import android.app.Application;

import cz.dorvezo.libsoftphone.Instance;

/**
 * The Cloudphone app: sets up libsoftphone before any other of its code runs.
 */
public class CloudphoneApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must run before any Registration call, since those need the accounts file.
        Instance.init(this);
    }
}
