package com.a3733.cwbgamebox.widget

/**
 * The filter rows of MultiFilterView (OptionSelectView, HeadOptionSelectView) under the name the
 * filter view casts its children to: the rows give their selection through SelectIdProvider.
 */
typealias IOptionSelectView = SelectIdProvider
