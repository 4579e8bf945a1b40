// Stand-in for the mobile ads SDK: the banner sizes.
package com.google.android.gms.ads;

public class d {
    public static final d c = new d();
    public static final d e = new d();
    public static final d g = new d();
}
