package com.nortetec.play;

import android.view.MotionEvent;

//触摸事件接口
public interface PointerEventHandler {
    /*
        触摸事件
        type：事件动作
        coords：触摸点数量（最多8个）
        x：各触摸点换算后的x坐标数组
        y：各触摸点换算后的y坐标数组
        pressure：各触摸点的压力值数组
    */
    void onPointerEvent(int type, int coords, int[] x, int[] y, float[] pressure, MotionEvent event);
}
