/*
 * Shows wallpaper albums as rows with cover, title, picture count and comment count, and opens a
 * tapped album in a full-screen image viewer. A tap requests the album's detail from NewsApi by
 * gallery id and parses the reply with Gson. Each picture becomes a PhotoItem in imageList, and
 * then ImageViewerActivity starts at index 0. imageList is one list for the whole adapter, cleared
 * at the start of each tap and refilled from that tap's reply.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanWallPaper;
import com.a3733.gamebox.bean.JBeanWallPaperDetail;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.NewsApi;
import app.image.ImageLoader;
import app.tracking.RequestCallback;

import app.util2.GsonHolder;

public class HomeWallPaperAdapter extends HMBaseAdapter<JBeanWallPaper.DataBean> {

    /**
     * Viewer input shared by all rows; it is cleared on every tap and refilled inside the success
     * callback before the viewer starts.
     */
    public ArrayList<PhotoItem> imageList = new ArrayList<>();

    public HomeWallPaperAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new WallHolder(inflateView(parent, R.layout.item_home_wall_paper));
    }

    public class WallHolder extends HMBaseViewHolder {

        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPicNumber)
        TextView tvPicNumber;
        @BindView(R.id.tvComments)
        TextView tvComments;

        public WallHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanWallPaper.DataBean dataBean = getItem(position);
            if (dataBean != null) {
                String coverUrl = dataBean.getCoverUrl();
                String title = dataBean.getTitle();
                String pics = dataBean.getPicsum();
                String comments = dataBean.getCommentCount();

                tvTitle.setText(title);
                // Count and label are joined with no space: a picsum of "12" yields "12" followed
                // by the R.string.zhang text. The comment count is built the same way with
                // R.string.comment.
                tvPicNumber.setText(String.format("%s%s", pics, activity.getString(R.string.zhang)));
                tvComments.setText(String.format("%s%s", comments, activity.getString(R.string.comment)));
                // An empty cover URL starts no image load.
                if (!isEmptyText(coverUrl)) {
                    ImageLoader.loadRounded(activity, coverUrl, ivImg, 5.0f, R.drawable.shape_place_holder);
                }
            }

            // throttleFirst lets through only the first tap in each 500 ms window.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    imageList.clear();
                    String galleryId = dataBean.getGalleryId();
                    // The request is keyed by the album's gallery id. The viewer opens only from
                    // onSuccess, so a failure leaves the screen as it is, and progress reports are
                    // ignored.
                    NewsApi.getInstance().deleteAlbum(activity, "http://box.dwstatic.com/apiAlbum.php", galleryId, new RequestCallback() {
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                        }

                        @Override
                        public void onProgress(long currentBytes, long totalBytes) {
                        }

                        @Override
                        public void onSuccess(String bodyString) {
                            // Gson maps the response body into the detail bean. With a null result
                            // the loop is skipped and the viewer starts with imageList as left by
                            // the clear, which is empty.
                            JBeanWallPaperDetail beanWallPaperDetail =
                                    GsonHolder.getGson().fromJson(bodyString, JBeanWallPaperDetail.class);
                            if (beanWallPaperDetail != null) {
                                List<JBeanWallPaperDetail.PicturesBean> pictures = beanWallPaperDetail.getPictures();
                                if (!pictures.isEmpty()) {
                                    for (JBeanWallPaperDetail.PicturesBean picturesBean : pictures) {
                                        if (picturesBean != null) {
                                            // The same URL serves as both full image and
                                            // thumbnail, and every item gets the tapped row's
                                            // on-screen rectangle as its bounds.
                                            PhotoItem photoItem = new PhotoItem();
                                            String url = picturesBean.getUrl();
                                            photoItem.setImgUrl(url);
                                            photoItem.setThumbUrl(url);
                                            Rect rect = new Rect();
                                            itemView.getGlobalVisibleRect(rect);
                                            photoItem.setBounds(rect);
                                            imageList.add(photoItem);
                                        }
                                    }
                                }
                            }

                            // The viewer always starts at the first picture, index 0.
                            ImageViewerActivity.start(activity, null, imageList, 0);
                        }
                    });
                }
            });
        }
    }
}
