/*
 * Supplies a list of quick comment phrases to a list view, showing one plain TextView per phrase.
 * The list is read at construction from a JSON file in the app's files directory and decoded with
 * PasswordCrypto before parsing. When reading fails or yields nothing, seven built-in string
 * resources are used instead. setData swaps in a new non-empty list and writes it back to the same
 * file through saveQuickList, encoded the same way.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.util2.DisplayUtil2;
import app.util2.GsonHolder;
import app.util2.FileUtils;

import app.util.PasswordCrypto;

public class QuickCommentAdapter extends BaseAdapter {

    public Context context;
    public List<String> comments;
    /**
     * Computed once per adapter and used as 12 dp on all four sides of every row.
     */
    public int padding = DisplayUtil2.dpToPx(12.0F);

    public String filePath;

    public QuickCommentAdapter(Activity activity) {
        context = activity;
        // Loading and saving both use this one file, so what setData writes is read back the next
        // time an adapter is created.
        filePath = activity.getFilesDir().getAbsolutePath() + "/quick_common.json";

        comments = loadQuickList();
        // The defaults are kept only in memory; they are not written to the file here.
        if (comments == null || comments.isEmpty()) {
            comments = new ArrayList<>();
            comments.add(activity.getString(R.string.came_to_report_for_duty));
            comments.add(activity.getString(R.string.how_fun_the_game_is));
            comments.add(activity.getString(R.string.the_game_is_too_difficult_to_play));
            comments.add(activity.getString(R.string.daily_check_in_comments_can_earn_gold_coins));
            comments.add(activity.getString(R.string.there_are_fun_mobile_games_online_every_day));
            comments.add(activity.getString(R.string.the_game_box_is_full_of_talents));
            comments.add(activity.getString(R.string.be_sure_to_write_the_introduction_carefully));
        }
    }

    /**
     * Any failure, such as a file that does not exist yet, a read error or bad JSON, is caught and
     * returns null, which the constructor treats like an empty list.
     */
    public final List<String> loadQuickList() {
        try {
            InputStream inputStream = new FileInputStream(filePath);
            String json = FileUtils.readText(inputStream);
            json = PasswordCrypto.decode(json);
            return GsonHolder.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row is cast straight to TextView, which holds because this method creates
        // only TextViews.
        if (convertView == null) {
            textView = new TextView(context);
            textView.setTextColor(0xff000000);
            textView.setTextSize(15);
            textView.setPadding(padding, padding, padding, padding);
        } else {
            textView = (TextView) convertView;
        }

        textView.setText(comments.get(position));

        return textView;
    }

    // 保存评论
    public void saveQuickList(List<String> comments) {
        // Null or empty lists are ignored, so this method never writes an empty list to the file.
        if (comments == null || comments.isEmpty()) {
            return;
        }

        String json = PasswordCrypto.encode(GsonHolder.getGson().toJson(comments));
        File file = new File(filePath);
        FileUtils.writeStringToFile(json, file);
    }

    public void setData(List<String> comments) {
        // A null or empty list leaves both the file and the shown phrases unchanged.
        if (comments != null && !comments.isEmpty()) {
            // 不为空的话，保存到本地
            saveQuickList(comments);

            this.comments = comments;
            notifyDataSetChanged();
        }
    }

}
