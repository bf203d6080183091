package com.a3733.gamebox.bean.homepage;

import java.io.Serializable;

public class BeanHomeGameCate implements Serializable {
}
