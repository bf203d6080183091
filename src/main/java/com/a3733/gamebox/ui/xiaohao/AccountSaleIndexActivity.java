/*
 * Collects the first step of listing a game sub-account for sale. The seller picks a game, then a
 * sub-account of that game, and for H5 games also the port the role plays on. The seller then
 * enters server, role name and price and moves on to AccountSaleSecActivity. Picker results come
 * back through onActivityResult into setGame, setXiaohao or the playFrom field; a different game
 * wipes the sub-account and price through resetForm, and a different sub-account clears the price.
 * Trade settings from loadTradeIndex and the sub-account's recharge total (paySumBean) together
 * drive the minimum-price hint, the live fee preview in onTextChanged and the price check in
 * submitSale.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseXiaohaoList;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeIndex;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;

import java.text.NumberFormat;
import java.util.List;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util.DecimalMath;
import app.util.AppNavigator;
import app.util.GameInfoBinder;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

/**
 * 小号交易第一步
 */
public class AccountSaleIndexActivity extends BaseActivity implements TextWatcher {

    /**
     * Request codes for the game and sub-account pickers, matched in onActivityResult.
     */
    public static final int REQUEST_CHOOSE_GAME = 1;
    public static final int REQUEST_CHOOSE_XIAOHAO = 2;

    /**
     * Extra keys shared by start, initView and the pickers' result intents; GAME_BEAN and
     * XIAOHAO_BEAN are read only from picker results.
     */
    public static final String GAME_ID = "game_id";
    public static final String GAME_NAME = "game_name";
    public static final String GAME_ICON = "game_icon";
    public static final String IS_H5 = "is_h5";
    public static final String XIAOHAO_ID = "xiaohao_id";
    public static final String XIAOHAO_NICKNAME = "xiaohao_nickname";
    public static final String XIAOHAO_PAY_SUM_BEAN = "xiaohao_pay_sum_bean";
    public static final String GAME_BEAN = "game_bean";
    public static final String XIAOHAO_BEAN = "xiaohao_bean";

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;

    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvGameName)
    TextView tvGameName;

    @BindView(R.id.tvPaySum)
    TextView tvPaySum;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.etRoleName)
    EditText etRoleName;

    @BindView(R.id.etGameArea)
    EditText etGameArea;

    @BindView(R.id.etPrice)
    EditText etPrice;

    @BindView(R.id.tvChooseXiaohao)
    TextView tvChooseXiaohao;

    @BindView(R.id.llPlatformContainer)
    LinearLayout llPlatformContainer;

    @BindView(R.id.llChooseGamePlayFrom)
    LinearLayout llChooseGamePlayFrom;

    @BindView(R.id.tvPriceTips)
    TextView tvPriceTips;
    @BindView(R.id.tvGamePlatform)
    TextView tvGamePlatform;
    /**
     * Current selection; an empty string means nothing is chosen, and isEmpty checks on these
     * fields decide which pickers and validations are allowed.
     */
    public String gameId;
    public String gameName;
    public String gameIcon;
    public String xiaohaoId;
    public String xiaohaoNickname;
    public List<BeanPlatform> platforms;
    /**
     * Recharge total and fee settings of the chosen sub-account; while null the fee preview stays
     * hidden and no minimum price is enforced.
     */
    public JBeanXiaoHaoPaySum.PaySumBean paySumBean;

    /**
     * Server trade settings from loadTradeIndex; null until that call succeeds, so the price hints
     * and minimum check are skipped until then.
     */
    public JBeanXiaoHaoTradeIndex.DataBean tradeData;

    /**
     * Port picked in AccountSaleRolePlatformActivity; submitSale requires it only while the port
     * row is visible.
     */
    public JBeanAccountSaleChooseGameList.PlayFrom playFrom; // 角色所在端口
    /**
     * Set in onCreate to the most recently created screen.
     */
    public static AccountSaleIndexActivity instance;

    /**
     * Opens the screen with a game and sub-account already chosen; initView reads the same extras
     * back, so empty values start the screen with blank selectors.
     */
    public static void start(Context context, String gameId, String gameName,
                             String gameIcon,
                             String xiaohaoId, String xiaohaoNickname,
                             boolean isH5,
                             JBeanXiaoHaoPaySum.PaySumBean paySumBean) {
        Intent intent = new Intent(context, AccountSaleIndexActivity.class);
        intent.putExtra(GAME_ID, gameId);
        intent.putExtra(GAME_NAME, gameName);
        intent.putExtra(GAME_ICON, gameIcon);
        intent.putExtra(XIAOHAO_ID, xiaohaoId);
        intent.putExtra(XIAOHAO_NICKNAME, xiaohaoNickname);
        intent.putExtra(XIAOHAO_PAY_SUM_BEAN, paySumBean);
        intent.putExtra(IS_H5, isH5);
        context.startActivity(intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.account_transaction));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_index;
    }

    @Override
    public void onInitData() {
    }

    public final void initView() {
        // Consuming the touch while no sub-account is chosen keeps the price field from taking
        // focus, because the fee preview and minimum price depend on that sub-account.
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isEmpty(xiaohaoId)) {
                    ToastUtil.show(mActivity, getString(R.string.please_select_a_small_size_first));
                    return true;
                }
                return false;
            }
        });
        etPrice.addTextChangedListener(this);

        Intent intent = getIntent();

        String gameId = intent.getStringExtra(GAME_ID);
        String gameName = intent.getStringExtra(GAME_NAME);
        String gameIcon = intent.getStringExtra(GAME_ICON);
        boolean isH5 = intent.getBooleanExtra(IS_H5, false);
        // setGame must run before setXiaohao: a non-empty game id differs from the initially null
        // field and triggers resetForm, which would otherwise wipe the sub-account applied next.
        setGame(gameId, gameName, gameIcon, isH5);

        String xiaohaoId = intent.getStringExtra(XIAOHAO_ID);
        String xiaohaoNickname = intent.getStringExtra(XIAOHAO_NICKNAME);
        JBeanXiaoHaoPaySum.PaySumBean paySumBean = (JBeanXiaoHaoPaySum.PaySumBean) intent.getSerializableExtra(XIAOHAO_PAY_SUM_BEAN);
        // start passes no platform list, so the platform row starts hidden.
        setXiaohao(xiaohaoId, xiaohaoNickname, paySumBean, null);
    }

    /**
     * Clears everything tied to a sub-account (id, nickname, recharge total, platforms, typed
     * price) but keeps the game and the chosen port; the hint falls back to the server's generic
     * price text once trade settings are loaded.
     */
    public final void resetForm() {
        xiaohaoId = "";
        xiaohaoNickname = "";
        paySumBean = null;
        platforms = null;

        tvChooseXiaohao.setText("");
        tvChooseXiaohao.setHint(R.string.please_select_the_small_size_of_the_transaction);
        llPlatformContainer.setVisibility(View.GONE);

        llRecharge.setVisibility(View.GONE);

        etPrice.setText("");
        if (tradeData != null) {
            etPrice.setHint(tradeData.getTradePriceText());
        }
    }

    /**
     * Fetches trade settings once per screen creation; on success the typed price is cleared and
     * the hint rebuilt, and on failure tradeData stays null.
     */
    public final void loadTradeIndex() {
        GameApi.getInstance().getXiaohaoTradeIndex(mActivity, new ApiCallback<JBeanXiaoHaoTradeIndex>() {
            @Override
            public void onSuccess(JBeanXiaoHaoTradeIndex jBean) {
                tradeData = jBean.getData();
                if (tradeData != null) {
                    etPrice.setText("");
                    etPrice.setHint(tradeData.getTradePriceText());
                    // With a recharge total and a positive percentage the hint shows the minimum
                    // price, paySum times percentage over 100; for example a total of 200 at 30
                    // percent gives 60.
                    if (paySumBean != null && tradeData.getTradePayPercentage() > 0) {
                        double price = DecimalMath.divideDouble(paySumBean.getPaySum() * tradeData.getTradePayPercentage(), 100.0, 0);
                        etPrice.setHint(String.format(getString(R.string.sell_xiao_hao_price_hint), String.valueOf(price)));
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public final void setPlayFromVisible(boolean visible) {
        llChooseGamePlayFrom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty id clears the game and icon but leaves the port row and sub-account untouched; a
     * different non-empty id first resets the sub-account form, while picking the same game again
     * keeps it.
     */
    public final void setGame(String gameId, String gameName, String gameIcon, boolean isH5) {
        if (isEmpty(gameId)) {
            this.gameId = "";
            this.gameName = "";
            this.gameIcon = "";

            tvGameName.setText("");
            tvGameName.setHint(R.string.please_select_the_game_for_the_transaction);

            ivGameIcon.setVisibility(View.GONE);
        } else {
            if (!gameId.equals(this.gameId)) {
                resetForm();
            }
            this.gameId = gameId;

            if (!isEmpty(gameName)) {
                this.gameName = gameName;
                tvGameName.setText(gameName);
                tvGameName.setHint("");
            } else {
                this.gameName = "";
                tvGameName.setText("");
                tvGameName.setHint(R.string.please_select_the_game_for_the_transaction);
            }

            if (!isEmpty(gameIcon)) {
                this.gameIcon = gameIcon;
                ivGameIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(mActivity, this.gameIcon, ivGameIcon);
            } else {
                this.gameIcon = "";
                ivGameIcon.setVisibility(View.GONE);
            }

            // Only H5 games show the port row, and submitSale reads that visibility to decide
            // whether a port is required.
            setPlayFromVisible(isH5);
        }
    }

    /**
     * 根据售价计算扣除手续费后的可得数量：售价x10 向上取整，手续费为其乘以费率后向下取整且不低于最低手续费，结果不小于0
     */
    public final String calcSellPrice(double sellPrice) {
        if (paySumBean != null) {
            double tradeRate = paySumBean.getFeeRate();
            int ptbMinRate = paySumBean.getMinFeePtb();
            // Example with fee rate 0.05 and minimum fee 5: a price of 2 becomes 20, its fee
            // floor(1.0)=1 is raised to 5, giving "15"; a price of 10 becomes 100 with fee 5,
            // giving "95".
            double sellPriceTemp = Math.ceil(sellPrice * 10);
            double feePtb = Math.floor(sellPriceTemp * tradeRate);
            if (feePtb < ptbMinRate) {
                feePtb = ptbMinRate;
            }

            double maxSellPrice = sellPriceTemp - feePtb;
            if (maxSellPrice < 0) {
                maxSellPrice = 0;
            }
            // Both operands are whole numbers, and grouping is off so a large result reads "12345"
            // rather than "12,345" and still parses as an integer in onTextChanged.
            NumberFormat decimalFormat = NumberFormat.getInstance();
            decimalFormat.setGroupingUsed(false);
            return decimalFormat.format(maxSellPrice);
        }
        // Without a recharge total the result is empty; onTextChanged checks paySumBean first and
        // so never receives this.
        return "";
    }

    @OnClick({R.id.llChooseGame, R.id.llChooseXiaohao, R.id.btnNext, R.id.llChooseGamePlayFrom})
    public void onClick(View view) {
        // Drops rapid repeated taps so a picker or the next screen is not opened twice.
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btnNext:

                submitSale();
                break;
            case R.id.llChooseGame:
                // Choosing a game or a sub-account needs a logged-in user; the port picker and the
                // next button do not check login here.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                ActivityUtils.startActivityForResult(this, AccountSaleChooseGameActivity.class, REQUEST_CHOOSE_GAME);
                break;
            case R.id.llChooseXiaohao:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                if (isEmpty(gameId)) {
                    ToastUtil.show(this, getString(R.string.please_select_the_game_you_want_to_sell_first));
                    return;
                }

                // Sub-accounts are listed per game, so the picker gets the current game's id, name
                // and icon.
                AccountSaleChooseXiaohaoActivity.start(this, gameId, gameName, gameIcon, REQUEST_CHOOSE_XIAOHAO);
                break;
            case R.id.llChooseGamePlayFrom:
                if (isEmpty(gameId)) {
                    ToastUtil.show(this, getString(R.string.please_select_the_game_you_want_to_sell_first));
                    return;
                }

                // The current playFrom is handed over so the port list can mark it as already
                // selected.
                AppNavigator.openAccountSaleRolePlatform(mActivity, playFrom);
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: game, port (H5
     * only), sub-account, server, non-empty price, then minimum price; the role name is optional.
     */
    public final void submitSale() {
        String gameAreaName = getInputText(etGameArea);
        String price = getInputText(etPrice);
        String roleName = getInputText(etRoleName);

        if (isEmpty(gameId)) {
            ToastUtil.show(mActivity, getString(R.string.please_add_a_game));
            return;
        }

        boolean isH5 = llChooseGamePlayFrom.getVisibility() == View.VISIBLE;
        if (isH5 && playFrom == null) {
            ToastUtil.show(mActivity, getString(R.string.please_select_the_port_where_the_role_is_located));
            return;
        }

        if (isEmpty(xiaohaoId)) {
            ToastUtil.show(mActivity, getString(R.string.please_select_the_trumpet_in_the_game));
            return;
        }

        if (TextUtils.isEmpty(gameAreaName)) {
            ToastUtil.show(mActivity, getString(R.string.please_enter_regional_service));
            return;
        }

        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(mActivity, getString(R.string.please_enter_the_selling_price));
            return;
        }

        //判断价格
        if (paySumBean != null && tradeData != null && tradeData.getTradePayPercentage() > 0) {
            // The minimum applies only when a recharge total and trade settings with a positive
            // percentage both exist. A lower price is refused only if the server sent a non-empty
            // message to show; for example, with a minimum of 60, a price of 50 shows that
            // message.
            double price2 = DecimalMath.divideDouble(paySumBean.getPaySum() * tradeData.getTradePayPercentage(), 100.0, 0);
            double sellPrice;
            try {
                sellPrice = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                // A non-numeric price gets the same toast as an empty one.
                ToastUtil.show(mActivity, getString(R.string.please_enter_the_selling_price));
                return;
            }
            if (sellPrice < price2) {
                if (!isEmpty(tradeData.getTradePriceText())) {
                    ToastUtil.show(mActivity, tradeData.getTradePriceText());
                    return;
                }
            }
        }

        // The port id is sent only for H5 games, otherwise an empty string; the price is passed on
        // as the typed text.
        AccountSaleSecActivity.start(this,
                xiaohaoId,
                gameAreaName,
                roleName,
                price,
                isH5 ? playFrom.getId() : "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(mActivity, true);
        instance = this;
        // When BaseActivity draws under a transparent status bar, the placeholder view is sized to
        // the status bar height so the content sits below it.
        if (transparentStatusBar) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
            if (null != params) {
                params.height = DisplayUtil2.getStatusBarHeight(getResources());
            }
            viewStatusBar.setLayoutParams(params);
        }

        // initView applies the preselection before loadTradeIndex starts, so its callback can
        // already use paySumBean for the hint.
        initView();
        loadTradeIndex();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing; each request code reads its own extra and ignores a
        // null bean.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_GAME) {
                JBeanAccountSaleChooseGameList.GameBean gameBean = (JBeanAccountSaleChooseGameList.GameBean) data.getSerializableExtra(GAME_BEAN);
                if (gameBean != null) {
                    setGame(gameBean.getGameId(), gameBean.getGameName(), gameBean.getGameIcon(), gameBean.isH5());
                }
            } else if (requestCode == REQUEST_CHOOSE_XIAOHAO) {
                JBeanAccountSaleChooseXiaohaoList.XiaohaoBean xiaohaoBean = (JBeanAccountSaleChooseXiaohaoList.XiaohaoBean)
                        data.getSerializableExtra(XIAOHAO_BEAN);
                // The recharge total travels as a separate extra and may be null, which hides the
                // recharge row in setXiaohao.
                JBeanXiaoHaoPaySum.PaySumBean paySumBean = (JBeanXiaoHaoPaySum.PaySumBean) data.getSerializableExtra(XIAOHAO_PAY_SUM_BEAN);
                if (xiaohaoBean != null) {
                    setXiaohao(xiaohaoBean.getId(), xiaohaoBean.getNickname(), paySumBean, xiaohaoBean.getPlatforms());
                }
            } else if (requestCode == AccountSaleRolePlatformActivity.REQUEST_CODE) {
                // Port results arrive under AccountSaleRolePlatformActivity.REQUEST_CODE; only the
                // field and the shown name change here, and submitSale reads the field later.
                JBeanAccountSaleChooseGameList.PlayFrom playFrom = (JBeanAccountSaleChooseGameList.PlayFrom)
                        data.getSerializableExtra(AccountSaleRolePlatformActivity.PLAY_FROM_BEAN);
                if (playFrom != null) {
                    this.playFrom = playFrom;

                    tvGamePlatform.setText(playFrom.getName());
                }
            }
        }
    }

    /**
     * Applies a chosen sub-account, and an empty id resets the whole form. A different id clears
     * the typed price because the minimum and fee depend on the account, while choosing the same
     * account again keeps the price.
     */
    public final void setXiaohao(String xiaohaoId, String xiaohaoNickname,
                            JBeanXiaoHaoPaySum.PaySumBean paySumBean,
                            List<BeanPlatform> platforms) {
        if (isEmpty(xiaohaoId)) {
            resetForm();
        } else {
            if (!xiaohaoId.equals(this.xiaohaoId)) {
                etPrice.setText("");
            }
            this.xiaohaoId = xiaohaoId;

            if (!isEmpty(xiaohaoNickname)) {
                this.xiaohaoNickname = xiaohaoNickname;
                tvChooseXiaohao.setText(xiaohaoNickname);
                tvChooseXiaohao.setHint("");
            } else {
                this.xiaohaoNickname = "";
                tvChooseXiaohao.setText("");
                tvChooseXiaohao.setHint(R.string.please_select_the_small_size_of_the_transaction);
            }

            if (platforms != null && !platforms.isEmpty()) {
                this.platforms = platforms;
                llPlatformContainer.setVisibility(View.VISIBLE);
                // Fills the container with one entry per platform of the account.
                GameInfoBinder.bindPlatforms(mActivity, llPlatformContainer, platforms);
            } else {
                this.platforms = null;
                llPlatformContainer.setVisibility(View.GONE);
            }

            if (paySumBean != null) {
                this.paySumBean = paySumBean;
                llRecharge.setVisibility(View.VISIBLE);
                // Shows the recharge total followed by the currency unit string.
                tvPaySum.setText(String.format("%s%s", this.paySumBean.getPaySum(), getString(R.string.yuan)));
                if (tradeData != null && tradeData.getTradePayPercentage() > 0) {
                    double price = DecimalMath.divideDouble(this.paySumBean.getPaySum() * tradeData.getTradePayPercentage(), 100.0, 0);
                    etPrice.setHint(String.format(getString(R.string.sell_xiao_hao_price_hint), String.valueOf(price)));
                }
            } else {
                this.paySumBean = null;
                llRecharge.setVisibility(View.GONE);
                if (tradeData != null) {
                    etPrice.setHint(tradeData.getTradePriceText());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Live fee preview under the price field, hidden for empty or non-numeric input and while
        // no recharge total is known.
        String priceText = s.toString().trim();
        if (isEmpty(priceText) || paySumBean == null) {
            tvPriceTips.setVisibility(View.GONE);
            return;
        }
        tvPriceTips.setVisibility(View.VISIBLE);

        double sellPrice;
        try {
            sellPrice = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            tvPriceTips.setVisibility(View.GONE);
            return;
        }
        String price = calcSellPrice(sellPrice);
        // calcSellPrice yields a whole amount as text; both it and its integer tenth go into the
        // tip, e.g. "95" gives 9 and 95.
        int priceTmp = (Integer.parseInt(price) / 10);
        String text1 = paySumBean.getText1();
        if (isEmpty(text1)) {
            // Uses the server's fee label when present, otherwise a local string.
            text1 = getString(R.string.service_charge_1);
        }
        tvPriceTips.setText(String.format(getString(R.string.available_for_sale2),
                text1,
                priceTmp,
                price));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
