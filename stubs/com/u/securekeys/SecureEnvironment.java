// Stand-in for the key store library: it holds no keys.
package com.u.securekeys;

public class SecureEnvironment {
    public static String getString(String key) {
        return "";
    }
}
