/*
 * Binds one game's recommendation video item: it configures the shared video player, fills the
 * game's title, description and download area, and wires throttled click handlers to playback,
 * detail screens, like, share and the comment dialog. onBind drives everything. It rebuilds the
 * player from the game, chooses between the H5 row and the normal button row, then starts three
 * server calls: comment count, like state and a view record. Their callbacks write back into
 * tvMessage and likeBtn. Every network call and screen start casts context to Activity, so the
 * holder must be built with an Activity context.
 */
package com.a3733.gamebox.adapter.viewholder.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.viewholder.RecyclerItemVideoBaseHolder;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.VideoBottomSheetDialog;
import com.a3733.gamebox.widget.video.LikeLayout;
import com.a3733.gamebox.widget.video.RecommendVideo;
import com.jakewharton.rxbinding2.view.RxView;
import com.like.LikeButton;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.image.ImageLoader;

import app.user.UserManager;

import app.util.ShareHelper;
import app.util.DecimalMath;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

public class VideoRecommendRecyclerItemHolder extends RecyclerItemVideoBaseHolder {
	public static final String TAG = "VideoRecommendRecyclerItemHolder";
	/**
	 * Replaced with a new dialog on each showDialog call.
	 */
	public VideoBottomSheetDialog videoDialog;

	@BindView(R.id.video_item_player)
	RecommendVideo gsyVideoPlayer;

	@BindView(R.id.ivGameIcon)
	ImageView ivGameIcon;

	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.tvBriefContent)
	TextView tvBriefContent;

	@BindView(R.id.llH5)
	RelativeLayout llH5;
	@BindView(R.id.ivGameH5)
	ImageView ivGameH5;
	@BindView(R.id.tvTitleH5)
	TextView tvTitleH5;
	@BindView(R.id.tvBriefH5)
	TextView tvBriefH5;

	@BindView(R.id.downloadButton)
	DownloadButton downloadButton;
	@BindView(R.id.downloadButtonH5)
	DownloadButton downloadButtonH5;

	@BindView(R.id.layoutItem)
	LinearLayout layoutItem;
	@BindView(R.id.llFullScreen)
	LinearLayout llFullScreen;
	@BindView(R.id.likeLayout)
	LikeLayout likeLayout;
	@BindView(R.id.likeBtn)
	LikeButton likeBtn;
	@BindView(R.id.tvMessage)
	TextView tvMessage;
	@BindView(R.id.tvShare)
	TextView tvShare;
	@BindView(R.id.layoutBtn)
	LinearLayout layoutBtn;

	public Context context;
	public ImageView imageView;

	/**
	 * One builder per holder, reused and reconfigured on every onBind before build is applied to
	 * gsyVideoPlayer.
	 */
	public GSYVideoOptionBuilder videoBuilder;

	public VideoRecommendRecyclerItemHolder(Context context, View itemView) {
		super(itemView);
		this.context = context;
		// Must run before any bound view field is touched; until then those fields are null.
		ButterKnife.bind(this, itemView);
		imageView = new ImageView(context);
		videoBuilder = new GSYVideoOptionBuilder();
	}

	// Static entry points used by the click handlers and callbacks
	public static void invokeShareGame(VideoRecommendRecyclerItemHolder holder, BeanGame game) {
		holder.shareGame(game);
	}

	public static void invokeFormatCount(VideoRecommendRecyclerItemHolder holder, int count, TextView tvCount) {
		holder.formatCount(count, tvCount);
	}

	public static void invokeShowDialog(VideoRecommendRecyclerItemHolder holder, BeanGame game) {
		holder.showDialog(game);
	}

	public static void invokeToggleLike(VideoRecommendRecyclerItemHolder holder, BeanGame game) {
		holder.toggleLike(game);
	}

	public static void invokeTogglePlay(VideoRecommendRecyclerItemHolder holder) {
		holder.togglePlay();
	}

	@SuppressLint("StringFormatMatches")
	public final void formatCount(int count, TextView tvCount) {
		// A null target makes the call a no-op rather than throwing.
		if (tvCount == null)
			return;

		if (count <= 0) {
			tvCount.setText(R.string.comment);
		} else if (count < 10000) {
			tvCount.setText(String.valueOf(count));
		} else {
			double tenThousands = DecimalMath.divideDouble(count, 10000.0, 1);
			tvCount.setText(String.format(context.getString(R.string.ten_thousand_placeholder), tenThousands));
		}
	}

	// 评论数
	public final void loadCommentCount(BeanGame game) {
		// Only the data's total comment sum is used, not the returned list. On failure tvMessage
		// keeps whatever text it already had.
		GameApi.getInstance().getComments(game.getId(), "0", "1", 1, 20, (Activity) context, new ApiCallback<JBeanCommentList>() {
			@Override
			public void onSuccess(JBeanCommentList result) {
				JBeanCommentList.DataBean data = result.getData();
				formatCount(data.getCmtSum(), tvMessage);
			}

			@Override
			public void onFail(int errorCode, String msg) {
			}
		});
	}

	public final void shareGame(BeanGame gameBean) {
		// The fetched share info is handed straight to ShareHelper. A failed fetch shows nothing
		// to the user.
		GameApi.getInstance().loadShareInfo((Activity) context, "1", gameBean.getId(), new ApiCallback<JBeanShareInfo>() {
			@Override
			public void onSuccess(JBeanShareInfo result) {
				ShareHelper.share(context, result.getData().getShareInfo());
			}

			@Override
			public void onFail(int errorCode, String msg) {
			}
		});
	}

	/**
	 * Signed-out users skip the request, so likeBtn keeps its current state. A collection status
	 * of exactly 1 marks it liked; any other value clears it.
	 */
	public final void loadLikeState(BeanGame game) {
		if (UserManager.getInstance().isLoggedIn()) {
			GameApi.getInstance().getCollectStatus(String.valueOf(3), game.getId(), (Activity) context, new ApiCallback<JBeanGameStars>() {
				@Override
				public void onSuccess(JBeanGameStars result) {
					likeBtn.setLiked(result.getData().getCollectionStatus() == 1);
				}

				@Override
				public void onFail(int errorCode, String msg) {
				}

			});
		}
	}

	public final void showDialog(BeanGame game) {
		videoDialog = new VideoBottomSheetDialog(context, game, R.style.recommendDialog);
		videoDialog.show();
	}

	/**
	 * Signed-out users are sent to login and no request is made.
	 */
	public final void toggleLike(BeanGame game) {
		if (!UserManager.getInstance().isLoggedIn()) {
			LoginActivity.startForResult((Activity) context);
			return;
		}
		// Asks for the opposite of the button's current state. The button then follows the
		// server's returned status (1 means liked) rather than the requested value, and the server
		// message is toasted.
		GameApi.getInstance().collectResource("3", game.getId(), !likeBtn.isLiked(), (Activity) context, new ApiCallback<JBeanGameStars>() {
			@Override
			public void onSuccess(JBeanGameStars result) {
				likeBtn.setLiked(result.getData().getStatus() == 1);
				ToastUtil.show(context, result.getMsg());
			}

			@Override
			public void onFail(int errorCode, String msg) {
				ProgressDialogUtils.dismissProgressDialog();
			}
		});
	}

	/**
	 * With no player nothing happens. While playing, it pauses. If the player's current state is
	 * 0, playback starts from scratch via startPlayLogic. Any other state resumes.
	 */
	public final void togglePlay() {
		if (getPlayer() != null) {
			// 在播放就暂停，暂停就继续播放
			if (getPlayer().getGSYVideoManager().isPlaying()) {
				getPlayer().onVideoPause();
			} else if (getPlayer().getCurrentState() == 0) {
				getPlayer().startPlayLogic();
			} else {
				getPlayer().onVideoResume(false);
			}
		}
	}

	/**
	 * The view is recorded only for signed-out users' opposite, i.e. only when logged in; no
	 * callback is attached, so the result is not observed.
	 */
	public final void recordBrowse(BeanGame game) {
		if (UserManager.getInstance().isLoggedIn()) {
			GameApi.getInstance().recordVideoView(game.getId(), (Activity) context);
		}
	}

	/**
	 * Returns the bound player field, which is null only before binding.
	 */
	public RecommendVideo getPlayer() {
		return gsyVideoPlayer != null ? gsyVideoPlayer : null;
	}

	/**
	 * Called per position; it resets the player UI first so state from the previous game on this
	 * recycled holder does not leak into the new one.
	 */
	public void onBind(final int position, final BeanGame game) {
		HashMap<String, String> header = new HashMap<>();
		gsyVideoPlayer.initUIState();
		// The position and TAG are stored as the play position and play tag. Looping is on, touch
		// gestures are off, and playback caches while playing. The header map is empty.
		videoBuilder
				.setIsTouchWiget(false)
				.setUrl(game.getVideoUrl())
				.setVideoTitle(game.getTitle())
				.setCacheWithPlay(true)
				.setRotateViewAuto(true)
				.setLockLand(true)
				.setLooping(true)
				.setPlayTag(TAG)
				.setMapHeadData(header)
				.setShowFullAnimation(true)//打开动画
				.setNeedLockFull(true)
				.setPlayPosition(position)
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
					}
				}).build(gsyVideoPlayer);

		gsyVideoPlayer.loadCoverImage(game.getVideoThumb(), R.drawable.shape_place_holder);

		// An H5 URL switches the item to the H5 row with its own download button and hides the
		// normal button row. Otherwise the reverse happens, so exactly one of the two download
		// buttons is initialized per bind.
		if (!TextUtils.isEmpty(game.getH5Url())) {
			llH5.setVisibility(View.VISIBLE);
			ImageLoader.loadRounded((Activity) context, game.getTitlepic(), ivGameH5, 6.0F, R.drawable.shape_place_holder);
			tvTitleH5.setText(game.getTitle());
			// The brief line is hidden rather than left blank when text2 is empty.
			if (!TextUtils.isEmpty(game.getText2())) {
				tvBriefH5.setVisibility(View.VISIBLE);
				tvBriefH5.setText(game.getText2());
			} else {
				tvBriefH5.setVisibility(View.GONE);
			}
			downloadButtonH5.init((Activity) context, game);
			layoutBtn.setVisibility(View.GONE);
		} else {
			llH5.setVisibility(View.GONE);
			layoutBtn.setVisibility(View.VISIBLE);
			downloadButton.init((Activity) context, game);
		}

		ImageLoader.loadSquareSmall((Activity) context, game.getTitlepic(), ivGameIcon);
		tvTitle.setText("@" + game.getTitle());
		// text1 is rendered as HTML; when it is empty the view is hidden.
		if (!TextUtils.isEmpty(game.getText1())) {
			tvBriefContent.setVisibility(View.VISIBLE);
			tvBriefContent.setText(Html.fromHtml(game.getText1()));
		} else {
			tvBriefContent.setVisibility(View.GONE);
		}

		// A view type of 2 hides the fullscreen control; any other value shows it.
		if (game.getViewType() != 2) {
			llFullScreen.setVisibility(View.VISIBLE);
		} else {
			llFullScreen.setVisibility(View.GONE);
		}


		// throttleFirst lets the first click through and drops further clicks for 500 ms,
		// preventing a double fullscreen start.
		RxView.clicks(llFullScreen)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						gsyVideoPlayer.startWindowFullscreen(context, true, true);
					}
				});

		RxView.clicks(ivGameIcon)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						GameDetailActivity.start((Activity) context, game, ivGameIcon);
					}
				});
		// The icon, the whole item and the H5 row all open the same detail screen, with the icon
		// passed along as the shared view.
		RxView.clicks(layoutItem)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						GameDetailActivity.start((Activity) context, game, ivGameIcon);
					}
				});

		RxView.clicks(llH5)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						GameDetailActivity.start((Activity) context, game, ivGameIcon);
					}
				});

		// onClick toggles playback, onCancel opens the detail screen from the right, and onLike
		// does nothing here.
		likeLayout.setOnListener(new LikeLayout.OnLikeListener() {
			@Override
			public void onLike() { }

			@Override
			public void onClick() {
				invokeTogglePlay(VideoRecommendRecyclerItemHolder.this);
			}

			@Override
			public void onCancel() {
				GameDetailActivity.startFromRight((Activity) context, game);
			}
		});

		// 评论
		this.loadCommentCount(game);
		// Skipped when not logged in, as is the browse record below.
		this.loadLikeState(game);
		this.recordBrowse(game);
		// 收藏
		RxView.clicks(likeBtn)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						invokeToggleLike(VideoRecommendRecyclerItemHolder.this, game);
					}
				});

		// 分享
		RxView.clicks(tvShare)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						invokeShareGame(VideoRecommendRecyclerItemHolder.this, game);
					}
				});

		// 评论
		RxView.clicks(tvMessage)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						invokeShowDialog(VideoRecommendRecyclerItemHolder.this, game);
					}
				});

	}
}
