/*
 * Hosts four message lists as tabs and keeps two pieces of state shared by them. Unread counts
 * arrive on the RxBus as UnreadEvent from the moment onCreate subscribes until onDestroy disposes
 * the subscription; each one updates unreadCounts and rewrites that tab's title. Edit mode is a
 * single flag toggled from the toolbar action, cleared on any tab switch, and passed to whichever
 * OnEditListener was set last.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.RxBus;
import app.util2.ClickGuard;

/**
 * Message centre: replies to me (0), my comments (1), feedback replies (2) and notifications (3).
 * The tabs post their unread counts as UnreadEvent and the tab titles show them. One edit mode is
 * shared by the tabs; the shown tab registers itself as the OnEditListener.
 */
public class MessageCenterActivity extends BaseTabActivity {

    public static final String EXTRA_SHOW_NOTICE = "show_notice";
    /**
     * Tab indexes; they must match the order of addItem in onCreate, and they index titles and
     * unreadCounts.
     */
    public static final int TAB_REPLY = 0;
    public static final int TAB_COMMENT = 1;
    public static final int TAB_FEEDBACK = 2;
    public static final int TAB_NOTICE = 3;

    /** Unread count of one tab, by the tab's index. */
    public static class UnreadEvent {
        public int type;
        public int count;

        public UnreadEvent(int type, int count) {
            this.type = type;
            this.count = count;
        }
    }

    /**
     * Receives the new edit mode each time setEditMode runs.
     */
    public interface OnEditListener {
        void callback(boolean isEdit);
    }

    public boolean showNotice;
    public boolean editMode;
    public OnEditListener onEditListener;
    public String[] titles;
    /**
     * One count per tab, indexed like the tab constants.
     */
    public int[] unreadCounts = new int[4];
    public Disposable unreadDisposable;

    /** showNotice opens on the notifications tab (the home bell), otherwise on replies. */
    public static void start(Activity activity, boolean showNotice) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        intent.putExtra(EXTRA_SHOW_NOTICE, showNotice);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stars;
    }

    @Override
    public void initData() {
        showNotice = getIntent().getBooleanExtra(EXTRA_SHOW_NOTICE, false);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.message_center);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = new String[]{getString(R.string.reply), getString(R.string.comment),
                getString(R.string.feedback), getString(R.string.notice)};
        pagerAdapter.addItem(new MyCommentsReListFragment(), titles[TAB_REPLY]);
        pagerAdapter.addItem(new MyCommentsListFragment(), titles[TAB_COMMENT]);
        pagerAdapter.addItem(new MyFeedbackFragment(), titles[TAB_FEEDBACK]);
        pagerAdapter.addItem(new MessageListFragment(), titles[TAB_NOTICE]);
        setupTabs();
        // Keeps every tab's fragment alive, not only the neighbours of the shown one.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Edit mode belongs to one list; switching tabs leaves it.
                if (editMode) {
                    setEditMode(false);
                }
            }
        });
        // Opening on the notice tab while editMode is still false makes the page listener do
        // nothing.
        if (showNotice) {
            viewPager.setCurrentItem(TAB_NOTICE);
        }

        unreadDisposable = RxBus.getDefault().observeEvent(UnreadEvent.class).subscribe(new Consumer<UnreadEvent>() {
            @Override
            public void accept(UnreadEvent event) throws Exception {
                // Events for an index outside the four tabs are ignored.
                if (event.type < 0 || event.type >= unreadCounts.length) {
                    return;
                }
                // Negative counts are stored as 0, so the title then shows no number.
                unreadCounts[event.type] = Math.max(0, event.count);
                showUnread(event.type);
            }
        });
    }

    /**
     * Builds the tab text from the base title and the stored count, e.g. count 5 on tab 1 gives
     * the comment title followed by "(5)", while 0 gives the bare title.
     */
    public final void showUnread(int index) {
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            int count = unreadCounts[index];
            tab.setText(count > 0 ? titles[index] + "(" + count + ")" : titles[index]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action's label follows editMode; setEditMode calls invalidateOptionsMenu, so this
        // runs again with the new value.
        menu.add(Menu.NONE, R.id.action_edit, Menu.NONE, editMode ? R.string.complete : R.string.edit)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            // A repeat tap that comes too quickly is ignored, yet still reported as handled.
            if (!ClickGuard.isFastClick()) {
                setEditMode(!editMode);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the flag before refreshing the menu and telling the listener, so both see the new
     * value; with no listener set, only the menu changes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidateOptionsMenu();
        if (onEditListener != null) {
            onEditListener.callback(editMode);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    @Override
    public void onDestroy() {
        // Stops the unread subscription before the activity is torn down.
        RxBus.dispose(unreadDisposable);
        super.onDestroy();
    }
}
