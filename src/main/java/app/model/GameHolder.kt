package app.model

import com.a3733.gamebox.bean.BeanGame

/**
 * 游戏
 */
class GameHolder(var beanGame: BeanGame?)
