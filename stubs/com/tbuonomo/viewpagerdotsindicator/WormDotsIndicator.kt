// Local stand-in for the dots-indicator library's WormDotsIndicator (com.tbuonomo:dotsindicator),
// whose published descriptor can't be resolved here. It draws no dots; it only follows the pager.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class WormDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var viewPager2: ViewPager2? = null
        private set

    fun setViewPager2(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
    }
}
