/*
 * Slider check dialog. Releasing the SeekBar at its maximum reports success with a fresh random
 * token; releasing anywhere else sends it back to zero. The close icon only notifies the listener,
 * and this class does not dismiss the dialog itself.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.fragment.app.DialogFragment

import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.interfaces.VerifyCodeListener

import java.util.UUID

/**
 * 滑块验证：滑到最右端视为通过，生成一个新的 token 交给 listener
 */
class VerifyDialogFragment : DialogFragment() {
    /**
     * Null until setVerifyCodeListener is called; without a listener, close and success events are
     * dropped.
     */
    private var verifyCodeListener: VerifyCodeListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = VerifyDialogFragment()
    }

    fun setVerifyCodeListener(listener: VerifyCodeListener) {
        verifyCodeListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verify_dialog, container, false)
        view.findViewById<ImageView>(R.id.close).setOnClickListener { verifyCodeListener?.close() }
        view.findViewById<SeekBar>(R.id.slider).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 未滑到最右端则回到起点
                if (seekBar.progress == seekBar.max) {
                    // Each successful release makes a new UUID. With max 100, for example, a
                    // release at 100 succeeds and one at 99 resets to 0.
                    verifyCodeListener?.success(UUID.randomUUID().toString())
                } else {
                    seekBar.progress = 0
                }
            }
        })
        return view
    }
}
