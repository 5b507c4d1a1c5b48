/*
 * Acts as a four-argument function whose behaviour is chosen by switchId, with captured cast to
 * whatever that branch needs. Id 0 either lets a ready scope handle itself or logs a
 * ContentHolder's content, always returning FontState.RESULT. Any other id resolves a Typeface
 * through the captured TypefaceHolder's FontResolver and records non-FontLoadResult outcomes in
 * that holder.
 */
package app.ui.scene

import android.graphics.Typeface
import app.analytics.FontWrapper
import app.base.EventLogger
import app.base.FunctionBase
import app.codec.FontScopeHandle
import app.codec.FontScopeHandleImpl
import app.core.FontState
import app.coroutine.FontLoadResult
import app.coroutine.FontParams
import app.coroutine.FontRequest
import app.coroutine.FontResolver
import app.coroutine.FontSource
import app.coroutine.FontStyleParam
import app.coroutine.FontSynthesisParam
import app.invoke.QuaternaryOperation
import app.text.TypefaceHolder

class TypefaceLoader(val captured: Any?, val switchId: Int) : FunctionBase(4), QuaternaryOperation {

    override fun invokeFont(p1: Any?, p2:Any?, p3: Any?, p4: Any?): Any? {
        return when (switchId) {
            // Arguments are cast directly, so callers must pass Numbers and a FontScopeHandle in
            // this order for id 0.
            0 -> invoke((p1 as Number).toFloat(), (p2 as Number).toFloat(), p3 as FontScopeHandle, (p4 as Number).toInt())
            else -> default(p1 as FontSource?, p2 as FontParams, p3 as FontStyleParam, p4 as FontSynthesisParam)
        }
    }

    private operator fun invoke(p1: Float, p2: Float, handle: FontScopeHandle, hash : Int): FontState {
        // Skip to the group end when nothing relevant changed and the scope can skip
        if (hash and 11 == 2 && (handle as FontScopeHandleImpl).isReady()) {
            handle.handle()
        } else {
            val holder = captured as ContentHolder
            EventLogger.log(holder.content, null, handle, 0,2)
        }
        return FontState.RESULT
    }

    private fun default(source: FontSource?, params: FontParams, param1: FontStyleParam, p3: FontSynthesisParam): Typeface {
        val wrapper = captured as TypefaceHolder
        val typefaceLoader = wrapper.loader as FontResolver
        val fontScope = typefaceLoader.factory
        val fontRequest = fontScope.createRequest(params)
        val result = typefaceLoader.resolve(FontRequest(source, fontRequest, param1.value, p3.value, null))

        // Any other result is wrapped in a FontWrapper chained to the previous one, stored back on
        // the holder, and its value returned.
        return if (result !is FontLoadResult) {
            val newTypeface = FontWrapper(result,wrapper.wrapper)
            wrapper.wrapper = newTypeface
            newTypeface.value as Typeface
        } else {
            result.value as Typeface
        }
    }
}
