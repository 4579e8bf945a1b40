// Stand-in for the colour wheel library: a small colour-picker dialog with `density` swatches
// around the hue wheel, at the shade of the initial colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.GridLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int initialColor;
    private int density = 8;
    private OnColorSelectedListener selectedListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * This stub ignores the wheel type and shows a grid of swatches, unlike the library, which
     * draws its colour wheel in the chosen style.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selectedColor, swatches()));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * With the default density of 8, swatch i is the initial colour's hue turned by 45 times i
     * degrees, at the same saturation and value.
     */
    private Integer[] swatches() {
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        Integer[] colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{(hsv[0] + 360f * i / density) % 360f, hsv[1], hsv[2]});
        }
        return colors;
    }

    public AlertDialog build() {
        selectedColor = initialColor;
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        int side = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (final Integer color : swatches()) {
            TextView swatch = new TextView(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (selectedListener != null) {
                    selectedListener.onColorSelected(color);
                }
            });
            grid.addView(swatch, side, side);
        }
        builder.setView(grid);
        return builder.create();
    }
}
