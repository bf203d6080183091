package com.nortetec.commonplaysdk;

public class PlayMCISdkManagerV2 {
}
