/*
 * Shows saved word entries as cards, cycling colors by row and reporting taps through
 * OnCollectionItemClickListener. onCreateViewHolder inflates ItemCollectionBinding,
 * onBindViewHolder attaches the row click and calls bind, and bind fills the word, phonetic,
 * definition and collect icon from a CollectionItem. Row taps and icon taps both report
 * layoutPosition, so the listener looks the item up in dataList itself. dataList is the caller's
 * list object, so changes to it show only after a notify call.
 */
package com.cn.zennetro.vdictin.collection.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cn.zennetro.common.utils.ContentTransUtil
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.databinding.ItemCollectionBinding
import com.cn.zennetro.vdictin.global.models.CollectionItem
import com.cn.zennetro.vdictin.interfaces.OnCollectionItemClickListener

class CollectionAdapter(
    var mContext: Context,
    var dataList: MutableList<CollectionItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable; while no listener is set, taps do nothing.
     */
    var itemClickListener: OnCollectionItemClickListener? = null
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The row click is reset on every bind and reads the holder's position at click time, not the
     * bound position, so it stays right after rows move.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // recyclerView列表item点击
        holder.itemView.setOnClickListener { view: View? -> handleItemClick(holder, view) }
        (holder as CollectionAdapterViewHolder).bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemCollectionBinding = ItemCollectionBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )

        return CollectionAdapterViewHolder(binding)
    }

    inner class CollectionAdapterViewHolder(val binding: ItemCollectionBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(item: CollectionItem) {
            // Colors cycle every three rows: row 0 is orange, row 1 green, row 2 yellow, and row 4
            // gives 4 % 3 = 1, so it is green again. The yellow card uses dark color_344356 text
            // instead of white, and the definition always gets a faded tone of the same color.
            when (layoutPosition % 3) {
                0 -> {
                    binding.container.setBackgroundResource(R.drawable.bg_orange_round_rectangle16)
                    binding.phonetic.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                    binding.word.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                    binding.shiYi.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_66FFFFFF
                        )
                    )
                }

                1 -> {
                    binding.container.setBackgroundResource(R.drawable.bg_green_round_rectangle16)
                    binding.phonetic.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                    binding.word.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                    binding.shiYi.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_66FFFFFF
                        )
                    )
                }

                2 -> {
                    binding.container.setBackgroundResource(R.drawable.bg_yellow_round_rectangle16)
                    binding.phonetic.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_344356
                        )
                    )
                    binding.word.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_344356
                        )
                    )
                    binding.shiYi.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_99344356
                        )
                    )
                }
            }

            // 词条
            ContentTransUtil.setWordText(item.tiao, binding.word)

            // 音标
            if (!TextUtils.isEmpty(item.phonetic)) {
                // Views are recycled, so each branch sets both text and visibility; without the
                // else a recycled row would keep showing another item's phonetic.
                binding.phonetic.setText(item.phonetic)
                binding.phonetic.setVisibility(View.VISIBLE)
            } else {
                binding.phonetic.setText("")
                binding.phonetic.setVisibility(View.GONE)
            }

            // 释义
            if (!TextUtils.isEmpty(item.shiYi)) {
                // "<br/>" tags become spaces before the text goes to setShiYiText.
                val shiYi = item.shiYi.replace("<br/>", " ")
                ContentTransUtil.setShiYiText(
                    shiYi,
                    binding.shiYi
                )
            } else {
                // Cleared so a recycled row does not keep the previous definition.
                binding.shiYi.text = ""
            }

            // 收藏点击事件
            binding.collectIcon.setOnClickListener { view: View? -> handleCollectClick(this, view) }
            // The icon only mirrors isCollected; a tap does not flip it here, so the listener must
            // update the item and rebind it.
            if (item.isCollected) {
                binding.collectIcon.setImageResource(R.drawable.icon_collection)
            } else {
                binding.collectIcon.setImageResource(R.drawable.icon_uncollection)
            }
        }

        private fun handleCollectClick(holder: CollectionAdapterViewHolder, view: View?) {
            // Reports the holder's current layout position, not the position from bind time.
            itemClickListener?.onCollectClick(holder.layoutPosition)
        }
    }

    /**
     * Reports row taps the same way as collect taps, by layoutPosition.
     */
    private fun handleItemClick(holder: RecyclerView.ViewHolder, view: View?) {
        itemClickListener?.onItemClick(holder.layoutPosition)
    }
}
