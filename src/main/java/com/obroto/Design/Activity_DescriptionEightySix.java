/*
 * Shows the detail page for one instruction from the EightySix set, keyed by the numeric "ID_inst"
 * Intent extra, with favourite and screenshot-sharing actions. onCreate reads the favourite flag,
 * then fills meaning, flags, example and bytes plus a WebView description from
 * DB_InstructionEightySix getters that share one id. The menu shows the flag as an icon and
 * toggles it in memory and in the database together. Sharing captures the window, writes it to a
 * PNG and sends that file to another app.
 */
package com.obroto.Design;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.obroto.Bean.Bean_InstructionEightySix;
import com.obroto.DBHelper.DB_InstructionEightySix;
import com.obroto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Activity_DescriptionEightySix extends AppCompatActivity {
    TextView meaningView, exampleView, flagView, bytesView;
    DB_InstructionEightySix instructionDb;
    MenuItem favMenuItem;
    /**
     * isFavourite is 1 when marked and 0 after an unmark; it is read once in onCreate and
     * afterwards updated alongside the database.
     */
    int isFavourite, instructionId;
    ArrayList<Bean_InstructionEightySix> instructionList;
    /**
     * Overwritten by saveBitmap with one fixed path each time.
     */
    File screenshotFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_eightysix);
        setTitle(getIntent().getStringExtra("Instruction"));
        // The extra must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException.
        instructionId = Integer.parseInt(getIntent().getStringExtra("ID_inst"));
        instructionDb = new DB_InstructionEightySix(this);
        isFavourite = instructionDb.isfavourit86(instructionId);
        instructionList = instructionDb.Description_86(instructionId);
        // init needs instructionDb and instructionId already assigned.
        init();

        WebView webView = findViewById(R.id.webview_int_detail);
        String data;
        // The description goes into the HTML unescaped, so its tags are rendered; the inline body
        // style sets alignment, colour and size.
        data = "<html><body  style='text-align:justify;color: #254661;font-size:18px'>" + instructionDb.getDescription(instructionId);
        data += "</body> </html>";
        webView.loadData(data, "text/html", "UTF-8");
    }

    public void init() {
        meaningView = findViewById(R.id.inst_meaning);
        meaningView.setText(instructionDb.getMeaning(instructionId));
        flagView = findViewById(R.id.inst_flag);
        flagView.setText(instructionDb.getFlags(instructionId));
        exampleView = findViewById(R.id.inst_example);
        exampleView.setText(instructionDb.getExample(instructionId));
        bytesView = findViewById(R.id.inst_bytes);
        bytesView.setText(instructionDb.getBytes(instructionId));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.share:
                if (ContextCompat.checkSelfPermission(Activity_DescriptionEightySix.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // This branch only asks for the permission; nothing is captured or shared on
                    // this tap.
                    ActivityCompat.requestPermissions(Activity_DescriptionEightySix.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                } else {
                    // The order matters: saveBitmap sets screenshotFile, and shareIt builds its
                    // URI from it. Nothing is shared when the file could not be written.
                    Bitmap bitmap = takeScreenshot();
                    if (saveBitmap(bitmap)) {
                        shareIt();
                    }
                }
                break;
            case R.id.fav:
                // The icon, the stored flag through updateFavourite86 and isFavourite are flipped
                // together, so a rebuilt menu picks the matching icon.
                if (isFavourite == 1) {
                    favMenuItem.setIcon(R.mipmap.fav_light);
                    instructionDb.updateFavourite86(instructionId, 0);
                    isFavourite = 0;
                    Toast.makeText(getApplicationContext(), "Remove From Favourite List", Toast.LENGTH_SHORT).show();
                } else {
                    favMenuItem.setIcon(R.mipmap.fav_dark);
                    instructionDb.updateFavourite86(instructionId, 1);
                    isFavourite = 1;
                    Toast.makeText(getApplicationContext(), "Add To Favourite List", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Unmatched menu items finish the activity, then still reach the super call.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fav, menu);
        // Stored so the fav action can change this item's icon later.
        favMenuItem = menu.findItem(R.id.fav);
        if (isFavourite == 1) {
            favMenuItem.setIcon(R.mipmap.fav_dark);
        } else {
            favMenuItem.setIcon(R.mipmap.fav_light);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public Bitmap takeScreenshot() {
        // getRootView reaches the top of the window's view tree, so the whole window is captured.
        View rootView = findViewById(R.id.description_layout).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    public boolean saveBitmap(Bitmap bitmap) {
        // Fixed name at the external storage root, so each share overwrites the last file.
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/" + "screenshot.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            // Quality 100 has no effect for lossless PNG; compress returns false if writing fails.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            if (saved) {
                Toast.makeText(getApplicationContext(), "Image saved to your device Pictures " + "directory!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Image saved Error directory!", Toast.LENGTH_SHORT).show();
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            return saved;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        // Reached after an exception has been logged under tag GREC, so no share follows.
        return false;
    }

    private void shareIt() {
        Uri uri = Uri.fromFile(screenshotFile);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
