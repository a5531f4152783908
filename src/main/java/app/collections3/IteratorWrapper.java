/*
 * Forwards each Iterator call to the delegate. iterator() returns this same object, so a wrapper
 * can feed a for-each loop only once.
 */
package app.collections3;

import app.util.Preconditions2;

import java.util.Iterator;

public class IteratorWrapper<T> implements Iterator<T>, Iterable<T> {
    public final Iterator<? extends T> delegate;

    public IteratorWrapper(Iterator<? extends T> iterator) {
        // The check fails at construction, not at first use.
        Preconditions2.checkNotNull(iterator, "iterator");
        delegate = iterator;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Iterator<T> iterator() {
        return this;
    }

    @Override
    public T next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
