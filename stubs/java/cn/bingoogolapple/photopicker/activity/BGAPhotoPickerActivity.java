// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity: a grid of the pictures in the device's media
// store, newest first; a tap selects or unselects one (up to the maximum), "完成" returns the selected
// paths. IntentBuilder (also named a_2 in the code, pointed here) builds the start intent; its
// one-letter setters are the obfuscated names the code calls. Taking a new photo is not offered.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selectedPhotos;
    private int maxChooseCount;
    private TextView submit;
    private BaseAdapter adapter;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder a(File cameraFileDir) {
            return cameraFileDir(cameraFileDir);
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder a(int maxChooseCount) {
            return maxChooseCount(maxChooseCount);
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder a(ArrayList<String> selectedPhotos) {
            return selectedPhotos(selectedPhotos);
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public IntentBuilder a(boolean pauseOnScroll) {
            return pauseOnScroll(pauseOnScroll);
        }

        public Intent build() {
            return intent;
        }

        public Intent a() {
            return build();
        }
    }

    /** The paths a picker or preview result carries. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    public static ArrayList<String> a(Intent intent) {
        return getSelectedPhotos(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        selectedPhotos = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar(this, "图片", submit = new TextView(this)));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos));
                finish();
            }
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        final int spacing = BGABaseAdapterUtil.dp2px(2);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public String getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(parent.getContext());
                    int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : BGABaseAdapterUtil.dp2px(80);
                    cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    ImageView image = new ImageView(parent.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                    TextView check = new TextView(parent.getContext());
                    check.setTextColor(Color.WHITE);
                    check.setGravity(Gravity.CENTER);
                    cell.addView(check, new FrameLayout.LayoutParams(BGABaseAdapterUtil.dp2px(22),
                            BGABaseAdapterUtil.dp2px(22), Gravity.TOP | Gravity.RIGHT));
                }
                String path = getItem(position);
                BGAImage.display((ImageView) cell.getChildAt(0), path, BGABaseAdapterUtil.dp2px(80));
                TextView check = (TextView) cell.getChildAt(1);
                boolean selected = selectedPhotos.contains(path);
                check.setText(selected ? "✓" : "");
                check.setBackgroundColor(selected ? 0xFFFF5A5F : 0x66000000);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        updateSubmit();
    }

    private void toggle(String path) {
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (maxChooseCount == 1) {
            selectedPhotos.clear();
            selectedPhotos.add(path);
        } else if (selectedPhotos.size() < maxChooseCount) {
            selectedPhotos.add(path);
        } else {
            Toast.makeText(this, "您最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateSubmit();
    }

    private void updateSubmit() {
        submit.setText("完成(" + selectedPhotos.size() + "/" + maxChooseCount + ")");
        submit.setEnabled(!selectedPhotos.isEmpty());
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** A dark bar with a title on the left and the given action text on the right. */
    static LinearLayout titleBar(Context context, String title, TextView action) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFF333333);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = BGABaseAdapterUtil.dp2px(12);
        bar.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(17);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        action.setTextColor(Color.WHITE);
        action.setTextSize(15);
        bar.addView(action);
        return bar;
    }
}
