package app.model

import android.view.View

/**
 * 引导
 */
class GuideInfo(var achorView: View?, var guideImg: String?, var thumbUrl: String?)
