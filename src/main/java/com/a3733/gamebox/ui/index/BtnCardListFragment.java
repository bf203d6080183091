/*
 * Shows a paged list of gift cards for one category id, with a header above it holding a banner of
 * "hot" cards and a title that follows the selected banner page. loadPage requests a page from
 * loadCardList. Page 1 may also fill the banner and show or hide the hot block, and every
 * successful page goes to GameGiftAdapter and advances lastPosition so onLoadMore fetches the next
 * one. onRefresh restarts at page 1. A user-change event on the RxBus only sets needRefresh, and
 * that subscription is disposed in onDestroyView.
 */
package com.a3733.gamebox.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

import cn.melsavio.libraries.viewpager.transforms.ZoomOutSlideTransformer;
import cn.melsavio.libraries.widget.RecyclerViewHeader;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;
import cn.melsavio.libraries.widget.roundimage.RoundImageView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameGiftAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.game.GameGiftDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import banner.OnItemClickListener;
import app.banner.BannerPageFactory;
import app.banner.HolderCreator;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.image.ImageLoader;

public class BtnCardListFragment extends BaseRecyclerFragment {

    public static BtnCardListFragment newInstance(String id) {
        BtnCardListFragment fragment = new BtnCardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String categoryId;

    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;
    @BindColor(R.color.colorControlActivated)
    int colorControlActivated;

    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<BeanCard> convenientBanner;
    @BindView(R.id.layoutHotGift)
    View layoutHotGift;
    @BindView(R.id.tvHotGiftTitle)
    TextView tvHotGiftTitle;

    public GameGiftAdapter adapter;
    public Disposable subscription;

    /**
     * The hot list from the latest page 1; the page listener reads titles from it by position, so
     * it must hold the same list that was passed to setPages.
     */
    private List<BeanCard> hotCards;
    /**
     * The banner instance that already has the page listener, so reloading page 1 does not add a
     * second listener to the same banner.
     */
    private ConvenientBanner<BeanCard> hotListenerBanner;

    @Override

    public int getLayoutId() {
        return R.layout.fragment_game_gift;
    }

    @Override
    public void readArguments() {
        categoryId = getArguments().getString("id");
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        adapter = new GameGiftAdapter(hostActivity);
        recyclerView.setAdapter(adapter);

        // Transformer, offscreen limit and margin are set once here; loadPage only sets the height
        // and pages on each page-1 load.
        convenientBanner
                .setPageTransformer(new ZoomOutSlideTransformer(0.9f, 0.9f, 2))
                .setOffscreenPageLimit(2)
                .setPageMargin(15);

        // The header and hot block start hidden and are shown only after a response with data
        // arrives.
        header.attachTo(recyclerView);
        header.setVisibility(View.GONE);
        layoutHotGift.setVisibility(View.GONE);

        // A user change does not reload here; it only marks needRefresh.
        subscription = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(new Consumer<UserManager.UserChangedEvent>() {
                    @Override
                    public void accept(@NonNull UserManager.UserChangedEvent event) throws Exception {
                        needRefresh = true;
                    }
                });

    }

    /**
     * Requests one page of the category; the null first argument is passed as is.
     */
    public final void loadPage(final int page) {
        GameApi.getInstance().loadCardList(null, categoryId, page, hostActivity, new ApiCallback<JBeanCardList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanCardList bean) {
                JBeanCardList.DataBean dataBean = bean.getData();
                // A response without data is reported through onNg with the response's own code
                // and message, and lastPosition is not advanced.
                if (dataBean == null) {
                    recyclerView.onNg(bean.getCode(), bean.getMsg());
                    return;
                }

                // Views are null-checked before use because this callback runs after an
                // asynchronous request.
                if (header != null)
                    header.setVisibility(View.VISIBLE);

                // Only page 1 touches the hot block; later pages leave the banner as it is.
                if (page == 1) {
                    final List<BeanCard> hotList = dataBean.getHotData();
                    if (hotList != null && !hotList.isEmpty()) {
                        if (layoutHotGift != null)
                            layoutHotGift.setVisibility(View.VISIBLE);
                        hotCards = hotList;
                        if (convenientBanner != null) {
                            // The banner height is derived from the first hot card's scale, pages
                            // turn every 5000 ms, and a click opens the gift detail for that
                            // card's id.
                            convenientBanner
                                    .setHeight(hostActivity, hotList.get(0).getScale())
                                    .setPages(new BannerPageFactory<BeanCard>(){
                                        @Override
                                        public BannerHolder getHolderCreator() {
                                            return new BannerHolder();
                                        }
                                    }, hotList)
                                    .startTurning(5000)
                                    .setOnItemClickListener(new OnItemClickListener<BeanCard>() {
                                        @Override
                                        public void onItemClick(int position, BeanCard card) {
                                            GameGiftDetailActivity.start(hostActivity, card.getId());
                                        }
                                    });
                            // The listener is added once per banner instance; because it reads
                            // hotCards rather than hotList, later reloads still show the current
                            // titles.
                            if (hotListenerBanner != convenientBanner) {
                                hotListenerBanner = convenientBanner;
                                convenientBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            if (tvHotGiftTitle != null) {
                                                // The title is read from the latest hot list, so
                                                // it stays in step with the pages last set.
                                                tvHotGiftTitle.setText(hotCards.get(position).getTitle());
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                            }
                        }
                    } else {
                        // With no hot cards the hot-gift block stays hidden.
                        if (layoutHotGift != null)
                            layoutHotGift.setVisibility(View.GONE);
                    }
                }

                // onOk receives whether this page had any cards, after the cards were passed to
                // the adapter with page == 1 marking the first page.
                final List<BeanCard> cardList = dataBean.getList();
                adapter.addItems(cardList, page == 1);
                // Advanced only on success, so after page 1 lastPosition is 2 and onLoadMore
                // requests page 2; failures keep the same page for a retry.
                lastPosition++;
                recyclerView.onOk(cardList.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onDestroyView() {
        RxBus.dispose(subscription);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1, which also reloads the hot banner.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    /**
     * An inner class so bindView can use hostActivity. createView builds a rounded, center-cropped
     * image that fills the page and keeps it in image, which bindView then loads the card's
     * picture into.
     */
    public class BannerHolder implements HolderCreator<BeanCard> {

        public RoundImageView image;

        @Override
        public View createView(Context context) {
            image = new RoundImageView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setRadius(6);
            return image;
        }

        @Override
        public void bindView(Context context, int position, BeanCard card) {
            // A null card leaves the view as it was.
            if (card == null) return;
            ImageLoader.loadPlain(hostActivity, card.getTitlepic(), image);
        }
    }

    /**
     * Passes the shown state on to the banner as well as to the base class.
     */
    @Override
    public void onShownChanged(boolean shown, boolean justInit) {
        super.onShownChanged(shown, justInit);
        if (convenientBanner != null)
            convenientBanner.onShownChanged(shown);
    }
}
