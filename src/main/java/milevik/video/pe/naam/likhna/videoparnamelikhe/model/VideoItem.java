package milevik.video.pe.naam.likhna.videoparnamelikhe.model;

/**
 * One video of the device: its file path and its duration in milliseconds.
 */
public class VideoItem {
    public String path;
    public long duration;
}
