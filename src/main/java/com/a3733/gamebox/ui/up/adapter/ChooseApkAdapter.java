/*
 * Lists APK files that the host activity has found, using rows built in code by createHolder,
 * which ChooseAppAdapter reuses. The list is not copied, so the owner's changes appear after it
 * calls notifyDataSetChanged. On a tap, saveIcon writes the icon to a PNG file in the cache
 * folder. The listener then gets the file path, that PNG's path (or null) and the display name.
 */
package com.a3733.gamebox.ui.up.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.ui.up.UpChooseAppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.apps.model.AppInfo;
import app.util2.DisplayUtil2;

/**
 * APK files found on the device. The list belongs to the fragment, which refills it and calls
 * notifyDataSetChanged; a tap hands the file, its icon (saved to the cache folder) and its name to
 * the listener.
 */
public class ChooseApkAdapter extends RecyclerView.Adapter<ChooseApkAdapter.AppHolder> {

    public final Activity activity;
    /**
     * The caller's list, kept by reference. getItemCount treats null as empty.
     */
    public final List<AppInfo> apkList;
    /**
     * May be null. Taps are then ignored.
     */
    public UpChooseAppActivity.OnItemSelectedListener listener;

    public ChooseApkAdapter(Activity activity, List<AppInfo> apkList) {
        this.activity = activity;
        this.apkList = apkList;
    }

    public void setOnItemSelectedListener(UpChooseAppActivity.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the icon as a PNG into the cache folder and returns its path, or null when it can't
     * be written.
     */
    public static String saveIcon(Context context, Drawable icon, String name) {
        // A null icon gives a null path and writes no file.
        if (icon == null) {
            return null;
        }
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is written directly. Any other drawable is drawn onto a
        // new bitmap.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            // A drawable without an intrinsic size reports -1. Clamping to 1 keeps createBitmap
            // from failing, giving a 1x1 image.
            int w = Math.max(icon.getIntrinsicWidth(), 1);
            int h = Math.max(icon.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
        }
        // The file name is the hex hash of name. A null name hashes the string "null". The same
        // name always maps to the same file, which is overwritten, and two different names with
        // equal hashes share a file.
        File file = new File(context.getCacheDir(), "up_icon_" + Integer.toHexString(String.valueOf(name).hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open or write the file gives null instead of throwing to the caller.
            return null;
        }
    }

    /**
     * Row: a 48dp icon, then a column with the name in 15sp and the info line in 12sp, with 10dp
     * padding. The holder keeps direct references so binding needs no findViewById.
     */
    public static AppHolder createHolder(Activity activity) {
        int padding = DisplayUtil2.dpToPx(10.0F);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView ivIcon = new ImageView(activity);
        int size = DisplayUtil2.dpToPx(48.0F);
        layout.addView(ivIcon, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        TextView tvName = new TextView(activity);
        tvName.setTextSize(15);
        tvName.setSingleLine(true);
        TextView tvInfo = new TextView(activity);
        tvInfo.setTextSize(12);
        tvInfo.setSingleLine(true);
        texts.addView(tvName);
        texts.addView(tvInfo);
        // Width 0 with weight 1 lets the text column take the rest of the row next to the icon.
        layout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new AppHolder(layout, ivIcon, tvName, tvInfo);
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(activity);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppInfo item = apkList.get(position);
        holder.ivIcon.setImageDrawable(item.getIcon());
        holder.tvName.setText(item.getName());
        // Version name and size on one line, separated by two spaces.
        holder.tvInfo.setText(item.getVersionName() + "  " + item.getSize());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The APK path doubles as the icon's file key. The icon is written on the main
                    // thread at tap time.
                    listener.onItemSelected(item.getPath(), saveIcon(activity, item.getIcon(), item.getPath()), item.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apkList == null ? 0 : apkList.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;
        public final TextView tvName;
        public final TextView tvInfo;

        public AppHolder(View itemView, ImageView ivIcon, TextView tvName, TextView tvInfo) {
            super(itemView);
            this.ivIcon = ivIcon;
            this.tvName = tvName;
            this.tvInfo = tvInfo;
        }
    }
}
