/*
 * Maps stored integer codes to blocking modes. Looking up an unknown code returns NONE instead of
 * failing.
 */
package com.zenratec.antisocial_personal.entities

enum class BlockingMode(private val id: Int) {

    BLOCK_CONSTANTLY(10000),
    BLOCK_BY_TIME(10001),
    BLOCK_WEEKLY(10002),
    UNBLOCK_ALL(10003),
    BLOCK_NOT_SELECTED(10004),
    BLOCK_TIMER(10005),
    DISABLE_APP(10006),
    NONE(10007);

    companion object {

        private val map = BlockingMode.values().associateBy(BlockingMode::id)
        fun fromInt(value: Int) = map[value] ?: NONE
    }
}
