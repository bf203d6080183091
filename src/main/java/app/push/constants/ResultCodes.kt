/*
 * Result codes held as compile-time constants, two as Strings and the rest as Ints whose names
 * repeat their values. Being const, each use is inlined into its callers.
 */
package app.push.constants

object ResultCodes {
    /**
     * These two are Strings, so comparing them with an Int code never matches unless one side is
     * converted.
     */
    const val textCode2000 = "2000"
    const val textCode2001 = "2001"
    /**
     * The Int codes rise from 15, but not every integer in that range has a constant here.
     */
    const val code15 = 15
    const val code16 = 16
    const val code17 = 17
    const val code18 = 18
    const val code19 = 19
    const val code20 = 20
    const val code21 = 21
    const val code22 = 22
    const val code23 = 23
    const val code24 = 24
    const val code25 = 25
    const val code26 = 26
    const val code27 = 27
    const val code28 = 28
    const val code30 = 30
    const val code31 = 31
    const val code32 = 32
    const val code33 = 33
    const val code34 = 34
    const val code35 = 35
    const val code36 = 36
    const val code37 = 37
    const val code38 = 38
    const val code39 = 39
    const val code40 = 40
    const val code41 = 41
    const val code42 = 42
    const val code43 = 43
    const val code44 = 44
    const val code45 = 45
    const val code46 = 46
    const val code47 = 47
    const val code48 = 48
    const val code49 = 49
    const val code50 = 50
    const val code53 = 53
    const val code54 = 54
}
