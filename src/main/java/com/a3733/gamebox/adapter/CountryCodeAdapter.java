/*
 * Shows country rows with a name and dial code. Above each row sits a letter header taken from the
 * first pinyin letter, hidden when it matches the previous row's letter so each letter group gets
 * one header. Row 0 shows a "hot" header instead of a letter. A tapped row is highlighted and its
 * BeanCountry is passed to the hosting CountryCodeActivity.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.ui.account.CountryCodeActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountryCodeAdapter extends HMBaseAdapter<BeanCountry> {
    public CountryCodeActivity countryCodeActivity;

    public CountryCodeAdapter(Activity activity) {
        super(activity);
        // The cast throws ClassCastException unless the given activity is a CountryCodeActivity,
        // which the click handler later relies on to call chooseCountry.
        countryCodeActivity = (CountryCodeActivity) activity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        return new CountryCodeViewHolder(inflateView(viewGroup, R.layout.item_country_code));
    }

    public class CountryCodeViewHolder extends HMBaseViewHolder {
        @BindView(R.id.rlGreenCityArea)
        RelativeLayout rlGreenCityArea;
        @BindView(R.id.tvPinYin)
        TextView tvPinYin;
        @BindView(R.id.tvCountryName)
        TextView tvCountryName;
        @BindView(R.id.tvCountryCode)
        TextView tvCountryCode;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanCountry item = getItem(position);
            if (item == null) {
                return;
            }
            // The first row always carries the hot header rather than a letter.
            if (position == 0) {
                tvPinYin.setVisibility(View.VISIBLE);
                tvPinYin.setText(R.string.hot);
            }
            // 当前拼音和上一个拼音相同时不显示当前拼音
            else if (position > 0) {
                // Both this item and the previous one need a non-empty pinyin, since substring(0,
                // 1) throws on an empty string. Example: previous "abc" and current "ade" both
                // give "A", so the header is hidden; a current "bcd" gives "B", so the header is
                // shown.
                String prevPinYin = getItem(position - 1).getCountryPinYin().substring(0, 1).toUpperCase();
                String currentPinyin = getItem(position).getCountryPinYin().substring(0, 1).toUpperCase();

                if (!isEmptyText(prevPinYin) && !isEmptyText(currentPinyin)) {
                    if (currentPinyin.equals(prevPinYin)) {
                        tvPinYin.setVisibility(View.GONE);
                    } else {
                        tvPinYin.setVisibility(View.VISIBLE);
                    }

                }

                // The letter is written whether or not the header is visible.
                tvPinYin.setText(currentPinyin);


            }

            tvCountryName.setText(item.getZhCountry());
            // Example: a country code of 86 displays as " + 86".
            tvCountryCode.setText(" + " + item.getCountryCode());

            // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
            // quick double tap chooses the country only once.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // When the green area is on screen it is reset to opaque white. This
                            // row then turns light grey before the choice is reported to the
                            // activity.
                            if (rlGreenCityArea.isShown()) {
                                rlGreenCityArea.setBackgroundColor(0xffffffff);
                            }

                            itemView.setBackgroundColor(0xffcccccc);

                            countryCodeActivity.chooseCountry(item);
                        }
                    });
        }
    }
}
