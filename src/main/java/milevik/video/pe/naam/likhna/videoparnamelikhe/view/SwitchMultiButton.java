package milevik.video.pe.naam.likhna.videoparnamelikhe.view;

/**
 * Holds the listener that a tab switch reports to.
 */
public class SwitchMultiButton {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
