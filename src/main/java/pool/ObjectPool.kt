/*
 * Keeps up to maxSize instances in an array used as a stack: a pushes onto slot size and e pops
 * from slot size - 1, so the newest instance comes back first. Slots from size upward always hold
 * null. Both constructor branches reject a non-positive maxSize. Mode 1 also scans for the same
 * reference before adding and throws IllegalStateException from check if it finds one; other modes
 * skip that scan.
 */
package pool

// Fixed-size stack pool; mode 1 also refuses an instance that is already pooled.
class ObjectPool<T : Any>(maxSize: Int, private val mode: Int): l0.c_2<T> {

    private val items: Array<Any?> =
        when(mode) {
            1 -> {
                if (maxSize <= 0) {
                    throw IllegalArgumentException("The max pool size must be > 0")
                }
                arrayOfNulls(maxSize)
            }
            else -> {
                if (maxSize <= 0) {
                    throw IllegalArgumentException("The max pool size must be > 0")
                }
                arrayOfNulls(maxSize)
            }
        }

    private var size = 0

    override fun e(): T? {
        return when(mode) {
            1 -> {
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = items[lastPooledIndex]
                    // Nulling the popped slot drops the pool's reference and keeps every slot at
                    // or above size empty.
                    items[lastPooledIndex] = null
                    size--
                    instance as T
                } else {
                    null
                }
            }
            else -> {
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = items[lastPooledIndex]
                    items[lastPooledIndex] = null
                    size = lastPooledIndex
                    instance as T
                } else {
                    null
                }
            }
        }
    }

    override fun a(instance: T): Boolean {
        return when(mode) {
            1 -> {
                // Identity comparison over every slot; empty slots are null and never match a
                // non-null T.
                val isAlreadyInPool = items.any { it === instance }
                check(!isAlreadyInPool) { "Already in the pool!" }
                if (size < items.size) {
                    items[size++] = instance
                    true
                } else {
                    false
                }
            }
            else -> {
                if (size < items.size) {
                    items[size++] = instance
                    true
                } else {
                    false
                }
            }
        }
    }

}
