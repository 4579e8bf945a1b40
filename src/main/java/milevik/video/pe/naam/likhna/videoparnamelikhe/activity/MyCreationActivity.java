package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;
import milevik.video.pe.naam.likhna.videoparnamelikhe.adapter.CreationAdapter;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.EditedImageStore;
import milevik.video.pe.naam.likhna.videoparnamelikhe.util.MyApplication;

public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.CreationListener {

    /**
     * Static, so it outlives the activity; onCreate clears it before reloading so entries are not
     * doubled on each visit.
     */
    public static ArrayList<String> creationPaths = new ArrayList<String>();
    ImageView backButton;
    RecyclerView recyclerView;
    CreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        MyApplication.loadAdmobBanner(this, (FrameLayout) findViewById(R.id.adViewMainActivity), 1);
        // back button
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        creationPaths.clear();
        File dir = new File(EditedImageStore.storageRoot, EditedImageStore.folderName);
        loadCreations(dir);

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        adapter = new CreationAdapter(this, this, creationPaths);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Adds to creationPaths each entry of dir that is larger than 1024 bytes and whose path
     * contains ".mp4" or ".MP4"; a file of exactly 1024 bytes is skipped and only logged. When
     * listFiles returns null, for a missing or unreadable directory, the list stays empty.
     */
    private void loadCreations(File dir) {
        File[] list = dir.listFiles();
        if (list != null) {
            for (int i = list.length - 1; i >= 0; i--) {
                String imageFile = list[i].toString();
                File file = new File(imageFile);
                Log.d(file.length() + "", file.length() + "");
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    String filePath = file.toString();
                    if (filePath.contains(".mp4") || filePath.contains(".MP4")) {
                        creationPaths.add(imageFile);
                    }
                }
                System.out.println(imageFile);
            }
            // Sorting and then reversing leaves the paths in descending string order, e.g.
            // ".../b.mp4" before ".../a.mp4", whatever order the loop added them in.
            Collections.sort(creationPaths);
            Collections.reverse(creationPaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void onPlay(int position) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(creationPaths.get(position))), "video/*");
        startActivity(intent);
    }

    @Override
    public void onShare(int position) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("video/*");
        // The shared text is the app name plus a store-listing address built from the package
        // name.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(creationPaths.get(position))));
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }

    @Override
    public void onDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(creationPaths.get(position));
                if (file.exists()) {
                    file.delete();
                }
                // The entry is removed even if the file was already gone. Since CreationAdapter
                // holds this same list object, notifyDataSetChanged rebinds every row with the
                // shifted positions.
                creationPaths.remove(position);
                adapter.notifyDataSetChanged();
                if (creationPaths.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
