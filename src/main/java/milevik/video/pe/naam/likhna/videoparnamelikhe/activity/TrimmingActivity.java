/*
 * Edits a video chosen elsewhere: the path arrives as the "VideoPath" intent extra, the clip is
 * shown in a VideoTrimmer timeline, and the user places text stickers on a FrameLayout layer above
 * it, either typed in a dialog with font and colour choices or returned as a bitmap from
 * TextActivity. On Done, the layer is captured as a bitmap, scaled to the frame size, saved
 * through EditedImageStore and passed with the selected time range to ffmpeg, which cuts the clip
 * and draws the image over it. The finished file is handed to ShareActivity, and a successful
 * share closes this activity with RESULT_OK. onCreate must bind the views before reading the path,
 * and read the path before the trimmer and size reader use it. leftPos, rightPos and clipDuration
 * are shared between the Done handler and the ffmpeg callbacks, while activeText and stickerViews
 * track the placed stickers.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.Date;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;
import milevik.video.pe.naam.likhna.videoparnamelikhe.adapter.FontAdapter;
import milevik.video.pe.naam.likhna.videoparnamelikhe.customtext.CustomTextView;
import milevik.video.pe.naam.likhna.videoparnamelikhe.customtext.StickerView1;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.BitmapHelper;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.EditedImageStore;
import milevik.video.pe.naam.likhna.videoparnamelikhe.pd.CircleProgressView;
import milevik.video.pe.naam.likhna.videoparnamelikhe.videotrimmer.VideoTrimmer;
import milevik.video.pe.naam.likhna.videoparnamelikhe.view.SwitchMultiButton;

/**
 * Receives its own button clicks through onClick and colour choices from ColorPickerDialog through
 * onColorSelected and onDialogDismissed.
 */
public class TrimmingActivity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener {

    /**
     * Last captured sticker layer, already scaled to the video size when the video size could be
     * read.
     */
    private Bitmap stickerBitmap;

    private CircleProgressView circleProgress;
    private FloatingActionMenu textMenu;
    private FloatingActionButton colorButton;
    private FloatingActionButton fontButton;
    private TextView previewText;
    private EditText textInput;
    TextView progressText;
    TextView chooseAnotherButton;
    ImageView backButton;
    TextView videoNameView;
    private FrameLayout stickerContainer;
    private ImageView btnDoneView;

    /**
     * Full-screen progress dialog created in onStart of the ffmpeg run and dismissed in onFinish.
     */
    Dialog processDialog;

    private VideoTrimmer videoTrimmer;
    private FFmpeg ffmpeg;
    private String[] speedLabels={"1/2", "1/3", "1/4", "1/5", "1/6"};

    /**
     * Frame size read by readVideoSize; both stay 0 when the frame could not be read.
     */
    private int videoHeight, videoWidth;

    private String videoPath;

    private StickerView1 activeSticker;
    private CustomTextView activeText;
    /**
     * Path of the overlay image given to ffmpeg as its second input.
     */
    private String watermarkPath;
     /**
      * Output file of the current ffmpeg run, read again in onFinish for the media scan and for
      * ShareActivity.
      */
     String outputPath ;
    /**
     * Trim bounds from the timeline; clipDuration is rightPos minus leftPos, passed to ffmpeg as
     * -t and used as the 100% mark in onProgress.
     */
    private long leftPos,rightPos,clipDuration;
    /**
     * Width and height in pixels of each colour cell built by the palette adapter in
     * showTextDialog.
     */
    private static int itemSize =80;

    /**
     * Colour last chosen in the picker; showTextDialog resets it to -1 each time the dialog opens.
     */
    private int selectedColor=-1;
     private String speedFilter="setpts=2*PTS";

    private ArrayList<Integer> stickerViewIds=new ArrayList<>();
    private ArrayList<View> stickerViews=new ArrayList<>();

    /**
     * Maps a speed tab to an ffmpeg setpts expression that stretches presentation timestamps.
     */
    private SwitchMultiButton.OnSwitchListener speedListener=new SwitchMultiButton.OnSwitchListener() {
        @Override
        public void onSwitch(int position, String tabText) {
            // Position 0 gives 2*PTS, and each later position raises the multiplier by one, up to
            // 6*PTS at position 4; any other position leaves speedFilter unchanged.
            switch (position){
                case 0:
                    speedFilter="setpts=2*PTS";
                break;
                case 1:
                    speedFilter="setpts=3*PTS";
                    break;
                case 2:
                    speedFilter="setpts=4*PTS";
                    break;
                case 3:
                    speedFilter="setpts=5*PTS";
                    break;
                case 4:
                    speedFilter="setpts=6*PTS";
                    break;

            }
        }
    };
    private int zeroIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readVideoPath writes into videoNameView, so initViews must run first;
        // loadVideoTrimmer and readVideoSize both need videoPath.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimming);
        initViews();
        readVideoPath();

        loadVideoTrimmer();
        readVideoSize();
        initFfmpeg();
        initAds(this);
        loadAd();
    }

    /**
     * Loads the ffmpeg binary asynchronously; both a load failure and an unsupported device lead
     * to the same blocking dialog.
     */
    private void initFfmpeg() {
        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {

                    showUnsupportedDialog();
                }
            });
        }catch (FFmpegNotSupportedException e){
            showUnsupportedDialog();

        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button, which finishes the activity, is the only
     * way out.
     */
    private void showUnsupportedDialog() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.device_not_supported))
                .setMessage(getString(R.string.device_not_supported_message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrimmingActivity.this.finish();
                    }
                })
                .create()
                .show();


    }

    /**
     * Reads the size from a bitmap frame decoded by MediaMetadataRetriever, not from metadata
     * keys.
     */
    private void readVideoSize() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            // A null path or a null frame throws inside this try, so the sizes simply stay 0 and
            // captureSticker keeps the layer at its own size.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            videoHeight = bitmap.getHeight();
            videoWidth = bitmap.getWidth();
        } catch (Exception e) {

        } finally {
            // release runs in finally so the retriever is freed on both paths; any error from it
            // is ignored.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
        }
    }

    public void initViews(){
        chooseAnotherButton=(TextView)findViewById(R.id.choose_another);
        videoNameView=(TextView) findViewById(R.id.videoname);
        backButton=(ImageView)findViewById(R.id.back);
        btnDoneView=(ImageView)findViewById(R.id.btnDone);
        stickerContainer=(FrameLayout)findViewById(R.id.fl_Sticker);
        // Touching the layer takes every sticker out of edit mode; returning false means the
        // listener does not consume the event.
        stickerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearEdits();
                return false;
            }
        });

        btnDoneView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        chooseAnotherButton.setOnClickListener(this);
        videoTrimmer=(VideoTrimmer) findViewById(R.id.timeLine);
    }

    /**
     * Both the image sticker and the text sticker may be null until something has been placed,
     * hence the checks.
     */
    void clearEdits(){
        if (activeSticker!=null) {
            activeSticker.setInEdit(false);

        }
        if (activeText!=null) {
            activeText.setInEdit(false);
        }
    }

    /**
     * Any error while setting the video, including Uri.parse throwing on a null path, shows a
     * toast and closes the activity.
     */
    private void loadVideoTrimmer() {
        if (videoTrimmer != null) {
            try {
                videoTrimmer.setVideoURI(Uri.parse(videoPath));
                videoTrimmer.setVideoInformationVisibility(true);

            } catch (Exception ex) {
                Toast.makeText(TrimmingActivity.this, "Try another video..", Toast.LENGTH_SHORT).show();
               finish();
            }
        }
    }

    /**
     * Without the extra, videoPath stays null and the Done button later reports "Select video..".
     */
    public void readVideoPath() {
        if (getIntent().getStringExtra("VideoPath")!=null){
          videoPath=getIntent().getStringExtra("VideoPath");

            // Shows only the file name: for "/x/clip.mp4" lastIndexOf gives the index of the last
            // slash, so the text is "clip.mp4"; a path without a slash gives -1 + 1 = 0 and shows
            // the whole path.
            videoNameView.setText(videoPath.substring(videoPath.lastIndexOf("/") + 1));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:

                finish();
                break;
            case R.id.btnDone:
               // The interstitial is offered on every Done press, even when the checks below stop
               // the export.
               showAd();
                // An empty sticker layer means nothing would be overlaid, so the export is
                // refused.
                if (stickerContainer.getChildCount()==0){
                    Toast.makeText(this, "Enter Text..", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (videoPath!=null) {
                    // Edit mode is cleared and the ImageViews are hidden before saveStickerBitmap,
                    // so the capture shows the layer in its non-editing state.
                    clearEdits();
                    hideStickerImages();
                    saveStickerBitmap();
                    // The bounds are read here, just before runFfmpeg, which builds its command
                    // from them.
                    leftPos=videoTrimmer.getLeftPos();
                    rightPos=videoTrimmer.getRightPos();
                    clipDuration=rightPos-leftPos;
                    // A zero-length selection on the timeline stops the export before ffmpeg is
                    // started.
                    if(videoTrimmer.getDifference()==0){
                        Toast.makeText(this, "Select Video..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                        Log.i("jj", "onClick: ");
                    runFfmpeg();
                }else {
                    Toast.makeText(this, "Select video..", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.choose_another:
                finish();
                break;
        }


    }

    /**
     * Stores the captured layer in stickerBitmap and hands it to EditedImageStore.saveBitmap.
     */
    private void saveStickerBitmap() {
        stickerBitmap=captureSticker();
        EditedImageStore.saveBitmap(stickerBitmap);

    }

    // Renders the sticker layer and scales it to the video frame size for the overlay
    private Bitmap captureSticker() {
        // The drawing cache exists only while enabled, so it is copied into a new bitmap before
        // being turned off again.
        stickerContainer.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(stickerContainer.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        stickerContainer.setDrawingCacheEnabled(false);
        // The layer is stretched to the first frame's size read in readVideoSize, so overlay=0:0
        // covers the whole frame. If reading the frame failed, both sizes are still 0 and the layer
        // keeps its own size.
        if (videoWidth == 0 || videoHeight == 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, false);
    }


    /**
     * Builds and starts an ffmpeg job that cuts [leftPos, leftPos + clipDuration] from the video
     * and overlays the saved layer at the top-left corner.
     */
    private void runFfmpeg() {
        // The timestamp runs from hour down to year, so two exports started in the same second get
        // the same name, and -y makes the later one overwrite the first.
        CharSequence s  = DateFormat.format("HH_mm_ss_dd_MM_yyyy",  new Date());

        watermarkPath = EditedImageStore.storageRoot+"/"+EditedImageStore.folderName+"/"+EditedImageStore.imageSubfolder+"/"+EditedImageStore.imageFileName;

        outputPath=EditedImageStore.storageRoot+"/"+EditedImageStore.folderName+"/video"+s.toString()+".mp4";
        // -ss and -t are placed before the first -i, so they apply to that input; the encoding
        // options set a 2097k bitrate, 60 fps and the mpeg4 codec.
        String[] command = new String[]{
                "-y",
                "-ss",
                ""+leftPos ,
                "-t",
                clipDuration+"",
                "-i",
                videoPath,
                "-i",
                watermarkPath,
                "-filter_complex","[0:v][1:v]overlay=0:0",
                "-b","2097k",
                "-r","60",
                "-vcodec","mpeg4",
                "-preset","ultrafast",

                outputPath};

        // Logs each argument separately to show exactly how the command was split.
        for(String c:command){
            Log.i("jj", "u: "+c);

        }
        try {
            // ffmpeg.execute runs the job in the background and reports back through the handler
            // methods below; an exception thrown by execute itself lands in the catch and shows a
            // toast.
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                // Set by onFailure and read in onFinish to decide whether to open the share
                // screen.
                boolean failed;

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onStart() {
                    Log.i("jj", "onStart: ");
                    // Creates the dialog whose progress views onProgress later writes to, so
                    // progress updates depend on this running first.
                    processDialog = new Dialog(TrimmingActivity.this);
                    processDialog.setContentView(R.layout.dialog_process);
                    processDialog.setCancelable(false);
                    processDialog.setCanceledOnTouchOutside(false);
                    processDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);

                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;

                    // The dialog window is sized to the full display in pixels.
                    processDialog.getWindow().setLayout(width, height);
                    progressText = (TextView) processDialog.findViewById(R.id.txtprogress);
                    circleProgress = (CircleProgressView) processDialog.findViewById(R.id.circleView);
                    circleProgress.setMaxValue(100);

                    processDialog.show();
                }

                @Override
                public void onFinish() {

                    // Registers the output with the media scanner so other apps can find it;
                    // nothing is done once the scan completes.
                    MediaScannerConnection.scanFile(TrimmingActivity.this, new String[]{outputPath},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                    processDialog.dismiss();
                    // A failed run has written no usable video, so there is nothing to share.
                    if (failed) {
                        Toast.makeText(TrimmingActivity.this, "Try another video..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The output path is stored globally and also sent as the "videopath" extra;
                    // request code 10 is handled in onActivityResult.
                    EditedImageStore.currentImagePath=outputPath;
                    Intent intent=new Intent(TrimmingActivity.this,ShareActivity.class);
                    intent.putExtra("videopath",outputPath);
                    startActivityForResult(intent,10);
                }

                // Parses the "time=" field of ffmpeg's output and shows it as a share of the clip length
                @Override
                public void onProgress(String s) {
                    Log.i("jj", "onProgress: "+s);
                    StringBuilder currentSize=new StringBuilder("\nSize: ");

                    StringBuilder time=new StringBuilder("\nTime: ");
                    // Because clipDuration is multiplied by 1000 here and seconds by 100000 below,
                    // the percentage works out to seconds * 100 / clipDuration.
                    float totalDuration=clipDuration*1000;
                    float seconds=0;


                    // Only lines with a frame counter are parsed; other output lines leave seconds
                    // at 0.
                    if (s.contains("frame=")) {

                        String info[] = s.split(" ");
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].contains("time")) {
                                // Removing "=00:" first drops a zero hour: "time=00:00:05.00"
                                // becomes "00:05.00", which splits into 2 parts; a nonzero hour
                                // such as "time=01:02:03.00" keeps all 3 parts and gives 3723
                                // seconds.
                                time.append(info[i].replace("=00:", "=").replace("time=", ""));
                                String timeParts[] = info[i].replace("=00:", "=").replace("time=", "").split(":");
                                if(timeParts.length==2){
                                    seconds+=Float.parseFloat(timeParts[1])+Float.parseFloat(timeParts[0])*60;

                                }else if(timeParts.length==3){
                                    seconds+=Float.parseFloat(timeParts[2])+Float.parseFloat(timeParts[1])*60
                                            +Float.parseFloat(timeParts[0])*60*60;

                                }
                                // The token just before the time field is added to currentSize,
                                // except when it is at index 0.
                                if(i-1>0){
                                    currentSize.append(info[i-1]);
                                }
                            }
                        }
                    }

                    if (s.contains("time=")) {
                        // Example: 5 seconds processed of a 10-second clip gives 5 * 100000 /
                        // 10000 = 50; a one-digit result such as 7 is padded to "07".
                        String percent =""+(int)(seconds*100000/totalDuration);
                        if(percent.length()<2){
                            percent="0"+percent;
                        }
                        progressText.setText(percent+"%");
                        circleProgress.setValue(Float.parseFloat(percent));

                    }

                }

                @Override
                public void onFailure(String s) {
                    Log.i("jj", "onFailure: "+s);
                    // Only marks the run as failed; onFinish, which follows, reports the failure
                    // and skips sharing.
                    failed = true;
                }
            });
        }catch (Exception e){
            Toast.makeText(this, "Try again..", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // Plays leave_transition as the exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_transition,0);

    }



    /**
     * Opens a full-screen dialog for typing a caption, with buttons for colour, font and keyboard;
     * on done, the caption is rendered to a bitmap and added to the layer as a new active
     * CustomTextView.
     */
    protected void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_layout);
        selectedColor = -1;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The keyboard is forced open at once, and the manager is kept in a field for the done
        // handler.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // previewText is never placed on screen; it only receives the chosen typeface and colour.
        previewText = new TextView(this);
        textInput = (EditText) dialog.findViewById(R.id.edittext);

        textInput.requestFocus();
        textMenu = (FloatingActionMenu) dialog.findViewById(R.id.text_menu);


        colorButton = (FloatingActionButton) dialog.findViewById(R.id.fabColor);
        colorButton.setButtonSize(FloatingActionButton.SIZE_MINI);

        fontButton = (FloatingActionButton) dialog.findViewById(R.id.fabFont);
        fontButton.setButtonSize(FloatingActionButton.SIZE_MINI);

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                // The picker starts at the current textColor, and its result returns through
                // onColorSelected on this activity.
                ColorPickerDialog colorPicker = ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS).setDialogTitle(R.string.cpv_default_title).setDialogId(1)
                        .setPresets(ColorPickerDialog.MATERIAL_COLORS)
                        .setAllowPresets(true).setAllowCustom(true).setShowAlphaSlider(true).setShowColorShades(true)
                        .setColor(textColor).create();
                colorPicker.setColorPickerDialogListener(TrimmingActivity.this);
                colorPicker.show(getFragmentManager(),"color_picker1");
                textMenu.close(true);

            }
        });

        fontButton.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                textMenu.close(true);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                // A second full-screen dialog lists fontFiles in a grid, where each cell's
                // position is also the index into fontFiles.
                final Dialog dialog2 = new Dialog(TrimmingActivity.this);
                dialog2.getWindow();
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog2.setContentView(R.layout.text_layout2);
                final GridView gv = (GridView) dialog2.findViewById(R.id.fontGrid);
                gv.setAdapter(new FontAdapter(TrimmingActivity.this, fontFiles));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapt, View v, int pos,
                                            long l) {
                        // Loads the tapped font from assets and applies it to both the input and
                        // the preview before closing the font grid.
                        selectedTypeface = Typeface.createFromAsset(getAssets(),
                                fontFiles[pos]);
                        textInput.setTypeface(selectedTypeface);
                        previewText.setTypeface(selectedTypeface);
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                // The attributes are applied after show() so the window exists.
                WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                Window window2 = dialog2.getWindow();
                layoutParams2.copyFrom(window2.getAttributes());
                layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
                window2.setAttributes(layoutParams2);
            }
        });
        this.fontListLayout = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        this.fontListLayout.setVisibility(View.GONE);
        this.colorListLayout = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        this.colorListLayout.setVisibility(View.GONE);
        // Palette built by buildColorPalette for an adapter whose cells are blank squares,
        // itemSize pixels wide and high, filled with the colour at their position.
        final ArrayList<Integer> cols = buildColorPalette();
        new ArrayAdapter<Integer>(getApplicationContext(), android.R.layout.simple_list_item_1, cols) {
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setBackgroundColor((Integer) cols.get(position));
                view.setText("");
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                view.setLayoutParams(params);
                view.requestLayout();
                return view;
            }
        };
        this.keyboardButton = (ImageView) dialog.findViewById(R.id.iv_keyboard);
        this.keyboardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reopens the keyboard and hides both option lists so the input has the space.
                InputMethodManager keyboard = (InputMethodManager) TrimmingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                TrimmingActivity.this.fontListLayout.setVisibility(View.GONE);
                TrimmingActivity.this.colorListLayout.setVisibility(View.GONE);
            }
        });


        this.gravityButton = (ImageView) dialog.findViewById(R.id.iv_gravity);

        this.doneTextButton = (ImageView) dialog.findViewById(R.id.iv_done);

        final TextView enteredText1 = (TextView) dialog.findViewById(R.id.txtEnteredText);

        this.doneTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // matches("") is true only for the empty string, so whitespace-only text passes
                // this check.
                if(textInput.getText().toString().matches("")){
                    Toast.makeText(TrimmingActivity.this,"Please enter text First",Toast.LENGTH_SHORT).show();

                }else {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String txt = textInput.getText().toString();

                    if (txt.isEmpty()) {
                        Toast.makeText(TrimmingActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                    } else {

                        // Copies the text, typeface, colour and gravity onto the dialog's display
                        // TextView so the rendered bitmap shows the caption as styled.
                        enteredText1.setText(txt);
                        enteredText1.setTypeface(textInput.getTypeface());
                    enteredText1.setTextColor(textInput.getTextColors());
                   enteredText1.setGravity(textInput.getGravity());
                   ImageView im= new ImageView(TrimmingActivity.this);

                    // viewToBitmap uses the view's current laid-out size; the result is processed
                    // by BitmapHelper.captureView and then BitmapHelper.cropTransparent and kept
                    // in BitmapHelper.textBitmap.
                    im.setImageBitmap(viewToBitmap(enteredText1));
                    BitmapHelper.textBitmap=BitmapHelper.captureView(im);
                    BitmapHelper.textBitmap = BitmapHelper.cropTransparent(BitmapHelper.textBitmap);

                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);


                    }
                    // The sticker fills the layer and is tracked in stickerViews; selectSticker
                    // takes the previous active text out of edit mode.
                    final CustomTextView textSticker = new CustomTextView(TrimmingActivity.this);
                    textSticker.setBitmap(BitmapHelper.textBitmap);
                    stickerContainer.addView(textSticker, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));


                    stickerViews.add(textSticker);
                    selectSticker(textSticker);

                    textSticker.setOperationListener(new CustomTextView.OperationListener() {

                      @Override
                      public void onDeleteClick() {
                          stickerViews.remove(textSticker);
                          stickerContainer.removeView(textSticker);
                      }

                      @Override
                      public void onEdit(CustomTextView customTextView) {
                          // Moves edit mode from the current active text to this sticker.
                          activeText.setInEdit(false);
                          activeText = textSticker;
                          activeText.setInEdit(true);
                      }

                      @Override
                      public void onTop(CustomTextView customTextView) {
                          int index = stickerViews.indexOf(textSticker);
                          if (index == stickerViews.size() - 1) {
                              return;
                          }
                          CustomTextView add = (CustomTextView) stickerViews.remove(index);
                          stickerViews.add(stickerViews.size(), add);

                      }
                  });

                    dialog.dismiss();


                }
            }
        });
        dialog.show();
        // The window attributes are applied after show(), which makes the dialog fill the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    /**
     * Keeps at most one text sticker in edit mode: the old one is cleared before the new one
     * becomes activeText.
     */
    private void selectSticker(CustomTextView user) {
        if (activeText != null) {
            activeText.setInEdit(false);
        }

        activeText = user;

        user.setInEdit(true);

    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the same size; the view must already have a
     * nonzero width and height, or createBitmap fails.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Each of the first three loops covers 19 hues, from 0 to 360 in steps of 20: 19 saturated
     * colours, 57 lighter tints at saturation 0.25, 0.5 and 0.75, and 38 darker shades at value
     * 0.5 and 0.75, followed by greys from black upward in steps of 0.1.
     */
    public static ArrayList buildColorPalette() {
        ArrayList colors = new ArrayList();
        int i;


        for (i = 0; i <= 360; i += 20) {
            colors.add(Integer.valueOf(hsvToColor((float) i, 1.0f, 1.0f)));
        }
        for (i = 0; i <= 360; i += 20) {
            colors.add(Integer.valueOf(hsvToColor((float) i, 0.25f, 1.0f)));
            colors.add(Integer.valueOf(hsvToColor((float) i, 0.5f, 1.0f)));
            colors.add(Integer.valueOf(hsvToColor((float) i, 0.75f, 1.0f)));
        }
        for (i = 0; i <= 360; i += 20) {
            colors.add(Integer.valueOf(hsvToColor((float) i, 1.0f, 0.5f)));
            colors.add(Integer.valueOf(hsvToColor((float) i, 1.0f, 0.75f)));
        }
        for (float value = 0.0f; value <= 1.0f; value += 0.1f) {
            colors.add(Integer.valueOf(hsvToColor(0.0f, 0.0f, value)));
        }
        return colors;
    }

    /**
     * Wraps Color.HSVToColor with alpha 255, so every palette colour is opaque.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }
    /**
     * Opens the typed-caption dialog.
     */
    public void clikcText(View v){
        showTextDialog();

    }
    /**
     * Starts TextActivity with request code 16; onActivityResult then turns
     * TextActivity.resultBitmap into a sticker.
     */
    public void clikcTextHindi(View v){

        startActivityForResult(new Intent(TrimmingActivity.this,TextActivity.class),16);

    }
    /**
     * Looks up each id in stickerViewIds inside the layer and hides only those that are
     * ImageViews, so they do not appear in the capture.
     */
    private void hideStickerImages() {

        for (int i = 0; i < stickerViewIds.size(); i++) {
            View view = stickerContainer.findViewById(stickerViewIds.get(i));
            if (view instanceof ImageView) {
                view.setVisibility(View.GONE);
            }

        }
    }

    private Typeface selectedTypeface;
    private LinearLayout fontListLayout;
    private LinearLayout colorListLayout;
    private ImageView keyboardButton;
    private InputMethodManager inputMethodManager;
    private ImageView doneTextButton;

    private ImageView gravityButton;



    /**
     * Asset file names of the selectable fonts; FontAdapter and Typeface.createFromAsset both
     * index this array by grid position, so the two must stay in the same order.
     */
    String[] fontFiles = new String[]{
            "font1.ttf",
            "font2.ttf",
            "font3.ttf",
            "font4.ttf",
            "font5.ttf",
            "font6.ttf",
            "font7.ttf",
            "font8.ttf",
            "font9.ttf",
            "font10.ttf",
            "font11.ttf",
            "font12.ttf",
            "font13.ttf",
            "font14.ttf",
            "font15.ttf",
            "font16.ttf",
            "font17.ttf",
            "font18.ttf",
            "font19.ttf",
            "font20.ttf",
            "font21.ttf",
            "font22.ttf",
            "font23.ttf",
            "font24.ttf",
            "font25.ttf",
            "font26.ttf",
            "font27.ttf",
            "font28.ttf",
            "font29.ttf",
            "font30.ttf",
            "font31.otf",
            "font32.otf",
            "font33.ttf",
            "font34.ttf",
            "font35.otf",
    };

    ArrayList<Integer> pickedColors = new ArrayList();
    /**
     * Colour used to start the picker and applied to previewText when the picker closes.
     */
    private int textColor = Color.BLACK;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled share or text screen, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                // Returning from the share screen passes RESULT_OK back to the caller and closes
                // this editor.
                setResult(RESULT_OK);
                finish();

                break;
            case 16:
                    // Builds a sticker from TextActivity.resultBitmap and adds it to the layer,
                    // tracked and active in the same way as a typed caption.
                    CustomTextView stickerTextView2 = new CustomTextView(TrimmingActivity.this);
                   stickerTextView2.setBitmap(TextActivity.resultBitmap);
                    RelativeLayout.LayoutParams  layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                stickerContainer.addView(stickerTextView2,layoutParams2);


                stickerViews.add(stickerTextView2);
                stickerTextView2.setInEdit(true);
                   selectSticker(stickerTextView2);

                stickerTextView2.setOperationListener(new CustomTextView.OperationListener() {

                    @Override
                    public void onDeleteClick() {
                        stickerViews.remove(stickerTextView2);
                        stickerContainer.removeView(stickerTextView2);
                    }

                    @Override
                    public void onEdit(CustomTextView customTextView) {
                        // Unlike the typed-caption listener, this takes the sticker from the
                        // callback argument rather than the captured variable.
                        activeText.setInEdit(false);
                        activeText = customTextView;
                        activeText.setInEdit(true);
                    }

                    @Override
                    public void onTop(CustomTextView customTextView) {
                        int index = stickerViews.indexOf(customTextView);
                        if (index == stickerViews.size() - 1) {
                            return;
                        }
                        CustomTextView add = (CustomTextView) stickerViews.remove(index);
                        stickerViews.add(stickerViews.size(), add);

                    }
                });


                    break;
        }
    }



    @Override
    public void onColorSelected(int dialogId, int color) {
        selectedColor=color;
        textColor=color;
        textInput.setTextColor(color);

    }

    @Override
    public void onDialogDismissed(int dialogId) {
        // Copies textColor to previewText, whether or not a new colour was picked.
        previewText.setTextColor(textColor);
    }

    private InterstitialAd interstitialAd;

    /**
     * The ad unit id is read from SecureEnvironment under the key "admob_inter".
     */
    private void initAds(Context context) {


        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // A closed ad triggers a new request, so showAd can find a loaded ad next time.
                super.onAdClosed();

                loadAd();

            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {

                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }
        });
    }

    public void loadAd(){
        if (interstitialAd!=null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Shows the ad only if one is loaded; otherwise the call does nothing and Done continues
     * without an ad.
     */
    public void showAd(){
        if (interstitialAd!=null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

}
