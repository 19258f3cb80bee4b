/*
 * Runs the first-launch intro, a three-page pager whose button steps forward and, on the last
 * page, opens SetDefaultActivity. onCreate may first open the language picker once, and if the
 * intro preference is already set it goes straight to SetDefaultActivity. Finishing the pager and
 * pressing back both send EXTRA_FIRST_FROM_INTRO, set the preference and finish, so later launches
 * skip the pager.
 */
package com.elrelin.dialer.activities

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.elrelin.colordialer.R
import com.elrelin.dialer.adapters.IntroAdapter
import com.elrelin.dialer.extensions.AppPreferences
import com.elrelin.dialer.models.IntroItem
import app.databinding.IntroActivityBinding

class IntroActivity : AppCompatActivity() {

    /**
     * Lazy, so the layout is only inflated on the path that actually shows the pager.
     */
    private val binding: IntroActivityBinding by lazy {
        IntroActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read fresh on each access; openSetDefault and onBackPressed set it to true.
     */
    private val shouldSkipIntro: Boolean
        get() = AppPreferences.intro

    private var introAdapter: IntroAdapter? = null

    private var buttonAnimation: Animation? = null

    companion object {
        /**
         * Boolean extra sent when leaving a shown intro; the early-skip path in onCreate does not
         * send it.
         */
        const val EXTRA_FIRST_FROM_INTRO = "first_from_intro"
    }

    /**
     * Starts the next screen, then marks the intro seen and finishes so this activity leaves the
     * back stack.
     */
    private fun openSetDefault() {
        val intent = Intent(applicationContext, SetDefaultActivity::class.java).apply {
            putExtra(EXTRA_FIRST_FROM_INTRO, true)
        }
        startActivity(intent)
        AppPreferences.intro = true
        finish()
    }

    /**
     * Back leaves the intro the same way as completing it, in place of the default back handling.
     */
    override fun onBackPressed() {
        val intent = Intent(applicationContext, SetDefaultActivity::class.java).apply {
            putExtra(EXTRA_FIRST_FROM_INTRO, true)
        }
        startActivity(intent)
        AppPreferences.intro = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show the language picker once, on the first launch
        if (!AppPreferences.selectedLanguage) {
            // The flag is set before launching, so the picker opens at most once.
            AppPreferences.selectedLanguage = true
            startActivity(Intent(this, LanguageActivity::class.java))
        }

        // Returns before setContentView, so no layout is inflated for users who have seen the
        // intro.
        if (shouldSkipIntro) {
            startActivity(Intent(applicationContext, SetDefaultActivity::class.java))
            finish()
            return
        }

        val view = binding.root
        setContentView(view)

        buttonAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.button_animation)

        val mList = ArrayList<IntroItem>()

        mList.add(
            IntroItem(
                title = resources.getString(R.string.intro_titlefirst),
                description = resources.getString(R.string.intro_desfirst),
                screenImg = R.drawable.int_1
            )
        )

        mList.add(
            IntroItem(
                title = resources.getString(R.string.intro_titlesecond),
                description = resources.getString(R.string.intro_dessecond),
                screenImg = R.drawable.int_3
            )
        )

        mList.add(
            IntroItem(
                title = resources.getString(R.string.intro_titlethird),
                description = resources.getString(R.string.intro_desthird),
                screenImg = R.drawable.int_2
            )
        )

        introAdapter = IntroAdapter(mList)
        binding.screenViewpager.adapter = introAdapter

        binding.btnGetStarted.setOnClickListener() {
            // Index 2 is the last of the three pages built below; adding or removing pages means
            // changing this and the check in onPageSelected.
            if (binding.screenViewpager.currentItem == 2) {
                openSetDefault()
            } else {
                binding.screenViewpager.setCurrentItem(binding.screenViewpager.currentItem + 1, true)
            }
        }
        binding.tabIndicator.attachTo(binding.screenViewpager)

        binding.screenViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the button label in step with the page, whether it changes by button,
                // swipe or skip.
                if (position == 2) {
                    binding.btnGetStarted.setText(R.string.get_started)
                } else {
                    binding.btnGetStarted.setText(R.string.next)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        binding.tvSkip.setOnClickListener {
            // mList.size is 3, one past the last index; ViewPager2 clamps it to page 2, which
            // onPageSelected labels get_started.
            binding.screenViewpager.currentItem = mList.size
        }
    }
}
