// Stand-in for the audience network SDK: the native ad listener.
package com.facebook.ads;

public interface o {
    /** Error. */
    void a(a_2 ad, b error);

    /** Loaded. */
    void a(a_2 ad);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression logged. */
    void c(a_2 ad);

    /** Media downloaded. */
    void d(a_2 ad);
}
