package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;

/**
 * Picks the sex kept in the user's extra info: 1 female, 2 male, 3 secret. The current one is
 * marked; a tap saves at once.
 */
public class SetSexDialog extends BaseDialog {

    public static final int SEX_FEMALE = 1;
    public static final int SEX_MALE = 2;
    public static final int SEX_SECRECY = 3;

    public TextView tvMale;
    public TextView tvFemale;
    public TextView tvSecrecy;

    public SetSexDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = ProfileViews.column(activity);
        tvMale = ProfileViews.option(activity, layout, activity.getString(R.string.male));
        tvFemale = ProfileViews.option(activity, layout, activity.getString(R.string.female));
        tvSecrecy = ProfileViews.option(activity, layout, activity.getString(R.string.secrecy));
        return layout;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.profile_sex);
    }

    @Override
    public void initViews() {
    }

    public void setSex(int sex) {
        tvMale.setSelected(sex == SEX_MALE);
        tvFemale.setSelected(sex == SEX_FEMALE);
        tvSecrecy.setSelected(sex == SEX_SECRECY);
    }

    @Override
    public void bindClickListeners() {
        bind(tvMale, SEX_MALE);
        bind(tvFemale, SEX_FEMALE);
        bind(tvSecrecy, SEX_SECRECY);
    }

    public final void bind(TextView view, final int sex) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(sex);
                changeUserEx("sex", String.valueOf(sex));
            }
        });
    }
}
