/*
 * Wraps another DataFetcher and turns each value it loads into an AnchoredData by passing the
 * value and this fetcher's anchor to newInstance. The data class comes from clazz, while the data
 * source, cancel and cleanup go straight to the delegate.
 */
package com.cytadex.core.image.glide.data

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.cytadex.core.model.image.Anchor

import app.image.anchored.AnchoredData

class TransformingDataFetcher<D : Any, AD : AnchoredData<D>>(
    private val clazz: Class<AD>,
    private val newInstance: (D, Anchor?) -> AD,
    private val delegate: DataFetcher<D>,
    private val anchor: Anchor?
) : DataFetcher<AD> {

    override fun getDataClass(): Class<AD> {
        return clazz
    }

    override fun cleanup() {
        return delegate.cleanup()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun getDataSource(): DataSource {
        return delegate.dataSource
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in AD>) {
        // A fresh callback is made for each load. It keeps this fetcher so it can reach
        // newInstance and anchor when the data arrives.
        delegate.loadData(priority, TransformingCallback(callback, this))
    }

    class TransformingCallback<D : Any, AD : AnchoredData<D>>(
        private val callback: DataFetcher.DataCallback<in AD>,
        private val fetcher: TransformingDataFetcher<D, AD>
    ) : DataFetcher.DataCallback<D> {
        override fun onLoadFailed(e: Exception) {
            callback.onLoadFailed(e)
        }

        /**
         * Failures pass through unchanged. Null data is forwarded as null without calling
         * newInstance, so newInstance only ever sees non-null values.
         */
        override fun onDataReady(data: D?) {
            if (data != null) {
                callback.onDataReady(fetcher.newInstance(data, fetcher.anchor))
            } else {
                callback.onDataReady(null)
            }
        }
    }
}
