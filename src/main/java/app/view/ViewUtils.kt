package app.view

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.graphics.Matrix
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import api.callbacks.WeightAndPurityBottomSheet
import app.pager.PageTransformer
import app.productsize.CustomiseBottomSheet
import app.productsize.NearbyStoreListBottomSheet
import owner.Owner
import owner.OwnerHelper
import refs.RefHolder
import sqlite.DatabaseHelper2
import store.StoresRepo
import transformer.ViewTransformer
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max

open class ViewUtils(@JvmField var sdkLevel: Int) : ViewTransformer, PageTransformer {

    /**
     * Types outside the listed set fall back to 1. Example: 15 stays 15 and 19 becomes 1.
     */
    constructor(type: Int, template: Int) :
            this(if (type == 2 || type == 3 || type == 10 || type in 12..18 || type in 20..26 || type == 28 || type == 29) type else 1)


    /**
     * Created on first call; later calls return the same StoresRepo.
     */
    @Synchronized
    open fun getStoresRepository(): StoresRepo {
        if (StoresRepo.instance == null)
            StoresRepo.instance = StoresRepo()
        return StoresRepo.instance!!
    }

    /**
     * Always throws in this class.
     */
    open fun getProviderInfo(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature?>? {
        // 64 = GET_SIGNATURES
        return (manager.getPackageInfo(packageName, 64)).signatures
    }

    /**
     * The tag is picked by sdkLevel: 23, 28, or any other value.
     */
    open fun getFontName(): String {
        return when (sdkLevel) {
            23 -> WeightAndPurityBottomSheet.TAG
            28 -> CustomiseBottomSheet.TAG
            else -> NearbyStoreListBottomSheet.TAG
        }
    }

    /**
     * Defaults here: emoji off, no emoji spans, and no providers found.
     */
    open fun isEmojiEnabled(): Boolean {
        return false
    }

    open fun containsEmojiSpan(spannable: Spannable): Boolean {
        return false
    }

    open fun queryIntentProviders(manager: PackageManager, query: Intent): MutableList<ResolveInfo> {
        return Collections.emptyList()
    }

    open fun setEmojiEnabled(enabled: Boolean) {}

    open fun setIndicatorVisible(visible: Boolean) {}

    /**
     * The reflective lookup runs once; setFrameResolved is set even when it fails, so later calls
     * just do nothing. IllegalAccessException is ignored, and InvocationTargetException is
     * rethrown with its cause.
     */
    open fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameResolved) {
            try {
                val viewClass = View::class.java
                val paramTypes = arrayOfNulls<Class<*>>(4)
                val intType = Int::class.javaPrimitiveType
                paramTypes[0] = intType
                paramTypes[1] = intType
                paramTypes[2] = intType
                paramTypes[3] = intType
                setFrameMethod = viewClass.getDeclaredMethod("setFrame", *paramTypes)
                setFrameMethod!!.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameResolved = true
        }
        if (setFrameMethod != null) {
            try {
                val method = setFrameMethod as Method
                val args = arrayOfNulls<Int>(4)
                args[0] = left
                args[1] = top
                args[2] = right
                args[3] = bottom
                method.invoke(view, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * The field is looked up once, like setFrame. If it is not found, later calls leave the view
     * unchanged.
     */
    open fun setViewFlags(view: View, flags: Int) {
        if (!viewFlagsResolved) {
            try {
                val viewClass = View::class.java
                viewFlagsField = viewClass.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsResolved = true
        }
        if (viewFlagsField != null) {
            try {
                val current = viewFlagsField!!.getInt(view)
                // Keep all bits of mViewFlags except 0xc, then add the given flags
                viewFlagsField!!.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Recursing to the root first, then pre-multiplying, applies each view's own offset and matrix
     * before its ancestors'. The result maps view-local points to root coordinates.
     */
    open fun computeMatrixToRoot(parent: View, matrix: Matrix) {
        val p = parent.parent
        if (p is View) {
            val view = p
            computeMatrixToRoot(view, matrix)
            matrix.preTranslate((-view.scrollX).toFloat(), (-view.scrollY).toFloat())
        }
        matrix.preTranslate((parent.left).toFloat(), (parent.top).toFloat())
        val viewMatrix = parent.matrix
        if (!viewMatrix.isIdentity) {
            matrix.preConcat(viewMatrix)
        }
    }

    /**
     * This is the inverse of computeMatrixToRoot. If a view matrix cannot be inverted, it is
     * skipped.
     */
    open fun computeMatrixFromRoot(parent: View, matrix: Matrix) {
        val p = parent.parent
        if (p is View) {
            val view = p
            computeMatrixFromRoot(view, matrix)
            matrix.postTranslate((view.scrollX).toFloat(), (view.scrollY).toFloat())
        }
        matrix.postTranslate((-parent.left).toFloat(), (-parent.top).toFloat())
        val matrix2 = parent.matrix
        if (!matrix2.isIdentity) {
            val matrix1 = Matrix()
            if (matrix2.invert(matrix1)) {
                matrix.postConcat(matrix1)
            }
        }
    }

    /**
     * Example: width 1080, height 1920, position 0.1 give scale 0.9, vMargin 96, hMargin 54,
     * translationX -54 + 48 = -6, alpha (0.9 - 0.85) / 0.15 * 0.5 + 0.5 ≈ 0.67. Pages outside [-1,
     * 1] are left as they are.
     */
    override fun transformPage(view: View, position: Float) {
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        val minScale = 0.85f
        val maxScale = 1f
        if (position < -1) {
            return
        } else if (position <= 1) { // [-1,1]
            var scale = max(minScale, maxScale - abs(position))
            val vMargin = h * (maxScale - scale) / 2f
            val hMargin = w * (maxScale - scale) / 2f
            if (position < 0) {
                view.translationX = hMargin - vMargin / 2f

            } else {
                view.translationX = -hMargin + vMargin / 2f

            }
            view.scaleX = scale
            view.scaleY = scale
            view.alpha = ((scale - minScale)
                    / (maxScale - minScale)
                    * 0.5f + 0.5f)
        } else { // (1,+Infinity]
            // This page can't see me.
            return
        }
    }

    override fun onProgress(progress: Int, data: Any?) {}

    override fun onCompleted() {}


    companion object {
        @JvmStatic
        fun forOwner(owner: Owner): OwnerHelper {
            return OwnerHelper(owner)
        }

        @JvmField
        var viewFlagsResolved: Boolean = false

        @JvmField
        var setFrameResolved: Boolean = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var setFrameMethod: Method? = null

        @JvmStatic
        fun getOrCreateCache(
            refHolder: RefHolder,
            sqLiteDatabase: SQLiteDatabase
        ): DatabaseHelper2 {
            // The cached helper is reused only if it wraps this same database. Otherwise it is
            // replaced and stored back in refHolder.
            var cache = refHolder.db as DatabaseHelper2?
            if (cache != null && cache.database == sqLiteDatabase) {
                return cache
            }
            cache = DatabaseHelper2(sqLiteDatabase)
            refHolder.db = cache

            return cache
        }

        @JvmStatic
        fun deleteEmojiSpans(
            connection: InputConnection?,
            editable: Editable?,
            beforeDeleteLength: Int,
            afterDeleteLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            val emojiField = androidx.emoji2.text.m_2.i
            // Null arguments or negative lengths return false without editing.
            if (editable == null || connection == null || beforeDeleteLength < 0 || afterDeleteLength < 0) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Works only on a collapsed cursor. A range or a missing selection leaves the text
            // untouched.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            val newStart: Int
            val newEnd: Int

            if (inCodePoints) {
                var remainingCodePoints = Math.max(beforeDeleteLength, 0)
                val len = editable.length
                var state = 1

                // Walk back one code point at a time; a broken surrogate pair gives -1
                if (selectionStart < 0 || len < selectionStart || remainingCodePoints < 0) {
                    selectionStart = -1
                } else {
                    // State 2 means a low surrogate was read and its high surrogate is still
                    // expected. Example: deleting 1 code point before the cursor in "a😀|" moves
                    // the start back 2 chars, to the emoji's first char.
                    while (remainingCodePoints > 0) {
                        if (--selectionStart < 0) {
                            // Reaching the start of the text stops the walk at 0, unless that
                            // would split a pair.
                            selectionStart = if (state == 2) -1 else 0
                            break
                        }
                        val c = editable[selectionStart]
                        if (state == 2) {
                            if (!Character.isHighSurrogate(c)) {
                                selectionStart = -1
                                break
                            }
                            remainingCodePoints--
                            state = 1
                        } else if (!Character.isSurrogate(c)) {
                            remainingCodePoints--
                        } else if (Character.isHighSurrogate(c)) {
                            selectionStart = -1
                            break
                        } else {
                            state = 2
                        }
                    }
                }

                remainingCodePoints = Math.max(afterDeleteLength, 0)
                val len2 = editable.length
                state = 1

                // Walk forward one code point at a time; a broken surrogate pair gives -1
                if (selectionEnd < 0 || len2 < selectionEnd || remainingCodePoints < 0) {
                    selectionEnd = -1
                } else {
                    while (remainingCodePoints > 0) {
                        // Reaching the end stops the walk, unless the text ends in the middle of a
                        // pair.
                        if (selectionEnd >= len2) {
                            if (state == 2) {
                                selectionEnd = -1
                            }
                            break
                        }
                        val c = editable[selectionEnd]
                        if (state == 2) {
                            if (!Character.isLowSurrogate(c)) {
                                selectionEnd = -1
                                break
                            }
                            selectionEnd++
                            remainingCodePoints--
                            state = 1
                        } else if (!Character.isSurrogate(c)) {
                            selectionEnd++
                            remainingCodePoints--
                        } else if (Character.isLowSurrogate(c)) {
                            selectionEnd = -1
                            break
                        } else {
                            // A high surrogate counts as a code point only once its low surrogate
                            // follows.
                            selectionEnd++
                            state = 2
                        }
                    }
                }

                newStart = selectionStart
                newEnd = selectionEnd

                if (newStart == -1 || newEnd == -1) {
                    return false
                }
            } else {
                // Without code points, lengths count chars and are clamped to [0, length].
                newStart = Math.max(selectionStart - beforeDeleteLength, 0)
                newEnd = Math.min(selectionEnd + afterDeleteLength, editable.length)
            }

            selectionStart = newStart
            selectionEnd = newEnd

            // The range is widened to cover every EmojiSpan it touches, so no emoji is left
            // half-deleted. If no span touches the range, nothing is deleted and false is
            // returned.
            val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (i in spans.indices) {
                    val span = spans[i]
                    val start = editable.getSpanStart(span)
                    val end = editable.getSpanEnd(span)
                    selectionStart = Math.min(start, selectionStart)
                    selectionEnd = Math.max(end, selectionEnd)
                }

                selectionStart = Math.max(selectionStart, 0)
                selectionEnd = Math.min(selectionEnd, editable.length)

                // The deletion is wrapped in one batch edit on the connection.
                connection.beginBatchEdit()
                editable.delete(selectionStart, selectionEnd)
                connection.endBatchEdit()
                return true
            }

            return false
        }
    }
}
