/*
 * Shows the shared emoji list as a six-column grid of 40dp images and turns taps into edits on an
 * EditText supplied through setEditText. The constructor fills the static face list in
 * EmojiSpanBuilder if it is empty, keeps that same list, and builds the grid before adding it as
 * the only child. Tapping a face appends a span whose text key is "[/name]". Tapping cell 23
 * deletes backward instead, removing a whole bracketed key in one step. Taps are ignored until
 * setEditText has been called, so the layout can be shown before its editor is known.
 */
package com.a3733.gamebox.cyan.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.proto.CollectionUtils;
import util.DisplayUtil;
import common.EmojiSpanBuilder;
import common.Face;

public class FaceLayout extends RelativeLayout {

    public List<Face> faces;
    public GridView gridView;
    public EditText editText;
    public Context context;

    /**
     * Static accessor that the click consumer inside FaceAdapter uses to read the current editor;
     * it returns null until setEditText runs.
     */
    public static EditText getEditText(FaceLayout faceLayout) {
        return faceLayout.editText;
    }

    public FaceLayout(Context context) {
        super(context);
        this.context = context;

        // Loads the shared faces only when the static list is empty, so later FaceLayouts reuse
        // the one already in memory.
        if (CollectionUtils.isEmpty(EmojiSpanBuilder.faces)) {
            EmojiSpanBuilder.initFaces(context);
        }
        faces = EmojiSpanBuilder.faces;

        // Must run after faces is assigned, because the adapter built here keeps the list it is
        // given.
        setupGridView();
        addView(gridView);
    }

    public final void setupGridView() {
        gridView = new GridView(context);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);

        FaceAdapter adapter = new FaceAdapter(context, faces);
        gridView.setAdapter(adapter);

        // Six columns combined with STRETCH_COLUMN_WIDTH let the columns widen to fill the width
        // left after the 5dp side padding.
        gridView.setNumColumns(6);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(DisplayUtil.dp2px(context, 11.0F));
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);
        gridView.setPadding(
                DisplayUtil.dp2px(context, 5.0F), DisplayUtil.dp2px(context, 20.0F),
                DisplayUtil.dp2px(context, 5.0F), DisplayUtil.dp2px(context, 20.0F));
        // A transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setGravity(Gravity.CENTER);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public class FaceAdapter extends BaseAdapter {

        public List<Face> faces;
        public Context context;

        public FaceAdapter(Context context, List<Face> faceList) {
            this.context = context;
            this.faces = faceList;
        }

        @Override
        public int getCount() {
            // The count is the full face list, so index 23 is one of these entries even though
            // taps on it delete instead of insert.
            return faces.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each call builds a new cell with its own click subscription, and the image is
            // decoded from the asset path of the face at this position.
            AssetManager assetManager = context.getResources().getAssets();
            LinearLayout linearLayout = new LinearLayout(context);
            ImageView faceImageView = new ImageView(context);

            try {
                InputStream inputStream = assetManager.open(faces.get(position).getPath());
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                // Scales the decoded image to a 40dp square, converted to pixels by DisplayUtil,
                // so every cell has the same size whatever the asset's size.
                faceImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                        DisplayUtil.dp2px(context, 40.0F), DisplayUtil.dp2px(context, 40.0F), true));

            } catch (IOException e) {
                // If the asset cannot be opened, the cell is still added with no image and still
                // reacts to taps.
                e.printStackTrace();
            }

            linearLayout.addView(faceImageView);
            linearLayout.setGravity(Gravity.CENTER);

            // throttleFirst passes the first tap and drops further taps on this cell for 500 ms,
            // so a quick double tap deletes or inserts only once.
            RxView.clicks(linearLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getEditText(FaceLayout.this) == null) {
                            return;
                        }

                        if (position == 23) {//返回键的位置
                            int selection = getEditText(FaceLayout.this).getSelectionStart();
                            String text = getEditText(FaceLayout.this).getText().toString();
                            // A caret at the start (0), or no selection (-1), leaves nothing to
                            // delete.
                            if (selection > 0) {
                                String text2 = text.substring(selection - 1, selection);

                                // When the caret follows a closing bracket, the whole tag back to
                                // the last '[' before the caret is removed in one step, so "ab[/x]"
                                // with the caret at 6 loses 3..6. The search covers only the part
                                // before the caret.
                                if ("]".equals(text2) && text.lastIndexOf("[", selection - 1) >= 0) {
                                    int start = text.lastIndexOf("[", selection - 1);
                                    int end = selection;
                                    getEditText(FaceLayout.this).getText().delete(start, end);
                                    return;
                                }
                                // For any other character only that one is removed; "abc" with the
                                // caret at 3 becomes "ab".
                                getEditText(FaceLayout.this).getText().delete(selection - 1,
                                        selection);
                            }
                        } else {//点击表情
                            // Builds the key in the "[/name]" form, whose closing ']' and opening
                            // '[' the deletion branch looks for; the name "smile" gives
                            // "[/smile]".
                            String key = "[/" + faces.get(position).getName() + "]";
                            try {
                                SpannableString spannableString = EmojiSpanBuilder.buildFaceSpan(getContext(),
                                        faces.get(position).getPath(), key);
                                // append always adds at the end of the text, wherever the caret
                                // is.
                                getEditText(FaceLayout.this).append(spannableString);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            return linearLayout;
        }
    }
}
