/*
 * Prepares the game environment and starts the engine with the given container, doing nothing when
 * the page is invalid.
 */
package app.jsengine;

import app.ui.action.container.GameContainer;

/**
 * 架设游戏
 */
public class LoadGameTask implements Runnable {

    public final GamePage page;

    public final GameContainer info;

    public LoadGameTask(GamePage page, GameContainer info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void run() {
        if (GamePage.isPageInvalid(page)) {
            return;
        }

        // 准备游戏环境
        page.prepareGame();
        // 启动游戏
        if (page.session != null) {
            page.engine.launchGame(page.session, info, false);
        }
    }
}
