/*
 * Iterable over one of two sources picked by constructor: type 0 calls the stored factory on every
 * iterator() call and wraps the fresh iterator so each element comes with its index; type 1
 * returns the source's own iterator.
 */
package app.util.readonly

import app.functions.ValueProvider
import app.lambda.MultiLambda
import app.sequences.SequenceSource
import app.sequences.factory.ChildSequenceFactory

internal class IterableSequence<out T>: Iterable<Any?> {
    val type: Int
    val source: Any

    internal constructor(iteratorFactory: MultiLambda<Iterator<T>>) { // requires an `Iterator` factory
        type = 0
        source = iteratorFactory
    }

    internal constructor(sequence: ChildSequenceFactory<T>) { // requires a `Sequence` implementation
        type = 1
        source = sequence
    }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (type) {
        0 -> WrappedIterator((source as ValueProvider<*>).invoke() as Iterator<Any?>)
        else -> (source as SequenceSource<*>).iterator()
    }
}
