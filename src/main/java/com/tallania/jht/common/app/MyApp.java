package com.tallania.jht.common.app;

/**
 * The app's Application: BaseApp's start-up, plus the instance for callers that need the application itself.
 */
public class MyApp extends BaseApp {

    private static MyApp instance;

    @Override
    public void onCreate() {
        // Set before super.onCreate so that BaseApp's start-up code can already call
        // getInstance().
        instance = this;
        super.onCreate();
    }

    public static MyApp getInstance() {
        return instance;
    }
}
