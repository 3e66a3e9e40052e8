package com.Melrivex.Rtkeybrd;

import android.app.Application;

// The application class the manifest names; the settings screen takes it as its context.
public class App extends Application {
}
