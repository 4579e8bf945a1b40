/*
 * Generic base for ListView and GridView adapters backed by an ArrayList, using each position as
 * its item id. It holds the list, the context, a LayoutInflater built from that context, and an
 * int that subclasses read after setSelectedPosition.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected ArrayList<T> items;

    protected int selectedPosition;

    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * After clear(), getCount and getItem throw NullPointerException, so it may only be called
     * once the adapter is no longer shown.
     */
    public void clear() {
        items = null;
        context = null;
    }
}
