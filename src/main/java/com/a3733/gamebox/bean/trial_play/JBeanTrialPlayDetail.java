package com.a3733.gamebox.bean.trial_play;

import com.a3733.gamebox.bean.JBeanBase;

import java.io.Serializable;

public class JBeanTrialPlayDetail extends JBeanBase implements Serializable {
}
