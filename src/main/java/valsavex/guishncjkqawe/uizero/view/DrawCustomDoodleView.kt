package valsavex.guishncjkqawe.uizero.view

import android.content.Context
import android.graphics.Bitmap

import cn.hzw.doodle.DoodleView
import cn.hzw.doodle.IDoodleListener

/**
 * The drawing board over a template bitmap. It tells its listener when undo or redo become
 * possible or not, and when a stroke starts and ends.
 */
class DrawCustomDoodleView(context: Context, bp: Bitmap, listener: IDoodleListener) :
    DoodleView(context, bp, listener) {

    interface DoodleListener {
        fun onUndoStateChanged(isUndo: Boolean)
        fun onRedoStateChanged(isRedo: Boolean)
        fun onDrawingStateChanged(isProcessing: Boolean)
    }

    private var doodleListener: DoodleListener? = null
    private var canUndo = false
    private var canRedo = false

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
        val undo = itemCount > 0
        val redo = redoItemCount > 0
        if (undo != canUndo) {
            canUndo = undo
            doodleListener?.onUndoStateChanged(undo)
        }
        if (redo != canRedo) {
            canRedo = redo
            doodleListener?.onRedoStateChanged(redo)
        }
    }
}
