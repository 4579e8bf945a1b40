// Stand-in for the ffmpeg wrapper library: callbacks of FFmpeg.loadBinary.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    /** ffmpeg did not run. */
    public void onFailure() {
    }

    /** ffmpeg ran. */
    public void onSuccess() {
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
