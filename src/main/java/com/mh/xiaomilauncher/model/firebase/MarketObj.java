/*
 * The fields are private with getters only, and nothing here assigns them, so they stay null
 * unless filled from outside this code. The nested Keys and Apps classes mirror nested objects in
 * the config, and each is null when missing.
 */
package com.mh.xiaomilauncher.model.firebase;

import com.mh.xiaomilauncher.model.FirebaseCommonParams;

import java.util.ArrayList;

/** The launcher's remote config: service keys, the listed apps, and the hidden-apps password. */
public class MarketObj {
    private Keys keys;
    private Apps apps;
    private String password;

    public Keys getKeys() {
        return this.keys;
    }

    public Apps getApps() {
        return this.apps;
    }

    public String getPassword() {
        return this.password;
    }

    public static class Keys {
        private String weather_keys;

        public String getWeather_keys() {
            return this.weather_keys;
        }
    }

    public static class Apps {
        private ArrayList<FirebaseCommonParams> apps;

        public ArrayList<FirebaseCommonParams> getApps() {
            return this.apps;
        }
    }
}
