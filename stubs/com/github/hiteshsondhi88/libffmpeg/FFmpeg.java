// Stand-in for the ffmpeg wrapper library: runs this machine's ffmpeg (system property
// "ffmpeg.path", by default /usr/bin/ffmpeg) instead of a binary shipped in the app.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private FFmpeg() {
    }

    public static FFmpeg getInstance(Context context) {
        return new FFmpeg();
    }

    private static String binary() {
        return System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg");
    }

    /** Checks that ffmpeg runs (`ffmpeg -version`) and reports it through the handler. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (!new File(binary()).canExecute()) {
            throw new FFmpegNotSupportedException("No ffmpeg at " + binary());
        }
        handler.onStart();
        boolean ran;
        try {
            Process process = new ProcessBuilder(binary(), "-version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            ran = process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            ran = false;
        }
        if (ran) {
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
        handler.onFinish();
    }

    /**
     * Runs ffmpeg with the arguments on a worker thread; each output line, and the start, the
     * result and the finish, reach the handler on the main thread.
     */
    public void execute(final String[] args, final ExecuteBinaryResponseHandler handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::onStart);
        new Thread(() -> {
            List<String> command = new ArrayList<>();
            command.add(binary());
            command.addAll(Arrays.asList(args));
            StringBuilder output = new StringBuilder();
            boolean success;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    final String current = line;
                    main.post(() -> handler.onProgress(current));
                }
                success = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                output.append(e);
                success = false;
            }
            final boolean result = success;
            main.post(() -> {
                if (result) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            });
        }).start();
    }
}
