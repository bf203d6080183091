/*
 * Sorts by each package's position in a fixed list, which is looked up on every comparison.
 */
package com.a3733.cwbgamebox.utils

import android.content.pm.PackageInfo

/**
 * Orders sandbox packages as the saved sandbox app order lists them; packages the order does not
 * list come after, in their own order (the sort is stable).
 */
class PackageOrderComparator(private val order: List<String>) : Comparator<PackageInfo> {
    override fun compare(a: PackageInfo, b: PackageInfo): Int = rank(a).compareTo(rank(b))

    private fun rank(info: PackageInfo): Int {
        val index = order.indexOf(info.packageName)
        // All unlisted packages share Int.MAX_VALUE and tie with each other. For example, order
        // [b, a] ranks a as 1, b as 0 and an unlisted c as MAX.
        return if (index < 0) Int.MAX_VALUE else index
    }
}
