// Stand-in for the maker's language-picker module (com.lanbenix.languagepicker): a small screen listing
// the languages; OK saves and applies the one picked and hands it back (EXTRA_LANGUAGE_TAG, RESULT_OK).
package com.lanbenix.languagepicker.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.languagepicker.utils.LanguageUtils

class LanguageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val languages = LanguageUtils.getLanguages(this)
        val current = LanguageUtils.getSelectedLanguage(this)?.locale?.language
            ?: resources.configuration.locales[0].language

        val list = ListView(this).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(
                this@LanguageActivity,
                android.R.layout.simple_list_item_single_choice,
                languages.map { it.locale.getDisplayLanguage(it.locale).replaceFirstChar { c -> c.titlecase(it.locale) } }
            )
        }
        val checked = languages.indexOfFirst { it.locale.language == current }
        if (checked >= 0) list.setItemChecked(checked, true)

        val ok = Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                val position = list.checkedItemPosition
                if (position >= 0) {
                    val item = languages[position]
                    LanguageUtils.setLanguage(this@LanguageActivity, item)
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_LANGUAGE_TAG, item.locale.toLanguageTag()))
                }
                finish()
            }
        }

        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(ok, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }

    companion object {
        const val EXTRA_LANGUAGE_TAG = "language_tag"
    }
}
