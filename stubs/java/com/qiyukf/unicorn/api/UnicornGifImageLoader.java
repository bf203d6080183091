// Stand-in for the Qiyu (NetEase) customer-service chat SDK: no chat service is there; init logs
// that chat is not available and nothing is ever opened.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String key);
}
