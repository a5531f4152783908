package com.cytadex.zalririx

sealed interface BeOutState2 {
    /**
     * Equality includes the abort lambda, so plans with the same time but different lambdas are
     * unequal.
     */
    data class Planned(val at: Long, val abort: () -> Unit) : BeOutState2
    data object NotPlanned : BeOutState2
}
