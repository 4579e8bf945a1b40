// Stand-in for the ffmpeg wrapper library: callbacks of FFmpeg.loadBinary.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    /** Failure: ffmpeg did not run. */
    public void a() {
    }

    /** Success: ffmpeg ran. */
    public void b() {
    }

    /** Start. */
    public void c() {
    }

    /** Finish. */
    public void d() {
    }
}
