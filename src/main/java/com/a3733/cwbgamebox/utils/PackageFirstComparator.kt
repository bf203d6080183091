/*
 * Ranks one package name ahead of every other name and treats all other pairs as equal, so sorting
 * only lifts that package.
 */
package com.a3733.cwbgamebox.utils

/**
 * Puts the given package first in the sandbox app order; the other packages keep their order
 * (the sort is stable).
 */
class PackageFirstComparator(private val packageName: String) : Comparator<String> {
    override fun compare(a: String, b: String): Int = when {
        a == b -> 0
        a == packageName -> -1
        b == packageName -> 1
        else -> 0
    }
}
