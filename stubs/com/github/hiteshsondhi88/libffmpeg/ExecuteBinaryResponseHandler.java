// Stand-in for the ffmpeg wrapper library: callbacks of FFmpeg.execute, all on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    /** Success, with all of ffmpeg's output. */
    public void a(String output) {
    }

    /** One line of ffmpeg's output. */
    public void b(String line) {
    }

    /** Start. */
    public void c() {
    }

    /** Failure, with all of ffmpeg's output. */
    public void c(String output) {
    }

    /** Finish. */
    public void d() {
    }
}
