/*
 * Plugs Glide into the UnicornGifImageLoader interface: it loads data into the ImageView with a
 * blank image as placeholder and error image, and does nothing when data or key is null.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bayuol.qqss.R;
import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

import java.io.Serializable;

public class GlideGifImageLoader implements UnicornGifImageLoader, Serializable {
    public Context context;

    public GlideGifImageLoader(Context context) {
        // Keeps the application context, not the caller's, for every Glide request.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String data, ImageView imageView, String key) {
        if(data != null && key != null){
            Glide.with(context).load(data).placeholder(R.mipmap.img_loader_blank)
                    .error(R.mipmap.img_loader_blank).into(imageView);
        }
    }
}
