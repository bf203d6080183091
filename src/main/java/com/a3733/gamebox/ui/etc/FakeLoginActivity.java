/*
 * Greets the currently logged-in user with a name line and an enter button built in code, and
 * otherwise goes straight on. Both routes end in openMain, which brings MainActivity to the front
 * and closes this screen.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainActivity;

import app.user.UserManager;

/**
 * Landing screen after a login by one-time code (a push or link that carries the code): it names
 * the account now logged in and leads into the app, with the other screens already closed.
 */
public class FakeLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // No layout resource: the views are built in onCreate.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            // The login did not stick; there is nothing to land on.
            openMain();
            // Returning before setContentView means this screen never shows anything in that case.
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tvUser = new TextView(this);
        tvUser.setText(getString(R.string.logged_in_as) + " " + user.getUsername());
        root.addView(tvUser);
        Button btnEnter = new Button(this);
        btnEnter.setText(R.string.enter_app);
        btnEnter.setOnClickListener(v -> openMain());
        root.addView(btnEnter);
        setContentView(root);
    }

    public final void openMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP: when MainActivity is already in the task, everything above it
        // is closed and that instance receives the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
