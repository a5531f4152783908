/*
 * Holds the state of one transaction: a success flag, the creating thread's id, commit and
 * rollback hooks, and query listeners keyed by string lists. endTransaction must be called on the
 * creating thread.
 */
package app.database.query

abstract class Transaction2 {
    var successful: Boolean = false
    val ownerThreadId = Thread.currentThread().id
    val commitHooks = mutableListOf<() -> Unit>()
    val rollbackHooks = mutableListOf<() -> Unit>()
    val queryListeners = mutableMapOf<List<String>, SqlQuery.Listener>()
    var outermost: Boolean = true

    abstract fun finishTransaction(successful: Boolean)

    fun endTransaction() {
        if (ownerThreadId != Thread.currentThread().id) {
            throw IllegalStateException(USE_TRANSACTION_LAMBDA)
        }
        // A nested transaction (outermost false) always reports failure here, even when marked
        // successful.
        finishTransaction(successful = successful && outermost)
    }

    private companion object {
        private const val USE_TRANSACTION_LAMBDA =
            "Transaction objects (`TransactionWithReturn` and `TransactionWithoutReturn`) must be used\n" +
                "only within the transaction lambda scope."
    }

}
