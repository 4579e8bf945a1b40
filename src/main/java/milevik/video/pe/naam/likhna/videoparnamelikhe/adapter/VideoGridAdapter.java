/*
 * Grid adapter that shows each VideoItem as a square thumbnail with its duration. Views are
 * recycled through a tagged VideoViewHolder. Glide loads each thumbnail from the item's path with
 * a placeholder, and the duration in milliseconds is formatted as text.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;
import milevik.video.pe.naam.likhna.videoparnamelikhe.model.VideoItem;

public class VideoGridAdapter extends BaseListAdapter<VideoItem> {

    public VideoGridAdapter(Context context, ArrayList<VideoItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myvideo_gridrow, null);
            holder = new VideoViewHolder();

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_view_image_select);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration);

            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        // The value stored by setSelectedPosition is used as the thumbnail's width and height in
        // pixels. It starts at 0, so it must be set before the grid is drawn.
        holder.thumbnail.getLayoutParams().width = selectedPosition;
        holder.thumbnail.getLayoutParams().height = selectedPosition;

        try {
            // Cancels any load still pending for a recycled view, so an older item's image cannot
            // land in it; load errors are only printed.
            Glide.clear(holder.thumbnail);
            Glide.with(context).load(items.get(position).path)
                    .placeholder(R.drawable.video_placeholder)
                    .into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long millis = items.get(position).duration;

        // Minutes and seconds are taken modulo 60 so that each field stays within 0 to 59 after
        // the larger units are removed.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

        // Hours are shown only for a video of an hour or more. 125000 ms shows 02:05, and
        // 3725000 ms (1 h 2 min 5 s) shows 01:02:05.
        holder.durationText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds));

        return convertView;
    }

    private static class VideoViewHolder {
        public ImageView thumbnail;
        public TextView durationText;
    }
}
