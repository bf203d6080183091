/*
 * Compares install timestamps first and falls back to package names only on a tie.
 */
package com.a3733.cwbgamebox.utils

import android.content.pm.PackageInfo

/**
 * Orders the packages installed in the sandbox by the time they were installed, earliest first,
 * then by package name.
 */
object PackageInfoComparator : Comparator<PackageInfo> {
    override fun compare(a: PackageInfo, b: PackageInfo): Int {
        val byTime = a.firstInstallTime.compareTo(b.firstInstallTime)
        // A null name counts as the empty string, so it sorts ahead of named packages installed at
        // the same moment.
        return if (byTime != 0) byTime else (a.packageName ?: "").compareTo(b.packageName ?: "")
    }
}
