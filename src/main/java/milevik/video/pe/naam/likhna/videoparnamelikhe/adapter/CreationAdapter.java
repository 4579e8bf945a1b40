/*
 * RecyclerView adapter for the saved-video list. Each row shows a Glide thumbnail loaded from the
 * file path, the file name and a readable size. It holds the caller's path list by reference, so
 * the caller's changes appear after a notify call. Taps on the thumbnail, share and delete buttons
 * are forwarded to the CreationListener with the row's position.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;

public class CreationAdapter extends RecyclerView.Adapter {

    ArrayList<String> tempList = new ArrayList<String>();
    Context context;
    CreationListener listener;
    ArrayList<String> paths;
    SparseBooleanArray checkedItems;

    /**
     * Binary units: 1 MiB is 1048576 bytes and 1 KiB is 1024 bytes.
     */
    private static long bytesPerMib = 1048576;
    private static long bytesPerKib = 1024;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints as "2".
     */
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");

    public CreationAdapter(Context context, CreationListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
        checkedItems = new SparseBooleanArray(tempList.size());
    }

    public CreationViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false);
        return new CreationViewHolder(v);
    }

    /**
     * The click listeners capture the position given at bind time, so a row keeps reporting that
     * position until it is bound again.
     */
    public void bindHolder(CreationViewHolder holder, final int position) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        Glide.with(context)
                .load(paths.get(position))
                .into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlay(position);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });
        holder.nameText.setText("Name  :  " + new File(paths.get(position)).getName());
        // formatSize throws IllegalArgumentException if the path is not a regular file, for
        // example one deleted since the list was built, and that exception propagates out of
        // bindHolder.
        holder.sizeText.setText("Size  :  " + formatSize(new File(paths.get(position))));

    }

    /**
     * Picks the largest unit that the length strictly exceeds. 1500 bytes gives 1500/1024 =
     * 1.46484375, shown as "1.46 KiB". Exactly 1048576 bytes is not above bytesPerMib and shows
     * "1024 KiB", and 512 bytes shows "512 B".
     */
    public String formatSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        double length = file.length();
        String result = null;

        if (length > bytesPerMib) {
            result = sizeFormat.format(length / bytesPerMib) + " MiB";
        } else if (length > bytesPerKib) {
            result = sizeFormat.format(length / bytesPerKib) + " KiB";
        } else {
            result = sizeFormat.format(length) + " B";
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CreationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail, shareButton, deleteButton;
        TextView sizeText, nameText;

        public CreationViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            sizeText = (TextView) itemView.findViewById(R.id.img_size);
            nameText = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Implemented by the hosting screen; each method receives the adapter position of the tapped
     * row.
     */
    public interface CreationListener {
        void onPlay(int position);

        void onShare(int position);

        void onDelete(int position);

    }
}
