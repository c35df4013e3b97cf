/*
 * Shows one instruction's details, keyed by the numeric "ID_inst" Intent extra, and lets the user
 * mark it as a favourite or share a screenshot. onCreate reads the favourite flag and fills the
 * text fields and a WebView from DB_Instruction getters that all take the same id. The menu
 * mirrors that flag in the favourite icon and toggles it in both the field and the database.
 * Sharing captures the window as a bitmap, writes it to a PNG file and hands that file to other
 * apps.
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

import com.obroto.Bean.Bean_Instruction;
import com.obroto.DBHelper.DB_Instruction;
import com.obroto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Activity_Description extends AppCompatActivity {
    TextView meaningView, operandView, flagView, exampleView, bytesView, mcycleView, tstateView;
    DB_Instruction instructionDb;
    MenuItem favMenuItem;
    /**
     * Holds the same fixed path after every save.
     */
    File screenshotFile;
    /**
     * isFavourite is 1 for a favourite and 0 after an unmark; it is loaded once in onCreate and
     * then kept in step with the database by the fav action.
     */
    int isFavourite, instructionId;
    ArrayList<Bean_Instruction> instructionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        setTitle(getIntent().getStringExtra("Instruction"));
        // "ID_inst" must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        instructionId = Integer.parseInt(getIntent().getStringExtra("ID_inst"));

        instructionDb = new DB_Instruction(this);
        isFavourite = instructionDb.isfavourit(instructionId);
        instructionList = instructionDb.SelectAllInst_Des(instructionId);
        // init reads instructionDb and instructionId, so both must be set before this call.
        init();

        WebView webView = findViewById(R.id.webview_int_detail);
        String data;
        // The description is concatenated into the HTML unescaped, so any markup it holds is
        // rendered; the body style sets justified text, colour and font size for the page.
        data = "<html><body  style='text-align:justify;color: #254661;font-size:18px'>" + instructionDb.getDescription(instructionId);
        data += "</body> </html>";
        webView.loadData(data, "text/html", "UTF-8");
    }

    public void init() {
        meaningView = findViewById(R.id.inst_meaning);
        meaningView.setText(instructionDb.getMeaning(instructionId));
        operandView = findViewById(R.id.inst_operand);
        operandView.setText(instructionDb.getOperand(instructionId));
        flagView = findViewById(R.id.inst_flag);
        flagView.setText(instructionDb.getFlag(instructionId));
        exampleView = findViewById(R.id.inst_example);
        exampleView.setText(instructionDb.getExample(instructionId));
        bytesView = findViewById(R.id.inst_bytes);
        bytesView.setText(instructionDb.getBytes(instructionId));
        mcycleView = findViewById(R.id.inst_mcycle);
        mcycleView.setText(instructionDb.getMcycle(instructionId));
        tstateView = findViewById(R.id.inst_tstate);
        tstateView.setText(instructionDb.getTstate(instructionId));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.share:
                if (ContextCompat.checkSelfPermission(Activity_Description.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Only the permission is requested in this branch; no screenshot is taken on
                    // this tap.
                    ActivityCompat.requestPermissions(Activity_Description.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                } else {
                    // saveBitmap must run before shareIt, because it sets screenshotFile, which
                    // shareIt turns into the shared URI. A file that could not be written is not
                    // shared.
                    Bitmap bitmap = takeScreenshot();
                    if (saveBitmap(bitmap)) {
                        shareIt();
                    }
                }
                break;
            case R.id.fav:
                // Three things change together: the icon, the stored flag through updateFavourite,
                // and isFavourite, which onCreateOptionsMenu reads if the menu is rebuilt.
                if (isFavourite == 1) {
                    favMenuItem.setIcon(R.mipmap.fav_light);
                    instructionDb.updateFavourite(instructionId, 0);
                    isFavourite = 0;
                    Toast.makeText(getApplicationContext(), "Remove From Favourite List", Toast.LENGTH_SHORT).show();
                } else {
                    favMenuItem.setIcon(R.mipmap.fav_dark);
                    instructionDb.updateFavourite(instructionId, 1);
                    isFavourite = 1;
                    Toast.makeText(getApplicationContext(), "Add To Favourite List", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Any menu item not matched above closes the activity before the super call.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fav, menu);
        // Kept so the fav action can swap the icon without looking the item up again.
        favMenuItem = menu.findItem(R.id.fav);
        if (isFavourite == 1) {
            favMenuItem.setIcon(R.mipmap.fav_dark);
        } else {
            favMenuItem.setIcon(R.mipmap.fav_light);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public Bitmap takeScreenshot() {
        // getRootView climbs to the window's top view, so the capture covers the whole window, not
        // just description_layout.
        View rootView = findViewById(R.id.description_layout).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    public boolean saveBitmap(Bitmap bitmap) {
        // Same name at the root of external storage each time, so every share overwrites the
        // previous image.
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/" + "screenshot.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            // PNG is lossless, so the quality value 100 is ignored; compress returns false when
            // the image could not be written.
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
        // Reached after a FileNotFoundException or IOException has been logged under tag GREC, so
        // the caller skips sharing.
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
