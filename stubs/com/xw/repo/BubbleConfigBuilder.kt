// Stand-in for the BubbleSeekBar library, which the registry does not serve: only the members this app
// calls. Collects settings for a BubbleSeekBar and applies them all at build().
package com.xw.repo

class BubbleConfigBuilder internal constructor(private val bar: BubbleSeekBar) {

    internal var min = bar.min
    internal var max = bar.max
    internal var progress = bar.progressFloat
    internal var sectionCount = bar.sectionCount
    internal var trackColor = bar.trackColor
    internal var secondTrackColor = bar.secondTrackColor
    internal var thumbColor = bar.thumbColor
    internal var touchToSeek = bar.touchToSeek
    internal var bubbleColor = bar.bubbleColor
    internal var bubbleTextColor = bar.bubbleTextColor
    internal var bubbleTextSize = bar.bubbleTextSize
    internal var seekBySection = bar.seekBySection
    internal var autoAdjustSectionMark = bar.autoAdjustSectionMark

    fun min(min: Float) = apply { this.min = min }

    fun max(max: Float) = apply { this.max = max }

    fun progress(progress: Float) = apply { this.progress = progress }

    fun sectionCount(count: Int) = apply { sectionCount = count }

    fun trackColor(color: Int) = apply { trackColor = color }

    fun secondTrackColor(color: Int) = apply { secondTrackColor = color }

    fun thumbColor(color: Int) = apply { thumbColor = color }

    fun touchToSeek() = apply { touchToSeek = true }

    fun bubbleColor(color: Int) = apply { bubbleColor = color }

    fun bubbleTextColor(color: Int) = apply { bubbleTextColor = color }

    /** Size in sp. */
    fun bubbleTextSize(size: Int) = apply { bubbleTextSize = size }

    fun seekBySection() = apply { seekBySection = true }

    fun autoAdjustSectionMark() = apply { autoAdjustSectionMark = true }

    fun build() {
        bar.applyConfig(this)
    }
}
