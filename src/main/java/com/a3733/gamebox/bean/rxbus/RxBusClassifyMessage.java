package com.a3733.gamebox.bean.rxbus;

import java.io.Serializable;

public class RxBusClassifyMessage implements Serializable {
}
