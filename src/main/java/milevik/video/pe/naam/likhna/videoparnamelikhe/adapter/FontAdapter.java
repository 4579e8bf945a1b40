/*
 * Adapter for font previews, one row per asset path in fonts. getView inflates item_font or reuses
 * the tagged FontViewHolder, loads the Typeface for that position from the app's assets and
 * applies it to the preview text. The row at selectedPosition gets the border_2 background and all
 * others get border_1; selectedPosition is 0 until setSelectedPosition is called.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;

public class FontAdapter extends BaseAdapter {

    Context context;
    String[] fonts;
    private LayoutInflater inflater;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the font path.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {

        FontViewHolder holder = null;

        if (view == null) {
            // The context must be an Activity because it is cast to one here; any other Context
            // type throws ClassCastException.
            LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
            view = mInflater.inflate(R.layout.item_font, arg2, false);
            holder = new FontViewHolder();
            holder.previewText = (TextView) view.findViewById(R.id.img_grid_item);
            holder.container = (LinearLayout) view.findViewById(R.id.ll_adapter);

            view.setTag(holder);
        } else {
            holder = (FontViewHolder) view.getTag();
        }

        // A new Typeface is created from assets on every bind, including for recycled rows.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);

        if (selectedPosition == position) {
            // setBackground exists only from API 16, so below that level the highlight is not
            // changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.border_2));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.border_1));
            }
        }

        holder.previewText.setTypeface(holder.typeface);

        return view;
    }

    static class FontViewHolder {
        TextView previewText;
        LinearLayout container;
        Typeface typeface;
    }

}
