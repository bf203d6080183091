package com.a3733.gamebox.bean;

import java.io.Serializable;

public class BeanWelfareCenter implements Serializable {

    public static class BountyTaskBean implements Serializable {
    }

    public static class CoinBannerBean implements Serializable {
    }

    public static class DataBean implements Serializable {
    }

    public static class HoTActBean implements Serializable {
    }
}
