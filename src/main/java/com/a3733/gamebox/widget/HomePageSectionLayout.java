/*
 * Builds a header row and a horizontally scrolling row of cells once, in the constructor. initData
 * stores the activity, clears the row and adds one cell per non-null game. Subclasses shape the
 * cells only through the overridable hooks for size, picture, text line and tap. createCell is
 * final and reads those hooks each time it builds a cell. The stored activity is shared by image
 * loading and the tap.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;

import java.util.List;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;

/**
 * A game section of the home page: the section's header title and subtitle over a horizontal row
 * of its games. Each cell shows the game's picture ({@link #getCellImage}), its name and one line
 * of section-specific text ({@link #getCellText}); a tap opens {@link #onGameClick} (the game
 * detail unless a section says otherwise). A section without games hides itself.
 */
public class HomePageSectionLayout extends LinearLayout {

    public final TextView tvTitle;
    public final TextView tvSubTitle;
    /**
     * The scrolling row that createCell's cells go into; initData empties it on every call.
     */
    public final LinearLayout container;
    /**
     * Null until initData runs. Cells built before then would load images and start screens with a
     * null activity.
     */
    public Activity activity;

    public HomePageSectionLayout(Context context) {
        this(context, null);
    }

    public HomePageSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the header uses this side padding. The block itself has none, so the scroll row
        // runs to the screen edges.
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(0, DisplayUtil2.dpToPx(10), 0, DisplayUtil2.dpToPx(10));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        // Bottom gravity lines the smaller subtitle up with the lower edge of the 16 sp title.
        header.setGravity(Gravity.BOTTOM);
        header.setPadding(padding, 0, padding, 0);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.getPaint().setFakeBoldText(true);
        header.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvSubTitle = new TextView(context);
        tvSubTitle.setTextSize(12);
        tvSubTitle.setTextColor(getResources().getColor(R.color.gray120));
        LayoutParams subParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subParams.leftMargin = DisplayUtil2.dpToPx(8);
        header.addView(tvSubTitle, subParams);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        container.setPadding(DisplayUtil2.dpToPx(10), 0, DisplayUtil2.dpToPx(10), 0);
        // The container wraps its content in width, so with many cells it grows past the screen
        // and the scroll view scrolls it.
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = DisplayUtil2.dpToPx(10);
        addView(scrollView, scrollParams);
    }

    /**
     * Can be called again with new data. The header and cells are fully replaced each time.
     */
    public void initData(Activity activity, BeanCommon item) {
        // The activity is stored before the checks, so it is updated even on a call that ends up
        // hiding the block.
        this.activity = activity;
        List<BeanGame> games = item == null ? null : item.getGameList();
        // Emptying the row before the early return means a hidden section never keeps cells from a
        // previous call.
        container.removeAllViews();
        if (activity == null || games == null || games.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvTitle.setText(item.getHeaderTitle());
        tvSubTitle.setText(item.getSubTitle());
        tvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? GONE : VISIBLE);
        for (BeanGame game : games) {
            // Null entries are skipped, so a list holding only nulls leaves a visible header over
            // an empty row.
            if (game != null) {
                container.addView(createCell(game));
            }
        }
    }

    /** Width of one cell in dp. */
    public int getCellWidthDp() {
        return 80;
    }

    /** Height of the cell picture in dp (square by default). */
    public int getCellImageHeightDp() {
        return 60;
    }

    /** Width of the cell picture in dp (square by default). */
    public int getCellImageWidthDp() {
        // Follows the height unless overridden, so a subclass that changes only the height still
        // gets a square picture.
        return getCellImageHeightDp();
    }

    /** The picture of a cell: the game icon by default. */
    public String getCellImage(BeanGame game) {
        return game.getTitlepic();
    }

    /** The line under the name of a cell; none by default. */
    public CharSequence getCellText(BeanGame game) {
        return null;
    }

    /**
     * Uses the activity stored by initData. Subclasses override this to open a different screen.
     */
    public void onGameClick(BeanGame game) {
        GameDetailActivity.start(activity, game);
    }

    /**
     * Final so every section shares one layout. Subclasses vary the cell only through the hooks it
     * reads below.
     */
    public final View createCell(final BeanGame game) {
        Context context = getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // With the defaults, the cell is 80 dp wide and centres a 60 dp picture. The name and text
        // line span the full 80 dp before they are ellipsized.
        int cellWidth = DisplayUtil2.dpToPx(getCellWidthDp());
        int margin = DisplayUtil2.dpToPx(5);
        LayoutParams cellParams = new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT);
        cellParams.leftMargin = margin;
        cellParams.rightMargin = margin;
        cell.setLayoutParams(cellParams);

        ImageView ivImage = new ImageView(context);
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageHeight = DisplayUtil2.dpToPx(getCellImageHeightDp());
        int imageWidth = DisplayUtil2.dpToPx(getCellImageWidthDp());
        cell.addView(ivImage, new LayoutParams(imageWidth, imageHeight));
        // The picture comes from getCellImage, with the blank placeholder shown while it loads or
        // if it is missing.
        ImageLoader.loadRounded(activity, getCellImage(game), ivImage, 8.0f, R.mipmap.img_loader_blank);

        TextView tvName = new TextView(context);
        tvName.setTextSize(13);
        tvName.setTextColor(getResources().getColor(R.color.black));
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setGravity(Gravity.CENTER);
        tvName.setPadding(0, DisplayUtil2.dpToPx(5), 0, 0);
        tvName.setText(game.getTitle());
        cell.addView(tvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        CharSequence text = getCellText(game);
        // The line is added only for non-empty text, so cells in one row can differ in height.
        if (!TextUtils.isEmpty(text)) {
            TextView tvText = new TextView(context);
            tvText.setTextSize(11);
            tvText.setTextColor(getResources().getColor(R.color.gray120));
            tvText.setSingleLine();
            tvText.setEllipsize(TextUtils.TruncateAt.END);
            tvText.setGravity(Gravity.CENTER);
            tvText.setText(text);
            cell.addView(tvText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridable method at tap time, so a subclass's override takes effect
                // for every cell.
                onGameClick(game);
            }
        });
        return cell;
    }
}
