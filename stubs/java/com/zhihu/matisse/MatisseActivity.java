// Stand-in for the Matisse image picker library: lists the images of the pictures folder; tapped ones are returned
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn.app.custom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatisseActivity extends Activity {
    private final List<File> files = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private SelectionCreator spec;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.spec;
        if (spec == null) {
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        // Walks only the public Pictures folder and its subfolders, where Matisse instead queries
        // the media store for every album.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return files.size(); }
            public Object getItem(int position) { return files.get(position); }
            public long getItemId(int position) { return position; }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(MatisseActivity.this);
                iv.setId(R.id.media_thumbnail);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Uri uri = Uri.fromFile(files.get(position));
                if (spec.imageEngine != null) {
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, size, new ColorDrawable(Color.LTGRAY), iv, uri);
                } else {
                    iv.setImageURI(uri);
                }
                iv.setAlpha(selected.contains(uri) ? 0.4f : 1f);
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.fromFile(files.get(position));
                if (!selected.remove(uri)) selected.add(uri);
                view.setAlpha(selected.contains(uri) ? 0.4f : 1f);
                // Finishes as soon as the limit is reached, where Matisse waits for the apply
                // button instead.
                if (selected.size() >= spec.maxSelectable) finishWithResult();
                else updateDone();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("图片文件夹中没有图片");
        empty.setPadding(40, 40, 40, 40);
        grid.setEmptyView(empty);
        done = new Button(this);
        done.setId(R.id.button_apply);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) finishWithResult();
            }
        });
        updateDone();
        root.addView(empty);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f);
            else for (MimeType type : spec.mimeTypes) if (type.accepts(f.getName())) { files.add(f); break; }
        }
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + spec.maxSelectable + ")");
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT, selected));
        finish();
    }
}
