// Stand-in for the audience network SDK: an ad.
package com.facebook.ads;

public interface Ad {
}
