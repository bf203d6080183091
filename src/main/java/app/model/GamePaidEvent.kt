package app.model

import com.a3733.gamebox.bean.BeanGame

/**
 * 游戏付费成功事件：带上已付费的游戏，下载按钮据此解除付费限制
 */
class GamePaidEvent(var game: BeanGame?)
