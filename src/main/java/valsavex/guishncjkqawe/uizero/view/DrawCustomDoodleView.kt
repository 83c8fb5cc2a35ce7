package valsavex.guishncjkqawe.uizero.view

import android.content.Context
import android.graphics.Bitmap

import cn.hzw.doodle.DoodleView
import cn.hzw.doodle.IDoodleListener

/**
 * The drawing board over a template bitmap. After every finished stroke, undo and redo it tells
 * its listener whether undo and redo are possible, and it tells when a stroke starts and ends.
 */
class DrawCustomDoodleView(context: Context, bp: Bitmap, listener: IDoodleListener) :
    DoodleView(context, bp, listener) {

    interface DoodleListener {
        fun onUndoStateChanged(isUndo: Boolean)
        fun onRedoStateChanged(isRedo: Boolean)
        fun onDrawingStateChanged(isProcessing: Boolean)
    }

    private var doodleListener: DoodleListener? = null

    fun setListener(listener: DoodleListener?) {
        doodleListener = listener
    }

    override fun undo() {
        super.undo()
        notifyHistory()
    }

    override fun redo() {
        super.redo()
        notifyHistory()
    }

    override fun onStrokeStateChanged(drawing: Boolean) {
        doodleListener?.onDrawingStateChanged(drawing)
        if (!drawing) notifyHistory()
    }

    private fun notifyHistory() {
        doodleListener?.onUndoStateChanged(itemCount > 0)
        doodleListener?.onRedoStateChanged(redoItemCount > 0)
    }
}
