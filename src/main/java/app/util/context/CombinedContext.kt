/*
 * Holds a coroutine context as a chain that leans left. Each node keeps one element plus
 * everything added before it, and the chain ends in a plain element. Lookups walk from the newest
 * element leftward, while fold visits the oldest first. Equality compares sizes, then checks that
 * every element of one chain is found in the other.
 */
package app.util.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
        private val left: CoroutineContext,
        private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    private fun size(): Int {
        var cur = this
        // Starts at 2 to count this node's element and the final plain element. For
        // CombinedContext(CombinedContext(A, B), C) the loop steps once more and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // This cast requires the innermost left to be a single element; any other context
                // there throws ClassCastException.
                val last = next as CoroutineContext.Element
                return get(last.key) == last
            }
        }
    }

    override fun <R>
    fold(initial: R, operation: (R, CoroutineContext.Element) -> R):
            R = operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element>
    get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>):
            CoroutineContext {
        // Example: removing B's key from CombinedContext(CombinedContext(A, B), C). C does not
        // match, and the inner node returns A, so the result is CombinedContext(A, C). When
        // nothing changes, the same instance is returned.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private object ToStringAccumulator : (String, CoroutineContext.Element) -> String {
        override fun invoke(acc: String, element: CoroutineContext.Element) =
                when {
                    acc.isEmpty() -> element.toString()
                    else -> acc + ", " + element
                }
    }

    override fun toString() = "[" + fold("",
            ToStringAccumulator) + "]"

    override fun equals(other: Any?) = this === other ||
            other is CombinedContext &&
            other.size() == size() &&
            other.containsAll(this)

    override fun hashCode() = left.hashCode() +
            element.hashCode()
}
