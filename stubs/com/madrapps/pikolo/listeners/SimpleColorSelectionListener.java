// Stand-in for the HSL colour picker library: told the colour that was touched.
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {
    public void onColorSelected(int color) {
    }
}
