// Stand-in for the ffmpeg wrapper library: callbacks of FFmpeg.execute, all on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    /** All of ffmpeg's output. */
    public void onSuccess(String output) {
    }

    /** One line of ffmpeg's output. */
    public void onProgress(String line) {
    }

    public void onStart() {
    }

    /** All of ffmpeg's output. */
    public void onFailure(String output) {
    }

    public void onFinish() {
    }
}
