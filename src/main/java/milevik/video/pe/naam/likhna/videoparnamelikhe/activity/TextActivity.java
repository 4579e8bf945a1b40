/*
 * Screen where the user types text on an in-app keyboard of Devanagari letters and symbols, styles
 * it with a font, a color and a shadow, and hands it back as a cropped bitmap. onCreate binds 32
 * letter keys and five control keys to this activity, sizes them from the screen width and loads
 * the first letter set. onClick handles both the toolbar ids iv_1 to iv_5 and the keyboard
 * presses; a key press appends that key's tag to the shared static EditText. The font grid, the
 * color picker and the shadow dialog all restyle that EditText directly. The iv_4 button copies
 * its text and style onto a second TextView, renders it, trims the transparent edges with crop and
 * leaves the image in the static resultBitmap before finishing with RESULT_OK.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;
import milevik.video.pe.naam.likhna.videoparnamelikhe.adapter.FontAdapter;
import milevik.video.pe.naam.likhna.videoparnamelikhe.keyBoard.widget.KeyboardButton;

public class TextActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Static so that the static hidePanel can reach it; it is set in onCreate and cleared in
     * onDestroy.
     */
    private static RelativeLayout keyboardContainer;
    private static RelativeLayout keyboardPanel;
    private KeyboardButton xSpace;
    private KeyboardButton xNum;
    private KeyboardButton xDone;
    private KeyboardButton xChangeKeyRight;
    private KeyboardButton xChangeKeyLeft;
    /**
     * The text field that every key press, font, color and shadow change writes to. It is static
     * and public, so it stays reachable through the class while an instance is alive.
     */
    public static EditText editText;

    /**
     * Width of one ordinary key, recomputed by each layout method as screenWidth / 10. A 1080
     * pixel wide display gives 108, and the space key gets four units, 432.
     */
    private int keyUnit;
    /**
     * Gate for appendCharacter and deleteLastCharacter. It becomes true when the field gains focus
     * or when any non-control key is pressed.
     */
    private boolean inputActive = false;

    /**
     * Display width read in bindKeys; every layout method divides it, so bindKeys must run first.
     */
    private int screenWidth;
    private boolean v = false;


    /**
     * Tags stored on xChangeKeyRight to record which letter set is on the keys: devanagariTag for
     * the first set and capTag for the second.
     */
    private String devanagariTag = "lower", capTag = "upper";

    /**
     * Each of the three key arrays holds exactly 32 entries, one per slot of keys, and entry c
     * becomes both the label and the tag of keys[c]. A longer array would index past the end of
     * keys.
     */
    private String[] devanagariKeys = {"क", "ख", "ग", "घ", "ङ", "च", "छ", "ज", "झ", "ञ", "ट", "ठ", "ड", "ढ",  "ण", "त", "थ", "द", "ध","न","ा", "ि", "ी", "ु", "ू", "े", "ै","ो","ँ","ं","अ","इ"};
    private String[] capKeys = {"प", "फ", "ब", "भ", "म", "य", "र", "ल", "व", "श", "ष", "स","ह","व","ह","ब","भ","य","फ","इ","आ","ई","उ","ऋ","ए","ऐ","ओ","औ","श्र","क्ष","ऊ","ऋ"};
    private String[] symbolKeys = {"१","२","३","४","५","६","७","८","९","०" ,"!",")","'","#","$","%","&","*","?","/","+","-","@","(","\"","_","=","]","[","<",">","|"};
    /**
     * The 32 character keys; slot order follows the findViewById calls in bindKeys, not the
     * on-screen order.
     */
    private KeyboardButton[] keys = new KeyboardButton[32];
    private SharedPreferences prefs;

    /**
     * Read from preferences in onCreate. When true, the system keyboard is suppressed and the
     * in-app panel is used; when false, the field takes normal text input.
     */
    boolean useAppKeyboard = true;
    /**
     * Mirrors the panel's visibility for the iv_1 toggle.
     */
    private boolean hide = true;
    /**
     * Starting color offered by the color picker dialog.
     */
    int color = Color.BLUE;
    int shadowColor =  Color.BLACK;
    /**
     * Shadow offsets in pixels, kept between openings of the shadow dialog and updated when a seek
     * bar is released, as progress minus 20.
     */
    int shadowDx=0;
    int shadowDy=0;
    int shadowRadius=3;
    private FontAdapter adapter;
    private GridView gridView;
    private Typeface textTypeface;
    private TextView shadowPreview;
    private ImageView cross,done;
    SeekBar shadowDxBar,shadowDyBar;
    HSLColorPicker hslColorPicker;


    /**
     * Only channel for the result: setResult is called without an Intent, so the caller reads the
     * image from this static field. It is null when the rendered text had no visible pixels.
     */
    public static Bitmap resultBitmap;

    /**
     * Asset file names shown in the font grid; a grid position is used directly as an index into
     * this array to load the typeface.
     */
    String font[] = {

            "Arya-Regular.ttf",
            "Asar-Regular.ttf",
            "Biryani-Regular.ttf",
            "Eczar-Regular.ttf",
            "gargi.ttf",
            "GIST-DGROTDhruv.ttf",
            "GIST-DVOTKishor.TTF",
            "GIST-DVOTMohini.ttf",
            "Hind-Regular.ttf",
            "Kalam-Regular.ttf",
            "kalimati.ttf",
            "Karma-Regular.ttf",
            "Khand-Regular.ttf",
            "Kurale-Regular.ttf",
            "Laila-Regular.ttf",
            "lohit_kok.ttf",
            "Lohit-Devanagari.ttf",
            "Modak-Regular.ttf",
            "nakula.ttf",

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // Picking a font marks it as selected in the adapter, redraws the grid, then loads the
        // typeface for the same index from the assets and applies it to the field.
        gridView = findViewById(R.id.grid_text_type);
        adapter = new FontAdapter(this,font);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Typeface typeface = Typeface.createFromAsset(getAssets(),font[position]);
                editText.setTypeface(typeface);
            }
        });

        // The preference name is read as it stands; it defaults to true, so the in-app keyboard is
        // used unless the stored flag is false.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        useAppKeyboard = prefs.getBoolean("eng_filipino_flag", true);

        // Assigned before the keyboard setup because toggleInputMode and the touch and focus
        // handlers all dereference the static field.
        editText = (EditText) this.findViewById(R.id.searchText);
        editText.requestFocus();
        keyboardContainer = (RelativeLayout) findViewById(R.id.xK1);
        keyboardPanel = (RelativeLayout) findViewById(R.id.xKeyBoard);

        // Order matters: bindKeys fills keys and screenWidth, the layout methods size those
        // buttons, then the first letter set gets both labels and tags. Only after that is the
        // input mode chosen and the panel shown.
        bindKeys();
        layoutTopRow();
        layoutMiddleRow();
        layoutBottomRow();
        layoutSpaceRow();
        showDevanagariKeys();
        setDevanagariTags();
        toggleInputMode();
        resetKeyboardState();
        showPanel();
    }

    /**
     * Returning true consumes the touch, so the EditText's own touch handling does not run; a
     * touch on the field only brings the in-app panel back.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == editText) {
            resetKeyboardState();
            showPanel();
        }
        return true;
    }



    /**
     * Finds the smallest rectangle holding every pixel whose alpha is above zero and returns a
     * copy of just that area. The bounds start inverted (top at the height, bottom at -1) so that
     * the first visible pixel sets all four. If visible pixels span columns 3 to 7 and rows 2 to
     * 4, the result is a 5 by 3 bitmap taken from (3, 2). The scan reads every pixel once through
     * getPixel.
     */
    Bitmap crop(Bitmap original)
    {
        int i, j;
        int fromTop = original.getHeight(), fromBottom = -1, fromLeft = original.getWidth(), fromRight = -1;
        for (i = 0; i < original.getHeight(); i++)
        {
            for (j = 0; j < original.getWidth(); j++)
            {
                // getPixel returns a packed ARGB int, so shifting right by 24 and masking leaves
                // the alpha byte, 0 to 255.
                int alpha = (original.getPixel(j, i) >> 24) & 0xFF;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (j < fromLeft)
                        fromLeft = j;
                    if (j > fromRight)
                        fromRight = j;
                    if (i < fromTop)
                        fromTop = i;
                    if (i > fromBottom)
                        fromBottom = i;
                }
            }
        }
        // The bounds stay inverted only when no pixel was visible, so a fully transparent input
        // yields null instead of a zero-sized bitmap.
        if (fromRight < fromLeft || fromBottom < fromTop)
        {
            return null;
        }
        return Bitmap.createBitmap(original, fromLeft, fromTop, fromRight - fromLeft + 1, fromBottom - fromTop + 1);
    }

    /**
     * Renders the view at its current laid-out size. Bitmap.createBitmap rejects a width or height
     * of zero, so the view must already have been measured and laid out.
     */
    private Bitmap getBitmapFromView(View view){

        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    @Override
    public void onClick(View v) {

        // The iv_ cases below handle the toolbar; execution then continues past the switch into
        // the keyboard checks, so every click goes through both parts.
        switch (v.getId()){
            case R.id.iv_1:
                // hide is true while the panel is visible, so each press of this button flips
                // between showing and hiding it. The done key and a touch on the field also show
                // or hide the panel, so the flag is read from it first.
                hide = keyboardPanel.getVisibility() == View.VISIBLE;
                if(!hide){
                    hide = true;
                    showPanel();
                }
                else {
                    hide = false;
                    hidePanel();
                }
                break;
            case R.id.iv_2:

                // The dialog opens at the color field; only the OK button applies the chosen
                // color, to the field's text color. The listener for live selection and the cancel
                // button do nothing.
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose color")
                        .initialColor(color)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] integers) {
                                editText.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
                break;

            case R.id.iv_3:
                // Builds a full-screen, translucent, untitled dialog sized to the display metrics,
                // in which the shadow is tried out on a preview before being copied to the field.
                final Dialog dialog1 = new Dialog(this, android.R.style.Theme_Translucent);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                double height = displayMetrics.heightPixels;
                double width = displayMetrics.widthPixels;
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog1.setContentView(R.layout.dialog_text_3d);
                dialog1.getWindow().setLayout((int) width, (int) height);
                dialog1.setCanceledOnTouchOutside(true);
                shadowPreview = (TextView) dialog1.findViewById(R.id.tv_main);
                cross = (ImageView) dialog1.findViewById(R.id.close_dialog);
                done = (ImageView) dialog1.findViewById(R.id.done_dialog);
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                // Done copies the preview's current shadow radius, offsets and color onto the
                // field. The getters used here need API 16, so older devices keep the field
                // unchanged.
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            editText.setShadowLayer(shadowPreview.getShadowRadius(),shadowPreview.getShadowDx(),shadowPreview.getShadowDy(),shadowPreview.getShadowColor());
                        }
                        dialog1.dismiss();
                    }
                });
                hslColorPicker = (HSLColorPicker) dialog1.findViewById(R.id.colorPicker);
                // A color change is stored in shadowColor and applied at once, together with the
                // saved radius and offsets.
                hslColorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelected(int i) {
                        shadowColor = i;
                        shadowPreview.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                    }
                });

                // The preview shows the field's current text at a fixed size of 30 so that the
                // shadow can be judged on the real words.
                shadowPreview.setText(editText.getText().toString());
                shadowDxBar = (SeekBar) dialog1.findViewById(R.id.seek_width);
                shadowDyBar = (SeekBar) dialog1.findViewById(R.id.seek_height);
                shadowPreview.setTextSize(30);
                // Both bars are reset to progress 0 each time the dialog opens. setProgress runs
                // before the listener is attached, so this reset does not redraw the preview.
                shadowDxBar.setMax(40);
                shadowDxBar.setProgress(0);
                shadowDxBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress 0 to 40 maps to a horizontal shadow offset of -20 to +20, so 25
                        // gives 5; the vertical offset shadowDy is left as it was.
                        shadowPreview.setShadowLayer(shadowRadius, progress - 20, shadowDy, shadowColor);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Only a released drag saves the offset, so the other bar's preview uses
                        // the last released value. Releasing at 25 stores 5.
                        shadowDx = shadowDxBar.getProgress() - 20;
                    }
                });
                shadowDyBar.setMax(40);
                shadowDyBar.setProgress(0);
                shadowDyBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The same 0 to 40 progress is shifted by -20 to give the vertical shadow
                        // offset, and the saved horizontal offset shadowDx is reused.
                        shadowPreview.setShadowLayer(shadowRadius, shadowDx, progress - 20, shadowColor);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Saves the vertical offset in the same way, progress minus 20, so a
                        // release at 0 stores -20.
                        shadowDy = shadowDyBar.getProgress() - 20;
                    }
                });

                dialog1.show();
                break;
            case R.id.iv_4:
                // txtEnteredText is a separate view that receives a copy of the field's text,
                // typeface, colors, gravity and shadow, so that the rendered image matches what
                // was styled.
                TextView enteredText = (TextView)findViewById(R.id.txtEnteredText);
                enteredText.setDrawingCacheEnabled(true);
                // Hides the cursor before rendering; the empty-text branch turns it back on.
                editText.setCursorVisible(false);
                String text = editText.getText().toString();
                // Empty input never produces a bitmap or a result; it shows the cursor again and a
                // toast, and leaves the activity open.
                if(!text.isEmpty()){
                    enteredText.setText(text);
                    textTypeface = editText.getTypeface();
                    enteredText.setTypeface(textTypeface);
                    enteredText.setTextColor(editText.getTextColors());
                    enteredText.setGravity(editText.getGravity());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        enteredText.setShadowLayer(editText.getShadowRadius(),editText.getShadowDx(),editText.getShadowDy(),editText.getShadowColor());
                    }
                    ImageView imageView = new ImageView(this);
                    enteredText.buildDrawingCache();
                    imageView.setImageBitmap(enteredText.getDrawingCache());
                    // The rendered text is copied into the static field resultBitmap and trimmed of
                    // transparent margins before the activity finishes with RESULT_OK; it is null
                    // when nothing visible was drawn.
                    resultBitmap = getBitmapFromView(enteredText);
                    resultBitmap = crop(resultBitmap);
                    enteredText.setDrawingCacheEnabled(false);
                    // The result Intent carries no data; the caller gets the image from
                    // resultBitmap.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    editText.setCursorVisible(true);
                    Toast.makeText(this, "Please Add Text...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_5:
                // Finishing without setResult leaves the default RESULT_CANCELED.
                finish();
                break;
        }


            // Control keys are checked by reference. Any other view, including the iv_ toolbar
            // buttons handled above and the space key, falls to the final branch, which appends
            // the view's tag if it has one.
            if (v == xChangeKeyRight) {
                // the change key switches between the two letter sets
                if (xChangeKeyRight.getTag().equals(capTag)) {
                    showDevanagariKeys();
                    setDevanagariTags();
                } else if (xChangeKeyRight.getTag().equals(devanagariTag)) {
                    showCapitalKeys();
                    setCapitalTags();
                }
            } else if (v == xDone || v == xChangeKeyLeft || v == xChangeKeyRight  || v == xNum) {

                if (v == xDone)
                {

                    hidePanel();
                }
                else if (v == xChangeKeyLeft)
                {

                    deleteLastCharacter(v);

                }
                else if (v == xNum) {
                    // The xNum tag selects the next set: num switches to symbols and hides the
                    // change key, because there is no second symbol set; ABC returns to the second
                    // letter set, which makes the change key visible again.
                    String tag = (String) xNum.getTag();
                    if (tag.equals("num")) {
                        showSymbolKeys();
                        setSymbolTags();
                        xChangeKeyRight.setVisibility(View.INVISIBLE);
                    }
                    if (tag.equals("ABC")) {
                        showCapitalKeys();
                        setCapitalTags();
                    }

                }


            } else {
                // handle other input
                inputActive = true;
                // inputActive is set first, so a key press always appends even if the field never
                // reported focus.
                appendCharacter(v);
            }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Registered as the focus listener only in app-keyboard mode, where it enables deleting
        // before any key is pressed.
        if (v == editText && hasFocus) {
            inputActive = true;
        }
    }

    /**
     * Appends the key's tag, not its visible text. Some tags, such as the conjuncts in capKeys,
     * hold several characters, and all of them are appended together.
     */
    private void appendCharacter(View v) {
        if (inputActive) {
            String chr = (String) v.getTag();
            if (chr != null)
                editText.append(chr);
        }
    }

    /**
     * Rebuilds the text without its last UTF-16 unit: "abc" becomes "ab". Clearing and then
     * appending leaves the cursor at the end of the shorter text. A multi-character conjunct takes
     * several presses to remove.
     */
    private void deleteLastCharacter(View v) {
        if (inputActive) {
            CharSequence chars = editText.getText();
            if (chars != null) {
                int length = chars.length();
                if (length > 0) {
                    editText.setText("");
                    editText.append(chars.subSequence(0, length - 1));
                }
            }
        }
    }


    /**
     * Changes only the labels and makes the change key visible. setDevanagariTags must follow so
     * that presses append the same characters, and it also replaces the xNum tag set here.
     */
    private void showDevanagariKeys() {
        xChangeKeyRight.setVisibility(View.VISIBLE);
        for (int c = 0; c < devanagariKeys.length; c++) {
            keys[c].setText(devanagariKeys[c]);
        }
        xNum.setTag("12#");
    }

    /**
     * Gives each key the tag of its matching first-set character, and marks the change key with
     * devanagariTag so that the next press switches to the second set.
     */
    private void setDevanagariTags() {
        for (int c = 0; c < devanagariKeys.length; c++) {
            keys[c].setTag(devanagariKeys[c]);
        }
        xChangeKeyRight.setTag(devanagariTag);
        xNum.setTag("num");
    }

    /**
     * Labels the keys with the second set and marks the change key with capTag, so that its next
     * press goes back to the first set. setCapitalTags must follow for the tags to match.
     */
    private void showCapitalKeys() {
        xChangeKeyRight.setVisibility(View.VISIBLE);

        for (int c = 0; c < capKeys.length; c++) {
            keys[c].setText(capKeys[c]);
        }
        xChangeKeyRight.setTag(capTag);
        xNum.setText("12#");
    }

    private void setCapitalTags() {
        for (int c = 0; c < capKeys.length; c++) {
            keys[c].setTag(capKeys[c]);
        }
        xNum.setTag("num");
    }



    /**
     * Changes only the labels, and relabels xNum as ABC so that its next press leaves the symbols.
     */
    private void showSymbolKeys() {
        for (int c = 0; c < symbolKeys.length; c++) {
            keys[c].setText(symbolKeys[c]);
        }
        xNum.setText("ABC");
    }

    /**
     * Tags the keys with the symbols and sets xNum's tag to ABC, which onClick reads to return to
     * the letters.
     */
    private void setSymbolTags() {
        for (int c = 0; c < symbolKeys.length; c++) {
            keys[c].setTag(symbolKeys[c]);
        }
        xNum.setTag("ABC");
    }

    /**
     * The outer container and the inner panel are both shown, and hidePanel hides both, so the two
     * are always switched together.
     */
    private void showPanel() {
        keyboardContainer.setVisibility(View.VISIBLE);
        keyboardPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Static and public, so it can run without an instance; it reads the static panel fields,
     * which are set in onCreate.
     */
    public static void hidePanel() {
        keyboardContainer.setVisibility(View.INVISIBLE);
        keyboardPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Sizes the ten keys of the top row, each one keyUnit wide; the slots are listed in on-screen
     * order, which differs from the order of the keys array.
     */
    private void layoutTopRow() {

        keyUnit = screenWidth / 10;
        keys[16].setKeySize(keyUnit, 50);
        keys[22].setKeySize(keyUnit, 50);
        keys[4].setKeySize(keyUnit, 50);
        keys[17].setKeySize(keyUnit, 50);
        keys[19].setKeySize(keyUnit, 50);
        keys[24].setKeySize(keyUnit, 50);
        keys[20].setKeySize(keyUnit, 50);
        keys[8].setKeySize(keyUnit, 50);
        keys[14].setKeySize(keyUnit, 50);
        keys[15].setKeySize(keyUnit, 50);
    }

    /**
     * Sizes the middle row, each key keyUnit wide.
     */
    private void layoutMiddleRow() {
        keyUnit = screenWidth / 10;
        keys[0].setKeySize(keyUnit, 50);
        keys[18].setKeySize(keyUnit, 50);
        keys[3].setKeySize(keyUnit, 50);
        keys[5].setKeySize(keyUnit, 50);
        keys[6].setKeySize(keyUnit, 50);
        keys[7].setKeySize(keyUnit, 50);
        keys[26].setKeySize(keyUnit, 50);
        keys[9].setKeySize(keyUnit, 50);
        keys[10].setKeySize(keyUnit, 50);
        keys[11].setKeySize(keyUnit, 50);
        keys[26].setKeySize(keyUnit, 50);
    }

    /**
     * Sizes the bottom row at keyUnit per key. The delete key gets a fixed 40 by 30 size and its
     * own background instead of a width based on keyUnit.
     */
    private void layoutBottomRow() {
        keyUnit = screenWidth / 10;
        keys[25].setKeySize(keyUnit, 50);
        keys[23].setKeySize(keyUnit, 50);
        keys[2].setKeySize(keyUnit, 50);
        keys[21].setKeySize(keyUnit, 50);
        keys[1].setKeySize(keyUnit, 50);
        keys[13].setKeySize(keyUnit, 50);
        keys[12].setKeySize(keyUnit, 50);
        keys[27].setKeySize(keyUnit, 50);
        keys[28].setKeySize(keyUnit, 50);
        xChangeKeyLeft.setKeySize(40, 30);
        xChangeKeyLeft.setBackgroundResource(R.drawable.back_top_layout_hover);
    }

    /**
     * The space key is four units wide, and the done and change keys share the fixed 40 by 30
     * size. On API 21 and above, the icons of both fixed-size keys are tinted white.
     */
    private void layoutSpaceRow() {
        keyUnit = screenWidth / 10;
        xSpace.setKeySize(keyUnit * 4, 50);
        keys[29].setKeySize(keyUnit, 50);
        keys[30].setKeySize(keyUnit, 50);
        keys[31].setKeySize(keyUnit, 50);
        xNum.setKeySize(keyUnit, 50);
        xDone.setKeySize(40, 30);
        xChangeKeyRight.setKeySize(40, 30);
        xChangeKeyRight.setBackgroundResource(R.drawable.change);
        xDone.setBackgroundResource(R.drawable.hide_high);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            xDone.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            xChangeKeyRight.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }


    /**
     * Must run before the layout and label methods, which index keys and divide screenWidth. Every
     * slot from 0 to 31 must resolve to a button, or the later loops over keys fail on a null
     * entry.
     */
    private void bindKeys() {
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();

        keys[0] = (KeyboardButton) findViewById(R.id.xQ);
        keys[1] = (KeyboardButton) findViewById(R.id.xW);
        keys[2] = (KeyboardButton) findViewById(R.id.xE);
        keys[3] = (KeyboardButton) findViewById(R.id.xR);
        keys[4] = (KeyboardButton) findViewById(R.id.xT);
        keys[5] = (KeyboardButton) findViewById(R.id.xY);
        keys[6] = (KeyboardButton) findViewById(R.id.xU);
        keys[7] = (KeyboardButton) findViewById(R.id.xI);
        keys[8] = (KeyboardButton) findViewById(R.id.xO);
        keys[9] = (KeyboardButton) findViewById(R.id.xP);
        keys[10] = (KeyboardButton) findViewById(R.id.xL);
        keys[11] = (KeyboardButton) findViewById(R.id.xA);
        keys[12] = (KeyboardButton) findViewById(R.id.xS);
        keys[13] = (KeyboardButton) findViewById(R.id.xD);
        keys[14] = (KeyboardButton) findViewById(R.id.xF);
        keys[15] = (KeyboardButton) findViewById(R.id.xG);
        keys[16] = (KeyboardButton) findViewById(R.id.xH);
        keys[17] = (KeyboardButton) findViewById(R.id.xJ);
        keys[18] = (KeyboardButton) findViewById(R.id.xK);
        keys[19] = (KeyboardButton) findViewById(R.id.xS1);
        keys[20] = (KeyboardButton) findViewById(R.id.xS2);
        keys[21] = (KeyboardButton) findViewById(R.id.xZ);
        keys[22] = (KeyboardButton) findViewById(R.id.xX);
        keys[23] = (KeyboardButton) findViewById(R.id.xC);
        keys[24] = (KeyboardButton) findViewById(R.id.xV);
        keys[25] = (KeyboardButton) findViewById(R.id.xB);
        keys[26] = (KeyboardButton) findViewById(R.id.xN);
        keys[27] = (KeyboardButton) findViewById(R.id.xM);
        keys[28] = (KeyboardButton) findViewById(R.id.xS3);

        keys[29] = (KeyboardButton) findViewById(R.id.xS4);
        keys[30] = (KeyboardButton) findViewById(R.id.xS5);
        keys[31] = (KeyboardButton) findViewById(R.id.xS6);
        xSpace = (KeyboardButton) findViewById(R.id.xSpace);
        xDone = (KeyboardButton) findViewById(R.id.xDone);
        xChangeKeyRight = (KeyboardButton) findViewById(R.id.xChange);
        xChangeKeyLeft = (KeyboardButton) findViewById(R.id.xBack);
        xNum = (KeyboardButton) findViewById(R.id.xNum);




        // Every character key and control key reports to this activity's onClick, which tells them
        // apart by reference.
        for (int i = 0; i < keys.length; i++) {
            keys[i].setOnClickListener(this);
        }
        xSpace.setOnClickListener(this);
        xDone.setOnClickListener(this);
        xChangeKeyLeft.setOnClickListener(this);
        xChangeKeyRight.setOnClickListener(this);
        xNum.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity without setting a result.
        super.onBackPressed();
        resetKeyboardState();
    }

    @Override
    public void onDestroy() {
        // The static references are cleared so that the destroyed activity's views are not kept
        // alive, unless a newer instance has already taken them over.
        if (editText == findViewById(R.id.searchText)) {
            editText = null;
            keyboardContainer = null;
            keyboardPanel = null;
        }
        super.onDestroy();
    }

    /**
     * In app-keyboard mode, TYPE_NULL keeps the system keyboard from opening, and the touch, focus
     * and click listeners route the field's input to the panel. Any exception raised while
     * registering them is logged as a warning, not thrown. Otherwise the field takes ordinary text
     * input, those listeners are removed, and the panel is hidden.
     */
    public void toggleInputMode() {
        if (useAppKeyboard) {
            editText.setInputType(InputType.TYPE_NULL);
            try {
                for (int i = 0; i < keys.length; i++) {
                    keys[i].setOnClickListener(this);
                }
                xSpace.setOnClickListener(this);
                xDone.setOnClickListener(this);
                xChangeKeyLeft.setOnClickListener(this);
                xChangeKeyRight.setOnClickListener(this);
                xNum.setOnClickListener(this);
                editText.setOnTouchListener(this);
                editText.setOnFocusChangeListener(this);
                editText.setOnClickListener(this);
            } catch (Exception ex) {
                Log.w(
                        getClass().getName(), ex.toString());
            }
        }
        else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setOnTouchListener(null);
            editText.setOnFocusChangeListener(null);
            editText.setOnClickListener(null);
            hidePanel();
        }
    }

    private void resetKeyboardState() {
    }

}
