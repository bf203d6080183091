/*
 * Drives a screen's setup from onCreate: after BasicActivity has logged and stored itself, it sets
 * the alias fields, styles the status bar, calls the intent hooks, inflates and binds the layout,
 * finds and sets up the toolbar, then calls the view hooks, all once and in fixed order. Toolbar
 * helpers act on the found SimpleToolbar and do nothing when none was found. Touch handling layers
 * the optional edge swipe, kept in swiping, dragging and swipeDownX, over BasicActivity's drag
 * tracking. onDestroy releases the view binding.
 */
package cn.melsavio.libraries.base;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.SimpleToolbar;

/**
 * Activity base. onCreate runs, in this order: the intent readers (readIntentExtras,
 * getIntentData, handleIntent, parseIntent, readIntent, readIntentData, initIntentData,
 * initData2, initData, loadUser), which may set what the toolbar shows; the content view from
 * getLayoutId with its view binding; the toolbar (setupToolbar, then initToolbar) when the layout
 * has one and no toolbar switch is off; and last the view hooks init, onInit, onInitData,
 * initListeners, initViews, initViews2, initEvent and onViewReady. The hooks go by the several
 * names the screens use; a screen overrides the one it knows.
 * With isSwipeBackEnabled, a drag from the left edge slides the page away and closes it through
 * onSlideClosed.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class HMBaseActivity extends BasicActivity {
    // A drag must start this close to the left edge, in dp, to slide the page.
    public static final int SWIPE_EDGE_DP = 24;
    // Slide states passed to onSlideStateChanged.
    public static final int SLIDE_STATE_IDLE = 0;
    public static final int SLIDE_STATE_DRAGGING = 1;
    public static final int SLIDE_STATE_SETTLING = 2;

    // The activity itself, under each name the screens use.
    public HMBaseActivity activity;
    // All alias fields are set after super.onCreate and are null before it.
    public HMBaseActivity context;
    public HMBaseActivity basicActivity;
    public HMBaseActivity baseActivity;
    public HMBaseActivity hostActivity;
    // Set at construction from the runtime class, so it is the subclass name.
    public String pageName = getClass().getSimpleName();
    // The layout's toolbar (id toolbar) when it is a SimpleToolbar.
    public SimpleToolbar toolbar;
    // Same object as toolbar; both stay null when the layout has no toolbar id or that view is
    // another type.
    public SimpleToolbar mToolbar;
    // Set from useTransparentStatusBar() before the system bars are styled.
    public boolean transparentStatusBar;
    // Set once the layout is bound; null if onCreate stopped earlier, which the null check in
    // onDestroy allows for.
    public Unbinder unbinder;

    // True from a press that began inside the edge strip until that press ends.
    public boolean swiping;
    // True once that press has moved right past the touch slop, while the page follows the finger.
    public boolean dragging;
    // The x of the press; every move and the release are measured from it.
    public float swipeDownX;

    // Screens name their layout here or, in the older forms, in getLayoutResId or getLayout.
    public int getLayoutId() {
        // Each layout getter calls the next, ending at getLayout's 0, so overriding any one of
        // them sets the layout. Example: a screen overriding only getLayout gets its id back from
        // getLayoutId unless getLayoutId or getLayoutResId is also overridden.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayout();
    }

    public int getLayout() {
        return 0;
    }

    // Kotlin screens read this as layoutRes.
    public int getLayoutRes() {
        // Calls getLayoutId rather than the reverse, so overriding getLayoutRes does not change
        // what initContentView inflates.
        return getLayoutId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        basicActivity = this;
        baseActivity = this;
        hostActivity = this;
        // Runs before the intent hooks and the layout, so useTransparentStatusBar and the other
        // style switches must not depend on anything those hooks set.
        applySystemBars();

        // These run before any view exists, so they must not touch views; initExtras and
        // parseIntentData also run here, second and third.
        readIntentExtras();
        initExtras();
        parseIntentData();
        getIntentData();
        handleIntent();
        parseIntent();
        readIntent();
        readIntentData();
        initIntentData();
        initData2();
        initData();
        loadUser();

        initContentView();
        // ButterKnife looks its views up in the layout set just above, so binding must follow it;
        // a screen that sets its content itself does so by overriding initContentView.
        unbinder = ButterKnife.bind(this);

        // Null when there is no layout or no view with id toolbar; neither instanceof check then
        // passes.
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView instanceof SimpleToolbar) {
            toolbar = (SimpleToolbar) toolbarView;
            mToolbar = toolbar;
        }
        // All five switches must return true; any one returning false skips both setupToolbar and
        // initToolbar, though toolbar is still assigned.
        if (toolbarView instanceof Toolbar && isToolbarEnabled() && hasToolbar() && hasTitleBar()
                && isTitleBarEnabled() && isEnableTitle()) {
            initToolbar((Toolbar) toolbarView);
        }

        // View hooks come after binding and toolbar setup, so bound fields and the toolbar are
        // ready in them.
        init();
        onInit();
        onInitData();
        initListeners();
        initViews();
        initViews2();
        initEvent();
        onViewReady();
    }

    // A layout id of 0 leaves the content to the subclass.
    public void initContentView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public void readIntentExtras() {
    }

    public void initExtras() {
    }

    public void parseIntentData() {
    }

    public void getIntentData() {
    }

    public void handleIntent() {
    }

    public void loadUser() {
    }

    public void parseIntent() {
    }

    public void readIntent() {
    }

    public void readIntentData() {
    }

    public void initIntentData() {
    }

    public void initData2() {
    }

    public void initData() {
    }

    public void init() {
    }

    public void onInit() {
    }

    public void onInitData() {
    }

    public void initListeners() {
    }

    public void initViews() {
    }

    public void initViews2() {
    }

    public void initEvent() {
    }

    // Last of the onCreate hooks, when the views are bound and the toolbar is set up.
    public void onViewReady() {
    }

    // The toolbar is set up only while all of these allow it.
    public boolean isToolbarEnabled() {
        return true;
    }

    public boolean hasToolbar() {
        return true;
    }

    public boolean hasTitleBar() {
        return true;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    public boolean isEnableTitle() {
        return true;
    }

    // Immersive: the status bar takes the page colour (white). Light: its icons are dark.
    public boolean isImmersiveEnabled() {
        return true;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    // Whether a pending jump to a game detail page may be handled on this screen; the splash and
    // the game detail screens themselves return false.
    public boolean isCheckJumpGameDetails() {
        return true;
    }

    // Screens that draw under the status bar return true; they pad their own top by its height.
    public boolean useTransparentStatusBar() {
        return false;
    }

    public void applySystemBars() {
        Window window = getWindow();
        transparentStatusBar = useTransparentStatusBar();
        if (transparentStatusBar) {
            // A transparent bar takes priority over the immersive white; with neither, the status
            // bar colour is left as the theme set it.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (isImmersiveEnabled()) {
            window.setStatusBarColor(Color.WHITE);
        }
        View decorView = window.getDecorView();
        // Existing flags are read and kept; only the layout bits and the light bit change. Example
        // with the defaults: no transparency, immersive and light, so a white bar with dark icons.
        int flags = decorView.getSystemUiVisibility();
        if (transparentStatusBar) {
            // Lets the content draw under the status bar, with insets that stay steady as the bars
            // show and hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (isLightStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Cleared so a dark bar gets light icons even if the flag was set before.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public void initToolbar(Toolbar toolbar) {
        // setupToolbar runs first, so initToolbar overrides can rely on the action bar and back
        // handling being in place.
        setupToolbar(toolbar);
        initToolbar();
    }

    // The toolbar becomes the action bar, so menus go into it, and its back arrow acts as back.
    public void setupToolbar(Toolbar toolbar) {
        // setSupportActionBar needs a theme without a window action bar; AppCompat throws
        // otherwise.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a screen's back handling also covers the arrow.
                onBackPressed();
            }
        });
    }

    public void initToolbar() {
    }

    // The centred title of the SimpleToolbar, else the activity title.
    public void setTitleText(CharSequence title) {
        // Without a SimpleToolbar the title goes to the activity, which the action bar shows when
        // there is one.
        if (toolbar != null) {
            toolbar.setTextTitle(title);
        } else {
            setTitle(title);
        }
    }

    // Shows the right-hand text action; the screen then gives its text and click listener.
    public void initToolbarRight() {
        if (toolbar != null) {
            toolbar.setRightTitleVisibility(View.VISIBLE);
        }
    }

    // Takes View.VISIBLE, INVISIBLE or GONE; nothing happens without a SimpleToolbar.
    public void setToolbarLineViewVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setLineViewVisibility(visibility);
        }
    }

    // The dark back arrow on the toolbar; setupToolbar has made it act as back.
    public void initBackButton() {
        if (toolbar != null) {
            toolbar.setTitleNavigationIcon(R.mipmap.ic_back_black);
        }
    }

    // The light bar, under the name the screens set their toolbar up by in initToolbar.
    public void setupToolbar() {
        // Unlike setupToolbar(Toolbar), this overload only restyles and does not make the toolbar
        // the action bar.
        applyToolbarStyle();
    }

    // Light bar: white background, black title and back arrow, dark status bar icons.
    public void applyToolbarStyle() {
        if (toolbar == null) {
            // Without a SimpleToolbar nothing changes, the status bar included.
            return;
        }
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.tv_title.setTextColor(Color.BLACK);
        toolbar.tv_left_title.setTextColor(Color.BLACK);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource.
            navigationIcon.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }
        Window window = getWindow();
        // Replaces what applySystemBars chose, even on a transparent-bar screen; other system UI
        // flags are kept.
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // This and the three checks below are TextUtils.isEmpty: true for null or length 0, false for
    // whitespace such as a single space.
    public boolean checkEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isTextEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    // The text of an input field without leading and trailing spaces.
    public String getInputText(EditText editText) {
        // Example: "  ab " gives "ab"; inner spaces stay.
        return editText.getText().toString().trim();
    }

    // The name the Kotlin screens read an input field by.
    public String getString(EditText editText) {
        // Takes an EditText, so it overloads rather than replaces Context.getString(int).
        return getInputText(editText);
    }

    // More names the Kotlin screens use for the same reads.
    public String etGetString(EditText editText) {
        return getInputText(editText);
    }

    public String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    public boolean isInputEmpty(CharSequence text) {
        // Goes through isTextEmpty, so overriding that also changes this.
        return isTextEmpty(text);
    }

    public SimpleToolbar getTooBar() {
        return toolbar;
    }

    public boolean isSwipeBackEnabled() {
        // Off by default; then dispatchTouchEvent only tracks dragging and dispatches as usual.
        return false;
    }

    public void onSlideStateChanged(int slideCloseState) {
    }

    // Called once a swipe has slid the page out. The page closes without a second animation.
    public void onSlideClosed() {
        finish();
        // overridePendingTransition must follow finish to replace its exit animation.
        overridePendingTransition(0, 0);
    }

    public View getSwipeContent() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // The decor view's first child is what slides; with none, the swipe stays off for that
        // event.
        return decorView.getChildCount() > 0 ? decorView.getChildAt(0) : null;
    }

    /**
     * Edge swipe: a press within SWIPE_EDGE_DP of the left edge moves the page with the finger.
     * Let go past a third of the width and the page slides out and closes; short of that it slides
     * back. While swiping, the events are not passed to the page's views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracked here because the swipe path can return true without reaching
        // BasicActivity.dispatchTouchEvent; when that is reached, trackDragging runs again, which
        // it allows.
        trackDragging(ev);
        if (!isSwipeBackEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        View content = getSwipeContent();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        int width = content.getWidth();
        // The edge strip in pixels; for example, density 3 gives 72 px.
        float edge = SWIPE_EDGE_DP * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the strip leaves swiping false, and every event of that press is
                // passed on unchanged.
                swiping = ev.getX() < edge;
                dragging = false;
                swipeDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    // Only a rightward move past the slop starts the drag; translation is clamped
                    // at 0, so moving back left of the press point leaves the page in place.
                    float moved = ev.getX() - swipeDownX;
                    if (!dragging && moved > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        // The page's views lose the press once the page starts to move.
                        dragging = true;
                        onSlideStateChanged(SLIDE_STATE_DRAGGING);
                        // The page's views get a copy turned into ACTION_CANCEL; the copy is
                        // recycled after dispatch and the original move is consumed.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        content.setTranslationX(Math.max(0, moved));
                        // While dragging, moves are consumed and never reach the page's views.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a press that became a drag ends here; other releases reset swiping below
                // and pass through.
                if (swiping && dragging) {
                    swiping = false;
                    dragging = false;
                    float dx = ev.getX() - swipeDownX;
                    onSlideStateChanged(SLIDE_STATE_SETTLING);
                    // Only a release can close; a cancel always slides back. Example: width 1080
                    // gives a 360 px threshold, so releasing at dx 400 closes and at dx 300 slides
                    // back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > width / 3f) {
                        // Slides the page fully out in 200 ms; IDLE is reported before
                        // onSlideClosed.
                        content.animate().translationX(width).setDuration(200).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                onSlideStateChanged(SLIDE_STATE_IDLE);
                                onSlideClosed();
                            }
                        }).start();
                    } else {
                        content.animate().translationX(0).setDuration(200).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                onSlideStateChanged(SLIDE_STATE_IDLE);
                            }
                        }).start();
                    }
                    // The release is consumed; the views already got ACTION_CANCEL when the drag
                    // began.
                    return true;
                }
                swiping = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        // unbind clears the bound view fields, after super.onDestroy has run.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
