/*
 * Wraps an installed package and three integer and string values as a BeanGame with a fixed view
 * type. The constructor sets the view type and copies the package name from the PackageInfo.
 * toBeanGame copies the title and package name into a fresh BeanGame, leaving the extra values
 * behind.
 */
package com.a3733.gamebox.bean.pkg;

import android.content.pm.PackageInfo;

import com.a3733.gamebox.bean.BeanGame;

/**
 * An installed game that carries the SDK meta-data (HS_APPID, HS_CLIENTID, HS_CLIENTKEY) of its
 * manifest, shown in the rebate list as an item of view type 13. The PackageInfo is not
 * serializable, so {@link #toBeanGame()} gives the plain BeanGame that is passed on in intents.
 */
public class PackageInfo3733 extends BeanGame {

    public static final int VIEW_TYPE = 13;

    private final int hsAppid;

    private final int hsClientid;

    private final String hsClientkey;

    /**
     * transient means Java serialization skips it, so after a round trip through serialization
     * this field is null.
     */
    private final transient PackageInfo pkgInfo;

    public PackageInfo3733(int hsAppid, int hsClientid, String hsClientkey, PackageInfo pkgInfo) {
        this.hsAppid = hsAppid;
        this.hsClientid = hsClientid;
        this.hsClientkey = hsClientkey;
        this.pkgInfo = pkgInfo;
        setViewType(VIEW_TYPE);
        // With a null PackageInfo the package name stays unset and getPkgInfo returns null.
        if (pkgInfo != null) {
            setPackageName(pkgInfo.packageName);
        }
    }

    public int getHsAppid() {
        return hsAppid;
    }

    public int getHsClientid() {
        return hsClientid;
    }

    public String getHsClientkey() {
        return hsClientkey;
    }

    public PackageInfo getPkgInfo() {
        return pkgInfo;
    }

    /**
     * A plain BeanGame with this game's title and package name, for intents and the rebate form.
     */
    public BeanGame toBeanGame() {
        // Only title and package name are copied; the hs values and pkgInfo are left out, so the
        // result has none of them.
        BeanGame game = new BeanGame();
        game.setTitle(getTitle());
        game.setPackageName(getPackageName());
        return game;
    }
}
