/*
 * Lists the files in the folder named after the app at the root of external storage and sorts them
 * by modification time, newest first. The grid's adapter reads the shared photos array for its
 * count and cells. Each cell shows a reduced decode of its file, and a tap starts MainActivity2
 * with the file's absolute path as extra "path".
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.BaseActivity;

/** My Photos: the images the editor saved, newest first; a tap opens the result screen for that image. */
public class Activity_MyPhotosactivity extends BaseActivity {
    public File[] photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphotos);
        // listFiles gives null when the folder is absent or unreadable, so that case becomes an
        // empty array and the grid shows no cells.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        photos = files == null ? new File[0] : files;
        Arrays.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped, so the later time sorts first: for a at 100 and b at
                // 200, Long.compare(200, 100) is positive and a goes after b.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ((GridView) findViewById(R.id.photoGrid)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.length;
            }

            @Override
            public Object getItem(int position) {
                return photos[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when one is given, and item_myphoto's root must be an
                // ImageView for this cast.
                ImageView thumb = (ImageView) (convertView != null ? convertView
                        : LayoutInflater.from(Activity_MyPhotosactivity.this).inflate(R.layout.item_myphoto, parent, false));
                // The path is final so the click listener keeps this position's file, and the
                // listener is set again on each bind because cells are recycled.
                final String path = photos[position].getAbsolutePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000
                // photo decodes as 1000x750, about a sixteenth of the memory.
                options.inSampleSize = 4;
                thumb.setImageBitmap(BitmapFactory.decodeFile(path, options));
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Activity_MyPhotosactivity.this, MainActivity2.class);
                        intent.putExtra("path", path);
                        startActivity(intent);
                    }
                });
                return thumb;
            }
        });
    }
}
