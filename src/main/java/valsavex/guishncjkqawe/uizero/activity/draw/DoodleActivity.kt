/*
 * Runs a drawing screen where the user picks a template image, draws over it with a brush or
 * eraser, undoes and redoes strokes, and saves the result to the gallery. A template index arrives
 * through the intent or the template sheet; switchTemplate, changeTemplate, loadTemplateBitmap and
 * setupDoodleView then fade out the container, load the image with Glide and build a fresh
 * DrawCustomDoodleView around it. The view reports undo, redo and stroke state back through
 * DoodleListener, and those callbacks drive canUndo, canRedo, isDirty and toolbar visibility.
 * Saving passes from saveDoodle through a permission request and doodleView.save() to the
 * IDoodleListener.onSaved callback, then to a background gallery write whose UI callback clears
 * isSaving and runs any pending template switch or exit.
 */
package valsavex.guishncjkqawe.uizero.activity.draw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import board.draw.ui.adapter.ModuleAdapter

import cn.hzw.doodle.DoodleColor
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.IDoodleListener
import cn.hzw.doodle.core.IDoodle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.permission.PermissionUtils

import draw.board.lib.model.ModuleData
import draw.board.lib.view.DrawColorPickerDialog

import kotlinx.android.synthetic.main.activity_draw_doodle.*
import kotlinx.android.synthetic.main.draw_dialog_module.*

import org.jetbrains.anko.startActivity

import sdafgds.wsawj.qsdffhd.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.concurrent.thread

import valsavex.guishncjkqawe.uizero.ad.AdBaseActivity
import valsavex.guishncjkqawe.uizero.view.DrawCustomDoodleView

/**
 * Receives undo, redo and stroke-in-progress callbacks from the doodle view through
 * DrawCustomDoodleView.DoodleListener; SetTextI18n is suppressed because sizes and messages are
 * set as built strings.
 */
@SuppressLint("SetTextI18n")
class DoodleActivity : AdBaseActivity(), DrawCustomDoodleView.DoodleListener {

    /********************* 视图 *******************/
    private var doodleView: DrawCustomDoodleView? = null       // 涂鸦画板
    /**
     * Stays null until the template sheet is first opened, so every use goes through a safe call.
     */
    private var templateAdapter: ModuleAdapter? = null         // 模板列表适配器
    /**
     * Built once by showTemplateDialog and reused on later opens.
     */
    private var templateDialog: BottomSheetDialog? = null      // 模板选择弹窗

    /********************* 状态 *******************/
    private var mode = DoodleMode.NONE           // 当前模式
    /**
     * Mirrors the view's last undo report; saveDoodle treats false here and in canRedo as nothing
     * drawn yet.
     */
    private var canUndo = false                  // 是否可以撤销
    private var canRedo = false                  // 是否可以重做
    /**
     * Set by any undo or redo state report, even one that turns undo off; cleared only by a
     * successful save or a template load, and it decides whether back or a sheet switch asks
     * first.
     */
    private var isDirty = false                  // 是否有未保存的更改
    /**
     * Kept here because each template builds a new view; onReady and brush mode copy it into the
     * view.
     */
    private var penColor = Color.BLACK           // 当前画笔颜色
    /**
     * -1 means no template is loaded yet, which blocks saving and both drawing modes.
     */
    private var templateIndex= -1         // 当前模板位置
    /**
     * A template index to load once a save succeeds, or -1 for none.
     */
    private var pendingTemplateIndex= -1  // 保存完成后待切换的模板位置
    private var exitAfterSave = false            // 保存完成后是否关闭页面
    private var isSaving = false                 // 是否正在保存
    /**
     * Set only when a save passes every check, so rejected taps don't restart the 3-second wait.
     */
    private var lastSaveTime = 0L                // 上次开始保存的时间

    /********************* 事件与动画 *******************/
    private val handler = Handler(Looper.getMainLooper())               // 延时动画的 handler
    /**
     * All durations below are milliseconds for ViewPropertyAnimator.
     */
    private val slideDuration = 400L                              // 滑入动画时长
    private val fadeDuration = 300L                               // 淡入 / 淡出动画时长
    private val pressDuration = 150L                              // 按下动画时长
    private val panelDuration = 300L                              // 面板切换动画时长

    // 当前模式：画笔 / 橡皮 / 普通
    private enum class DoodleMode { BRUSH, ERASER, NONE }

    /**
     * Layout whose synthetic view ids are used throughout this class.
     */
    override fun getLayoutId() = R.layout.activity_draw_doodle

    // 初始化视图，读取模板，播放入场动画并加载横幅广告
    override fun initData() {
        // Views are put in their starting state before the template is read and the entrance fade
        // runs, so the fade starts from alpha 0.
        initViews()
        bindListeners()
        readTemplateExtra()
        playEntranceAnimation()
        bannerAd(fl_ad_banner, findViewById(R.id.bannerView2))
    }

    companion object {
        /**
         * Does nothing for a null context; the index travels under "position", the key
         * readTemplateExtra reads.
         */
        fun start(context: Context?, position: Int) {
            context?.let {
                it.startActivity<DoodleActivity>("position" to position)
            }
        }
    }

    // 把视图设为初始状态
    private fun initViews() {
        // Starts transparent so playEntranceAnimation can fade the whole layout in.
        doodle_layout.alpha = 0f
        btn_back.alpha = 0.9f
        btn_save.alpha = 0.9f
        fl_tools.alpha = 0.9f
        updateColorPreview()
        // Undo and redo stay hidden until the view reports something to undo or redo.
        btn_undo.visibility = View.GONE
        btn_redo.visibility = View.GONE
    }

    // 绑定点击事件和 SeekBar 事件
    private fun bindListeners() {
        btn_back.setOnClickListener { onBackClicked(it) }
        btn_save.setOnClickListener { onSaveClicked(it) }
        btn_brush.setOnClickListener { onBrushClicked(it) }
        btn_template.setOnClickListener { onTemplateButtonClicked(it) }
        btn_eraser.setOnClickListener { onEraserClicked(it) }
        btn_undo.setOnClickListener { onUndoClicked(it) }
        btn_redo.setOnClickListener { onRedoClicked(it) }
        qiv2_color.setOnClickListener { onColorClicked(it) }

        sb_brush_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The bar's progress is offset by 10, so progress 0 gives size 10, matching the
                // size onReady sets, and progress 15 gives 25.
                tv_brush_size.text = "${progress + 10}"
                doodleView?.setSize((progress + 10).toFloat())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Writes to the same setSize as the brush bar, so the view keeps whichever size was moved
        // last when modes switch.
        sb_eraser_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_eraser_size.text = "${progress + 10}"
                doodleView?.setSize((progress + 10).toFloat())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    // 读取传入的模板位置，有则切换到该模板
    private fun readTemplateExtra() {
        // Defaults to -1 when the screen is opened without a template.
        val index = intent.getIntExtra("position", -1)
        templateIndex= index
        if (index != -1) {
            // false skips the unsaved-work prompt because a fresh screen has nothing to lose.
            switchTemplate(index, false)
        } else {
            showMessage("请选择模板开始创作", true)
        }
    }

    /********************* 点击事件 *******************/

    // 点击返回按钮
    private fun onBackClicked(v: View) {
        // The action runs only after the 300 ms press animation ends, so a quick second tap queues
        // a second action.
        animatePressThen(v) {
            if (isDirty) showExitDialog() else fadeOutContent()
        }
    }

    // 点击保存按钮
    private fun onSaveClicked(v: View) {
        animatePressThen(v) { saveDoodle() }
    }

    // 点击画笔按钮
    private fun onBrushClicked(v: View) = toggleBrushMode()

    // 点击橡皮按钮
    private fun onEraserClicked(v: View) = toggleEraserMode()

    // 点击模板按钮
    private fun onTemplateButtonClicked(v: View) = showTemplateSheet()

    // 点击撤销按钮
    private fun onUndoClicked(v: View) {
        animatePressThen(v) {
            // The view's new undo and redo availability comes back through onUndoStateChanged and
            // onRedoStateChanged, which update the buttons.
            doodleView?.undo()
            showActionFeedback("已撤销")
        }
    }

    // 点击重做按钮
    private fun onRedoClicked(v: View) {
        animatePressThen(v) {
            doodleView?.redo()
            showActionFeedback("已重做")
        }
    }

    // 点击颜色按钮
    private fun onColorClicked(v: View) = showColorPicker()

    // 保存涂鸦：检查状态后申请存储权限，授权后由画板生成图片；成功后切换到 switchTo 模板，exit 为 true 时关闭页面
    private fun saveDoodle(switchTo: Int = -1, exit: Boolean = false) {
        // Checks run in order: throttle, template, drawn content, save in progress. With an
        // accepted save at 10000 ms, a tap at 12500 is rejected (2500 < 3000) and a tap at 13000
        // passes.
        val now = System.currentTimeMillis()
        if (now - lastSaveTime < 3000L) {
            showMessage("请稍后再试")
            return
        }
        if (templateIndex== -1) {
            showMessage("请先选择模板！")
            return
        }
        if (!canUndo && !canRedo) {
            showMessage("您还未开始绘制！")
            return
        }
        if (isSaving) {
            showMessage("正在保存中...")
            return
        }

        // Stamped before the permission request, so a denied request still starts the 3-second
        // wait.
        lastSaveTime = now

        // isSaving, the pending switch and the exit are set only once the permission is granted,
        // so a denied request leaves no save in progress. isSaving is cleared in the save result
        // handlers: the gallery write's UI callbacks or onSaveFailed.
        PermissionUtils.request(this, getString(R.string.permission_storage), {
            // This dialog is dismissed by whichever handler finishes the save, on success or
            // failure.
            showProgressDialog("准备保存...")
            isSaving = true
            pendingTemplateIndex = switchTo
            exitAfterSave = exit
            // Saving is asynchronous: the finished bitmap arrives in onSaved, set up in
            // setupDoodleView.
            doodleView?.save()
        }, "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    // 在后台线程把涂鸦图片写入相册
    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // The file write runs on a plain background thread; every view change afterwards goes back
        // through runOnUiThread.
        thread {
            try {
                // Gives names of the form doodle_, an eight-digit date, an underscore and a
                // six-digit time, then .jpg.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val fileName = "doodle_$timeStamp.jpg"
                // A null path from MediaUtils is handled as a failed save below.
                val path = MediaUtils.saveBitmap(context, bitmap, fileName)

                runOnUiThread {
                    isSaving = false
                    dismissProgressDialog()
                    if (path != null) {
                        // Only the undo and redo buttons are hidden; canUndo and canRedo stay as
                        // they were, so restoreToolbarOnShow can show them again after the next
                        // stroke.
                        bounceSaveButton()
                        showMessage("保存成功！")
                        isDirty = false
                        btn_undo.visibility = View.GONE
                        btn_redo.visibility = View.GONE
                        // The pending index is cleared before switching so a later save doesn't
                        // switch again; false skips the unsaved-work prompt because the work was
                        // just saved.
                        if (pendingTemplateIndex != -1) {
                            val index = pendingTemplateIndex
                            pendingTemplateIndex = -1
                            switchTemplate(index, false)
                        }
                        // Closes the page only when the save started from the exit dialog.
                        if (exitAfterSave) fadeOutContent()
                    } else {
                        showMessage("保存失败，请重试")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from the write end up here and take the same cleanup as a null path,
                // with the exception message added.
                runOnUiThread {
                    isSaving = false
                    dismissProgressDialog()
                    showMessage("保存失败：${e.message}")
                }
            }
        }
    }

    // 画板的可撤销状态变化
    override fun onUndoStateChanged(isUndo: Boolean) {
        // Any report, true or false, marks the work unsaved.
        canUndo = isUndo
        isDirty = true
        updateUndoRedoButtons()
    }

    // 画板的可重做状态变化
    override fun onRedoStateChanged(isRedo: Boolean) {
        canRedo = isRedo
        isDirty = true
        updateUndoRedoButtons()
    }

    // 绘制中隐藏工具栏，结束后恢复
    override fun onDrawingStateChanged(isProcessing: Boolean) {
        // Controls fade out while a stroke is in progress and come back when it ends.
        if (isProcessing) {
            hideToolbarButtons()
        } else {
            restoreToolbarOnShow()
        }
    }

    // 显示模板选择弹窗，首次使用时先创建
    private fun showTemplateSheet() {
        // The sheet is created on first use; takeIf stops an already showing sheet from being
        // shown again.
        if (templateDialog == null) showTemplateDialog()
        templateDialog?.takeIf { !it.isShowing }?.show()
    }

    // 创建模板选择弹窗
    private fun showTemplateDialog() {
        val dialog = BottomSheetDialog(this, R.style.CustomDialog)
        dialog.setContentView(R.layout.draw_dialog_module)
        dialog.setDismissWithAnimation(true)
        // Cancel waits for its press animation before dismissing.
        dialog.btn_cancel.setOnClickListener { v ->
            animatePressThen(v) { dialog.dismiss() }
        }

        templateAdapter = ModuleAdapter(ModuleData.getModules()).apply {
            setOnItemClickListener { _, _, index ->
                if (getSelectedPosition() != index) {
                    dialog.dismiss()
                    switchTemplate(index, true)
                }
            }
        }

        // Three templates per row.
        dialog.rv_template.layoutManager = GridLayoutManager(this, 3)
        dialog.rv_template.adapter = templateAdapter
        (dialog.rv_template.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Highlights the loaded template; -1 highlights nothing when none is loaded yet.
        templateAdapter?.setSelectedPosition(templateIndex)
        templateDialog = dialog
    }

    // 切换模板；从弹窗切换且有未保存内容时先询问
    private fun switchTemplate(newIndex: Int, fromTemplateSheet: Boolean){
        // Only switches from the sheet prompt; "保存后切换" hands newIndex to saveDoodle, so the switch
        // happens only if that save gets through its checks and succeeds.
        if (fromTemplateSheet && isDirty) {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("当前有未保存的创作，是否切换模板？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("不保存切换") { dialog, _ ->
                    dialog.dismiss()
                    changeTemplate(newIndex)
                }
                .addAction("保存后切换") { dialog, _ ->
                    dialog.dismiss()
                    saveDoodle(switchTo = newIndex)
                }
                .show()
        } else {
            changeTemplate(newIndex)
        }
    }

    // 切换模板：淡出 → 加载模板
    private fun changeTemplate(index: Int) {
        // The index and highlight change right away, before the image loads, so save and mode
        // checks already see the new template during the fade.
        templateIndex = index
        templateAdapter?.setSelectedPosition(index)

        // The old drawing fades out first; the load starts in the end action.
        fl_doodle_container.animate()
            .alpha(0f)
            .setDuration(fadeDuration)
            .withEndAction { loadTemplateBitmap(index) }
            .start()
    }

    // 加载模板图片并以它重建画板
    private fun loadTemplateBitmap(index: Int) {
        // Glide loads the template entry at this index as a Bitmap; only a successful load is
        // handled here.
        Glide.with(this)
            .asBitmap()
            .load(ModuleData.getModules()[index])
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The new view replaces the old one, the container fades in over 500 ms, and
                    // the flags are reset because the new view starts with no history.
                    setupDoodleView(resource)
                    fl_doodle_container.alpha = 0f
                    fl_doodle_container.animate().alpha(1f).setDuration(500).start()
                    showMessage("模板已加载，开始创作吧！")
                    resetDoodleState()
                }

                // Nothing to release here; the loaded bitmap already belongs to the doodle view.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    // 淡出整个界面后关闭页面
    private fun fadeOutContent() {
        // The page closes only after the 300 ms fade, with no enter animation and a
        // slide-out-bottom exit.
        doodle_layout.animate().alpha(0f).setDuration(fadeDuration)
            .withEndAction {
                finish()
                overridePendingTransition(0, R.anim.doodle_slide_out_bottom)
            }
            .start()
    }

    // 有未保存内容时的退出确认弹窗
    private fun showExitDialog() {
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle("提示")
            .setMessage("您有未保存的创作，确定要退出吗？")
            .addAction("取消") { dialog, _ -> dialog.dismiss() }
            .addAction("保存并退出") { dialog, _ ->
                dialog.dismiss()
                // Goes through all of saveDoodle's checks; if one rejects the save, the page stays
                // open.
                saveDoodle(exit = true)
            }
            .addAction("直接退出") { dialog, _ ->
                dialog.dismiss()
                fadeOutContent()
            }
            .show()
    }

    // 重置涂鸦状态
    private fun resetDoodleState() {
        // mode is left as is, so the drawing-mode buttons keep their current state.
        canUndo = false
        canRedo = false
        isDirty = false
        btn_undo.visibility = View.GONE
        btn_redo.visibility = View.GONE
    }

    // 以模板图片新建涂鸦画板
    private fun setupDoodleView(bitmap: Bitmap) {
        // Each template gets a new view; the old one is removed from the container.
        fl_doodle_container.removeAllViews()
        doodleView = DrawCustomDoodleView(
            context = this,
            bp = bitmap,
            listener = object : IDoodleListener {
                // Moves to the UI thread before touching views; a null bitmap means the view
                // produced nothing to write.
                override fun onSaved(doodle: IDoodle?, newBitmap: Bitmap?, callback: Runnable?) {
                    runOnUiThread {
                        if (newBitmap != null) {
                            saveBitmapToGallery(newBitmap)
                        } else {
                            onSaveFailed()
                        }
                    }
                }

                // Runs once the view is ready: brush pen, edit mode on, freehand shape, size 10
                // and the current pen color, without moving the size bars.
                override fun onReady(doodle: IDoodle?) {
                    doodleView?.apply {
                        setPen(DoodlePen.BRUSH)
                        setEditMode(true)
                        setShape(DoodleShape.HAND_WRITE)
                        setSize(10f)
                        setColor(DoodleColor(penColor))
                    }
                }
            }
        )
        // Connects this activity to the view's undo, redo and stroke-state callbacks.
        doodleView?.setListener(this)
        fl_doodle_container.addView(doodleView)
    }

    // 画板没有生成图片时的保存失败处理
    private fun onSaveFailed() {
        // Same cleanup as a failed gallery write, so isSaving never stays set after a failed save.
        isSaving = false
        dismissProgressDialog()
        showMessage("保存失败，请重试")
    }

    // 入场动画
    private fun playEntranceAnimation() {
        // The layout fades in over 600 ms; back and save slide down from -50 px at 200 and 250 ms,
        // and the tools slide up from 50 px at 300 ms.
        doodle_layout.animate().alpha(1f).setDuration(600).start()

        btn_back.translationY = -50f
        btn_save.translationY = -50f
        handler.postDelayed({ btn_back.animate().translationY(0f).setDuration(slideDuration).start() }, 200)
        handler.postDelayed({ btn_save.animate().translationY(0f).setDuration(slideDuration).start() }, 250)
        fl_tools.translationY = 50f
        handler.postDelayed({ fl_tools.animate().translationY(0f).setDuration(slideDuration).start() }, 300)
    }

    // 淡出并隐藏所有可见的工具栏控件
    private fun hideToolbarButtons() {
        // Only controls still visible fade out, and each becomes GONE when its own fade ends.
        listOf(
            btn_back, btn_save, fl_tools,
            brush_panel, eraser_panel, btn_undo, btn_redo
        ).forEach {
            if (it.visibility == View.VISIBLE) {
                it.animate().alpha(0f).setDuration(fadeDuration)
                    .withEndAction { it.visibility = View.GONE }
                    .start()
            }
        }
    }

    // 恢复工具栏控件的显示
    private fun restoreToolbarOnShow() {
        // Controls that reached GONE are reset to alpha 0 first so they fade in rather than pop
        // in.
        listOf(btn_back, btn_save, fl_tools).forEach {
            if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
                it.alpha = 0f
            }
            // On a control still visible after a quick stroke, this fade-in replaces the running
            // fade-out and its GONE.
            it.animate().alpha(1f).setDuration(fadeDuration).start()
        }

        // Undo and redo come back only while available, using the same fade-in.
        if (canUndo) {
            if (btn_undo.visibility == View.GONE) {
                btn_undo.visibility = View.VISIBLE
                btn_undo.alpha = 0f
            }
            btn_undo.animate().alpha(1f).setDuration(fadeDuration).start()
        }
        if (canRedo) {
            if (btn_redo.visibility == View.GONE) {
                btn_redo.visibility = View.VISIBLE
                btn_redo.alpha = 0f
            }
            btn_redo.animate().alpha(1f).setDuration(fadeDuration).start()
        }

        // Reopens the size panel for the active mode; with no mode, no panel opens.
        when (mode) {
            DoodleMode.BRUSH -> toggleBrushPanel(true)
            DoodleMode.ERASER -> toggleEraserPanel(true)
            else -> Unit
        }
    }

    // 显示颜色选择对话框
    private fun showColorPicker() {
        // The picker opens on the current pen color; a pick updates the field, the preview and the
        // view's color.
        val dialog = DrawColorPickerDialog()
        dialog.setInitialColor(penColor)
        dialog.setOnColorSelectedListener { selectedColor ->
            penColor = selectedColor
            updateColorPreview()
            doodleView?.setColor(DoodleColor(selectedColor))
            showMessage("颜色已更换")
        }
        dialog.show(supportFragmentManager, "colorPicker")
    }

    // 显示提示消息，autoHide 为 true 时 2 秒后淡出
    private fun showMessage(text: String, autoHide: Boolean = true) {
        // Runs through runOnUiThread so callers on any thread can use it; each call restarts the
        // fade-in from 20 px below.
        runOnUiThread {
            tv_message.text = text
            tv_message.visibility = View.VISIBLE
            tv_message.alpha = 0f
            tv_message.translationY = 20f
            tv_message.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(fadeDuration)
                .withEndAction {
                    // With autoHide, the fade-out starts 2000 ms after the 300 ms fade-in ends.
                    if (autoHide) handler.postDelayed({ fadeOutHint() }, 2000)
                }
                .start()
        }
    }

    // 显示提示并让保存按钮轻微放大后复原
    private fun showActionFeedback(message: String) {
        // Undo and redo feedback also pulses the save button to 1.1 for 100 ms and back.
        showMessage(message)
        btn_save.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(100)
            .withEndAction { btn_save.animate().scaleX(1f).scaleY(1f).setDuration(100).start() }
            .start()
    }

    // 显示或隐藏画笔面板
    private fun toggleBrushPanel(visible: Boolean) {
        // Showing sets the start state at once; hiding sets GONE only when the 300 ms
        // shrink-and-fade ends.
        val animator = if (visible) {
            brush_panel.visibility = View.VISIBLE
            brush_panel.alpha = 0f
            brush_panel.scaleX = 0.9f
            brush_panel.scaleY = 0.9f
            brush_panel.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(panelDuration)
        } else {
            brush_panel.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(panelDuration).withEndAction { hideBrushPanel() }
        }
        animator.start()
    }

    // 隐藏画笔面板
    private fun hideBrushPanel() {
        brush_panel.visibility = View.GONE
    }

    // 显示或隐藏橡皮面板
    private fun toggleEraserPanel(visible: Boolean) {
        // Same show and hide steps as the brush panel, applied to the eraser panel.
        val animator = if (visible) {
            eraser_panel.visibility = View.VISIBLE
            eraser_panel.alpha = 0f
            eraser_panel.scaleX = 0.9f
            eraser_panel.scaleY = 0.9f
            eraser_panel.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(panelDuration)
        } else {
            eraser_panel.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(panelDuration).withEndAction { hideEraserPanel() }
        }
        animator.start()
    }

    // 隐藏橡皮面板
    private fun hideEraserPanel() {
        eraser_panel.visibility = View.GONE
    }

    // 更新当前画笔颜色预览
    private fun updateColorPreview() {
        // The preview swatch takes the pen color and pulses so the change is noticed.
        qiv2_color.setBackgroundColor(penColor)
        pulseView(qiv2_color)
    }

    // 更新撤销 / 重做按钮的可见状态
    private fun updateUndoRedoButtons() {
        // Visibility changes at once without a fade; a newly available button then pulses to 1.1
        // for 100 ms.
        btn_undo.visibility = if (canUndo) View.VISIBLE else View.GONE
        btn_redo.visibility = if (canRedo) View.VISIBLE else View.GONE

        if (canUndo && btn_undo.visibility == View.VISIBLE) {
            btn_undo.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100)
                .withEndAction { resetUndoButtonScale() }
                .start()
        }
        if (canRedo && btn_redo.visibility == View.VISIBLE) {
            btn_redo.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100)
                .withEndAction { resetRedoButtonScale() }
                .start()
        }
    }

    // 通用点击动画（先缩小再复原），结束后执行 onEnd
    private fun animatePressThen(view: View, onEnd: () -> Unit) {
        // Shrinks to 0.9 for 150 ms and back for 150 ms, then runs onEnd, delaying every action by
        // about 300 ms.
        view.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(pressDuration)
            .withEndAction {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(pressDuration)
                    .withEndAction { onEnd() }
                    .start()
            }
            .start()
    }

    // 保存成功后保存按钮的弹跳动画
    private fun bounceSaveButton() {
        // Grows to 1.3 over 200 ms, then resetSaveButtonScale returns it to 1 over 200 ms.
        btn_save.animate().scaleX(1.3f).scaleY(1.3f).setDuration(200)
            .withEndAction { resetSaveButtonScale() }
            .start()
    }

    private fun resetSaveButtonScale() {
        btn_save.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

    private fun resetUndoButtonScale() {
        btn_undo.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }

    private fun resetRedoButtonScale() {
        btn_redo.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }

    // 视图脉冲效果
    private fun pulseView(view: View) {
        // Grows to 1.2 over 150 ms, then resetPulse returns it over 150 ms.
        view.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(150)
            .withEndAction { resetPulse(view) }
            .start()
    }

    private fun resetPulse(view: View) {
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .start()
    }

    // 淡出并隐藏提示信息
    private fun fadeOutHint() {
        // Mirrors showMessage's entrance: fades out while sliding down 20 px, then becomes GONE.
        tv_message.animate()
            .alpha(0f)
            .translationY(20f)
            .setDuration(fadeDuration)
            .withEndAction { tv_message.visibility = View.GONE }
            .start()
    }

    // 开启 / 关闭画笔模式
    private fun toggleBrushMode() {
        // Both drawing modes need a loaded template.
        if (templateIndex == -1) {
            showMessage("请先选择模板！")
            return
        }
        when (mode) {
            DoodleMode.BRUSH -> {
                // Leaving brush mode sets edit mode back to true, the same state onReady gives a
                // new view.
                mode = DoodleMode.NONE
                doodleView?.setEditMode(true)
                btn_brush.isSelected = false
                btn_brush.setColorFilter(0)
                toggleBrushPanel(false)
                showMessage("画笔模式已关闭")
            }
            else -> {
                // Brush mode sets edit mode to false and copies the pen color again, since the
                // eraser may have been active.
                mode = DoodleMode.BRUSH
                doodleView?.apply {
                    setPen(DoodlePen.BRUSH)
                    setEditMode(false)
                    setColor(DoodleColor(penColor))
                }
                btn_brush.isSelected = true
                btn_eraser.isSelected = false
                // The active tool is tinted with the primary color; a color filter of 0 clears the
                // other tool's tint.
                btn_brush.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                btn_eraser.setColorFilter(0)
                toggleBrushPanel(true)
                // Hiding the eraser panel runs even when it is already hidden; it just animates to
                // the same hidden state.
                toggleEraserPanel(false)
                showMessage("画笔模式已开启")
            }
        }
    }

    // 开启 / 关闭橡皮模式
    private fun toggleEraserMode() {
        if (templateIndex == -1) {
            showMessage("请先选择模板！")
            return
        }
        when (mode) {
            DoodleMode.ERASER -> {
                mode = DoodleMode.NONE
                doodleView?.setEditMode(true)
                btn_eraser.isSelected = false
                btn_eraser.setColorFilter(0)
                toggleEraserPanel(false)
                showMessage("橡皮模式已关闭")
            }
            else -> {
                // Eraser mode sets pen, edit mode and freehand shape but no color.
                mode = DoodleMode.ERASER
                doodleView?.apply {
                    setPen(DoodlePen.ERASER)
                    setEditMode(false)
                    setShape(DoodleShape.HAND_WRITE)
                }
                btn_eraser.isSelected = true
                btn_brush.isSelected = false
                btn_eraser.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                btn_brush.setColorFilter(0)
                toggleEraserPanel(true)
                toggleBrushPanel(false)
                showMessage("橡皮模式已开启")
            }
        }
    }

    // 销毁时清理回调，防止内存泄漏
    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending entrance and message-hide posts and detaches this activity from the
        // view's callbacks.
        handler.removeCallbacksAndMessages(null)
        doodleView?.setListener(null)
    }

    // 让布局延伸到状态栏下方
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw under the status bar while keeping its insets stable.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
