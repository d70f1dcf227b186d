/*
 * Application subclass created before the app's other components; onCreate only delegates to the
 * superclass.
 */
package com.ralsatia.games.slideimg;

import android.app.Application;
import android.view.View;

public class AppData extends Application {
    public static final boolean DEVELOPER_MODE = false;
View footerView;
    @Override
    public void onCreate() {
        super.onCreate();

    }

}
