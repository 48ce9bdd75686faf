/*
 * Exercises CollectionAdapter on a RecyclerView placed into MainActivity. Before each test the
 * main screen starts, its content is replaced by the collections layout, and the adapter is bound
 * to four fixed items. The looper then idles so that every row is laid out. One test checks each
 * row's background and word colors, word text, collect-icon pixel, definition text with markup
 * removed, and pinyin visibility. The other checks that row and icon taps reach the listener with
 * their positions.
 */
package com.cn.zennetro.vdictin.collection.adapters

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.TestSupport.closeMain
import com.cn.zennetro.vdictin.TestSupport.idle
import com.cn.zennetro.vdictin.TestSupport.startMain
import com.cn.zennetro.vdictin.databinding.FragmentCollectionsBinding
import com.cn.zennetro.vdictin.global.models.CollectionItem
import com.cn.zennetro.vdictin.interfaces.OnCollectionItemClickListener

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionAdapterTest {
    private lateinit var list: RecyclerView
    private lateinit var adapter: CollectionAdapter
    /**
     * The items cover a line break and a bold tag in definitions, an empty pinyin, and both
     * collected states.
     */
    private val items = mutableListOf(
        CollectionItem("你好", "nǐ hǎo", "halo<br/>apa kabar", true),
        CollectionItem("谢谢", "", "terima kasih", false),
        CollectionItem("朋友", "péng you", "<b>teman</b>", true),
        CollectionItem("学习", "xué xí", "belajar", false)
    )

    @Before
    fun showList() {
        val activity = startMain()
        val binding = FragmentCollectionsBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        list = binding.rcCollections
        list.layoutManager = LinearLayoutManager(activity)
        adapter = CollectionAdapter(activity, items)
        list.adapter = adapter
        // Idling lets the list lay out, so findViewHolderForAdapterPosition finds every row.
        idle()
    }

    @After
    fun close() = closeMain()

    /**
     * Returns null for a row that was not laid out; the !! makes such a row fail the test.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun <T : View> View.child(id: Int): T = findViewById(id)

    private fun color(id: Int) = ContextCompat.getColor(list.context, id)

    @Test
    fun rowsShowTheirWordsInTheirStyles() {
        // Expected colors for positions 0 to 3; position 3 repeats position 0's background and
        // word color.
        val backgrounds = listOf(R.color.color_FF8A3D, R.color.color_3DAF6E, R.color.color_FFD54F, R.color.color_FF8A3D)
        val wordColors = listOf(R.color.white, R.color.white, R.color.color_344356, R.color.white)
        for (position in items.indices) {
            val row = row(position)
            val background = row.child<View>(R.id.container).background as GradientDrawable
            assertEquals(color(backgrounds[position]), background.color!!.defaultColor)
            assertEquals(color(wordColors[position]), row.child<TextView>(R.id.word).currentTextColor)
            assertEquals(items[position].tiao, row.child<TextView>(R.id.word).text.toString())
            val icon = (row.child<ImageView>(R.id.collectIcon).drawable as BitmapDrawable).bitmap
            // Samples the icon bitmap at (24, 24); the expected ARGB value depends on isCollected.
            assertEquals(if (items[position].isCollected) 0xFFE53935.toInt() else 0xFFC8CDD6.toInt(), icon.getPixel(24, 24))
        }
        // The <br/> becomes a space in the shown definition.
        assertEquals("halo apa kabar", row(0).child<TextView>(R.id.shiYi).text.toString())
        assertEquals("teman", row(2).child<TextView>(R.id.shiYi).text.toString())
        // Definitions use a different text color from the words.
        assertEquals(color(R.color.color_99344356), row(2).child<TextView>(R.id.shiYi).currentTextColor)
        assertEquals("nǐ hǎo", row(0).child<TextView>(R.id.phonetic).text.toString())
        assertEquals(View.VISIBLE, row(0).child<TextView>(R.id.phonetic).visibility)
        // An empty pinyin hides the phonetic view, not just blanks it.
        assertEquals(View.GONE, row(1).child<TextView>(R.id.phonetic).visibility)
    }

    @Test
    fun tapsReachTheListenerWithTheRowsPosition() {
        val taps = mutableListOf<String>()
        adapter.itemClickListener = object : OnCollectionItemClickListener {
            override fun onItemClick(position: Int) {
                taps.add("row $position")
            }

            override fun onCollectClick(position: Int) {
                taps.add("icon $position")
            }
        }
        row(2).performClick()
        row(3).child<View>(R.id.collectIcon).performClick()
        // Two entries in this order show that each tap fired once, with its own row's position.
        assertEquals(listOf("row 2", "icon 3"), taps)
    }
}
